package com.britetro.beoutvpro.utils;

/**
 * The flags an item state keeps.
 */
public enum ChannelFlag {
    /**
     * This is the flag the series screen toggles.
     */
    FAVORITE,
    LOCK
}
