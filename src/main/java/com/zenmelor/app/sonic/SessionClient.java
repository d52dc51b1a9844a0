package com.zenmelor.app.sonic;

import android.os.Bundle;
import android.webkit.WebView;

import com.tencent.sonic.sdk.SonicSessionClient;

import java.util.HashMap;

/**
 * Sends Sonic load calls to the WebView given through bindWebView(), which must be called before
 * any load, because web starts out null.
 */
public class SessionClient extends SonicSessionClient {

    private WebView web;

    public void bindWebView(WebView web) {
        this.web = web;
    }

    @Override
    public void loadUrl(String url,Bundle heads) {
        // The heads bundle is not passed to the WebView.
        web.loadUrl(url);
    }

    @Override
    public void loadDataWithBaseUrl(String baseUrl,String data,String mime,String encoding,String history_url) {
        web.loadDataWithBaseURL(baseUrl,data,mime,encoding,history_url);
    }

    @Override
    public void loadDataWithBaseUrlAndHeader(String baseUrl,String data,String mime,String encoding,String history_url,HashMap<String,String> heads) {
        // Headers are dropped, and the data loads as it would without them.
        loadDataWithBaseUrl(baseUrl,data,mime,encoding,history_url);
    }
}
