package com.soltanex.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.soltanex.nltbible.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shows "text" (after its 2-character prefix) on a coloured card with its reference "book" "chap":"verse"; Share draws the card into a PNG in the cache folder and sends it.
 */
public class DefaultImageShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_image_share);
        Bundle extras = getIntent().getExtras();
        String text = extras.getString("text", "");
        // Senders put two characters before the text ("00", or the start of the verse line).
        text = text.length() > 2 ? text.substring(2) : "";
        // The reader's text carries <br>/<b> tags, the others plain line breaks.
        String shown = Html.fromHtml(text.replace("\n", "<br>")).toString().trim();
        ((TextView) findViewById(R.id.share_text)).setText(shown);

        // The reference line, unless the text already holds it (the reader and word search put it in).
        TextView reference = (TextView) findViewById(R.id.share_reference);
        int book = extras.getInt("book", 0);
        String ref = book > 0 ? getResources().getStringArray(R.array.Book)[book - 1] + " "
                + extras.getInt("chap") + ":" + extras.getInt("verse") : "";
        if (book > 0 && !shown.contains(ref)) {
            reference.setText(ref);
        } else {
            reference.setVisibility(View.GONE);
        }

        final View card = findViewById(R.id.share_card);
        findViewById(R.id.share_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Bitmap bitmap = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
                    card.draw(new Canvas(bitmap));
                    File file = new File(getCacheDir(), "verse.png");
                    FileOutputStream out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                    Uri uri = FileProvider.getUriForFile(DefaultImageShareActivity.this,
                            "com.soltanex.nltbible.fileprovider", file);
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/png");
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(share, "Share image"));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(DefaultImageShareActivity.this, "Could not share the image", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
