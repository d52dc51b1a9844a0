/*
 * Supplies the Sonic engine with its platform services. Tasks run on fresh threads after the
 * requested delay, cookies go through the WebView CookieManager, and cached resources live under
 * the app cache directory. Log messages, toasts and error reports are discarded, and the remaining
 * hooks return fixed values.
 */
package com.zenmelor.app.sonic;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.tencent.sonic.sdk.SonicRuntime;
import com.tencent.sonic.sdk.SonicSessionClient;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class Runtime extends SonicRuntime {

    public Runtime(Context ctx) {
        super(ctx);
    }

    @Override
    public void log(String tag,int lv,String msg) {

    }

    @Override
    public void showToast(CharSequence msg,int lv) {

    }

    @Override
    public void postTaskToThread(Runnable r,long d){
        // Every task gets a new thread named SonicThread that waits d milliseconds before running it.
        new Thread(() -> { SystemClock.sleep(d); r.run(); },"SonicThread").start();
    }

    @Override
    public void notifyError(SonicSessionClient c,String url,int code) {

    }

    @Override
    public String getCookie(String url) {
        // CookieManager.getInstance is the store the WebView itself uses, so Sonic and the page
        // see the same cookies.
        return CookieManager.getInstance().getCookie(url);
    }

    @Override
    public boolean setCookie(String url,List<String> cks) {
        // Each cookie string is set on the URL in list order and true is returned; a null or empty
        // URL, or a null or empty list, sets nothing and returns false.
        if(!TextUtils.isEmpty(url) && cks != null && cks.size() > 0) {
            CookieManager cookieManager = CookieManager.getInstance();
            for(String ck : cks){
                cookieManager.setCookie(url,ck);
            }
            return true;
        }
        return false;
    }

    @Override
    public File getSonicResourceCacheDir() {
        // The cache is a sonic folder inside the app's cache directory, created on the first call
        // that finds it missing.
        File f = new File(getContext().getCacheDir(), "sonic");
        if(!f.exists()) f.mkdir();
        return f;
    }

    @Override
    public String getUserAgent() {
        return null;
    }

    @Override
    public String getCurrentUserAccount() {
        return null;
    }

    @Override
    public boolean isNetworkValid() {
        return false;
    }

    @Override
    public boolean isSonicUrl(String url) {
        return true;
    }

    @Override
    public Object createWebResourceResponse(String location,String encoding,InputStream stream,Map<String,String> kv) {
        return null;
    }
}
