package com.tencent.sonic.sdk;

/**
 * Stand-in for VasSonic's session config: this stand-in has no settings.
 */
public class SonicSessionConfig {

    public static class Builder {
        public SonicSessionConfig build() {
            return new SonicSessionConfig();
        }
    }
}
