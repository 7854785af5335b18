/*
 * Lets the user switch a daily reminder on or off and pick its time, saving both in the default
 * preferences. After each change it calls the static schedule. schedule first cancels any existing
 * ReminderReceiver alarm. Only when the reminder is on does it set a repeating daily wake-up alarm
 * at the stored time. Being static and taking just a Context, schedule can be called without this
 * screen.
 */
package com.soltanex.Reminder.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TimePicker;

import com.soltanex.nltbible.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Daily reminder: an on/off switch and a time, kept in the default prefs "reminder_on" (boolean)
 * and "reminder_time" ("HH:mm"). While on, a daily alarm wakes ReminderReceiver, which posts
 * today's verse.
 */
public class MainActivity extends Activity {

    SharedPreferences prefs;
    Button timeBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        Switch onSwitch = (Switch) findViewById(R.id.reminder_switch);
        timeBtn = (Button) findViewById(R.id.reminder_time_btn);
        // The controls start from the stored values. The defaults, off and "07:00", are the same
        // ones schedule uses.
        onSwitch.setChecked(prefs.getBoolean("reminder_on", false));
        timeBtn.setText(prefs.getString("reminder_time", "07:00"));

        onSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // apply() writes to disk in the background but updates the in-memory preferences
                // at once, so the schedule call below already reads the new value.
                prefs.edit().putBoolean("reminder_on", isChecked).apply();
                // POST_NOTIFICATIONS is a runtime permission from API 33. It is requested only
                // when switching on, and the alarm is scheduled without waiting for the answer.
                if (isChecked && Build.VERSION.SDK_INT >= 33) {
                    requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
                }
                schedule(MainActivity.this);
            }
        });
        timeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored "HH:mm" is split back into hour and minute to preset the picker;
                // "07:00" opens at 7 and 0.
                String[] time = prefs.getString("reminder_time", "07:00").split(":");
                // The final true argument makes the picker use 24-hour mode, matching the stored
                // format.
                new TimePickerDialog(MainActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Locale.US keeps ASCII digits and zero padding, so the value parses back
                        // with Integer.parseInt; hour 9 and minute 5 become "09:05".
                        String time = String.format(Locale.US, "%02d:%02d", hourOfDay, minute);
                        prefs.edit().putString("reminder_time", time).apply();
                        timeBtn.setText(time);
                        schedule(MainActivity.this);
                    }
                }, Integer.parseInt(time[0]), Integer.parseInt(time[1]), true).show();
            }
        });
    }

    /** Cancels the alarm, then, when the reminder is on, repeats it daily from the next such time. */
    static void schedule(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The context, request code 0 and target class are the same on every call, so this
        // PendingIntent matches earlier ones and cancel removes the earlier alarm. FLAG_IMMUTABLE
        // is required for PendingIntents on API 31 and later.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, ReminderReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.cancel(pendingIntent);
        // Switching off ends here, right after the cancel.
        if (!prefs.getBoolean("reminder_on", false)) return;

        String[] time = prefs.getString("reminder_time", "07:00").split(":");
        Calendar when = Calendar.getInstance();
        when.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
        when.set(Calendar.MINUTE, Integer.parseInt(time[1]));
        when.set(Calendar.SECOND, 0);
        when.set(Calendar.MILLISECOND, 0);
        // A time at or before now is moved to the next day, so the first alarm is in the future.
        // For example, at 08:00 with "07:00" stored, it first fires tomorrow at 07:00.
        if (when.getTimeInMillis() <= System.currentTimeMillis()) {
            when.add(Calendar.DAY_OF_YEAR, 1);
        }
        // setRepeating is inexact from API 19, so the system may deliver the alarm later than the
        // set time.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, when.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
