/*
 * Collects the fields of a class course and sends them to the server, either as a new course or as
 * an edit of one passed in the launching Intent. onCreate binds views first, then reads the shared
 * common info that fills the subject lists, then builds the subject popup, then pre-fills fields
 * in edit mode, and only then attaches the price watchers. The three-level subject popup records
 * picks in selectedIndices, which submitClass later turns into a subject id. Place and plan text
 * come back from EditTextActivity through onActivityResult, and dates come from a single reused
 * date picker.
 */
package com.drarivel.schomemaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.chat.DialogHelper;
import com.drarivel.schomemaster.entity.CommonInfoEntity;
import com.drarivel.schomemaster.entity.CustomCourseListEntity;
import com.drarivel.schomemaster.entity.TeachClassEntity;
import com.drarivel.schomemaster.entity.TeacherInfoEntity;
import com.drarivel.schomemaster.widget.ArrayItemAdapter;
import com.drarivel.schomemaster.widget.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Serves as its own click listener for every tappable row and as the Volley error listener for the
 * submit request.
 */
public class AddClassActivity extends BaseActivity implements View.OnClickListener, Response.ErrorListener {
    private LinearLayout chooseSubjectLl;
    private LinearLayout classStartDateLl;
    private LinearLayout chooseDeadlineLl;
    private LinearLayout classPlaceLl;
    private LinearLayout classPlanLl;
    private LinearLayout selectorModeLl;
    private ImageButton goBackBtn;
    private ImageButton okBtn;
    private RelativeLayout titleBarRl;
    private EditText peopleNumEt;
    EditText totalHourEt;
    EditText unitPriceEt;
    EditText totalPriceEt;
    private EditText insertPriceEt;
    private EditText classNameEt;
    LinearLayout hideCourseTimePriceLl;
    TextView classStartDateTv;
    private TextView payWaysTv;
    /** The subject loaded for editing, then the last one picked in the popup. */
    int subjectId;
    private ListView popupLv1;
    private ListView popupLv2;
    ListView popupLv3;
    PopupWindow subjectPopup;
    PopupWindow paymentPopup;
    TextView chooseSubjectTv;
    /**
     * The three entries hold the picked row in each popup level. -5 marks an untouched slot, and
     * submitClass depends on that marker.
     */
    int[] selectedIndices = new int[] {-5,-5,-5};
    TextView deadlineTv;
    private TextView classPlaceTv;
    private TextView classPlanTv;
    private TextView titleTv;
    private TextView insertNotAllowTv;
    private TextView insertCasualTv;
    private TextView insertRemainingTv;
    private int insertClassType = 1;//1:不允许插班、2:允许随时插班、3:插班不超过xx课时
    TextView paymentNameTv;
    private DatePickerDialog datePicker;
    private CommonInfoEntity commonInfo;
    List<TeachClassEntity> teachClassList;
    ArrayItemAdapter<TeachClassEntity> teachClassAdapter;
    List<TeachClassEntity> secondLevelList;
    ArrayItemAdapter<TeachClassEntity> secondLevelAdapter;
    List<TeachClassEntity> thirdLevelList;
    ArrayItemAdapter<TeachClassEntity> thirdLevelAdapter;
    /**
     * Scratch buffer kept across calls so it is not rebuilt each time.
     */
    StringBuilder tmpBuilder = new StringBuilder();
    private List<CustomCourseListEntity> customCourseList;

    /**
     * Starts as an empty string, not null, so the first EditTextActivity launch gets a defined
     * value for KEY_EDIT_CONTENT.
     */
    private String planContent = "";
    private String placeContent = "";

    /**
     * Decides whether submitClass sends editedCourse's id or 0.
     */
    boolean editMode = false;
    private TeacherInfoEntity.CourseListEntity editedCourse;
    /**
     * 1 shows the per-session price row and makes the unit price required. 2 hides that row. A new
     * course starts at 2.
     */
    int paymentMode = 2;

    private LinearLayout hideInsertPriceLl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_class);
        initViews();
        // Must run before initPopupWindows, which reads the teach class list from commonInfo.
        loadCommonInfo();
        initPopupWindows();
        loadEditData();
    	// Runs after loadEditData, so the setText calls made while pre-filling do not reach these
    	// watchers. A TextWatcher only sees changes made after it is added.
    	bindTextWatchers();
    }
    private void bindTextWatchers() {
    	totalHourEt.addTextChangedListener(new TotalPriceWatcher(this));
    	unitPriceEt.addTextChangedListener(new AddClassPriceWatcher(this));
    }

    /**
     * Does nothing unless the launching Intent carries a serialized course under "ClassEntity". In
     * that case editing turns on and every field is filled from the course.
     */
    private void loadEditData() {
        editedCourse = (TeacherInfoEntity.CourseListEntity) getIntent().getSerializableExtra("ClassEntity");
        if(editedCourse != null) {
            titleTv.setText("编辑班课");
            editMode = true;
            subjectId = editedCourse.getSubjectId();
            // Removes the "|" separators from the stored full subject name before showing it.
            chooseSubjectTv.setText(editedCourse.getTeachFullName().replace("|", ""));
            classNameEt.setText(editedCourse.getTeachClassName());
            peopleNumEt.setText(editedCourse.getClassNumber() + "");
            totalHourEt.setText(editedCourse.getCourseValues() + "");
            // Shows the raw mode number first. Only modes 1 and 2 replace it with a label and set
            // the per-session price row's visibility, so any other value stays visible as a
            // number.
            paymentNameTv.setText((editedCourse.getPaymentMode() + ""));
            paymentMode = editedCourse.getPaymentMode();
            if (paymentMode == 1) {
                paymentNameTv.setText("按课次付款");
                hideCourseTimePriceLl.setVisibility(View.VISIBLE);
            } else if (paymentMode == 2) {
                paymentNameTv.setText("一次性付款");
                hideCourseTimePriceLl.setVisibility(View.GONE);
            }
            unitPriceEt.setText(editedCourse.getPrice() + "");
            // The cast drops any fraction, so a total of 199.5 shows as "199".
            totalPriceEt.setText((int)editedCourse.getTotalAmount() + "");
            // Keeps the part before "T" and splits it on "-" into year, month and day. These are
            // rebuilt into the year年month月day日 form that validateInput parses back. A date with
            // fewer than three parts would fail on the array index.
            String[] startDateStrings = editedCourse.getClassStartDate().split("T")[0].split("-");
            classStartDateTv.setText(startDateStrings[0] + "年" + startDateStrings[1] + "月" + startDateStrings[2] + "日");
            String[] endDateStrings = editedCourse.getEnterCloseDate().split("T")[0].split("-");
            deadlineTv.setText(endDateStrings[0] + "年" + endDateStrings[1] + "月" + endDateStrings[2] + "日");

            planContent = editedCourse.getTeachPlan();
            placeContent = editedCourse.getTeachAddress();
            classPlaceTv.setText(editedCourse.getTeachAddress());
            classPlanTv.setText(editedCourse.getTeachPlan());
            // Goes through selectInsertType so the three option views and the insert-price row
            // match the loaded type.
            insertClassType = editedCourse.getInsertClassType();
            selectInsertType(insertClassType);
            insertPriceEt.setText("");
            insertPriceEt.setText(editedCourse.getInsertClassPrice() + "");
        }
    }
    private void loadCommonInfo() {
        commonInfo = App.getCommonInfo();
        customCourseList = commonInfo.getCustomCourseList();
    }
    private void initPopupWindows() {
        // One inflated view holds all three list levels. It fills the whole screen, and its dim
        // area gets its own click listener.
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_post_task_choosed, null);
        popupView.findViewById(R.id.dim_view).setOnClickListener(new AddClassDismissClickListener(this));
        popupLv1 = (ListView) popupView.findViewById(R.id.popup_lv1);
        popupLv2 = (ListView) popupView.findViewById(R.id.popup_lv2);
        popupLv3 = (ListView) popupView.findViewById(R.id.popup_lv3);

        teachClassList = commonInfo.getTeachClassList();
        // Only the first level starts with data. The second and third adapters start with null
        // lists.
        teachClassAdapter = new ClassListAdapter(this, this, teachClassList, R.layout.add_course_lv_item);
        secondLevelAdapter = new SubjectAdapter(this, this, null, R.layout.add_course_lv_item);
        thirdLevelAdapter = new TeachClassAdapter(this, this, null, R.layout.add_course_lv_item);
        popupLv1.setOnItemClickListener(new TeachClassItemClickListener(this));
        popupLv2.setOnItemClickListener(new Lv2ItemClickListener(this));
        popupLv3.setOnItemClickListener(new Lv3ItemClickListener(this));

        // The "全部" header row is created hidden and tagged so it can be found again. As a header
        // it shifts the third list's item positions by one.
        View allItemView = View.inflate(this, R.layout.add_course_lv_item,null);
        allItemView.setVisibility(View.GONE);
        allItemView.setTag("myheadview");
        TextView allItemViewTv = (TextView) allItemView.findViewById(R.id.lv_item_tv);
        allItemViewTv.setText("全部");
        // The header is added before setAdapter, which older ListView versions require.
        popupLv3.addHeaderView(allItemView);

        popupLv1.setAdapter(teachClassAdapter);
        popupLv2.setAdapter(secondLevelAdapter);
        popupLv3.setAdapter(thirdLevelAdapter);

        subjectPopup = DialogHelper.createPopupWindow(this, popupView,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // A listener on this activity runs whenever the subject popup closes, whatever closed it.
        subjectPopup.setOnDismissListener(new AddClassPopupDismissListener(this));
    }
    private void initViews() {
        titleTv = (TextView) findViewById(R.id.class_title_name);
        titleBarRl = (RelativeLayout) findViewById(R.id.title_bar_rl);
        goBackBtn = (ImageButton) findViewById(R.id.go_back_imgBtn);
        okBtn = (ImageButton) findViewById(R.id.ok_imgBtn);
        chooseSubjectLl = (LinearLayout) findViewById(R.id.choose_subject_ll);
        chooseSubjectTv = (TextView) findViewById(R.id.choose_subject_tv);
        peopleNumEt = (EditText) findViewById(R.id.people_num_et);
        totalHourEt = (EditText) findViewById(R.id.total_hour_et);
        unitPriceEt = (EditText) findViewById(R.id.unit_price_et);

        chooseDeadlineLl = (LinearLayout) findViewById(R.id.choose_deadline_ll);
        deadlineTv = (TextView) findViewById(R.id.dealine_tv);
        classPlaceLl = (LinearLayout) findViewById(R.id.class_place_ll);
        classPlaceTv = (TextView) findViewById(R.id.class_place_tv);
        classPlanLl = (LinearLayout) findViewById(R.id.class_plan_linearlayout);
        classPlanTv = (TextView) findViewById(R.id.class_plan_tv);
        payWaysTv = (TextView) findViewById(R.id.pay_ways_tv);
        classStartDateLl = (LinearLayout) findViewById(R.id.class_start_date_ll);
        classStartDateTv = (TextView) findViewById(R.id.class_start_date_tv);
        classNameEt = (EditText) findViewById(R.id.class_name);
        selectorModeLl = (LinearLayout) findViewById(R.id.selector_mode);
        paymentNameTv = (TextView) findViewById(R.id.payment_name);
        totalPriceEt = (EditText) findViewById(R.id.total_price);
        insertPriceEt = (EditText) findViewById(R.id.insert_price);

        hideCourseTimePriceLl = (LinearLayout) findViewById(R.id.hide_course_time_price);
        hideInsertPriceLl = (LinearLayout) findViewById(R.id.hide_insert_price);

        insertNotAllowTv = (TextView) findViewById(R.id.insert_study_notallow);
        insertCasualTv = (TextView) findViewById(R.id.insert_study_casual);
        insertRemainingTv = (TextView) findViewById(R.id.insert_study_remaining);

        insertNotAllowTv.setOnClickListener(this);
        insertCasualTv.setOnClickListener(this);
        insertRemainingTv.setOnClickListener(this);

        selectorModeLl.setOnClickListener(this);
        classStartDateLl.setOnClickListener(this);
        classPlaceLl.setOnClickListener(this);
        chooseSubjectLl.setOnClickListener(this);
        chooseDeadlineLl.setOnClickListener(this);
        classPlanLl.setOnClickListener(this);
        goBackBtn.setOnClickListener(this);
        okBtn.setOnClickListener(this);

        // Matches the default insertClassType of 1, so the first option shows as selected before
        // any tap.
        insertNotAllowTv.setSelected(true);
    }

    /**
     * Keeps insertClassType and the selected state of the three option views in step. The
     * insert-price row only becomes visible for type 3. Any other value changes nothing at all.
     */
    public void selectInsertType(int insertType) {
        //1:不允许插班、2:允许随时插班、3:插班不超过xx课时
        switch (insertType) {
            case 1:
                insertClassType = 1;
                insertNotAllowTv.setSelected(true);
                insertCasualTv.setSelected(false);
                insertRemainingTv.setSelected(false);
                // INVISIBLE, not GONE, so the row still takes its space and the layout does not
                // jump between types.
                hideInsertPriceLl.setVisibility(View.INVISIBLE);
                break;
            case 2:
                insertClassType = 2;
                insertNotAllowTv.setSelected(false);
                insertCasualTv.setSelected(true);
                insertRemainingTv.setSelected(false);
                hideInsertPriceLl.setVisibility(View.INVISIBLE);
                break;
            case 3:
                insertClassType = 3;
                insertNotAllowTv.setSelected(false);
                insertCasualTv.setSelected(false);
                insertRemainingTv.setSelected(true);
                hideInsertPriceLl.setVisibility(View.VISIBLE);
                break;
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_back_imgBtn:
                finish();
                break;
            case R.id.ok_imgBtn:
                submitClass();
                break;
            case R.id.choose_subject_ll:
                showSubjectPopup();
                break;
            case R.id.selector_mode:
                // A new payment popup is inflated every time the row is tapped. Its two options
                // set the mode through their own listeners.
                LinearLayout customView = (LinearLayout) View.inflate(this, R.layout.add_class_popup, null);
                TextView oncePayment = (TextView) customView.findViewById(R.id.buy_once_payment);
                TextView timePayment = (TextView) customView.findViewById(R.id.buy_time_payment);
                oncePayment.setOnClickListener(new OneTimePaymentClickListener(this));
                timePayment.setOnClickListener(new PaymentTypeClickListener(this));
                paymentPopup = DialogHelper.createDefaultPopupWindow(this, customView);
                paymentPopup.showAsDropDown(selectorModeLl);
                break;
            case R.id.choose_deadline_ll:
                // Type 2 targets the deadline and type 1 targets the start date. The type goes to
                // the date-set listener.
                showDatePicker(2);
                break;
            case R.id.class_start_date_ll:
                showDatePicker(1);
                break;
            case R.id.class_place_ll:
                Intent intent1 = new Intent(this, EditTextActivity.class);
                intent1.putExtra("KEY_EDIT_TITLE", getString(R.string.class_place));
                intent1.putExtra("KEY_EDIT_CONTENT", placeContent);
                // Request code 1 means place and 2 means plan. onActivityResult uses the same
                // codes to route the returned text.
                startActivityForResult(intent1, 1);
                break;
            case R.id.class_plan_linearlayout:
                Intent intent2 = new Intent(this, EditTextActivity.class);
                intent2.putExtra("KEY_EDIT_TITLE", getString(R.string.class_plan));
                intent2.putExtra("KEY_EDIT_CONTENT", planContent);
                startActivityForResult(intent2, 2);
                break;
            case R.id.insert_study_notallow:
                selectInsertType(1);
                break;
            case R.id.insert_study_casual:
                selectInsertType(2);
                break;
            case R.id.insert_study_remaining:
                selectInsertType(3);
                break;
        }
    }

    /**
     * Checks the network only when validation passes, because && stops early. The extra checks
     * below show their own dialog and do not submit.
     */
    private void submitClass() {
        if (validateInput() && checkNetwork()) {
            int myCurrentSubjectId = 0;
            // submitClass reads selectedIndices[2] as follows: -5 means no pick is complete in the
            // subject popup, so the subject shown (subjectId) is kept; -1 means the
            // second-level entry is used; any other value indexes thirdLevelList.
            if (selectedIndices[2] == -5) {
                myCurrentSubjectId = subjectId;
            } else if(selectedIndices[2] == -1) {
                // When the third level is not used, the subject comes from the picked second-level
                // row.
                myCurrentSubjectId = secondLevelList.get(selectedIndices[1]).getId();
            } else {
                myCurrentSubjectId = thirdLevelList.get(selectedIndices[2]).getId();
            }

            // An insert price is required only for type 3, the only type that shows that field.
            if (insertClassType == 3 && TextUtils.isEmpty(insertPriceEt.getText().toString().trim())) {
                DialogHelper.showMessageDialog(AddClassActivity.this, "插班单价不能为空!");
            } else if (paymentMode == 1 && TextUtils.isEmpty(unitPriceEt.getText().toString().trim())) {
                DialogHelper.showMessageDialog(AddClassActivity.this, "课次单价不能为空!");
            } else {
                DialogHelper.showProgress(AddClassActivity.this, "请稍等...");
                // 0 marks a new course. In edit mode the loaded course's id is sent so the server
                // updates it.
                long editId = 0;
                if(editMode) {
                    editId = editedCourse.getId();
                }
                // The dates are sent as the displayed year年month月day日 text, not reformatted. A
                // success reply goes to AddClassResponseListener and a failure goes to
                // onErrorResponse.
                ServerApi.postTeacherAddClassSubject(myCurrentSubjectId + "", editId, totalPriceEt.getText()
                                .toString().trim(),
                        insertPriceEt.getText().toString().trim(),
                        classNameEt.getText().toString().trim(),
                        insertClassType + "",
                        unitPriceEt.getText().toString().trim(),
                        2, totalHourEt.getText().toString(),
                        peopleNumEt.getText().toString(),
                        deadlineTv.getText().toString(),
                        classStartDateTv.getText().toString(),
                        placeContent, planContent,
                        paymentMode,
                        new AddClassResponseListener(this), AddClassActivity.this);
            }
        }
    }
	@Override
    protected void onResume() {
        super.onResume();
	}
    /**
     * Only the first empty field is reported, in the order checked below. Date limits are checked
     * only when every field is filled.
     */
    private boolean validateInput() {
        boolean result;
        String errorMessage = "";
        String timeErrorMessage = "";

        // The subject view still shows its placeholder text until a subject is chosen, so the
        // check compares that text instead of checking for empty.
        if ("请点击选择".equals(chooseSubjectTv.getText().toString())) {
            errorMessage = getString(R.string.stu_subject);
        } else if (TextUtils.isEmpty(classNameEt.getText().toString())) {
            errorMessage = getString(R.string.class_name);
        } else if (TextUtils.isEmpty(peopleNumEt.getText().toString())) {
            errorMessage = getString(R.string.class_people_num);
        } else if (TextUtils.isEmpty(totalHourEt.getText().toString())) {
            errorMessage = getString(R.string.class_total_hour);
        } else if (TextUtils.isEmpty(deadlineTv.getText().toString())) {
            errorMessage = getString(R.string.apply_dealine);
        } else if (TextUtils.isEmpty(classStartDateTv.getText().toString())) {
            errorMessage = getString(R.string.class_start_date);
        }  else if (TextUtils.isEmpty(classPlaceTv.getText().toString())) {
            errorMessage = getString(R.string.class_place);
        } else if (TextUtils.isEmpty(classPlanTv.getText().toString())) {
            errorMessage = getString(R.string.class_plan);
        } else {
            // The pattern must match the text written by loadEditData and the date listener, or
            // parsing fails.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
            try {
                Date startDate = simpleDateFormat.parse(classStartDateTv.getText().toString());
                Date endDate = simpleDateFormat.parse(deadlineTv.getText().toString());
                Date today = new Date();
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
                // Formatting today and parsing it back drops the time of day. A start date equal
                // to today compares as midnight to midnight and is accepted.
                String todayString = simpleDateFormat2.format(today);
                Date todayDate = simpleDateFormat2.parse(todayString);
                // The start date is checked first, so only one date error is shown even when both
                // dates are past. Nothing compares the deadline with the start date.
                if (startDate.before(todayDate)) {
                    timeErrorMessage = "开课时间不能早于当前日期";
                } else if (endDate.before(todayDate)) {
                    timeErrorMessage = "截止时间不能早于当前日期";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(errorMessage)) {
            // The field name is placed into the shared "cannot be empty" string resource.
            DialogHelper.showMessageDialog(AddClassActivity.this, formatString(R.string.cannot_empty, errorMessage));
            result = false;
        } else if (!TextUtils.isEmpty(timeErrorMessage)) {
            DialogHelper.showMessageDialog(AddClassActivity.this, timeErrorMessage);
            result = false;
        } else {
            result = true;
        }
        return result;
    }
    /**
     * One dialog is created lazily and reused. Its listener is replaced on each call, so only the
     * latest type gets the picked date.
     */
    private void showDatePicker(int type) {
        if(datePicker == null) {
            datePicker = new DatePickerDialog(this);
        }
        datePicker.setOnDateSetListener(new AddClassDateSetListener(this, type));
        datePicker.show();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit, or any result other than RESULT_OK, leaves the current place and plan
        // unchanged.
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    placeContent = data.getStringExtra("KEY_EDIT_CONTENT");
                    classPlaceTv.setText(placeContent);
                    break;
                case 2:
                    planContent = data.getStringExtra("KEY_EDIT_CONTENT");
                    classPlanTv.setText(planContent);
                    break;
            }
        }
    }
    /**
     * Opens below the subject row with no offset.
     */
    private void showSubjectPopup() {
        subjectPopup.showAsDropDown(chooseSubjectLl, 0, 0);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        DialogHelper.dismissProgress();
    }
}
