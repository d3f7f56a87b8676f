package com.oblato.vadroid.session.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.oblato.vadroid.R;
import com.oblato.vadroid.app.AppSettings;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.lib.activity.ActivityBase;
import com.oblato.vadroid.net.retrofit.Method;
import com.oblato.vadroid.net.retrofit.RetrofitManager;

/**
 * Shows a server page (announcement, terms, auction authorization) in a WebView, loaded with the
 * app's request headers. The page closes the screen with a "vamobile://window.close" link, which
 * returns RESULT_OK; the optional cancel button returns RESULT_CANCELED.
 * No anonymous classes here: InterstitialWebViewClient and InterstitialWebChromeClient are the
 * WebView clients.
 */
public class InterstitialActivity extends ActivityBase {
    public static final String KEY_URL = "com.oblato.vadroid.interstitial.URL";
    public static final String KEY_SHOW_CANCEL = "com.oblato.vadroid.interstitial.SHOW_CANCEL";

    // Read by InterstitialWebViewClient.
    WebView webView;
    AppSettings prefs;

    private boolean showCancel;

    public static Intent newIntent(Context context, boolean showCancel, String url) {
        Intent intent = new Intent(context, InterstitialActivity.class);
        intent.putExtra(KEY_SHOW_CANCEL, showCancel);
        intent.putExtra(KEY_URL, url);
        return intent;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interstitial);
        prefs = AppFactory.get().provideAppSettings();
        showCancel = getIntent().getBooleanExtra(KEY_SHOW_CANCEL, false);

        View cancel = findViewById(R.id.interstitial_cancel);
        cancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(v -> cancel());

        webView = findViewById(R.id.interstitial_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new InterstitialWebViewClient(this));
        webView.setWebChromeClient(new InterstitialWebChromeClient(this));

        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            String url = getIntent().getStringExtra(KEY_URL);
            if (url == null) {
                cancel();
                return;
            }
            webView.loadUrl(url, RetrofitManager.getAllHeaders(this, prefs, Method.GET, url));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        webView.saveState(outState);
    }

    /**
     * Back walks the page history first. A page that must be accepted (no cancel button) can only
     * be left through its own close link.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else if (showCancel) {
            cancel();
        }
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
