/*
 * Lets the user add pictures for a post. Tapping the add button opens a PickerDialog, and its
 * camera choice starts a capture with request code 10. onActivityResult handles code 10 (camera,
 * then crop) and code 11 (album). Each case appends a thumbnail to imageContainer and uploads that
 * single file as the multipart field "file".
 */
package com.altebex.my.maiye.main.lssue;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.evsazo.lwblibrary.base.BaseActivity;
import com.evsazo.lwblibrary.http.HttpCallback;
import com.evsazo.lwblibrary.http.RequestClient;
import com.evsazo.lwblibrary.utils.BitmapUtil;
import com.evsazo.lwblibrary.utils.toast.TCToastUtils;
import com.evsazo.lwblibrary.widget.dialog.PickerDialog;
import com.altebex.my.maiye.R;

import app.imagepicker.ImagePicker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PicReleaseActivity extends BaseActivity implements PickerDialog.PickerListener{
	private ImageView addButton;
	/**
	 * Created in initView from stateViewHelper; it remembers the camera output file that
	 * onActivityResult reads back for code 10.
	 */
	private ImagePicker imageHelper;
	/**
	 * Passed to the first cropImage call and handed to recycleBitmap before each new capture.
	 */
	private Bitmap bitmap;
	/**
	 * Starts as an empty string; an empty result from cropImage means no image was produced.
	 */
	private String imagePath = "";
	private PickerDialog chooseDialog;
	private LinearLayout imageContainer;
	@Override
	public int getContentLayoutId() {
		return R.layout.activity_pic_release;
	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void initView() {
		imageHelper = ImagePicker.create(stateViewHelper);
		addButton = findViewById(R.id.add_button);
		imageContainer = findViewById(R.id.image_container);
		showTitleLeftBack();
		setTitleText("发布");
		chooseDialog = new PickerDialog(this);
		chooseDialog.setListener(this);
		setStatusBarColorFromView(titleLayout);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//裁剪图片
		//10：拍照返回，11：相册返回
		if (requestCode == 10){
			File file = imageHelper.getFile();
			// This first crop result serves only as a check: an empty string leads to the "image
			// missing" toast instead of a display and upload.
			imagePath = imageHelper.cropImage(this, file.getPath(), bitmap);
			if (!imagePath.equals("")){
				// A second crop with a null bitmap gives the path that is actually shown and
				// uploaded.
				String path  = imageHelper.cropImage(this, file.getPath(), null);
				showImage(path);
				List<File> files = new ArrayList<>();
				files.add(new File(path));
				uploadImages(files);
			} else {
				TCToastUtils.showToast(this,"图片不存在!");
			}
		} else if (requestCode == 11){
			// The album result's path is shown and uploaded the same way as the camera branch, but
			// without the empty-string check.
			imagePath = imageHelper.handleIntentResult(this, data);
			showImage(imagePath);
			List<File> files = new ArrayList<>();
			files.add(new File(imagePath));
			uploadImages(files);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.add_button:
				// Guards against a click arriving before initView has created the dialog.
				if(chooseDialog != null){
					chooseDialog.show();
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void initListener() {
		addButton.setOnClickListener(this);
	}


	@Override
	public void onCameraClick() {
		//拍照
		imageHelper.recycleBitmap(bitmap);
		// Request code 10 routes the result to the camera branch of onActivityResult.
		imageHelper.takePhoto(this, 10);
	}

	@Override
	public void onPickerClick() {
		//相册选择
	}

	@Override
	public void onCancelClick() {

	}

	/**
	 * Uploads the given files under the multipart field "file" with no extra parameters. Success
	 * and finish do nothing, and failure shows a fixed upload-failed toast.
	 */
	private void uploadImages(List<File> files){
		RequestClient.getInstance(this).postWithFiles("https://api.example/sale/appapi/UploadImg.json",
				"file",files,
				null, new HttpCallback() {

			@Override
			public void onFinish() {

			}

			@Override
			public void onSuccess(JSONObject response) {

			}

			@Override
			public void onFail(String msg) {
				TCToastUtils.showToast(PicReleaseActivity.this, "图片上传失败");
			}
		});
	}

	/**
	 * Each call inflates a fresh thumbnail view and appends it, so thumbnails pile up in the order
	 * pictures were added.
	 */
	private void showImage(String picUrl){
		// Inflating with a null parent triggers the lint warning suppressed here; the item root's
		// layout params are not applied.
		@SuppressLint("InflateParams")
		View view = LayoutInflater.from(this).inflate(R.layout.item_grid_image,null);
		ImageView imageView = view.findViewById(R.id.thumb);
		ImageView deleteButton = view.findViewById(R.id.delete_btn);
		BitmapUtil.displayImage(picUrl,imageView,this);
		deleteButton.setVisibility(View.VISIBLE);
		deleteButton.setOnClickListener((v)-> PicReleaseActivity.this.onDeleteClick(v));
		imageView.setOnClickListener((v)->PicReleaseActivity.this.onThumbClick(v));
		imageContainer.addView(view);
	}

	private static void onDeleteClick(View view){
	 }
	private static void onThumbClick(View view){ }
}
