package com.soltanex.activity;

import android.graphics.Typeface;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;
import java.util.ArrayList;

public class BibleDetailActivity extends AppCompatActivity implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener {

    /**
     * Static, so the last font picked is shared by every instance of this activity.
     */
    static Typeface selectedFont;
    public int e;

    /**
     * Adapter for the verse list of this screen; verse numbers and texts come from two parallel
     * lists.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<BibleDetailActivity.RecyclerViewAdapter.ViewHolder> {
        ArrayList<String> verseValue = new ArrayList<>();
        ArrayList<String> allVerse;
        ArrayList<String> versenumbers;

        public class ViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout badapterlayout;
            ImageView bookmarkimg;
            RelativeLayout layout;
            LinearLayout linear_ad;
            TextView txttitle;

            public ViewHolder(View view) {
                super(view);
            }
        }

        @Override
        public BibleDetailActivity.RecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup recyclerViewHolder, int i) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View inflate = LayoutInflater.from(recyclerViewHolder.getContext()).inflate(R.layout.verselayout, recyclerViewHolder, false);
            BibleDetailActivity.RecyclerViewAdapter.ViewHolder viewHolder = new BibleDetailActivity.RecyclerViewAdapter.ViewHolder(inflate);
            int i2;
            try {
                viewHolder.badapterlayout = inflate.findViewById(R.id.badapterlayout);
                viewHolder.txttitle = inflate.findViewById(R.id.Versetxt);
                viewHolder.bookmarkimg = inflate.findViewById(R.id.bookmarkimg);
                viewHolder.linear_ad = inflate.findViewById(R.id.linear_ad);
                viewHolder.layout = inflate.findViewById(R.id.layout);

                // Apply the user's chosen font and remember it for the rest of the screen
                if (MiddlewareInterface.fontstyle.equalsIgnoreCase("defaultfont")) {
                    viewHolder.txttitle.setTypeface(MiddlewareInterface.tf_MyriadPro);
                    selectedFont = MiddlewareInterface.tf_MyriadPro;
                } else if (MiddlewareInterface.fontstyle.equalsIgnoreCase("Playfair")) {
                    viewHolder.txttitle.setTypeface(MiddlewareInterface.PlayfairDisplay_Regular);
                    selectedFont = MiddlewareInterface.PlayfairDisplay_Regular;
                } else if (MiddlewareInterface.fontstyle.equalsIgnoreCase("Lobster")) {
                    viewHolder.txttitle.setTypeface(MiddlewareInterface.Lobster);
                    selectedFont = MiddlewareInterface.Lobster;
                } else if (MiddlewareInterface.fontstyle.equalsIgnoreCase("robotosans")) {
                    viewHolder.txttitle.setTypeface(MiddlewareInterface.RobotoSlab);
                    selectedFont = MiddlewareInterface.RobotoSlab;
                } else if (MiddlewareInterface.fontstyle.equalsIgnoreCase("gentium")) {
                    viewHolder.txttitle.setTypeface(MiddlewareInterface.GenBasR);
                    selectedFont = MiddlewareInterface.GenBasR;
                } else {
                    viewHolder.txttitle.setTypeface(MiddlewareInterface.tf_MyriadPro);
                    selectedFont = MiddlewareInterface.tf_MyriadPro;
                }

                // Pair each verse number with its text as "number~text"
                for (i2 = 0; i2 < allVerse.size(); i2++) {
                    verseValue.add(versenumbers.get(i2) + "~" + allVerse.get(i2));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return viewHolder;
        }
    }
}
