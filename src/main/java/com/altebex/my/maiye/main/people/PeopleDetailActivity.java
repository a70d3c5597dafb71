/*
 * Shows one product's detail screen: initView reads three ids from the launch intent, and loadData
 * posts them to the assemble endpoint. The response fills the price, title, bonus, sales and image
 * views, and it stores the title, description, spec, colour and licence strings in fields for
 * later use. The add-to-cart and buy-now buttons share one tag dialog. Each click first checks for
 * a login token, then posts directly when the product has no options, or records purchaseMode and
 * opens the dialog. The dialog's confirm callback uses that mode to route to addToCart or buyNow.
 * A result code of 2 from a started activity reloads the data.
 */
package com.altebex.my.maiye.main.people;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.evsazo.lwblibrary.base.BaseActivity;
import com.evsazo.lwblibrary.bean.user.UserInfoCache;
import com.evsazo.lwblibrary.http.HttpCallback;
import com.evsazo.lwblibrary.http.RequestClient;
import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.evsazo.lwblibrary.utils.JumpUtil;
import com.evsazo.lwblibrary.utils.TCLayoutParamsUtil;
import com.evsazo.lwblibrary.utils.toast.TCToastUtils;
import com.evsazo.lwblibrary.widget.dialog.DialogUtils;
import com.evsazo.lwblibrary.widget.listview.SDListView;
import com.altebex.my.maiye.MainActivity;
import com.altebex.my.maiye.R;
import com.altebex.my.maiye.dialog.BottomImageDialog;
import com.altebex.my.maiye.dialog.TagSelectDialog;
import com.altebex.my.maiye.shoppingcart.PayDetailActivity;

import api.ApiEndpoints;

public class PeopleDetailActivity extends BaseActivity {

    private AppCompatImageView backImage;
    private TextView priceText;
    private TextView originalPriceText;
    private TextView salesText;
    private TextView goodsTitleText;
    private TextView bonusText;
    private LinearLayout licenceLayout;           // licence_click
    private AppCompatImageView logisticsImage;    // logistics_iv
    private LinearLayout homeLayout;              // home_already_click
    private AppCompatImageView buyNowImage;       // buy_rl_iv
    private SDListView commentList;
    private ViewPager bannerPager;
    private LinearLayout indicatorLayout;
    private LinearLayout addCartLayout;
    private ScrollView scrollView;
    private BottomImageDialog licenceDialog;
    private TagSelectDialog specDialog;

    /**
     * Licence content from the last successful load; it stays empty until then.
     */
    private String licence = "";
    private String imageUrl = "";
    private String title = "";
    private String description = "";
    /**
     * Together with colour below, these hold the raw option strings, with null stored as empty;
     * both empty means the product has no options, so the click handlers skip the tag dialog.
     */
    private String spec = "";
    private String colour = "";
    /**
     * Set only by the dialog callback; for products without options these stay empty and are
     * posted as empty strings.
     */
    private String selectedSpec = "";
    private String selectedColor = "";
    /**
     * The three ids are read from the intent extras in initView and sent unchanged in the detail
     * request; assembleId also identifies the product in cart and order requests.
     */
    private String assembleId;
    private String yxbmsId;
    private String fxId;
    /**
     * 0 routes dialog confirmation to addToCart and 1 routes it to buyNow; it is set just before
     * the shared dialog opens.
     */
    private int purchaseMode = 0;

    /**
     * Puts the ids under the same keys that initView reads back; the list screen passes an empty
     * yxbmsId.
     */
    public static void start(Activity activity, String id, String yxbmsId, String fxId) {
        Intent intent = new Intent(activity, PeopleDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("yxbmsId", yxbmsId);
        intent.putExtra("fxId", fxId);
        activity.startActivity(intent);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_people_detail;
    }

    @Override
    protected void loadData() {
        JSONObject params = new JSONObject();
        params.put("id", assembleId);
        params.put("yxbmsId", yxbmsId);
        params.put("fxId", fxId);
        // The loading dialog shown here is dismissed in onFinish.
        DialogUtils.showSafely(loadingDialog);
        RequestClient.getInstance(this).postJson(ApiEndpoints.ASSEMBLE_API, params, new HttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                // ass is dereferenced without a null check, so the response must contain it; avc,
                // ljqg, licence, logistics and assfx come from the top-level body instead.
                JSONObject ass = body.getJSONObject("ass");

                // Used only as the tag dialog's cover image, not shown on this screen.
                imageUrl = ass.getString("s_img");

                // 标题与描述
                title = ass.getString("title");
                // Kept for the tag dialog's description text.
                description = ass.getString("desc_p");

                // 规格与颜色
                spec = ass.getString("spec") == null ? "" : ass.getString("spec");
                // Like spec above, a null colour becomes empty so the equals calls in the click
                // handlers never see null; e.g. spec null and colour empty makes noOptions true.
                colour = ass.getString("colour") == null ? "" : ass.getString("colour");

                // 价格
                priceText.setText(ass.getString("price") == null ? "" : "¥" + ass.getString("price"));
                // Both prices get a ¥ prefix only when present, so a missing value leaves the view
                // blank instead of showing ¥null; initView sets the strike-through on the original
                // price.
                originalPriceText.setText(ass.getString("original_price") == null ? "" : "¥" + ass.getString("original_price"));

                // 新人收货立返标题与金额
                goodsTitleText.setText(ass.getString("title") == null ? "" : "【新人收货立返】" + ass.getString("title"));
                // The bonus amount comes from the top-level avc value, e.g. avc 5 renders as
                // 【收货立返】5严选币.
                bonusText.setText(body.getString("avc") == null ? "" : "【收货立返】" + body.getString("avc") + "严选币");

                // 立即购买入口的图片
                String ljqgUrl = body.getString("ljqg");
                // The image is loaded only for a non-empty URL; otherwise the view is left
                // untouched.
                if (ljqgUrl != null && !ljqgUrl.equals("")) {
                    BitmapUtil.displayImageGifSTL(ljqgUrl, buyNowImage, -1, PeopleDetailActivity.this);
                }

                // 商品授权
                licence = body.getString("licence");
                // Rebuilt on every successful load, so a reload after result code 2 replaces it
                // with the new licence.
                licenceDialog = new BottomImageDialog(PeopleDetailActivity.this, licence);

                // 物流图片
                String logisticsUrl = body.getString("logistics");
                if (logisticsUrl != null && !logisticsUrl.equals("")) {
                    BitmapUtil.displayImageGifSTL(logisticsUrl, logisticsImage, -1, PeopleDetailActivity.this);
                }

                ass.getJSONArray("assemble_imgbar");

                // 销量热度
                JSONObject assFx = body.getJSONObject("assfx");
                // assfx is optional; when it is absent, the sales text keeps its previous content.
                if (assFx != null) {
                    salesText.setText(assFx.getString("yqgPeo") == null ? "" : "销售热度" + assFx.getString("yqgPeo"));
                }

                // 加载完成后滚动到顶部
                scrollView.postDelayed(() -> scrollView.scrollTo(0, 0), 100L);
            }

            @Override
            public void onFinish() {
                DialogUtils.dismissSafely(loadingDialog);
            }

            @Override
            public void onFail(String msg) {
                // Shows the failure message as given.
                TCToastUtils.showToast(PeopleDetailActivity.this, msg);
            }
        });
    }

    @Override
    protected void initView() {
        // getExtras() is used directly, so the activity must be launched with extras, for example
        // through start; a missing key yields a null id.
        assembleId = getIntent().getExtras().getString("id");
        yxbmsId = getIntent().getExtras().getString("yxbmsId");
        fxId = getIntent().getExtras().getString("fxId");

        backImage = findViewById(R.id.back_iv);
        priceText = findViewById(R.id.left_price);
        originalPriceText = findViewById(R.id.assemble_price_left);
        salesText = findViewById(R.id.hot_number);
        goodsTitleText = findViewById(R.id.assemble_title_left);
        bonusText = findViewById(R.id.account);
        licenceLayout = findViewById(R.id.licence_click);
        logisticsImage = findViewById(R.id.logistics_iv);
        homeLayout = findViewById(R.id.home_already_click);
        buyNowImage = findViewById(R.id.buy_rl_iv);
        commentList = findViewById(R.id.comment_listview);
        bannerPager = findViewById(R.id.assemble_icon_viewpager0);
        scrollView = findViewById(cn.jiguang.imui.R.id.scroll_view);
        // Banner 显示为正方形：375x375 布局参数
        bannerPager.setLayoutParams(TCLayoutParamsUtil.getInstance().getFLLayoutParams(PeopleDetailActivity.this, 375, 375));
        indicatorLayout = findViewById(R.id.img_count);
        addCartLayout = findViewById(R.id.already_add_shopping_cart);

        // setFlags replaces the whole flag set, so anti-aliasing is passed along with
        // strike-through to keep the text smooth.
        originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // 绑定色块/规格的确认动作
        specDialog = new TagSelectDialog(this, (spec1, color) -> onSpecSelected(spec1, color));

        UserInfoCache.getIsvip(PeopleDetailActivity.this).equals("1");
        // The layout's own back icon is hidden, and the base title bar's back button is used
        // instead.
        backImage.setVisibility(View.GONE);
        showTitleLeftBack();
        setTitleText("详情");
        setStatusBarColorFromView(titleLayout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 triggers a refresh; any other result leaves the screen as it is.
        if(resultCode == 2) {
            loadData();
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    protected void initListener() {
        // licenceDialog exists only after loadData has succeeded.
        licenceLayout.setOnClickListener(this::showLicence);

        bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Keeps the dot row in step with the banner page.
                updateIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        // Both purchase buttons check the login token and the options before any request is sent.
        addCartLayout.setOnClickListener(this::onAddToCartClick);
        buyNowImage.setOnClickListener(this::onBuyNowClick);
        homeLayout.setOnClickListener(this::goHome);
    }

    /**
     * Called by the tag dialog's confirm callback; the choices are stored first because addToCart
     * and buyNow read them from fields, and a purchaseMode other than 0 or 1 does nothing.
     */
    private void onSpecSelected(String specName, String colorName) {
        selectedSpec = specName;
        selectedColor = colorName;
        if (purchaseMode == 0) {
            addToCart();
        } else if (purchaseMode == 1) {
            buyNow();
        }
    }

    private void updateIndicator(int position) {
        // Positions outside the dot row are ignored, e.g. with five pages and three dots, pages 3
        // and 4 change nothing; otherwise only dot i equal to position gets the selected drawable.
        if (position >= 0 && position < indicatorLayout.getChildCount()) {
            for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                ImageView indicator = (ImageView) indicatorLayout.getChildAt(i);
                indicator.setImageResource(i == position ? R.drawable.pageindicator_s : R.drawable.pageindicator);
            }
        }
    }

    /**
     * Creates an order for this product with the chosen colour and spec and opens the pay screen
     * with the returned orderId; no loading dialog is shown, and a failure only shows a toast.
     */
    private void buyNow() {
        JSONObject payload = new JSONObject();
        payload.put("userId", UserInfoCache.getUserId(this));
        payload.put("assembleId", assembleId);
        payload.put("color", selectedColor);
        payload.put("spec", selectedSpec);

        RequestClient.getInstance(this).postJson(ApiEndpoints.CREATE_ORDER, payload, new HttpCallback() {
            @Override
            public void onFail(String msg) {
                TCToastUtils.showToast(PeopleDetailActivity.this, msg);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(JSONObject currentResult) {
                String orderId = currentResult.getString("orderId");
                // 跳转结算页
                PayDetailActivity.start(PeopleDetailActivity.this, orderId);
            }
        });
    }

    /**
     * Posts the same fields as buyNow plus a fixed cartNum of 1, so each confirmed tap sends one
     * request that adds one unit.
     */
    private void addToCart() {
        JSONObject payload = new JSONObject();
        payload.put("userId", UserInfoCache.getUserId(this));
        payload.put("assembleId", assembleId);
        payload.put("color", selectedColor);
        payload.put("spec", selectedSpec);
        payload.put("cartNum", 1);

        RequestClient.getInstance(this).postJson(ApiEndpoints.CARTS_ADD_API, payload, new HttpCallback() {
            @Override
            public void onFail(String msg) {
                TCToastUtils.showToast(PeopleDetailActivity.this, msg);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(JSONObject currentResult) {
                TCToastUtils.showToast(PeopleDetailActivity.this, "添加成功!");
            }
        });
    }

    private void showLicence(View view) {
        // licenceDialog is null until the first successful load.
        if (licenceDialog != null) {
            licenceDialog.show();
        } else {
            licenceDialog = new BottomImageDialog(this, licence);
        }
    }

    /**
     * An empty token sends the user to login, and the tap is not retried afterwards.
     */
    private void onAddToCartClick(View view) {
        String token = UserInfoCache.getToken(PeopleDetailActivity.this);
        if (token.equals("")) {
            JumpUtil.INSTANCE.startLogin(this);
        } else {
            // e.g. spec empty and colour set gives false, so the dialog opens for a choice.
            boolean noOptions = colour.equals("") && spec.equals("");
            if (noOptions) {
                addToCart();
            } else {
                // Set before show so the dialog's confirmation routes to addToCart.
                purchaseMode = 0;
                specDialog.show();
                // The dialog is filled only while its title is still empty, which is on first
                // open; later opens reuse the same tags and texts.
                if (specDialog.getTitleText().equals("")) {
                    specDialog.setCoverImage(imageUrl);
                    specDialog.setTitleText(title);
                    specDialog.setDescText(description);
                    specDialog.addTopTags(spec);
                    specDialog.addBottomTags(colour);
                }
            }
        }
    }

    /**
     * Mirrors onAddToCartClick, but sets purchaseMode 1 so confirmation routes to buyNow.
     */
    private void onBuyNowClick(View view) {
        String token = UserInfoCache.getToken(PeopleDetailActivity.this);
        if (token.equals("")) {
            JumpUtil.INSTANCE.startLogin(this);
        } else {
            boolean noOptions = colour.equals("") && spec.equals("");
            if (noOptions) {
                buyNow();
            } else {
                purchaseMode = 1;
                specDialog.show();
                if (specDialog.getTitleText().equals("")) {
                    specDialog.setCoverImage(imageUrl);
                    specDialog.setTitleText(title);
                    specDialog.setDescText(description);
                    specDialog.addTopTags(spec);
                    specDialog.addBottomTags(colour);
                }
            }
        }
    }

    /**
     * Opens the main screen with an empty intent and finishes this one, so back does not return
     * here.
     */
    private void goHome(View view) {
        MainActivity.start(this, new Intent());
        finish();
    }
}
