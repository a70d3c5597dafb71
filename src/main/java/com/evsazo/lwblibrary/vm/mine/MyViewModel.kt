/*
 * Forwards each call unchanged to MyRepository, so callers get its IO dispatching, locking and
 * exception swallowing.
 */
package com.evsazo.lwblibrary.vm.mine

import androidx.lifecycle.ViewModel
import com.evsazo.lwblibrary.db.table.TrackerFailBean

class MyViewModel(private val repository: MyRepository) : ViewModel() {
    suspend fun deleteTrackerFailData(id: String) = repository.deleteTrackerFailData(id)
    suspend fun insertTrackerFailData(value: TrackerFailBean) = repository.insertTrackerFailData(value)
    suspend fun selectTrackerFailData() = repository.selectTrackerFailData()
    fun currentUserId() = repository.currentUserId()
}
