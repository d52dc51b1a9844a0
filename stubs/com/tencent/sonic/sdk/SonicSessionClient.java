package com.tencent.sonic.sdk;

import android.os.Bundle;

import java.util.HashMap;

/**
 * Stand-in for VasSonic's session client: the app's side that loads pages into its WebView.
 */
public abstract class SonicSessionClient {

    SonicSession session;

    public abstract void loadUrl(String url,Bundle extraData);

    public abstract void loadDataWithBaseUrl(String baseUrl,String data,String mimeType,String encoding,String historyUrl);

    public abstract void loadDataWithBaseUrlAndHeader(String baseUrl,String data,String mimeType,String encoding,String historyUrl,HashMap<String,String> headers);

    /**
     * Here a ready client reloads the session URL itself; in VasSonic, clientReady hands off to
     * the session.
     */
    public void clientReady() {
        if(session != null && !session.destroyed) loadUrl(session.url,null);
    }

    public void pageFinish(String url) {
        // Nothing was prefetched, so the session has nothing to hand on once the page is done.
    }

    public Object requestResource(String url) {
        // No prefetched page is held: null lets the WebView fetch the URL itself.
        return null;
    }
}
