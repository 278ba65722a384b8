package com.syneno.valentineday.valentinedayphotoframe.DcDataUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import javax.crypto.NoSuchPaddingException;

public class IMGUtils {

    // Frames are plain PNG files under assets/frames, taken in name order.
    public static ArrayList<Bitmap> IMGDataFrame(Context context) throws IOException, NoSuchPaddingException {
        String[] names = context.getAssets().list("frames");
        ArrayList<Bitmap> frames = new ArrayList<>();
        if (names == null) {
            return frames;
        }
        Arrays.sort(names);
        for (String name : names) {
            InputStream in = context.getAssets().open("frames/" + name);
            try {
                frames.add(BitmapFactory.decodeStream(in));
            } finally {
                in.close();
            }
        }
        return frames;
    }
}
