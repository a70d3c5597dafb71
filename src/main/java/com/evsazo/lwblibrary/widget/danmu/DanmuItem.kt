/*
 * Holds one danmu entry's icon URL, text and optional gradient colors, and compares entries by
 * value, including the contents of the color array.
 */
package com.evsazo.lwblibrary.widget.danmu

import android.graphics.drawable.GradientDrawable

import com.evsazo.lwblibrary.R

import app.glide.AppConfig

class DanmuItem(
    val iconUrl: String?,
    val text: String,
    private val colors: IntArray?
) {

    fun createBackground(): GradientDrawable? {
        // Null or empty colors give no drawable, so ItemHolder.bind keeps the row's layout
        // background.
        if (colors == null || colors.isEmpty()) return null
        // Colors run from left to right, with the first array entry on the left.
        val background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
        // 设置圆角半径以创建圆角效果
        val cornerRadius = AppConfig.getAppContext().resources.getDimensionPixelSize(R.dimen.dp_11)
        background.cornerRadius = cornerRadius.toFloat()
        return background
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DanmuItem) return false

        if (iconUrl != other.iconUrl) return false
        if (text != other.text) return false
        // contentEquals compares the arrays element by element, so separate arrays holding equal
        // colors still match; hashCode uses contentHashCode to agree with this.
        if (!(colors contentEquals other.colors)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = iconUrl?.hashCode() ?: 0
        result = 31 * result + text.hashCode()
        result = 31 * result + (colors?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DanmuItem(iconUrl=$iconUrl, text=$text, colors=${colors?.contentToString()})"
    }


}
