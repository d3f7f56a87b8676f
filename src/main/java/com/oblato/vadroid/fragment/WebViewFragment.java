/*
 * Shows either a web page or a bundled HTML resource in a WebView, set up from fragment arguments
 * that the static factories write under the KEY_ constants. onCreateView reads those arguments to
 * set zoom, storage, JavaScript and user agent, wires the chrome, download and page clients, then
 * loads the resource or the URL with headers from RetrofitManager. The page client forwards to
 * this fragment's public methods. Those methods keep links to the last API base URL inside the
 * view, hand non-http schemes to other apps, and swap the progress bar and WebView while a page
 * loads.
 */
package com.oblato.vadroid.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.oblato.vadroid.R;
import com.oblato.vadroid.app.AppSettings;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.net.retrofit.RetrofitManager;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;

public class WebViewFragment extends FragmentBase {
    /**
     * Argument keys shared by the factories and onCreateView; a key missing from the bundle reads
     * back as null, false or 0.
     */
    private static final String KEY_URL = "vadroid:url";
    private static final String KEY_TITLE = "vadroid:title";
    private static final String KEY_ANALYTICS = "vadroid:analytics";
    private static final String KEY_ENABLE_JS = "vadroid:enable_js";
    private static final String KEY_USER_AGENT = "vadroid:user_agent";
    private static final String KEY_DATA_RES_ID = "vadroid:resid";
    private WebView mWebView;
    private ProgressBar webViewProgress;
    /**
     * Settings passed to RetrofitManager.getAllHeaders whenever a URL is loaded with request
     * headers.
     */
    private AppSettings prefs = AppFactory.get().provideAppSettings();

    private static final String ABOUT_BLANK = "about:blank";
    private static final String TAG = "WebViewFragment";
    /**
     * Creates a fragment with no arguments, so onCreateView loads nothing and keeps the default
     * settings.
     */
    public static WebViewFragment newInstance() {
        return new WebViewFragment();
    }

    /**
     * Stores the raw resource id so onCreateView loads its HTML text instead of a URL; a null
     * analytics title is left out of the bundle.
     */
    public static WebViewFragment newInstance(int resId, String analyticsTitle) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_DATA_RES_ID, resId);
        if ( analyticsTitle != null ) {
            bundle.putString(KEY_ANALYTICS, analyticsTitle);
        }
        WebViewFragment webViewFragment = new WebViewFragment();
        webViewFragment.setArguments(bundle);
        return webViewFragment;
    }

    public static WebViewFragment newInstance(String theUrl, String title, boolean enableJs, String analyticsTitle, String userAgent) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, theUrl);

        // if no title is specified, the title is displayed once it is loaded
        if (title != null) {
            bundle.putString(KEY_TITLE, title);
        }

        // Empty analytics titles are skipped as well as null ones, while the title above is
        // skipped only when null.
        if (!TextUtils.isEmpty(analyticsTitle)) {
                bundle.putString(KEY_ANALYTICS, analyticsTitle);
        }
        bundle.putBoolean(KEY_ENABLE_JS, enableJs);

        // The user agent is stored even when null; onCreateView overrides the WebView default only
        // when it is non-null.
        bundle.putString(KEY_USER_AGENT, userAgent);

        WebViewFragment webViewFragment = new WebViewFragment();
        webViewFragment.setArguments(bundle);
        return webViewFragment;
    }

    @Override
    public String getTitleStr() {
        // Returns null when no title was passed, which lets onReceivedTitle set the activity title
        // from the page instead.
        return getArguments().getString(KEY_TITLE);
    }

    @Override
    public String getAnalyticsTitle() {
        return getArguments().getString(KEY_ANALYTICS);
    }

    @SuppressLint("NewApi")
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.web_view, container, false);

        // If we are viewing a carfax report, set the Menu to include a share/email option
        setHasOptionsMenu((getArguments() != null) && ( getArguments().getString(KEY_ANALYTICS) != null ) && ( "CARFAX Vehicle History Report".equals( getArguments().getString(KEY_ANALYTICS) )) );

        webViewProgress = (ProgressBar) view.findViewById(R.id.web_view_progress);

        mWebView = (WebView) view.findViewById(R.id.webView);

        // Render the web view in software
        mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDisplayZoomControls(false);

        // JavaScript stays off unless the URL factory was called with enableJs true, because the
        // resource factory never writes this key.
        if (getArguments() != null && getArguments().getBoolean(KEY_ENABLE_JS, false)) {
            webSettings.setJavaScriptEnabled(true);
        }

        if (getArguments() != null && getArguments().getString(KEY_USER_AGENT) != null) {
            webSettings.setUserAgentString(getArguments().getString(KEY_USER_AGENT));
        }

        // Acts only when no non-blank title argument exists. It checks the activity because
        // getActivity() is null once the fragment is detached, and it shows the app name in place
        // of about:blank.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String webTitle) {
                if (StringUtils.isBlank(getArguments().getString(KEY_TITLE))) {
                    final Activity activity = getActivity();
                    if (activity != null && !activity.isFinishing()) {
                        activity.setTitle(ABOUT_BLANK.equals(webTitle) ? getString(R.string.app_name) : webTitle);
                    }
                }
            }
        });

        // Downloads are not handled inside the WebView; the URL goes out as an ACTION_VIEW intent
        // and is only logged if no app can open it.
        mWebView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e(TAG, "Unable to find an activity for url: " + url);
                }
            }
        });

        // Each callback delegates to the public methods below, so the routing and progress logic
        // sit on the fragment itself.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return WebViewFragment.this.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                WebViewFragment.this.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                WebViewFragment.this.onPageStarted(view, url, favicon);
            }

        });

        //loading the appropriate data in the webview!
        if (getArguments() != null) {
            String theUrl = getArguments().getString(KEY_URL);
            // A missing resource id reads back as 0, so the URL is loaded only when no resource
            // was given; when a resource is given, any URL is ignored.
            if ( getArguments().getInt(KEY_DATA_RES_ID) != 0 ) {
            	String data = readTextFromResource(getArguments().getInt(KEY_DATA_RES_ID));
            	// A null base URL is passed, so the HTML loads with no origin; if reading the
            	// resource failed, data is null here.
            	mWebView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
            } else  if ( theUrl != null ) {
	            // The first load carries the same headers as the API calls, built for a GET of
	            // this URL.
	            mWebView.loadUrl(theUrl, RetrofitManager.getAllHeaders(getActivity(), prefs, "get", theUrl));
            }
        }
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.share_web_view, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Shares, through a system chooser, the URL the WebView currently shows, which can differ
        // from the URL argument after navigation.
        if(item.getItemId() == R.id.share_link) {
            String shareBody = mWebView.getUrl();
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, null));
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Returns true when the fragment handled the URL itself. With a last base URL B, a link
     * starting with B reloads in the view with API headers. A tel: link does not start with "http"
     * and goes to another app. Any other http or https link returns false, so the WebView loads it
     * without those headers. A null last base URL skips the first case.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        String lastBaseUrl = RetrofitManager.getLastBaseUrl();
        boolean startsWithBaseURL = ( lastBaseUrl != null ) ? StringUtils.startsWith(url, lastBaseUrl) : false;
        if ( startsWithBaseURL ) {
            view.loadUrl(url,  RetrofitManager.getAllHeaders(getActivity(), prefs, "get", url));
        } else if (!StringUtils.startsWith(url, "http")) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                Log.e(TAG, "Unable to find an activity for url: " + url);
            }
        } else {
            return false;
        }

        return true;
    }

    /**
     * Shows the page and hides the spinner; onPageStarted does the reverse, so the WebView stays
     * hidden until each load finishes.
     */
    public void onPageFinished(WebView view, String url) {
        webViewProgress.setVisibility(View.GONE);
        mWebView.setVisibility(View.VISIBLE);

    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        webViewProgress.setVisibility(View.VISIBLE);
        mWebView.setVisibility(View.GONE);
    }

	/**
	 * Reads the whole raw resource as text using the platform default charset and returns null if
	 * reading fails; the finally block closes the stream in every case and logs a failure to
	 * close.
	 */
	private String readTextFromResource(int resourceID) {
        InputStream resource = getResources().openRawResource(resourceID);
        String text=null;
        try {
            text = IOUtils.toString(resource);
        } catch (IOException e) {
            Log.e("WebViewActivity", "Error reading resource", e);
        } finally {
        	try {
				resource.close();
			} catch (IOException e) {
            Log.e("WebViewActivity", "Error reading resource", e);
			}
        }
        return text;
    }
}
