/*
 * Checks the web page screen. It shows the passed title and loads the passed address. It switches
 * to its empty view only when the main page itself fails, and it reloads from a tap on that view.
 * Errors are delivered by calling the web view client directly with proxy requests built by
 * request.
 */
package com.talviren.ttzc.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talviren.ttzc.BackendTest;
import com.talviren.ttzc.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyWebActivityTest extends BackendTest {

    /** A request of the page itself, or of an image or script on it. */
    private static WebResourceRequest request(boolean mainFrame) {
        // Every method of the proxy returns the flag, so it only suits calls that expect a
        // boolean, such as isForMainFrame. A call to a method with any other return type would
        // throw on the cast.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> mainFrame);
    }

    @Test
    public void showsThePageAndReloadsItFromTheEmptyViewAfterAnError() {
        String url = "http://www.eyecare.example/topics.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWebActivity.class)
                .putExtra("title", "专题列表").putExtra("url", url);
        MyWebActivity page = start(MyWebActivity.class, intent);
        assertTrue(texts(page.getWindow().getDecorView()).contains("专题列表"));
        WebView webView = page.findViewById(R.id.wb_webview);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(url, shadow.getLastLoadedUrl());

        WebViewClient client = shadow.getWebViewClient();
        View empty = page.findViewById(R.id.ll_empty);
        // An error on a sub-resource must leave the page in view.
        client.onReceivedError(webView, request(false), null);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
        // An error on the main frame swaps the web view for the empty view.
        client.onReceivedError(webView, request(true), null);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());

        empty.performClick();
        // Tapping the empty view installs a new client. The checks below show that it reloads the
        // same address and swaps the views back.
        assertNotSame(client, shadow.getWebViewClient());
        assertEquals(url, shadow.getLastLoadedUrl());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());
    }
}
