/*
 * Loads the address typed in the activity's URL field when the keyboard's Go action fires or Enter
 * is pressed down. It then clears the field's focus, hides the keyboard and hands focus to the web
 * view through the activity's fields.
 */
package com.fenvonix.mypick.in;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

class UrlEditorActionListener implements OnEditorActionListener{

    final WebViewActivity activity;

    UrlEditorActionListener(WebViewActivity activity) {
	
        this.activity = activity;

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        boolean handled = false;
        // IME actions can arrive without a KeyEvent, so the null check must come before reading
        // the key; other keys and key-up events return false and keep their normal handling.
        if (actionId == EditorInfo.IME_ACTION_GO || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN))) {

            activity.webView.loadUrl(activity.urlEditText.getText().toString());
            activity.urlEditText.clearFocus();
            activity.setKeyboardVisibilityForUrl(false);
            activity.webView.requestFocus();
			
            handled = true;
        }

        return handled;
    }
}
