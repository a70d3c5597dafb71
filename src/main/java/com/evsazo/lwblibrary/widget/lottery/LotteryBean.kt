/*
 * Holds one wheel entry: avatar URL, nickname and the decoded avatar bitmap.
 */
package com.evsazo.lwblibrary.widget.lottery

import android.graphics.Bitmap

data class LotteryBean(var iconUrl: String?, var nickName: String?) {
    var avatarBitmap: Bitmap? = null
}
