package com.fenvonix.mypick.in;

import android.webkit.WebChromeClient;

/**
 * The chrome client type of WebViewActivity's browser; it adds nothing to WebChromeClient.
 */
public class VideoEnabledWebChromeClient extends WebChromeClient {
}
