/*
 * Opens the database file and sets up change tracking. The tables in SCHEMA are created the first
 * time the file is opened, at version 1. The invalidation tracker watches the tables listed in
 * TABLES, starting on each open, and clearAllTables deletes every row of those tables in one
 * transaction.
 */
package com.britetro.beoutvpro.data.local.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * The tables of the database file, as Room's compiler would write them. Columns are text where the
 * DAOs compare them as text.
 */
public final class AppRoomDatabase_Impl extends AppRoomDatabase {
    /**
     * Change tracking and clearAllTables use only this list, so a table added to SCHEMA must be
     * added here too.
     */
    private static final String[] TABLES = {"movie_table", "movieCat_table", "series_table", "seriesCat_table",
        "channel_table", "channelCat_table", "item_settings_table"};

    /**
     * item_settings_table is keyed by its own auto-increment id, so the schema does not stop
     * several rows from sharing one entityId and origin pair.
     */
    private static final String[] SCHEMA = {
        "CREATE TABLE `movie_table` (`id` TEXT PRIMARY KEY, `title` TEXT, `catid` TEXT, `icon` TEXT, `viewOrder` TEXT, `genre` TEXT, `year` TEXT)",
        "CREATE TABLE `movieCat_table` (`catId` TEXT PRIMARY KEY, `catName` TEXT, `catIcon` TEXT, `catOrder` TEXT, `parentId` TEXT)",
        "CREATE TABLE `series_table` (`id` TEXT PRIMARY KEY, `name` TEXT, `cover` TEXT, `catid` TEXT)",
        "CREATE TABLE `seriesCat_table` (`catId` TEXT PRIMARY KEY, `catName` TEXT, `catIcon` TEXT, `catOrder` TEXT, `parentId` TEXT)",
        "CREATE TABLE `channel_table` (`id` TEXT PRIMARY KEY, `name` TEXT, `viewOrder` INTEGER, `icon` TEXT, `parentId` TEXT, `type` INTEGER, `locked` INTEGER, `count` INTEGER)",
        "CREATE TABLE `channelCat_table` (`id` TEXT PRIMARY KEY, `name` TEXT, `icon` TEXT, `groupId` TEXT, `link` TEXT)",
        "CREATE TABLE `item_settings_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `entityId` TEXT, `isFavorite` INTEGER, `isLocked` INTEGER, `origin` INTEGER)"
    };

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context)
                .name(configuration.name)
                .callback(new SupportSQLiteOpenHelper.Callback(1) {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        for (String sql : SCHEMA) {
                            db.execSQL(sql);
                        }
                    }

                    @Override
                    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                    }

                    @Override
                    public void onOpen(SupportSQLiteDatabase db) {
                        // Starting the tracker on every open lets Room notice writes to the listed
                        // tables.
                        internalInitInvalidationTracker(db);
                    }
                })
                .build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, TABLES);
    }

    @Override
    public void clearAllTables() {
        // Inside one transaction, either every table is emptied or, on failure, none is.
        runInTransaction(() -> {
            for (String table : TABLES) {
                getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `" + table + "`");
            }
        });
    }
}
