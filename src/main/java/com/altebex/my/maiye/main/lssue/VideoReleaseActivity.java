/*
 * Shows the video release screen with a back button and title. It loads no data, registers no
 * listeners and handles no clicks or activity results beyond the base class.
 */
package com.altebex.my.maiye.main.lssue;

import android.content.Intent;
import android.view.View;

import com.evsazo.lwblibrary.base.BaseActivity;
import com.altebex.my.maiye.R;

public class VideoReleaseActivity extends BaseActivity {
	@Override
	public int getContentLayoutId() {
		return R.layout.activity_video_release;
	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void initView() {
		showTitleLeftBack();
		setTitleText("发布");
		// The status bar color is taken from titleLayout, as on the other screens in this package.
		setStatusBarColorFromView(titleLayout);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			default:
				break;
		}
	}

	@Override
	protected void initListener() {
	}
}
