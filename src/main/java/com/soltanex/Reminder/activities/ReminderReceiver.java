/*
 * Loads the verse for the current day of the year and posts it as a notification. The title gives
 * the book name, chapter and verse number. The notification uses a fixed id, so a newer reminder
 * replaces an older one. If reading the verse throws, nothing is posted. From API 26 the channel
 * is created on each delivery, and creating an existing channel again is allowed.
 */
package com.soltanex.Reminder.activities;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.text.Html;

import androidx.core.app.NotificationCompat;

import com.soltanex.activity.HomePageActivity;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.nltbible.R;

import java.util.Calendar;

/**
 * The daily reminder alarm of MainActivity: posts today's verse; a tap starts HomePageActivity
 * with "local" = true and the verse as short "book", "chapter", "version", which opens it in the
 * reader.
 */
public class ReminderReceiver extends BroadcastReceiver {

    static final String CHANNEL_ID = "daily_reminder";
    /**
     * Used both as the notification id and as the PendingIntent request code.
     */
    static final int NOTIFICATION_ID = 7201;

    @Override
    public void onReceive(Context context, Intent intent) {
        short book, chapter, version;
        CharSequence text;
        try {
            DataBaseHelper db = new DataBaseHelper(context);
            // Day of year runs from 1 to 366. The cursor is read immediately without moving, so
            // getVerseOfDay must return it already on a row.
            Cursor verse = db.getVerseOfDay(Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
            book = verse.getShort(verse.getColumnIndex("Book"));
            chapter = verse.getShort(verse.getColumnIndex("Chapter"));
            version = verse.getShort(verse.getColumnIndex("Version"));
            // The "TB" column holds HTML, which fromHtml turns into styled text for the
            // notification body.
            text = Html.fromHtml(verse.getString(verse.getColumnIndex("TB")));
            verse.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.reminder_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = new Intent(context, HomePageActivity.class);
        open.putExtra("local", true);
        // These are put as short extras, so the receiving activity must read them as shorts.
        open.putExtra("book", book);
        open.putExtra("chapter", chapter);
        open.putExtra("version", version);
        // NEW_TASK is needed to start an activity from a receiver context; CLEAR_TASK starts
        // HomePageActivity in a fresh task.
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Book ids are 1-based indexes into R.array.Book; book 1, chapter 3, version 16 gives
        // "<first book name> 3:16".
        String reference = context.getResources().getStringArray(R.array.Book)[book - 1] + " " + chapter + ":" + version;
        // Auto-cancel removes the notification once it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.icon)
                .setContentTitle(context.getString(R.string.reminder_notify_title) + ": " + reference)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
