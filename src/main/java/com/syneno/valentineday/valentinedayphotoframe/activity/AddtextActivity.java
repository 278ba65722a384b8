package com.syneno.valentineday.valentinedayphotoframe.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syneno.valentineday.valentinedayphotoframe.R;
import com.syneno.valentineday.valentinedayphotoframe.StickUtils.StickerTextView;
import com.syneno.valentineday.valentinedayphotoframe.utils.StaticData;

/**
 * Text sticker screen: text, colour, font, pattern and colour combination. Done returns them to
 * EditActivity.
 */
public class AddtextActivity extends AppCompatActivity implements View.OnClickListener {

    private static final int[] TEXT_COLORS = {Color.BLACK, Color.WHITE, Color.RED, 0xFFE91E63, Color.BLUE, 0xFF4CAF50};
    private static final int SELECTED_FRAME = 0xFFFFC107;

    EditText edtText;
    LinearLayout layoutColors, layoutFonts, layoutPatterns, layoutShaders;
    CheckBox chkPattern, chkShader;
    Button btnDone;
    int colorPos, typefacePos, patternPos, shaderPos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addtext);
        edtText = findViewById(R.id.edt_textAT);
        layoutColors = findViewById(R.id.layout_colorsAT);
        layoutFonts = findViewById(R.id.layout_fontsAT);
        layoutPatterns = findViewById(R.id.layout_patternsAT);
        layoutShaders = findViewById(R.id.layout_shadersAT);
        chkPattern = findViewById(R.id.chk_patternAT);
        chkShader = findViewById(R.id.chk_shaderAT);
        btnDone = findViewById(R.id.btn_doneAT);
        btnDone.setOnClickListener(this);

        addChoices(layoutColors, TEXT_COLORS.length);
        addChoices(layoutFonts, StaticData.arrTextTypeface.length);
        addChoices(layoutPatterns, StickerTextView.TEXT_PATTERNS.length);
        addChoices(layoutShaders, StickerTextView.TEXT_GRADIENTS.length);
        edtText.setTextColor(TEXT_COLORS[colorPos]);
    }

    private Typeface getFont(int pos) {
        return Typeface.createFromAsset(getAssets(), "style/" + StaticData.arrTextTypeface[pos]);
    }

    /* Fills one choice row from its list; item 0 starts selected. */
    private void addChoices(LinearLayout row, int count) {
        int size = (int) (44 * getResources().getDisplayMetrics().density);
        int pad = size / 10;
        for (int i = 0; i < count; i++) {
            View choice;
            if (row == layoutFonts) {
                TextView txtFont = new TextView(this);
                txtFont.setText("Aa");
                txtFont.setTextColor(Color.BLACK);
                txtFont.setGravity(Gravity.CENTER);
                txtFont.setTypeface(getFont(i));
                choice = txtFont;
            } else {
                ImageView img = new ImageView(this);
                img.setScaleType(ImageView.ScaleType.FIT_XY);
                if (row == layoutColors) {
                    img.setImageDrawable(new ColorDrawable(TEXT_COLORS[i]));
                } else if (row == layoutPatterns) {
                    img.setImageResource(StickerTextView.TEXT_PATTERNS[i]);
                } else {
                    img.setImageDrawable(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, StickerTextView.TEXT_GRADIENTS[i]));
                }
                choice = img;
            }
            choice.setPadding(pad, pad, pad, pad);
            choice.setTag(i);
            choice.setOnClickListener(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(pad, pad, pad, pad);
            row.addView(choice, params);
        }
        markSelected(row, 0);
    }

    private void markSelected(LinearLayout row, int pos) {
        for (int i = 0; i < row.getChildCount(); i++) {
            row.getChildAt(i).setBackgroundColor(i == pos ? SELECTED_FRAME : Color.TRANSPARENT);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_doneAT) {
            String text = edtText.getText().toString().trim();
            if (text.length() == 0) {
                Toast.makeText(AddtextActivity.this, "Please enter some text", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent returnIntent = new Intent();
            returnIntent.putExtra("TEXT", text);
            returnIntent.putExtra("TEXT_COLOR", TEXT_COLORS[colorPos]);
            returnIntent.putExtra("TEXT_TYPEFACE_POS", typefacePos);
            returnIntent.putExtra("TEXT_PATTERN_POS", patternPos);
            returnIntent.putExtra("TEXT_PATTERN_ENABLED", chkPattern.isChecked());
            returnIntent.putExtra("TEXT_SHADER_POS", shaderPos);
            returnIntent.putExtra("TEXT_SHADER_ENABLED", chkShader.isChecked());
            setResult(RESULT_OK, returnIntent);
            finish();
            return;
        }
        LinearLayout row = (LinearLayout) v.getParent();
        int pos = (Integer) v.getTag();
        if (row == layoutColors) {
            colorPos = pos;
            edtText.setTextColor(TEXT_COLORS[pos]);
        } else if (row == layoutFonts) {
            typefacePos = pos;
            edtText.setTypeface(getFont(pos));
        } else if (row == layoutPatterns) {
            patternPos = pos;
        } else {
            shaderPos = pos;
        }
        markSelected(row, pos);
    }
}
