package com.tencent.sonic.sdk;

/**
 * Stand-in for VasSonic's session: it is bound to one client and, until destroyed, loads its URL
 * through that client.
 */
public class SonicSession {

    final String url;

    private SonicSessionClient client;

    boolean destroyed;

    SonicSession(String url) {
        this.url = url;
    }

    /**
     * A second call rebinds here; VasSonic keeps the first client.
     */
    public void bindClient(SonicSessionClient client) {
        this.client = client;
        client.session = this;
    }

    public SonicSessionClient getSessionClient() {
        return client;
    }

    public void destroy() {
        destroyed = true;
    }
}
