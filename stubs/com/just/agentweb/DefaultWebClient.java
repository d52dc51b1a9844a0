package com.just.agentweb;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stand-in for AgentWeb's last client: http and https links load in the WebView, and no other app
 * is started; a link of any other scheme is swallowed where interceptUnkownUrl() was called.
 */
public class DefaultWebClient extends WebViewClient {

    public enum OpenOtherPageWays { DISALLOW }

    private boolean interceptUnknown;

    DefaultWebClient(boolean interceptUnknown) {
        this.interceptUnknown = interceptUnknown;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView v,String url) {
        return interceptUnknown && !url.matches("(?i)https?:.*");
    }
}
