/*
 * Two callbacks: one delivers a non-null EvaluationListBean, and finish carries no data.
 */
package listener

import com.altebex.my.maiye.bean.home.EvaluationListBean

/** The review categories (MeasurementRequests.loadEvaluation). */
interface EvaluationListener {
    fun onEvaluationLoaded(evaluationListBean: EvaluationListBean)

    fun finish()
}
