package com.soltanex.activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.soltanex.middleware.MiddlewareInterface;

/**
 * Home screen activity that dispatches menu taps by position to feature screens. It switches to a
 * shifted position layout when the quiz entry is enabled.
 */
public class HomePageActivity extends AppCompatActivity {

    /**
     * Made visible before the Reading plan opens after its delay.
     */
    private ProgressBar progressBar;

    /**
     * The verse-of-the-day text and its book reference, hidden together after any handled menu
     * action.
     */
    TextView verseofday_txt, verseofday_txt_book;

    /**
     * Used by showQurekaQuiz to log quiz selections.
     */
    FirebaseAnalytics firebaseAnalytics;

    
    /**
     * Handles a tap on a home menu entry by its position. This mapping must match the order of the
     * entries that produce these positions. quizImp uses a different mapping and is used whenever
     * quizEnable equals "1". Positions outside 0 to 23 only refresh ads. Any exception in the
     * branches, including one from a null quizEnable, is printed and swallowed, so a failed action
     * leaves the screen unchanged.
     */
    private void showActivity(int position)
    {
        // Runs before the try block, so an exception from the ad refresh reaches the caller and no
        // menu action runs.
        RefreshAds();
        try {
            // The comparison ignores case, and "1" is the only value that switches to the quiz
            // layout.
            if(MiddlewareInterface.quizEnable.equalsIgnoreCase("1")){
                quizImp(position);
                
            }else {
                // Positions 0 and 1 open the same list view; position 2 passes 1 instead.
                if (position == 0) {
                    callListView(0);
                    // Every branch ends with this hide step. Only verseofday_txt is checked, so
                    // the book line is hidden only when the verse text was visible. When both
                    // views are already gone the step does nothing.
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (position == 1) {
                    callListView(0);
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (position == 2) {
                    callListView(1);
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (position == 3) {
                    // Continue reading
                    callContinue();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (position == 4) {
                    // Reading plan
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    // ReadingPlan is deferred 500 ms through a Handler bound to the calling
                    // thread's looper. The progress bar made visible above can therefore be drawn
                    // before the work starts, and the verse views below are hidden before
                    // ReadingPlan runs. Nothing in this class hides the progress bar again.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // This runs after showActivity has returned, so its outer catch no
                            // longer applies; a failure here is only logged at debug level.
                            try {
                                // This code will always run on the UI thread,therefore is safe to modify UI elements.
                                ReadingPlan();
                            } catch (Exception e) {
                                Log.d("execeptio", e.toString());
                            }
                        }
                    }, 500);
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }

                } else if (position == 5) {
                    // Prayer
                    Praises();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }

                } else if (position == 6) {
                    // Audio Bible
                    Audioplay();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (position == 7) {
                    playList();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }

                } else if (position == 8) {
                    quiz();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }

                } else if (position == 9) {
                    // Reminder
                    Reminder();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (position == 10) {
                    verseOftheHistory();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }

                } else if (position == 11) {
                    // Live chat
                    chatCall();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (position == 12) {
                    // The forum and website entries check connectivity first and show a long toast
                    // instead when offline. callForum takes 1 here and 3 at position 22.
                    if (MiddlewareInterface.isOnline(getApplicationContext()) == false)
                    {
                        Toast.makeText(getApplicationContext(), "No internet connection Available...", Toast.LENGTH_LONG).show();
                    } else {
                        callForum(1);
                    }
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }

                } else if (position == 13) {
                    showSearch();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (position == 14) {
                    searchwords();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (position == 15) {
                    // Notes
                    showNotes();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (position == 16) {
                    // Bookmarks
                    showBookmark();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (position == 17) {
                    // Highlights
                    showHighlight();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }

                } else if (position == 18) {
                    // Dictionary
                    showDictionary();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (position == 19) {
                    // Personal settings
                    showSettings();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }

                } else if (position == 20) {
                    showSupport();
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }

                } else if (position == 21) {
                    // Open our website
                    if (!MiddlewareInterface.isOnline(getApplicationContext()))
                    {
                        Toast.makeText(getApplicationContext(),"No internet connection Available...",Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        // If no installed app handles the VIEW intent for this URL, startActivity
                        // throws ActivityNotFoundException. The outer catch swallows it without
                        // telling the user.
                        startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(MiddlewareInterface.ourwebsite)));
                    }

                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }

                } else if (position == 22) {
                    if (MiddlewareInterface.isOnline(getApplicationContext()) == false)
                    {
                        Toast.makeText(getApplicationContext(), "No internet connection Available...", Toast.LENGTH_LONG).show();
                    } else {
                        callForum(3);
                    }
                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                } else if (position == 23) {
                    // This is the last entry in the non-quiz layout; higher positions fall through
                    // with no action.
                    callInApp();

                    if (verseofday_txt.getVisibility() == View.VISIBLE) {
                        verseofday_txt.setVisibility(View.GONE);
                        verseofday_txt_book.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Routes a menu position when the quiz entry is enabled. With placement "top" the quiz sits at
     * 3 and every later entry moves down one, so Continue reading is 4, Reading plan is 5 and
     * In-app is 24. With "bottom", positions 0 to 22 match showActivity and the quiz takes 23. Any
     * other placement value does nothing. Exceptions are not caught here; showActivity's catch
     * handles them when called through it.
     */
    public void quizImp(int position) {

        // "top" and "bottom" are both matched ignoring case.
        if (MiddlewareInterface.quizPlacement.equalsIgnoreCase("top")) {


            if (position == 0) {
                callListView(0);
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }

            } else if (position == 1) {
                callListView(0);
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 2) {
                callListView(1);
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 3) {
                // Qureka quiz
                showQurekaQuiz(position);
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 4) {
                // Continue reading
                callContinue();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 5) {
                // Reading plan
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                // This is the same deferred Reading plan step as in showActivity, at position 5
                // because the quiz entry comes before it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // This code will always run on the UI thread,therefore is safe to modify UI elements.
                            ReadingPlan();
                        } catch (Exception e) {
                            Log.d("execeptio", e.toString());
                        }
                    }
                }, 500);
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }

            } else if (position == 6) {
                // Prayer
                Praises();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 7) {
                // Audio Bible
                Audioplay();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 8) {
                playList();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }

            } else if (position == 9) {
                quiz();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }

            } else if (position == 10) {
                // Reminder
                Reminder();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 11) {
                verseOftheHistory();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }

            } else if (position == 12) {
                // Live chat
                chatCall();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 13) {
                if (MiddlewareInterface.isOnline(getApplicationContext()) == false)
                {
                    Toast.makeText(getApplicationContext(), "No internet connection Available...", Toast.LENGTH_LONG).show();
                } else {
                    callForum(1);
                }
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }

            } else if (position == 14) {
                showSearch();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 15) {
                searchwords();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 16) {
                // Notes
                showNotes();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 17) {
                // Bookmarks
                showBookmark();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 18) {
                // Highlights
                showHighlight();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }

            } else if (position == 19) {
                // Dictionary
                showDictionary();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 20) {
                // Personal settings
                showSettings();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }

            } else if (position == 21) {
               
                showSupport();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }

            } else if (position == 22) {
                // Open our website
                if (!MiddlewareInterface.isOnline(getApplicationContext()))
                {
                    Toast.makeText(getApplicationContext(),"No internet connection Available...",Toast.LENGTH_LONG).show();
                }
                else
                {
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(MiddlewareInterface.ourwebsite)));
                }

                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }


            } else if (position == 23) {
                if (MiddlewareInterface.isOnline(getApplicationContext()) == false)
                {
                    Toast.makeText(getApplicationContext(), "No internet connection Available...", Toast.LENGTH_LONG).show();
                } else {
                    callForum(3);
                }
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 24) {
                // In-app purchase is position 24 in both quiz layouts, one past its place in
                // showActivity.
                callInApp();

                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            }
        } else if (MiddlewareInterface.quizPlacement.equalsIgnoreCase("bottom")) {

            // This layout matches showActivity for positions 0 to 22, with the quiz entry appended
            // at 23 and the in-app entry moved to 24.
            if (position == 0) {
                callListView(0);
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }

            } else if (position == 1) {
                callListView(0);
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 2) {
                callListView(1);
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 3) {
                // Continue reading
                callContinue();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 4) {
                // Reading plan
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // This code will always run on the UI thread,therefore is safe to modify UI elements.
                            ReadingPlan();
                        } catch (Exception e) {
                            Log.d("execeptio", e.toString());
                        }
                    }
                }, 500);
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }

            } else if (position == 5) {
                // Prayer
                Praises();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 6) {
                // Audio Bible
                Audioplay();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 7) {
                playList();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }

            } else if (position == 8) {
                quiz();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }

            } else if (position == 9) {
                // Reminder
                Reminder();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 10) {
                verseOftheHistory();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }

            } else if (position == 11) {
                // Live chat
                chatCall();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 12) {
                if (MiddlewareInterface.isOnline(getApplicationContext()) == false)
                {
                    Toast.makeText(getApplicationContext(), "No internet connection Available...", Toast.LENGTH_LONG).show();
                } else {
                    callForum(1);
                }
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }

            } else if (position == 13) {
                showSearch();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 14) {
                searchwords();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 15) {
                // Notes
                showNotes();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 16) {
                // Bookmarks
                showBookmark();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 17) {
                // Highlights
                showHighlight();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }

            } else if (position == 18) {
                // Dictionary
                showDictionary();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 19) {
                // Personal settings
                showSettings();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }

            } else if (position == 20) {
                showSupport();
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }

            } else if (position == 21) {
               
                // Open our website
                if (!MiddlewareInterface.isOnline(getApplicationContext()))
                {
                    Toast.makeText(getApplicationContext(),"No internet connection Available...",Toast.LENGTH_LONG).show();
                }
                else
                {
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(MiddlewareInterface.ourwebsite)));
                }

                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }


            } else if (position == 22) {
                if (MiddlewareInterface.isOnline(getApplicationContext()) == false)
                {
                    Toast.makeText(getApplicationContext(), "No internet connection Available...", Toast.LENGTH_LONG).show();
                } else {
                    callForum(3);
                }
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 23) {
                // Qureka quiz
                showQurekaQuiz(position);
                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            } else if (position == 24) {
               
                callInApp();

                if (verseofday_txt.getVisibility() == View.VISIBLE) {
                    verseofday_txt.setVisibility(View.GONE);
                    verseofday_txt_book.setVisibility(View.GONE);
                }
            }
        }

    }



 
    /**
     * Opens MiddlewareInterface.quizURL in a Custom Tab with a green toolbar, then logs a
     * SELECT_CONTENT analytics event. The event's ITEM_ID is the menu position as text, for
     * example "3" under top placement and "23" under bottom. If launching throws, the event is not
     * logged and the error is only printed.
     */
    public void showQurekaQuiz(int position) {
        try {

            // When Chrome is installed the tab is pinned to it with setPackage; otherwise the
            // intent names no package and the system picks a handler.
            if (isAppInstalled("com.android.chrome",getApplicationContext())) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(Color.parseColor("#66bb6a"));
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setPackage("com.android.chrome");
                // FLAG_ACTIVITY_NEW_TASK is required because launchUrl is given the application
                // context rather than this activity. Starting an activity from a non-activity
                // context needs a new task. setFlags replaces any flags already on the intent
                // rather than adding to them.
                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(MiddlewareInterface.quizURL));
            } else {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(Color.parseColor("#66bb6a"));
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                customTabsIntent.launchUrl(getApplicationContext(), Uri.parse(MiddlewareInterface.quizURL));
            }

            Bundle bundle = new Bundle();
            // The int position is turned into its decimal string because these Bundle params are
            // stored as strings.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, position + "");
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Qureka Quiz");
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Qureka Quiz");
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Qureka Quiz");
            // firebaseAnalytics must be assigned before a quiz tap. If the field is null this call
            // throws, and the catch below swallows it after the tab has already opened.
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
    }

    /**
     * Checks for the package with the given context's PackageManager.
     */
    public boolean isAppInstalled(String packageName,Context context) {
        return isPackageInstalled(packageName, context.getPackageManager());
    }

    /**
     * getPackageInfo with flags 0 is used only as an existence probe, and NameNotFoundException
     * maps to false. Any other exception propagates to the caller.
     */
    public boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


}
