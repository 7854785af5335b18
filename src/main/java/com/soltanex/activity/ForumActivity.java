/*
 * Shows one web page in a WebView, with JavaScript on, after checking for a connection.
 * "flag_forum" picks both the title and the URL.
 */
package com.soltanex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;

/**
 * Web page screen of the home menu: "flag_forum" 1 opens the forum, 3 the nearby-church search
 * for the last stored location.
 */
public class ForumActivity extends Activity {

    WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum);
        TextView title = (TextView) findViewById(R.id.forum_title);
        webView = (WebView) findViewById(R.id.forum_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links loading inside this WebView instead of
        // handing them to a browser.
        webView.setWebViewClient(new WebViewClient());

        // Without a connection the screen closes before any URL is loaded; the return stops the
        // rest of onCreate on the finishing activity.
        if (!MiddlewareInterface.isOnline(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), "No internet connection Available...", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // Any value other than 3, including a missing extra, loads the forum.
        int flag = getIntent().getIntExtra("flag_forum", 1);
        if (flag == 3) {
            title.setText("Nearby Church");
            MiddlewareInterface.SharedPreferenceUtility pref = MiddlewareInterface.SharedPreferenceUtility.getInstance(this);
            // nearbyChurchUrl is a format string filled with latitude, then longitude, read under
            // the keys "Latitude" and "Lagtitude", which must match the keys the location was
            // stored under.
            webView.loadUrl(String.format(MiddlewareInterface.nearbyChurchUrl, pref.getString("Latitude"), pref.getString("Lagtitude")));
        } else {
            title.setText("Forum");
            webView.loadUrl(MiddlewareInterface.strForumUrl);
        }
    }
}
