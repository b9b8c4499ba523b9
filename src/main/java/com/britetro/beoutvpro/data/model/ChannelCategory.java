/*
 * Holds one live item with its id, name, icon, link and the groupId of its group. The constructor
 * fills the public fields, and getters exist for id, name and link.
 */
package com.britetro.beoutvpro.data.model;

/**
 * A live item of a group.
 */
public class ChannelCategory {
    public String id;
    public String name;
    public String icon;
    public String groupId;
    public String link;

    public ChannelCategory(String id, String name, String icon, String groupId, String link) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.groupId = groupId;
        this.link = link;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }
}
