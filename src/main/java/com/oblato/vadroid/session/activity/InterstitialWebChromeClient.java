/*
 * Shows each page title the web view reports as the title of the InterstitialActivity passed in at
 * construction.
 */
package com.oblato.vadroid.session.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class InterstitialWebChromeClient extends WebChromeClient
{

    final InterstitialActivity interstitialActivity;

    public void onReceivedTitle(WebView view, String title)
    {
        // Runs on every title change, so the screen title follows the current page.
        interstitialActivity.setTitle(title);
    }

    InterstitialWebChromeClient(InterstitialActivity interstitialActivity)
    {
        super();
        this.interstitialActivity = interstitialActivity;
    }
}
