/*
 * Shows a feedback form, checks the email and message the user typed, and posts them with the
 * device IMEI to a feedback URL. onCreate builds the screen and wires every button to onClick.
 * onClick validates the input and calls datasend, which posts the form and closes the screen on
 * success. onStart and onStop report the screen to Google Analytics through a second tracker,
 * which onCreate makes the default.
 */
package com.fenvonix.mypick.aboutus;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.fenvonix.mypick.NetworkHelper;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.URL;
import com.fenvonix.mypick.home.HomeMoreButtonClickActivity;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class FeedbActivity extends Activity implements View.OnClickListener

{
	private Button submit, cancel;
	private EditText name, email, message;
	TextView feedBack;
	private GoogleAnalytics mInstance;
	private Tracker mTracker;
	private Tracker mTracker2;
	private ImageView _iv_back, _iv_share;
	private String GOOGLE_SCREEN = "FEEDBACK";
	private TextView tv_strip_Title;
	/**
	 * Used for both the connect timeout and the read timeout, in milliseconds.
	 */
	private int SOCKET_TIMEOUT = 20000;

	String feedback_Text = "Thanks for taking time to give us a feedback. We may not get the chance to reply all the feedback emails but we review many of the ideas people send us and use them to improve myPick experience for everyone.";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView adds content, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);

		mInstance = GoogleAnalytics.getInstance(this);
		mTracker = mInstance.getDefaultTracker();
		// Registers a second tracker by ID and makes it the default, so the screen hits in onStart
		// and onStop go through it.
		mTracker2 = mInstance.getTracker("UA-XXXXXXXX-X");
		mInstance.setDefaultTracker(mTracker2);

		setContentView(R.layout.activity_feedback);

		// Must follow setContentView; before the layout is set, findViewById finds none of these
		// views.
		SetResIds();

		tv_strip_Title = ((TextView) findViewById(R.id.tv_strip_Title));
		tv_strip_Title.setTextSize(22);
		tv_strip_Title.setTextColor(getResources().getColor(R.color.White));
		tv_strip_Title.setTypeface(Typeface.DEFAULT_BOLD);
		// The title comes from the launching intent's "catName" extra; if that extra is absent,
		// the strip shows no text.
		tv_strip_Title.setText(getIntent().getStringExtra("catName"));

	}

	private void SetResIds() {

		Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Light.ttf");

		_iv_back = (ImageView) findViewById(R.id.iv_back);
		_iv_back.setOnClickListener(this);

		feedBack = ((TextView) findViewById(R.id.tv_feedtext));
		feedBack.setText(feedback_Text);
		_iv_share = (ImageView) findViewById(R.id.iv_share);
		_iv_share.setOnClickListener(this);

		submit = (Button) findViewById(R.id.submit_button);
		cancel = (Button) findViewById(R.id.cancle_button);

		submit.setOnClickListener(this);
		cancel.setOnClickListener(this);

		name = (EditText) findViewById(R.id.name_edittxt);
		email = (EditText) findViewById(R.id.email_edittxt);
		name = (EditText) findViewById(R.id.name_edittxt);
		message = (EditText) findViewById(R.id.msg_edittxt);
	}

	@Override
	protected void onStop() {
		super.onStop();

		// Besides the EasyTracker stop, a screen view named by GOOGLE_SCREEN is sent, so each
		// visit logs a hit on start and on stop.
		EasyTracker.getInstance(this).activityStop(this);

		mTracker2.set("&cd", GOOGLE_SCREEN);
		mTracker2.send(MapBuilder.createAppView().build());

	}

	@Override
	public void onStart() {
		super.onStart();

		EasyTracker.getInstance(this).activityStart(this);

		// "&cd" sets the screen name that the following app-view hit carries.
		mTracker2.set("&cd", GOOGLE_SCREEN);
		mTracker2.send(MapBuilder.createAppView().build());
	}

	@Override
	public void onClick(View v) {

		// The back icon, the cancel button and the hardware back key all just finish the activity.
		if (v == _iv_back || v == cancel) {
			finish();
		} else if (v == _iv_share) {
			HomeMoreButtonClickActivity.shareOnHeader(FeedbActivity.this);
		}

		else {

			// Any other click reaches the empty checks in order: email first, then message, and
			// only the submit button goes on to send. A whitespace-only email passes this check,
			// but after trimming it fails the pattern below, so "  " shows "Invalid email
			// address".
			if (email.getText().toString().equalsIgnoreCase("")) {
				Toast.makeText(getApplicationContext(), "Please fill email",
						Toast.LENGTH_LONG).show();
				email.setFocusable(true);

			} else if (message.getText().toString().equalsIgnoreCase("")) {
				Toast.makeText(getApplicationContext(), "Please fill message",
						Toast.LENGTH_LONG).show();
				message.setFocusable(true);
			}

			else if (v == submit) {

				// Remove whitespace from beginning of first line and end of
				// last in string "email".
				String email_str = email.getText().toString().trim();

				// match against regular expression, in either case.
				String expression = "(?i)^[a-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[a-z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z0-9](?:[a-z0-9-]*[a-z0-9])?$";

				if (email_str.matches(expression)) {

					// Sends only when NetworkHelper reports a connection; otherwise the form stays
					// filled in.
					if (NetworkHelper.Check(FeedbActivity.this)) {

						datasend();// call to send Method ...
					} else {
						Toast.makeText(FeedbActivity.this,
								"Internet Problem", Toast.LENGTH_LONG).show();
					}
				} else {
					// Email address is not valid. Provide feedback.
					Toast.makeText(this, "Invalid email address",
							Toast.LENGTH_LONG).show();
				}

			}
		}
	}

	public void datasend() {

		HttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters,
				SOCKET_TIMEOUT);
		HttpConnectionParams.setSoTimeout(httpParameters, SOCKET_TIMEOUT);

		HttpClient httpClient = new DefaultHttpClient(httpParameters);

		HttpPost httppost;

		// The IMEI is appended to FEED_BACK_URL with "&" as one more query parameter; the form
		// fields go in the body.
		httppost = new HttpPost(URL.FEED_BACK_URL + "&imei="
				+ TabHostActivity.imei_Number);

		new DecimalFormat("##.00000000");

		try {
			System.out.println("-------feedback-----1--");

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);

			nameValuePairs.add(new BasicNameValuePair("name", name.getText()
					.toString()));
			nameValuePairs.add(new BasicNameValuePair("email", email.getText()
					.toString()));
			nameValuePairs.add(new BasicNameValuePair("message", message
					.getText().toString()));

			// The body is URL-encoded form data with the three fields name, email and message.
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			// The response is not read, so any reply, whatever its status, leads to the thanks
			// toast and finish.
			httpClient.execute(httppost);

			Toast.makeText(this, "Thanks for your valueable feedback.",
					Toast.LENGTH_LONG).show();
			System.out.println("listing=" + nameValuePairs);
			finish();

		} catch (ClientProtocolException e) {
			e.printStackTrace();

			// The failure is reported with the exception text, this class's simple name and the
			// line number of the top stack frame. The activity stays open, so the user can try
			// again.
			SplashScreen.sendExceptionDetailData(e.toString(), this
					.getClass().getSimpleName(), ""
					+ e.getStackTrace()[0].getLineNumber());

		} catch (IOException e) {
			e.printStackTrace();
			SplashScreen.sendExceptionDetailData(e.toString(), this
					.getClass().getSimpleName(), ""
					+ e.getStackTrace()[0].getLineNumber());
		}

	}

	@Override
	public void onBackPressed() {
		finish();
	}
}
