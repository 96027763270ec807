/*
 * Every field is static, so values last across screens for as long as the process runs, and any
 * screen can replace them. Nothing here copies or recycles a bitmap. CropAdListener sets
 * sourceBitmap and restoreBitmap to the same croppedBitmap object.
 */
package state;

import android.graphics.Bitmap;

import java.util.ArrayList;

import data.ColorEntry;

/**
 * Static holder of one edit session: where the picture came from, the picture at each step from
 * crop to save, and the adjust screen's shared values.
 */
public class ColorLookup {
    // "DSLRGallery" (picked on the launcher) or "DSLRCamera" (saved by the camera screen)
    public static String sourceType;
    public static Bitmap originalBitmap;
    /**
     * Read by CropAdListener.openEditor() as the picture the editor starts on.
     */
    public static Bitmap croppedBitmap;
    // the editor starts on sourceBitmap and undo goes back to restoreBitmap
    public static Bitmap sourceBitmap;
    public static Bitmap restoreBitmap;
    // the editor's saved picture and its path, shown by SaveImage
    public static Bitmap resultBitmap;
    public static String savedImagePath;
    // temperature stops of the adjust screen
    public static ArrayList<ColorEntry> entries = new ArrayList<>();
    public static int lastBrightness;
    public static int lastContrast;
}
