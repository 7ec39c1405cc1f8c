package com.zalderix.candyprincess.mi;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
