/*
 * Pairs the live groups with the live items so both travel as one result. It keeps the lists it is
 * given, and the getters return those same lists.
 */
package com.britetro.beoutvpro.data.model;

import java.util.List;

/**
 * The live groups and the live items, fetched together.
 */
public class ChannelsAndPackages {
    private final List<Channel> channels;
    private final List<ChannelCategory> packages;

    public ChannelsAndPackages(List<Channel> channels, List<ChannelCategory> packages) {
        this.channels = channels;
        this.packages = packages;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public List<ChannelCategory> getPackages() {
        return packages;
    }
}
