// Replacement for com.q42:android-scrollingimageview, which is not served: a View that tiles the
// image of its android:src across its width and, once start() is called, scrolls it sideways
// without end.
package com.q42.android.scrollingimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class ScrollingImageView extends View {
    private final Drawable image;
    private boolean scrolling;
    private int offset;

    public ScrollingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = context.getDrawable(attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0));
    }

    public void start() {
        scrolling = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = image.getIntrinsicWidth();
        for (int x = -offset; x < getWidth(); x += width) {
            image.setBounds(x, 0, x + width, getHeight());
            image.draw(canvas);
        }
        if (scrolling) {
            // Moves a fixed 2 pixels each frame, while the library takes its speed from an
            // attribute.
            offset = (offset + 2) % width;
            invalidate();
        }
    }
}
