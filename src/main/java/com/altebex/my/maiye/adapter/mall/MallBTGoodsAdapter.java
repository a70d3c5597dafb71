/*
 * Renders a mixed feed of mall goods in which each entry's own view type picks both the row layout
 * and the custom product view that binds it. getItemViewType normalizes the bean's type,
 * getLayoutId maps that type to a layout, and bindItem finds the product view inside that layout
 * and hands it the bean. The three methods must stay in step, because the view id looked up for a
 * type in bindItem has to exist in the layout chosen for that type.
 */
package com.altebex.my.maiye.adapter.mall;

import android.annotation.SuppressLint;
import android.content.Context;

import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter;
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder;
import com.evsazo.lwblibrary.bean.product.BaseMallGoodsBean;
import com.evsazo.lwblibrary.bean.product.MallGoodsBean;
import com.evsazo.lwblibrary.product.view.ProductHView1;
import com.evsazo.lwblibrary.product.view.ProductHView2;
import com.evsazo.lwblibrary.product.view.ProductHView3;
import com.evsazo.lwblibrary.product.view.ProductHView4;
import com.evsazo.lwblibrary.product.view.ProductHView5;
import com.evsazo.lwblibrary.product.view.ProductHView6;
import com.evsazo.lwblibrary.product.view.ProductHView8;
import com.evsazo.lwblibrary.product.view.ProductHView9;
import com.altebex.my.maiye.R;

public class MallBTGoodsAdapter extends ListBaseAdapter<BaseMallGoodsBean> {
    public MallBTGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        // Types 1 and 2 get banner layouts, and 4 to 8, 10 and 11 each get their own goods layout.
        // Every other value, including 0 and 9, falls back to the default goods layout.
        if(viewType ==1){
            return R.layout.item_mall_banner1;
        }else if(viewType ==2){
            return R.layout.item_mall_banner2;
        }else if(viewType ==4){
            return R.layout.item_mall_bt_goods_4;
        }else if(viewType ==5){
            return R.layout.item_mall_bt_goods_5;
        }else if(viewType ==6){
            return R.layout.item_mall_bt_goods_6;
        }else if(viewType ==7){
            return R.layout.item_mall_bt_goods_7;
        }else if(viewType ==8){
            return R.layout.item_mall_bt_goods_8;
        }else if(viewType ==10){
            return R.layout.item_mall_bt_goods_10;
        }else if(viewType ==11){
            return R.layout.item_mall_bt_goods_11;
        }
        return R.layout.item_mall_bt_goods;
    }



    @SuppressLint("SetTextI18n")
    @Override
    public void bindItem(SuperViewHolder holder, int position) {
        // Dispatch uses the normalized type, so a bean whose view type is 3 arrives here as 0 and
        // is drawn with ProductHView1.
        int viewType = getItemViewType(position);

        // Types 1, 2 and 9 have no case here, so their rows are left exactly as inflated.
        switch (viewType) {
            case 0:
                // Every handled case casts the entry to MallGoodsBean, so entries of these types
                // must be that class, or the cast throws ClassCastException. Case 0 calls
                // bindGoods with the position, while the other cases call setProductBean.
                MallGoodsBean goodsBean = (MallGoodsBean) items.get(position);
                ProductHView1 view = holder.findViewById(R.id.bt_product_view_1);
                view.bindGoods(goodsBean,position);
                break;
            case 4:
                goodsBean = (MallGoodsBean) items.get(position);
                // Type numbers, view ids and view classes do not line up one to one. Type 4 uses
                // bt_product_view_3 with ProductHView4, and type 11 uses bt_product_view_9 with
                // ProductHView9.
                ProductHView4 view3 = holder.findViewById(R.id.bt_product_view_3);
                view3.setProductBean(goodsBean);
                break;
            case 5:
                goodsBean = (MallGoodsBean) items.get(position);
                ProductHView2 view2 = holder.findViewById(R.id.bt_product_view_5);
                view2.setProductBean(goodsBean);
                break;
            case 6:
                goodsBean = (MallGoodsBean) items.get(position);
                ProductHView3 view6 = holder.findViewById(R.id.bt_product_view_6);
                view6.setProductBean(goodsBean);

                break;
            case 7:
                goodsBean = (MallGoodsBean) items.get(position);
                ProductHView5 view7 = holder.findViewById(R.id.bt_product_view_7);
                view7.setProductBean(goodsBean);
                break;
            case 8:
                goodsBean = (MallGoodsBean) items.get(position);
                ProductHView6 view8 = holder.findViewById(R.id.bt_product_view_8);
                view8.setProductBean(goodsBean);
                break;
            case 10:
                goodsBean = (MallGoodsBean) items.get(position);
                ProductHView8 view10 = holder.findViewById(R.id.bt_product_view_10);
                view10.setProductBean(goodsBean);
                break;
            case 11:
                goodsBean = (MallGoodsBean) items.get(position);
                ProductHView9 view11 = holder.findViewById(R.id.bt_product_view_9);
                view11.setProductBean(goodsBean);
                break;
        }


    }


    @Override
    public int getItemViewType(int position) {
            // Passes the bean's view type through for 1, 2 and 4 to 11, and maps everything else,
            // such as 3 or a negative value, to 0. Example: getViewType 7 returns 7, and
            // getViewType 12 returns 0.
            if(items.get(position).getViewType() == 1){
                return 1;
            }else if(items.get(position).getViewType() == 2){
                return 2;
            }else if(items.get(position).getViewType() == 4){
                return 4;
            }else if(items.get(position).getViewType() == 5){
                return 5;
            }else if(items.get(position).getViewType() == 6){
                return 6;
            }else if(items.get(position).getViewType() == 7){
                return 7;
            }else if(items.get(position).getViewType() == 8){
                return 8;
            }else if(items.get(position).getViewType() == 9){
                return 9;
            }else if(items.get(position).getViewType() == 10){
                return 10;
            }else if(items.get(position).getViewType() == 11){
                return 11;
            }
        return 0;
    }
}
