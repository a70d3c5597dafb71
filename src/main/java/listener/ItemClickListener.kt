package listener

import android.view.View

/** A tap on a list row (TalentMeasurementAdapter's cover). */
fun interface ItemClickListener {
    fun onItemClick(view: View?, position: Int)
}
