/*
 * Binds saved addresses into list rows and lets the user choose the default address from a row.
 * Tapping a row's selector or its default label makes that address the only one with status 1,
 * redraws the list and asks the server to store the choice. If the server reports an error, every
 * item's status is reset to the default that was held before the tap. Taps on edit and delete are
 * handed to the registered listener.
 */
package com.soltalia.loginmodule.address;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.fastjson.JSONObject;
import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter;
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder;
import com.evsazo.lwblibrary.bean.user.UserInfoCache;
import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.evsazo.lwblibrary.widget.textview.CustomTextView;
import com.soltalia.loginmodule.R;
import com.soltalia.loginmodule.bean.AddressBean;

import callback.ApiCallback;
import de.hdodenhof.circleimageview.CircleImageView;

public class AddressAdapter extends ListBaseAdapter<AddressBean> {

    private OnAddressActionListener listener;

    public AddressAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_address;
    }

    @Override
    public void bindItem(SuperViewHolder holder,  int position) {
        AddressBean addressBean = items.get(position);

        CircleImageView userImage = holder.getView(R.id.user_pic);
        ImageView selector = holder.getView(R.id.user_selector);
        // The selector first mirrors isSelector, and is then forced on below for the item whose
        // status is 1.
        selector.setSelected(addressBean.isSelector());
        TextView userName = holder.getView(R.id.user_name);
        TextView userDefault = holder.getView(R.id.user_default);
        TextView userNumber = holder.getView(R.id.user_number);
        TextView userAddress = (CustomTextView) holder.getView(R.id.user_address);

        AppCompatImageView edit = holder.getView(R.id.edit);

        TextView delete = holder.getView(R.id.delete);
        TextView defaultTag = holder.getView(R.id.default_tag);
        BitmapUtil.displayImage(UserInfoCache.getUserPhoto(context),userImage,context);
        if (!TextUtils.isEmpty(addressBean.getName())) {
            userName.setText(addressBean.getName());
        }
        if (!TextUtils.isEmpty(addressBean.getTel())) {
            userNumber.setText(addressBean.getTel());
        }

        // A null status hides the default tag, the same as status 0.
        if (addressBean.getStatus() != null) {
            if (addressBean.getStatus() == 1) {
                defaultTag.setVisibility(View.VISIBLE);
                selector.setSelected(addressBean.getStatus()==1?true:false);

            } else {
                defaultTag.setVisibility(View.GONE);

            }
        } else {
            defaultTag.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(addressBean.getAddress())) {
            userAddress.setText(addressBean.getAddress());
        }
        // These listeners are set on every bind and capture this row's item and selector,
        // replacing those of the previous item shown in a recycled row.
        selector.setOnClickListener(v -> setDefaultAddress(selector, addressBean, v));
        userDefault.setOnClickListener(v -> selectAddress(selector, addressBean, v));
        edit.setOnClickListener(v -> onEditClick(addressBean, v));
        delete.setOnClickListener(v -> onDeleteClick(addressBean, v));



    }

    @Override
    public void onViewRecycled(@NonNull SuperViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Does nothing when the tapped selector is already selected, so tapping the current default
     * sends no request.
     */
    private void setDefaultAddress(ImageView selector, AddressBean addressBean, View v) {
        if (!selector.isSelected()) {
            // The request starts before the loop so that getDefaultId still finds the old default;
            // after the loop it would record the tapped item instead.
            this.requestSetDefault(addressBean.getId());
            for (int i = 0; i < getItems().size(); i++) {
                if (addressBean.getId().equals(getItems().get(i).getId())) {
                    getItems().get(i).setStatus(1);
                } else {
                    getItems().get(i).setStatus(0);
                }
            }

            notifyDataSetChanged();
        }

    }

    /**
     * Same local status change as setDefaultAddress, also sent to the server.
     */
    private void selectAddress(ImageView selector, AddressBean addressBean, View v) {
        if (!selector.isSelected()) {
            this.requestSetDefault(addressBean.getId());
            for (int i = 0; i < getItems().size(); i++) {
                if (addressBean.getId().equals(getItems().get(i).getId())) {
                    getItems().get(i).setStatus(1);
                } else {
                    getItems().get(i).setStatus(0);
                }

            }
            notifyDataSetChanged();
        }

    }

    private void onEditClick(AddressBean addressBean, View v) {

        if (listener != null) {
            listener.onEdit(addressBean);
        }
    }

    private void onDeleteClick(AddressBean addressBean, View v) {

        if (listener != null) {
            listener.onDelete(addressBean);
        }

    }

    /**
     * The id is sent as a string. On error the previous default is restored and the message shown.
     * The cast requires the adapter's context to be an Activity.
     */
    private void requestSetDefault(Integer id) {
        // Captured before the server answers so that the error callback can roll back to it. If no
        // item had status 1, this is null and the rollback sets every item to 0.
        final Integer previousId = getDefaultId();
        AddressCardRepository.Companion.getOrCreate((Activity) context).setDefaultAddress(id + "", new ApiCallback() {

            @Override
            public void success(JSONObject jsonObject) {//成功
            }

            @Override
            public void error(String errorMsg) {
                for (AddressBean item : getItems()) {
                    // Ids are compared with equals. For example, a previousId of 7 sets status 1
                    // on the item with id 7 and status 0 on all others.
                    item.setStatus(item.getId().equals(previousId) ? 1 : 0);
                }
                notifyDataSetChanged();
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void finish() {
            }
        });
    }

    /**
     * Returns the id of the first item whose status is 1, skipping null statuses. It returns null
     * when there is no such item or the list is empty.
     */
    private Integer getDefaultId() {
        for (AddressBean item : getItems()) {
            if (item.getStatus() != null && item.getStatus() == 1) {
                return item.getId();
            }
        }
        return null;
    }

    /**
     * Taps on edit or delete do nothing until a listener is set with setOnItemActionListener.
     */
    public interface OnAddressActionListener {
        void onEdit(AddressBean addressBean);

        void onDelete(AddressBean addressBean);
    }

    public void setOnItemActionListener(OnAddressActionListener listener) {
        this.listener = listener;
    }
}
