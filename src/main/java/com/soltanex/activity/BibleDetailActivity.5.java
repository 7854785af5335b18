package com.soltanex.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;

/**
 * Reading screen that pages through content with a ViewPager and holds a settings panel for font
 * size, brightness and colour mode. It registers itself for text-to-speech initialisation and
 * utterance-completion callbacks.
 */
public class BibleDetailActivity extends AppCompatActivity  implements TextToSpeech.OnInitListener,
        TextToSpeech.OnUtteranceCompletedListener {

    private int brightness;
    private ContentResolver cResolver;
    private Window window;

    public int counter,e;
    int valueChange;
    private int fontsize;
    Boolean animationvisibleCheck;
    boolean isplays,isclose;

    Button txt_title, btn_cancel, btn;
    ImageButton btn_defaulttxts;
    TextView font_txt, txtfont;
    ImageButton btnDayMode, btnNightMode, btnDefaultMode;
    ToggleButton Nighttglbtn ;
    Switch switchButton;
    CustomSpinner mspinnerverse,spim;
    ImageView btnsettings,tick_img;
    ViewPager viewPager;
    LinearLayout secondLayout;
    RelativeLayout next_rlayout,prev_rlayout;
    View inflatedsettingslayout;
    BibleDetailViewpagerAdapter viewpagerAdapter;
    ListView listview;
    MiddlewareInterface AMI;
    private Animation animShow, animHide;
    /**
     * Opens the settings panel over the reader. It disables the reading controls and wires the
     * font, brightness and colour-mode controls to their current saved values. The tick image
     * closes the panel and turns the controls back on.
     */
    public void showsettings() {
        try
        {
            // These controls stay disabled while the panel is open. The tick image listener below
            // is the only place here that enables them again.
            isplays=false;
            isclose=false;
            mspinnerverse.setEnabled(false);
            spim.setEnabled(false);
            listview.setEnabled(false);
            txt_title.setEnabled(false);
            next_rlayout.setEnabled(false);
            prev_rlayout.setEnabled(false);
            btnsettings.setEnabled(false);
            inflatedsettingslayout.setVisibility(View.VISIBLE);
            // Turns from 180 to 0 here, and the closing click turns from 0 to 180. fillAfter keeps
            // each end angle, so the icon alternates between the two positions.
            RotateAnimation rotate = new RotateAnimation(
                    180, 0,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(200);
            rotate.setFillAfter(true);
            rotate.setInterpolator(new LinearInterpolator());

            tick_img.startAnimation(rotate);

            try
            {
                // animationvisibleCheck is a Boolean, so if it is null the unboxing throws. The
                // inner catch keeps that from skipping the rest of the panel setup.
                if(animationvisibleCheck)
                {
                    animationvisibleCheck=false;
                    closeButtons();
                    // Setting the same adapter again makes the ViewPager rebuild its pages with
                    // the new settings. The current item is read first because setAdapter moves
                    // the pager back to the first page.
                    if(viewPager!=null)
                    {
                        viewPager.setEnabled(true);
                        int mcurrentpos=viewPager.getCurrentItem();
                        viewPager.setAdapter(viewpagerAdapter);
                        viewPager.setCurrentItem(mcurrentpos);
                    }
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }

            inflatedsettingslayout.startAnimation(animShow);

            txtfont = (TextView) findViewById(R.id.txt_font);

            font_txt = (TextView) findViewById(R.id.txt_font_new);
            font_txt.setText(""+MiddlewareInterface.lIntFontSize);

            TextView fonttxt = (TextView) findViewById(R.id.fonttxt1);
            TextView ReadingTxt = (TextView) findViewById(R.id.Reading1);
            TextView DeviceTxt = (TextView) findViewById(R.id.Device);

            fonttxt.setTypeface(MiddlewareInterface.tf_MyriadPro);
            ReadingTxt.setTypeface(MiddlewareInterface.tf_MyriadPro);
            DeviceTxt.setTypeface(MiddlewareInterface.tf_MyriadPro);

            final TextView fontsizetext = (TextView) findViewById(R.id.fontsizetext);

            fontsizetext.setTypeface(MiddlewareInterface.tf_MyriadPro);
            font_txt.setText(MiddlewareInterface.lIntFontSize + "");
            btn_cancel = (Button) findViewById(R.id.btn_cancel);
            btn = (Button) findViewById(R.id.btn_ok);

            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    valueChange = 11;
                }
            });
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    valueChange = 11;
                    OnOk();
                }
            });
////////////////////////////FontBar
            final SeekBar fontbar = (SeekBar) findViewById(R.id.fontbar);

            // Progress is set while the default max of 100 is still in force, and setMax(30) then
            // clamps any larger stored size down to 30.
            fontbar.setProgress((int) MiddlewareInterface.lIntFontSize);
            fontbar.setMax(30);
            fontsizetext.setText(MiddlewareInterface.lIntFontSize + "");
            fontsizetext.setTextSize(MiddlewareInterface.lIntFontSize);
            fontbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        try
                        {
                            // fontsize holds the last value from onProgressChanged. It keeps its
                            // previous value if the thumb is released without moving.
                            OnCancel(fontsize);
                            fontsizetext.setText(fontsize + "");
                            fontsizetext.setTextSize(fontsize);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Sizes below 12 are raised to 12, so the value handed on when the thumb
                        // is released is always 12 or more once the bar has moved.
                        if (progress <= 12) {
                            fontsize = 12;
                        } else {
                            fontsize = (int) progress;
                        }

                    }
                });

///////////////////Switch Button/////////////
            boolean isNightButtonOn = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("daynight",false);
            // The saved state is applied before the listener is attached, so restoring it does not
            // call Night or Day.
            switchButton.setChecked(isNightButtonOn);
            switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if(isChecked)
                        {
                            BibleDetailActivity.this.Night();
                        }
                        else
                        {
                            BibleDetailActivity.this.Day();
                        }
                        try
                        {
                            // Font_color 1 is what Night sets and 0 is what Day sets. The value 2
                            // set by Default changes none of these backgrounds here.
                            if(MiddlewareInterface.Font_color == 1){
                                viewPager.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));
                                secondLayout.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));
                                ImageView buttonsettings = (ImageView)findViewById(R.id.setting_btn);
                                buttonsettings.setBackgroundColor(Color.BLACK);
                            }else if(MiddlewareInterface.Font_color == 0){
                                viewPager.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.white));
                                secondLayout.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.white));

                                RelativeLayout pre=(RelativeLayout)findViewById(R.id.relchap);
                                RelativeLayout next=(RelativeLayout)findViewById(R.id.relver);

                                ImageView buttonsettings = (ImageView)findViewById(R.id.setting_btn);
                                buttonsettings.setBackgroundColor(Color.parseColor("#d2e6ff"));

                                pre.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.roundedcornerblue));
                                next.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.roundedcornerblue));
                            }

                            int currentonswicth=viewPager.getCurrentItem();
                            viewPager.setAdapter(viewpagerAdapter);
                            viewPager.setCurrentItem(currentonswicth);
                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
            });


////////////////////Brightness bar////////////////
            SeekBar robot=(SeekBar)findViewById(R.id.brightbar);
            try
            {
                cResolver = getContentResolver();
                window = getWindow();
                // The bar uses the same 0 to 255 range as the system setting, so progress maps to
                // brightness one to one.
                robot.setMax(255);
                robot.setKeyProgressIncrement(1);

                try {
                    brightness = Settings.System.getInt(cResolver,
                            Settings.System.SCREEN_BRIGHTNESS);
                } catch (Settings.SettingNotFoundException e) {
                    Log.e("Error", "Cannot access system brightness");
                    e.printStackTrace();
                }

                // If the setting could not be read, brightness keeps whatever it held before,
                // which is 0 the first time.
                robot.setProgress(brightness);
                robot.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
                {

                    public void onStopTrackingTouch(SeekBar seekBar) {
                        try
                        {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                                    // From Marshmallow on, the app must be granted write-settings
                                    // access by the user before Settings.System.putInt may change
                                    // brightness. Without it, this opens the grant screen and
                                    // applies nothing, so the user has to release the bar again
                                    // after granting.
                                    if (!Settings.System.canWrite(getApplicationContext())){
                                        Intent intentdd = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                        intentdd.setData(Uri.parse("package:" + getPackageName()));
                                        // NEW_TASK is added because the intent leaves the app for
                                        // the system settings screen.
                                        intentdd.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intentdd);
                                        Toast.makeText(BibleDetailActivity.this, "Enable App Permission to access the Mobile brightness", Toast.LENGTH_LONG).show();
                                    }else{
                                        changeBrightness();
                                    }
                                }else{
                                    changeBrightness();
                                }
                            }else{
                                changeBrightness();
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }

            }

                    // Calls inside this listener resolve to this copy, not the activity's method.
                    // It uses cResolver and window, which are assigned just above, so it must not
                    // run before them.
                    public void changeBrightness() {
                        Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
                        WindowManager.LayoutParams layoutpars = window.getAttributes();
                        // The system brightness scale runs 0 to 255, but the window wants 0.0 to
                        // 1.0, so the value is divided by 255 as a float. For example, 20 becomes
                        // about 0.078 and 255 becomes 1.0.
                        layoutpars.screenBrightness = brightness / (float)255;
                        window.setAttributes(layoutpars);

                        android.provider.Settings.System.putInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS,brightness);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar)
                    {
                    }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress,
                                              boolean fromUser)
                {
                    // keep a minimum brightness so the screen never goes dark
                    if (progress <= 20) {
                        brightness = 20;
                    } else {
                        brightness = (int) progress;
                    }
                }
            });

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
//////////////FOR DAY,NIGHT,DEFAULT////////////////////
        btnDefaultMode = (ImageButton) findViewById(R.id.btn_default);
        btnDayMode = (ImageButton) findViewById(R.id.btn_day);
        btnNightMode = (ImageButton) findViewById(R.id.btn_night);
            btn_defaulttxts=(ImageButton)this.findViewById(R.id.btn_defaulttxts);

            boolean isNightModeOn = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("daynight",false);
            Nighttglbtn = (ToggleButton)findViewById(R.id.Nighttglbtn);
            // As with the switch, the saved state is set before the listener, so opening the panel
            // does not rewrite the colour preferences.
            Nighttglbtn.setChecked(isNightModeOn);
            Nighttglbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked)
                    {
                        BibleDetailActivity.this.Night();
                    }
                    else
                    {
                        BibleDetailActivity.this.Day();
                    }
                    try
                    {
                        if(MiddlewareInterface.Font_color == 1){
                            viewPager.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));
                            secondLayout.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));
                            ImageView buttonsettings = (ImageView)findViewById(R.id.setting_btn);
                            buttonsettings.setBackgroundColor(Color.BLACK);
                        }else if(MiddlewareInterface.Font_color == 0){
                            viewPager.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.white));
                            secondLayout.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.white));

                            RelativeLayout pre=(RelativeLayout)findViewById(R.id.relchap);
                            RelativeLayout next=(RelativeLayout)findViewById(R.id.relver);

                            ImageView buttonsettings = (ImageView)findViewById(R.id.setting_btn);
                            buttonsettings.setBackgroundColor(Color.parseColor("#d2e6ff"));

                            pre.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.roundedcornerblue));
                            next.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.roundedcornerblue));
                        }

                        int currentnightdna=viewPager.getCurrentItem();
                        viewPager.setAdapter(viewpagerAdapter);
                        viewPager.setCurrentItem(currentnightdna);
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });

            btn_defaulttxts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RotateAnimation rotate = new RotateAnimation(
                            0, 180,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    rotate.setDuration(400);
                    rotate.setFillAfter(true);
                    rotate.setInterpolator(new LinearInterpolator());
                    btn_defaulttxts.startAnimation(rotate);
                    RefreshAds();
                    valueChange = 11;
                    // Resets to 16 everywhere at once: the bar, the preview text, the stored
                    // preference and the pager, so they cannot disagree.
                    int lIntTempFontSize = 16;
                    fontbar.setProgress(16);
                    fontsizetext.setText("16");
                    fontsizetext.setTextSize(16);
                    AMI.setFontsize(BibleDetailActivity.this, lIntTempFontSize, counter);
                    font_txt.setText(""+ lIntTempFontSize) ;
                    onResume();
                    SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this);
                    SharedPreferences.Editor editor = preference.edit();
                    editor.putInt("fontsize", lIntTempFontSize);
                    editor.commit();

                    if(viewPager!=null)
                    {
                        int currentpos=viewPager.getCurrentItem();
                        viewPager.setAdapter(viewpagerAdapter);
                        viewPager.setCurrentItem(currentpos);
                    }

                }
            });


            // Highlights the mode button that matches the colour stored in Font_color. Any other
            // value leaves none selected.
            if (MiddlewareInterface.Font_color== 0)
                btnDayMode.setSelected(true);
            else if (MiddlewareInterface.Font_color == 1)
                btnNightMode.setSelected(true);
            else if (MiddlewareInterface.Font_color == 2)
                btnDefaultMode.setSelected(true);

            btnDayMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Day();
                }
            });
            btnNightMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Night();
                }
            });
            btnDefaultMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Default();
                }
            });


            tick_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try
                    {
                        // Restores the reading controls that showsettings disabled and turns the
                        // tick icon back to its closed angle.
                        inflatedsettingslayout.setVisibility(View.GONE);
                        inflatedsettingslayout.startAnimation(animHide);

                        isplays=true;
                        mspinnerverse.setEnabled(true);
                        spim.setEnabled(true);
                        listview.setEnabled(true);
                        txt_title.setEnabled(true);
                        next_rlayout.setEnabled(true);
                        prev_rlayout.setEnabled(true);
                        btnsettings.setEnabled(true);
                        RotateAnimation rotate = new RotateAnimation(
                                0, 180,
                                Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f);
                        rotate.setDuration(200);
                        rotate.setFillAfter(true);
                        rotate.setInterpolator(new LinearInterpolator());

                        tick_img.startAnimation(rotate);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                }
            });

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Relies on cResolver and window, which are assigned only in showsettings; calling this
     * earlier fails on null. It writes the system setting and also sets the brightness of this
     * window so the change shows at once.
     */
    private void changeBrightness() {
        Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
        WindowManager.LayoutParams layoutpars = window.getAttributes();
        layoutpars.screenBrightness = brightness / (float)255;
        window.setAttributes(layoutpars);

        android.provider.Settings.System.putInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS,brightness);
    }

    private void OnCancel(int paramInt) {
        try {
            int lIntFontSize = MiddlewareInterface.lIntFontSize;
            // Sizes under 12 are not saved or applied, but the pager is still rebuilt below.
            if (paramInt >= 12) {
                AMI.setFontsize(BibleDetailActivity.this, paramInt, counter);
                onResume();
                SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this);
                SharedPreferences.Editor editor = preference.edit();
                editor.putInt("fontsize", paramInt);
                editor.commit();
                font_txt.setText(paramInt + "");
            }

            if(viewPager!=null)
            {
                int currentpos=viewPager.getCurrentItem();
                viewPager.setAdapter(viewpagerAdapter);
                viewPager.setCurrentItem(currentpos);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    private void OnOk() {
        try
        {
            int lIntFontSize = MiddlewareInterface.lIntFontSize;
            int lIntTempFontSize = lIntFontSize + 2;
            // OnOk raises the size by 2 only while the result stays within the bar's max of 30.
            // From 28 it becomes 30; from 29 the 31 is refused and the size stays 29.
            if (lIntTempFontSize <= 30) {
                AMI.setFontsize(BibleDetailActivity.this, lIntTempFontSize, counter);
                onResume();
                SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this);
                SharedPreferences.Editor editor = preference.edit();
                editor.putInt("fontsize", lIntTempFontSize);
                editor.commit();
                font_txt.setText(lIntTempFontSize + "");
            }

            if(viewPager!=null)
            {
                int currentpos=viewPager.getCurrentItem();
                viewPager.setAdapter(viewpagerAdapter);
                viewPager.setCurrentItem(currentpos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Stores colour 0 and clears "daynight" together, so the switch and the toggle read as day
     * next time. commit writes the change before onResume runs.
     */
    private void Day() {
        try {
            RefreshAds();
            AMI.setFontColor(BibleDetailActivity.this, 0);
            SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this);
            SharedPreferences.Editor editor = preference.edit();
            editor.putInt("fontcolor", 0);
            editor.putBoolean("daynight",false);
            editor.commit();
            onResume();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stores colour 1 and sets "daynight", the pair the switch and the toggle read when the panel
     * opens.
     */
    private void Night() {
        try {
            RefreshAds();
            AMI.setFontColor(BibleDetailActivity.this, 1);
            SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this);
            SharedPreferences.Editor editor = preference.edit();
            editor.putInt("fontcolor", 1);
            editor.putBoolean("daynight",true);
            editor.commit();
            onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Stores colour 2 and marks only the default button as selected. Unlike Day and Night, it
     * leaves the "daynight" flag as it was.
     */
    private void Default() {
        try {
            RefreshAds();
            if (btnDefaultMode.isSelected()) {
            } else {
                btnDefaultMode.setSelected(true);
                btnDayMode.setSelected(false);
                btnNightMode.setSelected(false);
            }
            AMI.setFontColor(BibleDetailActivity.this, 2);
            onResume();
            SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this);
            SharedPreferences.Editor editor = preference.edit();
            editor.putInt("fontcolor", 2);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
