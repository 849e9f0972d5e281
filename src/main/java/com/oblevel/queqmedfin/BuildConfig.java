package com.oblevel.queqmedfin;

/**
 * Written once in place of the Android build's generated BuildConfig.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
}
