/*
 * Shows the about-us screen. onCreate inflates the support layout, styles its text, and fills in
 * the app name, version, website link, support blurb and disclaimer. It also wires buttons that
 * rate the app, list other apps, send email or share text, and ask the calling activity to start
 * an ad-free purchase. A banner ad goes into linear_ad through MiddlewareInterface, whose static
 * fields also supply the typeface, provider choice and ad-free state. makeTextViewResizable and
 * addClickablePartTextViewResizable call each other to toggle the support text between three lines
 * with View More and the full text with View Less.
 */
package com.soltanex.activity;

import static com.soltanex.middleware.MiddlewareInterface.bAdFree;
import static com.soltanex.middleware.MiddlewareInterface.bannerType;
import static com.soltanex.middleware.MiddlewareInterface.googleBannerAd;
import static com.soltanex.middleware.MiddlewareInterface.serviceProvider;
import static com.soltanex.middleware.MiddlewareInterface.tf_MyriadPro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.middleware.MiddlewareInterface;
import com.soltanex.nltbible.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AboutusActivity extends Activity {

	/**
	 * Read from the launching intent's flag extra. It stays 0 when the intent has no extras,
	 * because the exception is caught, and is -1 when the extras lack the key; the value 11 opens
	 * the screen scrolled to the bottom.
	 */
	int lIntflag;
	Context mContext;
	IMBanner bannerAdView;
	AdView adviews;
	public ImageView btnRate,btnmail, btnfacebook, btnother,btnBuy,btnRestore;
	public TextView btndeveloper,supportText,disclaimerText,adfree2Txt;

	ArrayList<List<String>> arrayListad;
	/**
	 * Container for the banner ad; the ad helpers and AdBannerListener show or hide it.
	 */
	LinearLayout linearad = null;

	com.facebook.ads.AdView fbBannerAd;
	NativeExpressAdView adview;
	List<String> getListAds;

	Animation share_show, share_hide;
	View inflated_share;
	MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
	ScrollView scroll;
	/**
	 * Only onStop touches this here, dismissing and clearing it when set.
	 */
	ProgressDialog progressinapp;
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.support);
		// Any exception during setup is printed and ends setup, so views after the failing step
		// stay unwired.
		try{
			mContext = this;


			linearad = (LinearLayout) findViewById(R.id.linear_ad);
			TextView txtTitle = (TextView) findViewById(R.id.ml_title1);
			txtTitle.setTypeface(tf_MyriadPro, Typeface.BOLD);

			txtTitle.setText("About us");

			btnRate = (ImageView) findViewById(R.id.rateimg);
			btnmail = (ImageView) findViewById(R.id.refer2img);
			btnfacebook = (ImageView) findViewById(R.id.share2img);
			btnother = (ImageView) findViewById(R.id.other2img);
			btndeveloper = (TextView) findViewById(R.id.cmpy_mail);
			supportText = (TextView) findViewById(R.id.supporttxt);
			disclaimerText = (TextView) findViewById(R.id.disclaimerText);
			btnBuy = (ImageView) findViewById(R.id.adfree2img);
			adfree2Txt=(TextView)findViewById(R.id.adfree2Txt);
			adfree2Txt.setTypeface(MiddlewareInterface.tf_MyriadPro);
			btnRestore=(ImageView)findViewById(R.id.restore2img);
			
			TextView referTxt=(TextView)findViewById(R.id.refer2Txt);
			TextView restoreTxt=(TextView)findViewById(R.id.restore2Txt);
			TextView otherTxt=(TextView)findViewById(R.id.other2Txt);
			TextView shareTxt=(TextView)findViewById(R.id.share2Txt);
			TextView rateTxt=(TextView)findViewById(R.id.rate2Txt);
			TextView developerTxt=(TextView)findViewById(R.id.developer);
			referTxt.setTypeface(MiddlewareInterface.tf_MyriadPro);
			restoreTxt.setTypeface(MiddlewareInterface.tf_MyriadPro);
			otherTxt.setTypeface(MiddlewareInterface.tf_MyriadPro);
			shareTxt.setTypeface(MiddlewareInterface.tf_MyriadPro);
			rateTxt.setTypeface(MiddlewareInterface.tf_MyriadPro);
			developerTxt.setTypeface(tf_MyriadPro,Typeface.BOLD);

			scroll=(ScrollView)findViewById(R.id.myscroller);

			ImageView tvmenu=(ImageView)findViewById(R.id.menuicon);
			// Tapping the menu icon jumps to the bottom of the scroll view.
			tvmenu.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (scroll != null) {
						scroll.fullScroll(ScrollView.FOCUS_DOWN);
					}
				}
			});

			share_show = AnimationUtils.loadAnimation(this, R.anim.popup_open);
			share_hide = AnimationUtils.loadAnimation(this, R.anim.popup_close);

			TextView appnameTxt=(TextView)findViewById(R.id.appnameTxt);
			appnameTxt.setTypeface(tf_MyriadPro,Typeface.BOLD);

			TextView versionTxt=(TextView)findViewById(R.id.versionTxt);
			versionTxt.setTypeface(tf_MyriadPro);
			// Html.fromHtml with a mode flag exists from Android N; older releases use the
			// one-argument form.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				appnameTxt.setText(Html.fromHtml("NLT<b>Bible</b>", Html.FROM_HTML_MODE_LEGACY));
			}else{
				appnameTxt.setText(Html.fromHtml("NLT<b>Bible</b>"));

			}
			// The version text is fixed at 2.0, matching the suffix added to email subjects and
			// the share title.
			versionTxt.setText("Version " + "2.0");

			try {
				// getExtras() on an intent without extras throws here; the catch keeps lIntflag at
				// its default.
				lIntflag = getIntent().getExtras().getInt("flag", -1);

			} catch (Exception e) {
				e.printStackTrace();
			}

			if (lIntflag == 11) {

				// Posting defers the scroll until after layout, when scroll.getBottom() has its
				// real value.
				scroll.post(new Runnable() {
					@Override
					public void run() {
						scroll.scrollTo(0, scroll.getBottom());

					}
				});

			}


			TextView mywebtext=(TextView)findViewById(R.id.cmpy_web);
			mywebtext.setTypeface(tf_MyriadPro);
			mywebtext.setText(Html.fromHtml("<a href=\"http://www.appmaker.example/\">www.appmaker.example</a> "));
			mywebtext.setClickable(true);
			// Linkify and LinkMovementMethod make the link tappable; stripUnderlines then runs on
			// the resulting Spannable text.
			Linkify.addLinks(mywebtext, Linkify.ALL);
			mywebtext.setMovementMethod(LinkMovementMethod.getInstance());
			stripUnderlines(mywebtext);


			TextView cmpy_mail=(TextView)findViewById(R.id.cmpy_mail);
			cmpy_mail.setTypeface(tf_MyriadPro);
			cmpy_mail.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					String[] email = new String[] { "" };


					// ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps. The
					// recipient array holds one empty address, so the user fills it in.
					Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
							Uri.parse("mailto:"));
					emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
							email);
					emailIntent
							.putExtra(
									android.content.Intent.EXTRA_SUBJECT,
									getResources().getString(
											R.string.app_name)
											+ " 2.0");
					emailIntent.putExtra(
							android.content.Intent.EXTRA_TEXT,
							Html.fromHtml(""));
					startActivity(Intent.createChooser(
							emailIntent,
							getResources().getString(R.string.app_name)));
				}
			});

/////////////////////////////BANNER  ADS
			try {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				// The value "1" picks the Google banner, and any other value goes to showFbAd. A
				// null serviceProvider throws here and is caught, leaving no banner.
				if(serviceProvider.equalsIgnoreCase("1"))
				{
					MiddlewareInterface.showGoogleAd(AboutusActivity.this, linearad,googleBannerAd,bannerType );
				}
				else
				{
					MiddlewareInterface.showFbAd(AboutusActivity.this, linearad,MiddlewareInterface.fbBannerAd,bannerType );
				}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}


			// Users who already have the ad-free state do not see the buy button or its label.
			if(bAdFree)
			{
				btnBuy.setVisibility(View.GONE);
				adfree2Txt.setVisibility(View.GONE);
			}


			btnBuy.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						// No purchase happens here: the screen returns RESULT_OK to the activity
						// that started it for a result and closes, leaving the purchase to that
						// caller.
						Intent btnBuy1 = new Intent();
						setResult(RESULT_OK, btnBuy1);
						finish();

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			final Resources res = getResources();

			final ImageView BtnBack = (ImageView) findViewById(R.id.forum_backimg);
			ImageView forum_logo = (ImageView) findViewById(R.id.forum_dashboard);


			// Both the back arrow and the dashboard logo go through onBackPressed, so they also
			// get the interstitial check.
			BtnBack.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});

			forum_logo.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});

			// The support string resource is a format string. Its five placeholders receive a line
			// break, then opening and closing tags for a large bold heading and for a bold span,
			// and fromHtml turns the result into styled text.
			final String read_more=  String.format(
					res.getString(R.string.support),
					"<br/>",
					"<big><b><font color=\"#804000\">",
					"</font></b></big>",
					"<b><font color=\"#004300\">",
					"</font></b>");
			supportText.setText(Html.fromHtml(read_more));
			supportText.setTypeface(MiddlewareInterface.tf_MyriadPro);
			// Collapses the support text to three lines with a View More link once it has been
			// laid out.
			makeTextViewResizable(supportText, 3, "View More", true);

			disclaimerText.setText(Html.fromHtml("Disclaimer: The content available in the new “Play Quiz Game” is provided by Qureka (<a href=\"https://www.qureka.com/\">https://www.qureka.com</a>). Any queries or complaints shall be directed to Qureka."));
			disclaimerText.setTypeface(MiddlewareInterface.tf_MyriadPro);
			disclaimerText.setClickable(true);
			Linkify.addLinks(disclaimerText, Linkify.ALL);
			disclaimerText.setMovementMethod(LinkMovementMethod.getInstance());
			stripUnderlines(disclaimerText);

			btnRate.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// The market: URI opens the store app. Because the activity is started from
					// the application context, FLAG_ACTIVITY_NEW_TASK is required.
					Uri uri = Uri
							.parse("market://details?id=com.soltanex.nltbible");
					Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
					goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getApplicationContext().startActivity(goToMarket);
				}
			});
			btnother.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Uri uri = Uri
							.parse("market://search?q=pub:SOLTANEX");
					Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
					goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getApplicationContext().startActivity(goToMarket);

				}
			});
			btnmail.setOnClickListener(new OnClickListener() {

				@SuppressWarnings("deprecation")
				@Override
				public void onClick(View v) {
					String[] email = new String[] { "" };
					// The referral body joins three string resources with HTML line breaks;
					// fromHtml below turns it into styled text for the email body.
					String mailstr = getString(R.string.facebooktxt1) + "<br/><br/>"+getString(R.string.facebooktxt2)+ "<br/>"+getString(R.string.facebooktxt3);
					Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
							Uri.parse("mailto:"));
					emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
							email);
					emailIntent
							.putExtra(
									android.content.Intent.EXTRA_SUBJECT,
									getResources().getString(
											R.string.app_name)
											+ " 2.0");
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						emailIntent.putExtra(
								android.content.Intent.EXTRA_TEXT,
								Html.fromHtml(mailstr, Html.FROM_HTML_MODE_LEGACY));
					} else {
						emailIntent.putExtra(
								android.content.Intent.EXTRA_TEXT,
								Html.fromHtml(mailstr));
					}
					startActivity(Intent.createChooser(
							emailIntent,
							getResources().getString(R.string.app_name) + " "
					));
				}
			});

			btnfacebook.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent sharingIntent = new Intent();
					// Share targets receive plain text, so the listed markup is stripped, each
					// <br/> becomes a newline and each tilde becomes a space.
					String shareBody = ( getString(R.string.facebooktxt1)+ "<br/>"+"<br/>"+getString(R.string.facebooktxt2)+ "<br/>"+getString(R.string.facebooktxt3)).replace('~', ' ')
							.replace("<font><strong><small>", "").replace("</small></strong></font>", "").replace("<br/>", "\n").replace("<b/>", "");
					sharingIntent
							.setAction(android.content.Intent.ACTION_SEND);
					sharingIntent.putExtra(
							android.content.Intent.EXTRA_TEXT, shareBody);
					sharingIntent.setType("text/plain");
					startActivity(Intent.createChooser(
							sharingIntent,
							"Share Application "+getResources().getString(R.string.app_name)+ " 2.0"));

				}
			});

			btndeveloper.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					String[] email = new String[] { "support@appmaker.example" };
					String myModelName = Build.MODEL;
					String myVersionName = Build.VERSION.RELEASE;

					String msg = "I am using "
							+ getResources().getString(R.string.app_name)
							+ " 2.0 on an "
							+ myModelName + " running android version "
							+ myVersionName + "<br><br><br>";

					Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
							Uri.parse("mailto:"));
					emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
							email);
					emailIntent
							.putExtra(
									android.content.Intent.EXTRA_SUBJECT,
									"Feedback"
											+ ":"
											+ getResources().getString(
											R.string.app_name)
											+ " 2.0");
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						emailIntent.putExtra(
								android.content.Intent.EXTRA_TEXT,
								Html.fromHtml(msg, Html.FROM_HTML_MODE_LEGACY));
					}else{
						emailIntent.putExtra(
								android.content.Intent.EXTRA_TEXT,
								Html.fromHtml(msg));
					}
					startActivity(Intent.createChooser(
							emailIntent,
							getResources().getString(R.string.app_name) + " "
					));

				}
			});

		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

	}

////////////////////// REMOVE UNDERLINE FROM LINKS
	private void stripUnderlines(TextView textView) {
		// The cast relies on Linkify.addLinks having given the TextView Spannable text. Each
		// URLSpan is swapped for a URLSpanNoUnderline over the same range and URL, so links stay
		// clickable but are drawn without an underline.
		Spannable s = (Spannable) textView.getText();
		URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
		for (URLSpan span : spans) {
			int start = s.getSpanStart(span);
			int end = s.getSpanEnd(span);
			s.removeSpan(span);
			span = new URLSpanNoUnderline(span.getURL());
			s.setSpan(span, start, end, 0);
		}
		textView.setText(s);
	}

	/**
	 * Keeps URLSpan's click handling, and the link colour set by super.updateDrawState, then turns
	 * the underline off.
	 */
	private class URLSpanNoUnderline extends URLSpan {
		public URLSpanNoUnderline(String url) {
			super(url);
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			ds.setUnderlineText(false);
		}
	}

	/////// SHOW MORE / SHOW LESS TOGGLE FOR LONG TEXT
	public void makeTextViewResizable(final TextView tv, final int maxLine, final String expandText, final boolean viewMore) {

		try {
			// The tag keeps the full text from the first call. Later calls come after truncation,
			// find the tag set and leave it, so the click handler can always restore the whole
			// text.
			if (tv.getTag() == null) {
				tv.setTag(tv.getText());
			}
			ViewTreeObserver vto = tv.getViewTreeObserver();
			// Truncation needs the text's line layout, so it runs in a global layout listener. The
			// listener removes itself first, so the setText calls below do not trigger it again.
			vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

				@SuppressWarnings("deprecation")
				@SuppressLint("NewApi")
				@Override
				public void onGlobalLayout() {

					ViewTreeObserver obs = tv.getViewTreeObserver();
					obs.removeGlobalOnLayoutListener(this);
					// With maxLine 0 the text is cut after the first line, in the same way as the
					// branch below.
					if (maxLine == 0) {
						int lineEndIndex = tv.getLayout().getLineEnd(0);
						String text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;
						tv.setText(text);
						tv.setMovementMethod(LinkMovementMethod.getInstance());
						// The cut string is wrapped as plain text, keeping its line breaks, and
						// the clickable span is added to it.
						tv.setText(
								addClickablePartTextViewResizable(new SpannableString(tv.getText()), tv, maxLine, expandText,
										viewMore), TextView.BufferType.SPANNABLE);
					} else if (maxLine > 0 && tv.getLineCount() >= maxLine) {
						// Example: with maxLine 3 and "View More" (9 characters), and line three
						// ending at index 120, characters 0 to 111 are kept and " View More" is
						// appended. The link thus replaces the tail of the third line.
						int lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
						String text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;
						tv.setText(text);
						tv.setMovementMethod(LinkMovementMethod.getInstance());
						// The movement method is set before the clickable span is added, so taps
						// on the span reach its onClick.
						tv.setText(
								addClickablePartTextViewResizable(new SpannableString(tv.getText()), tv, maxLine, expandText,
										viewMore), TextView.BufferType.SPANNABLE);
					} else {
						// A negative maxLine, or text with fewer lines than maxLine, keeps every
						// line and appends the link, as in the View Less state.
						int lineEndIndex = tv.getLayout().getLineEnd(tv.getLayout().getLineCount() - 1);
						String text = tv.getText().subSequence(0, lineEndIndex) + " " + expandText;
						tv.setText(text);
						tv.setMovementMethod(LinkMovementMethod.getInstance());
						tv.setText(
								addClickablePartTextViewResizable(new SpannableString(tv.getText()), tv, lineEndIndex, expandText,
										viewMore), TextView.BufferType.SPANNABLE);
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private SpannableStringBuilder addClickablePartTextViewResizable(final Spanned strSpanned, final TextView tv, final int maxLine, final String spanableText, final boolean viewMore) {
		SpannableStringBuilder ssb = null;
		try{
			String str = strSpanned.toString();
			ssb = new SpannableStringBuilder(strSpanned);

			// Only the first occurrence of the link text, found by indexOf, gets the span. When
			// the text is absent, the builder is returned without a span.
			if (str.contains(spanableText)) {


				ssb.setSpan(new ClickableSpan() {

					@Override
					public void onClick(View widget) {
						// View More restores the full text from the tag and re-runs with maxLine
						// -1 and View Less. View Less restores it and collapses back to three
						// lines with View More. Each re-run registers a fresh one-shot layout
						// listener.
						if (viewMore) {
							tv.setLayoutParams(tv.getLayoutParams());
							tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
							tv.invalidate();
							makeTextViewResizable(tv, -1, "View Less", false);
						} else {
							tv.setLayoutParams(tv.getLayoutParams());
							tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
							tv.invalidate();
							makeTextViewResizable(tv, 3, "View More", true);
						}

					}
				}, str.indexOf(spanableText), str.indexOf(spanableText) + spanableText.length(), 0);

			}
		}catch (Exception e){
			e.printStackTrace();
		}

		// Null only if building the SpannableStringBuilder itself threw.
		return ssb;

	}

	@Override
	public void onDestroy() {
		try {
			super.onDestroy();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStop() {
		try {
			super.onStop();
			// The progress dialog is dismissed when the screen stops and the reference is dropped,
			// so a later onStop does nothing.
			if (progressinapp != null) {

				progressinapp.dismiss();
				progressinapp = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult (int requestCode,
									 int resultCode,
									 Intent data){

		// Results are only logged here.
		Log.i("onActivityResult",  "onActivityResult("+requestCode+","+resultCode+","+data);

	}

	@Override
	public void onBackPressed() {
		try {
			// The interstitial is shown only when it is loaded and the app is in the foreground.
			// The back press then proceeds whether or not the ad was shown.
			if (MiddlewareInterface.googleInterstitialAdView != null) {
				if (MiddlewareInterface.googleInterstitialAdView.isLoaded() && !MiddlewareInterface.isBackgroundRunning(getApplicationContext())) {
					MiddlewareInterface.googleInterstitialAdView.show();
				}
				super.onBackPressed();
			}else{
				super.onBackPressed();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Banner callbacks for IMBanner. The ad area is shown when a banner loads or opens its screen,
	 * and hidden when a request fails, the user interacts, the screen is dismissed or the user
	 * leaves the app.
	 */
	class AdBannerListener implements IMBannerListener {

		@Override
		public void onBannerInteraction(IMBanner banner, Map<String, String> params) {
			if (linearad != null) {
				linearad.setVisibility(View.GONE);
			}

		}

		@Override
		public void onBannerRequestFailed(IMBanner banner, IMErrorCode errorCode) {
			if (linearad != null) {
				linearad.setVisibility(View.GONE);
			}

		}

		@Override
		public void onBannerRequestSucceeded(IMBanner banner) {
			if (linearad != null) {
				linearad.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onDismissBannerScreen(IMBanner banner) {
			if (linearad != null) {
				linearad.setVisibility(View.GONE);
			}

		}

		@Override
		public void onLeaveApplication(IMBanner banner) {
			if (linearad != null) {
				linearad.setVisibility(View.GONE);
			}

		}

		@Override
		public void onShowBannerScreen(IMBanner banner) {
			if (linearad != null) {
				linearad.setVisibility(View.VISIBLE);
			}

		}

	}

}
