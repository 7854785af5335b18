package com.soltanex.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.iab.DataWrappers;
import com.soltanex.iab.IapConnector;
import com.soltanex.iab.PurchaseServiceListener;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;
import com.soltanex.quiz.AnimateDrawable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class HomePageActivity extends AppCompatActivity  {

    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
    private SharedPreferences.Editor editor;
    private Cursor gcursor;
    Context context;
    private ProgressBar progressBar;
    LinearLayout linearad;
    static String[] MENU_DESC;
    String getBackupID = null;
    String getBookmarkBackup = null;
    String getBackupChapter = null;
    String getNotesBackup = null;
    String getBackupDate = null;
    String deviceType;
    String devideId = null;
    String OS = null;
    String strVersion= null;
    private DataBaseHelper db;
    TextView loginTV;
    String backupBookmark = null;
    String requestChapterBackup;
    String requestNotesbackup;
    TextView viewProfileTV;
    GridView gridView;
    private void getBookmark() {

        int size = 0;
        Cursor cursor_bookmark = null;
        backupBookmark=null;
        List<Cursor> cursor = null;
        try {
            cursor = db.getBookMarks();
            size = cursor.size();
        } catch (Exception e) {
            e.printStackTrace();
            size = 0;
        }
        try {
            ArrayList<String> bText = new ArrayList<String>();
            ArrayList<String> date = new ArrayList<String>();
            ArrayList<String> version = new ArrayList<String>();
            for (int b = 0; b < size; b++) {
                cursor_bookmark = cursor.get(b);
                try {
                    if (cursor_bookmark.moveToFirst()) {
                        do {
                            String getBTextVal= cursor_bookmark.getString(cursor_bookmark.getColumnIndex("TB"));
                            getBTextVal = getBTextVal.replace("<br>","");
                            bText.add(getBTextVal);
                            String getBVersion= cursor_bookmark.getString(cursor_bookmark.getColumnIndex("Version"));
                            getBVersion = getBVersion.replace("<br>","");
                            version.add(getBVersion);
                            String bbookmark="",bbk_chapter="",vbook_verse_version="";
                            bbookmark=String.valueOf(cursor_bookmark.getShort(cursor_bookmark.getColumnIndex("Book")));
                            bbk_chapter=String.valueOf(cursor_bookmark.getShort(cursor_bookmark.getColumnIndex("Chapter")));
                            vbook_verse_version=String.valueOf(cursor_bookmark.getShort(cursor_bookmark.getColumnIndex("Version")));
                            if (size == b + 1) {
                                backupBookmark = backupBookmark + bbookmark + ":" + bbk_chapter + ":" + vbook_verse_version;
                            } else {
                                backupBookmark = backupBookmark + bbookmark + ":" + bbk_chapter + ":" + vbook_verse_version + "^";
                            }
                            backupBookmark = backupBookmark.replace("null", "");
                        } while (cursor_bookmark.moveToNext());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Get Date
            Cursor cursor_date = db.getdate();
            if (cursor_date.moveToFirst()) {
                do {
                    String bbookmark = cursor_date.getString(cursor_date.getColumnIndex("Date"));
                    date.add(bbookmark);

                } while (cursor_date.moveToNext());
                }
            gcursor=cursor_bookmark;
        } catch (Exception e) {
            Log.d("SSSSS","111="+e.toString());
        }
    }

    private void restoreBookmark() {
        String[] multiple = null;
        try {
            multiple = getBookmarkBackup.split("^");
            List<String> book = new ArrayList<String>();
            for (int i = 0; i < multiple.length; i++) {
                try {
                    String tempData = multiple[i];
                    if (!tempData.equalsIgnoreCase(""))
                        book.add(tempData);
                } catch (Exception b) {
                    b.printStackTrace();
                }

            }

            int userArrLen = book.size();
            String[] usersArr = new String[userArrLen];
            for (int u = 0; u < book.size(); u++) {
                usersArr[u] = book.get(u);
            }

            for (int f = 0; f < usersArr.length; f++) {
                String strTempDupliacate = usersArr[f];
                if (!strTempDupliacate.equalsIgnoreCase("")) {

                    String[] strArrays = strTempDupliacate.split("\\^");
                    for (int g = 0; g < strArrays.length; g++) {
                        String strtem = strArrays[g];
                        if (!strtem.equalsIgnoreCase("")) {

                            String[] d = strtem.split(":");
                            int bookId = Integer.parseInt(d[0]);
                            int bookChapter = Integer.parseInt(d[1]);
                            int bookVersion = Integer.parseInt(d[2]);
                            db.setBookMark(bookId, bookChapter, bookVersion, 0);
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void restoreNotes() {
        String[] multiple = null;
        try {
            multiple = getNotesBackup.split("\\^");
            for (int i = 0; i < multiple.length; i++) {
                String[] book1 = multiple[i].split("~");
                String Bookid = book1[0];
                String nachorID = book1[1];

                int count = db.getNotestStatus(nachorID,Bookid);
                if(count==-1){
                    db.setResoreNotes(Bookid,nachorID);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void restoreChapter() {
        String[] multiple = null;
        try {
            multiple = getBackupChapter.split("\\^");
            for (int i = 0; i < multiple.length; i++) {
                String[] book = multiple[i].split("~");
                String chapterId = book[0];
                String bookId = book[1];

                int book_id = Integer.parseInt(chapterId);
                int chapter = Integer.parseInt(bookId);
                db.setChpaterBookmark(book_id,chapter, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public class postSignout extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            try {
                progressBar.setVisibility(View.VISIBLE);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        protected void onPostExecute(String response) {
            try {
                if(progressBar!=null){
                    progressBar.setVisibility(View.GONE);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }


        protected String doInBackground(String... urls) {
            String response = null;
            try {
                Map<String, String> params = new HashMap<>();
                String strUserId = MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).getString(MiddlewareInterface.responseUserid);
                params.put("userid",strUserId);
                params.put("devicetype",deviceType);
                params.put("deviceid",devideId);
                params.put("deviceos",OS);
                params.put("osversion",strVersion);
                try {

                    response = post(MiddlewareInterface.usersignout, params);
                } catch (IOException e) {
                    e.printStackTrace();
                    response = "";
                }
                Log.d("responseSignout",response);
                if(!response.equalsIgnoreCase("")){
                    SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(HomePageActivity.this);
                    SharedPreferences.Editor editor = sharedPreference.edit();
                    editor.putString("responseSignout", response);
                    editor.commit();
                    response = sharedPreference.getString("responseSignout", response);
                    JSONObject jsonObj = new JSONObject(response);
                    if(jsonObj.has("userid")) {
                        String userid = jsonObj.getString("userid");

                        MiddlewareInterface.SharedPreferenceUtility.getInstance(HomePageActivity.this).putString(MiddlewareInterface.responseUserid, userid);
                    }
                    if(jsonObj.has("status")){
                        int status = Integer.parseInt(jsonObj.getString("status"));
                        if(status ==1){

                            SharedPreferences sharedPreferences   = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                            sharedPreferences.edit().putBoolean("login",false).commit();
                            final Boolean isLogin = sharedPreferences.getBoolean("login", false);
                            runOnUiThread(new Runnable() {
                                public void run() {
                                   if(!isLogin){
                                       loginTV.setText("Login");
                                   }
                                   viewProfileTV.setVisibility(View.GONE) ;
                                }
                            });

                        }

                    }
                    if(jsonObj.has("info")){
                        final String info = jsonObj.getString("info");
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(getApplicationContext(), info,  Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                }

            } catch (Exception ex0) {
                ex0.printStackTrace();
            }

            return null;
        }

    }

    private class postRestoreValues extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }


        protected String doInBackground(String... urls) {
            String response = null;
            try {
                Map<String, String> params = new HashMap<>();
                String strUserId = MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).getString(MiddlewareInterface.responseUserid);
                params.put("userid",strUserId);
                params.put("devicetype",deviceType);
                params.put("deviceid",devideId);
                params.put("deviceos",OS);
                params.put("osversion",strVersion);

                try {

                    response = post(MiddlewareInterface.restorebackupdata, params);
                } catch (IOException e) {
                    e.printStackTrace();
                    response = "";
                }

                Log.d("responseRestore",response);
                if(!response.equalsIgnoreCase("")){
                    SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = sharedPreference.edit();
                    editor.putString("responseRestore", response);
                    editor.commit();
                    response = sharedPreference.getString("responseRestore", response);
                    JSONObject jsonObj = new JSONObject(response);
                    if(jsonObj.has("backupid")){
                        getBackupID = jsonObj.getString("backupid");
                    }
                    if(jsonObj.has("userid")) {
                        String userid = jsonObj.getString("userid");

                        MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putString(MiddlewareInterface.responseUserid, userid);
                    }
                    if(jsonObj.has("bookmarkdata")){
                        getBookmarkBackup = jsonObj.getString("bookmarkdata");
                    }
                    if(jsonObj.has("chapterdata")){
                        getBackupChapter = jsonObj.getString("chapterdata");
                    }

                    if(jsonObj.has("notesdata")){
                        getNotesBackup = jsonObj.getString("notesdata");
                    }
                    if(jsonObj.has("backupdate")){
                        getBackupDate = jsonObj.getString("backupdate");
                    }
                    if(jsonObj.has("status")){
                        Integer.parseInt(jsonObj.getString("status"));
                    }
                    if(jsonObj.has("info")){
                        final String info = jsonObj.getString("info");
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(getApplicationContext(), info,  Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                }

            } catch (Exception ex0) {
                ex0.printStackTrace();
            }

            return null;
        }
        @Override
        protected void onPostExecute(String response) {
            try {

                restoreBookmark();
                restoreNotes();
                restoreChapter();
                progressBar.setVisibility(View.GONE);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }
    private class postBookmarkBackup extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            try {
                progressBar.setVisibility(View.VISIBLE);
                getBookMarkAndNotes();
            }catch (Exception e){
                e.printStackTrace();
            }
        }


        protected String doInBackground(String... urls) {
            String response = null;
            try {

                Map<String, String> params = new HashMap<>();
                String strUserId = MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).getString(MiddlewareInterface.responseUserid);
                params.put("userid",strUserId);
                params.put("bookmarkdata",backupBookmark);
                params.put("chapterdata",requestChapterBackup);
                params.put("notesdata",requestNotesbackup);
                params.put("devicetype",deviceType);
                params.put("deviceid",devideId);
                params.put("deviceos",OS);
                params.put("osversion",strVersion);

                try {

                    response = post(MiddlewareInterface.userbackupdata, params);
                } catch (IOException e) {
                    e.printStackTrace();
                    response = "";
                }
                Log.d("responseUserbackup",response);
                if(!response.equalsIgnoreCase("")){
                    SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = sharedPreference.edit();
                    editor.putString("responseUserbackup", response);
                    editor.commit();
                    response =sharedPreference.getString("responseUserbackup", response);
                    JSONObject jsonObj   = new JSONObject(response);
                    if(jsonObj.has("userid")) {
                        String userid = jsonObj.getString("userid");
                        MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putString(MiddlewareInterface.responseUserid, userid);
                    }
                    if(jsonObj.has("status")){
                        Integer.parseInt(jsonObj.getString("status"));
                    }
                    if(jsonObj.has("info")){
                        final String info = jsonObj.getString("info");
                        runOnUiThread(new Runnable() {
                            public void run() {

                                Toast.makeText(getApplicationContext(), info,  Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                }

            } catch (Exception ex0) {
                ex0.printStackTrace();
            }

            return null;
        }
        @Override
        protected void onPostExecute(String response) {
            try {
                if(progressBar!=null) {
                    progressBar.setVisibility(View.GONE);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    List<String> consumablesList;
    List<String> nonConsumablesList;
    List<String> subsList;
    public  IapConnector iapConnector;
    private String strPurchaseToken;
    public void initPurchase() {

        iapConnector = new IapConnector(this, nonConsumablesList,consumablesList,subsList, "YOUR_BASE64_ENCODED_PUBLIC_KEY" , true);
        iapConnector.addPurchaseListener(new PurchaseServiceListener() {

            @Override
            public void onProductPurchased(DataWrappers.PurchaseInfo purchase) {

                if(purchase.getSku().equals("pro_001")){
                    itemOwned(purchase.getPurchaseToken());
                    iapConnector.getBillingService().purchaseAcknowledgement(purchase);
                }
            }

            @Override
            public void onProductRestored(DataWrappers.PurchaseInfo purchase) {
                if(purchase.getSku().equals("pro_001")) {
                    itemOwned(purchase.getPurchaseToken());
                    iapConnector.getBillingService().purchaseAcknowledgement(purchase);
                }
            }

            @Override
            public void onPricesUpdated(Map map) {

            }
        });
    }

public void purchaseItem(){
    iapConnector.purchase(this,"pro_001") ;
}







    public void itemOwned(String purchaseToken){

        try{
            MiddlewareInterface.bAdFree = true;
            linearad.setVisibility(View.GONE);
            strPurchaseToken = purchaseToken;
            SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = sharedPreference.edit();
            editor.putString(MiddlewareInterface.KEY_PURCHASE_TOKEN, strPurchaseToken);
            editor.putBoolean("adfree", true);

            editor.apply();
            // Show the paid menu grid, with the quiz entry where it is configured
            if(MiddlewareInterface.quizEnable.equalsIgnoreCase("1")){
                if(MiddlewareInterface.quizPlacement.equalsIgnoreCase("top")){
                    MENU_DESC = new String[MENU_ID_PAID_QUIZ_TOP.length];
                    GridImageAdapter adapter = new GridImageAdapter(this, MENU_DESC, MENU_ID_PAID_QUIZ_TOP, MENU_ID_NAME_PAID_QUIZ);
                    gridView.setAdapter(adapter);
                }else if(MiddlewareInterface.quizPlacement.equalsIgnoreCase("bottom")){
                    MENU_DESC = new String[MENU_ID_PAID_QUIZ_BOTTOM.length];
                    GridImageAdapter adapter = new GridImageAdapter(this, MENU_DESC, MENU_ID_PAID_QUIZ_BOTTOM, MENU_ID_NAME_PAID_QUIZ);
                    gridView.setAdapter(adapter);
                }

            }else{
                MENU_DESC = new String[MENU_ID_PAID.length];
                GridImageAdapter adapter = new GridImageAdapter(this, MENU_DESC, MENU_ID_PAID, MENU_ID_NAME_PAID);
                gridView.setAdapter(adapter);

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private class SnowFallView extends View {
        private int snow_flake_count = 1;
        private Drawable snow_flake;
        private final List<Drawable> drawables = new ArrayList<Drawable>();
        private int[][] coords;
        Drawable drawable;

        public SnowFallView(Context context) {
            super(context);
            setFocusable(true);
            setFocusableInTouchMode(true);
        }

        /**
         * Called when the view size changes; sets up the falling flakes.
         */
        @Override
        protected void onSizeChanged(int width, int height, int oldw, int oldh) {
            super.onSizeChanged(width, height, oldw, oldh);
            try {
                Random r = new Random();
                LinearInterpolator li = new LinearInterpolator();
                snow_flake_count = Math.max(width, height) / 10;
                coords = new int[snow_flake_count][];
                drawables.clear();
                for (int i = 0; i < snow_flake_count; i++) {

                    TranslateAnimation d = new TranslateAnimation(0, (float) ((height / 10)
                            - r.nextInt(height / 5)), 0, height + 30);
                    d.setDuration(height * 3 + r.nextInt(height * 3));
                    d.setRepeatCount(Animation.INFINITE);
                    d.initialize(10, 50, 10, 50);
                    d.setInterpolator(li);
                    coords[i] = new int[]{r.nextInt(width - 30), -30};

                    List<Drawable> drawableList = new ArrayList<>();

                    //add Drawable to java.util.list container
                    drawableList.add(getResources().getDrawable(R.drawable.star_la));
                    drawableList.add(getResources().getDrawable(R.drawable.star_s));
                    drawableList.add(getResources().getDrawable(R.drawable.star_l));
                    drawableList.add(getResources().getDrawable(R.drawable.star));
                    drawableList.add(getResources().getDrawable(R.drawable.star_lar));
                    //Now, select one item randomly

                    drawable = drawableList.get(new Random().nextInt((drawableList.size() - 1 - 0) + 1) + 0);

                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

                    drawables.add(new AnimateDrawable(drawable, d));

                    d.setStartOffset(r.nextInt(height * 20));
                    d.startNow();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        /**
         * Draws the Snow_Flakes to canvas.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            try {
                for (int i = 0; i < snow_flake_count; i++) {
                    Drawable dw = drawables.get(i);
                    canvas.save();
                    canvas.translate(coords[i][0], coords[i][1]);
                    dw.draw(canvas);
                    canvas.restore();
                }
                invalidate();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    private void consumePurchase(){

        try{
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(strPurchaseToken)
                            .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    Toast.makeText(getApplicationContext(), "consumeFinished", Toast.LENGTH_SHORT).show();
                }
            };

            iapConnector.consumePurchase(consumeParams, listener);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
