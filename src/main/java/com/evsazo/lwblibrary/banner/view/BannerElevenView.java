/*
 * Shows a mall banner built from a MallElevenBean: a large scene image or muted looping video, a
 * block of product thumbnails, and a rotating strip of advert descriptions. setMallElevenBean is
 * the entry point; it reads only the first scenes collection and picks the product layout from the
 * special-effects value: a static grid of four (0), a grid whose four tiles flip between front and
 * back faces (1), or a ViewFlipper paging through groups of four (2). In flip mode a loop runs:
 * flipViews animates all four tiles, the last animation's callback calls showProductPage to load
 * the next products onto the now-hidden faces, and scheduleFlip posts the next tick five seconds
 * later. The slot fields record which product each face currently shows, so the click handlers
 * open the right one. A touch-down on this view ends the loop, and detaching removes a pending
 * tick unless a flip is running.
 */
package com.evsazo.lwblibrary.banner.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.evsazo.lwblibrary.R;
import com.evsazo.lwblibrary.banner.MallBottomBannerAdapter;
import com.evsazo.lwblibrary.bean.banner.AdvertScenesDescListBean;
import com.evsazo.lwblibrary.bean.banner.MallElevenBean;
import com.evsazo.lwblibrary.bean.banner.ProductImgListBean;
import com.evsazo.lwblibrary.bean.banner.ScenesImgListBean;
import com.evsazo.lwblibrary.utils.BaseJumpUtil;
import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.evsazo.lwblibrary.utils.LogUtil;
import com.evsazo.lwblibrary.utils.anim.AnimShowUtil;
import com.evsazo.lwblibrary.video.controller.ScenarioAdController;
import com.evsazo.lwblibrary.video.view.IjkVideoView;
import com.evsazo.lwblibrary.widget.image.CustomImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videoplayer.render.TextureRenderViewFactory;

/**
 * Holds one inflated child layout; every view field below points into that child.
 */
public class BannerElevenView extends LinearLayout {

    /**
     * Carousel of four-tile pages used by style 2; hidden in styles 0 and 1.
     */
    private ViewFlipper productFlipper;
    /**
     * Front faces of the four flip tiles are function1Thumb1 to function1Thumb4, and each doubled
     * name is the back of the matching front (function1Thumb11 backs function1Thumb1); flipViews
     * and showProductPage pair them this way.
     */
    CustomImageView function1Thumb1;
    CustomImageView function1Thumb11;
    CustomImageView function1Thumb2;
    CustomImageView function1Thumb22;
    CustomImageView function1Thumb3;
    CustomImageView function1Thumb33;
    CustomImageView function1Thumb4;
    CustomImageView function1Thumb44;

    private MallElevenBean mallElevenBean;

    /**
     * Container of the four-tile grid, shown for styles 0 and 1 and hidden for style 2.
     */
    private LinearLayout imageLayout;

    /**
     * Only one of bigThumb and bigVideoView is left visible, chosen by the scene's file type.
     */
    private AppCompatImageView bigThumb;

    private IjkVideoView bigVideoView;

    private ViewFlipper advertFlipper;
    /**
     * Read only when a video is set up in setMallElevenBean; if it is still null then, the video
     * view is not reported to anyone.
     */
    private MallBottomBannerAdapter.BannerCallback callBack;

    /**
     * Index in productList of the last product placed on a face; showProductPage advances it
     * before each of the four slots, wrapping from the last index back to 0.
     */
    private int productIndex = 0;

    /**
     * Product currently shown on each face: the plain field is the front, the Alt field the back.
     * Click handlers read these at tap time, so after a refill a tap opens the newly loaded
     * product; while a field is null its tap does nothing.
     */
    private ProductImgListBean slot0Product = null;
    private ProductImgListBean slot0AltProduct    = null;
    private ProductImgListBean slot1Product = null;
    private ProductImgListBean slot1AltProduct    = null;
    private ProductImgListBean slot2Product = null;
    private ProductImgListBean slot2AltProduct    = null;
    private ProductImgListBean slot3Product = null;
    private ProductImgListBean slot3AltProduct    = null;

    private Runnable flipRunnable;
    /**
     * Null until setMallElevenBean assigns it; showProductPage returns early while it is null, and
     * the flip loop keeps reading it after that method returns.
     */
    private List<ProductImgListBean> productList = null;

    /**
     * True from the start of a flip until the fourth tile's animation callback; while true,
     * cancelFlip leaves any queued tick in place.
     */
    private boolean flipping = false;
    /**
     * Set on the first touch-down and not cleared anywhere in this class; once set, scheduleFlip
     * posts nothing new.
     */
    private boolean touched = false;
    /**
     * Every constructor ends in initView, so the view is built the same way from code or XML.
     */
    public BannerElevenView(Context context) {
        super(context);
        initView(context);
    }

    public BannerElevenView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BannerElevenView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 依次取下一个商品，填充四个位置的正面图（filpDirection!=1）或背面图（filpDirection==1）
     */
    private void showProductPage(int filpDirection){
        // Each case advances productIndex before reading, so a page takes the four products after
        // the last one placed. With 8 products and productIndex 3, the slots get 4, 5, 6 and 7; on
        // the next call index 7 is the last, so it wraps to 0 and the slots get 0, 1, 2 and 3.
        // With fewer than four products a product repeats: 2 products starting at index 0 give 1,
        // 0, 1, 0.
        if(productList == null){
            return;
        }
        for (int i = 0; i < 4; i++) {
            switch (i){
                case 0:
                    if(productIndex>=productList.size()-1){
                        productIndex = 0;
                    }else{
                        productIndex++;
                    }
                    String url = null;
                    CustomImageView thumb = null;
                    if(filpDirection==1){
                        slot0AltProduct = productList.get(productIndex);
                        url = slot0AltProduct.getImg();
                        thumb = function1Thumb11;
                    }else{
                        slot0Product = productList.get(productIndex);
                        url = slot0Product.getImg();
                        thumb = function1Thumb1;
                    }
                    BitmapUtil.displayImageGifSTL(url,thumb,-1,getContext());
                    break;
                case 1:
                    if(productIndex>=productList.size()-1){
                        productIndex = 0;
                    }else{
                        productIndex++;
                    }
                    String url1 = null;
                    CustomImageView thumb1 = null;
                    if(filpDirection==1){
                        slot1AltProduct = productList.get(productIndex);
                        url1 = slot1AltProduct.getImg();
                        thumb1 = function1Thumb22;
                    }else{
                        slot1Product = productList.get(productIndex);
                        url1 = slot1Product.getImg();
                        thumb1 = function1Thumb2;
                    }
                    BitmapUtil.displayImageGifSTL(url1,thumb1,-1,getContext());
                    break;

                case 2:
                    if(productIndex>=productList.size()-1){
                        productIndex = 0;
                    }else{
                        productIndex++;
                    }
                    String url2 = null;
                    CustomImageView thumb2 = null;
                    if(filpDirection==1){
                        slot2AltProduct = productList.get(productIndex);
                        url2 = slot2AltProduct.getImg();
                        thumb2 = function1Thumb33;
                    }else{
                        slot2Product = productList.get(productIndex);
                        url2 = slot2Product.getImg();
                        thumb2 = function1Thumb3;
                    }
                    BitmapUtil.displayImageGifSTL(url2,thumb2,-1,getContext());
                    break;
                case 3:
                    if(productIndex>=productList.size()-1){
                        productIndex = 0;
                    }else{
                        productIndex++;
                    }
                    String url3 = null;
                    CustomImageView thumb3 = null;
                    if(filpDirection==1){
                        slot3AltProduct = productList.get(productIndex);
                        url3 = slot3AltProduct.getImg();
                        thumb3 = function1Thumb44;
                    }else{
                        slot3Product = productList.get(productIndex);
                        url3 = slot3Product.getImg();
                        thumb3 = function1Thumb4;
                    }
                    BitmapUtil.displayImageGifSTL(url3,thumb3,-1,getContext());
                    break;
            }
        }

        // Posting the next tick here is how the flip loop continues after each refill.
        scheduleFlip();
    }

    private void initView(Context context){
        // Inflated with a null parent and then added with addView, so the root's layout attributes
        // from the XML are not applied and this LinearLayout's default params are used instead.
        View inflate = LayoutInflater.from(context).inflate(R.layout.banner_eleven_view, null, false);
        bigThumb = inflate.findViewById(R.id.big_thumb);
        bigVideoView = inflate.findViewById(R.id.big_ijk_video_view);
        imageLayout = inflate.findViewById(R.id.layout1);
        advertFlipper = inflate.findViewById(R.id.viewfinder11);
        productFlipper = inflate.findViewById(R.id.viewfinder_product);
        function1Thumb1 = inflate.findViewById(R.id.function1_thumb1);
        function1Thumb11 = inflate.findViewById(R.id.function1_thumb11);
        function1Thumb2 = inflate.findViewById(R.id.function1_thumb2);
        function1Thumb22 = inflate.findViewById(R.id.function1_thumb22);
        function1Thumb3 = inflate.findViewById(R.id.function1_thumb3);
        function1Thumb33 = inflate.findViewById(R.id.function1_thumb33);
        function1Thumb4 = inflate.findViewById(R.id.function1_thumb4);
        function1Thumb44 = inflate.findViewById(R.id.function1_thumb44);

        // Created once here so postDelayed and removeCallbacks work on the same instance;
        // removeCallbacks matches by instance.
        flipRunnable = this::flipTick;
        addView(inflate);
    }

    /**
     * Runs on the UI thread, since View.postDelayed posts to the view's own handler.
     */
    private void flipTick(){
        flipViews();
    }

    /**
     * Click target of the big scene image; the video branch sets no listener.
     */
    private void jumpScenes(ScenesImgListBean scenesImgListBean, View v){
        BaseJumpUtil.INSTANCE.openUrl(getContext(),v,scenesImgListBean);
    }

    /**
     * Click handlers for the eight faces; each reads its slot field at tap time and ignores the
     * tap while that slot is null.
     */
    private void clickSlot0Product(View view) {
        if(slot0Product != null){
            openProduct(view,slot0Product);
        }
    }

    private void clickSlot0AltProduct(View view) {
        if(slot0AltProduct != null){
            openProduct(view,slot0AltProduct);
        }
    }

    private void clickSlot1Product(View view) {
        if(slot1Product != null){
            openProduct(view,slot1Product);
        }
    }

    private void clickSlot1AltProduct(View view) {
        if(slot1AltProduct != null){
            openProduct(view,slot1AltProduct);
        }
    }

    private void tapSlot2Product(View view) {
        if(slot2Product != null){
            openProduct(view,slot2Product);
        }
    }

    private void tapSlot2AltProduct(View view) {
        if(slot2AltProduct != null){
            openProduct(view,slot2AltProduct);
        }
    }

    private void tapSlot3Product(View view) {
        if(slot3Product != null){
            openProduct(view,slot3Product);
        }
    }

    private void tapSlot3AltProduct(View view) {
        if(slot3AltProduct != null){
            openProduct(view,slot3AltProduct);
        }
    }

    /**
     * Carousel tiles pass a product captured when the page was built, so unlike the flip slots
     * they always open the same product.
     */
    private void openGridItem0(ProductImgListBean productImgListBean, View v){
        openProduct(v,productImgListBean);
    }

    private void openGridItem1(ProductImgListBean productImgListBean, View v){
        openProduct(v,productImgListBean);
    }

    private void openGridItem2(ProductImgListBean productImgListBean, View v){
        openProduct(v,productImgListBean);
    }

    private void openGridItem3(ProductImgListBean productImgListBean, View v){
        openProduct(v,productImgListBean);
    }

    /**
     * Every product tap in this class, from flip tiles or carousel tiles, ends here.
     */
    private void openProduct(View view, ProductImgListBean goods) {
        //跳转商品
        BaseJumpUtil.INSTANCE.openUrl(getContext(),view,goods);
    }

    /**
     * Does nothing, but attaching it makes each advert row clickable, so taps on a row end there.
     */
    private void noOpClick(View view) { }

    /**
     * cancelFlip runs first so an earlier queued tick is dropped before the new one is posted; the
     * delay is five seconds.
     */
    private void scheduleFlip() {
        if (!touched) {
            cancelFlip();
            postDelayed(flipRunnable, 5000);
        }
    }

    /**
     * The first front tile decides the direction for all four, since both branches flip all four
     * together. isShown is also false when any ancestor is not visible, so a tick while the banner
     * is hidden takes the back-to-front branch.
     */
    private void flipViews(){
        if(function1Thumb1!=null ){
            //如果正面是可见的话
            if(function1Thumb1.isShown()){
                // The other three callbacks are empty; only the fourth tile's callback clears
                // flipping and refills, and all four animations run for 600 ms.
                flipping = true;
                //正面表示前进的动画
                AnimShowUtil.FlipAnimatorYViewShow(function1Thumb1, function1Thumb11,600,()->{
                    //动画执行完
                });
                AnimShowUtil.FlipAnimatorYViewShow(function1Thumb2, function1Thumb22,600,()->{
                    //动画执行完
                });
                AnimShowUtil.FlipAnimatorYViewShow(function1Thumb3, function1Thumb33,600,()->{
                    //动画执行完
                });
                AnimShowUtil.FlipAnimatorYViewShow(function1Thumb4, function1Thumb44,600,()->{
                    //最后一个动画执行完成后，往正面图填充新的商品
                    flipping = false;
                    // The fronts are hidden now, so the next products load out of sight and appear
                    // on the following back-to-front flip.
                    showProductPage(0);
                });
            }else{
                flipping = true;
                //访问的是背面图，表示切回去的动画
                AnimShowUtil.FlipAnimatorYViewShow(function1Thumb11, function1Thumb1,600,()->{
                    //动画执行完
                });
                AnimShowUtil.FlipAnimatorYViewShow(function1Thumb22, function1Thumb2,600,()->{
                    //动画执行完
                });
                AnimShowUtil.FlipAnimatorYViewShow(function1Thumb33, function1Thumb3,600,()->{
                    //动画执行完
                });
                AnimShowUtil.FlipAnimatorYViewShow(function1Thumb44, function1Thumb4,600,()->{
                    //最后一个动画执行完成后，往背面图填充新的商品
                    flipping = false;
                    // The backs are hidden now, so new products load onto them and appear on the
                    // next front-to-back flip.
                    showProductPage(1);
                });
            }
        }
       // flipping is still true here, so cancelFlip keeps the queued tick and another is posted.
       // When the last animation's callback then runs, flipping is false and its scheduleFlip
       // removes every queued instance before posting one, so the next tick comes five seconds
       // after the refill.
       scheduleFlip();
    }

    /**
     * Does nothing during a flip, so a touch or detach in that window leaves an already queued
     * tick in place.
     */
    private void cancelFlip() {
        if (flipRunnable != null && !flipping) {
            removeCallbacks(flipRunnable);
        }
    }

    /**
     * Removes the queued tick so the runnable stops flipping a detached view; reattaching does not
     * restart the loop, since only showProductPage and flipViews post ticks.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelFlip();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is handled, and the event still goes to LinearLayout's handling. This
        // method only sees touches no child consumed, so a tap handled by a clickable child does
        // not set touched.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touched = true;
            cancelFlip();
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        // Only forwards to super; visibility changes neither pause nor resume the flip loop.
        super.onVisibilityChanged(changedView, visibility);
    }


    public void setMallElevenBean(MallElevenBean mallElevenBean) {
        this.mallElevenBean = mallElevenBean;

        //第一段：场景
        List<MallElevenBean.ScenesCollectionBean> scenesCollection = mallElevenBean.getScenesCollection();
        // Only the first collection is used; with a null or empty list the view is left unchanged.
        if(scenesCollection!=null && !scenesCollection.isEmpty()){
            MallElevenBean.ScenesCollectionBean scenesCollectionBean = scenesCollection.get(0);
            List<ScenesImgListBean> scenesImgList = scenesCollectionBean.getScenesImgList();
            // An empty image list gives null here, which skips the big image or video but still
            // fills products and adverts.
            ScenesImgListBean scenesImgListBean = scenesImgList.isEmpty() ? null : scenesImgList.get(0);
            LogUtil.Companion.getInstance().d("==img0:"+(scenesImgListBean != null ? scenesImgListBean.getImg() : null));
            if(scenesImgListBean != null && !TextUtils.isEmpty(scenesImgListBean.getImg())){
                //如果是视频
                if(scenesImgListBean.getFileType() != null && scenesImgListBean.getFileType() == 2 ){
                    // fileType 2 selects video. The null check before the comparison matters
                    // because comparing a null Integer with 2 unboxes it and throws.
                    ScenarioAdController controller = new ScenarioAdController(getContext());
                    TextureRenderViewFactory videoRenderFactory = TextureRenderViewFactory.create();
                    bigVideoView.setRenderViewFactory(videoRenderFactory);
                    bigVideoView.setVideoController(controller);
                    bigVideoView.setLooping(true);
                    bigVideoView.setUrl(scenesImgListBean.getImg());
                    bigVideoView.start();
                    bigVideoView.setMute(true);
                    // The view is handed over only after it has been started and muted, and only
                    // when a callback is set.
                    if(callBack!=null){
                        callBack.onVideoRelease(bigVideoView);
                    }
                    // The video replaces the image; the image branch does the reverse.
                    bigVideoView.setVisibility(VISIBLE);
                    bigThumb.setVisibility(GONE);
                }else{
                    //如果是图片的画
                    LogUtil.Companion.getInstance().d("==img1:"+scenesImgListBean.getImg());
                    BitmapUtil.displayImage(scenesImgListBean.getImg(),bigThumb,getContext());
                    bigThumb.setOnClickListener(view -> jumpScenes(scenesImgListBean,view));
                    bigThumb.setVisibility(VISIBLE);
                    bigVideoView.setVisibility(GONE);
                }
            }

            //第二段：商品
            productList = scenesCollectionBean.getProductImgList();
            // Values other than 0, 1 and 2 hit no case, so the product area keeps the visibility
            // the layout gave it.
            int specialEffects = mallElevenBean.getSpecialEffects();
            //第三段：根据特效配置，来展示不同的样式
            switch (specialEffects){
                case 1://翻转样式
                    imageLayout.setVisibility(VISIBLE);
                    productFlipper.setVisibility(GONE);
                    // Only the first four products are placed, on the front faces; the rest are
                    // left for showProductPage. Slots beyond the list size are neither filled nor
                    // made visible.
                    for (int i = 0; i < productList.size(); i++) {
                        switch (i){
                            case 0:
                                slot0Product = productList.get(i);
                                BitmapUtil.displayImageGifSTL(slot0Product.getImg(), function1Thumb1, -1, getContext());
                                function1Thumb1.setVisibility(VISIBLE);
                                break;
                            case 1:
                                slot1Product = productList.get(i);
                                BitmapUtil.displayImageGifSTL(slot1Product.getImg(), function1Thumb2, -1, getContext());
                                function1Thumb2.setVisibility(VISIBLE);
                                break;
                            case 2:
                                slot2Product = productList.get(i);
                                BitmapUtil.displayImageGifSTL(slot2Product.getImg(), function1Thumb3, -1, getContext());
                                function1Thumb3.setVisibility(VISIBLE);
                                break;
                            case 3:
                                slot3Product = productList.get(i);
                                BitmapUtil.displayImageGifSTL(slot3Product.getImg(), function1Thumb4, -1, getContext());
                                function1Thumb4.setVisibility(VISIBLE);
                                break;
                        }
                    }

                    // Back faces are filled and the loop started only for more than four products
                    // in an exact multiple of four, such as 8 or 12; with 4, 6 or 9 products the
                    // tiles stay static. productIndex is set to 3, the last front product, so the
                    // backs start at index 4.
                    if (productList.size() > 4&&productList.size()%4==0) {
                        productIndex = 3;
                        showProductPage(1);
                    }


                    // All eight faces get listeners, so whichever face is showing opens the
                    // product recorded in its slot field.
                    function1Thumb1.setOnClickListener(this::clickSlot0Product);
                    function1Thumb11.setOnClickListener(this::clickSlot0AltProduct);
                    function1Thumb2.setOnClickListener(this::clickSlot1Product);
                    function1Thumb22.setOnClickListener(this::clickSlot1AltProduct);
                    function1Thumb3.setOnClickListener(this::tapSlot2Product);
                    function1Thumb33.setOnClickListener(this::tapSlot2AltProduct);
                    function1Thumb4.setOnClickListener(this::tapSlot3Product);
                    function1Thumb44.setOnClickListener(this::tapSlot3AltProduct);

                    break;
                // Same front-face fill as style 1, but with no back faces, no flip loop and
                // listeners on the fronts only.
                case 0:
                    imageLayout.setVisibility(VISIBLE);
                    productFlipper.setVisibility(GONE);
                    for (int i = 0; i < productList.size(); i++) {
                        switch (i){
                            case 0:
                                slot0Product = productList.get(i);
                                BitmapUtil.displayImageGifSTL(slot0Product.getImg(), function1Thumb1, -1, getContext());
                                function1Thumb1.setVisibility(VISIBLE);
                                break;
                            case 1:
                                slot1Product = productList.get(i);
                                BitmapUtil.displayImageGifSTL(slot1Product.getImg(), function1Thumb2, -1, getContext());
                                function1Thumb2.setVisibility(VISIBLE);
                                break;
                            case 2:
                                slot2Product = productList.get(i);
                                BitmapUtil.displayImageGifSTL(slot2Product.getImg(), function1Thumb3, -1, getContext());
                                function1Thumb3.setVisibility(VISIBLE);
                                break;
                            case 3:
                                slot3Product = productList.get(i);
                                BitmapUtil.displayImageGifSTL(slot3Product.getImg(), function1Thumb4, -1, getContext());
                                function1Thumb4.setVisibility(VISIBLE);
                                break;
                        }
                    }


                    function1Thumb1.setOnClickListener(this::clickSlot0Product);
                    function1Thumb2.setOnClickListener(this::clickSlot1Product);
                    function1Thumb3.setOnClickListener(this::tapSlot2Product);
                    function1Thumb4.setOnClickListener(this::tapSlot3Product);
                    break;

                case 2://轮播样式
                    List<List<ProductImgListBean>> girdViewList = new ArrayList<>();
                    //每4个作为一组，不满4个的余下商品不展示
                    List<ProductImgListBean> temp = new ArrayList<>();
                    // A group is stored only when temp reaches four; with 10 products this builds
                    // two groups, indices 0 to 3 and 4 to 7.
                    for (int i = 0; i < productList.size(); i++) {
                        ProductImgListBean productImgListBean = productList.get(i);
                        temp.add(productImgListBean);
                        if(temp.size() == 4){
                            girdViewList.add(temp);
                            temp = new ArrayList<>();
                        }
                    }
                    // Old pages are removed first, so a repeated call replaces the carousel
                    // instead of appending to it.
                    productFlipper.removeAllViews();
                    for (int i = 0; i < girdViewList.size(); i++) {
                        // Each page inflates its own tile layout; these locals shadow the fields
                        // of the same names and refer to this page's tiles, not the flip grid.
                        View childeView = LayoutInflater.from(getContext()).inflate(R.layout.item_banner_eleven_product_childe, null);
                        CustomImageView function1Thumb1 = childeView.findViewById(R.id.function1_thumb1);
                        CustomImageView function1Thumb2 = childeView.findViewById(R.id.function1_thumb2);
                        CustomImageView function1Thumb3 = childeView.findViewById(R.id.function1_thumb3);
                        CustomImageView function1Thumb4 = childeView.findViewById(R.id.function1_thumb4);

                        List<ProductImgListBean> gridViewChildeList = girdViewList.get(i);
                        for (int j = 0; j < gridViewChildeList.size(); j++) {
                            ProductImgListBean productImgListBean = gridViewChildeList.get(j);
                            switch (j){
                                case 0:
                                    BitmapUtil.displayImageGifSTL(productImgListBean.getImg(), function1Thumb1, -1, getContext());
                                    function1Thumb1.setVisibility(VISIBLE);
                                    // The lambda captures this page's product, so the tile keeps
                                    // opening it whichever page is showing.
                                    function1Thumb1.setOnClickListener(view -> openGridItem0(productImgListBean,view));
                                    break;
                                case 1:
                                    BitmapUtil.displayImageGifSTL(productImgListBean.getImg(), function1Thumb2, -1, getContext());
                                    function1Thumb2.setVisibility(VISIBLE);
                                    function1Thumb2.setOnClickListener(view -> openGridItem1(productImgListBean,view));
                                    break;
                                case 2:
                                    BitmapUtil.displayImageGifSTL(productImgListBean.getImg(), function1Thumb3, -1, getContext());
                                    function1Thumb3.setVisibility(VISIBLE);
                                    function1Thumb3.setOnClickListener(view -> openGridItem2(productImgListBean,view));
                                    break;
                                case 3:
                                    BitmapUtil.displayImageGifSTL(productImgListBean.getImg(), function1Thumb4, -1, getContext());
                                    function1Thumb4.setVisibility(VISIBLE);
                                    function1Thumb4.setOnClickListener(view -> openGridItem3(productImgListBean,view));
                                    break;
                            }
                        }
                        productFlipper.addView(childeView);
                    }
                    // Every page holds exactly four products, so a list such as 10 still builds
                    // two pages, but without this condition met they do not advance on their own.
                    if(productList.size()>4&&productList.size()%4==0){
                        //多于4个且正好是4的倍数时才自动轮播
                        productFlipper.setFlipInterval(5000);
                        productFlipper.startFlipping();
                    }
                    // Style 2 shows the carousel and hides the grid, the reverse of styles 0 and
                    // 1.
                    imageLayout.setVisibility(GONE);
                    productFlipper.setVisibility(VISIBLE);
                    break;
            }

            //第四段：广告描述
            List<AdvertScenesDescListBean> advertScenesDescList = scenesCollectionBean.getAdvertScenesDescList();
            // Old rows are cleared first, so a repeated call replaces the advert strip instead of
            // appending.
            advertFlipper.removeAllViews();
            for (int i = 0; i < advertScenesDescList.size(); i++) {
                AdvertScenesDescListBean advertScenesDescListBean = advertScenesDescList.get(i);
                View childeView = LayoutInflater.from(getContext()).inflate(R.layout.item_banner_eleven_childe, null);
                CircleImageView circleImageView = childeView.findViewById(R.id.user_pic);
                TextView textView = childeView.findViewById(R.id.text);
                // The avatar is loaded only when a URL is present; otherwise it stays as inflated.
                if(!TextUtils.isEmpty(advertScenesDescListBean.getImg()))
                BitmapUtil.displayImage(advertScenesDescListBean.getImg(),circleImageView,getContext());
                textView.setText(advertScenesDescListBean.getDesc());
                advertFlipper.addView(childeView);
                childeView.setOnClickListener(this::noOpClick);
            }
            if(advertScenesDescList.size()>1){
                //多于1条时才自动轮播
                advertFlipper.setFlipInterval(5000);
                advertFlipper.startFlipping();
            }
        }
    }

    /**
     * Only the video branch of setMallElevenBean reads this, at the moment the video starts, so it
     * must be set before that call to receive the video view.
     */
    public void setOnBottomBannerCallBack(MallBottomBannerAdapter.BannerCallback callBack){
        this.callBack = callBack;
    }
}
