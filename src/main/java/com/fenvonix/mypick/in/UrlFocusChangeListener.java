/*
 * Keeps the URL field and keyboard in step with focus: gaining focus shows the keyboard and
 * selects all text, while losing it hides the keyboard and puts back the web view's current URL,
 * dropping unsubmitted edits.
 */
package com.fenvonix.mypick.in;

import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.widget.EditText;

class UrlFocusChangeListener implements OnFocusChangeListener{

    final WebViewActivity activity;

    UrlFocusChangeListener(WebViewActivity activity) {
	
        this.activity = activity;

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        activity.setKeyboardVisibilityForUrl(hasFocus);
        if (!hasFocus) {
			
            activity.urlEditText.setText(activity.webView.getUrl());
			
        }
		
        if (hasFocus) {
			
            EditText et = (EditText) v;
            et.selectAll();
        }
    }
}
