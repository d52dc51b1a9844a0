/*
 * Keeps the constructor's Context for getContext and leaves every other method abstract for a
 * subclass to supply.
 */
package com.tencent.sonic.sdk;

import android.content.Context;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for VasSonic's runtime (com.tencent.sonic.sdk), which no registry here serves: the
 * context and the methods an app's runtime provides.
 */
public abstract class SonicRuntime {

    private Context context;

    public SonicRuntime(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract void log(String tag,int level,String msg);

    public abstract void showToast(CharSequence msg,int duration);

    public abstract void postTaskToThread(Runnable task,long delayMillis);

    public abstract void notifyError(SonicSessionClient client,String url,int errorCode);

    public abstract String getCookie(String url);

    public abstract boolean setCookie(String url,List<String> cookies);

    public abstract File getSonicResourceCacheDir();

    public abstract String getUserAgent();

    public abstract String getCurrentUserAccount();

    public abstract boolean isNetworkValid();

    public abstract boolean isSonicUrl(String url);

    public abstract Object createWebResourceResponse(String mimeType,String encoding,InputStream data,Map<String,String> headers);
}
