package listener

/** Result of a task-score request (MeasurementRequests.submitTaskScore). */
interface ScoreListener {
    fun onResult(status: Boolean)

    fun finish()
}
