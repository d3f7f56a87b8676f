/*
 * Copies each page title the WebView reports into the interstitial activity's title.
 */
package com.oblato.vadroid.session.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class InterstitialActivity$3 extends WebChromeClient
{

    final InterstitialActivity interstitialActivity;

    public void onReceivedTitle(WebView webview, String s)
    {
        interstitialActivity.setTitle(s);
    }

    InterstitialActivity$3(InterstitialActivity interstitialactivity)
    {
        super();
        interstitialActivity = interstitialactivity;
    }
}
