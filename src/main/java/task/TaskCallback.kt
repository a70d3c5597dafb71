package task

/** A task's state for today: finishTimes 0 not started, 1 done (other values: no task), and the score it gives. */
interface TaskCallback {
    fun onResult(finishTimes: Int, score: Int)

    fun onFinish()
}
