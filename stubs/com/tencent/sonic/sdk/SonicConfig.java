package com.tencent.sonic.sdk;

/**
 * Stand-in for VasSonic's engine config: this stand-in has no settings.
 */
public class SonicConfig {

    public static class Builder {
        public SonicConfig build() {
            return new SonicConfig();
        }
    }
}
