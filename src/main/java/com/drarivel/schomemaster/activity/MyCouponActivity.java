/*
 * Lists the user's coupons, redeems a typed code, and shares a web page through the WeChat SDK.
 * onCreate looks up the views and wires the back, exchange and share buttons to onClick. It then
 * clears the coupon container and requests the coupon list. The activity is the Volley error
 * listener for both server requests, so any failed request shows the same network-error toast.
 * createCouponView turns one CouponEntity into an inflated row for the container.
 */
package com.drarivel.schomemaster.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.chat.DateUtils;
import com.drarivel.schomemaster.entity.CouponEntity;

public class MyCouponActivity extends BaseActivity implements
		Response.ErrorListener {
	TextView couponNumTv;
	TextView canSaveTv;
	LinearLayout couponContainer;
	private ImageButton backButton;
	private EditText couponCodeEt;
	private Button exchangeBtn;
	private TextView guideTv;
	private Button shareBtn;
	private IWXAPI wxApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycoupon);
		initViews();
		initData();
		bindListeners();
		// Runs last because it clears couponContainer, which initViews must already have looked
		// up.
		loadCoupons();
	}

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.back_btn);
		guideTv = (TextView) findViewById(R.id.guide_tv);
		couponCodeEt = (EditText) findViewById(R.id.coupon_code_et);
		exchangeBtn = (Button) findViewById(R.id.exchange_btn);
		couponNumTv = (TextView) findViewById(R.id.coupon_num_tv);
		canSaveTv = (TextView) findViewById(R.id.can_save_tv);
		couponContainer = (LinearLayout) findViewById(R.id.coupon_container_ll);
		shareBtn = (Button) findViewById(R.id.share_btn);
	}

	private void initData() {

	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		guideTv.setOnClickListener(this);
		exchangeBtn.setOnClickListener(this);
		shareBtn.setOnClickListener(this);
	}

	final void loadCoupons() {
		// Clearing first means a repeated load does not stack a second set of rows beside the old
		// ones.
		couponContainer.removeAllViews();
		ServerApi.getCoupon(new CouponListResponseListener(this),
				this);

	}

	/**
	 * 创建优惠券视图
	 */
	View createCouponView(CouponEntity coupon) {
		// The row is inflated with a null parent, so it is not attached to anything; the caller
		// has to add it to a container.
		View layout = View.inflate(this, R.layout.item_coupon, null);
		TextView couponMoney = (TextView) layout
				.findViewById(R.id.coupon_money_tv);
		TextView couponTitle = (TextView) layout
				.findViewById(R.id.coupon_title_tv);
		TextView couponDate = (TextView) layout
				.findViewById(R.id.coupon_date_tv);
		// Joining with an empty string turns Amount into display text, whatever its numeric type.
		couponMoney.setText("" + coupon.Amount);
		couponTitle.setText(coupon.Title);
		couponDate.setText("有效期至：" + DateUtils.normalizeDate(coupon.Deadline));
		return layout;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		showToastRes(R.string.net_error);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.exchange_btn:
			exchangeCoupon();
			break;
		case R.id.share_btn:
			// Share always passes 0 from this screen, so the message goes to a single chat and
			// never to the timeline.
			shareToWeChat(0);
			break;
		}
	}

	private void exchangeCoupon() {
		// An empty code stops here with a prompt, so the server is only asked to convert non-empty
		// text. Text made only of spaces is not empty and is still sent.
		if (TextUtils.isEmpty(couponCodeEt.getText().toString())) {
			showToast("请输入兑换码");
			return;
		}
		ServerApi.convertCouponByCode(
				couponCodeEt.getText().toString(),
				new CouponActionResponseListener(this), this);
	}

	/**
	 * 
	 * @param flag
	 *            (0表示分享到微信，1表示分享到朋友圈)
	 */
	private void shareToWeChat(int flag) {
		// 通过WXAPIFactory工厂获取IWXApI的示例
		wxApi = WXAPIFactory.createWXAPI(this,
				"YOUR_WECHAT_APP_ID");
		// 将应用的appId注册到微信
		String appId = "YOUR_WECHAT_APP_ID";
		// Registration must happen before sendReq. The API object is rebuilt and registered again
		// on every share.
		wxApi.registerApp(appId);

		// 初始化一个WXWebpageObject对象
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = "这里填写链接url";
		// 用WXWebpageObject对象初始化一个WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage(webpage);
		// 填写标题和内容
		msg.title = "这里填写标题";
		msg.description = "这里填写内容";
		msg.setThumbImage(BitmapFactory.decodeResource(getResources(),
				R.drawable.ic_launcher));
		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds gives each request its own transaction tag.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		// A flag of 0 picks WXSceneSession; any other value, not only 1, picks WXSceneTimeline.
		req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession
				: SendMessageToWX.Req.WXSceneTimeline;
		// 调用api接口发送数据到微信
		wxApi.sendReq(req);
	}

}
