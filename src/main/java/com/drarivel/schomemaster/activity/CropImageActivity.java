/*
 * Lets the user crop a picture given by path and returns the cropped file's path. loadImage
 * decodes the file from the KEY_PIC_PATH extra at reduced size into ClipImageLayout. On OK the
 * clipped bitmap is written as a JPEG to a fixed file under AppConfig.IMAGE_DIR, and that path is
 * returned with RESULT_OK. If the save fails, the activity finishes without setting a result, so
 * the caller gets RESULT_CANCELED.
 */
package com.drarivel.schomemaster.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.chat.FileUtils;
import com.drarivel.schomemaster.config.AppConfig;
import com.drarivel.schomemaster.widget.cropimage.ClipImageLayout;

public class CropImageActivity extends BaseActivity implements View.OnClickListener {

	private ImageButton backButton;
	private ClipImageLayout clipImageLayout;
	private ImageButton okButton;
	private String picPath = "";
	private Bitmap bitmap = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop_image);
		initViews();
		loadImage();
	}

	private void loadImage() {
		picPath = getIntent().getStringExtra("KEY_PIC_PATH");
		if (picPath != null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A sample size of 4 decodes at a quarter of the width and height. For example, a
			// 4000x3000 photo loads as 1000x750, which is one sixteenth of the pixels.
			options.inSampleSize = 4;
			bitmap = BitmapFactory.decodeFile(picPath, options);
			if (bitmap != null) {
				clipImageLayout.getImageView().setImageBitmap(bitmap);
			}
		}
	}

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.go_back_imgBtn);
		clipImageLayout = (ClipImageLayout) findViewById(R.id.clip_image_layout);
		okButton = (ImageButton) findViewById(R.id.ok_imgBtn);
		okButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.go_back_imgBtn:
			finish();
			break;
		case R.id.ok_imgBtn:
			Bitmap cbmp = clipImageLayout.clip();
			// The file name is fixed, so each crop overwrites the previous one at the same path.
			String afterCrop = AppConfig.IMAGE_DIR + "/"
					+ "after_crop_image" + ".jpg";
			boolean saveOk = FileUtils.saveBitmap(cbmp, afterCrop, 100);
			if (saveOk) {
				Intent intent = new Intent();
				intent.putExtra("KEY_PIC_PATH", afterCrop);
				setResult(RESULT_OK, intent);
			}
			// Only the file path travels back to the caller, so the clipped bitmap can be recycled
			// right after saving.
			if (cbmp != null && !cbmp.isRecycled()) {
				cbmp.recycle();
			}
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		// The isRecycled check and the reset to null keep the decoded source bitmap from being
		// recycled twice.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
		super.onDestroy();
	}

}
