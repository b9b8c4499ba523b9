/*
 * Holds one series_table row. SeriesDaoImpl binds id, name, cover and catId in that column order
 * and rebuilds rows through this constructor.
 */
package com.britetro.beoutvpro.data.model;

public class Series {
    public String id;
    public String name;
    public String cover;
    public String catId;

    public Series(String id, String name, String cover, String catId) {
        this.id = id;
        this.name = name;
        this.cover = cover;
        this.catId = catId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }
}
