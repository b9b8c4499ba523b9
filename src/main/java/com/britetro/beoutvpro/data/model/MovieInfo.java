/*
 * Holds a movie's id and name plus a nested Links object with four string fields: main, alt,
 * backup and mirror. Neither class has a constructor, so every field stays null until something
 * sets it, and the getters return the fields as they are.
 */
package com.britetro.beoutvpro.data.model;

public class MovieInfo {
    public String id;
    public String name;
    public Links links;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Links getLinks() {
        return links;
    }

    public static class Links {
        public String mainLink;
        public String altLink;
        public String backupLink;
        public String mirrorLink;

        public String getMainLink() {
            return mainLink;
        }

        public String getAltLink() {
            return altLink;
        }

        public String getBackupLink() {
            return backupLink;
        }

        public String getMirrorLink() {
            return mirrorLink;
        }
    }
}
