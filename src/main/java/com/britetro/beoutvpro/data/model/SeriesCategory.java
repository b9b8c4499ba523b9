/*
 * Holds one series category with the same five text fields as MovieCategory, catOrder included.
 * getId and getName return catId and catName.
 */
package com.britetro.beoutvpro.data.model;

public class SeriesCategory {
    public String catId;
    public String catName;
    public String catIcon;
    public String catOrder;
    public String parentId;

    public SeriesCategory(String catId, String catName, String catIcon, String catOrder, String parentId) {
        this.catId = catId;
        this.catName = catName;
        this.catIcon = catIcon;
        this.catOrder = catOrder;
        this.parentId = parentId;
    }

    public String getId() {
        return catId;
    }

    public String getName() {
        return catName;
    }
}
