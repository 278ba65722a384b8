package com.syneno.valentineday.valentinedayphotoframe.StickUtils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.syneno.valentineday.valentinedayphotoframe.R;

/** A text item whose text is drawn to fill its box, in a colour, a tiled pattern or a gradient. */
public class StickerTextView extends StickerView {
    public static final int[] TEXT_PATTERNS = {R.drawable.text_pattern_0, R.drawable.text_pattern_1,
            R.drawable.text_pattern_2, R.drawable.text_pattern_3};
    public static final int[][] TEXT_GRADIENTS = {{0xFFE91E63, 0xFFFFEB3B}, {0xFF2196F3, 0xFF00E676},
            {0xFF9C27B0, 0xFFFF9800}, {0xFFF44336, 0xFF3F51B5}};

    private final TextContent text;

    public StickerTextView(Context context, SeekBar seekBar, LinearLayout layoutShapeOpacity, LinearLayout layoutNavMenu,
                           LinearLayout layoutShape, LinearLayout layoutFrame, LinearLayout layoutEffect) {
        super(context, new TextContent(context), seekBar, layoutShapeOpacity, layoutNavMenu, layoutShape, layoutFrame, layoutEffect);
        text = (TextContent) content;
    }

    public void settext(String s) {
        text.text = s == null ? "" : s;
        text.invalidate();
    }

    public void settextcolor(int color) {
        text.paint.setColor(color);
        text.invalidate();
    }

    public void settypeface(Typeface typeface) {
        text.paint.setTypeface(typeface);
        text.invalidate();
    }

    public void setshader(int patternPos, boolean enabled) {
        text.pattern = enabled ? new BitmapShader(BitmapFactory.decodeResource(getResources(), TEXT_PATTERNS[patternPos]),
                Shader.TileMode.REPEAT, Shader.TileMode.REPEAT) : null;
        text.invalidate();
    }

    public void setColorCombinationShaderAddText(int pos, boolean enabled) {
        text.gradient = enabled ? TEXT_GRADIENTS[pos] : null;
        text.invalidate();
    }

    private static class TextContent extends View {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        String text = "";
        Shader pattern;
        int[] gradient;

        TextContent(Context context) {
            super(context);
            int pad = 8;
            setPadding(pad, pad, pad, pad);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth() - getPaddingLeft() - getPaddingRight();
            float h = getHeight() - getPaddingTop() - getPaddingBottom();
            if (text.isEmpty() || w <= 0 || h <= 0) {
                return;
            }
            paint.setTextSize(100);
            Paint.FontMetrics fm = paint.getFontMetrics();
            float size = 100 * Math.min(w / paint.measureText(text), h / (fm.descent - fm.ascent));
            paint.setTextSize(size);
            fm = paint.getFontMetrics();
            float tw = paint.measureText(text);
            float x = (getWidth() - tw) / 2;
            float y = getHeight() / 2f - (fm.ascent + fm.descent) / 2;
            if (gradient != null) {
                paint.setShader(new LinearGradient(x, 0, x + tw, 0, gradient[0], gradient[1], Shader.TileMode.CLAMP));
            } else {
                paint.setShader(pattern);
            }
            canvas.drawText(text, x, y, paint);
        }
    }
}
