/*
 * Collects a name and an e-mail address, checks them, and records a signed-in state in two stores.
 * The default shared preferences get the "login" and "_FBlogin" flags plus the name and e-mail.
 * MiddlewareInterface.SharedPreferenceUtility gets the e-mail under responseUserid. When
 * MiddlewareInterface.restoreClick is set, only the prompt text changes. ViewProfile reads the
 * same keys back.
 */
package com.soltanex.LoginAndBackup;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;

/**
 * Stands in for the app's sign-in services (Facebook / server accounts), which are not rebuilt:
 * the user signs in with a name and an e-mail address, and the e-mail address is the user id
 * sent with backup, restore and sign-out.
 */
public class LoginActivity extends Activity {

    /**
     * These keys are also read by ViewProfile, so renaming them loses values that were already
     * saved under the old names.
     */
    public static final String KEY_NAME = "login_name";
    public static final String KEY_EMAIL = "login_email";

    EditText nameEdit, emailEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        nameEdit = (EditText) findViewById(R.id.login_name);
        emailEdit = (EditText) findViewById(R.id.login_email);
        // restoreClick is a static flag set outside this class; here it only changes the wording
        // of the info text.
        if (MiddlewareInterface.restoreClick) {
            ((TextView) findViewById(R.id.login_info)).setText("Sign in to restore your backup.");
        }

        Button loginBtn = (Button) findViewById(R.id.login_button);
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are trimmed, so a name of only spaces counts as empty and fails the
                // first check.
                String name = nameEdit.getText().toString().trim();
                String email = emailEdit.getText().toString().trim();
                if (name.length() == 0) {
                    Toast.makeText(getApplicationContext(), "Please enter your name", Toast.LENGTH_SHORT).show();
                } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    Toast.makeText(getApplicationContext(), "Please enter a valid e-mail address", Toast.LENGTH_SHORT).show();
                } else {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    // commit() writes synchronously before finish(), so "login" is already true
                    // when the next screen reads it. "_FBlogin" is set to false in the same edit.
                    prefs.edit().putBoolean("login", true).putBoolean("_FBlogin", false)
                            .putString(KEY_NAME, name).putString(KEY_EMAIL, email).commit();
                    // The trimmed e-mail itself becomes the user id stored under responseUserid.
                    MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext())
                            .putString(MiddlewareInterface.responseUserid, email);
                    Toast.makeText(getApplicationContext(), "Signed in", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }
}
