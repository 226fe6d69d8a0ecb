/*
 * Shows an order's class-hour figures from the serialized order in the intent and drives one
 * confirm button through three states. In the refund state it sends a cancel request for the order
 * id. In the confirm state the button is disabled. In the pay state it opens a dialog where a grid
 * password view reports changes to CancelTaskPasswordListener. Only setState changes currentState
 * in this code, and it updates the button's text and enabled flag to match.
 */
package com.drarivel.schomemaster.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.entity.OrderDetailEntity;
import com.drarivel.schomemaster.paypsdview.GridPasswordView;

public class CancelTaskActivity extends BaseActivity implements Response.ErrorListener{
	
    /**
     * 申请退款
     */
    public static final int STATE_REFUND = 0;
    
    /**
     * 老师确定中
     */
    public static final int STATE_CONFIRM = 1;
    
    /**
     * 输入密码
     */
    public static final int STATE_PAY = 2;
	
	private ImageButton backBtn;
    private TextView totalClassHourTv;
    private TextView finishClassHourTv;
    private TextView perClassHourCostTv;
    private TextView finishClassHourCostTv;
    private Button confirmBtn;
	private OrderDetailEntity orderDetail;
	/**
	 * Chooses what the confirm button does in onClick; it is set only through setState.
	 */
	private int currentState;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cancel_order);
		findViews();
		loadOrderDetail();
		bindListeners();
	}
	
	private void findViews(){
        backBtn = (ImageButton) findViewById(R.id.back_btn);
        totalClassHourTv = (TextView) findViewById(R.id.total_class_hour_tv);
        finishClassHourTv = (TextView) findViewById(R.id.finish_class_hour_tv);
        perClassHourCostTv = (TextView) findViewById(R.id.per_class_hour_cost_tv);
        finishClassHourCostTv = (TextView) findViewById(R.id.finish_class_hour_cost_tv);
        confirmBtn = (Button) findViewById(R.id.course_confirm_btn);
	}
	
	private void loadOrderDetail(){
		// Runs before the order is read, so the button starts enabled as a submit request whatever
		// the order holds.
		setState(STATE_REFUND);
		//取出订单详情
		orderDetail = (OrderDetailEntity) getIntent().getSerializableExtra("order");
		//填充订单详情的显示
        totalClassHourTv.setText(orderDetail.TotalCourse);
        finishClassHourTv.setText(orderDetail.CofirmCourseValue);
        perClassHourCostTv.setText(orderDetail.UnitPrice);
        finishClassHourCostTv.setText(orderDetail.DiscountBalance);
	}
	
	private void bindListeners(){
		backBtn.setOnClickListener(this);
		confirmBtn.setOnClickListener(this);
	}
	
	
	@Override
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.course_confirm_btn:
			// The outer case has no break and falls into default, which only breaks.
			switch (currentState) {
			case STATE_REFUND:
				//申请退款
				submitCancelRequest();
				break;
			case STATE_CONFIRM:
				// do nothing
				break;
			case STATE_PAY:
				//显示交易密码对话框
				showPayPsdDialog();
				break;

			default:
				break;
			}
		default:
			break;
		}
	}
	
    /**
     * 申请取消
     */
    private void submitCancelRequest() {
        ServerApi.cancelOrder(orderDetail.Id, "reason", 
        		new CancelTaskResponseListener(this), this);
    }
    
	private void setState(int state){
		currentState = state;
		switch (state) {
		case STATE_REFUND:
			confirmBtn.setEnabled(true);
			confirmBtn.setText(getString(R.string.submit_request));
			break;
		case STATE_CONFIRM:
			confirmBtn.setEnabled(false);
			confirmBtn.setText(getString(R.string.wait_teacher_confirm));
			break;
		case STATE_PAY:
			confirmBtn.setEnabled(true);
			confirmBtn.setText(getString(R.string.confirm_pay));
			break;

		// An unknown state is still stored in currentState, but the button is left as it was.
		default:
			break;
		}
	}
	
    /**
     * 显示输入付款密码的Dialog
     */
    private void showPayPsdDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View paypsdContentView = View.inflate(this, R.layout.dialog_input_paypsd, null);
        builder.setView(paypsdContentView);
        AlertDialog dialog = builder.create();
        // The dialog is shown before its content view is searched, and the view found is inside
        // the inflated layout.
        dialog.show();
        GridPasswordView paypsdGpv = (GridPasswordView) paypsdContentView.findViewById(R.id.paypsd_gpv);

        // The dialog goes to the listener together with the activity.
        paypsdGpv.setOnPasswordChangedListener(new CancelTaskPasswordListener(this, dialog));
    }
    
    @Override
    public void onErrorResponse(VolleyError arg0) {
        showToastRes(R.string.net_error);
    }

}
