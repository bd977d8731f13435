/*
 * Robolectric tests of the photos button on the details screen, run against the local
 * FoursquareServer that Device starts. photos reaches a details screen through
 * PlaceDetailsTest.details, clicks the button, and returns the next started intent, or null when a
 * dialog came instead. image builds Photos_Activity from that intent and waits until Picasso has
 * set a drawable. Each test picks a venue row whose data leads to a different outcome.
 */
package com.galmevio.nearbyplaces.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.galmevio.nearbyplaces.Device;
import com.galmevio.nearbyplaces.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PhotosTest {

    @Before
    public void ready() throws Exception {
        // Runs before each test, so every test starts from the same permissions, location and
        // server address.
        Device.ready();
    }

    /** Taps the photos button of the restaurant in that row and waits for what it leads to. */
    static Intent photos(int row) throws Exception {
        PlaceDetails_Activity details = PlaceDetailsTest.details(row);
        details.findViewById(R.id.photos).performClick();
        // Either outcome ends the wait: an activity start for a venue with photos, or a dialog for
        // one without.
        Device.waitFor(() -> shadowOf(details).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != null);
        // Unlike peek, this removes the intent from the queue; it is null when only the dialog
        // came.
        return shadowOf(details).getNextStartedActivity();
    }

    static ImageView image(Intent intent) throws Exception {
        ImageView image = (ImageView) Robolectric.buildActivity(Photos_Activity.class, intent).setup().get().findViewById(R.id.image);
        // Picasso loads off the main thread, so the drawable appears only after waitFor has run
        // the looper and its clock.
        Device.waitFor(() -> image.getDrawable() != null);
        return image;
    }

    @Test
    public void photosButtonShowsTheFirstPhoto() throws Exception {
        Intent intent = photos(PlaceDetailsTest.GRILL);
        assertEquals(Photos_Activity.class.getName(), intent.getComponent().getClassName());
        String photo = intent.getStringExtra("photo_one");
        // The port changes from run to run, hence \\d+. The 700x700 size sits between the photo's
        // prefix and suffix.
        assertTrue(photo, photo.matches("http://127\\.0\\.0\\.1:\\d+/photos/700x700/grill\\.png"));
        ImageView image = image(intent);
        // A decoded bitmap 64 pixels wide shows that the photo itself arrived, not a resource
        // drawable.
        assertEquals(64, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void venueWithoutPhotosSaysSo() throws Exception {
        assertNull(photos(PlaceDetailsTest.HARBOR));
        assertEquals("This place has no photos.", PlaceDetailsTest.dialogText());
    }

    @Test
    public void photoThatCannotLoadShowsTheLauncherIcon() throws Exception {
        ImageView image = image(photos(PlaceDetailsTest.NIGHT_OWL));
        // The launcher icon resource is what Photos_Activity shows when the photo cannot be
        // loaded.
        assertEquals(R.mipmap.ic_launcher, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    /** On a first start the app asks for location and calls, and asking is no denial. */
    @Test
    public void firstStartAsksWithoutSendingHome() throws Exception {
        Intent intent = photos(PlaceDetailsTest.GRILL);
        // Permissions are withdrawn only after the details screen is reached, so only
        // Photos_Activity starts without them. No dialog means its permission prompt is not taken
        // as a refusal.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE);
        Robolectric.buildActivity(Photos_Activity.class, intent).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
