package com.oblato.vadroid.session.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.oblato.vadroid.net.retrofit.Method;
import com.oblato.vadroid.net.retrofit.RetrofitManager;

import java.util.Locale;

/**
 * Handles every navigation in the interstitial WebView itself. The WebView never follows a link on
 * its own.
 */
class InterstitialWebViewClient extends WebViewClient
{

    final InterstitialActivity interstitialActivity;

    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        Uri uri = Uri.parse(url);
        // "vamobile" links are app commands and are never loaded. Only the "window.close"
        // authority (case-insensitive) acts: it returns RESULT_OK and closes the
        // screen. Other vamobile links are ignored.
        if (uri.getScheme().equals("vamobile"))
        {
            if ("window.close".equals(uri.getAuthority().toLowerCase(Locale.US)))
            {
                interstitialActivity.setResult(Activity.RESULT_OK);
                interstitialActivity.finish();
            }
        } else
        {
            // Load other URLs in place, sending the app's request headers only to the origin of the current page
            WebView activityWebView = interstitialActivity.webView;
            if (isSameOrigin(uri, activityWebView.getUrl()))
            {
                activityWebView.loadUrl(url, RetrofitManager.getAllHeaders(interstitialActivity, interstitialActivity.prefs, Method.GET, url));
            } else
            {
                activityWebView.loadUrl(url);
            }
        }
        // Returning true means the WebView does not load the URL itself; the loadUrl calls above
        // do the loading.
        return true;
    }

    private static boolean isSameOrigin(Uri uri, String currentUrl)
    {
        if (currentUrl == null || uri.getHost() == null || uri.getScheme() == null)
        {
            return false;
        }
        Uri current = Uri.parse(currentUrl);
        return uri.getHost().equalsIgnoreCase(current.getHost())
                && uri.getScheme().equalsIgnoreCase(current.getScheme())
                && uri.getPort() == current.getPort();
    }

    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
    }

    public void onPageStarted(WebView view, String url, Bitmap bitmap)
    {
        super.onPageStarted(view, url, bitmap);
    }

    InterstitialWebViewClient(InterstitialActivity interstitialActivity)
    {
        super();
        this.interstitialActivity = interstitialActivity;
    }
}
