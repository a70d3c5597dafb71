/*
 * Builds the SQLite open helper and invalidation tracker for a single table, tracker_fail, and
 * hands out one shared TrackerFailDao. Room calls createOpenHelper, whose delegate creates the
 * table on a new database and, on each open, keeps the connection and starts change tracking. The
 * DAO is made on its first request.
 */
package com.evsazo.lwblibrary.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.tracker.db.TrackerFailDao;
import app.tracker.db.TrackerFailDaoImpl;

/**
 * The implementation Room looks up for AppDatabase (what Room's compiler writes): the
 * tracker_fail table, version 1.
 */
public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Passed as both identity hashes; Room keeps it in the database file and compares it on open.
     */
    private static final String IDENTITY = "tracker_fail_v1";

    private volatile TrackerFailDao trackerFailDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // id is the primary key, and userId is the only nullable column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `tracker_fail` (`id` TEXT NOT NULL, `userId` INTEGER, `url` TEXT NOT NULL, `json` TEXT NOT NULL, `eventTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `tracker_fail`");
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // Runs on every open: the base class keeps this connection, and the invalidation
                // tracker is set up on it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, IDENTITY, IDENTITY);
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "tracker_fail");
    }

    @Override
    public void clearAllTables() {
        // Empties the table but keeps the table and its schema.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `tracker_fail`");
    }

    @NonNull
    @Override
    public TrackerFailDao trackerFailDao() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check stops two threads from each building a DAO.
        if (trackerFailDao == null) {
            synchronized (this) {
                if (trackerFailDao == null) {
                    trackerFailDao = new TrackerFailDaoImpl(this);
                }
            }
        }
        return trackerFailDao;
    }
}
