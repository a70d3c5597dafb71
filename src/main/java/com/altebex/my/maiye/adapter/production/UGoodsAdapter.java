/*
 * Renders goods cards from UGoodsBean: a resized product image, the name, a main price with a
 * prefix, and a label/value pair on a price line. The text and source field of that pair depend on
 * a module type. The type is the bean's own unless setModuleType gave the adapter 2 or 20, which
 * then applies to every row. The flag, label and price line get their visibility on every bind, so
 * a reused holder does not keep an earlier row's state.
 */
package com.altebex.my.maiye.adapter.production;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiguang.imui.R;

import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter;
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder;
import com.evsazo.lwblibrary.utils.LogUtil;
import com.evsazo.lwblibrary.utils.MoneyUtil;
import com.evsazo.lwblibrary.utils.ViewExtKt;
import com.evsazo.lwblibrary.widget.image.CustomImageView;
import com.altebex.my.maiye.bean.product.UGoodsBean;

public class UGoodsAdapter extends ListBaseAdapter<UGoodsBean> {

    /**
     * Adapter-wide module type. It is -1 until setModuleType is called, and only the values 2 or
     * 20 override each bean's own module type in bindItem.
     */
    private int moduleType = -1;
    public boolean selectable = false;

    public UGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_u_goods;
    }

    @Override
    public void bindItem(SuperViewHolder holder, int position) {
        UGoodsBean bean = items.get(position);
        CustomImageView thumb = holder.getView(R.id.thumb);
        TextView title = holder.getView(com.moor.imkf.R.id.title);
        TextView flag = holder.getView(R.id.flag);
        TextView priceFlag = holder.getView(R.id.price_flag);
        TextView price = holder.getView(R.id.price);
        TextView label = holder.getView(R.id.label);
        TextView value = holder.getView(R.id.value);
        LinearLayout linePrice = holder.getView(R.id.ll_price_line);

        if (!TextUtils.isEmpty(bean.getProductImg())) {
            // The image URL goes through ViewExtKt.resize with a resize query suffix before
            // loading. Without an image URL the thumbnail is left as it is.
            String imgUrl = ViewExtKt.resize(bean.getProductImg(), "?x-oss-process=image/resize,h_600,m_lfit");
            thumb.setReadyScaleType(ImageView.ScaleType.CENTER_CROP);
            thumb.setImage(imgUrl);
        }
        if (!TextUtils.isEmpty(bean.getProductName())) {
            title.setText(bean.getProductName());
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }

        // The flag is hidden and the label shown at the start of each bind. Only type 20 shows the
        // flag again, and only type 2 hides the label.
        flag.setVisibility(View.GONE);
        label.setVisibility(View.VISIBLE);

        //价格标签
        int shownModuleType = bean.getModuleType();
        // Example: a bean of type 3 in an adapter set to 2 is drawn as type 2. With the default
        // -1, or any adapter value besides 2 and 20, the bean's own type is used.
        if (moduleType == 2 || moduleType == 20) {
            shownModuleType = moduleType;
        }

        switch (shownModuleType) {
            case 1:
                if (!TextUtils.isEmpty(bean.getPrice())) {
                    price.setText(MoneyUtil.moneyPrice(bean.getPrice()) + "");
                } else {
                    price.setText("0");
                }

                priceFlag.setText("¥");
                label.setText("会员价");
                // Type 1 labels the value as the member price. It shows the shelves price when a
                // shelves id is present and not "0"; otherwise it shows the module price.
                if (!TextUtils.isEmpty(bean.getShelvesId()) && !bean.getShelvesId().equals("0")) {
                    value.setText("¥" + MoneyUtil.moneyPrice(bean.getShelvesPrice()));
                } else {
                    value.setText("¥" + MoneyUtil.moneyPrice(bean.getModulePrice()));
                }
                linePrice.setVisibility(View.VISIBLE);
                break;
            case 2:
                if (!TextUtils.isEmpty(bean.getPrice())) {
                    price.setText(MoneyUtil.moneyPrice(bean.getPrice()) + "");
                } else {
                    price.setText("0");
                }

                priceFlag.setText("¥");
                label.setText("兑换价");
                label.setVisibility(View.GONE);
                linePrice.setVisibility(View.VISIBLE);

                // Type 2 hides the label and shows points in the value. It uses the shelves score
                // when a shelves id is set and not "0", or else the activity maximum. With
                // neither, the price line becomes INVISIBLE, which keeps its space instead of
                // collapsing it.
                if (!TextUtils.isEmpty(bean.getShelvesId()) && !bean.getShelvesId().equals("0")) {
                    value.setText(MoneyUtil.moneyPrice(bean.getShelvesScore()) + "积分起");
                } else if (bean.getActivityMax() != null) {
                    value.setText(MoneyUtil.moneyPrice(bean.getActivityMax().toString()) + "积分起");
                } else {
                    linePrice.setVisibility(View.INVISIBLE);
                }

                break;
            case 17://试用
                if (!TextUtils.isEmpty(bean.getPrice())) {
                    price.setText(MoneyUtil.moneyPrice(bean.getPrice()) + "");
                } else {
                    price.setText("0");
                }

                // Type 17 puts the trial-price text before the price and shows the module price
                // with the discount suffix. The price line appears only when the module price is
                // non-null, so a null module price is never seen.
                priceFlag.setText("试用价¥");
                value.setText(bean.getModulePrice() + "折");
                label.setText("已享");
                value.setText(bean.getModulePrice() + "折");

                if (bean.getModulePrice() != null) {
                    linePrice.setVisibility(View.VISIBLE);
                } else {
                    linePrice.setVisibility(View.GONE);
                }

                break;
            case 20:
                priceFlag.setText("¥");
                // Type 20 is the only branch that shows the flag. Otherwise it matches the default
                // discount display.
                flag.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.getPrice())) {
                    price.setText(MoneyUtil.moneyPrice(bean.getPrice()) + "");
                } else {
                    price.setText("0");
                }
                label.setText("已享");
                value.setText(bean.getModulePrice() + "折");

                if (bean.getModulePrice() != null) {
                    linePrice.setVisibility(View.VISIBLE);
                } else {
                    linePrice.setVisibility(View.GONE);
                }

                break;
            case 8:
                // Type 8 takes its main price from the shelves price instead of the price field.
                // It labels the module price as the amount, in yuan, that points can offset.
                if (!TextUtils.isEmpty(bean.getShelvesPrice())) {
                    price.setText(MoneyUtil.moneyPrice(bean.getShelvesPrice()) + "");
                } else {
                    price.setText("0");
                }
                priceFlag.setText("¥");
                label.setText("积分可抵");
                value.setText(MoneyUtil.moneyPrice(bean.getModulePrice()) + "元");
                linePrice.setVisibility(View.VISIBLE);
                break;

            default:
            case 5:
            case 6:
            case 3:
            case 4:
                // Types 3, 4, 5 and 6, plus every type not matched above (for example 0), arrive
                // here and are split again by the inner switch.
                switch (shownModuleType) {
                    case 3:
                        if (!TextUtils.isEmpty(bean.getPrice())) {
                            price.setText(MoneyUtil.moneyPrice(bean.getPrice()) + "");
                        } else {
                            price.setText("0");
                        }
                        priceFlag.setText("¥");
                        label.setText("返");
                        value.setText(MoneyUtil.moneyPrice(bean.getModulePrice()) + "积分");
                        linePrice.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        if (!TextUtils.isEmpty(bean.getPrice())) {
                            price.setText(MoneyUtil.moneyPrice(bean.getPrice()) + "");
                        } else {
                            price.setText("0");
                        }
                        priceFlag.setText("¥");
                        label.setText("已补");
                        value.setText(MoneyUtil.moneyPrice(bean.getModulePrice()) + "元");
                        linePrice.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                    case 6:
                        priceFlag.setText("¥");
                        if (!TextUtils.isEmpty(bean.getPrice())) {
                            price.setText(MoneyUtil.moneyPrice(bean.getPrice()) + "");
                        } else {
                            price.setText("0");
                        }
                        // Types 5 and 6 show the module price with the discount suffix and always
                        // keep the price line visible, even when the module price is null.
                        label.setText("已享");
                        value.setText(bean.getModulePrice() + "折");
                        linePrice.setVisibility(View.VISIBLE);

                        break;
                    default:
                        if (!TextUtils.isEmpty(bean.getPrice())) {
                            price.setText(MoneyUtil.moneyPrice(bean.getPrice()) + "");
                        } else {
                            price.setText("0");
                        }
                        priceFlag.setText("¥");
                        // Any other type shows the discount as type 20 does, but without the flag,
                        // and hides the price line when the module price is null.
                        label.setText("已享");
                        value.setText(bean.getModulePrice() + "折");

                        if (bean.getModulePrice() != null) {
                            linePrice.setVisibility(View.VISIBLE);
                        } else {
                            linePrice.setVisibility(View.GONE);
                        }

                        break;
                }
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
        LogUtil.Companion.d("setModuleType c " + moduleType);
        // The override is read only inside bindItem. Without this call, rows already on screen
        // would keep the previous type's display until they are bound again.
        notifyDataSetChanged();
    }
}
