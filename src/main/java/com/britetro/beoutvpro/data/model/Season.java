/*
 * Holds a season's number and name, both as text, with a getter for each.
 */
package com.britetro.beoutvpro.data.model;

public class Season {
    public String number;
    public String name;

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }
}
