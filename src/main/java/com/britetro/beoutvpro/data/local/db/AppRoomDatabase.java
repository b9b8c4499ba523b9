package com.britetro.beoutvpro.data.local.db;

import androidx.room.RoomDatabase;

/**
 * The app's database file, opened by Room; Room's builder finds AppRoomDatabase_Impl, which makes
 * the tables, by this class's name.
 */
public abstract class AppRoomDatabase extends RoomDatabase {
}
