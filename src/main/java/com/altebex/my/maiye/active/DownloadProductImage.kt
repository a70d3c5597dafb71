package com.altebex.my.maiye.active

import com.evsazo.lwblibrary.utils.FileDownloaderSync

    suspend fun downloadProductImage(activity: Active99DetailActivity) {

        val result = FileDownloaderSync.download(activity.getProductImage())

        // If the download yields null, the stored file path stays unchanged.
        result?.let {
            activity.setProductImageFilePath(it.absolutePath)
        }
    }
