/*
 * Shows the upload screen for one of four certificate kinds, chosen by the integer extra
 * "mSelectCertType", and sends the selected photo to the server. bindData sets the title and
 * instructions and routes all three buttons to onClick. Tapping the picture opens a dialog with
 * two option listeners. Results return in onActivityResult: request 801 reads the fixed file at
 * photoPath, and 802 resolves a returned URI. Either path sets pictureFile, and sets hasPicture
 * once a preview decodes. The update button is refused until hasPicture is true; uploadPicture
 * then downscales, compresses and Base64-encodes the image before posting it.
 */
package com.drarivel.schomemaster.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.chat.Base64Util;
import com.drarivel.schomemaster.chat.BitmapUtil;
import com.drarivel.schomemaster.chat.DialogHelper;
import com.drarivel.schomemaster.chat.FileUtils;
import com.drarivel.schomemaster.chat.ToastUtils;
import com.drarivel.schomemaster.config.AppConfig;

import java.io.File;

public class IdentifyPictureActivity extends BaseActivity implements Response.ErrorListener {
	private Button updateButton;

	private ImageButton backButton;

	TextView titleView, descriptionView;
	/**
	 * Kept as received: values 1 to 4 select index certType - 1 of certTitles and
	 * certDescriptions, and the same value is sent with the upload; 0, when the extra is missing,
	 * leaves the layout's own texts.
	 */
	int certType;
	ImageButton pictureButton;
	private File pictureFile;
	Dialog selectDialog;
	String[] certTitles ={"身份认证", "教师证认证","学历认证","专业资格认证"};
	
	String[] certDescriptions = {"1、身份证照片放大后，证件上的文字信息与证件号清楚可见\n 2、手持证件拍照，不要庶挡证件上的任何信息",
			"请提交在有效期内的教师证照片，需保证头像及文字清晰可见。",
			"请提交能证明你学历水平的证件照片，如：学生证、在读证明、毕业证等（需包含照片、姓名、专业、校方、印章等有效信息）",
			"请提交您教学能力或专业能力的证明，如职称证书、考级证书等"};
	/**
	 * Request 801 only looks for a picture at this path; if no file is there the result changes
	 * nothing.
	 */
	final String photoPath = AppConfig.IMAGE_DIR + "/" + "profile_image" + ".jpg";
	/**
	 * Set only after a preview bitmap was shown for the current pictureFile; it gates the upload.
	 */
	boolean hasPicture = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_identify_picture);
		initViews();
		bindData();
	}

	public void initViews() {
		titleView = (TextView) findViewById(R.id.top_name);
		descriptionView = (TextView) findViewById(R.id.identify_description);
		pictureButton = (ImageButton) findViewById(R.id.identify_imagebtn);
		updateButton = (Button) findViewById(R.id.update_picture);
		backButton = (ImageButton) findViewById(R.id.back_btn);
	}

	public void bindData() {
		certType = getIntent().getIntExtra("mSelectCertType", 0);
			switch (certType) {
			case 1:
				titleView.setText(certTitles[0]);
				descriptionView.setText(certDescriptions[0]);
				break;
			case 2:
				titleView.setText(certTitles[1]);
				descriptionView.setText(certDescriptions[1]);
				break;
			case 3:
				titleView.setText(certTitles[2]);
				descriptionView.setText(certDescriptions[2]);
				break;
			case 4:
				titleView.setText(certTitles[3]);
				descriptionView.setText(certDescriptions[3]);
				break;

			default:
				break;
			}
			pictureButton.setOnClickListener(this);
			updateButton.setOnClickListener(this);
			backButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.identify_imagebtn:
			showSelectDialog();
			break;
		case R.id.update_picture:
			if (!hasPicture) {
				ToastUtils.show(this, "请选择认证图片!");
				break;
			}
			uploadPicture(certType, pictureFile);
		default:
			break;
		}
	}

	public void showSelectDialog() {
		View v = inflateLayout(R.layout.dialog_select_picture);
		selectDialog = DialogHelper.showAlertDialog(this, v);
		v.findViewById(R.id.take_picture).setOnClickListener(new PictureSelectClickListener(this));
		v.findViewById(R.id.picture_photo).setOnClickListener(new PictureCaptureClickListener(this));
		// Lets a tap outside the dialog dismiss it without choosing.
		selectDialog.setCanceledOnTouchOutside(true);
		selectDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored, so the previous picture and hasPicture stay as they were.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 801:
				pictureFile = new File(photoPath);
				if (pictureFile != null && pictureFile.exists()) {
					BitmapFactory.Options opts = new BitmapFactory.Options();
					// Decodes at a quarter of the width and height, e.g. 4000x3000 previews as
					// 1000x750; this path checks no minimum size, unlike 802.
					opts.inSampleSize = 4;
					Bitmap bmp = BitmapFactory.decodeFile(pictureFile.getAbsolutePath(), opts);
					pictureButton.setImageBitmap(bmp);
					hasPicture = true;
				}
				break;
			case 802: {
				Uri uri = data.getData();
				if (uri != null) {
					// Cleared first so that a URI yielding no readable file, or an image under
					// 300x300, leaves nothing to upload.
					hasPicture = false;
					pictureFile = FileUtils.getFileFromUri(this, uri);
					if (pictureFile != null && pictureFile.exists()) {
						Bitmap photo = decodeSampledBitmap(pictureFile.getAbsolutePath());
						if (photo != null) {
							pictureButton.setImageBitmap(photo);
							hasPicture = true;
						} else {
							// A rejected image puts the placeholder back in place of any earlier
							// preview.
							pictureButton.setImageResource(R.drawable.ic_identify_center);
							hasPicture = false;
						}
					}
				}

			}
				break;
			default:
				break;
			}
		}

	}
	
	/**
	 * Returns null when either side is under 300 pixels. Otherwise it subsamples toward 480 wide
	 * for landscape or 800 high for portrait. For example, 1920x1080 gives 1920/480 = 4, and
	 * 1080x2400 gives 2400/800 = 3. A square image is treated like landscape.
	 */
	private Bitmap decodeSampledBitmap(String imagePath) {
		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		final int DESIRED_MIN_WIDTH = 300;
		final float DESIRED_WIDTH = 480.0F;
		final float DESIRED_HIGHT = 800.0F;
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, options);
		// A failed decode also reports a width and height of -1, so an unreadable file gets the
		// same message.
		if (options.outWidth < DESIRED_MIN_WIDTH || options.outHeight < DESIRED_MIN_WIDTH){
			ToastUtils.show(this, "图片的大小不能小于300*300!");
			return null;
		}

		// Switches to a full decode; the bounds-only call above returned no bitmap, only outWidth
		// and outHeight.
		options.inJustDecodeBounds = false;
		int inSampleSize = 1;
		if (options.outWidth >= options.outHeight && options.outWidth > DESIRED_WIDTH) {
			inSampleSize = (int) (options.outWidth / DESIRED_WIDTH);
		} else if (options.outWidth < options.outHeight && options.outHeight > DESIRED_HIGHT) {
			inSampleSize = (int) (options.outHeight / DESIRED_HIGHT);
		}

		// The decoder applies inSampleSize as a power of two rounded down, so the 3 from a
		// 2400-pixel-high portrait actually halves each side.
		options.inSampleSize = inSampleSize > 0 ? inSampleSize : 1;

		return BitmapFactory.decodeFile(imagePath, options);
	}
	
	private void uploadPicture(int certType, File pictureFile) {
		if (checkNetwork()) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// The upload decodes again from the file at a quarter size before compressBitmap,
			// independent of the preview bitmap.
			opts.inSampleSize = 4;
			Bitmap bitmap = BitmapFactory.decodeFile(pictureFile.getAbsolutePath(), opts);
			bitmap = BitmapUtil.compressBitmap(bitmap, true);
			String bitmapStr = Base64Util.encodeBase64(bitmap);
			// With an empty encoding no progress is shown and no request is made.
			if (!TextUtils.isEmpty(bitmapStr)) {
				DialogHelper.showProgressById(this, R.string.please_wait);
				ServerApi.postTeacherInfoByAttribute(certType, bitmapStr, new IdentifyResponseListener(this), this);
			}
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Only hides the progress dialog shown before the request; the chosen picture stays
		// selected for another try.
		DialogHelper.dismissProgress();
	}
}
