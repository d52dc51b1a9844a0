/*
 * Shows one web page in a full-screen AgentWeb WebView, with the Sonic engine speeding up its
 * loading. onCreate first makes sure a SonicEngine exists and opens a session for the page, then
 * builds the WebView with Webclient as middleware so page events and resource requests reach that
 * session. If a session exists, its SessionClient gets the WebView and drives the load; otherwise
 * the page is loaded directly. The lifecycle callbacks pass pause, resume and destroy to AgentWeb,
 * and onDestroy also releases the session.
 */
package com.zenmelor.app;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.zenmelor.app.clients.Chrome;
import com.zenmelor.app.clients.Webclient;
import com.zenmelor.app.sonic.Runtime;
import com.zenmelor.app.sonic.SessionClient;
import com.zenmelor.app.utils.BUG5497;
import com.tencent.sonic.sdk.SonicConfig;
import com.tencent.sonic.sdk.SonicEngine;
import com.tencent.sonic.sdk.SonicSession;
import com.tencent.sonic.sdk.SonicSessionConfig;

public class Main extends AppCompatActivity {

    /**
     * The same address is the key for the Sonic session and the target of the direct load when no
     * session could be made.
     */
    private static final String URL = "https://test.app.example/wap";

    private LinearLayout warp;

    private AgentWeb agent_web;

    private WebView web;

    private Webclient web_client;

    private SonicSession session;

    private SessionClient session_client;

    private SonicSessionConfig session_config;

    private Runtime sonic_runtime;

    private SonicConfig sonic_config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar a = getSupportActionBar();

        if(a != null) a.hide();

        sonic_runtime = new Runtime(getApplication());
        sonic_config = new SonicConfig.Builder().build();
        // The engine is created only when none exists yet in the process, so a second Main does
        // not rebuild it; getInstance below depends on this step.
        if(!SonicEngine.isGetInstanceAllowed()) {
            SonicEngine.createInstance(sonic_runtime,sonic_config);
        }

        session_config = new SonicSessionConfig.Builder().build();
        // createSession can return null, which the checks below handle by skipping the session
        // client and falling back to a plain load.
        session = SonicEngine.getInstance().createSession(URL,session_config);

        if(session != null) {
            session_client = new SessionClient();
            session.bindClient(session_client);
        }

        setContentView(R.layout.main);
        // Must follow setContentView, because BUG5497 reads the first child of the content frame
        // that the layout has just filled.
        BUG5497.assistActivity(this);
        // The session may be null here; Webclient then passes every request through without
        // interception.
        web_client = new Webclient(session);
        warp = findViewById(R.id.warp);
        // go(null) gives AgentWeb no URL, so nothing loads until the session client or the
        // fallback below starts the load.
        agent_web = AgentWeb.with(this)
                .setAgentWebParent(warp,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebChromeClient(new Chrome())
                .useMiddlewareWebClient(web_client)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(null);
        agent_web.getWebCreator().getWebParentLayout().setBackgroundColor(Color.WHITE);
        web = agent_web.getWebCreator().getWebView();
        // bindWebView must come before clientReady, since SessionClient's load methods call the
        // WebView it holds and it starts out null.
        if(session_client != null) {
            session_client.bindWebView(web);
            session_client.clientReady();
        }else{
            agent_web.getUrlLoader().loadUrl(URL);
        }
    }

    @Override
    public boolean onKeyDown(int k,KeyEvent e) {
        // AgentWeb gets the key first; only keys it leaves unhandled reach the back-key logic.
        if(agent_web.handleKeyEvent(k,e)) {
            return true;
        }else if(k == KeyEvent.KEYCODE_BACK) {
            // When agent_web.back() returns true the activity finishes. Otherwise the key falls
            // through to the default handling.
            if(agent_web.back()) {
                finish();
                return true;
            }
        }
        return super.onKeyDown(k,e);
    }

    @Override
    protected void onPause() {
        if(agent_web != null) {
            agent_web.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if(agent_web != null) {
            agent_web.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onActivityResult(int rq,int rs,Intent data) {
        super.onActivityResult(rq,rs,data);
    }

    @Override
    protected void onDestroy() {
        // The session is destroyed and cleared before AgentWeb tears down the WebView it was
        // loading into.
        if(session != null) {
            session.destroy();
            session = null;
        }

        if(agent_web != null) {
            agent_web.getWebLifeCycle().onDestroy();
        }

        super.onDestroy();
    }
}
