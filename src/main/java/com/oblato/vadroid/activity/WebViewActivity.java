package com.oblato.vadroid.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.oblato.vadroid.R;
import com.oblato.vadroid.fragment.WebViewFragment;
import com.oblato.vadroid.lib.activity.BackActivityBase;

/**
 * Shows either a raw HTML resource or a URL in a WebViewFragment. Every launch option travels as
 * an Intent extra built by the newIntent overloads.
 */
public class WebViewActivity extends BackActivityBase {

    /**
     * Protected so subclasses overriding createWebViewFragment can read these extras.
     */
    protected static final String KEY_TITLE = "vadroid:title";
    protected static final String KEY_URL = "vadroid:url";
    private static final String KEY_ENABLE_JS = "vadroid:enable_js";
    private static final String KEY_ANALYTICS = "vadroid:analytics";
    private static final String KEY_DATA_RES_ID = "vadroid:resid";
    private static final String KEY_USER_AGENT = "vadroid:user_agent";

    private static final String TAG_WEBVIEW_FRAG = WebViewFragment.class.getName();

    /**
     * Set webpage content by resource id containing html content
     * @param context   Context object related to this activity
     * @param resId     ID of raw html resource to display in webview
     * @param analyticsTitle  Name of the webpage for analytics purposes. Can be null.
     * @return Intent to launch this activity with for the specified parameters
     */
    public static Intent newIntent(final Context context, final int resId, final String analyticsTitle) {
        return addAnalyticsTitle(
                addRawResId(getBaseIntent(context), resId),
                analyticsTitle);
    }

    /**
     * Set the title by title and including url to a webpage, plus control over whether to turn on JavaScript support
     * @param context Context object related to this activity
     * @param title Flat text string title to display in toolbar
     * @param url   Url of webpage to include in webview
     * @param enableJs  Setting to enable or disable JavaScript in the webview
     * @param analyticsTitle  Name of the webpage for analytics purposes. Can be null.
     * @return Intent to launch this activity with for the specified parameters
     */
    public static Intent newIntent(
            final Context context,
            final String title,
            final String url,
            final boolean enableJs,
            final String analyticsTitle) {
        // The title is added on top of the URL intent. An empty title is left out, so the fragment
        // then gets null for it.
        return addTitle(newIntent(context, url, enableJs, analyticsTitle), title);
    }

    /**
     * Set webpage content by url, plus control over whether to turn on JavaScript support
     * @param context   Context object related to this activity
     * @param url       Url of webpage to include in webview
     * @param enableJs  Setting to enable or disable JavaScript in the webview
     * @param analyticsTitle  Name of the webpage for analytics purposes. Can be null.
     * @return Intent to launch this activity with for the specified parameters
     */
    public static Intent newIntent(
            final Context context,
            final String url,
            final boolean enableJs,
            final String analyticsTitle) {
        return newIntent(context, url, enableJs, analyticsTitle, null);
    }

    /**
     * Set webpage content by url, plus control over whether to turn on JavaScript support
     * @param context      Context object related to this activity
     * @param url          Url of webpage to include in webview
     * @param enableJs     Setting to enable or disable JavaScript in the webview
     * @param analyticsTitle  Name of the webpage for analytics purposes. Can be null.
     * @param userAgent    Override the user agent for this webview. Can be null.
     * @return             Intent to launch this activity with for the specified parameters
     */
    public static Intent newIntent(
            final Context context,
            final String url,
            final boolean enableJs,
            final String analyticsTitle,
            final String userAgent) {
        return addUserAgent(
                addAnalyticsTitle(
                        addUrl(getBaseIntent(context), url, enableJs),
                        analyticsTitle),
                userAgent);
    }

    private static Intent addUserAgent(final Intent intent, final String userAgent) {
        // An empty or null user agent is not stored, so the fragment receives null for it.
        if (!TextUtils.isEmpty(userAgent)) {
            intent.putExtra(KEY_USER_AGENT, userAgent);
        }
        return intent;
    }

    private static Intent addAnalyticsTitle(final Intent intent, final String analyticsTitle) {
        if (!TextUtils.isEmpty(analyticsTitle)) {
            intent.putExtra(KEY_ANALYTICS, analyticsTitle);
        }

        return intent;
    }

    private static Intent addRawResId(final Intent intent, final int resId) {
        // Stored unconditionally. createWebViewFragment treats 0 as no resource and falls back to
        // the URL.
        intent.putExtra(KEY_DATA_RES_ID, resId);
        return intent;
    }

    private static Intent addUrl(final Intent intent, final String url, final boolean enableJs) {
        // The URL is stored even when null or empty, unlike the optional extras.
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_ENABLE_JS, enableJs);
        return intent;
    }

    private static Intent addTitle(final Intent intent, final String title) {
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(KEY_TITLE, title);
        }
        return intent;
    }

    private static Intent getBaseIntent(final Context context) {
        return new Intent(context, WebViewActivity.class);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation the fragment manager restores the existing fragment under
        // TAG_WEBVIEW_FRAG, and adding another here would stack a second one.
        if (savedInstanceState == null) {
            WebViewFragment frag = createWebViewFragment(getIntent().getExtras());
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.container, frag, TAG_WEBVIEW_FRAG);
            ft.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up in the toolbar just closes this screen instead of navigating to a parent.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected WebViewFragment createWebViewFragment(final Bundle intentExtras) {

        WebViewFragment frag;
        // URL intents carry no resource id, so the default 0 selects the URL branch. Each
        // newIntent puts either the resource id or the URL, so extras are non-null for intents
        // built here.
        int dataResId = intentExtras.getInt(KEY_DATA_RES_ID, 0);

        if (dataResId != 0) {
            frag = WebViewFragment.newInstance(
                    dataResId,
                    intentExtras.getString(KEY_ANALYTICS));
        } else {
            frag = WebViewFragment.newInstance(
                    intentExtras.getString(KEY_URL),
                    intentExtras.getString(KEY_TITLE),
                    intentExtras.getBoolean(KEY_ENABLE_JS, false),
                    intentExtras.getString(KEY_ANALYTICS),
                    intentExtras.getString(KEY_USER_AGENT));
        }
        return frag;
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's page history, and leaves the activity only when there is
        // none.
        WebView view = (WebView)findViewById(R.id.webView);
        if(view != null && view.canGoBack()){
            view.goBack();
        }else{
            super.onBackPressed();
        }
    }

}
