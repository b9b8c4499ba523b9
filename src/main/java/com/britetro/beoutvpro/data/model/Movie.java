/*
 * Holds one movie: id, title, category id, icon, and viewOrder, genre and year, all kept as
 * strings. The fields are public, and getters cover only id, title and icon.
 */
package com.britetro.beoutvpro.data.model;

public class Movie {
    public String id;
    public String title;
    public String catId;
    public String icon;
    public String viewOrder;
    public String genre;
    public String year;

    public Movie(String id, String title, String catId, String icon, String viewOrder, String genre, String year) {
        this.id = id;
        this.title = title;
        this.catId = catId;
        this.icon = icon;
        this.viewOrder = viewOrder;
        this.genre = genre;
        this.year = year;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }
}
