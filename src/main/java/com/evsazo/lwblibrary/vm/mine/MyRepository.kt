/*
 * Gives single-instance access to the tracker-failure table. Each suspend method moves to the IO
 * dispatcher and then holds one shared lock, so the DAO calls run one at a time. Exceptions are
 * printed and swallowed, and the select returns an empty list instead of failing.
 */
package com.evsazo.lwblibrary.vm.mine

import app.glide.AppConfig
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import com.evsazo.lwblibrary.db.AppDatabase
import com.evsazo.lwblibrary.db.table.TrackerFailBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MyRepository private constructor(
    private val database: AppDatabase
) {
    /**
     * All three DAO methods share this lock. synchronized blocks the IO thread while it waits
     * rather than suspending the coroutine.
     */
    var lock = Any()
        private set

    suspend fun deleteTrackerFailData(id: String): Unit = withContext(Dispatchers.IO) {
        synchronized(lock) {
            try {
                database.trackerFailDao().delete(id)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    suspend fun insertTrackerFailData(value: TrackerFailBean): Unit = withContext(Dispatchers.IO) {
        synchronized(lock) {
            try {
                database.trackerFailDao().insert(value)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The user id is read when the call is made, so the rows returned follow the currently cached
     * user.
     */
    suspend fun selectTrackerFailData() = withContext(Dispatchers.IO) {
        synchronized(lock) {
            try {
                database.trackerFailDao().selectByUserId(currentUserId())
            } catch (e: Exception) {
                e.printStackTrace()
                ArrayList<TrackerFailBean>()
            }
        }
    }

    fun currentUserId(): Int {
        return UserInfoCache.getUserId(AppConfig.getAppContext())
    }

    companion object {
        @Volatile private var instance: MyRepository? = null

        /**
         * Uses double-checked creation through the volatile field. After the first call, every
         * later call returns that same instance and ignores its database argument.
         */
        @JvmStatic
        fun getInstance(database: AppDatabase) =
            instance ?: synchronized(this) {
                instance ?: MyRepository(
                    database
                ).also { instance = it }
            }
    }
}
