/*
 * Downloads a user's avatar, rewrites that file in place as a round PNG, and records its path on
 * the user.
 */
package com.altebex.my.maiye.active

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.evsazo.lwblibrary.bean.product.UserIconBean
import com.evsazo.lwblibrary.utils.BitmapUtil
import com.evsazo.lwblibrary.utils.FileDownloaderSync
import com.evsazo.lwblibrary.utils.Recycler

    suspend fun downloadUserIcon(user: UserIconBean) {
        val result = FileDownloaderSync.download(user.headImg)

        result?.let {
            // A decode or save failure is only logged, so the path below still points at the
            // downloaded file.
            try {
                val bmp = BitmapUtil.toRoundBitmap(BitmapFactory.decodeFile(it.absolutePath))
                BitmapUtil.save(bmp, Bitmap.CompressFormat.PNG, it.absolutePath)
                Recycler.recycle(bmp)
            } catch (e: Throwable) {
                e.printStackTrace()
            }

            // This is set only when the download returned a file.
            user.iconFilePath = it.absolutePath
        }
    }
