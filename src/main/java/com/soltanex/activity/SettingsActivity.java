/*
 * Each of the three controls applies its choice through the MiddlewareInterface singleton and
 * writes it to the default shared preferences at once with commit. The starting state comes from
 * MiddlewareInterface's static fields fontstyle, lIntFontSize and Font_color. The parallel arrays
 * FONTS/FONT_IDS and the index order of COLOUR_IDS tie each radio button to the value it stores.
 */
package com.soltanex.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;

/**
 * Font style, font size (12-30 sp) and day/night/default colours, each saved as soon as it is
 * chosen through MiddlewareInterface and the prefs it restores from ("fontstyle", "fontsize",
 * "fontcolor"). Always returns result 1, so the home grid is rebuilt.
 */
public class SettingsActivity extends AppCompatActivity {
    /**
     * FONTS[i] belongs to FONT_IDS[i]; both loops index one array by the other, so they need the
     * same length and order.
     */
    static final String[] FONTS = {"defaultfont", "Playfair", "Lobster", "robotosans", "gentium"};
    static final int[] FONT_IDS = {R.id.font_default, R.id.font_playfair, R.id.font_lobster, R.id.font_roboto, R.id.font_gentium};
    /**
     * The index is the colour mode applied and saved: 0 day, 1 night, 2 default.
     */
    static final int[] COLOUR_IDS = {R.id.colour_day, R.id.colour_night, R.id.colour_default};

    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Set before anything else, so the result is 1 however the screen is left, even with no
        // change.
        setResult(1);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        RadioGroup fonts = (RadioGroup) findViewById(R.id.settings_font);
        for (int i = 0; i < FONTS.length; i++) {
            // Matching ignores case; if no name matches, no font button starts checked.
            if (FONTS[i].equalsIgnoreCase(MiddlewareInterface.fontstyle)) {
                // The check runs before the listener is attached, so restoring the current style
                // saves nothing.
                fonts.check(FONT_IDS[i]);
            }
        }
        fonts.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < FONTS.length; i++) {
                    if (FONT_IDS[i] == checkedId) {
                        // The new name is committed before fontstylecheck runs.
                        preferences.edit().putString("fontstyle", FONTS[i]).commit();
                    }
                }
                AMI.fontstylecheck(SettingsActivity.this);
            }
        });

        final TextView sizeText = (TextView) findViewById(R.id.settings_size_value);
        sizeText.setText("Font size: " + MiddlewareInterface.lIntFontSize);
        SeekBar size = (SeekBar) findViewById(R.id.settings_size);
        // The progress is the size minus 12, so 18 sp sits at progress 6; this runs before the
        // listener is set and saves nothing.
        size.setProgress(MiddlewareInterface.lIntFontSize - 12);
        size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked, so every progress change applies the size and saves it;
                // progress 6 gives 18.
                int fontSize = progress + 12;
                sizeText.setText("Font size: " + fontSize);
                AMI.setFontsize(SettingsActivity.this, fontSize, 0);
                preferences.edit().putInt("fontsize", fontSize).commit();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        RadioGroup colours = (RadioGroup) findViewById(R.id.settings_colour);
        // Font_color 0 or 1 checks its own button; any other value, such as 2, falls to Default.
        // As with the fonts, this runs before the listener exists.
        colours.check(COLOUR_IDS[MiddlewareInterface.Font_color == 0 || MiddlewareInterface.Font_color == 1 ? MiddlewareInterface.Font_color : 2]);
        colours.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int mode = 0; mode < COLOUR_IDS.length; mode++) {
                    if (COLOUR_IDS[mode] == checkedId) {
                        // The loop index is the mode, so Night (index 1) calls setFontColor with 1
                        // and stores fontcolor 1 and daynight true.
                        AMI.setFontColor(SettingsActivity.this, mode);
                        SharedPreferences.Editor editor = preferences.edit().putInt("fontcolor", mode);
                        // As the reader's own Day/Night buttons do; Default leaves "daynight" alone.
                        if (mode < 2) {
                            editor.putBoolean("daynight", mode == 1);
                        }
                        editor.commit();
                    }
                }
            }
        });
    }
}
