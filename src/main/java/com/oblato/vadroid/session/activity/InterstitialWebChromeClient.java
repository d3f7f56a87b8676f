package com.oblato.vadroid.session.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class InterstitialWebChromeClient extends WebChromeClient
{

    final InterstitialActivity interstitialActivity;

    public void onReceivedTitle(WebView webview, String s)
    {
        // Shows the page's title as the activity title.
        interstitialActivity.setTitle(s);
    }

    InterstitialWebChromeClient(InterstitialActivity interstitialactivity)
    {
        super();
        interstitialActivity = interstitialactivity;
    }
}
