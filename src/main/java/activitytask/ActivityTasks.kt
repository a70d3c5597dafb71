package activitytask

import android.app.Activity

/**
 * Work owed when an activity is entered (MainActivity's resume) or left (the settings page). Nothing in the tree says
 * what that work was, so both only return.
 */
object ActivityTasks {
    suspend fun onEnter(activity: Activity) {
    }

    suspend fun onExit(activity: Activity) {
    }
}
