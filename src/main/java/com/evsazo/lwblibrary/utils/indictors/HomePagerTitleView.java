package com.evsazo.lwblibrary.utils.indictors;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/** The home tab strip's title: a content view whose look the OnPagerTitleChangeListener switches. */
public class HomePagerTitleView extends CommonPagerTitleView {
    public HomePagerTitleView(Context context) {
        super(context);
    }
}
