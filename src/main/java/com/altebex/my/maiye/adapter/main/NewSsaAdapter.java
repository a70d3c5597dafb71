/*
 * Builds each ViewPager page as a block of up to three item cards, filled from the list stored at
 * that page's position in items. createView inflates one layout, looks up three sets of thumbnail,
 * title, detail and price views, and copies each bean's fields into the set that matches its
 * index. getItemPosition and refreshCount together decide whether the pager drops and rebuilds
 * pages after a data change. destroyItem removes a page's view when the pager releases it.
 */
package com.altebex.my.maiye.adapter.main;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import com.evsazo.lwblibrary.base.adapter.BasePVAdapter;
import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.altebex.my.maiye.R;
import com.altebex.my.maiye.bean.home.NewAsslistBean;

import java.util.List;

public class NewSsaAdapter extends BasePVAdapter< List<NewAsslistBean>> {

    /**
     * Number of upcoming getItemPosition calls that should report POSITION_NONE. It starts at 0,
     * so by default the base class answer is used.
     */
    private int refreshCount = 0;

    @Override
    public View createView(ViewGroup container, List<NewAsslistBean> item, int position) {
        // Inflated without a parent, so the root's layout_ parameters are not resolved against the
        // container here.
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_home_ssa_task, null);
        LinearLayout layout1=contentView.findViewById(R.id.ssa_item_1);
        LinearLayout layout2=contentView.findViewById(R.id.ssa_item_2);

        AppCompatImageView itemThumb_1 = contentView.findViewById(R.id.ssa_item_thumb_1);
        TextView itemTitle_1 = contentView.findViewById(R.id.ssa_item_title_1);
        TextView itemDetail_1 = contentView.findViewById(R.id.ssa_item_detail_1);
        TextView itemPrice_1 = contentView.findViewById(R.id.ssa_item_price_1);

        LinearLayout itemLayout_2 = contentView.findViewById(R.id.ssa_item_layout_2);
        AppCompatImageView itemThumb_2 = contentView.findViewById(R.id.ssa_item_thumb_2);
        TextView itemTitle_2 = contentView.findViewById(R.id.ssa_item_title_2);
        TextView itemDetail_2 = contentView.findViewById(R.id.ssa_item_detail_2);
        TextView itemPrice_2 = contentView.findViewById(R.id.ssa_item_price_2);

        LinearLayout layout3=contentView.findViewById(R.id.ssa_item_3);
        AppCompatImageView itemThumb_3 = contentView.findViewById(R.id.ssa_item_thumb_3);
        TextView itemTitle_3 = contentView.findViewById(R.id.ssa_item_title_3);
        TextView itemDetail_3 = contentView.findViewById(R.id.ssa_item_detail_3);
        TextView itemPrice_3 = contentView.findViewById(R.id.ssa_item_price_3);


        // Reads the page's list from items rather than from the item argument. Only indexes 0, 1
        // and 2 are bound. A list of five beans fills three slots and ignores the rest, and a list
        // of one leaves slots two and three as the layout defines them.
        List<NewAsslistBean> dataBean = items.get(position);

        for (int i = 0; i < dataBean.size(); i++) {
            NewAsslistBean bean = dataBean.get(i);
            if (i==0){
                //设置封面
                if(!TextUtils.isEmpty(bean.getXpImg())){
                    BitmapUtil.displayImage(bean.getXpImg(),itemThumb_1,context);
                }

                if(!TextUtils.isEmpty(bean.getName())){
                    itemTitle_1.setText(bean.getName());
                }

                if(!TextUtils.isEmpty(bean.getXpDetail())){
                    itemDetail_1.setText(bean.getXpDetail());
                }

                // getAssemble() must be non-null for each of the first three beans. A price of 39
                // shows "¥39", and an empty price shows just "¥".
                if(!TextUtils.isEmpty(bean.getAssemble().getPrice())){
                    itemPrice_1.setText("¥"+bean.getAssemble().getPrice());
                }else {
                    itemPrice_1.setText("¥");
                }
            }else if (i==1){
                //设置封面
                if(!TextUtils.isEmpty(bean.getXpImg())){
                    BitmapUtil.displayImage(bean.getXpImg(),itemThumb_2,context);
                }

                if(!TextUtils.isEmpty(bean.getName())){
                    itemTitle_2.setText(bean.getName());
                }

                if(!TextUtils.isEmpty(bean.getXpDetail())){
                    itemDetail_2.setText(bean.getXpDetail());
                }

                if(!TextUtils.isEmpty(bean.getAssemble().getPrice())){
                    itemPrice_2.setText("¥"+bean.getAssemble().getPrice());
                }else {
                    itemPrice_2.setText("¥");
                }
            }else if (i==2){

                //设置封面
                if(!TextUtils.isEmpty(bean.getXpImg())){
                    BitmapUtil.displayImage(bean.getXpImg(),itemThumb_3,context);
                }

                if(!TextUtils.isEmpty(bean.getName())){
                    itemTitle_3.setText(bean.getName());
                }

                if(!TextUtils.isEmpty(bean.getXpDetail())){
                    itemDetail_3.setText(bean.getXpDetail());
                }

                if(!TextUtils.isEmpty(bean.getAssemble().getPrice())){
                    itemPrice_3.setText("¥"+bean.getAssemble().getPrice());
                }else {
                    itemPrice_3.setText("¥");
                }
            }
        }

        return contentView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page view handed in as object is removed from the container, whether or not its
        // position is still in the list.
        try {
            // An IndexOutOfBoundsException from removeView is caught and ignored, so it does not
            // propagate out of page teardown.
            container.removeView((View) object);
        }catch (IndexOutOfBoundsException  e){

        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Each call while refreshCount is positive uses up one count and returns POSITION_NONE,
        // which tells the pager the page is gone so it is destroyed and recreated. Example: with
        // refreshCount 2, the next two calls return POSITION_NONE and the third falls back to
        // super.
        if (refreshCount > 0){
            refreshCount --;
            return PagerAdapter.POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    /**
     * Protected, so only subclasses or classes in this package can create it. Both base-class
     * constructor arguments are passed as null.
     */
    protected NewSsaAdapter() {
        super(null, null);
    }

}
