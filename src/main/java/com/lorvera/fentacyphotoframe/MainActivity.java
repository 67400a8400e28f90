/*
 * Shows the frame picked by AppConstants.frameIndex and puts one photo into two image views, each
 * with its own touch listener. The shared state is the static AppConstants.imageUri. onCreate
 * either shows that URI at once or starts the system picker, and onActivityResult saves the picked
 * URI and then shows it. Because the URI is static, a later onCreate in the same process skips the
 * picker.
 */
package com.lorvera.fentacyphotoframe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the chosen frame with two photos of AppConstants.imageUri, each moved, scaled and rotated
 * by its own touch listener. Without a photo it asks the system for one first.
 */
public class MainActivity extends Activity {
    /**
     * Request code for the picker; onActivityResult compares against it so results of other
     * requests are ignored.
     */
    static final int PICK_IMAGE = 1;

    private ImageView firstImage;
    private ImageView secondImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setTitle(AppConstants.appName);

        ImageView frame = findViewById(R.id.frame);
        // frameIndex must be a valid index into frameThumbnails, or this line throws.
        frame.setImageResource(AppConstants.frameThumbnails[AppConstants.frameIndex]);

        firstImage = findViewById(R.id.first_image);
        secondImage = findViewById(R.id.second_image);
        firstImage.setOnTouchListener(new ImageTouchListener());
        secondImage.setOnTouchListener(new SecondImageTouchListener());

        // When this is null the views stay empty until a result arrives.
        if (AppConstants.imageUri == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
        } else {
            showPhoto();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data leaves imageUri null and both views empty;
        // nothing asks again until the next onCreate.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            AppConstants.imageUri = data.getData();
            showPhoto();
        }
    }

    /**
     * Both views load the same URI, so they start with identical content and differ only by their
     * touch transforms.
     */
    private void showPhoto() {
        firstImage.setImageURI(AppConstants.imageUri);
        secondImage.setImageURI(AppConstants.imageUri);
    }
}
