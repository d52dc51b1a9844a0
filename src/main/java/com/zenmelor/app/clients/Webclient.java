/*
 * Middleware web client that links WebView events to a Sonic session. Finished pages are reported
 * to the session's client, and every resource request is passed to that client's requestResource,
 * whose result is served in place of a network fetch. With a null session, page ends are ignored
 * and requests return null, so the WebView loads everything itself.
 */
package com.zenmelor.app.clients;

import android.annotation.TargetApi;
import android.os.Build;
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

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView v,WebResourceRequest r) {
        // On API 21 and later the request object is reduced to its URL string so both overloads
        // share the same lookup.
        return shouldInterceptRequest(v,r.getUrl().toString());
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView v,String url) {
        if(session != null) {
            // A null result here tells the WebView to fetch the resource normally.
            return (WebResourceResponse) session.getSessionClient().requestResource(url);
        }
        return null;
    }
}
