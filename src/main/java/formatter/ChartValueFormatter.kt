package formatter

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.DecimalFormat

/** The earnings chart's labels (bar values and axis): amounts with at most two decimals, 12.5 as "12.5". */
class ChartValueFormatter(private val chart: BarChart?) : ValueFormatter() {
    private val format = DecimalFormat("0.##")

    override fun getFormattedValue(value: Float): String = format.format(value.toDouble())
}
