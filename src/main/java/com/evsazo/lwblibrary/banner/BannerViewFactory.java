/*
 * Turns a home banner bean into its matching custom banner view. The bean's view type, from 1 to
 * 17, picks one concrete view class. That view is built with the given context, handed the bean
 * cast to the subtype it expects, and returned. Only type 12 also receives the bottom-banner
 * callback; every other branch ignores it. A type outside 1 to 17 yields null, so callers must
 * handle a missing view.
 */
package com.evsazo.lwblibrary.banner;

import android.content.Context;
import android.view.View;

import com.evsazo.lwblibrary.banner.view.BannerEightView;
import com.evsazo.lwblibrary.banner.view.BannerElevenView;
import com.evsazo.lwblibrary.banner.view.BannerFifView;
import com.evsazo.lwblibrary.banner.view.BannerFifteenView;
import com.evsazo.lwblibrary.banner.view.BannerFourView;
import com.evsazo.lwblibrary.banner.view.BannerFourteenView;
import com.evsazo.lwblibrary.banner.view.BannerNineView;
import com.evsazo.lwblibrary.banner.view.BannerOneView;
import com.evsazo.lwblibrary.banner.view.BannerSevenView;
import com.evsazo.lwblibrary.banner.view.BannerSeventeenView;
import com.evsazo.lwblibrary.banner.view.BannerSixView;
import com.evsazo.lwblibrary.banner.view.BannerSixteenView;
import com.evsazo.lwblibrary.banner.view.BannerTenView;
import com.evsazo.lwblibrary.banner.view.BannerThirteenView;
import com.evsazo.lwblibrary.banner.view.BannerThreeView;
import com.evsazo.lwblibrary.banner.view.BannerTwelveView;
import com.evsazo.lwblibrary.banner.view.BannerTwoView;
import com.evsazo.lwblibrary.bean.banner.BaseHomeBanner;
import com.evsazo.lwblibrary.bean.banner.MallBannerBean;
import com.evsazo.lwblibrary.bean.banner.MallElevenBean;
import com.evsazo.lwblibrary.bean.banner.MallNineBean;
import com.evsazo.lwblibrary.bean.banner.MallOperationBean;
import com.evsazo.lwblibrary.bean.banner.MallSingleProductBean;
import com.evsazo.lwblibrary.bean.banner.MallSixBean;
import com.evsazo.lwblibrary.bean.banner.ScenarioHeadBanner;

/**
 * Holder for the single static factory method; nothing is cached, so each call builds a fresh
 * view.
 */
public class BannerViewFactory {
    /**
     * 根据不同类型创建不同的视图
     */
    public static View createBannerView(Context context, BaseHomeBanner bannerBean, MallBottomBannerAdapter.BannerCallback bannerCallback){

        // Each branch casts without checking, so the bean's runtime class must agree with its view
        // type. For example, a type 9 banner that is not a MallNineBean throws ClassCastException,
        // and a null bean throws NullPointerException here before any branch runs.
        switch (bannerBean.getViewType()){
            // Types 1 to 4, 7, 8, 10, 14, 15 and 16 all take a MallBannerBean, though each passes
            // it through that view's own setter, whose names vary between branches.
            case 1:
                // Example: a bean reporting view type 1 becomes a new BannerOneView, fed the same
                // bean object cast to MallBannerBean.
                BannerOneView bannerOneView=new BannerOneView(context);
                bannerOneView.setMallFiveBean((MallBannerBean) bannerBean);
                return bannerOneView;

            case 2:
                BannerTwoView bannerTwoView=new BannerTwoView(context);
                bannerTwoView.setMallFiveBean((MallBannerBean) bannerBean);
                return bannerTwoView;
            case 3:
                BannerThreeView bannerThreeView=new BannerThreeView(context);
                bannerThreeView.setMallFiveBean((MallBannerBean) bannerBean);
                return bannerThreeView;
            case 4:
                BannerFourView bannerFourView=new BannerFourView(context);
                bannerFourView.setMallFiveBean((MallBannerBean) bannerBean);
                return bannerFourView;
            // Type 5 is the only branch fed a MallOperationBean.
            case 5:
                BannerFifView bannerFivView=new BannerFifView(context);
                bannerFivView.setMallFiveBean((MallOperationBean) bannerBean);
                return bannerFivView;
            // Types 6, 9 and 11 each take their own bean subtype: MallSixBean, MallNineBean and
            // MallElevenBean.
            case 6:
                BannerSixView bannerSixView=new BannerSixView(context);
                bannerSixView.setMallBean((MallSixBean) bannerBean);
                return bannerSixView;
            case 7:
                BannerSevenView bannerSevenView=new BannerSevenView(context);
                bannerSevenView.setMallBean((MallBannerBean) bannerBean);
                return bannerSevenView;
            case 8:
                BannerEightView bannerEightView=new BannerEightView(context);
                bannerEightView.setMallBean((MallBannerBean) bannerBean);
                return bannerEightView;
            case 9:
                BannerNineView bannerNineView=new BannerNineView(context);
                bannerNineView.setMallBean((MallNineBean) bannerBean);
                return bannerNineView;
            case 10:
                BannerTenView bannerTenView=new BannerTenView(context);
                bannerTenView.setMallBean((MallBannerBean) bannerBean);
                return bannerTenView;
            case 11:
                BannerElevenView bannerElevenView=new BannerElevenView(context);
                bannerElevenView.setMallElevenBean((MallElevenBean) bannerBean);
                return bannerElevenView;
            // Type 12 expects a ScenarioHeadBanner and is the only view given the callback. The
            // callback is attached before setMallBean, so it is already in place when the view
            // binds the bean.
            case 12:
                BannerTwelveView bannerTwelveView=new BannerTwelveView(context);
                ScenarioHeadBanner scenarioHeadBanner = (ScenarioHeadBanner) bannerBean;
                bannerTwelveView.setOnBottomBannerCallBack(bannerCallback);
                bannerTwelveView.setMallBean(scenarioHeadBanner);
                return bannerTwelveView;
            // Types 13 and 17 both take a MallSingleProductBean, bound through different setters
            // on different views.
            case 13:
                BannerThirteenView bannerThirteenView=new BannerThirteenView(context);
                bannerThirteenView.setMallThirteenBean((MallSingleProductBean) bannerBean);
                return bannerThirteenView;
            case 14:
                BannerFourteenView bannerFourteenView=new BannerFourteenView(context);
                bannerFourteenView.setMallFourteenBean((MallBannerBean) bannerBean);
                return bannerFourteenView;
            case 15:
                BannerFifteenView bannerFifteenView=new BannerFifteenView(context);
                bannerFifteenView.setMallElevenBean((MallBannerBean) bannerBean);
                return bannerFifteenView;
            case 16:
                BannerSixteenView bannerSixteenView=new BannerSixteenView(context);
                bannerSixteenView.setMallBannerBean((MallBannerBean) bannerBean);
                return bannerSixteenView;
            case 17:
                BannerSeventeenView bannerSeventeenView=new BannerSeventeenView(context);
                bannerSeventeenView.setMallSingleBean((MallSingleProductBean) bannerBean);
                return bannerSeventeenView;

        }
        // Reached only when no case matched, e.g. a view type of 0 or 18; the switch has no
        // default branch, so this null is the sole fallback.
        return null;
    }


}
