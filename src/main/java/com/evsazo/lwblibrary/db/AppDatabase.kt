/*
 * Provides a single shared Room database holding the tracker_fail table and exposes its DAO,
 * building it lazily on the first getInstance call and reusing it afterwards.
 */
package com.evsazo.lwblibrary.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.tracker.db.TrackerFailDao
import com.evsazo.lwblibrary.db.table.TrackerFailBean

@Database(entities = [
  TrackerFailBean::class
], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun trackerFailDao(): TrackerFailDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase {
            // The second null check inside the lock keeps two threads that both saw null from
            // building two databases, and @Volatile makes the stored instance visible to every
            // thread.
            return instance ?: synchronized(this) {
                instance ?: buildDatabase(context).also { instance = it }
            }
        }

        /**
         * Uses the application context so no Activity is retained; with no migrations registered,
         * a version change drops and recreates the tables, losing stored rows.
         */
        private fun buildDatabase(context: Context) =
                Room.databaseBuilder(
                        context.applicationContext,
                        AppDatabase::class.java,
                        "app.db"
                ).addMigrations()
                        .fallbackToDestructiveMigration()
                        .build()
    }
}
