/*
 * Holds one item_settings_table row: the favourite and lock flags of entityId for one origin. id
 * is the row key that ChannelStateDaoImpl's update matches on, and the setters change the flags
 * only in memory until update writes them.
 */
package com.britetro.beoutvpro.data.model;

/**
 * The favourite and lock flags of one item of one origin.
 */
public class ChannelState {
    public String entityId;
    public int id;
    public boolean isFavorite;
    public boolean isLocked;
    public int origin;

    public ChannelState(String entityId, int id, boolean isFavorite, boolean isLocked, int origin) {
        this.entityId = entityId;
        this.id = id;
        this.isFavorite = isFavorite;
        this.isLocked = isLocked;
        this.origin = origin;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }
}
