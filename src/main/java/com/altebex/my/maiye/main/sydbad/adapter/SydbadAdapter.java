/*
 * Builds pager pages from SydbadBean entries, each holding a banner image and up to three assemble
 * entries. The banner is resized from the screen width and loaded only when imgUrl is non-empty.
 * Entries 0 and 1 fill the image, title and price of slots one and two, while every later entry
 * loads only its image into the third slot. Taps on the banner and on the third image both open
 * the bean's path in WebViewActivity, and an empty path does nothing.
 */
package com.altebex.my.maiye.main.sydbad.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import cn.jiguang.imui.R;

import com.evsazo.lwblibrary.base.adapter.BasePVAdapter;
import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.evsazo.lwblibrary.utils.TCLayoutParamsUtil;
import com.evsazo.lwblibrary.utils.TCSystemUtil;
import com.altebex.my.maiye.WebViewActivity;
import com.altebex.my.maiye.bean.home.SydbadBean;

import java.util.List;

public class SydbadAdapter extends BasePVAdapter<SydbadBean> {

    protected SydbadAdapter() {
        super(null, null);
    }

    @Override
    public View createPageView(ViewGroup viewGroup, SydbadBean bag, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sydbad,null);
        // The bean is read from items by position; the bag argument is not used.
        SydbadBean bean = items.get(position);

        AppCompatImageView image = view.findViewById(R.id.sydbad_image);

        AppCompatImageView image1 = view.findViewById(R.id.sydbad_image1);
        AppCompatImageView image2 = view.findViewById(R.id.sydbad_image2);
        ImageView image3 = (AppCompatImageView) view.findViewById(R.id.sydbad_image3);

        TextView title1 = view.findViewById(R.id.sydbad_title1);
        TextView title2 = view.findViewById(R.id.sydbad_title2);
        TextView title3 = view.findViewById(R.id.sydbad_title3);

        TextView price1 = view.findViewById(R.id.sydbad_price1);
        TextView price2 = view.findViewById(R.id.sydbad_price2);
        TextView price3 = view.findViewById(R.id.sydbad_price3);

        if(!TextUtils.isEmpty(bean.getImgUrl())){
            // The width is the screen width minus twice the dp_12 dimension: a 1080-pixel screen
            // with dp_12 at 36 pixels gives 1008. context must be an Activity, or the casts throw.
            image.setLayoutParams(TCLayoutParamsUtil.getInstance((Activity)context).getLLLayoutParams(TCSystemUtil.getWidthPixels((Activity)context)-context.getResources().getDimensionPixelSize(R.dimen.dp_12)*2,2,1));
            BitmapUtil.displayCorImage(bean.getImgUrl(),4,image,context);
        }

        // getAssemble must not return null, because the loop calls size() on the result directly.
        List<SydbadBean.AssembleBean> itemList = bean.getAssemble();

        for(int j = 0; j < itemList.size(); j++){
            SydbadBean.AssembleBean item = itemList.get(j);
            if( j == 0){
                if(!TextUtils.isEmpty(item.getImg())){
                    BitmapUtil.displayCorImage(item.getImg(),4,image1,context);
                }

                if(!TextUtils.isEmpty(item.getTitle())){
                    title1.setText(item.getTitle());
                }

                if(!TextUtils.isEmpty(item.getGroup_price())){
                    price1.setText("¥"+item.getGroup_price());
                }
            }else if(j == 1){
                if(!TextUtils.isEmpty(item.getImg())){
                    BitmapUtil.displayCorImage(item.getImg(),4,image2,context);
                }

                if(!TextUtils.isEmpty(item.getTitle())){
                    title2.setText(item.getTitle());
                }

                if(!TextUtils.isEmpty(item.getGroup_price())){
                    price2.setText("¥"+item.getGroup_price());
                }
            }else {
                // Every index from 2 upward takes this branch. With five entries, the images for
                // entries 2, 3 and 4 are all sent to image3 in turn, and none of them gets a title
                // or price.
                if(!TextUtils.isEmpty(item.getImg())){
                    BitmapUtil.displayCorImage(item.getImg(),4,image3,context);
                }
            }

            // Listeners are attached inside the loop, so an empty assemble list leaves both image
            // and image3 without click handlers. With entries present, each pass replaces the
            // previous listener with an identical one.
            image3.setOnClickListener(v -> {
                openAssembleLink(bean,v);
            });

            image.setOnClickListener(v -> {
                openBannerLink(bean,v);
            });


        }


        return view;
    }

    private void openBannerLink(SydbadBean bean, View view) {
        // A null or empty path does nothing; otherwise the path opens in WebViewActivity with ""
        // and 1 as the remaining arguments.
        if (TextUtils.isEmpty(bean.getPath()) || bean.getPath().equals("")) {

        } else {
            WebViewActivity.launch((Activity) context, bean.getPath(), "", 1);
        }
    }

    private void openAssembleLink(SydbadBean bean, View v) {
        // Opens the same link as openBannerLink: the bean's own path, not one taken from an
        // assemble entry.
        if (TextUtils.isEmpty(bean.getPath()) || bean.getPath().equals("")) {

        } else {
            WebViewActivity.launch((Activity) context, bean.getPath(), "", 1);
        }
    }

    @Override
    public float getPageWidth(int position) {
        // As in PrefeturePGAdapter, each page fills 0.9 of the pager width.
        return 0.9f;
    }
}
