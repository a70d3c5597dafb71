/*
 * Binds one shopping-cart group per row, and each row holds its own nested product list driven by
 * a fresh ShoppingListAdapter that gets the check listener passed to setListener. While binding,
 * the row sums the prices of checked products and walks the group's discount tiers to decide which
 * ones apply. It writes that choice back into the discount beans through setIsCheck and shows the
 * saving in a banner. Tapping the banner opens DiscountDialog with the reduced total, the group's
 * minimum amount and the same discount list, so the dialog sees the selections made here.
 */
package com.altebex.my.maiye.shoppingcart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter;
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder;
import com.evsazo.lwblibrary.utils.JumpUtil;
import com.evsazo.lwblibrary.utils.LogUtil;
import com.evsazo.lwblibrary.utils.MoneyUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.altebex.my.maiye.R;
import com.altebex.my.maiye.bean.shoppingcart.DiscountResponseListBean;
import com.altebex.my.maiye.bean.shoppingcart.ProductDiscountListBean;
import com.altebex.my.maiye.bean.shoppingcart.ShoppingBean;
import com.altebex.my.maiye.dialog.DiscountDialog;

import java.util.List;

public class ShoppingAdapter extends ListBaseAdapter<ShoppingBean> {
    /**
     * Copied into each nested adapter at bind time, so rows bound before setListener is called
     * keep adapters without it.
     */
    private ShoppingListAdapter.OnProductCheckListener listener;

    public ShoppingAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_shopping;
    }

    @SuppressLint("SetTextI18n")
    @    Override
            public void bindItem(SuperViewHolder holder, int position) {
        ShoppingBean shopping = mItems.get(position);

        LinearLayout discountLayout = holder.getView(R.id.discount_layout_tag);
        TextView discountType = holder.getView(R.id.discount_type);
        TextView discountValue = holder.getView(R.id.discount_value);
        LRecyclerView listView = holder.getView(R.id.listview);

        List<ShoppingBean.ProductListBean> productList = shopping.getProductList();

        // A new layout manager and adapter are built on every bind, so a recycled row never keeps
        // the previous group's products.
        listView.setPullRefreshEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        listView.setLayoutManager(layoutManager);
        ShoppingListAdapter shoppingListAdapter = new ShoppingListAdapter(context);
        if (listener != null) {
            shoppingListAdapter.setListener(listener);
        }
        LRecyclerViewAdapter adapter = new LRecyclerViewAdapter(shoppingListAdapter);
        listView.setAdapter(adapter);
        listView.setLoadMoreEnabled(false);
        listView.setNoMore(true);
        shoppingListAdapter.replaceItems(productList);

        // vPosition indexes productList directly, and the cast requires context to be an Activity.
        // The shelves id is passed only when the group has a shelf id; otherwise an empty string
        // is passed.
        adapter.setOnItemClickListener((vView, vPosition) -> {
            ShoppingBean.ProductListBean productListBean = productList.get(vPosition);

            LogUtil.Companion.d("shopItemClick name=" + productListBean.getProductName());
            LogUtil.Companion.d("shopItemClick id=" + productListBean.getProductId());

            if (shopping.getShelfId() != null) {
                JumpUtil.INSTANCE.startShopDetail(((Activity) context), vView, productListBean.getActivityType(), "" + productListBean.getProductId(),
                        productListBean.getProductImg(), "" + productListBean.getShelvesId(), null);
            } else {
                JumpUtil.INSTANCE.startShopDetail(((Activity) context), vView, productListBean.getActivityType(), "" + productListBean.getProductId(),
                        productListBean.getProductImg(), "", null);
            }

        });

        List<DiscountResponseListBean> discountResponseList = shopping.getDiscountResponses();
        double discountPrice = 0;
        double totalPrice = 0;
        // Discounts are worked out only when there are products and a non-empty discount list;
        // otherwise the total stays 0 and the banner is hidden.
        if (!productList.isEmpty() && discountResponseList != null && !discountResponseList.isEmpty()) {
            //计算商品相加的总价
            for (int i = 0; i < productList.size(); i++) {
                if (productList.get(i).isCheck()) {
                    // Only checked products count: checked items at 30 x 2 and 50 x 1 give a total
                    // of 110, and an unchecked item adds nothing.
                    totalPrice += productList.get(i).getPrice() * productList.get(i).getProductSum();
                }
            }
            //每组取第一个满足门槛且已选中的优惠，其余标记为未选中
            for (int i = 0; i < discountResponseList.size(); i++) {
                List<ProductDiscountListBean> productDiscountList = discountResponseList.get(i).getProductDiscountList();
                // isCheck limits each group to one applied tier. totalPrice carries over between
                // groups, so later thresholds are compared with the already reduced total.
                boolean isCheck = false;
                for (int j = 0; j < productDiscountList.size(); j++) {
                    ProductDiscountListBean productDiscountListBean = productDiscountList.get(j);

                    float thresholdMoney = productDiscountListBean.getThresholdMoney();
                    float discountMoney = productDiscountListBean.getDiscountMoney();
                    int discountType1 = productDiscountListBean.getDiscountType();

                    // Besides the rule above, a tier must also have isValid 1. Example: with a
                    // total of 110, a checked tier in group A with threshold 100 and 10 off
                    // applies, leaving 100 and a discountPrice of 10. A checked tier in group B
                    // with threshold 105 and 5 off then fails and is set to 2.
                    if (productDiscountListBean.getIsValid() != null && productDiscountListBean.getIsValid() == 1) {
                        LogUtil.Companion.getInstance().d("==isCheck:" + productDiscountListBean.getIsCheck());
                        if (!isCheck) {
                            if (totalPrice >= thresholdMoney) {
                                if (productDiscountListBean.getIsCheck() != null && productDiscountListBean.getIsCheck() == 1) {
                                    // The beans are changed in place, so a tier set to 2 here
                                    // stays 2 on later binds and is not picked again even if the
                                    // total rises.
                                    productDiscountListBean.setIsCheck(1);
                                    isCheck = true;
                                    totalPrice -= discountMoney;
                                    discountPrice += discountMoney;
                                    LogUtil.Companion.getInstance().d("==discountPrice2:" + discountPrice + "/discountMoney:" + discountMoney);
                                } else {
                                    productDiscountListBean.setIsCheck(2);
                                }
                            } else {
                                productDiscountListBean.setIsCheck(2);
                            }
                        } else {
                            productDiscountListBean.setIsCheck(2);
                        }
                    } else {
                        productDiscountListBean.setIsCheck(2);
                    }
                }
            }

            // The banner shows only a positive total saving, formatted by MoneyUtil; in the
            // example above it reads 10.
            if (discountPrice > 0) {
                discountValue.setText("活动可优惠" + MoneyUtil.moneyPrice(discountPrice + "") + "元");
                discountLayout.setVisibility(View.VISIBLE);
            } else {
                discountLayout.setVisibility(View.GONE);
            }

        } else {
            totalPrice = 0;
            discountLayout.setVisibility(View.GONE);
        }

        // The lambda below needs an effectively final value, and this one holds the total after
        // discounts.
        double finalTotalPrice = totalPrice;
        discountLayout.setOnClickListener(v -> showDiscountDialog(finalTotalPrice, shopping, discountResponseList, v));
    }

    /**
     * The dialog is shown before setData runs, and it gets the total after discounts, the group's
     * minimum money and the discount list as changed by bindItem.
     */
    private static void showDiscountDialog(double totalPrice, ShoppingBean shopping, List<DiscountResponseListBean> data, View v) {
        DiscountDialog discountDialog = new DiscountDialog(v.getContext(), () -> onDialogDismiss());
        discountDialog.show();
        discountDialog.setData(false, totalPrice, shopping.getMinimumMoney(), data);
    }

    private static void onDialogDismiss() {
    }

    @Override
    public void onViewRecycled(@NonNull SuperViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public void setListener(ShoppingListAdapter.OnProductCheckListener listener) {
        this.listener = listener;
    }
}
