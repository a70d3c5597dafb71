/*
 * Builds each page of a single-product banner pager. For a scene collection it inflates the page
 * layout, then fills the product name, price and struck-through original price. It also shows the
 * first scene image, whose tap hands that image bean to BaseJumpUtil for navigation. A bean with
 * no product info hides the product block, and a bean with no scene images gets no image or click
 * handler.
 */
package com.evsazo.lwblibrary.banner.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsazo.lwblibrary.R;
import com.evsazo.lwblibrary.base.adapter.BasePVAdapter;
import com.evsazo.lwblibrary.bean.banner.MallSingleProductBean;
import com.evsazo.lwblibrary.bean.banner.ScenesImgListBean;
import com.evsazo.lwblibrary.utils.BaseJumpUtil;
import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.evsazo.lwblibrary.utils.MoneyUtil;
import com.evsazo.lwblibrary.widget.image.CustomImageView;

import java.util.List;

/**
 * 单品b类型
 */
public class SingleProductBBannerAdapter extends BasePVAdapter<MallSingleProductBean.ScenesCollectionBean> {


    public SingleProductBBannerAdapter(Context context, List<MallSingleProductBean.ScenesCollectionBean> contentItem) {
        super(context, contentItem);
    }

    @Override
    public View createItemView(ViewGroup container, MallSingleProductBean.ScenesCollectionBean item, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mall_bottom_banner_single_product_b_child,null);
        // The bean is read from the adapter's items by position, not from the item argument.
        MallSingleProductBean.ScenesCollectionBean bannerBean = items.get(position);
        CustomImageView thumb = view.findViewById(R.id.big_thumb);

        //商品信息
        RelativeLayout productView = view.findViewById(R.id.product_view);
        TextView productName= view.findViewById(R.id.productName);
        TextView price= view.findViewById(R.id.price);
        TextView oldPrice= view.findViewById(R.id.o_price);
        MallSingleProductBean.ScenesCollectionBean.ProductInfoBean productInfo = bannerBean.getProductInfo();
        // Without product info the whole product block is gone; with it, an empty product name
        // leaves the layout's default text.
        if (productInfo!=null){
            if (!TextUtils.isEmpty(productInfo.getProductName())){
                productName.setText(productInfo.getProductName());
            }
            // Each price is turned into a string before MoneyUtil.moneyPrice formats it; only the
            // original price is prefixed with ¥.
            price.setText(MoneyUtil.moneyPrice(productInfo.getPrice()+""));
            oldPrice.setText("¥"+MoneyUtil.moneyPrice(productInfo.getOriginalPrice()+""));
            productView.setVisibility(View.VISIBLE);
        }else {
            productView.setVisibility(View.GONE);
        }
        //中划线
        oldPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Only the first scene image is shown and made clickable; later entries in the list are
        // ignored.
        if (bannerBean.getScenesImgList()!=null && !bannerBean.getScenesImgList().isEmpty()){
            ScenesImgListBean scenesImgListBean = bannerBean.getScenesImgList().get(0);
            BitmapUtil.displayImage(scenesImgListBean.getImg(), thumb,context);
            thumb.setOnClickListener(v -> openSceneUrl(scenesImgListBean,v));
        }

        return view;
    }

    /**
     * 跳转
     */
    private void openSceneUrl(ScenesImgListBean imgListBean,View view) {
        // The view that was tapped and the scene image bean are both passed on, so BaseJumpUtil
        // decides where to go.
        BaseJumpUtil.INSTANCE.openUrl(context,view,imgListBean);
    }
}
