package com.just.agentweb;

import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Stand-in for AgentWeb (com.just.agentweb), which no registry here serves. One class plays the
 * library's builder, web creator, URL loader and web lifecycle, with only the members the app calls.
 */
public class AgentWeb {

    public enum SecurityType { STRICT_CHECK }

    private Activity activity;
    private ViewGroup parent;
    private ViewGroup.LayoutParams params;
    private boolean indicator;
    private WebChromeClient chrome = new WebChromeClient();
    private MiddlewareWebClientBase middleware;
    private boolean interceptUnknown;
    private FrameLayout layout;
    private ProgressBar bar;
    private WebView web;

    public static AgentWeb with(Activity activity) {
        AgentWeb a = new AgentWeb();
        a.activity = activity;
        return a;
    }

    public AgentWeb setAgentWebParent(ViewGroup parent,ViewGroup.LayoutParams params) {
        this.parent = parent;
        this.params = params;
        return this;
    }

    public AgentWeb useDefaultIndicator() {
        indicator = true;
        return this;
    }

    public AgentWeb setWebChromeClient(WebChromeClient chrome) {
        this.chrome = chrome;
        return this;
    }

    public AgentWeb useMiddlewareWebClient(MiddlewareWebClientBase middleware) {
        this.middleware = middleware;
        return this;
    }

    public AgentWeb setSecurityType(SecurityType type) {
        // No JavaScript interface is added, so there is nothing to check.
        return this;
    }

    public AgentWeb setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
        // DISALLOW is the only way: no other app is ever started.
        return this;
    }

    public AgentWeb interceptUnkownUrl() {
        interceptUnknown = true;
        return this;
    }

    public AgentWeb createAgentWeb() {
        // Only JavaScript and DOM storage are turned on here; AgentWeb's default settings change
        // many more.
        web = new WebView(activity);
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        layout = new FrameLayout(activity);
        layout.addView(web,new FrameLayout.LayoutParams(-1,-1));
        if(indicator) {
            // The indicator here is a platform horizontal ProgressBar, while AgentWeb draws its
            // own indicator view.
            bar = new ProgressBar(activity,null,android.R.attr.progressBarStyleHorizontal);
            layout.addView(bar,new FrameLayout.LayoutParams(-1,6));
        }
        parent.addView(layout,params);
        DefaultWebClient last = new DefaultWebClient(interceptUnknown);
        if(middleware != null) {
            middleware.next = last;
        }
        web.setWebViewClient(middleware != null ? middleware : last);
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView v,int progress) {
                if(bar != null) {
                    bar.setProgress(progress);
                    bar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
                }
                chrome.onProgressChanged(v,progress);
            }

            @Override
            public void onReceivedTitle(WebView v,String title) {
                chrome.onReceivedTitle(v,title);
            }
        });
        return this;
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        if(!TextUtils.isEmpty(url)) loadUrl(url);
        return this;
    }

    public AgentWeb getUrlLoader() {
        return this;
    }

    public void loadUrl(String url) {
        web.loadUrl(url);
    }

    public AgentWeb getWebCreator() {
        return this;
    }

    public FrameLayout getWebParentLayout() {
        return layout;
    }

    public WebView getWebView() {
        return web;
    }

    public AgentWeb getWebLifeCycle() {
        return this;
    }

    public void onPause() {
        web.onPause();
    }

    public void onResume() {
        web.onResume();
    }

    public void onDestroy() {
        layout.removeView(web);
        web.destroy();
    }

    public boolean handleKeyEvent(int keyCode,KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public boolean back() {
        if(web.canGoBack()) {
            web.goBack();
            return true;
        }
        return false;
    }
}
