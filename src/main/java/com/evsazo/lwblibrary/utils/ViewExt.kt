/*
 * Provides Kotlin extension helpers for views: clearing text, changing visibility, appending
 * image-processing parameters to a URL, and loading images. The image loaders branch on the view's
 * type. A CustomImageView loads through its own setImage, after first setting up its placeholder
 * or corner radius. Any other ImageView goes through Glide with the matching transform. The
 * loaders catch and print exceptions and return the same view so calls can be chained.
 */
package com.evsazo.lwblibrary.utils

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.evsazo.lwblibrary.widget.image.CustomImageView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

fun EditText.clear() : EditText {
    setText("")
    return this
}

fun TextView.clear() : TextView {
    text = ""
    return this
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun String?.resize(xOssProcess: String?): String? {
    var parmas = xOssProcess
    if (parmas.isNullOrEmpty()) return this
    // A null URL, and webp or gif URLs in any letter case, are returned without parameters.
    return if (this != null && !this.contains(".webp", true) && !this.contains(".gif", true)) {
        //做一层判断resize拼接符 "?" or "&"
        val lastIndex: Char
        if (parmas.startsWith("?")) {
            parmas = parmas.substring(1)
        }
        // For example, "a.jpg" with "?w=1" gives "a.jpg?w=1", and "a.jpg?v=2" with the same
        // parameters gives "a.jpg?v=2&w=1".
        lastIndex = if (this.contains("?")) '&' else '?'
        this + lastIndex + parmas
    } else {
        this
    }
}

fun CustomImageView.resizeVideoImage(container: FrameLayout, url: String, width: Int, height: Int) {
    // The tag holds the last URL loaded into this view, so asking for the same URL again skips the
    // reload.
    if (tag == url) {
        return
    }
    tag = url
    scaleType = ImageView.ScaleType.CENTER_CROP
    Glide.with(context)
            .load(url)
            .apply(BitmapUtil.options)
            .into(this)
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun ImageView.setCircleImage(url: String?): ImageView {
    try {
        // A CustomImageView loads through its own code with the placeholder turned off. Other
        // views use Glide's circle crop.
        if (this is CustomImageView) {
            disablePlaceholder()
            setImage(url)
        } else {
            Glide.with(context)
                    .load(url)
                    .apply(RequestOptions().circleCrop())
                    .into(this)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return this
}

fun ImageView.setCornerImage(url: String?, radio: Float): ImageView {
    try {
        if (this is CustomImageView) {
            // The radius is given in dp and converted to pixels with ScreenUtil.dp2px in both
            // branches.
            setCornerRadius(ScreenUtil.dp2px(context, radio))
            setImage(url)
        } else {
            Glide.with(context)
                    .load(url)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(ScreenUtil.dp2px(context, radio))))
                    .into(this)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return this
}

fun ImageView.setImage(url: Int?): ImageView {
    try {
        if (this is CustomImageView) {
            // For a CustomImageView, a null resource id fails at !! and is caught below, so
            // nothing loads.
            setImage(url!!)
        } else {
            Glide.with(context)
                    .load(url)
                    .into(this)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return this
}

fun ImageView.setImage(url: String?): ImageView {
    try {
        if (this is CustomImageView) {
            setImage(url)
        } else {
            Glide.with(context)
                    .load(url)
                    .into(this)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return this
}

fun ImageView.setRoundImage(url: String?): ImageView {
    try {
        if (this is CustomImageView) {
            disablePlaceholder()
            setImage(url)
        } else {
            Glide.with(context)
                    .load(url)
                    .circleCrop()
                    .into(this)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return this
}
