/*
 * Runs MainActivity under Robolectric with native graphics, so views really draw and tests can
 * read pixels. Each photo is a solid-colour PNG written to a temporary folder, so any drawn pixel
 * of it must equal PHOTO_COLOR. centerPixel renders a laid-out view into a bitmap of its size and
 * reads the middle, which checks what is shown rather than view state. Since AppConstants holds
 * static fields, resetConstants restores them after every test.
 */
package com.lorvera.fentacyphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * A single colour makes the centre pixel independent of how the view scales the photo.
     */
    private static final int PHOTO_COLOR = Color.rgb(200, 120, 100);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Without this, a test's frameIndex of 5 or its stored URI would leak into later tests and
     * skip the picker.
     */
    @After
    public void resetConstants() {
        AppConstants.frameIndex = 0;
        AppConstants.imageUri = null;
    }

    @Test
    public void startShowsFrameAndPickedPhotoInBothViews() throws Exception {
        // Index 5 is checked against index 0 below, so the frame must really come from frameIndex
        // and not the default.
        AppConstants.frameIndex = 5;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(AppConstants.appName, activity.getTitle().toString());
        int framePixel = centerPixel(activity.findViewById(R.id.frame));
        assertEquals(frameColor(activity, 5), framePixel);
        assertNotEquals(frameColor(activity, 0), framePixel);

        // The picker was started because the reset left imageUri null.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        Uri photo = writePhoto();
        // receiveResult hands the result to onActivityResult with the request code the pick was
        // started with.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));

        assertEquals(photo, AppConstants.imageUri);
        assertEquals(PHOTO_COLOR, centerPixel(activity.findViewById(R.id.first_image)));
        assertEquals(PHOTO_COLOR, centerPixel(activity.findViewById(R.id.second_image)));
    }

    @Test
    public void cancelledPickLeavesBothPhotosEmpty() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;

        // Null data with RESULT_CANCELED fails the result check, so nothing is stored.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);

        assertNull(AppConstants.imageUri);
        assertNull(((ImageView) activity.findViewById(R.id.first_image)).getDrawable());
        assertNull(((ImageView) activity.findViewById(R.id.second_image)).getDrawable());
    }

    @Test
    public void photoAlreadyChosenShowsAtOnceWithoutPicking() throws Exception {
        AppConstants.imageUri = writePhoto();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Null here means onCreate started no activity at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(PHOTO_COLOR, centerPixel(activity.findViewById(R.id.first_image)));
        assertEquals(PHOTO_COLOR, centerPixel(activity.findViewById(R.id.second_image)));
    }

    @Test
    public void filtersRecolorTheShownPhotoAsTheirMatricesSay() throws Exception {
        AppConstants.imageUri = writePhoto();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView photo = activity.findViewById(R.id.first_image);

        // Luminance of (200, 120, 100) with the weights of ColorMatrix.setSaturation: 135.6.
        assertColor(136, 136, 136, centerPixel(ImageFilters.grayscale(photo)));
        assertColor(136, 136, 108, centerPixel(ImageFilters.applySepia(photo)));
        assertColor(140, 60, 10, centerPixel(ImageFilters.brightnessShift(photo)));
    }

    private Uri writePhoto() throws Exception {
        // PNG is lossless (the quality argument is ignored for it), so decoding gives back exactly
        // PHOTO_COLOR.
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PHOTO_COLOR);
        File file = folder.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * Reads the top-left pixel of the decoded thumbnail; the frame assertions rely on the view's
     * centre showing that same colour.
     */
    private static int frameColor(Activity activity, int index) {
        return BitmapFactory.decodeResource(activity.getResources(), AppConstants.frameThumbnails[index])
                .getPixel(0, 0);
    }

    private static int centerPixel(View view) {
        // createBitmap throws on zero width or height, so the view must already be laid out, which
        // setup() ensures.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    private static void assertColor(int red, int green, int blue, int pixel) {
        // Alpha must be fully opaque, but each channel may be off by 1 to absorb rounding, e.g. a
        // computed 135.6 drawn as 135 or 136.
        assertEquals(255, Color.alpha(pixel));
        assertEquals(red, Color.red(pixel), 1);
        assertEquals(green, Color.green(pixel), 1);
        assertEquals(blue, Color.blue(pixel), 1);
    }
}
