/*
 * Supplies models and Glide request builders to a ListPreloader, so that items ahead of the
 * visible range can load before they scroll into view. getPreloadItems picks at most one item for
 * each adapter position and drops positions past the list end, empty strings, and beans whose
 * video field is empty. getPreloadRequestBuilder then turns each chosen item into a request
 * through GlideRequestManager, using the context kept from construction.
 */
package app.preload;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evsazo.lwblibrary.bean.video.MeasurementBean;
import com.evsazo.lwblibrary.utils.LogUtil;
import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.Collections;
import java.util.List;

import app.glide.GlideRequestManager;

public class PreloadModelProvider<T> implements ListPreloader.PreloadModelProvider<T> {

    private Context context;
    private  List<T> items;
    private int position=0;

    public PreloadModelProvider(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        LogUtil.Companion.d("##MyPreloadModelProvider:" + items.size());
    }

    @NonNull
    @Override
    public List<T> getPreloadItems(int position) {
        // A position at or past the end of the list yields an empty list, so nothing is preloaded
        // for it.
        if (position < items.size()){
            T url = items.get(position);
            // A bean qualifies only when its video field is non-empty, and a String only when it
            // is non-empty; any other type passes through unchecked.
            if (url instanceof MeasurementBean){
                MeasurementBean measurementBean = (MeasurementBean) url;
                if (TextUtils.isEmpty(measurementBean.getVideo())){
                    return Collections.emptyList();
                }
            }else if(url instanceof String){
                if (TextUtils.isEmpty(url.toString())){
                    return Collections.emptyList();
                }
            }
            return Collections.singletonList(url);
        }else {
            return Collections.emptyList();
        }
    }

    @Nullable
    @Override
    public RequestBuilder<?> getPreloadRequestBuilder(@NonNull T url) {
        if (url instanceof MeasurementBean) {
            MeasurementBean measurementBean = (MeasurementBean) url;
            // When the video ends in ".mp4", the bean itself is the model and frame(0L) requests
            // the frame at time zero; otherwise the bean's image field is loaded instead.
            if (measurementBean.getVideo().endsWith(".mp4")) {
                // 视频预加载首帧
                return GlideRequestManager.with(context).load(url).apply(new RequestOptions().frame(0L));
            } else {
                return GlideRequestManager.with(context).load(measurementBean.getImg());
            }
        } else {
            // Strings and every other model type go to load() unchanged.
            return GlideRequestManager.with(context).load(url);
        }
    }
}
