/*
 * Binds each PraiseBean to a row of the praise_adapter layout, showing the avatar image plus the
 * name and time text. Items come from ListBaseAdapter's list, which PraiseListActivity fills
 * through replaceItems.
 */
package com.altebex.my.maiye.main.lssue;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.evsazo.lwblibrary.base.adapter.ListBaseAdapter;
import com.evsazo.lwblibrary.base.adapter.SuperViewHolder;
import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.altebex.my.maiye.R;
import com.altebex.my.maiye.bean.lssue.PraiseBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class PraiseAdapter extends ListBaseAdapter<PraiseBean> {

	public PraiseAdapter(Context context) {
		super(context);
	}
	@Override
	public int getLayoutId(int viewType) {
		return R.layout.praise_adapter;
	}
	@Override
	public void bindItem(SuperViewHolder holder, int position) {
		// The position indexes the adapter's own items list, which is the list last passed to
		// replaceItems.
		PraiseBean bean = items.get(position);
		CircleImageView headIcon = holder.getView(R.id.head_icon);
		TextView nameTv = holder.getView(R.id.name);
		TextView timeTv = holder.getView(R.id.time);
		// An empty field clears its view, so a recycled row does not keep the earlier item's
		// image or text for that field.
		if (!TextUtils.isEmpty(bean.getUserPhoto())){
			// The avatar is loaded from the bean's photo string through BitmapUtil, using the
			// adapter's context.
			BitmapUtil.displayImage(bean.getUserPhoto(),headIcon,context);
		} else {
			headIcon.setImageDrawable(null);
		}
		if (!TextUtils.isEmpty(bean.getUserName())){
			nameTv.setText(bean.getUserName());
		} else {
			nameTv.setText("");
		}
		if (!TextUtils.isEmpty(bean.getCreatetime())){
			timeTv.setText(bean.getCreatetime());
		} else {
			timeTv.setText("");
		}
	}

}
