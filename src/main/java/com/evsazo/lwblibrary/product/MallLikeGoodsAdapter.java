/*
 * List adapter for a mixed goods feed, where each item carries its own view type code that picks
 * both the row layout and the binding. Most codes bind a MallGoodsBean into a product view found
 * in the row. Codes 1 and 15 load a single image, code 2 fills an XBanner carousel, and codes -1
 * and 21 also receive listeners set on the adapter. getItemViewType, getLayoutId and bindItem must
 * be changed together: a code missing from getItemViewType is treated as 0, and a code missing
 * from getLayoutId gets the common goods layout.
 */
package com.evsazo.lwblibrary.product;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.evsazo.lwblibrary.R;
import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter;
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder;
import com.evsazo.lwblibrary.bean.banner.AdvertHomePageImageBean;
import com.evsazo.lwblibrary.bean.banner.AdvertHomePageRelationResponseBean;
import com.evsazo.lwblibrary.bean.product.BaseMallGoodsBean;
import com.evsazo.lwblibrary.bean.product.MallGoodsBannerOneBean;
import com.evsazo.lwblibrary.bean.product.MallGoodsBean;
import com.evsazo.lwblibrary.product.view.ProductVView1;
import com.evsazo.lwblibrary.product.view.ProductVView10;
import com.evsazo.lwblibrary.product.view.ProductVView11;
import com.evsazo.lwblibrary.product.view.ProductVView12;
import com.evsazo.lwblibrary.product.view.ProductVView13;
import com.evsazo.lwblibrary.product.view.ProductVView16;
import com.evsazo.lwblibrary.product.view.ProductVView17;
import com.evsazo.lwblibrary.product.view.ProductVView18;
import com.evsazo.lwblibrary.product.view.ProductVView19;
import com.evsazo.lwblibrary.product.view.ProductVView2;
import com.evsazo.lwblibrary.product.view.ProductVView20;
import com.evsazo.lwblibrary.product.view.ProductVView21;
import com.evsazo.lwblibrary.product.view.ProductVView22;
import com.evsazo.lwblibrary.product.view.ProductVView3;
import com.evsazo.lwblibrary.product.view.ProductVView4;
import com.evsazo.lwblibrary.product.view.ProductVView5;
import com.evsazo.lwblibrary.product.view.ProductVView6;
import com.evsazo.lwblibrary.product.view.ProductVView8;
import com.evsazo.lwblibrary.product.view.ProductVView9;
import com.evsazo.lwblibrary.utils.BaseJumpUtil;
import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.evsazo.lwblibrary.utils.LogUtil;
import com.evsazo.lwblibrary.utils.ScreenUtil;
import com.evsazo.lwblibrary.widget.image.CustomImageView;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;

import java.util.List;

import app.route.AdTracker;

import app.mall.callback.MallGoodsClickListener;
import app.mall.callback.MallGoodsUserIconsListener;

/**
 * 为你推荐的adapter
 */
public class MallLikeGoodsAdapter extends ListBaseAdapter<BaseMallGoodsBean> {

    /**
     * Add-to-cart callback, handed only to the ProductVView12 in rows of type -1.
     */
    private MallGoodsClickListener addCartListener;
    private int itemWidth = 0;
    /**
     * Public and settable, and read only when binding type 21 rows, so a change reaches only rows
     * bound after it.
     */
    public boolean flagEnabled = false;
    private String sourceTag;
    /**
     * Optional; when it is set, type 21 rows bind through bindDataWithListener instead of
     * bindData.
     */
    private MallGoodsUserIconsListener goodsClickListener;
    /**
     * Optional; when it is set, it replaces the default banner click handling in onBannerClick.
     */
    private XBanner.OnItemClickListener bannerClickListener;

    public void setFlagEnabled(boolean flagEnabled) {
        this.flagEnabled = flagEnabled;
    }

    /**
     * itemWidth is computed once here, from the screen width at construction time.
     */
    public MallLikeGoodsAdapter(Context context, String sourceTag) {
        super(context);
        this.sourceTag = sourceTag;
        // Half the screen width less 28dp, plus 2dp: on a 1080px screen at density 3 that is (1080
        // - 84) / 2 + 6 = 504px.
        itemWidth = (ScreenUtil.getScreenWidth(this.context) - ScreenUtil.dp2px(this.context, 28.0f)) / 2 + ScreenUtil.dp2px(this.context, 2.0f);
    }

    @Override
    public int getLayoutId(int viewType) {
        // Codes 1 and 15 share the single-image layout; code 0, code 3 and any other unlisted code
        // get the common goods layout.
        if (viewType == -1){
            return R.layout.item_mall_cart_goods_common;
        }else if (viewType == 1){
            return R.layout.item_mall_banner1;
        }else if (viewType == 2){
            return R.layout.item_mall_banner2;
        }else if (viewType == 4){
            return R.layout.item_mall_goods_view1;
        }else if (viewType == 5){
            return R.layout.item_mall_goods_temai;
        }else if (viewType == 6){
            return R.layout.item_mall_goods_butie;
        }else if (viewType == 7){
            return R.layout.item_mall_goods_member;
        }else if (viewType == 8){
            return R.layout.item_mall_goods_integral;
        }else if (viewType == 9){
            return R.layout.item_mall_goods_return_score;
        }else if (viewType == 10){
            return R.layout.item_mall_goods_hf;
        }else if (viewType == 11){
            return R.layout.item_mall_goods_integral2;
        }else if (viewType == 12){
            return R.layout.item_mall_the_trial;
        }else if (viewType == 13){
            return R.layout.item_mall_goods_sell_hot;
        }else if (viewType == 14){
            return R.layout.item_mall_exclusive;
        }else if (viewType == 15){
            return R.layout.item_mall_banner1;
        }else if (viewType == 16){
            return R.layout.item_mall_goods_common2;
        }else if (viewType == 17){
            return R.layout.item_mall_goods_jingxuan_haoli;
        }else if (viewType == 18){
            return R.layout.item_mall_goods_jingxuan_butie;
        }else if (viewType == 19){
            return R.layout.item_mall_goods_return_red_pack;
        }else if (viewType == 20){
            return R.layout.item_mall_goods_rush_buy;
        }else if (viewType == 21){
            return R.layout.item_mall_goods_active99;
        }else{
            return R.layout.item_mall_goods_common;
        }
    }


    @Override
    public void bindItem(SuperViewHolder holder, int position) {
        // The type comes from getItemViewType, so an item with an unknown code arrives here as 0
        // and is bound as a plain MallGoodsBean.
        int viewType = getItemViewType(position);
        LogUtil.Companion.d("sort3 _getItemViewType = "+viewType);
        switch (viewType) {
            case -1: {
                // Each case casts the item to the bean class its type implies, so an item whose
                // class does not match its code throws ClassCastException here.
                MallGoodsBean mallGoodsBean = (MallGoodsBean) items.get(position);
                ProductVView12 mallCartSubView1 = holder.getView(R.id.product_view_m1);
                mallCartSubView1.setOnAddCartClickListener(addCartListener);
                mallCartSubView1.bindGoods(mallGoodsBean, position);
                break;
            }
            case 0: {
                // Type 0 covers items marked 0 as well as every unrecognised code, binding them
                // into ProductVView1.
                MallGoodsBean bean = (MallGoodsBean) items.get(position);
                ProductVView1 productVView1 = holder.getView(R.id.product_view1);
                productVView1.bindData(bean,position);
                break;
            }
            case 1: {
                LogUtil.Companion.d("==MALL_ITEM_TYPE_1");
                CustomImageView iv = holder.getView(R.id.thumb);
                iv.setReadyScaleType(ImageView.ScaleType.FIT_XY);
                MallGoodsBannerOneBean goodsBean = (MallGoodsBannerOneBean) items.get(position);
                // Only the first relation's image is shown; a null or empty list, or an empty
                // image string, loads nothing.
                if (goodsBean.getAdvertHomePageRelationResponse() != null && goodsBean.getAdvertHomePageRelationResponse().size() > 0) {
                    String img = goodsBean.getAdvertHomePageRelationResponse().get(0).getImg();
                    if (!TextUtils.isEmpty(img)) {
                        LogUtil.Companion.d("getAdvertHomePageRelationResponse_Img","a="+img);
                        // Two-column width: if R.dimen.dp_30 is 90px on a 1080px screen, width =
                        // (1080 - 90) / 2 = 495px.
                        int width = (ScreenUtil.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.dp_30))/2;
                        // A positive bannerHeight fixes the view at that width and that many dp
                        // high; otherwise the image is loaded with only the width fixed.
                        if (goodsBean.getBannerHeight()!=null && goodsBean.getBannerHeight()>0){
                            iv.setLayoutParams(new LinearLayout.LayoutParams(width,ScreenUtil.dp2px(context,goodsBean.getBannerHeight())));
                            iv.setImage(img);
                        }else {
                            iv.loadWithFixedWidth(img, width);
                        }
                    }
                }
                break;
            }
            case 2: {
                LogUtil.Companion.d("==MALL_ITEM_TYPE_2");
                MallGoodsBannerOneBean goodsBean = (MallGoodsBannerOneBean) items.get(position);
                // The whole relation list becomes the banner pages, each inflated from
                // item_mall_list_banner_image.
                List<AdvertHomePageRelationResponseBean> imgList = goodsBean.getAdvertHomePageRelationResponse();
                XBanner xBanner = holder.getView(R.id.xbanner);
                xBanner.setPageTransformer(Transformer.Default);
                // bindBannerImage runs for each page to load its picture, and onBannerClick runs
                // on taps; both receive that page's model object from imgList.
                xBanner.loadImage(this::bindBannerImage);
                xBanner.setOnItemClickListener(this::onBannerClick);
                xBanner.setBannerData(R.layout.item_mall_list_banner_image, imgList);
                break;
            }
            case 4: {
                MallGoodsBean bean = (MallGoodsBean) items.get(position);
                ProductVView4 productVView4 = holder.getView(R.id.product_view4);
                productVView4.bindData(bean,position);

                break;
            }
            // Row ids and view classes do not follow the type number (type 5 uses ProductVView2 in
            // product_view5), so check the row layout when editing a case.
            case 5: {
                MallGoodsBean bean = (MallGoodsBean) items.get(position);
                ProductVView2 productVView2 = holder.getView(R.id.product_view5);
                productVView2.bindData(bean,position);

                break;
            }
            case 6: {
                MallGoodsBean bean = (MallGoodsBean) items.get(position);
                ProductVView3 productVView3 = holder.getView(R.id.product_view6);
                productVView3.bindData(bean,position);

                break;
            }
            case 7: {
                MallGoodsBean bean = (MallGoodsBean) items.get(position);
                ProductVView5 productVView5 = holder.getView(R.id.product_view7);
                productVView5.bindData(bean,position);
                break;
            }
            case 8: {
                MallGoodsBean bean = (MallGoodsBean) items.get(position);
                ProductVView6 productVView6 = holder.getView(R.id.product_view8);
                productVView6.bindData(bean,position);
                break;
            }
            case 9: {
                MallGoodsBean bean = (MallGoodsBean) items.get(position);
                ProductVView20 productVView20 = holder.getView(R.id.product_view20);
                productVView20.bindData(bean,position);
                break;
            }
            case 10: {
                MallGoodsBean bean = (MallGoodsBean) items.get(position);
                ProductVView8 productVView8 = holder.getView(R.id.product_view10);
                productVView8.bindData(bean,position);
                break;
            }
            case 11: {
                MallGoodsBean bean = (MallGoodsBean) items.get(position);
                ProductVView9 productVView9 = holder.getView(R.id.product_view11);
                productVView9.bindData(bean,position);
                break;
            }
            case 12: {
                MallGoodsBean bean = (MallGoodsBean) items.get(position);
                ProductVView10 productVView10 = holder.getView(R.id.product_view12);
                productVView10.bindData(bean,position);
                break;
            }
            // Types -1, 13, 14 and 20 call bindGoods; the other goods types call bindData.
            case 13: {
                MallGoodsBean bean = (MallGoodsBean) items.get(position);
                ProductVView11 productVView11 = holder.getView(R.id.product_view13);
                productVView11.bindGoods(bean,position);
                break;
            }
            case 14: {
                MallGoodsBean bean = (MallGoodsBean) items.get(position);
                ProductVView13 productVView15 = holder.getView(R.id.product_view15);
                productVView15.bindGoods(bean,position);
                break;
            }
            case 15: {
                CustomImageView iv = holder.getView(R.id.thumb);
                // Unlike type 1, the item itself is the image bean, and its image loads at the
                // fixed width, with no height override, whenever img is set.
                AdvertHomePageImageBean bean = (AdvertHomePageImageBean) items.get(position);
                LogUtil.Companion.d("==sort MALL_ITEM_TYPE_15:"+bean.getImg());
                if (!TextUtils.isEmpty(bean.getImg())){
                    int width = (ScreenUtil.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.dp_30))/2;
                    LogUtil.Companion.d("getAdvertHomePageRelationResponse_Img","b="+bean.getImg());
                    iv.setReadyScaleType(ImageView.ScaleType.FIT_XY);
                    iv.loadWithFixedWidth(bean.getImg(), width);
                }
                break;
            }
            case 16: {
                MallGoodsBean bean = (MallGoodsBean) items.get(position);
                ProductVView16 productVView16 = holder.getView(R.id.product_view16);
                productVView16.bindData(bean,position);
                break;
            }
            case 17: {
                MallGoodsBean bean = (MallGoodsBean) items.get(position);
                ProductVView17 productVView17 = holder.getView(R.id.product_view17);
                productVView17.bindData(bean,position);
                break;
            }
            case 18: {
                MallGoodsBean bean = (MallGoodsBean) items.get(position);
                ProductVView18 productVView18 = holder.getView(R.id.product_view18);
                productVView18.bindData(bean,position);
                break;
            }
            case 19: {
                MallGoodsBean bean = (MallGoodsBean) items.get(position);
                ProductVView19 productVView19 = holder.getView(R.id.product_view19);
                productVView19.bindData(bean,position);
                break;
            }
            case 20: {
                MallGoodsBean bean = (MallGoodsBean) items.get(position);
                ProductVView21 productVView21 = holder.getView(R.id.product_view21);
                productVView21.bindGoods(bean,position);
                break;
            }
            case 21: {
                MallGoodsBean bean = (MallGoodsBean) items.get(position);
                ProductVView22 mallGoodHomeActive = holder.getView(R.id.product_view22);
                LogUtil.Companion.d("mallGoodsBean22ClickListener",goodsClickListener);
                if (goodsClickListener!=null){
                    // flagEnabled is passed on every bind, so a row picks up a changed flag when
                    // it is bound again.
                    mallGoodHomeActive.bindDataWithListener(bean, flagEnabled, goodsClickListener);
                }else {
                    mallGoodHomeActive.bindData(bean,flagEnabled);
                }
                break;
            }
            // Every value getItemViewType can return has a case above.
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 未识别的类型按0处理
        int type = 0;
        // getViewType is read again for each comparison; codes -1, 1, 2 and 4 through 21 pass
        // through unchanged, and code 3 has no branch, so it ends as 0.
        if (items.get(position).getViewType() == -1) {
            type = -1;
        }else if (items.get(position).getViewType() == 1) {
            type = 1;
        }else if (items.get(position).getViewType() == 2) {
            type = 2;
        }else if (items.get(position).getViewType() == 4) {
            type = 4;
        }else if (items.get(position).getViewType() == 5) {
            type = 5;
        }else if (items.get(position).getViewType() == 6) {
            type = 6;
        }else if (items.get(position).getViewType() == 7) {
            type = 7;
        }else if (items.get(position).getViewType() == 8) {
            type = 8;
        }else if (items.get(position).getViewType() == 9) {
            type = 9;
        }else if (items.get(position).getViewType() == 10) {
            type = 10;
        }else if (items.get(position).getViewType() == 11) {
            type = 11;
        }else if (items.get(position).getViewType() == 12) {
            type = 12;
        }else if (items.get(position).getViewType() == 13) {
            type = 13;
        }else if (items.get(position).getViewType() == 14) {
            type = 14;
        }else if (items.get(position).getViewType() == 15) {
            type = 15;
        }else if (items.get(position).getViewType() == 16) {
            type = 16;
        }else if (items.get(position).getViewType() == 17) {
            type = 17;
        }else if (items.get(position).getViewType() == 18) {
            type = 18;
        }else if (items.get(position).getViewType() == 19) {
            type = 19;
        }else if (items.get(position).getViewType() == 20) {
            type = 20;
        }else if (items.get(position).getViewType() == 21) {
            type = 21;
        }
        return type;
    }

    /**
     * Read when type -1 rows are bound, so it must be set before those rows bind.
     */
    public void setAddCartListener(MallGoodsClickListener listener){
        this.addCartListener = listener;
    }

    /**
     * XBanner page loader: a non-empty image URL wins, then a resource id other than -1; with
     * neither, nothing is loaded.
     */
    private void bindBannerImage(XBanner banner, Object model, View view, int position) {
        ImageView imageView = view.findViewById(R.id.thumb);
        AdvertHomePageRelationResponseBean responseBean = (AdvertHomePageRelationResponseBean) model;
        if (!TextUtils.isEmpty(responseBean.getImg())) {
            BitmapUtil.displayImageGifSTL(responseBean.getImg(), imageView,-1, this.context);
        } else if (responseBean.getImageId()!=-1) {
            BitmapUtil.displayImageGifSTL(responseBean.getImageId(), imageView, this.context);
        }
    }

    /**
     * A banner click listener set on the adapter takes over completely, so neither the tracking
     * event nor the navigation happens in that case.
     */
    private void onBannerClick(XBanner banner, Object model, View view, int position){
        if (bannerClickListener!=null){
            bannerClickListener.onItemClick(banner, model, view, position);
        }else {
            AdvertHomePageRelationResponseBean responseBean = (AdvertHomePageRelationResponseBean) model;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("eventName","点击banner");
            // Casts context to Activity, so the default handling needs an adapter built with an
            // Activity context; the event is recorded before the URL is opened.
            AdTracker.trackModuleEvent((Activity) context, AdTracker.eventSource, "model_life", "shopping_entrance", jsonObject);
            BaseJumpUtil.INSTANCE.openUrl(context, view, responseBean);
        }
    }

    /**
     * Takes effect only for type 21 rows bound after this call.
     */
    public void setGoodsClickListener(MallGoodsUserIconsListener mallGoodsBean22ClickListener) {
        this.goodsClickListener = mallGoodsBean22ClickListener;
    }

    /**
     * Read on each banner click, so it also applies to banners that are already bound.
     */
    public void setBannerClickListener(XBanner.OnItemClickListener mallBanner22ClickListener) {
        this.bannerClickListener = mallBanner22ClickListener;
    }
}
