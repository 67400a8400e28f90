/*
 * Holds process-wide static values for the app: a display name, a selected frame and font
 * position, the picked image Uri, a cached Typeface with its name, a table of font file names, two
 * store links, share text and a table of frame thumbnail resource ids. None of the fields is
 * final, so any class can read or change them, and their values last only as long as the process.
 */
package com.lorvera.fentacyphotoframe;

import android.graphics.Typeface;
import android.net.Uri;

public class AppConstants {
    public static String appName = "Fentacy Dual Photo Frame";
    public static int frameIndex = 0;
    public static Uri imageUri;
    public static int fontIndex = 0;
    /**
     * Starts null and holds no font until code assigns one, so readers must handle null.
     */
    public static Typeface typeface = null;
    public static String fontName = null;
    /**
     * This name also appears as the last entry of fontFiles, at index 27 of 28.
     */
    public static String defaultFontFile = "FontRobotoRegular.ttf";
    /**
     * File names with extensions, in a fixed order. An index into this array must stay in 0 to 27
     * for these 28 entries, and inserting a name shifts every later position.
     */
    public static String[] fontFiles = {
            "Arial.ttf",
            "Atelas.ttf",
            "Austie Bost Happy Holly.ttf",
            "AvenirLTStd-Roman.otf",
            "BARBJSH_.TTF",
            "Bodega Script.otf",
            "Breakable.otf",
            "c.ttf",
            "Carybe.otf",
            "CHLORINR.TTF",
            "f02.ttf",
            "f02_hipsteria.otf",
            "f03.ttf",
            "f03_iciel la chic.ttf",
            "f3.TTF",
            "f06.ttf",
            "f08.ttf",
            "f08_iciel showcase.ttf",
            "f10.ttf",
            "f13_iciel bambola.ttf",
            "f16_blooming_elegant.ttf",
            "f17_cucho.ttf",
            "f19.ttf",
            "f22_fetridge.ttf",
            "f23.ttf",
            "f26_effra.ttf",
            "FancySignature.ttf",
            "FontRobotoRegular.ttf"
    };


    public static String developerUrl = "https://play.google.com/store/apps/developer?id=Example+Developer";
    public static String appStoreUrl = "https://play.google.com/store/apps/details?id=com.lorvera.fentacyphotoframe";

    // Share body
    public static String shareText = "Hey! Check Out Fentacy Dual Photo Frame;";

    /**
     * Twenty-four mipmap ids in a fixed order, so a valid index runs from 0 to 23.
     */
    public static Integer[] frameThumbnails = {
            R.mipmap.fentacy1, R.mipmap.fentacy2, R.mipmap.fentacy3, R.mipmap.fentacy4,
            R.mipmap.fentacy5, R.mipmap.fentacy6, R.mipmap.fentacy7, R.mipmap.fentacy8,
            R.mipmap.fentacy9, R.mipmap.fentacy10, R.mipmap.fentacy11, R.mipmap.fentacy12,
            R.mipmap.fentacy13, R.mipmap.fentacy14, R.mipmap.fentacy15, R.mipmap.fentacy16,
            R.mipmap.fentacy17, R.mipmap.fentacy18, R.mipmap.fentacy19, R.mipmap.fentacy20,
            R.mipmap.fentacy21, R.mipmap.fentacy22, R.mipmap.fentacy23, R.mipmap.fentacy24,
    };
}
