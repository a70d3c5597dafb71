/*
 * Builds a points-centre screen from a single JSON response posted to the score centre endpoint.
 * The response fills a user header with name, photo, score and a money estimate, three banner
 * images, and six lists of JifenShopBean arranged as three pairs. Each pair shares one spot on
 * screen, and two tab labels switch which list of the pair is shown. initView binds every view and
 * styles the title bar. initListener and the loadData callback both use those fields, so initView
 * has to run before either of them or they hit null views.
 */
package com.altebex.my.maiye.member.jifen;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import adapter.ShareHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evsazo.lwblibrary.base.BaseActivity;
import com.evsazo.lwblibrary.http.HttpCallback;
import com.evsazo.lwblibrary.http.RequestClient;
import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.evsazo.lwblibrary.widget.listview.SDListView;
import com.evsazo.lwblibrary.wxapi.WeChatShareHelper;
import com.altebex.my.maiye.R;
import com.altebex.my.maiye.bean.member.JifenShopBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import api.ApiEndpoints;

public class JiFenCenterActivity extends BaseActivity {
    private String title = "";
    /**
     * Header views, filled from the "user" object and the score fields of the response.
     */
    private CircleImageView user_pic;
    private TextView user_name;
    private TextView user_score;
    private TextView user_money;
    private TextView wechat_jf;
    private TextView jf_rule;
    private ImageView img_yxhw;
    private ImageView img_duobao;
    private ImageView img_yaoqing;

    /**
     * First pair: tab_1_tv_1 controls scroll_list_1, which is backed by lists_1 through mAdapter1.
     * tab_1_tv_2 does the same for scroll_list_2, lists_2 and mAdapter2.
     */
    private TextView tab_1_tv_1;
    private TextView tab_1_tv_2;
    private SDListView scroll_list_1;
    private SDListView scroll_list_2;
    private ShareHelper mAdapter1;
    private ShareHelper mAdapter2;
    private List<JifenShopBean> lists_1;
    private List<JifenShopBean> lists_2;

    /**
     * Second pair, with the same wiring as the first: tab_2_tv_1 goes with list 3 and tab_2_tv_2
     * with list 4.
     */
    private TextView tab_2_tv_1;
    private TextView tab_2_tv_2;
    private SDListView scroll_list_3;
    private SDListView scroll_list_4;
    private ShareHelper mAdapter3;
    private ShareHelper mAdapter4;
    private List<JifenShopBean> lists_3;
    private List<JifenShopBean> lists_4;


    /**
     * Third pair: tab_3_tv_1 goes with list 5 and tab_3_tv_2 with list 6.
     */
    private TextView tab_3_tv_1;
    private TextView tab_3_tv_2;
    private SDListView scroll_list_5;
    private SDListView scroll_list_6;
    private ShareHelper mAdapter5;
    private ShareHelper mAdapter6;
    private List<JifenShopBean> lists_5;
    private List<JifenShopBean> lists_6;

    private ScrollView scroll_view;

    /**
     * Layout inflated by the base activity; every findViewById in initView looks up ids inside it.
     */
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_jifen_center;
    }

    /**
     * Posts an empty JSON body, so the server gets no filter or page arguments. All screen content
     * is written inside the callback.
     */
    @Override
    protected void loadData() {
        JSONObject params = new JSONObject();
        RequestClient.getInstance(this).postJson(ApiEndpoints.SCORE_CENTER_API, params, new HttpCallback() {
            @Override
            public void onSuccess(JSONObject ret) {
                // Name and photo are set only when the "user" key is present; if it is absent,
                // these two views keep whatever the layout gave them.
                if (ret.getString("user") != null) {
                    JSONObject user = ret.getJSONObject("user");
                    user_name.setText(user.getString("userName"));
                    BitmapUtil.displayImage(user.getString("userPhoto"), user_pic, JiFenCenterActivity.this);
                }
                // The score is shown as the raw string. The money estimate is wrapped in a prefix
                // and a 元 suffix, so a userScoreM of "12.5" becomes "约12.5元".
                user_score.setText(ret.getString("userScore"));
                user_money.setText("约" + ret.getString("userScoreM") + "元");

                // Each banner image comes from its own top-level key (yxhw, duobao, yaoqing) and
                // is loaded by BitmapUtil into the matching ImageView.
                BitmapUtil.displayImage(ret.getString("yxhw"), img_yxhw, JiFenCenterActivity.this);
                BitmapUtil.displayImage(ret.getString("duobao"), img_duobao, JiFenCenterActivity.this);
                BitmapUtil.displayImage(ret.getString("yaoqing"), img_yaoqing, JiFenCenterActivity.this);

                // json1 carries the arrays for the first tab pair. If json1 is missing, both of
                // its lists are skipped and keep their earlier state.
                JSONObject json1 = ret.getJSONObject("json1");
                if (json1 != null) {
                    JSONArray score1List = json1.getJSONArray("score1List");
                    if (score1List != null) {
                        // A fresh list is built on every load. Each array element is read back as
                        // a JSON string and parsed into a JifenShopBean, so the order on screen
                        // follows the array order.
                        lists_1 = new ArrayList<JifenShopBean>();
                        for (int i = 0; i < score1List.size(); i++) {
                            String obj = score1List.getString(i);
                            JifenShopBean bean = JSON.parseObject(obj, JifenShopBean.class);
                            lists_1.add(bean);
                        }
                        // A new adapter is installed only for a non-empty array. For an empty
                        // array the ListView keeps whatever adapter it already had, but lists_1 is
                        // still replaced with the new empty list.
                        if (lists_1.size() > 0) {
                            mAdapter1 = new ShareHelper(JiFenCenterActivity.this, lists_1);
                            scroll_list_1.setAdapter(mAdapter1);
                        }
                    }
                    // Second list of the first pair, filled the same way from "score2List".
                    JSONArray score2List = json1.getJSONArray("score2List");
                    if (score2List != null) {
                        lists_2 = new ArrayList<JifenShopBean>();
                        for (int i = 0; i < score2List.size(); i++) {
                            String obj = score2List.getString(i);
                            JifenShopBean bean = JSON.parseObject(obj, JifenShopBean.class);
                            lists_2.add(bean);
                        }
                        if (lists_2.size() > 0) {
                            mAdapter2 = new ShareHelper(JiFenCenterActivity.this, lists_2);
                            scroll_list_2.setAdapter(mAdapter2);
                        }
                    }
                }

                // json2 feeds lists 3 and 4 from "score3List" and "score4List", with the same null
                // and empty checks as json1.
                JSONObject json2 = ret.getJSONObject("json2");
                if (json2 != null) {
                    JSONArray score3List = json2.getJSONArray("score3List");
                    if (score3List != null) {
                        lists_3 = new ArrayList<JifenShopBean>();
                        for (int i = 0; i < score3List.size(); i++) {
                            String obj = score3List.getString(i);
                            JifenShopBean bean = JSON.parseObject(obj, JifenShopBean.class);
                            lists_3.add(bean);
                        }
                        if (lists_3.size() > 0) {
                            mAdapter3 = new ShareHelper(JiFenCenterActivity.this, lists_3);
                            scroll_list_3.setAdapter(mAdapter3);
                        }
                    }
                    JSONArray score4List = json2.getJSONArray("score4List");
                    if (score4List != null) {
                        lists_4 = new ArrayList<JifenShopBean>();
                        for (int i = 0; i < score4List.size(); i++) {
                            String obj = score4List.getString(i);
                            JifenShopBean bean = JSON.parseObject(obj, JifenShopBean.class);
                            lists_4.add(bean);
                        }
                        if (lists_4.size() > 0) {
                            mAdapter4 = new ShareHelper(JiFenCenterActivity.this, lists_4);
                            scroll_list_4.setAdapter(mAdapter4);
                        }
                    }
                }

                // json3 feeds lists 5 and 6 from "score5List" and "score6List".
                JSONObject json3 = ret.getJSONObject("json3");
                if (json3 != null) {
                    JSONArray score5List = json3.getJSONArray("score5List");
                    if (score5List != null) {
                        lists_5 = new ArrayList<JifenShopBean>();
                        for (int i = 0; i < score5List.size(); i++) {
                            String obj = score5List.getString(i);
                            JifenShopBean bean = JSON.parseObject(obj, JifenShopBean.class);
                            lists_5.add(bean);
                        }
                        if (lists_5.size() > 0) {
                            mAdapter5 = new ShareHelper(JiFenCenterActivity.this, lists_5);
                            scroll_list_5.setAdapter(mAdapter5);
                        }
                    }
                    JSONArray score6List = json3.getJSONArray("score6List");
                    if (score6List != null) {
                        lists_6 = new ArrayList<JifenShopBean>();
                        for (int i = 0; i < score6List.size(); i++) {
                            String obj = score6List.getString(i);
                            JifenShopBean bean = JSON.parseObject(obj, JifenShopBean.class);
                            lists_6.add(bean);
                        }
                        if (lists_6.size() > 0) {
                            mAdapter6 = new ShareHelper(JiFenCenterActivity.this, lists_6);
                            scroll_list_6.setAdapter(mAdapter6);
                        }
                    }
                }
            }

            // Failures only show the error text as a short toast; the views keep their previous
            // content.
            @Override
            public void onFail(String errMsg) {
                Toast.makeText(JiFenCenterActivity.this, errMsg, Toast.LENGTH_SHORT).show();
            }

            // Nothing needs releasing once the request completes.
            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Binds all views and sets up the title bar. Each pair starts with its first label selected.
     * Only the selected flag is set here, so which list is visible comes from the layout until a
     * tab is tapped.
     */
    @Override
    protected void initView() {
        user_pic = findViewById(R.id.user_pic);
        user_name = findViewById(R.id.user_name);
        user_score = findViewById(R.id.user_score);
        user_money = findViewById(R.id.user_money);
        wechat_jf = findViewById(R.id.wechat_jf);
        jf_rule = findViewById(R.id.jf_rule);
        img_yxhw = findViewById(R.id.img_yxhw);
        img_duobao = findViewById(R.id.img_duobao);
        img_yaoqing = findViewById(R.id.img_yaoqing);

        tab_1_tv_1 = findViewById(R.id.tab_1_tv_1);
        tab_1_tv_2 = findViewById(R.id.tab_1_tv_2);
        tab_1_tv_1.setSelected(true);
        scroll_list_1 = findViewById(R.id.scroll_list_1);
        scroll_list_2 = findViewById(R.id.scroll_list_2);

        tab_2_tv_1 = findViewById(R.id.tab_2_tv_1);
        tab_2_tv_2 = findViewById(R.id.tab_2_tv_2);
        tab_2_tv_1.setSelected(true);
        scroll_list_3 = findViewById(R.id.scroll_list_3);
        scroll_list_4 = findViewById(R.id.scroll_list_4);

        tab_3_tv_1 = findViewById(R.id.tab_3_tv_1);
        tab_3_tv_2 = findViewById(R.id.tab_3_tv_2);
        tab_3_tv_1.setSelected(true);
        scroll_list_5 = findViewById(R.id.scroll_list_5);
        scroll_list_6 = findViewById(R.id.scroll_list_6);

        scroll_view = findViewById(R.id.scroll_view);

        // Title bar styling: a black back arrow and black title text over a color_0000 background.
        // The status bar colour is then taken from titleLayout, so it must be set after the
        // background.
        titleLeftImage.setImageResource(R.drawable.ic_toolbar_arrow_left_black);
        titleText.setTextColor(ContextCompat.getColor(this, R.color.black));
        titleLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_0000));
        setTitleText("积分中心");
        showTitleLeftBack();
        setStatusBarColorFromView(titleLayout);
    }

    /**
     * Only the title's back image is handled; tapping it closes the screen.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_image) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Wires each tab label to the method that shows its list, and each list's item taps to its own
     * handler, which receives the adapter position.
     */
    @Override
    protected void initListener() {
        tab_1_tv_1.setOnClickListener(v -> showTabOne(v));
        tab_1_tv_2.setOnClickListener(v -> showTabTwo(v));
        tab_2_tv_1.setOnClickListener(v -> showTabThree(v));
        tab_2_tv_2.setOnClickListener(v -> showTabFour(v));
        tab_3_tv_1.setOnClickListener(v -> showTabFive(v));
        tab_3_tv_2.setOnClickListener(v -> showTabSix(v));

        // The WeChat label opens a mini program instead of another screen of this app.
        wechat_jf.setOnClickListener(v -> onWechatClick(v));

        // Item positions match indexes in lists_1, because mAdapter1 was built from that list.
        scroll_list_1.setOnItemClickListener((parent, view, position, id) -> {
            onFirstListItemClick(parent, view, position, id);
        });

        scroll_list_2.setOnItemClickListener((parent, view, position, id) -> {
            onSecondListItemClick(parent, view, position, id);
        });

        scroll_list_3.setOnItemClickListener((parent, view, position, id) -> {
            onThirdListItemClick(parent, view, position, id);
        });

        scroll_list_4.setOnItemClickListener((parent, view, position, id) -> {
            onFourthListItemClick(parent, view, position, id);
        });

        scroll_list_5.setOnItemClickListener((parent, view, position, id) -> {
            onFifthListItemClick(parent, view, position, id);
        });

        scroll_list_6.setOnItemClickListener((parent, view, position, id) -> {
            onSixthListItemClick(parent, view, position, id);
        });
    }

    /**
     * The two labels' selected states and the two lists' visibility are swapped together, so the
     * highlighted label always matches the visible list. GONE rather than INVISIBLE means the
     * hidden list takes no space in the scroll view.
     */
    private void showTabOne(View v) {
        tab_1_tv_1.setSelected(true);
        tab_1_tv_2.setSelected(false);
        scroll_list_1.setVisibility(View.VISIBLE);
        scroll_list_2.setVisibility(View.GONE);
    }

    /**
     * Mirror of showTabOne: the second label is selected and scroll_list_2 replaces scroll_list_1.
     */
    private void showTabTwo(View v) {
        tab_1_tv_2.setSelected(true);
        tab_1_tv_1.setSelected(false);
        scroll_list_2.setVisibility(View.VISIBLE);
        scroll_list_1.setVisibility(View.GONE);
    }

    /**
     * Second pair, first label: shows scroll_list_3 and removes scroll_list_4 from the layout.
     */
    private void showTabThree(View v) {
        tab_2_tv_1.setSelected(true);
        tab_2_tv_2.setSelected(false);
        scroll_list_3.setVisibility(View.VISIBLE);
        scroll_list_4.setVisibility(View.GONE);
    }

    /**
     * Second pair, second label: shows scroll_list_4 and removes scroll_list_3.
     */
    private void showTabFour(View v) {
        tab_2_tv_2.setSelected(true);
        tab_2_tv_1.setSelected(false);
        scroll_list_4.setVisibility(View.VISIBLE);
        scroll_list_3.setVisibility(View.GONE);
    }

    /**
     * Third pair, first label: shows scroll_list_5 and removes scroll_list_6.
     */
    private void showTabFive(View v) {
        tab_3_tv_1.setSelected(true);
        tab_3_tv_2.setSelected(false);
        scroll_list_5.setVisibility(View.VISIBLE);
        scroll_list_6.setVisibility(View.GONE);
    }

    /**
     * Third pair, second label: shows scroll_list_6 and removes scroll_list_5.
     */
    private void showTabSix(View v) {
        tab_3_tv_2.setSelected(true);
        tab_3_tv_1.setSelected(false);
        scroll_list_6.setVisibility(View.VISIBLE);
        scroll_list_5.setVisibility(View.GONE);
    }

    /**
     * Opens the WeChat mini program at the sign-in page path defined by WeChatShareHelper.
     */
    private void onWechatClick(View view) {
        WeChatShareHelper.launchMiniProgram(JiFenCenterActivity.this,WeChatShareHelper.signInPagePath);
    }

    /**
     * Looks up the tapped bean in lists_1 by adapter position. This relies on lists_1 still being
     * the list the current adapter was built from.
     */
    private void onFirstListItemClick(AdapterView<?> parent, View view, int position, long id) {
        JifenShopBean goods = lists_1.get(position);
    }

    /**
     * A tap on an item in the second list triggers no action.
     */
    private void onSecondListItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * A tap on an item in the third list triggers no action.
     */
    private void onThirdListItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * A tap on an item in the fourth list triggers no action.
     */
    private void onFourthListItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * A tap on an item in the fifth list triggers no action.
     */
    private void onFifthListItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * A tap on an item in the sixth list triggers no action.
     */
    private void onSixthListItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
