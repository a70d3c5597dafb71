/*
 * Shows a full-screen, centered dialog with a three-column grid of categories. Tapping an item
 * opens a route carrying that category's id and name, and tapping the background closes the
 * dialog. bindViews builds the grid and wraps CategoryImgAdapter in an LRecyclerViewAdapter. It
 * keeps the adapter's item list as evaluations, so click handlers can look up the tapped entry.
 * bindListeners uses recyclerAdapter and parentLayout, so bindViews must run first.
 */
package com.altebex.my.maiye.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.jiguang.imui.R;

import com.evsazo.lwblibrary.utils.ScreenUtil;
import com.evsazo.lwblibrary.utils.recycle.GridItemDecoration;
import com.evsazo.lwblibrary.widget.dialog.BaseDialog;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.altebex.my.maiye.adapter.main.CategoryImgAdapter;
import com.altebex.my.maiye.bean.home.EvaluationBean;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

public class CategoryDialog extends BaseDialog {

    private RelativeLayout parentLayout;
    private LRecyclerView recyclerView;
    private CategoryImgAdapter adapter = null;
    private LRecyclerViewAdapter recyclerAdapter = null;
    /**
     * This is the same list object that adapter.getItems() returns in bindViews, so an item click
     * at position reads whatever the adapter currently holds there.
     */
    private List<EvaluationBean> evaluations;

    public CategoryDialog(Context context) {
        super(context);

    }

    @Override
    public boolean shouldCancelOnTouchOutside() {
        return true;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getDialogHeight() {
        return RelativeLayout.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_evaluation_category;
    }

    @Override
    public int getDialogWidth() {
        return LinearLayout.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void prepareContent() {

    }

    @Override
    public void bindListeners() {
        recyclerAdapter.setOnItemClickListener(this::onCategoryItemClick);
        parentLayout.setOnClickListener(this::onParentClick);
    }

    /**
     * position indexes evaluations directly. The id is turned into a string by concatenating it
     * with "" and sent as categoryId, the name is sent as label, and then the dialog closes.
     */
    private void onCategoryItemClick(View v, int position) {
        ARouter.getInstance().build("/qmyx/main/talent/activity").withString("categoryId",(evaluations.get(position).getId())+"").withString("label",evaluations.get(position).getName()).navigation(context);
        dismiss();
    }

    private void onParentClick(View v) {
        dismiss();
    }

    @Override
    public void bindViews() {
        parentLayout = findViewById(R.id.prent_view);
        recyclerView = findViewById(R.id.recyclerview);
        // Pull-to-refresh is turned off, so the grid cannot be dragged to reload.
        recyclerView.setPullRefreshEnabled(false);
        // The 0dp, 0dp and 6dp values are converted to pixels before being passed, and the 3
        // matches the span count of the GridLayoutManager set below.
        recyclerView.addItemDecoration(new GridItemDecoration(ScreenUtil.dp2px(context, 0), 3, ScreenUtil.dp2px(context, 0), ScreenUtil.dp2px(context, 6)));
        //设置布局管理器
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new CategoryImgAdapter(context);
        evaluations = adapter.getItems();
        recyclerAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(recyclerAdapter);
    }
}
