/*
 * Shows one class order fetched from the server and lets the teacher confirm sessions in a bottom
 * dialog. onCreate looks up the views, reads the subject id and status from the intent, then
 * requests the detail; bindData fills the labels from orderEntity once that field is set. Sessions
 * appear as check boxes built by addCourseBoxes, either read-only in the page strip or tickable in
 * the dialog. checkedMap, dialogFlowLayout and firstSerialNum are shared between the dialog,
 * onCheckedChanged and submitSelectedClasses. The dialog must be opened before a submit, because
 * only showAddFinishDialog creates checkedMap.
 */
package com.drarivel.schomemaster.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.chat.DensityUtil;
import com.drarivel.schomemaster.chat.DialogHelper;
import com.drarivel.schomemaster.chat.NetworkUtils;
import com.drarivel.schomemaster.entity.ClassOrderEntity;
import com.drarivel.schomemaster.widget.FlowLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderClassDetailActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener,
        Response.ErrorListener {
    private TextView payTimeText;
    private RelativeLayout titleBar;
    private ImageButton backButton;
    private View titleDivider;
    private LinearLayout chooseSubjectLayout;
    private TextView chooseSubjectText;
    private TextView peopleNumText;
    private TextView totalHourText;
    private TextView unitPriceText;
    private LinearLayout chooseDeadlineLayout;
    private TextView deadlineText;
    private TextView startDateText;
    private LinearLayout classPlaceLayout;
    private TextView classPlaceText;
    private LinearLayout classPlanLayout;
    private TextView classPlanText;
    private LinearLayout payWaysLayout;
    private TextView payWaysText;
    private LinearLayout classOrderListLayout;
    private TextView orderNoteText;
    private FlowLayout flowLayout;
    private Button addFinishButton;


    /**
     * Taken from the intent; when it is empty, loadDetail sends no request and the order-list row
     * does nothing.
     */
    private String subjectId;
    ClassOrderEntity orderEntity;
    /**
     * Defaults to -2 when the extra is missing, so bindData then builds no session boxes on the
     * page.
     */
    private int subjectStatus;
    private FlowLayout dialogFlowLayout;
    /**
     * Maps a session serial number to its checked state; it is recreated each time the dialog
     * opens and stays null until then.
     */
    HashMap<Integer, Boolean> checkedMap;
    Dialog dialog;
    /**
     * Serial number of the first listed session, used to turn a serial number into a child index
     * in the dialog. For example, if the first serial is 3, serial 5 is child 2.
     */
    private int firstSerialNum = 1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_class_detail);
        initViews();
        readIntentExtras();
        loadDetail();
    }

    /**
     * The response goes to ClassOrderResponseListener and any failure goes to onErrorResponse.
     */
    private void loadDetail() {
        if (!checkNetwork() || TextUtils.isEmpty(subjectId))
            return;
        ServerApi.getClassOrderDetail(subjectId, new ClassOrderResponseListener(this), this);
    }

    final void bindData() {
        if (orderEntity == null)
            return;
        // Removes every "|" character from the full name before showing it.
        chooseSubjectText
                .setText(orderEntity.getTeachFullName().replace("|", ""));
        peopleNumText.setText(orderEntity.getClassNumber() + "人");
        totalHourText.setText(orderEntity.getCourseValues() + "课次");
        unitPriceText.setText("￥" + orderEntity.getPrice());
        String temp;
        // Keeps only the first ten characters, so "yyyy-MM-ddTHH:mm:ss" shows as "yyyy-MM-dd";
        // shorter values leave the label as it was.
        if (!TextUtils.isEmpty(orderEntity.getClassStartDate())
                && orderEntity.getClassStartDate().length() > 9) {
            temp = orderEntity.getClassStartDate().substring(0, 10);
            startDateText.setText(temp);
        }
        if (!TextUtils.isEmpty(orderEntity.getEnterCloseDate())
                && orderEntity.getEnterCloseDate().length() > 9) {
            temp = orderEntity.getEnterCloseDate().substring(0, 10);
            deadlineText.setText(temp);
        }
        classPlaceText
                .setText(orderEntity.getTeachAddress());
        classPlanText.setText(orderEntity
                .getTeachPlan());
        if(TextUtils.isEmpty(orderEntity.getPayDatetime())){
            payTimeText.setText("无");
        }else{
            // Expects a "T" followed by a time with at least one colon. "yyyy-MM-ddTHH:mm:ss"
            // becomes "yyyy-MM-dd HH:mm".
            String[] split = orderEntity.getPayDatetime().split("T");
            String[] split2 = split[1].split(":");
            payTimeText.setText(split[0] + " " + split2[0] + ":" + split2[1]);
        }
        // Mode 1 selects the per-session text; any other value selects the one-off text.
        if (orderEntity.getPaymentMode() == 1) {
            payWaysText.setText(getString(R.string.payment_mode_coure_hour));
        } else {
            payWaysText.setText(getString(R.string.payment_mode_once_pay));
        }
        // For status 0 or 1 the main layout shows the sessions, which cannot be ticked there.
        if(subjectStatus==0||subjectStatus==1){
            flowLayout.removeAllViews();
            addCourseBoxes(flowLayout, false);
        }

    }

    private void readIntentExtras() {
        subjectId = getIntent().getStringExtra("KEY_TEACHER_SUBJECT_ID");
        subjectStatus = getIntent().getIntExtra("KEY_TEACHER_SUBJECT_STATUS",-2);
    }

    /**
     * confirm_btn is not in this layout; it lives in the dialog and is wired in
     * showAddFinishDialog, but both routes reach onClick.
     */
    private void initViews() {
        payTimeText = (TextView) findViewById(R.id.order_pay_time);
        titleBar = (RelativeLayout) findViewById(R.id.title_bar_rl);
        backButton = (ImageButton) findViewById(R.id.go_back_imgBtn);
        titleDivider = findViewById(R.id.title_bar_divider);
        chooseSubjectLayout = (LinearLayout) findViewById(R.id.choose_subject_ll);
        chooseSubjectText = (TextView) findViewById(R.id.choose_subject_tv);
        peopleNumText = (TextView) findViewById(R.id.people_num_tv);
        totalHourText = (TextView) findViewById(R.id.total_hour_tv);
        unitPriceText = (TextView) findViewById(R.id.unit_price_et);
        chooseDeadlineLayout = (LinearLayout) findViewById(R.id.choose_deadline_ll);
        deadlineText = (TextView) findViewById(R.id.dealine_tv);
        startDateText = (TextView) findViewById(R.id.start_date_tv);
        classPlaceLayout = (LinearLayout) findViewById(R.id.class_place_ll);
        classPlaceText = (TextView) findViewById(R.id.class_place_tv);
        classPlanLayout = (LinearLayout) findViewById(R.id.class_plan_ll);
        classPlanText = (TextView) findViewById(R.id.class_plan_tv);
        payWaysLayout = (LinearLayout) findViewById(R.id.pay_ways_ll);
        payWaysText = (TextView) findViewById(R.id.pay_ways_tv);
        classOrderListLayout = (LinearLayout) findViewById(R.id.class_order_list_ll);
        orderNoteText = (TextView) findViewById(R.id.order_detail_note_tv);
        flowLayout = (FlowLayout) findViewById(R.id.fl);
        addFinishButton = (Button) findViewById(R.id.add_finish_class_btn);
        backButton.setOnClickListener(this);
        classPlaceLayout.setOnClickListener(this);
        classPlanLayout.setOnClickListener(this);
        classOrderListLayout.setOnClickListener(this);
        addFinishButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent ;
        switch (v.getId()) {
            case R.id.go_back_imgBtn:
                finish();
                break;
            case R.id.class_place_ll:
                // A popup is shown only when the row has text.
                if (!TextUtils.isEmpty(classPlaceText.getText().toString())) {
                    NetworkUtils.showTextPopup(this, classPlaceLayout,
                            classPlaceText.getText().toString());
                }
                break;
            case R.id.confirm_btn:
                submitSelectedClasses();
                break;
            case R.id.class_plan_ll:
                if (!TextUtils.isEmpty(classPlanText.getText().toString())) {
                    NetworkUtils.showTextPopup(this, classPlanLayout,
                            classPlanText.getText().toString());
                }
                break;
            case R.id.class_order_list_ll:
                if(TextUtils.isEmpty(subjectId))
                    return;
                gotoOrderList();
                break;
            case R.id.add_finish_class_btn:
                showAddFinishDialog();
                break;
        }
    }

    /**
     * Opens the order list of this class.
     */
    void gotoOrderList() {
        Intent intent = new Intent(this, MyOrderActivity.class);
        intent.putExtra("KEY_TEACHER_SUBJECT_ID", subjectId);
        startActivity(intent);
    }

    /**
     * 提交勾选的课次
     */
    private void submitSelectedClasses() {
        // Collects the checked serial numbers as a comma list and finds the highest one. HashMap
        // iteration gives no sorted order, so the ids may be sent in any order.
        StringBuilder strIds = new StringBuilder();
        int max = -1;
        for (Map.Entry<Integer, Boolean> entry : checkedMap.entrySet()) {
            if (entry.getValue()) {
                strIds.append(entry.getKey() + ",");
                if (entry.getKey() > max) {
                    max = entry.getKey();
                }
            }
        }
        // Each serial from firstSerialNum up to max is checked: an unticked box that still has
        // waiting sessions rejects the submit. With boxes 1–3 all waiting, ticking 1 and 3 fails
        // on box 2; a box with none waiting may be skipped.
        if (!TextUtils.isEmpty(strIds)) {// 如果有选择了
            for (int i = firstSerialNum; i <= max; i++) {
                // The index i-firstSerialNum assumes serial numbers run consecutively in list
                // order; serials beyond the child count give null and are passed over.
                if (dialogFlowLayout.getChildAt(i-firstSerialNum)!=null) {
                    CheckBox child = (CheckBox) dialogFlowLayout.getChildAt(i-firstSerialNum);
                    boolean hasConfirWaitColor = false;
                    if(child.getTag(R.id.tag_not_confirmed)!=null){
                         hasConfirWaitColor = (Boolean) (child.getTag(R.id.tag_not_confirmed));
                    }
                    if (!child.isChecked() && hasConfirWaitColor) {
                        showToast("请按顺序选择连续的课次");
                        return;
                    }
                }
            }
            // Drops the trailing comma, so "3,1," becomes "3,1".
            String string = strIds.toString().substring(0,strIds.length()-1);
            ServerApi.postTeacherConfirmClassCourse(subjectId, "", string,
                    new ClassOrderCancelListener(this), this);

        } else {// 如果没勾就提示
            showToast("请至少选择一个课次");
        }
    }

	@Override
	public void onErrorResponse(VolleyError error) {
        // Every Volley error, from either request, shows the same short toast.
        showToast("error");
    }

    /**
     * Adds one check box per session entry. The box text and its plain tag are both the serial
     * number as a string, and onCheckedChanged parses that tag back. With hasChecker false (the
     * page strip) boxes stay disabled; with true (the dialog) they can be ticked.
     */
    public void addCourseBoxes(FlowLayout wholeFL, boolean hasChecker) {
        if (orderEntity == null)// 保护的作用吧
            return;
        List<ClassOrderEntity.OrderProductsClassEntity> array = orderEntity.getOrderProductsClassSumList();
        for (int i = 0; i < array.size(); i++) {
            ClassOrderEntity.OrderProductsClassEntity item = array.get(i);
            CheckBox cb = (CheckBox) View.inflate(this, R.layout.item_cb_unit_course, null);
            if(i==0){
                firstSerialNum = item.getCourseSerialNum();
            }
            cb.setText(item.getCourseSerialNum()+"");
            cb.setTag(item.getCourseSerialNum()+"");
            cb.setEnabled(hasChecker);
            // When both statuses are zero the box keeps the default look and reports to
            // onCheckedChanged.
            if (item.getStatus1() == 0&&item.getStatus2()==0) {
                cb.setOnCheckedChangeListener(this);
            } else {// 显示不同的颜色
                // When status2 equals the entered-class count the box gets the confirmed
                // background and is always disabled.
                if (item.getStatus2() == item
                        .getCurEnterClassNumber()) {// 如果全部确定了
                    cb.setBackgroundResource(R.drawable.shape_class_hour_has_confirm);
                    cb.setEnabled(false);
                } else {
                    cb.setBackgroundResource(R.drawable.shape_class_hour_wait_confirm2);
                    LayerDrawable bgg = (LayerDrawable) cb.getBackground();
                    // Gets the inner Layer-list by getDrawable(n) where "n" is
                    // the position in the list
                    ClipDrawable d2 = (ClipDrawable) bgg
                            .getDrawable(2);
                    // ClipDrawable levels run from 0 to 10000. Layer 2 shows status0/count and
                    // layer 1 shows (status0+status1)/count. With status0=1, status1=2 and
                    // count=4, layer 2 gets level 2500 and layer 1 gets 7500.
                    int i2 = (int) (1.0f * item.getStatus0()
                            / item.getCurEnterClassNumber() * 10000);
                    d2.setLevel(i2);
                    ClipDrawable d1 = (ClipDrawable) bgg
                            .getDrawable(1);
                    int i1 = (int) ((1.0f * item.getStatus0()
                            / item.getCurEnterClassNumber() + 1.0f
                            * item.getStatus1()
                            / item.getCurEnterClassNumber()) * 10000);
                    d1.setLevel(i1);
                    // The box is enabled only when some session is still waiting for confirmation, and
                    // only where boxes can be ticked (the page's strip has no checked map).
                    if (hasChecker && i2 > 0) {
                        cb.setEnabled(true);
                    } else {
                        cb.setEnabled(false);
                    }
                    // These boxes report to HourCheckListener, given the box and its layered
                    // background, in place of this activity's onCheckedChanged.
                    cb.setOnCheckedChangeListener(new HourCheckListener(this, cb, bgg));

                }
            }
            // submitSelectedClasses reads this tag to detect a skipped session that is still
            // waiting.
            if(item.getStatus0() > 0){//如果有处于待确定的课次
              cb.setTag(R.id.tag_not_confirmed,true);
            }else{
                cb.setTag(R.id.tag_not_confirmed,false);
            }
            // Boxes are appended in list order, so a box's child index equals its list index; the
            // serial-to-index lookup relies on this.
            addViewToLayout(wholeFL,cb);
        }
    }

    /**
     * Every box gets the same 50×30 dp size, 10 dp right and top margins and centred gravity.
     */
    public void addViewToLayout(FlowLayout mFlowLayout,View v){
        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(
                DensityUtil.dip2px(this, 50),
                DensityUtil.dip2px(this, 30));
        layoutParams.rightMargin = DensityUtil.dip2px(this, 10);
        layoutParams.topMargin = DensityUtil.dip2px(this, 10);
        layoutParams.gravity = android.view.Gravity.CENTER;
        v.setLayoutParams(layoutParams);
        mFlowLayout.addView(v);
    }

    /**
     * Same sizing as addViewToLayout, but it always targets the page's flowLayout.
     */
    public void addItem(View v) {
        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(
                DensityUtil.dip2px(this, 50),
                DensityUtil.dip2px(this, 30));
        layoutParams.rightMargin = DensityUtil.dip2px(this, 10);
        layoutParams.topMargin = DensityUtil.dip2px(this, 10);
        layoutParams.gravity = android.view.Gravity.CENTER;
        v.setLayoutParams(layoutParams);
        flowLayout.addView(v);
    }


    /**
     * A new map on each opening drops earlier ticks. addCourseBoxes also recomputes firstSerialNum
     * from the same list.
     */
    private void showAddFinishDialog() {
        checkedMap = new HashMap<Integer, Boolean>();
        View contentView = View.inflate(this, R.layout.dialog_add_finish_class, null);
        Button submit = (Button) contentView.findViewById(R.id.confirm_btn);
        dialogFlowLayout = (FlowLayout) contentView.findViewById(R.id.fl);
        ImageButton closeButton = (ImageButton) contentView.findViewById(R.id.close_btn);
        submit.setOnClickListener(this);
        dialogFlowLayout.removeAllViews();
        addCourseBoxes(dialogFlowLayout, true);
        dialog = DialogHelper.showBottomDialog(this, contentView);
        dialog.show();
        closeButton.setOnClickListener(new CancelDialogDismissListener(this));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The key is the serial number parsed from the tag. Unticking stores false rather than
        // removing the entry, and submit skips false entries.
        checkedMap.put(Integer.parseInt(buttonView.getTag().toString()), isChecked);
    }
}
