/*
 * Shows each discount entry as a row with its name, threshold, discount amount, date and a
 * thumbnail. The base list adapter supplies mDataList and the view holder, and bindItem fills one
 * row from the bean at a position. The image URL is given once to the constructor and is drawn on
 * every row. The discount type picks the text colour of the amount, and together with whether a
 * threshold is present it also sets the amount's text size and whether the threshold view shows.
 */
package com.altebex.my.maiye.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter;
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder;
import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.evsazo.lwblibrary.utils.LogUtil;
import com.altebex.my.maiye.R;
import com.altebex.my.maiye.bean.shoppingcart.ProductDiscountListBean;

public class DiscountChildAdapter extends ListBaseAdapter<ProductDiscountListBean> {

    /**
     * One image URL is shared by all rows; when it is empty, bindItem loads no thumbnail.
     */
    private String imageUrl="";
    public DiscountChildAdapter(Context context,String imageUrl) {
        super(context);
        this.imageUrl=imageUrl;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_discount_child_data;
    }

    @Override
    public void bindItem(SuperViewHolder holder, int position) {
        ProductDiscountListBean data = mDataList.get(position);

        AppCompatImageView checkBox = holder.getView(R.id.checkbox);
        TextView name = holder.getView(R.id.name);
        TextView threshold = holder.getView(R.id.threshold);
        TextView discount = holder.getView(R.id.price);
        TextView dateTime = holder.getView(R.id.time);
        AppCompatImageView thumb = holder.getView(R.id.thumb);

        // An empty name is written as "" rather than skipped, so a reused row does not keep the
        // previous entry's text.
        if (!TextUtils.isEmpty(data.getDiscountName())){
            name.setText(data.getDiscountName());
        }else {
            name.setText("");
        }
        if (!TextUtils.isEmpty(data.getThreshold())){
            threshold.setText(data.getThreshold());
        }
        LogUtil.Companion.getInstance().d("==isCheck:"+data.getIsCheck());
        // Only an isCheck value of 1 selects the check image; any other value shows it unselected.
        checkBox.setSelected(data.getIsCheck()==1);
        if (!TextUtils.isEmpty(data.getDiscount())){
            // Types 1, 2, 3 and 5 differ only in colour: with no threshold the amount is 20sp and
            // the threshold is hidden, otherwise it is 15sp and the threshold is shown. For
            // example, type 2 with a non-empty threshold gives 15sp with the threshold visible.
            // Type 4 is always 20sp with the threshold hidden, and any other type leaves colour,
            // size and visibility as they were.
            switch (data.getDiscountType()){
                case 1:
                    discount.setTextColor(Color.parseColor("#FF0036"));
                    if (TextUtils.isEmpty(data.getThreshold())){
                        discount.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
                        threshold.setVisibility(View.GONE);
                    }else {
                        discount.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                        threshold.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    discount.setTextColor(Color.parseColor("#FD203A"));
                    if (TextUtils.isEmpty(data.getThreshold())){
                        discount.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
                        threshold.setVisibility(View.GONE);
                    }else {
                        discount.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                        threshold.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    discount.setTextColor(Color.parseColor("#F65C8C"));
                    if (TextUtils.isEmpty(data.getThreshold())){
                        discount.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
                        threshold.setVisibility(View.GONE);
                    }else {
                        discount.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                        threshold.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    discount.setTextColor(Color.parseColor("#F5543E"));
                    discount.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
                    threshold.setVisibility(View.GONE);
                    break;
                case 5:
                    discount.setTextColor(Color.parseColor("#FE5825"));
                    if (TextUtils.isEmpty(data.getThreshold())){
                        discount.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
                        threshold.setVisibility(View.GONE);
                    }else {
                        discount.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                        threshold.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            // The text is set only after the styling above, and an empty discount skips the
            // styling and clears the text.
            discount.setText(data.getDiscount());
        }else {
            discount.setText("");
        }
        if (!TextUtils.isEmpty(data.getDateTime())){
            dateTime.setText(data.getDateTime());
        }else {
            dateTime.setText("");
        }

        // With an empty URL the thumb is not touched, so it keeps whatever image it already had.
        if (!TextUtils.isEmpty(imageUrl)){
            BitmapUtil.displayImage(imageUrl,thumb,context);
        }
    }


    /**
     * Returning the position gives every row its own view type, so a holder is only reused for the
     * same position; getLayoutId still returns one layout whatever the type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
