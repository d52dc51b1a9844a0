package com.tencent.sonic.sdk;

/**
 * Stand-in for VasSonic's engine: one per process, making a session for each Sonic URL. It
 * prefetches nothing; a real prefetching engine would outgrow all its callers.
 */
public class SonicEngine {

    private static SonicEngine instance;

    private SonicRuntime runtime;

    private SonicEngine(SonicRuntime runtime) {
        this.runtime = runtime;
    }

    /**
     * The config argument is dropped here; VasSonic's engine keeps it.
     */
    public static synchronized SonicEngine createInstance(SonicRuntime runtime,SonicConfig config) {
        if(instance == null) instance = new SonicEngine(runtime);
        return instance;
    }

    public static synchronized boolean isGetInstanceAllowed() {
        return instance != null;
    }

    public static synchronized SonicEngine getInstance() {
        if(instance == null) throw new IllegalStateException("createInstance was not called");
        return instance;
    }

    public SonicSession createSession(String url,SonicSessionConfig config) {
        return runtime.isSonicUrl(url) ? new SonicSession(url) : null;
    }
}
