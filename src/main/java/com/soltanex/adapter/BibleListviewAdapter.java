/*
 * Feeds a RecyclerView with one row per entry of the tnames array, showing the name and a
 * "Chapters N" line taken from chapter_no at the same position. Entries named "Ad" (any case)
 * become ad slots instead, filled through the MiddlewareInterface showGoogleAd or showFbAd helper
 * when ads are not disabled and the device is online. Tapping a row parses the number before the
 * first "." in its displayed name, turns it into a book index and testament flag on BibleListView,
 * and asks the hosting BibleListView to show that book, so the context passed in must be that
 * activity.
 */
package com.soltanex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.soltanex.activity.BibleListView;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;

public class BibleListviewAdapter extends
        RecyclerView.Adapter<BibleListviewAdapter.ViewHolder> {
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();

    private final Context context;
    private final String[] names;
    private final String[] enames;
    private String[] chapter_no;

    /**
     * tnames fixes the item count and chapter_no must be at least as long, or binding that row
     * throws and is caught.
     */
    public BibleListviewAdapter(Context context, int book, String[] names,
                                String[] tnames, int chapter, String[] chapter_no) {
        this.names = names;
        this.enames = tnames;
        this.context = context;
        this.chapter_no = chapter_no;
    }
    private static final String ADMOB_APP_ID = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";

    /**
     * The second argument is the view type, which equals the adapter position because
     * getItemViewType returns it; MobileAds.initialize runs again for every holder created.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        MobileAds.initialize(context, ADMOB_APP_ID);
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.trowlayout, viewGroup, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        try {


            // equalsIgnoreCase makes the match case-insensitive; an unknown style falls back to
            // MyriadPro like "defaultfont", and a null fontstyle throws into the catch below
            // before any text is set.
            if (MiddlewareInterface.fontstyle.equalsIgnoreCase("defaultfont")) {
                viewHolder.tt.setTypeface(MiddlewareInterface.tf_MyriadPro);
                viewHolder.chapter_num_tv
                        .setTypeface(MiddlewareInterface.tf_MyriadPro);
            } else if (MiddlewareInterface.fontstyle.equalsIgnoreCase("Playfair")) {
                viewHolder.tt
                        .setTypeface(MiddlewareInterface.PlayfairDisplay_Regular);
                viewHolder.chapter_num_tv
                        .setTypeface(MiddlewareInterface.PlayfairDisplay_Regular);
            } else if (MiddlewareInterface.fontstyle.equalsIgnoreCase("Lobster")) {
                viewHolder.tt.setTypeface(MiddlewareInterface.Lobster);
                viewHolder.chapter_num_tv
                        .setTypeface(MiddlewareInterface.Lobster);
            } else if (MiddlewareInterface.fontstyle.equalsIgnoreCase("robotosans")) {
                viewHolder.tt.setTypeface(MiddlewareInterface.RobotoSlab);
                viewHolder.chapter_num_tv
                        .setTypeface(MiddlewareInterface.RobotoSlab);
            } else if (MiddlewareInterface.fontstyle.equalsIgnoreCase("gentium")) {
                viewHolder.tt.setTypeface(MiddlewareInterface.GenBasR);
                viewHolder.chapter_num_tv
                        .setTypeface(MiddlewareInterface.GenBasR);
            } else {
                viewHolder.tt.setTypeface(MiddlewareInterface.tf_MyriadPro);
                viewHolder.chapter_num_tv
                        .setTypeface(MiddlewareInterface.tf_MyriadPro);
            }
            // The chapter line keeps #a5b0be in both cases; only the name switches between white
            // and black.
            if (MiddlewareInterface.Font_color == 1) {
                viewHolder.tt.setTextColor(Color.parseColor("#FFFFFF"));
                viewHolder.chapter_num_tv.setTextColor(Color.parseColor("#a5b0be"));
            } else {
                viewHolder.tt.setTextColor(Color.parseColor("#000000"));
                viewHolder.chapter_num_tv.setTextColor(Color.parseColor("#a5b0be"));
            }
            // A regular row hides the ad container and shows the content layout.
            if (!(enames[position].equalsIgnoreCase("Ad"))) {

                viewHolder.linear_ad.setVisibility(View.GONE);
                viewHolder.layout.setVisibility(View.VISIBLE);
            } else {
                // For an ad row the content layout stays hidden; linear_ad is hidden before being
                // handed to the provider helper, and it remains hidden when bAdFree is set, the
                // device is offline, or serviceProvider is neither "1" nor "2".
                viewHolder.layout.setVisibility(View.GONE);

                if (!MiddlewareInterface.bAdFree) {

                    viewHolder.layout.setVisibility(View.GONE);
                    if (MiddlewareInterface.isOnline(context)) {
                        if (MiddlewareInterface.serviceProvider
                                .equalsIgnoreCase("1")) {
                            viewHolder.linear_ad.setVisibility(View.GONE);
                            viewHolder.layout.setVisibility(View.GONE);
                            MiddlewareInterface.showGoogleAd(context,
                                    viewHolder.linear_ad,
                                    MiddlewareInterface.googleBannerAd,
                                    MiddlewareInterface.listAdType);
                        } else if (MiddlewareInterface.serviceProvider
                                .equalsIgnoreCase("2")) {

                            viewHolder.linear_ad.setVisibility(View.GONE);
                            viewHolder.layout.setVisibility(View.GONE);
                            MiddlewareInterface.showFbAd(context,
                                    viewHolder.linear_ad,
                                    MiddlewareInterface.fbBannerAd,
                                    MiddlewareInterface.listAdType);
                        } else {
                            viewHolder.linear_ad.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.linear_ad.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.linear_ad.setVisibility(View.GONE);
                }


            }


            // These run for ad rows too, so chapter_no needs an entry even at "Ad" positions.
            viewHolder.chapter_num_tv.setText("Chapters" + " " + chapter_no[position]);
            viewHolder.tt.setText(enames[position]);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return enames.length;
    }

    /**
     * One view type per position means a recycled holder is only reused for the same position, so
     * ad and book rows never share a holder.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tt;
        LinearLayout layout;
        LinearLayout linear_ad;
        ImageView bluebtn_list;
        TextView chapter_num_tv;

        public ViewHolder(View convertView) {
            super(convertView);
            try {


                tt = convertView.findViewById(R.id.txtenglish_t);
                layout = (LinearLayout) convertView.findViewById(R.id.layout);
                linear_ad = (LinearLayout) convertView.findViewById(R.id.linear_ad);
                bluebtn_list = (ImageView) convertView
                        .findViewById(R.id.bluebtn_list);
                chapter_num_tv = convertView.findViewById(R.id.chapter_list);
                // Attached once per holder; it reads tt's text at click time, so it follows
                // whichever row the holder is currently bound to.
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {


                            // Example: text "41.Name" gives slice[0] "41" and lMainBook 40, which
                            // is not below 40, so it becomes 1 with lIntflag 1; "40.Name" gives 39
                            // with lIntflag 0. Text without a leading integer throws
                            // NumberFormatException, which is caught, so no book opens.
                            String[] slice = tt.getText().toString().split("\\.");

                            int lMainBook = Integer
                                    .parseInt(slice[0]) - 1;
                            if (lMainBook < 40) {
                                BibleListView.lIntflag = 0;

                            } else {
                                lMainBook = lMainBook - 39;

                                BibleListView.lIntflag = 1;

                            }
                            ((BibleListView) context).ShowBook(lMainBook);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
