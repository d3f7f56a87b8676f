package com.oblato.vadroid.session.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.oblato.vadroid.net.retrofit.RetrofitManager;

import java.util.Locale;

/**
 * Handles every navigation in the interstitial WebView itself. The WebView never follows a link on
 * its own.
 */
class InterstitialWebViewClient extends WebViewClient
{

    final InterstitialActivity interstitialActivity;

    public boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        Uri uri = Uri.parse(s);
        // "vamobile" links are app commands and are never loaded. Only the "window.close"
        // authority (case-insensitive) acts: it returns result -1 (RESULT_OK) and closes the
        // screen. Other vamobile links are ignored.
        if (uri.getScheme().equals("vamobile"))
        {
            if ("window.close".equals(uri.getAuthority().toLowerCase(Locale.US)))
            {
                interstitialActivity.setResult(-1);
                interstitialActivity.finish();
            }
        } else
        {
            // Load other URLs in place, sending the app's request headers only to the origin of the current page
            InterstitialActivity interstitialactivity = interstitialActivity;
            WebView activityWebView = interstitialactivity.webView;
            if (isSameOrigin(uri, activityWebView.getUrl()))
            {
                activityWebView.loadUrl(s, RetrofitManager.getAllHeaders(interstitialactivity, interstitialactivity.prefs, "get", s));
            } else
            {
                activityWebView.loadUrl(s);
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

    public void onPageFinished(WebView webview, String s)
    {
        super.onPageFinished(webview, s);
    }

    public void onPageStarted(WebView webview, String s, Bitmap bitmap)
    {
        super.onPageStarted(webview, s, bitmap);
    }

    InterstitialWebViewClient(InterstitialActivity interstitialactivity)
    {
        super();
        interstitialActivity = interstitialactivity;
    }
}
