/*
 * Exercises Runtime and SessionClient directly, without Main. The tests cover the cookie rules,
 * the cache directory, the worker thread, and whether SessionClient's three load methods reach a
 * bound WebView.
 */
package com.zenmelor.app.sonic;

import android.content.Context;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SonicTest {

    private static final String URL = "https://test.app.example/wap";

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void cookiesNeedAUrlAndAList() {
        Runtime rt = new Runtime(app);
        // An empty URL, a null list and an empty list each give false and store nothing, so
        // getCookie is still null.
        assertFalse(rt.setCookie("",Arrays.asList("a=1")));
        assertFalse(rt.setCookie(URL,null));
        assertFalse(rt.setCookie(URL,new ArrayList<>()));
        assertNull(rt.getCookie(URL));
        assertTrue(rt.setCookie(URL,Arrays.asList("a=1","b=2")));
        // The cookies come back joined with "; ", the way the platform cookie store reports them.
        assertEquals("a=1; b=2",rt.getCookie(URL));
    }

    @Test
    public void cacheThreadsAndUrls() throws Exception {
        Runtime rt = new Runtime(app);
        File dir = rt.getSonicResourceCacheDir();
        assertEquals(new File(app.getCacheDir(),"sonic"),dir);
        // The call must leave the directory existing, not only name it.
        assertTrue(dir.isDirectory());
        CompletableFuture<String> thread = new CompletableFuture<>();
        // The future waits at most five seconds, so a task that never runs fails the test instead
        // of hanging it.
        rt.postTaskToThread(() -> thread.complete(Thread.currentThread().getName()),0);
        assertEquals("SonicThread",thread.get(5,TimeUnit.SECONDS));
        // A host other than the app's is still accepted as a Sonic URL.
        assertTrue(rt.isSonicUrl("https://other.example/page"));
    }

    @Test
    public void loadsReachTheWebView() {
        WebView view = new WebView(app);
        ShadowWebView web = shadowOf(view);
        SessionClient c = new SessionClient();
        c.bindWebView(view);
        c.loadUrl(URL,null);
        assertEquals(URL,web.getLastLoadedUrl());
        c.loadDataWithBaseUrl(URL,"<p>a</p>","text/html","utf-8",null);
        assertEquals("<p>a</p>",web.getLastLoadDataWithBaseURL().data);
        c.loadDataWithBaseUrlAndHeader(URL,"<p>b</p>","text/html","utf-8",null,new HashMap<>());
        assertEquals("<p>b</p>",web.getLastLoadDataWithBaseURL().data);
        // The header variant must load the same way and keep baseUrl.
        assertEquals(URL,web.getLastLoadDataWithBaseURL().baseUrl);
    }
}
