package com.valvivik.net.WebKit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.valvivik.AssetLoader;
import com.valvivik.CharsetDetector;
import com.valvivik.CodeLogger;
import com.valvivik.Helper;
import com.valvivik.JsBridge;
import com.valvivik.MSecClient;
import com.valvivik.UrlLoader;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.regex.Pattern;

public class WebView extends android.webkit.WebView implements UrlLoader {

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public WebView(Context context) {
        super(context);
        // Each constructor ends in init, so the settings apply whichever constructor layout
        // inflation uses.
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public WebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public WebView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init();
    }

    /**
     * Group 1 captures an optional quote that must also close the value, and group 2 the charset
     * name. Quoted names may contain spaces, while unquoted ones stop at anything other than word
     * characters and hyphens; for <meta charset=utf-8> group 2 is utf-8.
     */
    private static final Pattern HTML_META_CHARSET_PATTERN = Pattern.compile(
            "<meta\\b.*\\bcharset\\s*=\\s*([\"']?)((?<=[\"'])([\\w -]+)|([\\w-]+))\\1", Pattern.CASE_INSENSITIVE);

    public static String getCharset(byte[] data) throws UnsupportedEncodingException {
        return CharsetDetector.detect(data);
    }


    @SuppressLint("AddJavascriptInterface")
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public static void applySecuritySettings(android.webkit.WebView view) {

        CodeLogger.logIfDebug(6005);


        view.getSettings().setJavaScriptEnabled(true);

        // With JavaScript enabled just above, scripts in any page this view loads can call the
        // exposed methods of these two objects under these names.
        view.addJavascriptInterface(new JsBridge(), "ighsdfkjhghiure");
        view.addJavascriptInterface(new Helper(), "Z8XHJJY");


        // Removing these platform-injected names leaves the two registered above as the only added
        // interfaces pages can reach.
        view.removeJavascriptInterface("searchBoxJavaBridge_");
        view.removeJavascriptInterface("accessibility");
        view.removeJavascriptInterface("accessibilityTraversal");


    }

    public static void loadLocalUrl(String url, UrlLoader loader) {
        URI uri;
        // An unparseable URL is loaded as it is, without installing the internal client.
        try {
            uri = new URI(url);
        } catch (URISyntaxException e) {
            loader.doLoadUrl(url);
            return;
        }

        // The client is installed only when the loader is this class; any other UrlLoader just
        // receives doLoadUrl.
        if (loader instanceof WebView) {
            ((WebView) loader).installClient();
        }

        // Example: "/android_asset/www/index.html" loses one slash, then matches, so AssetLoader
        // gets "www/index.html". "/sdcard/a.html" becomes "sdcard/a.html" and the loop stops
        // without calling AssetLoader.
        String uriPath = uri.getPath();

        // Strip leading slashes until an android_asset path is found
        while (true) {
            if (uriPath.startsWith("android_asset")) {
                // The +1 skips the slash after android_asset.
                uriPath = uriPath.substring(uriPath.indexOf("android_asset") + "android_asset".length() + 1);

                AssetLoader.load(uriPath);
                break;
            }
            String tmp = uriPath.substring(1);
            if (uriPath.startsWith("/")) {
                uriPath = tmp;
            } else {
                break;
            }
        }


        // The original url, not the stripped path, is what actually gets loaded.
        loader.doLoadUrl(url);
    }

    public static boolean isHtmlFile(String url) {
        try {
            String p = new URI(url).getPath();
            // The suffix check is case-sensitive, so "page.HTML" counts as not HTML.
            return p.endsWith(".html") || p.endsWith(".htm");
        } catch (URISyntaxException e) {
            // ignore
        }
        return false;
    }


    /**
     * Reads a whole file and detects its charset; returns null if it is missing, empty or unreadable.
     */
    public static Pair<byte[], String> readFromFile(String srcPath) {
        File file = new File(srcPath);
        if (!file.exists()) return null;
        long fileLen = (int) file.length();
        int intLen = (int) fileLen;
        // An empty file gives null here before any stream is opened.
        if (intLen <= 0 || intLen != fileLen) return null;
        byte[] data = new byte[intLen];

        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // Content and charset come from readFromStream, which may itself return null and also
            // closes this stream; the second close in finally is harmless for a FileInputStream.
            return readFromStream(in);

        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }

    }


    /**
     * Reads a whole stream and detects its charset; returns null for special files or on read errors.
     */
    public static Pair<byte[], String> readFromStream(InputStream in) {
        ByteArrayOutputStream tempStream = new ByteArrayOutputStream();
        BufferedInputStream bis = new BufferedInputStream(in);
        int count;
        try {
            byte[] data = new byte[30];
            // The mark lets the 30-byte header probe be rewound so the full read below starts at
            // byte 0; a stream shorter than 30 bytes is never treated as special.
            bis.mark(30);
            count = bis.read(data);
            if (count == 30 && MSecClient.isSpecialFile(data)) {
                bis.reset();
                return null;
            } else {
                bis.reset();
            }
        } catch (IOException e) {
            // On a failed probe the stream is rewound if possible and null is returned.
            try {
                bis.reset();
            } catch (IOException ee) {
            }
            return null;
        }

        try {
            byte[] buf = new byte[4096];
            while (true) {
                count = bis.read(buf);
                if (count == -1) break;
                tempStream.write(buf, 0, count);
            }
            tempStream.flush();
            byte[] data = tempStream.toByteArray();
            // Charset detection runs on the complete content, not just the probed header.
            String encoding = WebView.getCharset(data);

            return new Pair<byte[], String>(data, encoding);
        } catch (IOException e) {
            return null;
        } finally {
            try {
                tempStream.close();
            } catch (IOException e) { /* ignore */ }
            try {
                bis.close();
            } catch (IOException e) { /* ignore */ }
        }
    }




    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void init() {
        applySecuritySettings(this);
    }


    /**
     * Internal client that, in local-HTML mode, holds any client the caller sets and is what the
     * platform actually receives.
     */
    public WebViewClient client = new WebViewClient();
    public boolean clientInstalled = false;

    public final void installClient()
    {
        // The flag makes repeated calls from loadLocalUrl and loadDataWithBaseURL install the
        // client at most once.
        if (clientInstalled)
            return;
        super.setWebViewClient(client);
        this.clientInstalled = true;

    }

    public void doLoadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl)
    {
        // Calls the platform method directly, skipping the HTML transformation in the override
        // below.
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }


    @Override
    public void doLoadUrl(String url)
    {
        super.loadUrl(url);
    }

    @Override
    public void loadDataWithBaseURL(@Nullable String baseUrl, String data, @Nullable String mimeType, @Nullable String encoding, @Nullable String historyUrl)
    {
        String protectedData = data;
        // A null MIME type counts as HTML, and "TEXT/HTML" matches after lowercasing, but
        // "text/html; charset=utf-8" does not. The data round-trips through UTF-8 bytes, and if
        // encoding fails the original string is loaded.
        if ((mimeType == null || "text/html".equals(mimeType.toLowerCase())) && MSecClient.isLocalHtmlAllowed())
        {
            installClient();
            try {
                byte[] res = MSecClient.protectHtmlData(data.getBytes("utf-8"));
                protectedData = new String(res, "utf-8");
            } catch (UnsupportedEncodingException e) {
            }
        }
        super.loadDataWithBaseURL(baseUrl, protectedData, mimeType, encoding, historyUrl);
    }

    @Override
    public void loadUrl(String url) {
        if (url.startsWith("file://") && isHtmlFile(url) && MSecClient.isLocalHtmlAllowed()) {
            loadLocalUrl(url, this);
        } else {
            super.loadUrl(url);
        }
    }

    @Override
    public void loadUrl(String url, Map<String, String> extraHeaders) {
        if (url.startsWith("file://") && isHtmlFile(url) && MSecClient.isLocalHtmlAllowed()) {
            // In this branch extraHeaders is not passed on.
            loadLocalUrl(url, this);
        } else {
            super.loadUrl(url, extraHeaders);
        }
    }

    @Override
    public void setWebViewClient(android.webkit.WebViewClient client) {

        // Outside local-HTML mode the caller's client is installed directly. Because
        // clientInstalled is still set, later installClient calls will not replace it.
        if (MSecClient.isLocalHtmlAllowed())
        {
            this.client.setmWebViewClient(client);
            client = this.client;
        }

        super.setWebViewClient(client);
        this.clientInstalled = true;
    }
}
