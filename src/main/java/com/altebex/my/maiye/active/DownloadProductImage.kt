/*
 * Downloads the activity's product image and stores the local file path; a null download result
 * leaves the path unchanged.
 */
package com.altebex.my.maiye.active

import com.evsazo.lwblibrary.utils.FileDownloaderSync

    suspend fun downloadProductImage(activity: Active99DetailActivity) {

        val result = FileDownloaderSync.download(activity.productImage)

        result?.let {
            activity.productImageFilePath = it.absolutePath
        }
    }
