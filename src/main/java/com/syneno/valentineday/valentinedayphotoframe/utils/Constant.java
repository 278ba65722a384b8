/*
 * Public, non-final statics shared across the app: the folder name for saved pictures, texts for
 * sharing and rating, and drawable ID tables for stickers and mask shapes. Because they are not
 * final, any class can reassign them at run time.
 */
package com.syneno.valentineday.valentinedayphotoframe.utils;

import com.syneno.valentineday.valentinedayphotoframe.R;

public class Constant {

    /**
     * The folder under external storage that the My Creation screen lists; CreationTest writes its
     * pictures here.
     */
    public static String appFolderName = "Valentine Photo Frame";
    /**
     * Sent by SharingUtils as the EXTRA_TEXT of every share intent.
     */
    public static String strShareText = "Make your own valentine photo frames: https://play.google.com/store/apps/details?id=com.syneno.valentineday.valentinedayphotoframe";
    /**
     * The title of the editor's rating dialog, as EditorTest checks.
     */
    public static String strRateUsTitle = "Rate Us";
    public static String MORE_APP_LINK = "https://play.google.com/store/apps/developer?id=syneno";
    public static int intRateUsLIMIT = 16;

    /**
     * Eight sticker categories, each holding three drawable IDs.
     */
    public static Integer[] SMILEY_CATAGORY_1 = {R.drawable.sticker_c1_1, R.drawable.sticker_c1_2, R.drawable.sticker_c1_3};
    public static Integer[] SMILEY_CATAGORY_2 = {R.drawable.sticker_c2_1, R.drawable.sticker_c2_2, R.drawable.sticker_c2_3};
    public static Integer[] SMILEY_CATAGORY_3 = {R.drawable.sticker_c3_1, R.drawable.sticker_c3_2, R.drawable.sticker_c3_3};
    public static Integer[] SMILEY_CATAGORY_4 = {R.drawable.sticker_c4_1, R.drawable.sticker_c4_2, R.drawable.sticker_c4_3};
    public static Integer[] SMILEY_CATAGORY_5 = {R.drawable.sticker_c5_1, R.drawable.sticker_c5_2, R.drawable.sticker_c5_3};
    public static Integer[] SMILEY_CATAGORY_6 = {R.drawable.sticker_c6_1, R.drawable.sticker_c6_2, R.drawable.sticker_c6_3};
    public static Integer[] SMILEY_CATAGORY_7 = {R.drawable.sticker_c7_1, R.drawable.sticker_c7_2, R.drawable.sticker_c7_3};
    public static Integer[] SMILEY_CATAGORY_8 = {R.drawable.sticker_c8_1, R.drawable.sticker_c8_2, R.drawable.sticker_c8_3};

    public static Integer[] arrShape = {R.drawable.mask_0, R.drawable.mask_1, R.drawable.mask_2, R.drawable.mask_3, R.drawable.mask_4, R.drawable.mask_5};
    /**
     * clone gives a separate array with the same six IDs, so replacing an entry in one array
     * leaves the other unchanged.
     */
    public static Integer[] arrShape_thumb = arrShape.clone();
}
