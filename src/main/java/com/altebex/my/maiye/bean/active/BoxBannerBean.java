/*
 * Holds one banner slide made of a main goods item and a list of attached goods, and gives the
 * banner library the main item's product image as the slide picture.
 */
package com.altebex.my.maiye.bean.active;

import com.evsazo.lwblibrary.bean.product.MallGoodsBean;

import java.util.ArrayList;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

public class BoxBannerBean extends SimpleBannerInfo {

    private MallGoodsBean mainGoods;
    private ArrayList<MallGoodsBean> attaches;

    public ArrayList<MallGoodsBean> getAttaches() {
        return attaches;
    }

    public MallGoodsBean getMainGoods() {
        return mainGoods;
    }

    /**
     * Calls through mainGoods, so setMainGoods must run before the banner asks for the image, or
     * this throws NullPointerException.
     */
    public Object getXBannerUrl() {
        return mainGoods.getProductImg();
    }

    public void setAttaches(ArrayList<MallGoodsBean> attaches) {
        this.attaches = attaches;
    }

    public void setMainGoods(MallGoodsBean mainGoods) {
        this.mainGoods = mainGoods;
    }
}
