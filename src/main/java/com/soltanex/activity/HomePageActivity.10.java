package com.soltanex.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;
import java.util.Random;

public class HomePageActivity extends AppCompatActivity  {
    Context context;
    public static String name = "bible";

    public class GridImageAdapter extends BaseAdapter {
        private Context context;
        private final int[] ImageId;
        private final String[] name;
        private final String[] DescValues;

        /**
         * getCount uses the length of prgmName, so that array sets how many tiles appear.
         */
        public GridImageAdapter(Context context, String[] DescValues, int[] prgmImageId, String[] prgmName) {
            this.context = context;
            this.DescValues = DescValues;
            this.ImageId = prgmImageId;
            this.name = prgmName;
        }

        @Override
        public View getView(int position, View child, ViewGroup parent) {

            LayoutInflater layoutInflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            child = new View(context);
            child = layoutInflator.inflate(R.layout.grid_newitem, null);
            RelativeLayout relativeLayout = (RelativeLayout) child.findViewById(R.id.widget30);
            ImageView img_lock = (ImageView) child.findViewById(R.id.grid_item_image);
            ImageView img_new = (ImageView) child.findViewById(R.id.new_img);
            RelativeLayout viewflipper_layout = (RelativeLayout) child.findViewById(R.id.viewflipper_layout);
            RelativeLayout gridlayout = (RelativeLayout) child.findViewById(R.id.gridLayout);
            ImageView viewflip_img_1 = (ImageView) child.findViewById(R.id.viewfliper_item_image1);
            ImageView viewflip_img_2 = (ImageView) child.findViewById(R.id.viewfliper_item_image2);
 Random rand = new Random();

            // Only the value "1", in any case, turns the quiz on. Placement "top" puts it at
            // position 3, "bottom" at 23, and any other value at 0.
            if (MiddlewareInterface.quizEnable.equalsIgnoreCase("1")) {
                // Grid position where the quiz tile is shown
                int Quiz_pos;
                if (MiddlewareInterface.quizPlacement.equalsIgnoreCase("top")) {
                    Quiz_pos = 3;
                } else if (MiddlewareInterface.quizPlacement.equalsIgnoreCase("bottom")) {
                    Quiz_pos = 23;
                } else {
                    Quiz_pos = 0;
                }

                // The quiz tile takes the place of the regular tile at Quiz_pos, so ImageId at
                // that position is not shown while the quiz is enabled.
                if (position == Quiz_pos) {
                    viewflipper_layout.setVisibility(View.VISIBLE);
                    gridlayout.setVisibility(View.GONE);
                    // One random index from 0 to 2 selects from both arrays, so the two faces are
                    // always chosen as a pair; each array needs exactly three entries.
                    int random = rand.nextInt(3);
                    int quiz_front[] = {R.drawable.quiz_back_blue, R.drawable.quiz_back_purple, R.drawable.quiz_back_red};
                    int quiz_back[] = {R.drawable.quiz_front_red, R.drawable.quiz_front_blue, R.drawable.quiz_front_purple};
                    viewflip_img_1.setImageResource(quiz_front[random]);
                    viewflip_img_2.setImageResource(quiz_back[random]);
                } else {
                    viewflipper_layout.setVisibility(View.GONE);
                    gridlayout.setVisibility(View.VISIBLE);
                    // Listed positions get the green rounded background; any exception while
                    // setting it is ignored and the tile keeps its layout default.
                    if (position == 1 || position == 3 || position == 4 || position == 5 || position == 7 || position == 10 || position == 13 || position == 16 || position == 19 || position == 22) {
                        try {
                            relativeLayout.setBackgroundResource(R.drawable.round_corner_grn);
                            img_lock.setBackgroundResource(R.drawable.round_corner_grn);
                        } catch (Exception e) {
                        }
                    }
                    // Positions 4 to 11, 17 and 18 show the "new" badge; all others hide it.
                    if (position == 4 || position == 5 || position == 6 || position == 7 || position == 8 || position == 9 || position == 10 || position == 11 || position == 17 || position == 18) {
                        img_new.setVisibility(View.VISIBLE);
                    } else {
                        img_new.setVisibility(View.GONE);
                    }
                    // ImageId is indexed by the same position as name, so it must hold at least as
                    // many entries as name; a shorter array throws at the last positions.
                    img_lock.setImageBitmap(loadResizedBitmap(getResources(), ImageId[position], 100, 100, false));
                    img_lock.setImageResource(ImageId[position]);

                }

            } else {
                // These position lists repeat the ones in the quiz branch; change both together,
                // or tiles will look different when the quiz setting flips.
                if (position == 1 || position == 3 || position == 4 || position == 5 || position == 7 || position == 10 || position == 13 || position == 16 || position == 19 || position == 22) {
                    try {
                        relativeLayout.setBackgroundResource(R.drawable.round_corner_grn);
                        img_lock.setBackgroundResource(R.drawable.round_corner_grn);
                    } catch (Exception e) {
                    }
                }
                if (position == 4 || position == 5 || position == 6 || position == 7 || position == 8 || position == 9 || position == 10 || position == 11 || position == 17 || position == 18) {
                    img_new.setVisibility(View.VISIBLE);
                } else {
                    img_new.setVisibility(View.GONE);
                }
                img_lock.setImageBitmap(loadResizedBitmap(getResources(), ImageId[position], 100, 100, false));
                img_lock.setImageResource(ImageId[position]);
            }

            return child;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public int getCount() {
            return name.length;
        }
    }


    /**
     * Shows an indeterminate progress dialog while doInBackground runs and dismisses it in
     * onPostExecute; the result passed there is always null.
     */
    private class SearchTask extends AsyncTask<String, Void, String> {

        ProgressDialog prog;

        @Override
        protected void onPreExecute() {
            prog = new ProgressDialog(HomePageActivity.this);
            prog.setTitle("Please wait..");
            prog.setIndeterminate(true);
            // Back can close the dialog without stopping the task; onPostExecute still calls
            // dismiss.
            prog.setCancelable(true);
            prog.show();

        }

        @Override
        protected String doInBackground(String... arg0) {
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            if (prog != null) {
                prog.dismiss();
            }
        }
    }
}
