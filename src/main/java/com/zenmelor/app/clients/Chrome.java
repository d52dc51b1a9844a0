/*
 * WebChromeClient given to AgentWeb in Main; both overrides only call the base class, so progress
 * and titles get default handling.
 */
package com.zenmelor.app.clients;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class Chrome extends WebChromeClient {

    @Override
    public void onProgressChanged(WebView view,int progress) {
        super.onProgressChanged(view,progress);
    }

    @Override
    public void onReceivedTitle(WebView view,String title) {
        super.onReceivedTitle(view,title);
    }
}
