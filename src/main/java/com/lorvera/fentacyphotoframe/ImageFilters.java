/*
 * Applies fixed color effects to an ImageView by building an Android ColorMatrix and setting it as
 * the view's color filter. Each matrix has 4 rows of 5: row n gives output channel n (R, G, B, A)
 * as a weighted sum of the input R, G, B and A plus the fifth-column offset, and results are
 * clamped to 0..255. Each call replaces any filter set before, so effects do not stack, and
 * identity undoes an earlier one. Every method returns the view it was given, and only how the
 * view draws is changed.
 */
package com.lorvera.fentacyphotoframe;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

public class ImageFilters {

    /**
     * setSaturation(0) turns each pixel into a gray of its own weighted brightness and leaves
     * alpha as it is.
     */
    public static ImageView grayscale(ImageView imageView) {
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        imageView.setColorFilter(new ColorMatrixColorFilter(cm));
        return imageView;
    }

    /**
     * Subtracts 60 from red and green and 90 from blue, so (100,100,100) becomes (40,40,10). Alpha
     * is the weighted sum of the colors plus 255, which is at least 255 for inputs in 0..255, so
     * every pixel ends fully opaque.
     */
    public static ImageView vividHighlight(ImageView imageView) {
        ColorMatrix cm = new ColorMatrix(new float[]{
                1f, 0f, 0f, 0f, -60f,
                0f, 1f, 0f, 0f, -60f,
                0f, 0f, 1f, 0f, -90f,
                .213f, .715f, .072f, 0f, 255f
        });
        imageView.setColorFilter(new ColorMatrixColorFilter(cm));
        return imageView;
    }

    /**
     * Uses the same color shift, but alpha is 255 minus the weighted brightness. The weights sum
     * to 1, so white gives 255 - 255 = 0 and becomes transparent, while black stays at 255.
     */
    public static ImageView darkShadow(ImageView imageView) {
        ColorMatrix cm = new ColorMatrix(new float[]{
                1f, 0f, 0f, 0f, -60f,
                0f, 1f, 0f, 0f, -60f,
                0f, 0f, 1f, 0f, -90f,
                -.213f, -.715f, -.072f, 0f, 255f
        });
        imageView.setColorFilter(new ColorMatrixColorFilter(cm));
        return imageView;
    }

    /**
     * Keeps red and green, adds 90 to blue (a blue of 200 clamps to 255) and forces alpha opaque
     * in the same way as vividHighlight.
     */
    public static ImageView warmGlow(ImageView imageView) {
        ColorMatrix colorMatrix = new ColorMatrix(new float[]{
                1f, 0f, 0f, 0f, 0f,
                0f, 1f, 0f, 0f, 0f,
                0f, 0f, 1f, 0f, 90f,
                .213f, .715f, .072f, 0f, 255f
        });
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        return imageView;
    }

    /**
     * Zeroes every color channel so all pixels draw black, and copies the input red into alpha. A
     * red of 200 gives alpha 200, and pixels with no red vanish whatever their other channels
     * hold.
     */
    public static ImageView blackSilhouette(ImageView imageView) {
        ColorMatrix colorMatrix = new ColorMatrix(new float[]{
                0f, 0f, 0f, 0f, 0f,
                0f, 0f, 0f, 0f, 0f,
                0f, 0f, 0f, 0f, 0f,
                1f, 0f, 0f, 0f, 0f
        });
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        return imageView;
    }

    /**
     * Per-channel gains with no offsets. Any channel above 255 divided by its gain clamps: red
     * clamps above about 185 (185 × 1.375 ≈ 254), and alpha clamps above about 151.
     */
    public static ImageView brighten(ImageView imageView) {
        ColorMatrix colorMatrix = new ColorMatrix(new float[]{
                1.375f, 0f, 0f, 0f, 0f,
                0f, 1.3906250f, 0f, 0f, 0f,
                0f, 0f, 1.1640625f, 0f, 0f,
                0f, 0f, 0f, 1.6796875f, 0f
        });
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        return imageView;
    }

    /**
     * Red gains most (about 1.52) while blue stays near 1, and alpha gains about 1.28.
     */
    public static ImageView brightenSoft(ImageView imageView) {
        ColorMatrix colorMatrix = new ColorMatrix(new float[]{
                1.5234375f, 0f, 0f, 0f, 0f,
                0f, 1.2031250f, 0f, 0f, 0f,
                0f, 0f, 1.015625f, 0f, 0f,
                0f, 0f, 0f, 1.28125f, 0f
        });
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        return imageView;
    }

    /**
     * Applies gains of about 1.04, 1.37, 1.5 and 1.49 to R, G, B and A. A gray of 150 becomes
     * roughly (156, 205, 225), and its alpha is scaled too.
     */
    public static ImageView tintYellow(ImageView imageView) {
        ColorMatrix colorMatrix = new ColorMatrix(new float[]{
                1.0390625f, 0f, 0f, 0f, 0f,
                0f, 1.3671875f, 0f, 0f, 0f,
                0f, 0f, 1.5f, 0f, 0f,
                0f, 0f, 0f, 1.4921875f, 0f
        });
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        return imageView;
    }

    /**
     * Blue passes unchanged while red and green gain about 1.56. Alpha also gains about 1.52,
     * which lifts partly transparent pixels.
     */
    public static ImageView contrastBoost(ImageView imageView) {
        ColorMatrix colorMatrix = new ColorMatrix(new float[]{
                1.5625f, 0f, 0f, 0f, 0f,
                0f, 1.565625f, 0f, 0f, 0f,
                0f, 0f, 1.0f, 0f, 0f,
                0f, 0f, 0f, 1.5234375f, 0f
        });
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        return imageView;
    }

    /**
     * The alpha gain is below 1 (about 0.80), so the whole image turns partly see-through: an
     * opaque pixel drops to 255 × 0.8046875 ≈ 205.
     */
    public static ImageView fadeCool(ImageView imageView) {
        ColorMatrix colorMatrix = new ColorMatrix(new float[]{
                0.9609375f, 0f, 0f, 0f, 0f,
                0f, 1.6171875f, 0f, 0f, 0f,
                0f, 0f, 1.40625f, 0f, 0f,
                0f, 0f, 0f, 0.8046875f, 0f
        });
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        return imageView;
    }

    /**
     * Cuts red to about 0.71 while green and blue gain about 1.34 to 1.36. Alpha nearly doubles,
     * so only pixels whose alpha is already under about 128 change opacity.
     */
    public static ImageView fadeWarm(ImageView imageView) {
        ColorMatrix colorMatrix = new ColorMatrix(new float[]{
                0.7109375f, 0f, 0f, 0f, 0f,
                0f, 1.3437500f, 0f, 0f, 0f,
                0f, 0f, 1.35625f, 0f, 0f,
                0f, 0f, 0f, 1.9921875f, 0f
        });
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        return imageView;
    }

    /**
     * Builds a fresh matrix on each call through buildSepiaMatrix.
     */
    public static ImageView applySepia(ImageView imageView) {
        ColorMatrix colorMatrix = buildSepiaMatrix();
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        return imageView;
    }

    /**
     * Applies moderate gains to all four channels, the largest on alpha (about 1.41).
     */
    public static ImageView pastel(ImageView imageView) {
        ColorMatrix colorMatrix = new ColorMatrix(new float[]{
                1.0703125f, 0f, 0f, 0f, 0f,
                0f, 1.2500f, 0f, 0f, 0f,
                0f, 0f, 1.1406250f, 0f, 0f,
                0f, 0f, 0f, 1.4140625f, 0f
        });
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        return imageView;
    }

    /**
     * Keeps red near full (about 1.2) while green and blue drop to about 0.67 and 0.40. Alpha
     * drops to about 0.73, so opaque pixels become partly transparent.
     */
    public static ImageView muted(ImageView imageView) {
        ColorMatrix colorMatrix = new ColorMatrix(new float[]{
                1.1953125f, 0f, 0f, 0f, 0f,
                0f, 0.6718750f, 0f, 0f, 0f,
                0f, 0f, 0.3984375f, 0f, 0f,
                0f, 0f, 0f, 0.7265625f, 0f
        });
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        return imageView;
    }

    /**
     * Uses the same color gains as muted, but alpha gains about 1.87 instead, so opaque pixels
     * stay opaque.
     */
    public static ImageView mutedCool(ImageView imageView) {
        ColorMatrix colorMatrix = new ColorMatrix(new float[]{
                1.1953125f, 0f, 0f, 0f, 0f,
                0f, 0.6718750f, 0f, 0f, 0f,
                0f, 0f, 0.3984375f, 0f, 0f,
                0f, 0f, 0f, 1.8671875f, 0f
        });
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        return imageView;
    }

    /**
     * Halves red, cuts green to 0.2, and turns any positive blue negative so it clamps to 0. Alpha
     * becomes A - R, so an opaque pixel with red 100 ends at alpha 155.
     */
    public static ImageView highContrast(ImageView imageView) {
        ColorMatrix colorMatrix = new ColorMatrix(new float[]{
                0.5f, 0f, 0f, 0f, 0f,
                0f, 0.2f, 0f, 0f, 0f,
                0f, 0f, -1.80f, 0f, 0f,
                -1.0f, 0f, 0f, 1.0f, 0f
        });
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        return imageView;
    }

    /**
     * Each color becomes 3.2x - 280.5. Inputs up to 87 clamp to 0 and inputs from 168 up clamp to
     * 255, so only the middle band keeps detail; alpha is unchanged.
     */
    public static ImageView overexposed(ImageView imageView) {
        ColorMatrix colorMatrix = new ColorMatrix(new float[]{
                3.2f, 0f, 0f, 0f, -280.5f,
                0f, 3.2f, 0f, 0f, -280.5f,
                0f, 0f, 3.2f, 0f, -280.5f,
                0f, 0f, 0f, 1.0f, 0f
        });
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        return imageView;
    }

    /**
     * Spreads each color around mid-gray with 1.5x - 63.75, which keeps 127.5 fixed. Values of
     * 42.5 and below go to 0, and 212.5 and above go to 255; alpha is unchanged.
     */
    public static ImageView strongContrast(ImageView imageView) {
        ColorMatrix colorMatrix = new ColorMatrix(new float[]{
                1.5f, 0f, 0f, 0f, -63.75f,
                0f, 1.5f, 0f, 0f, -63.75f,
                0f, 0f, 1.5f, 0f, -63.75f,
                0f, 0f, 0f, 1.0f, 0f
        });
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        return imageView;
    }

    /**
     * Doubles each color, so any value above 127 saturates. Alpha is halved, so opaque pixels draw
     * at about 127.5.
     */
    public static ImageView doubleLight(ImageView imageView) {
        ColorMatrix colorMatrix = new ColorMatrix(new float[]{
                2.0f, 0f, 0f, 0f, 0f,
                0f, 2.0f, 0f, 0f, 0f,
                0f, 0f, 2.0f, 0f, 0f,
                0f, 0f, 0f, 0.5f, 0f
        });
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        return imageView;
    }

    /**
     * Doubles the colors like doubleLight, but the fourth row leaves alpha as it is.
     */
    public static ImageView doubleLightLift(ImageView imageView) {
        ColorMatrix colorMatrix = new ColorMatrix(new float[]{
                2.0f, 0f, 0f, 0f, 0f,
                0f, 2.0f, 0f, 0f, 0f,
                0f, 0f, 2.0f, 0f, 0f,
                0f, 0f, 0f, 1f, 0f,
                -0.10f, -0.10f, -0.10f, 0f, 1f
        });
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        return imageView;
    }

    /**
     * Ignores the input color: every pixel gets RGB (60, 60, 90). Alpha is 255 minus the pixel's
     * weighted brightness, so dark areas show the flat color and white areas become clear.
     */
    public static ImageView invertedTint(ImageView imageView) {
        ColorMatrix cm = new ColorMatrix(new float[]{
                0f, 0f, 0f, 0f, 60f,
                0f, 0f, 0f, 0f, 60f,
                0f, 0f, 0f, 0f, 90f,
                -.213f, -.715f, -.072f, 0f, 255f
        });
        imageView.setColorFilter(new ColorMatrixColorFilter(cm));
        return imageView;
    }

    /**
     * Applies only the dark shift of 60 off red and green and 90 off blue, clamped at 0, and keeps
     * alpha. For example, (50, 100, 200) becomes (0, 40, 110).
     */
    public static ImageView brightnessShift(ImageView imageView) {
        ColorMatrix cm = new ColorMatrix(new float[]{
                1f, 0f, 0f, 0f, -60f,
                0f, 1f, 0f, 0f, -60f,
                0f, 0f, 1f, 0f, -90f,
                0f, 0f, 0f, 1f, 0f
        });
        imageView.setColorFilter(new ColorMatrixColorFilter(cm));
        return imageView;
    }

    /**
     * Unit matrix: output equals input, so this removes the look of any earlier filter while still
     * leaving a filter set.
     */
    public static ImageView identity(ImageView imageView) {
        ColorMatrix colorMatrix = new ColorMatrix(new float[]{
                1f, 0f, 0f, 0f, 0f,
                0f, 1f, 0f, 0f, 0f,
                0f, 0f, 1f, 0f, 0f,
                0f, 0f, 0f, 1f, 0f
        });
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        return imageView;
    }

    /**
     * Desaturates first, then postConcat applies the scale after that step, keeping blue at 0.8 of
     * the gray. A gray of 200 comes out as (200, 200, 160), a yellow-brown cast.
     */
    private static ColorMatrix buildSepiaMatrix() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        ColorMatrix sepiaScale = new ColorMatrix();
        sepiaScale.setScale(1.0f, 1.0f, 0.8f, 1.0f);
        matrix.postConcat(sepiaScale);
        return matrix;
    }
}
