/*
 * Shows the sign-in state left by LoginActivity in one text view. The name and e-mail come from
 * the default preferences and the user id from MiddlewareInterface.SharedPreferenceUtility. When
 * the "login" flag is false or absent, it shows "Not signed in" instead.
 */
package com.soltanex.LoginAndBackup;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;

/**
 * Shows the signed-in name, e-mail and user id kept by LoginActivity.
 */
public class ViewProfile extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_profile);
        TextView profile = (TextView) findViewById(R.id.profile_text);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        if (prefs.getBoolean("login", false)) {
            // A missing name or e-mail shows as an empty string. The user id is read from a
            // separate store, so it shows whatever was last put under responseUserid there.
            profile.setText("Name: " + prefs.getString(LoginActivity.KEY_NAME, "")
                    + "\nE-mail: " + prefs.getString(LoginActivity.KEY_EMAIL, "")
                    + "\nUser id: " + MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext())
                    .getString(MiddlewareInterface.responseUserid));
        } else {
            profile.setText("Not signed in");
        }
    }
}
