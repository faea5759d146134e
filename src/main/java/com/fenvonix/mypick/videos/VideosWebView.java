package com.fenvonix.mypick.videos;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvonix.mypick.R;

/**
 * Plays a video page in a WebView. The page comes in the "getURL" extra (a player page or the raw
 * video URL, see RemainigVDSongsListAdapter); "getType" and "getVDID" are not needed to play it.
 */
public class VideosWebView extends Activity {

	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_videos_webview);

		webView = (WebView) findViewById(R.id.videos_webView);
		webView.getSettings().setJavaScriptEnabled(true);
		// links of the player page stay inside this view
		webView.setWebViewClient(new WebViewClient());
		// HTML5 video in a WebView needs a chrome client
		webView.setWebChromeClient(new WebChromeClient());
		// Loaded last, after both clients are set, so the first page already keeps its links in
		// place and has the chrome client.
		webView.loadUrl(getIntent().getStringExtra("getURL"));
	}

	@Override
	protected void onDestroy() {
		// stops the playing video when the screen is left
		webView.destroy();
		super.onDestroy();
	}
}
