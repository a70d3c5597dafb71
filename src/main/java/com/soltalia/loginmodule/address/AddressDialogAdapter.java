/*
 * Binds saved addresses into the rows of a selection dialog, where a checkbox marks the chosen
 * address. Ticking an unchecked box sets status 1 and the selector flag on that item and clears
 * both on every other item. It then sends the new default to the server and redraws the list. The
 * edit icon passes the row's item to the registered select listener.
 */
package com.soltalia.loginmodule.address;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.fastjson.JSONObject;
import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter;
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder;
import com.evsazo.lwblibrary.bean.user.UserInfoCache;
import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.soltalia.loginmodule.R;
import com.soltalia.loginmodule.bean.AddressBean;

import callback.ApiCallback;
import de.hdodenhof.circleimageview.CircleImageView;

public class AddressDialogAdapter extends ListBaseAdapter<AddressBean> {

    private OnAddressSelectListener listener;

    public AddressDialogAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_address_dialog;
    }

    @Override
    public void bindItem(SuperViewHolder holder, int position) {
        AddressBean addressBean = items.get(position);

        CircleImageView userImage = holder.getView(R.id.user_pic);
        ImageView checkbox = holder.getView(R.id.checkbox);
        // The checkbox shows the item's selector flag, which selectAddress keeps in step with
        // status.
        checkbox.setSelected(addressBean.isSelector());
        TextView userName = holder.getView(R.id.user_name);
        TextView userNumber = holder.getView(R.id.user_number);
        TextView userAddress = holder.getView(R.id.user_address);

        AppCompatImageView edit = holder.getView(R.id.edit);

        BitmapUtil.displayImage(UserInfoCache.getUserPhoto(context),userImage,context);
        if (!TextUtils.isEmpty(addressBean.getName())) {
            userName.setText(addressBean.getName());
        }

        if (!TextUtils.isEmpty(addressBean.getTel())) {
            userNumber.setText(addressBean.getTel());
        }

        if (!TextUtils.isEmpty(addressBean.getAddress())) {
            userAddress.setText(addressBean.getAddress());
        }
        checkbox.setOnClickListener(v -> selectAddress(checkbox, addressBean, v));
        edit.setOnClickListener(v -> onEditClick(addressBean, v));


    }

    @Override
    public void onViewRecycled(@NonNull SuperViewHolder holder) {
        super.onViewRecycled(holder);
    }


    /**
     * An already checked box is ignored, so the current choice is never sent again.
     */
    private void selectAddress(ImageView selector, AddressBean addressBean, View v) {
        if (!selector.isSelected()) {
            for (int i = 0; i < getItems().size(); i++) {
                if (addressBean.getId().equals(getItems().get(i).getId())) {
                    getItems().get(i).setStatus(1);
                    getItems().get(i).setSelector(true);
                } else {
                    getItems().get(i).setStatus(0);
                    getItems().get(i).setSelector(false);
                }

            }
            // Runs after the local change, and the callbacks below do nothing, so the list keeps
            // the new choice whatever the server answers.
            this.requestSetDefault(addressBean.getId());
            notifyDataSetChanged();
        }

    }

    /**
     * The edit icon reports its item through onSelect; without a listener the tap does nothing.
     */
    private void onEditClick(AddressBean addressBean, View v) {

        if (listener != null) {
            listener.onSelect(addressBean);
        }
    }



    /**
     * Sends the id as a string, so 12 becomes "12". The adapter's context must be an Activity for
     * the cast to succeed.
     */
    private void requestSetDefault(Integer id) {
        AddressCardRepository.Companion.getOrCreate((Activity) context).setDefaultAddress(id + "", new ApiCallback() {

            @Override
            public void success(JSONObject jsonObject) {//成功
            }

            @Override
            public void error(String errorMsg) {

            }

            @Override
            public void finish() {
            }
        });
    }

    public interface OnAddressSelectListener {
        void onSelect(AddressBean addressBean);

    }

    public void setOnAddressSelectListener(OnAddressSelectListener listener) {
        this.listener = listener;
    }
}
