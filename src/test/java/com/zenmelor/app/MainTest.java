/*
 * Each test builds Main under Robolectric, finds its WebView through web() and checks one part of
 * its wiring. The parts are the layout, the Sonic session and engine, link filtering, the back
 * key, lifecycle calls, keyboard resizing and the chrome client. Robolectric's shadows report
 * loaded URLs, goBack counts and lifecycle calls. ReflectionHelpers reads Main's private session
 * and agent_web fields and resets SonicEngine's process-wide static instance.
 */
package com.zenmelor.app;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.tencent.sonic.sdk.SonicConfig;
import com.tencent.sonic.sdk.SonicEngine;
import com.tencent.sonic.sdk.SonicSession;
import com.zenmelor.app.clients.Chrome;
import com.zenmelor.app.clients.Webclient;
import com.zenmelor.app.sonic.Runtime;
import com.zenmelor.app.sonic.SessionClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;
import static org.robolectric.util.ReflectionHelpers.setStaticField;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    private static final String URL = "https://test.app.example/wap";

    /**
     * Goes from warp to its first child, the AgentWeb parent layout, then to that layout's first
     * child; this relies on the WebView being added before the progress bar.
     */
    private static WebView web(Main main) {
        return (WebView) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.warp)).getChildAt(0)).getChildAt(0);
    }

    /**
     * The proxy answers every method with the parsed Uri, so only getUrl() may be called on it; a
     * method returning any other type would fail the cast.
     */
    private static WebResourceRequest request(String url) {
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),new Class<?>[]{WebResourceRequest.class},(p,m,a) -> Uri.parse(url));
    }

    /**
     * Sends a whole press, down then up, through the activity's key dispatch rather than calling
     * onBackPressed directly.
     */
    private static void back(Main main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void startBuildsTheWebScreenInsideWarp() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertFalse(main.getSupportActionBar().isShowing());
        ViewGroup parent = (ViewGroup) web(main).getParent();
        assertSame(main.findViewById(R.id.warp),parent.getParent());
        // 0xFFFFFFFF is opaque white in ARGB.
        assertEquals(0xFFFFFFFF,((ColorDrawable) parent.getBackground()).getColor());
        // Index 1 is the default indicator, added after the WebView at index 0.
        assertTrue(parent.getChildAt(1) instanceof ProgressBar);
        assertEquals(URL,shadowOf(web(main)).getLastLoadedUrl());
    }

    @Test
    public void sonicSessionLoadsThePageAndTheEngineOutlivesMain() {
        ActivityController<Main> c = Robolectric.buildActivity(Main.class).setup();
        SonicEngine engine = SonicEngine.getInstance();
        SonicSession session = getField(c.get(),"session");
        assertTrue(session.getSessionClient() instanceof SessionClient);
        assertEquals(URL,shadowOf(web(c.get())).getLastLoadedUrl());
        // recreate() destroys this Main and builds another; getting the same engine object back
        // shows it is held per process, not per activity.
        c.recreate();
        assertSame(engine,SonicEngine.getInstance());
    }

    @Test
    public void withoutSessionThePageLoadsThroughAgentWeb() {
        // createInstance keeps any existing instance, so it is cleared first for this runtime to
        // take effect.
        setStaticField(SonicEngine.class,"instance",null);
        // With isSonicUrl always false, createSession returns null, so Main gets no session and
        // must load the page through AgentWeb itself.
        SonicEngine.createInstance(new Runtime(RuntimeEnvironment.getApplication()) {
            @Override
            public boolean isSonicUrl(String url) {
                return false;
            }
        },new SonicConfig.Builder().build());
        try {
            Main main = Robolectric.buildActivity(Main.class).setup().get();
            assertNull(getField(main,"session"));
            assertEquals(URL,shadowOf(web(main)).getLastLoadedUrl());
        } finally {
            // Cleared again so the runtime that refuses every URL is not left behind for other
            // tests.
            setStaticField(SonicEngine.class,"instance",null);
        }
    }

    @Test
    public void pageEventsReachTheSessionClient() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        List<String> seen = new ArrayList<>();
        ((SonicSession) getField(main,"session")).bindClient(new SessionClient() {
            @Override
            public void pageFinish(String url) {
                seen.add("finish " + url);
            }

            @Override
            public Object requestResource(String url) {
                seen.add("request " + url);
                return super.requestResource(url);
            }
        });
        WebView web = web(main);
        WebViewClient c = shadowOf(web).getWebViewClient();
        assertTrue(c instanceof Webclient);
        c.onPageFinished(web,URL);
        // Both the String and the WebResourceRequest overloads must reach requestResource, and its
        // null answer means the WebView fetches the resource itself.
        assertNull(c.shouldInterceptRequest(web,URL + "/a.js"));
        assertNull(c.shouldInterceptRequest(web,request(URL + "/b.css")));
        assertEquals(Arrays.asList("finish " + URL,"request " + URL + "/a.js","request " + URL + "/b.css"),seen);
        // Built with null, a Webclient must neither throw when a page finishes nor intercept a
        // request.
        Webclient base = new Webclient(null);
        base.onPageFinished(web,URL);
        assertNull(base.shouldInterceptRequest(web,request(URL)));
    }

    @Test
    public void onlyWebLinksLoad() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        WebView web = web(main);
        WebViewClient c = shadowOf(web).getWebViewClient();
        // false lets the WebView load the https link; true swallows the tel:, intent: and market:
        // links, and no activity is started for any of them.
        assertFalse(c.shouldOverrideUrlLoading(web,request("https://test.app.example/next")));
        for(String link : new String[]{"tel:10086","intent://scan#Intent;scheme=app;end","market://details?id=a"}) {
            assertTrue(link,c.shouldOverrideUrlLoading(web,request(link)));
        }
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void backGoesBackThenLeaves() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        ShadowWebView web = shadowOf(web(main));
        // With two entries, the first press goes back once and leaves canGoBack false, so the
        // second press calls no goBack and finishes Main instead.
        web.pushEntryToHistory(URL);
        web.pushEntryToHistory(URL + "/next");
        back(main);
        assertEquals(1,web.getGoBackInvocations());
        assertFalse(main.isFinishing());
        back(main);
        assertEquals(1,web.getGoBackInvocations());
        assertTrue(main.isFinishing());
    }

    @Test
    public void lifecycleReachesSessionAndWebView() {
        // Built only through create and start so that resume and pause can be driven one at a
        // time.
        ActivityController<Main> c = Robolectric.buildActivity(Main.class).create().start();
        WebView view = web(c.get());
        ShadowWebView web = shadowOf(view);
        c.resume();
        assertTrue(web.wasOnResumeCalled());
        c.pause();
        assertTrue(web.wasOnPauseCalled());
        SonicSession session = getField(c.get(),"session");
        // Loading about:blank marks the last URL, so the check after destroy shows clientReady
        // loaded nothing because the session was destroyed along with Main.
        view.loadUrl("about:blank");
        c.stop().destroy();
        session.getSessionClient().clientReady();
        assertEquals("about:blank",web.getLastLoadedUrl());
        assertTrue(web.wasDestroyCalled());
        // After destroy, the WebView has been taken out of its layout as well as destroyed.
        assertNull(view.getParent());
    }

    @Test
    public void keyboardResizesTheContent() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        View content = ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        // For example, a root height of 800 sets the display to 400, and the layout pass must set
        // the content height to 400; restoring 800 must restore the first height.
        int root = content.getRootView().getHeight();
        int init = content.getLayoutParams().height;
        ShadowDisplay display = shadowOf(ShadowDisplay.getDefaultDisplay());
        display.setHeight(root / 2);
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(root / 2,content.getLayoutParams().height);
        display.setHeight(root);
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(init,content.getLayoutParams().height);
    }

    @Test
    public void chromeIsHandedToAgentWeb() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // agent_web's chrome field holds the client given to setWebChromeClient; AgentWeb wraps
        // it, so the WebView's own chrome client would not show this.
        assertTrue(getField(getField(main,"agent_web"),"chrome") instanceof Chrome);
    }
}
