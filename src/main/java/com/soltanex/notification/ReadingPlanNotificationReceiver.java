/*
 * Checks two default shared preferences on each broadcast and does nothing unless both allow it.
 * When they do, it makes sure the channel exists and posts one notification that opens
 * HomePageActivity in a new task. Because it always notifies under the same fixed id, a new
 * reminder replaces the previous one instead of adding a second.
 */
package com.soltanex.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import com.soltanex.activity.HomePageActivity;
import com.soltanex.nltbible.R;

/**
 * Daily alarm of ReadingPlanDetails1: posts the reading-plan reminder while a plan is running
 * ("planstart") and reminders are on ("readingnotify", on by default). A tap opens the home page.
 */
public class ReadingPlanNotificationReceiver extends BroadcastReceiver {

    static final String CHANNEL_ID = "reading_plan";
    static final int NOTIFICATION_ID = 7001;

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Either preference can stop the reminder. A missing "readingnotify" counts as on and a
        // missing "planstart" counts as off, so nothing is posted until a plan has been started.
        if (!prefs.getBoolean("readingnotify", true) || !prefs.getBoolean("planstart", false))
            return;

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 a notification must name an existing channel, so the channel is created
        // before notifying. Creating a channel whose id already exists does not reset the user's
        // settings for it.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.plan_notify_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = new Intent(context, HomePageActivity.class);
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across reminders.
        // FLAG_IMMUTABLE is required for PendingIntents on newer API levels.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Auto-cancel removes the reminder from the shade once it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.icon)
                .setContentTitle(context.getString(R.string.plan_notify_title))
                .setContentText(context.getString(R.string.plan_notify_text))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
