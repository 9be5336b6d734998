package com.galridex.moneymultiplier;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean(null);
}
