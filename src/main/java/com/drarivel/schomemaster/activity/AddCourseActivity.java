/*
 * Lets a teacher create or edit a course: a subject picked from a three-level popup, an optional
 * course name, and one or more rows that each pair a lesson package with a unit price. onCreate
 * builds the views, then the popup, then the rows, in that order, because loadEditData fills
 * labels and rows that initViews must already have found. Each row view lives in courseContainer
 * and is mirrored in courseItemViews, and submitCourse walks that list to build the JSON sent by
 * ServerApi.postTeacherAddSubject. The popup's adapters and item-click listeners are separate
 * classes that receive this activity, so the package-private fields such as selectedIndexes, the
 * class lists and subjectId are within their reach.
 */
package com.drarivel.schomemaster.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.chat.DialogHelper;
import com.drarivel.schomemaster.entity.CustomCourseListEntity;
import com.drarivel.schomemaster.entity.TeachClassEntity;
import com.drarivel.schomemaster.entity.TeacherInfoEntity;
import com.drarivel.schomemaster.widget.ArrayItemAdapter;
import com.drarivel.schomemaster.widget.CustomAlertDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加、编辑课程: the subject is picked in a three-level popup, and each course row picks one of
 * the common lesson packages and takes its unit price. The "CourseEntity" extra opens edit mode.
 */
public class AddCourseActivity extends BaseActivity implements Response.ErrorListener {
	private LinearLayout chooseSubjectLl;
	TextView chooseSubjectTv;
	private TextView titleTv;
	private EditText courseNameEt;
	/** Course rows, kept in the same order in courseContainer and courseItemViews. */
	LinearLayout courseContainer;
	List<LinearLayout> courseItemViews = new ArrayList<LinearLayout>();
	/** Lesson packages offered in every row, with their names for the row pickers. */
	private List<CustomCourseListEntity> customCourses;
	/**
	 * Filled once in initViews in the same order as customCourses, so a spinner position in any
	 * row indexes both lists; it stays empty when the common info has no package list.
	 */
	private final List<String> courseNames = new ArrayList<String>();

	/** Picks in the three popup lists; -5 means none, -1 in slot 2 the "全部" header. */
	int[] selectedIndexes = new int[] {-5, -5, -5};
	/**
	 * Top level of the popup, taken from the common info and handed to gradeAdapter.
	 */
	List<TeachClassEntity> teachClasses;
	List<TeachClassEntity> gradeClasses;
	List<TeachClassEntity> subjectClasses;
	ArrayItemAdapter<TeachClassEntity> gradeAdapter;
	ArrayItemAdapter<TeachClassEntity> subjectAdapter;
	ArrayItemAdapter<TeachClassEntity> classAdapter;
	ListView classListView;
	StringBuilder tempBuilder = new StringBuilder();
	PopupWindow popupWindow;
	/** The subject loaded for editing, then the last one picked in the popup. */
	int subjectId;
	/**
	 * Null when creating; on submit its id is sent, and 0 is sent in its place for a new course.
	 */
	private TeacherInfoEntity.CourseListEntity editedCourse;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_course);
		// initViews must run first: it finds the title, subject and name views and fills
		// courseNames, all of which loadEditData and addCourseItem use.
		initViews();
		initPopupWindow();
		loadEditData();
	}

	private void initViews() {
		titleTv = (TextView) findViewById(R.id.class_title_name);
		chooseSubjectLl = (LinearLayout) findViewById(R.id.choose_subject_ll);
		chooseSubjectTv = (TextView) findViewById(R.id.choose_subject_tv);
		courseNameEt = (EditText) findViewById(R.id.class_name);
		courseContainer = (LinearLayout) findViewById(R.id.course_container_ll);
		findViewById(R.id.go_back_imgBtn).setOnClickListener(this);
		findViewById(R.id.ok_imgBtn).setOnClickListener(this);
		findViewById(R.id.add_course_item_btn).setOnClickListener(this);
		chooseSubjectLl.setOnClickListener(this);

		// Without a package list every row spinner is empty, and submitCourse then stops at the
		// empty-price message because no position is selected.
		customCourses = App.getCommonInfo().getCustomCourseList();
		if (customCourses != null) {
			for (CustomCourseListEntity course : customCourses) {
				courseNames.add(course.getCourseName());
			}
		}
	}

	/**
	 * Builds the subject popup as AddClassActivity does: the third list has a hidden "全部" header,
	 * so its positions are offset by one.
	 */
	private void initPopupWindow() {
		View popupView = LayoutInflater.from(this).inflate(R.layout.popup_post_task_choosed, null);
		// Tapping the dimmed area around the lists goes to DismissDialogListener2.
		popupView.findViewById(R.id.dim_view).setOnClickListener(new DismissDialogListener2(this));
		ListView gradeListView = (ListView) popupView.findViewById(R.id.popup_lv1);
		ListView subjectListView = (ListView) popupView.findViewById(R.id.popup_lv2);
		classListView = (ListView) popupView.findViewById(R.id.popup_lv3);

		teachClasses = App.getCommonInfo().getTeachClassList();
		gradeAdapter = new FirstLevelClassAdapter(this, this, teachClasses, R.layout.add_course_lv_item);
		// The lower two adapters start with no data.
		subjectAdapter = new SecondLevelClassAdapter(this, this, null, R.layout.add_course_lv_item);
		classAdapter = new ThirdLevelClassAdapter(this, this, null, R.layout.add_course_lv_item);
		gradeListView.setOnItemClickListener(new ClassItemClickListener(this));
		subjectListView.setOnItemClickListener(new CourseClassItemClickListener(this));
		classListView.setOnItemClickListener(new CourseItemClickListener(this));

		// The header is added before setAdapter, which older ListView versions require; being GONE
		// it takes no space, but it still shifts every classListView position by one, so position
		// p is adapter item p - 1.
		View allItemView = View.inflate(this, R.layout.add_course_lv_item, null);
		allItemView.setVisibility(View.GONE);
		allItemView.setTag("myheadview");
		((TextView) allItemView.findViewById(R.id.lv_item_tv)).setText("全部");
		classListView.addHeaderView(allItemView);

		gradeListView.setAdapter(gradeAdapter);
		subjectListView.setAdapter(subjectAdapter);
		classListView.setAdapter(classAdapter);

		popupWindow = DialogHelper.createPopupWindow(this, popupView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popupWindow.setOnDismissListener(new PopupDismissListener(this));
	}

	private void loadEditData() {
		editedCourse = (TeacherInfoEntity.CourseListEntity) getIntent().getSerializableExtra("CourseEntity");
		// With no extra this is a new course, and one blank row is added so the form never starts
		// without a row.
		if (editedCourse == null) {
			addCourseItem(null, "");
			return;
		}
		titleTv.setText("编辑课程");
		// Kept so a submit without reopening the popup still sends the original subject.
		subjectId = editedCourse.getSubjectId();
		// The stored full name uses '|' between its parts, which is removed for display, e.g.
		// "A|B" shows as "AB".
		chooseSubjectTv.setText(editedCourse.getTeachFullName().replace("|", ""));
		courseNameEt.setText(editedCourse.getTeachClassName());
		// With no saved items the form starts without rows, and submitCourse refuses until one is
		// added.
		if (editedCourse.getCourseTimeItemList() != null) {
			for (TeacherInfoEntity.CourseTimeItemListEntity item : editedCourse.getCourseTimeItemList()) {
				addCourseItem(item.Name, item.UnitPrice);
			}
		}
	}

	/**
	 * Adds a course row showing the package of that name (the first one if none matches) and the
	 * price.
	 */
	private void addCourseItem(String name, String price) {
		LinearLayout item = (LinearLayout) View.inflate(this, R.layout.item_add_course, null);
		Spinner nameSpinner = (Spinner) item.findViewById(R.id.course_name_sp);
		nameSpinner.setAdapter(new CourseNameAdapter(this, this, courseNames, R.layout.item_course_name));
		// A name that is not in courseNames leaves the spinner on its first entry.
		if (courseNames.indexOf(name) >= 0) {
			nameSpinner.setSelection(courseNames.indexOf(name));
		}
		((EditText) item.findViewById(R.id.course_price_et)).setText(price);
		View removeButton = item.findViewById(R.id.remove_course_btn);
		// The button carries its own row as the tag, so one kind of listener can tell which row
		// was tapped.
		removeButton.setTag(item);
		removeButton.setOnClickListener(new RemoveCourseClickListener(this));
		// Added to both in the same order; anything that drops a row must take it out of both,
		// since submitCourse reads only courseItemViews.
		courseContainer.addView(item);
		courseItemViews.add(item);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.go_back_imgBtn:
			finish();
			break;
		case R.id.ok_imgBtn:
			submitCourse();
			break;
		case R.id.choose_subject_ll:
			// The popup is created with match-parent width and height and drops from the subject
			// row.
			popupWindow.showAsDropDown(chooseSubjectLl, 0, 0);
			break;
		case R.id.add_course_item_btn:
			addCourseItem(null, "");
			break;
		}
	}

	/**
	 * Sends the course rows as a JSON array of {Number, Name, UnitPrice}, the shape the server
	 * returns in CourseTimeItemList.
	 */
	private void submitCourse() {
		// The label still showing its prompt text means no subject has been picked yet.
		if ("请点击选择".equals(chooseSubjectTv.getText().toString())) {
			showMessageDialog(formatString(R.string.cannot_empty, getString(R.string.stu_subject)));
			return;
		}
		if (courseItemViews.isEmpty()) {
			showMessageDialog("请添加课次");
			return;
		}
		JSONArray courses = new JSONArray();
		for (LinearLayout item : courseItemViews) {
			// The position indexes customCourses because courseNames was built from it in the same
			// order; -1 means nothing is selected.
			int position = ((Spinner) item.findViewById(R.id.course_name_sp)).getSelectedItemPosition();
			String price = ((EditText) item.findViewById(R.id.course_price_et)).getText().toString().trim();
			// One incomplete row stops the whole submit, so rows are never sent in part.
			if (position < 0 || TextUtils.isEmpty(price)) {
				showMessageDialog("课次单价不能为空!");
				return;
			}
			CustomCourseListEntity course = customCourses.get(position);
			JSONObject object = new JSONObject();
			try {
				object.put("Number", course.getCourseNum());
				object.put("Name", course.getCourseName());
				object.put("UnitPrice", price);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			courses.put(object);
		}
		if (checkNetwork()) {
			// AddCourseResponseListener dismisses the progress first; onErrorResponse on failure.
			DialogHelper.showProgress(this, "请稍等...");
			// The name may be empty; the id is 0 for a new course, and the rows go as one string
			// such as [{"Number":..,"Name":"..","UnitPrice":"120"}].
			ServerApi.postTeacherAddSubject(courseNameEt.getText().toString().trim(),
					editedCourse == null ? 0 : editedCourse.getId(), subjectId, courses.toString(),
					new AddCourseResponseListener(this), this);
		}
	}

	/**
	 * Shows a message whose button only closes the dialog.
	 */
	void showMessageDialog(String message) {
		CustomAlertDialog dialog = new CustomAlertDialog(this, 2);
		dialog.setMessage(message);
		dialog.setConfirmListener(new DialogCancelListener(this, dialog));
		dialog.show();
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Any failed submit ends here; the form is left as it was, so the user can send again.
		DialogHelper.dismissProgress();
	}
}
