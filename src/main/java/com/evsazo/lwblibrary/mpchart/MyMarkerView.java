/*
 * Marker view drawn over a highlighted point of an MPAndroidChart chart: it shows a value in a
 * text view above a small dot. Candle entries show their high value. When setMaxValue has set a
 * positive maximum, the entry's x is used as an index into the column beans to show that bean's
 * day and income, and the marker hides itself when the index runs past the list. Any other entry
 * shows its y value. When maxValue is positive, setChartColumnBeans must be called before any
 * highlight, because that branch reads the list.
 */
package com.evsazo.lwblibrary.mpchart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.evsazo.lwblibrary.R;
import com.evsazo.lwblibrary.bean.chart.ChartColumnBean;
import com.evsazo.lwblibrary.utils.LogUtil;
import com.evsazo.lwblibrary.widget.textview.CustomRoundText;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

@SuppressLint("ViewConstructor")
public class MyMarkerView extends MarkerView {

    private TextView contentText;
    private CustomRoundText dot;
    private List<ChartColumnBean> chartColumnBeans;
    private float maxValue = 0;
    private int norBg = R.drawable.bg_green_06883d_4corners;
    private int selectBg = R.drawable.bg_red_b4_and_white_4corners;
    private int norDotColor = Color.parseColor("#06883D");
    private int selDotColor = Color.parseColor("#FF0036");

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // find your layout components
        contentText = findViewById(R.id.tvContent);
        dot = findViewById(R.id.dot);
        dot.setSize(5);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts the marker so its bottom centre sits on the touched point; a 100 by 40 px marker
        // gets an offset of (-50, -40).
        return new MPPointF(-(getWidth() / 2), -(getHeight()));
    }


    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;

            // Formatted with zero decimal digits and with thousands separators.
            contentText.setText(Utils.formatNumber(ce.getHigh(),0,true));
        } else if (maxValue>0){
            contentText.setBackgroundResource(selectBg);
            dot.setColor(selDotColor);
            LogUtil.Companion.getInstance().d("==x:"+e.getX());
            // The float x is truncated to a list index: with three beans, x 2.0 shows the third
            // bean, and x 3.0 hides both the text and the dot.
            if (e.getX()<chartColumnBeans.size()){
                ChartColumnBean chartBean = chartColumnBeans.get((int) e.getX());
                contentText.setText(chartBean.getDay()+"\n"+chartBean.getIncomeAmount());
                contentText.setVisibility(VISIBLE);
                dot.setVisibility(VISIBLE);
            }else {
                contentText.setText("0.0");
                contentText.setVisibility(INVISIBLE);
                dot.setVisibility(INVISIBLE);
            }
        }else {
            contentText.setText(Utils.formatNumber(e.getY(),0,true));
        }
        // Called last because the base MarkerView measures and lays out the view here, so the size
        // that getOffset reads matches the text just set.
        super.refreshContent(e, highlight);
    }
    public void setChartColumnBeans(List<ChartColumnBean> chartColumnBeans){
        this.chartColumnBeans = chartColumnBeans;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setNorBg(int norBg) {
        this.norBg = norBg;
    }

    public void setSelectBg(int selectBg) {
        this.selectBg = selectBg;
    }

    public void setNorDotColor(int norDotColor) {
        this.norDotColor = norDotColor;
    }

    public void setSelDotColor(int selDotColor) {
        this.selDotColor = selDotColor;
    }

    private OnMarkerClickListener markerClickListener;

    public void setOnMakerClickListener(OnMarkerClickListener markerClickListener) {
        this.markerClickListener = markerClickListener;
    }

    public interface OnMarkerClickListener {
    }
}
