package com.just.agentweb;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stand-in for AgentWeb's middleware client: what a subclass does not override, or passes to
 * super, goes on to the next client in the chain. The request overloads reach these through
 * WebViewClient's own defaults.
 */
public class MiddlewareWebClientBase extends WebViewClient {

    WebViewClient next = new WebViewClient();

    @Override
    public void onPageFinished(WebView v,String url) {
        next.onPageFinished(v,url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView v,String url) {
        return next.shouldInterceptRequest(v,url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView v,String url) {
        return next.shouldOverrideUrlLoading(v,url);
    }
}
