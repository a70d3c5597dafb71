/*
 * Pager adapter that builds a zoomable PhotoView page for each image path. Each page inflates
 * item_big_img and has BitmapUtil load the image into its photo view.
 */
package com.evsazo.lwblibrary.function.bigimg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evsazo.lwblibrary.R;
import com.evsazo.lwblibrary.base.adapter.BasePVAdapter;
import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public class BigImgAdapter extends BasePVAdapter<String> {

    public BigImgAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    public View createItemView(ViewGroup container, String url, int position) {
        View photoView = LayoutInflater.from(context).inflate(R.layout.item_big_img, null);
        PhotoView imageView = photoView.findViewById(R.id.photo_view);
        // Takes the path from the base adapter's items by position, not from the url argument.
        BitmapUtil.displayImage(items.get(position), imageView, context);
        return photoView;
    }
}
