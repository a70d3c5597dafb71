/*
 * Builds pager pages in which each page is a list of up to four MancateBean.AssembleBean entries
 * laid into the fixed four-slot item_find_cate_two layout. Entry j fills the image, title and
 * price of slot j+1. Entries past the fourth are skipped, and slots with no entry keep whatever
 * the layout inflates with. Each page is narrower than the pager, so part of the next page stays
 * in view.
 */
package com.altebex.my.maiye.main.prefeture;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsazo.lwblibrary.base.adapter.BasePVAdapter;
import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.evsazo.lwblibrary.widget.image.CustomImageView;
import com.altebex.my.maiye.R;
import com.altebex.my.maiye.bean.home.MancateBean;

import java.util.List;

public class PrefeturePGAdapter extends BasePVAdapter<List<MancateBean.AssembleBean>> {

    /**
     * Protected, so only this package or a subclass can create the adapter.
     */
    protected PrefeturePGAdapter() {
        super(null, null);
    }

    @Override
    public View createPageView(ViewGroup viewGroup, List<MancateBean.AssembleBean> ts, int position) {
        // Inflated with a null parent, so the root's layout_ attributes are not applied against
        // viewGroup.
        View view = LayoutInflater.from(context).inflate(R.layout.item_find_cate_two,null);
        // The page is read from pages by index position; the ts argument is not used.
        List<MancateBean.AssembleBean> itemList = items.get(position);
        CustomImageView image1 = view.findViewById(R.id.cate_two_one_image);
        ImageView image2 = view.findViewById(R.id.cate_two_two_image);
        ImageView image3 = view.findViewById(R.id.cate_two_three_image);
        ImageView image4 = view.findViewById(R.id.cate_two_four_image);

        TextView title1 = view.findViewById(R.id.cate_two_one_title);
        TextView title2 = view.findViewById(R.id.cate_two_two_title);
        TextView title3 = view.findViewById(R.id.cate_two_three_title);
        TextView title4 = view.findViewById(R.id.cate_two_four_title);

        TextView price1 = view.findViewById(R.id.cate_two_one_price);
        TextView price2 = view.findViewById(R.id.cate_two_two_price);
        TextView price3 = view.findViewById(R.id.cate_two_three_price);
        TextView price4 = view.findViewById(R.id.cate_two_four_price);

        LinearLayout groupPriceLayout1 = view.findViewById(R.id.group_price_layout1);
        LinearLayout groupPriceLayout2 = view.findViewById(R.id.group_price_layout2);
        LinearLayout groupPriceLayout3 = view.findViewById(R.id.group_price_layout3);
        LinearLayout groupPriceLayout4 = view.findViewById(R.id.group_price_layout4);

        // An empty page list leaves all four slots as inflated. A list of six fills slots one to
        // four and ignores entries 4 and 5.
        for(int j = 0; j < itemList.size(); j++){
            MancateBean.AssembleBean item = itemList.get(j);
            if(j==0){

                // An empty s_img skips the load and leaves image1 as inflated rather than clearing
                // it.
                if(!TextUtils.isEmpty(item.getS_img())){
                    BitmapUtil.displayCorImage(item.getS_img(),6,image1,context);
                }

                if(!TextUtils.isEmpty(item.getTitle())){
                    title1.setText(item.getTitle());
                }

                // group_price is a string, so "29.9" shows as "¥29.9". An empty value leaves
                // price1 as inflated.
                if(!TextUtils.isEmpty(item.getGroup_price())){
                    price1.setText("¥"+item.getGroup_price());
                }

            }else if(j==1){

                // Slots two to four repeat the same three checks against their own views.
                if(!TextUtils.isEmpty(item.getS_img())){
                    BitmapUtil.displayCorImage(item.getS_img(),6,image2,context);
                }

                if(!TextUtils.isEmpty(item.getTitle())){
                    title2.setText(item.getTitle());
                }

                if(!TextUtils.isEmpty(item.getGroup_price())){
                    price2.setText("¥"+item.getGroup_price());
                }

            }else if(j==2){

                if(!TextUtils.isEmpty(item.getS_img())){
                    BitmapUtil.displayCorImage(item.getS_img(),6,image3,context);
                }

                if(!TextUtils.isEmpty(item.getTitle())){
                    title3.setText(item.getTitle());
                }

                if(!TextUtils.isEmpty(item.getGroup_price())){
                    price3.setText("¥"+item.getGroup_price());
                }

            }else if(j==3){

                if(!TextUtils.isEmpty(item.getS_img())){
                    BitmapUtil.displayCorImage(item.getS_img(),6,image4,context);
                }

                if(!TextUtils.isEmpty(item.getTitle())){
                    title4.setText(item.getTitle());
                }

                if(!TextUtils.isEmpty(item.getGroup_price())){
                    price4.setText("¥"+item.getGroup_price());
                }

            }
        }


        return view;
    }


    @Override
    public float getPageWidth(int position) {
        // Each page takes 0.9 of the pager width, which leaves the edge of the next page visible.
        return 0.9f;
    }
}
