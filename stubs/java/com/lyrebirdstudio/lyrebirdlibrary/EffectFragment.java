// Stand-in for a photo filter library: 34 colour matrix filters applied to a bitmap's pixels.
package com.lyrebirdstudio.lyrebirdlibrary;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class EffectFragment {
    public static Paint sepiaPaint;
    private static float[][] matrices;

    // One row per filter (names in LibUtility): saturation, red, green, blue scale, contrast, brightness.
    private static final float[][] FILTERS = {
            {0, 1, 1, 1, 1, 0}, {0, 1.2f, 1, 0.8f, 1, 0}, {1, 1, 1, 1, -1, 0},
            {1, 1.4f, 0.8f, 0.8f, 1, 0}, {1, 0.8f, 1.4f, 0.8f, 1, 0}, {1, 0.8f, 0.8f, 1.4f, 1, 0},
            {1, 1.3f, 1.3f, 0.7f, 1, 0}, {1, 0.7f, 1.3f, 1.3f, 1, 0}, {1, 1.3f, 0.7f, 1.3f, 1, 0},
            {1, 1.15f, 1, 0.85f, 1, 0}, {1, 0.85f, 1, 1.15f, 1, 0}, {0.5f, 1, 1, 1, 1, 0},
            {1.5f, 1, 1, 1, 1, 0}, {2, 1, 1, 1, 1, 0}, {1, 1, 1, 1, 1, -60}, {1, 1, 1, 1, 1, -30},
            {1, 1, 1, 1, 1, 30}, {1, 1, 1, 1, 1, 60}, {1, 1, 1, 1, 0.6f, 0}, {1, 1, 1, 1, 0.8f, 0},
            {1, 1, 1, 1, 1.2f, 0}, {1, 1, 1, 1, 1.5f, 0}, {0, 1, 1, 1, 1.5f, 0}, {0.6f, 1, 1, 1, 0.7f, 30},
            {0.5f, 1.15f, 1, 0.8f, 0.9f, 10}, {0.7f, 1.3f, 1.1f, 0.6f, 1, 0}, {0, 0.6f, 1.2f, 0.6f, 1.1f, -20},
            {0.6f, 0.9f, 1.05f, 1.25f, 1, 20}, {1, 1.25f, 0.9f, 1.05f, 1, 10}, {1, 0.9f, 1.25f, 0.6f, 1, 0},
            {1, 0.6f, 1, 1.3f, 1, 0}, {0.8f, 1.1f, 0.8f, 1.1f, 0.9f, -20}, {0, 0.95f, 1, 1.1f, 1.2f, 10},
            {0, 1, 1, 1, -1, 0}};

    public static void initPaints() {
        matrices = new float[FILTERS.length][];
        for (int i = 0; i < FILTERS.length; i++) {
            float[] f = FILTERS[i];
            ColorMatrix m = new ColorMatrix();
            m.setSaturation(f[0]);
            ColorMatrix step = new ColorMatrix();
            step.setScale(f[1], f[2], f[3], 1);
            m.postConcat(step);
            float c = f[4], o = 127.5f * (1 - c) + f[5];
            step.set(new float[]{c, 0, 0, 0, o, 0, c, 0, 0, o, 0, 0, c, 0, o, 0, 0, 0, 1, 0});
            m.postConcat(step);
            matrices[i] = m.getArray();
        }
        sepiaPaint = new Paint();
        sepiaPaint.setColorFilter(new ColorMatrixColorFilter(matrices[1]));
    }

    public static void setFilter(int index, Bitmap bitmap) {
        float[] m = matrices[index];
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            int a = px[i] >>> 24, r = (px[i] >> 16) & 255, g = (px[i] >> 8) & 255, b = px[i] & 255;
            px[i] = a << 24 | channel(m, 0, r, g, b, a) << 16 | channel(m, 5, r, g, b, a) << 8 | channel(m, 10, r, g, b, a);
        }
        bitmap.setPixels(px, 0, w, 0, 0, w, h);
    }

    private static int channel(float[] m, int row, int r, int g, int b, int a) {
        float v = m[row] * r + m[row + 1] * g + m[row + 2] * b + m[row + 3] * a + m[row + 4];
        return Math.max(0, Math.min(255, Math.round(v)));
    }
}
