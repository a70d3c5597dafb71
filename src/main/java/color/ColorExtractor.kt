package color

import android.graphics.Bitmap
import android.graphics.Color

/** The colour a bitmap shows most: pixels sampled on a grid, grouped by the top 4 bits of each channel, the largest group's mean. */
class ColorExtractor(private val bitmap: Bitmap) {

    fun dominantColor(): Int {
        val groups = HashMap<Int, IntArray>()
        val step = Math.max(1, Math.max(bitmap.width, bitmap.height) / 64)
        for (y in 0 until bitmap.height step step) {
            for (x in 0 until bitmap.width step step) {
                val c = bitmap.getPixel(x, y)
                if (Color.alpha(c) < 128) continue
                val key = (Color.red(c) shr 4 shl 8) or (Color.green(c) shr 4 shl 4) or (Color.blue(c) shr 4)
                val g = groups.getOrPut(key) { IntArray(4) }
                g[0]++; g[1] += Color.red(c); g[2] += Color.green(c); g[3] += Color.blue(c)
            }
        }
        val best = groups.values.maxByOrNull { it[0] } ?: return Color.WHITE
        return Color.rgb(best[1] / best[0], best[2] / best[0], best[3] / best[0])
    }
}
