/*
 * Connects WebView events to a Sonic session in the same way as the clients Webclient. A finished
 * page is reported to the session's client, and resource requests go to its requestResource. A
 * null session disables both, and the WebView then loads resources itself.
 */
package com.zenmelor.app.sonic;

import android.annotation.TargetApi;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.just.agentweb.MiddlewareWebClientBase;
import com.tencent.sonic.sdk.SonicSession;

public class Webclient extends MiddlewareWebClientBase {

    private SonicSession session;

    public Webclient(SonicSession session) {
        this.session = session;
    }

    @Override
    public void onPageFinished(WebView v,String url) {
        super.onPageFinished(v,url);
        if(session != null) {
            session.getSessionClient().pageFinish(url);
        }
    }

    @TargetApi(21)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView v,WebResourceRequest r) {
        // The API 21 request form is reduced to its URL string and handled by the string overload.
        return shouldInterceptRequest(v,(r.getUrl().toString()));
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView v,String url) {
        if(session != null) {
            // The session client's result is cast to WebResourceResponse; null lets the WebView
            // load from the network.
            return (WebResourceResponse) session.getSessionClient().requestResource(url);
        }
        return null;
    }
}
