/*
 * Binds an array of Jimy places to list rows, one row per element, showing each place's name and
 * its distance in a custom font. getView reuses a recycled row when one is passed in, otherwise it
 * inflates list_view_element, then fills the row and starts the slide animations. Each call also
 * gives the row's color strip a new random color, so a row's color changes whenever it is rebound.
 */
package com.galmevio.nearbyplaces.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmevio.nearbyplaces.Jimy.Category;
import com.galmevio.nearbyplaces.Jimy.Jimy;
import com.galmevio.nearbyplaces.R;

import java.util.Random;

public class Result_ListView extends ArrayAdapter<Jimy>{

  View random_color;
  Typeface typeface;
  TextView toolbar_name;
  String nameee,contact,formatted_add;
  /**
   * Overwritten on every getView call with the item for the row being bound, so it does not stay
   * tied to any one row.
   */
  Jimy place;
  String place_id;

    public Result_ListView(@NonNull Context context, @LayoutRes int resource, @NonNull Jimy[] objects) {
        super(context, resource,objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
         place = getItem(position);// get the item from the array
         if(convertView == null)
         {
             convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_view_element,parent,false);
         }
        ImageView img = (ImageView) convertView.findViewById(R.id.imageView2);
        random_color = convertView.findViewById(R.id.random_color);
        Random rd = new Random();
        // Opaque color with red and green in 0–255 and blue kept to 0–149, since nextInt(n)
        // returns 0 to n-1.
        int color = Color.argb(255, rd.nextInt(256), rd.nextInt(256), rd.nextInt(150));
        random_color.setBackgroundColor(color);
        // A place may come without a category, and get(0) on an empty list would throw.
        Category category=place.getCategories().isEmpty() ? null : place.getCategories().get(0);
        TextView place_name = (TextView) convertView.findViewById(R.id.textView);
        TextView dis = (TextView) convertView.findViewById(R.id.textView2);

        place_name.setText(place.getName());

        // Switches to kilometres once the distance reaches 1000: 1500 shows as 1.5 Km, while 800
        // stays in metres with an M suffix.
        if (place.getLocation().getDistance()/1000 >= 1)
        {
            dis.setText(String.valueOf(((double)place.getLocation().getDistance()/1000)+" Km"));
        }
        else
        {
            dis.setText(String.valueOf(place.getLocation().getDistance()+" M"));
        }

        Animation slide_down = AnimationUtils.loadAnimation(getContext(),R.anim.slide_down);
        Animation slide_up = AnimationUtils.loadAnimation(getContext(),R.anim.slide_up);
        convertView.startAnimation(slide_down);
        convertView.startAnimation(slide_up);

        typeface= Typeface.createFromAsset(getContext().getAssets(), "cocon.ttf");
        place_name.setTypeface(typeface);
        dis.setTypeface(typeface);
        return convertView;
    }
}
