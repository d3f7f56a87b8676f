package com.oblato.vadroid.device;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLException;

/**
 * The phone's system WebView as far as the app uses it: it loads a URL over the network (with the
 * headers the app passes and its user agent, through the JVM's trust store and hosts file as the
 * app's own calls) or the text the app hands it, on a thread of its own, and tells the app's
 * WebViewClient and WebChromeClient on the main thread as Android does: a server redirect and a
 * link the user taps go through shouldOverrideUrlLoading first; a page that arrives gives
 * onPageStarted, onReceivedTitle, onProgressChanged 100 and onPageFinished (an HTTP error status
 * onReceivedHttpError too); one that cannot be had gives onReceivedError and the error page. It
 * keeps the pages in a history (back walks it). It shows plain text: the page's readable text and
 * its links ({@link #describe}, {@link #follow}); nothing is drawn and no script runs.
 */
@Implements(WebView.class)
public class WebViewOfTheDevice extends ShadowWebView {

    private static final AtomicInteger LOADING = new AtomicInteger();
    private static final Pattern TITLE = Pattern.compile("(?is)<title[^>]*>(.*?)</title>");
    private static final Pattern HIDDEN = Pattern.compile("(?is)<(head|script|style)\\b.*?</\\1\\s*>");

    /** One page of the history: what was loaded, and what it showed. */
    private static final class Page {
        String url;   // where it came from (after redirects); data has its base URL, else about:blank
        Map<String, String> headers;
        String data;
        String type;
        String title;
        final List<String> text = new ArrayList<>();
        final List<String[]> links = new ArrayList<>();
        boolean loaded;
    }

    @RealObject
    private WebView view;
    private final List<Page> history = new ArrayList<>();
    private int current = -1;
    private int serial;

    /** True while any page is on its way. */
    static boolean loading() {
        return LOADING.get() > 0;
    }

    @Implementation
    @Override
    protected void loadUrl(String url) {
        loadUrl(url, null);
    }

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> headers) {
        super.loadUrl(url, headers);
        Page page = new Page();
        page.url = url;
        page.headers = headers;
        if (url.startsWith("about:")) {
            page.data = "";
            page.type = "text/html";
        }
        open(page);
    }

    @Implementation
    @Override
    protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        Page page = new Page();
        page.url = baseUrl != null ? baseUrl : "about:blank";
        page.data = data != null ? data : "";
        page.type = mimeType != null ? mimeType : "text/html";
        open(page);
    }

    @Implementation
    @Override
    protected boolean canGoBack() {
        return current > 0;
    }

    @Implementation
    @Override
    protected void goBack() {
        if (current > 0) {
            show(--current);
        }
    }

    @Implementation
    @Override
    protected String getUrl() {
        return current < 0 ? null : history.get(current).url;
    }

    @Implementation
    @Override
    protected String getTitle() {
        return current < 0 ? null : history.get(current).title;
    }

    /** A new page on the history, in place of those ahead of the current one. */
    private void open(Page page) {
        history.subList(current + 1, history.size()).clear();
        history.add(page);
        show(++current);
    }

    private void show(int index) {
        Page page = history.get(index);
        page.loaded = false;
        page.text.clear();
        page.links.clear();
        int load = ++serial;
        if (page.data != null) {
            new Handler(Looper.getMainLooper()).post(() -> arrived(load, page, page.data, page.type, 200, null, null));
        } else {
            fetch(load, page, page.url, page.headers, 0);
        }
    }

    /** Fetches the page on a thread of its own; what comes back is handled on the main thread. */
    private void fetch(int load, Page page, String url, Map<String, String> headers, int redirects) {
        String agent = view.getSettings().getUserAgentString();
        LOADING.incrementAndGet();
        Thread thread = new Thread(() -> {
            Runnable then;
            try {
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    throw new java.net.MalformedURLException(url);
                }
                if (!NetworkOfTheDevice.up()) {
                    throw new UnknownHostException(URI.create(url).getHost());   // the phone has no network
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setInstanceFollowRedirects(false);
                connection.setConnectTimeout(10_000);
                connection.setReadTimeout(30_000);
                if (agent != null && !agent.isEmpty()) {
                    connection.setRequestProperty("User-Agent", agent);
                }
                for (Map.Entry<String, String> header : headers == null ? Collections.<String, String>emptyMap().entrySet() : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                int status = connection.getResponseCode();
                String location = connection.getHeaderField("Location");
                if (status / 100 == 3 && location != null && redirects < 20) {
                    String next = URI.create(url).resolve(location).toString();
                    then = () -> redirected(load, page, url, next, headers, redirects);
                } else {
                    InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
                    byte[] body = in == null ? new byte[0] : in.readAllBytes();
                    String type = connection.getContentType() != null ? connection.getContentType() : "text/html";
                    Matcher charset = Pattern.compile("(?i)charset=\"?([^;\"]+)").matcher(type);
                    String text = new String(body, charset.find() ? Charset.forName(charset.group(1).trim()) : StandardCharsets.UTF_8);
                    Map<String, List<String>> received = connection.getHeaderFields();
                    String reason = connection.getResponseMessage();
                    then = () -> arrived(load, page, text, type, status, reason, received);
                }
            } catch (IOException | RuntimeException e) {
                then = () -> failed(load, page, url, e);
            }
            new Handler(Looper.getMainLooper()).post(then);
            LOADING.decrementAndGet();
        }, "WebView " + url);
        thread.setDaemon(true);
        thread.start();
    }

    /** A server redirect: the app's client may take it over, else the WebView follows it. */
    private void redirected(int load, Page page, String from, String to, Map<String, String> headers, int redirects) {
        if (load != serial) {
            return;
        }
        WebViewClient client = getWebViewClient();
        if (client != null && client.shouldOverrideUrlLoading(view, request(to, true, false, headers))) {
            return;
        }
        page.url = to;
        Uri a = Uri.parse(from);
        Uri b = Uri.parse(to);
        boolean sameOrigin = String.valueOf(a.getScheme()).equals(b.getScheme()) && String.valueOf(a.getHost()).equals(b.getHost())
                && a.getPort() == b.getPort();
        fetch(load, page, to, sameOrigin ? headers : null, redirects + 1);
    }

    /** The page has come: the app hears of its start, its title, and its end. */
    private void arrived(int load, Page page, String body, String type, int status, String reason, Map<String, List<String>> headers) {
        if (load != serial) {
            return;
        }
        WebViewClient client = getWebViewClient();
        if (client != null) {
            client.onPageStarted(view, page.url, null);
        }
        read(page, body, type);
        if (status >= 400 && client != null) {
            Map<String, String> flat = new java.util.HashMap<>();
            headers.forEach((name, values) -> {
                if (name != null) {
                    flat.put(name, String.join(", ", values));
                }
            });
            client.onReceivedHttpError(view, request(page.url, false, false, page.headers), new WebResourceResponse(
                    type.split(";")[0].trim(), "utf-8", status, reason == null || reason.isEmpty() ? "Error" : reason, flat,
                    new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8))));
        }
        finished(page, client);
    }

    /** The page could not be had: the app hears of the error, and the WebView shows its error page. */
    private void failed(int load, Page page, String url, Exception e) {
        if (load != serial) {
            return;
        }
        WebViewClient client = getWebViewClient();
        if (client != null) {
            client.onPageStarted(view, url, null);
        }
        int code;
        String description;
        if (e instanceof UnknownHostException) {
            code = WebViewClient.ERROR_HOST_LOOKUP;
            description = "net::ERR_NAME_NOT_RESOLVED";
        } else if (e instanceof ConnectException) {
            code = WebViewClient.ERROR_CONNECT;
            description = "net::ERR_CONNECTION_REFUSED";
        } else if (e instanceof SocketTimeoutException) {
            code = WebViewClient.ERROR_TIMEOUT;
            description = "net::ERR_TIMED_OUT";
        } else if (e instanceof SSLException) {
            code = WebViewClient.ERROR_FAILED_SSL_HANDSHAKE;
            description = "net::ERR_CERT_AUTHORITY_INVALID";
        } else if (e instanceof java.net.MalformedURLException) {
            code = WebViewClient.ERROR_UNSUPPORTED_SCHEME;
            description = "net::ERR_UNKNOWN_URL_SCHEME";
        } else {
            code = WebViewClient.ERROR_UNKNOWN;
            description = "net::ERR_FAILED";
        }
        if (client != null) {
            client.onReceivedError(view, request(url, false, false, page.headers), new WebResourceError() {
                @Override
                public int getErrorCode() {
                    return code;
                }

                @Override
                public CharSequence getDescription() {
                    return description;
                }
            });
        }
        page.title = url;
        page.text.add("Webpage not available");
        page.text.add("The webpage at " + url + " could not be loaded because:");
        page.text.add(description);
        finished(page, client);
    }

    private void finished(Page page, WebViewClient client) {
        page.loaded = true;
        WebChromeClient chrome = getWebChromeClient();
        if (chrome != null) {
            chrome.onReceivedTitle(view, page.title);
            chrome.onProgressChanged(view, 100);
        }
        if (client != null) {
            client.onPageFinished(view, page.url);
        }
    }

    /** The page's readable text, line by line, and its links; its title (its URL when it has none). */
    private static void read(Page page, String body, String type) {
        if (!type.toLowerCase(java.util.Locale.ROOT).contains("html")) {
            for (String line : body.split("\n")) {
                if (!line.trim().isEmpty()) {
                    page.text.add(line.trim());
                }
            }
            page.title = page.url;
            return;
        }
        Matcher title = TITLE.matcher(body);
        page.title = title.find() ? Html.fromHtml(title.group(1), Html.FROM_HTML_MODE_LEGACY).toString().trim() : "";
        if (page.title.isEmpty()) {
            page.title = page.url;
        }
        Spanned shown = Html.fromHtml(HIDDEN.matcher(body).replaceAll(""), Html.FROM_HTML_MODE_LEGACY);
        for (String line : shown.toString().split("\n")) {
            if (!line.trim().isEmpty()) {
                page.text.add(line.trim().replaceAll("\\s+", " "));
            }
        }
        for (URLSpan link : shown.getSpans(0, shown.length(), URLSpan.class)) {
            String text = shown.subSequence(shown.getSpanStart(link), shown.getSpanEnd(link)).toString().trim();
            String href = link.getURL();
            try {
                href = URI.create(page.url).resolve(href).toString();
            } catch (RuntimeException unresolved) {
                // about:blank and the like: the link stays as written
            }
            page.links.add(new String[]{text.isEmpty() ? href : text.replaceAll("\\s+", " "), href});
        }
    }

    private static WebResourceRequest request(String url, boolean redirect, boolean gesture, Map<String, String> headers) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return redirect;
            }

            @Override
            public boolean hasGesture() {
                return gesture;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return headers == null ? Collections.emptyMap() : headers;
            }
        };
    }

    /**
     * The user taps the link with this text: the app's client may take it over, else the WebView
     * goes there (with no WebViewClient, the system opens it); false when the page has no such link.
     */
    boolean follow(String text) {
        Page page = current < 0 ? null : history.get(current);
        for (String[] link : page == null || !page.loaded ? Collections.<String[]>emptyList() : page.links) {
            if (link[0].equals(text)) {
                WebViewClient client = getWebViewClient();
                if (client == null) {
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link[1])));
                } else if (!client.shouldOverrideUrlLoading(view, request(link[1], false, true, null))) {
                    loadUrl(link[1]);
                }
                return true;
            }
        }
        return false;
    }

    /** The page as the screen shows it: its title and address, its text, and its links. */
    void describe(int depth, StringBuilder out) {
        if (current < 0) {
            return;
        }
        Page page = history.get(current);
        String indent = "  ".repeat(depth);
        if (!page.loaded) {
            out.append(indent).append("- page (loading ").append(page.url).append(")\n");
            return;
        }
        out.append(indent).append("- page \"").append(page.title).append("\" (").append(page.url).append(")\n");
        for (String line : page.text) {
            out.append(indent).append("  - text \"").append(line).append("\"\n");
        }
        for (String[] link : page.links) {
            out.append(indent).append("  - link \"").append(link[0]).append("\" (").append(link[1]).append(")\n");
        }
    }
}
