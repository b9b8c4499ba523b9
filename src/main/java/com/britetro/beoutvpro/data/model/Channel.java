/*
 * Holds one live group row of channel_table. ChannelDaoImpl binds its public fields by column
 * position and rebuilds the object through the constructor in column order, with locked stored as
 * 1 or 0.
 */
package com.britetro.beoutvpro.data.model;

/**
 * A live group.
 */
public class Channel {
    public String id;
    public String name;
    public int viewOrder;
    public String icon;
    public String parentId;
    public int type;
    public boolean locked;
    public int count;

    public Channel(String id, String name, int viewOrder, String icon, String parentId, int type, boolean locked, int count) {
        this.id = id;
        this.name = name;
        this.viewOrder = viewOrder;
        this.icon = icon;
        this.parentId = parentId;
        this.type = type;
        this.locked = locked;
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
