package com.telvanor.dotalolcwb.b;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
