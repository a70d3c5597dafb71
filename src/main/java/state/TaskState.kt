package state

/** The watch-video score task's last known state (TaskCallback.finishTimes), shared by the feed screens. */
object TaskState {
    @JvmStatic
    var taskStatus: Int = 0
}
