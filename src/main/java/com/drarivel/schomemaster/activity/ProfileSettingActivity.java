/*
 * Drives the teacher profile editing screen. It shows a profile passed in through the intent or
 * fetched from the server, lets the user edit name, address, teaching years, introduction, gender,
 * teacher type and education level, sends certificate photos, and posts the edited profile.
 * Gender, teacher type and education are picked in one popup list: OptionAdapter swaps between
 * three name lists keyed 10, 11 and 12 and remembers a checked position for each key. initFormData
 * must run before setupPopup, because the popup and its labels read the sorted type lists and name
 * lists built there. Other screens are started for results, and onActivityResult routes each
 * request code back into the form.
 */
package com.drarivel.schomemaster.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.chat.Base64Util;
import com.drarivel.schomemaster.chat.BitmapUtil;
import com.drarivel.schomemaster.chat.DensityUtil;
import com.drarivel.schomemaster.chat.DialogHelper;
import com.drarivel.schomemaster.chat.FileUtils;
import com.drarivel.schomemaster.chat.NetworkUtils;
import com.drarivel.schomemaster.chat.ToastUtils;
import com.drarivel.schomemaster.config.AppConfig;
import com.drarivel.schomemaster.entity.CertificationEntity;
import com.drarivel.schomemaster.entity.CommonInfoEntity;
import com.drarivel.schomemaster.entity.EducationTypeEntity;
import com.drarivel.schomemaster.entity.TeachTypeEntity;
import com.drarivel.schomemaster.entity.TeacherInfoEntity;
import com.drarivel.schomemaster.widget.ArrayItemAdapter;
import com.drarivel.schomemaster.widget.ListItemComparator;
import com.drarivel.schomemaster.widget.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Receives every view click in onClick and every Volley failure in onErrorResponse.
 */
public class ProfileSettingActivity extends BaseActivity implements Response.ErrorListener
{
	/**
	 * Read from App in initFormData; supplies the teacher type and education lists that the
	 * pickers sort and show.
	 */
	private CommonInfoEntity commonInfo;// 个人信息数据中独立总结出来的列表
	/**
	 * Index 0 is 女 and index 1 is 男, so a stored sex value of 0 or 1 is used directly as the list
	 * position, and getGenderCode maps the label back to the same 1 or 0.
	 */
	private List<String> genderNames;// 性别list
	/**
	 * Built after teachTypes is sorted and in the same order, so popup position i names
	 * teachTypes.get(i).
	 */
	private List<String> teachTypeNames;// 教员类型list
	/**
	 * Parallel to educationTypes in the same way, so a popup position is also an index into
	 * educationTypes.
	 */
	private List<String> educationNames;// 文化层次list
	private List<TeachTypeEntity> teachTypes;// 返回的教员类型对象list
	private List<EducationTypeEntity> educationTypes;// 返回的文化类型对象list
	/**
	 * Set in initFormData, reassigned in setupPopup, replaced by the result of the introduction
	 * screen, and sent as it stands by submitProfile.
	 */
	private String introduction;// 自我介绍
	TeacherInfoEntity teacherInfo;
	/**
	 * Request 801 reads the photo from this fixed file under the image cache directory rather than
	 * from the returned intent.
	 */
	final String profileImagePath = new StringBuilder().append(AppConfig.IMAGE_CACHE_DIR).append("/")
											.append("profile_image").append(".jpg")
											.toString();
	/**
	 * Set by the certificate button clicks before the picture screen opens and read later by
	 * markCertUploading and uploadCertPhoto, so it holds the type of the last certificate the user
	 * tapped.
	 */
	private int selectedCertType = 1;
																				// 上传证件照
																				// (1-身份证，2-教师资格证，3-学历证明
																				// 4-职称证)
	LinearLayout dimLayout;
	private View selectedTopDimView;// 选中的顶部阴影
	private LinearLayout techTypeLayout;// 选择教员类型LinearLayout
	LinearLayout settingLayout;// 主内容布局
	private LinearLayout nameLayout;// 本人姓名Layout
	private LinearLayout techLifeLayout;// 教龄Layout
	private LinearLayout selfIntroLayout;// 自我介绍Laout
	private LinearLayout phoneLayout;// 电话Layout
	private LinearLayout educationLayout;// 学历选择Layout
	private LinearLayout organizationLayout;// 所在机构Layout
	private LinearLayout addressLayout;// 地址Layout
	private EditText techLifeEdit;// 教龄Edit
	EditText nameEdit;// 本人姓名Edit
	private Button idCardButton;// 上传身份证
	private Button techCertButton;// 上传教师资格证
	private Button educationCertButton;// 上传学历证明
	private Button proCertButton;// 上传职称证
	private TextView idCardText;// 身份证文本
	private TextView teachCertText;// 教师资格证文本
	private TextView educationCertText;// 学历证明文本
	private TextView proCertText;// 职称证文本
	private TextView educationText;// 学历文本
	private TextView techTypeText;// 教员类型文本
	private TextView phoneText;// 电话文本
	private TextView sexText;// 性别
	private TextView refereeText;// 推荐人电话
	
	TextView organizationText;// 所在机构文本
	private LinearLayout addressDespLayout;// 详细地址LinearLayout
	private EditText addressEdit;// 详细地址EditText
	private RelativeLayout refereeLayout;// 推荐人电话Layout
	private LinearLayout sexLayout;// 性别LinearLayout
	private ImageButton okButton;// 提交Button
	private RelativeLayout titleBar;
	/**
	 * Loaded on first use in startDimAnimation and reused afterwards.
	 */
	private Animation slideAnimation;// 弹出的动画
	OptionAdapter optionAdapter;
	private ImageButton backButton;
	private ScrollView settingScroll;
	private ProgressBar loadingBar;
	PopupWindow popupWindow;
	/**
	 * 180dp converted to pixels in setupPopup; used both as the popup height and in the horizontal
	 * offset in showPopup.
	 */
	private int popupHeight;

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile_setting);
		// Every view field is bound here first, because both paths below end up writing into those
		// views.
		bindViews();
		settingLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
		// A profile handed in by the caller skips the network round trip; without one, the form is
		// filled only after the fetch, with showPage true passed to the callback.
		teacherInfo = (TeacherInfoEntity) getIntent().getSerializableExtra("KEY_TEACHER_INFO_ENTITY");
		if (teacherInfo == null)
		{
			// 向服务器发请求
			fetchTeacherInfo(true);
		}
		else
		{
			showTeacherInfo();
		}
	}
	
	private void fetchTeacherInfo(boolean showPage) {
		// When either check fails no request is made and no callback runs, so the form stays as it
		// is.
		if (!NetworkUtils.isNetworkAvailable(this) || !checkNetwork()) {
			return;
		}
		ServerApi.getTeacherThemselvesInfo(new FetchCallback(this, showPage), this);
	}

	final void showTeacherInfo() {
		// Swaps the spinner for the form, then builds the lists before setupPopup, which reads
		// them.
		settingScroll.setVisibility(View.VISIBLE);
		loadingBar.setVisibility(View.INVISIBLE);
		initFormData();
		setupPopup();
	}

	@Override
    protected void onResume() {
	    super.onResume();
	    // Runs on each return to the screen, so a number changed in the phone binding screen shows
	    // here; the row for teacher type takes clicks only when there is no profile yet or the
	    // teacher has no school code.
	    phoneText.setText(nullToEmpty(App.getUserInfo().getMobile()));
	    if (teacherInfo == null || TextUtils.isEmpty(teacherInfo.getTrainSchoolCode())) {
	    	techTypeLayout.setClickable(true);
	    } else {
	    	techTypeLayout.setClickable(false);
	    }
    }
	
	private void initFormData() {
		commonInfo = App.getCommonInfo();

        // A teacher with a school code sees the school name in one fixed color; otherwise 未加入
        // shows in another.
        if (!TextUtils.isEmpty(teacherInfo.getTrainSchoolCode())) {
            organizationText.setText(teacherInfo.getTrainSchoolName());
            organizationText.setTextColor(0xFFCCCCCC);
        } else {
            organizationText.setText("未加入");
            organizationText.setTextColor(0xFFFF0000);
        }
        
        // Collections.sort reorders the returned lists in place, and the name lists are filled
        // after sorting so their positions match.
        ListItemComparator comparator = new ListItemComparator();
		// 准备性别类型数据
		genderNames = new ArrayList<String>();
		genderNames.add("女");
		genderNames.add("男");
		// 准备教员类型数据
		teachTypeNames = new ArrayList<String>();
		teachTypes = commonInfo.getTeachType();
		Collections.sort(teachTypes, comparator);
		for (int i = 0; i < teachTypes.size(); i++)
		{
			teachTypeNames.add(teachTypes.get(i).getTypeName());
		}
		// 准备文化层次数据
		educationNames = new ArrayList<String>();
		educationTypes = commonInfo.getEducationTypeList();
		Collections.sort(educationTypes, comparator);
		for (int i = 0; i < educationTypes.size(); i++)
		{
			educationNames.add(educationTypes.get(i).getEducatioonName());
		}
		// A null introduction becomes an empty string here.
		introduction = nullToEmpty(teacherInfo.getIntroduction());// 个人简介
		showCertifications();
	}

	private void showCertifications() {
		// A null list leaves every certificate button with its layout text.
		List<CertificationEntity> listcer = teacherInfo.getCertificationList();
		if (listcer != null) {// 处理证件照认证不同状态下的显示
			int type;// 证件照类型
			String text;
			boolean enabled;
			for (int i = 0; i < listcer.size(); i++) {
				Button button;
				type = listcer.get(i).getCertificateType();
				// Reset for each certificate so one pending entry does not disable the next.
				enabled = true;
				// For example: empty photo url gives 上传; url set and isValidCard 1 gives 更新; url
				// set and isValidCard 0 gives 审核中 and the button stops taking clicks.
				if (TextUtils.isEmpty(listcer.get(i).getCertificatePhoto())) {// 如果证件照url是空，显示""上传"";
					text = "上传";
				} else {// 否则当证件照审核状态值大于0时显示"更新"，否则显示"审核中"
					if (listcer.get(i).getIsValidCard() > 0) {
						text = "更新";
					} else {
						text = "审核中";
						enabled = false;
					}
				}

				switch (type) {
				case 1:
					button = idCardButton;
					idCardText.setText(listcer.get(i).getCertificateName());// 身份证
					break;
				case 2:
					button = techCertButton;
					teachCertText.setText(listcer.get(i)
							.getCertificateName());// 资格证
					break;
				case 3:
					educationCertText.setText(listcer.get(i)
							.getCertificateName());// 学历证
					button = educationCertButton;
					break;
				case 4:
					button = proCertButton;
					proCertText.setText(listcer.get(i).getCertificateName());// 职称证
					break;
				default:
					button = null;
					break;
				}
				button.setText(text);
				// Only the pending state changes clickability; a button that is already
				// unclickable is not turned back on here.
				if (!enabled) button.setClickable(enabled);
			}
		}
	}

	/**
	 * Called after the picture screen returns RESULT_OK for request 120; marks the button of the
	 * last chosen certificate type as pending so it cannot be tapped again.
	 */
	final void markCertUploading() {
		Button button = null;
		switch (selectedCertType) {
		case 1:
			button = idCardButton;
			break;
		case 2:
			button = techCertButton;
			break;
		case 3:
			button = educationCertButton;
			break;
		case 4:
			button = proCertButton;
			break;
		}
		button.setText("审核中");
		button.setClickable(false);
	}

	private void setupPopup() {
		// 准备一个PopupWindow
		View popupView = LayoutInflater.from(this)
				.inflate(R.layout.popup_profile_setting_choosed, null);
		ListView listView = (ListView) popupView.findViewById(R.id.popup_lv);
		// Starts with no items; setCategory supplies one of the three name lists when the popup
		// opens.
		optionAdapter = new OptionAdapter(this, null, R.layout.list_item_post_task_choosed);
		listView.setAdapter(optionAdapter);
		listView.setOnItemClickListener(new ItemClickListener(this));// 子item点击事件

		// At this point all three selections are still -1, so each label gets an empty string; the
		// lines below then write the real values.
		refreshOptionLabels();// 设置性别、教员类、文化程度
		// For example, at a density of 2 this is 360 px.
		popupHeight = DensityUtil.dip2px(this, 180.0F);
		popupWindow = DialogHelper.createPopupWindow(this, popupView, popupHeight, LinearLayout.LayoutParams.MATCH_PARENT);
		popupWindow.setAnimationStyle(R.style.post_task_popup_anim);

		popupWindow.setOnDismissListener(new DismissListener(this));// 弹窗消失事件
		addressEdit.setText(teacherInfo.getAddress());
		nameEdit.setText(teacherInfo.getTeacherName());// 姓名
		phoneText.setText(teacherInfo.getTeacherMobile());
		techLifeEdit.setText(teacherInfo.getTechingLife() + "");
		introduction = teacherInfo.getIntroduction();// 个人简介
		String referee = App.getUserInfo().getRecommendAccount();// 推荐人电话
		if (!TextUtils.isEmpty(referee))
		{
			refereeLayout.setVisibility(View.VISIBLE);
			refereeText.setText(referee);
		}

		// getSex is used as an index into genderNames, so it must be 0 or 1; the gender slot (12)
		// gets the same position.
		sexText.setText(genderNames.get(teacherInfo.getSex()));
		// setSelectedPosition writes the slot for the current selectedType, so selectedType is set
		// before each call.
		optionAdapter.selectedType = 12;
		optionAdapter.setSelectedPosition(teacherInfo.getSex());

		techTypeText.setText(getTeachTypeName(teacherInfo.getTeacherType()));// 教员类型
		optionAdapter.selectedType = 10;
		// 传教员类型先做处理
		int teachPos = -1;
		for (int i = 0; i < teachTypes.size(); i++)
		{
			if (teachTypes.get(i).getId() == teacherInfo.getTeacherType())
			{
				teachPos = i;
			}
		}
		optionAdapter.setSelectedPosition(teachPos);

		educationText.setText(getEducationName(teacherInfo.getEducatioon()));// 文化程度
		optionAdapter.selectedType = 11;
		// 传学历类型要先做处理
		int educationPos = -1;
		for (int i = 0; i < educationTypes.size(); i++)
		{
			if (educationTypes.get(i).getId() == teacherInfo.getEducatioon())
			{
				educationPos = i;
			}
		}
		optionAdapter.setSelectedPosition(educationPos);
	}

	/**
	 * Linear search by id; a negative id or an id not in the list gives an empty label.
	 */
	private String getTeachTypeName(int teachId)
	{
		if (teachId < 0) return "";
		for (int i = 0; i < teachTypes.size(); i++)
		{
			if (teachTypes.get(i).getId() == teachId)
			{
				return teachTypes.get(i).getTypeName();
			}
		}
		return "";
	}

	/**
	 * Same lookup as getTeachTypeName, over the education list.
	 */
	private String getEducationName(int educationId)
	{
		if (educationId < 0) return "";
		for (int i = 0; i < educationTypes.size(); i++)
		{
			if (educationTypes.get(i).getId() == educationId)
			{
				return educationTypes.get(i).getEducatioonName();
			}
		}
		return "";
	}

	/**
	 * Copies each category's chosen popup entry into its label, with an empty label for a category
	 * that has nothing selected; submitProfile later turns these labels back into ids.
	 */
	protected void refreshOptionLabels()
	{
		techTypeText.setText(optionAdapter.getSelectedText(10));
		educationText.setText(optionAdapter.getSelectedText(11));
		sexText.setText(optionAdapter.getSelectedText(12));
	}

	/**
	 * Hides the dim layer shown by showPopup and clears the selected state of the teacher type
	 * row.
	 */
	final void hideDim() {
		dimLayout.setVisibility(View.INVISIBLE);
		techTypeLayout.setSelected(false);
	}

	/** 绑定控件 */
	private void bindViews()
	{
		addressDespLayout = (LinearLayout) this.findViewById(R.id.address_desp_ll);
		addressEdit = (EditText) this.findViewById(R.id.address_desp_et);
		titleBar = (RelativeLayout) this.findViewById(R.id.title_bar_rl);
		backButton = (ImageButton) this.findViewById(R.id.go_back_imgBtn);
		nameEdit = (EditText) this.findViewById(R.id.my_name_et);
		phoneText = (TextView) this.findViewById(R.id.phone_num_tv);
		techTypeText = (TextView) this.findViewById(R.id.tech_type_tv);
		educationText = (TextView) this.findViewById(R.id.eduation_bg_tv);
		techLifeEdit = (EditText) this.findViewById(R.id.tech_life_et);
		idCardButton = (Button) this.findViewById(R.id.upload_id_card_btn);
		techCertButton = (Button) this.findViewById(R.id.upload_tech_cert_btn);
		educationCertButton = (Button) this.findViewById(R.id.upload_education_cert_btn);
		proCertButton = (Button) this.findViewById(R.id.upload_pro_cert_btn);
		dimLayout = (LinearLayout) this.findViewById(R.id.dim_ll);
		selectedTopDimView = this.findViewById(R.id.selected_top_dim_view);
		techTypeLayout = (LinearLayout) this.findViewById(R.id.choose_tech_type_ll);
		nameLayout = (LinearLayout) this.findViewById(R.id.my_name_ll);
		selfIntroLayout = (LinearLayout) this.findViewById(R.id.self_intro_ll);
		settingLayout = (LinearLayout) this.findViewById(R.id.profile_setting_ll);
		techLifeLayout = (LinearLayout) this.findViewById(R.id.tech_life_ll);
		phoneLayout = (LinearLayout) this.findViewById(R.id.phone_num_ll);
		educationLayout = (LinearLayout) this.findViewById(R.id.eduation_bg_ll);
		okButton = (ImageButton) this.findViewById(R.id.ok_imgBtn);
		idCardText = (TextView) this.findViewById(R.id.id_card_tv);
		teachCertText = (TextView) this.findViewById(R.id.teach_cert_tv);
		educationCertText = (TextView) this.findViewById(R.id.education_cert_tv);
		proCertText = (TextView) this.findViewById(R.id.professional_cert_tv);
		settingScroll = (ScrollView) this.findViewById(R.id.setting_sv);
		loadingBar = (ProgressBar) this.findViewById(R.id.loading_pb);
		refereeText = (TextView) this.findViewById(R.id.referee_tv);
		refereeLayout = (RelativeLayout) this.findViewById(R.id.referee_rl);
		organizationLayout = (LinearLayout) this.findViewById(R.id.organization_ll);
		organizationText = (TextView) this.findViewById(R.id.organization_tv);
		sexLayout = (LinearLayout) this.findViewById(R.id.sex_ll);
		sexText = (TextView) this.findViewById(R.id.sex_tv);
		addressLayout = (LinearLayout) this.findViewById(R.id.my_address_ll);
		
		// Every click on these views lands in onClick below.
		addressDespLayout.setOnClickListener(this);
		educationLayout.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		selfIntroLayout.setOnClickListener(this);
		techLifeLayout.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		techTypeLayout.setOnClickListener(this);
		idCardButton.setOnClickListener(this);
		techCertButton.setOnClickListener(this);
		educationCertButton.setOnClickListener(this);
		proCertButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		nameLayout.setOnClickListener(this);
		okButton.setOnClickListener(this);
		organizationLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		// Built for the four certificate cases only. Each of them records the type, passes it as
		// mSelectCertType and uses request code 120, which onActivityResult turns into the pending
		// state.
		Intent intent = new Intent(this, IdentifyPictureActivity.class);
		switch (v.getId())
		{
		case R.id.upload_id_card_btn: // 上传身份证
			selectedCertType = 1;
			intent.putExtra("mSelectCertType", selectedCertType);
			startActivityForResult(intent, 120);
			break;
		case R.id.upload_tech_cert_btn:// 教师资格证
			selectedCertType = 2;
			intent.putExtra("mSelectCertType", selectedCertType);
			startActivityForResult(intent, 120);
			break;
		case R.id.upload_education_cert_btn://学历证明
			selectedCertType = 3;
			intent.putExtra("mSelectCertType", selectedCertType);
			startActivityForResult(intent, 120);
			break;
		case R.id.upload_pro_cert_btn://职称证
			selectedCertType = 4;
			intent.putExtra("mSelectCertType", selectedCertType);
			startActivityForResult(intent, 120);
			break;
		case R.id.choose_tech_type_ll:// 教员类型
			techTypeLayout.setSelected(true);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) selectedTopDimView.getLayoutParams();
			// Six 48dp rows plus 20dp plus 7 px; at density 2 that is 6*96+40+7 = 623 px.
			layoutParams.height = DensityUtil.dip2px(this, 48.0F) * 6 + DensityUtil.dip2px(this, 20.0F) + 1 * 7;
			selectedTopDimView.setLayoutParams(layoutParams);
			showPopup(10);
			startDimAnimation();
			break;
		case R.id.tech_life_ll:// 教龄
			// Focus first, then the cursor at the end of the text, then the soft keyboard is
			// toggled.
			techLifeEdit.setFocusable(true);
			techLifeEdit.requestFocus();
			techLifeEdit.setSelection(techLifeEdit.length());
			InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		case R.id.eduation_bg_ll:// 切换文化程度
			educationLayout.setSelected(true);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) selectedTopDimView.getLayoutParams();
			// Seven 48dp rows plus 20dp plus 8 px; at density 2 that is 7*96+40+8 = 720 px.
			params.height = DensityUtil.dip2px(this, 48.0F) * 7 + DensityUtil.dip2px(this, 20.0F) + 1 * 8;
			selectedTopDimView.setLayoutParams(params);
			showPopup(11);
			startDimAnimation();
			break;
		case R.id.self_intro_ll:// 自我介绍
			Intent intro = new Intent(this,SelfIntroduceActivity.class);
			intro.putExtra("KEY_TEACHER_SELF_INTRO",introduction);
			startActivityForResult(intro,100);
			break;
		case R.id.phone_num_ll:// 手机号码
			// An empty number opens the binding screen plainly; a shown number opens it with
			// KEY_IS_REBIND_PHONE set.
			if (TextUtils.isEmpty(phoneText.getText().toString())) {
				startActivity(new Intent(this, BindPhoneActivity.class));
			} else {
				Intent re_intent = new Intent(this, BindPhoneActivity.class);
				re_intent.putExtra("KEY_IS_REBIND_PHONE", true);
				startActivity(re_intent);
			}
			break;
		case R.id.go_back_imgBtn:// 返回
			finish();
			break;
		case R.id.ok_imgBtn:// 保存
			// If every certificate button still reads 上传, the save stops here with a toast; one
			// button showing 更新 or 审核中 is enough to go on.
			if (idCardButton.getText().toString().trim().equals("上传") && techCertButton.getText().toString().trim().equals("上传") 
					&& educationCertButton.getText().toString().trim().equals("上传") && proCertButton.getText().toString().trim().equals("上传")) {
				ToastUtils.showToast(this, "请上传证件信息!");
				return;
			}
			// checkNetwork runs only when the name check passes, because && stops at the first
			// false.
			if (validateName() && checkNetwork()) {
				submitProfile();
			}
			break;
		case R.id.my_name_ll:// 文本框弹出键盘
			nameEdit.setFocusable(true);
			nameEdit.requestFocus();
			InputMethodManager inputTextManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputTextManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		case R.id.address_desp_ll:// 地址文本框弹出键盘
			addressEdit.setFocusable(true);
			addressEdit.requestFocus();
			InputMethodManager inputAddressManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputAddressManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		case R.id.sex_ll:// 性别选择
			sexLayout.setSelected(true);
			LinearLayout.LayoutParams options = (LinearLayout.LayoutParams) selectedTopDimView.getLayoutParams();
			// One 48dp row, for example 96 px at density 2.
			options.height = DensityUtil.dip2px(this, 48.0F) * 1;
			selectedTopDimView.setLayoutParams(options);
			showPopup(12);
			startDimAnimation();
			break;
		case R.id.organization_ll://所在机构
			// A value of -1 together with no school name opens the organization list; any other
			// state opens the check screen. Both use request 1, whose OK result refetches the
			// profile with showPage false.
			if (teacherInfo.getCertificationJoinTsValidType() == -1
					&& TextUtils.isEmpty(teacherInfo.getTrainSchoolName())) {
				openActivityForResult(NewOrganizationListActivity.class, 1);
			} else {
				openActivityForResult(CheckOrganizationActivity.class, 1);
			}
			break;
		case R.id.my_address_ll://地址
			// Request 520 returns the picked address under the key address.
			openActivityForResult(LocationDemo.class, 520);
			break;
		}
	}
	
	/** 验证本人姓名 */
	private boolean validateName() {
		// Only an empty name fails; a name of spaces passes this check.
		if (TextUtils.isEmpty(nameEdit.getText().toString()))
		{
			showToastRes(R.string.name_is_empty);
			return false;
		}
		return true;
	}

	private void submitProfile() {
		// Ids are looked up from the label texts, not from the adapter positions, so whatever text
		// each label shows decides what is sent; a label with no match sends -1.
		long techType = getTeachTypeId();
		long eduType = getEducationId();
		int sex = getGenderCode();
		// The teaching years field holds the stored value, so an untouched field sends it back.
		ServerApi.postTeacherInfo(addressEdit.getText().toString().trim(), sex, eduType + "",
				techLifeEdit.getText().toString(), "", "", introduction, techType + "",
				nameEdit.getText().toString(), new SubmitCallback(this), this);
	}

	private int getGenderCode() {
		// Any label other than 男, including an empty one, sends 0.
		return sexText.getText().toString().equals("男") ? 1 : 0;
	}

	/** 教员类型算法 */
	private long getTeachTypeId() {
		// The first type whose name equals the label gives the id.
		for (int i = 0; i < teachTypes.size(); i++) {
			if (teachTypes.get(i).getTypeName()
					.equals(techTypeText.getText().toString())) {
				return teachTypes.get(i).getId();
			}
		}
		return -1;
	}

	/** 学历程度算法 */
	private long getEducationId() {
		// The first education whose name equals the label gives the id, or -1 when none matches.
		for (int i = 0; i < educationTypes.size(); i++) {
			if (educationTypes.get(i).getEducatioonName()
					.equals(educationText.getText().toString())) {
				return educationTypes.get(i).getId();
			}
		}
		return -1;
	}

	/** 弹出PopupWindow */
	private void showPopup(int type) {
		// The dim layer is shown before the list swap; hideDim hides it again.
		dimLayout.setVisibility(View.VISIBLE);
		optionAdapter.setCategory(type);// 设置适配器类型
		// Anchored below the title bar with an x offset of screenWidth - popupHeight; for example
		// 1080 - 360 = 720 px at density 2.
		popupWindow.showAsDropDown(titleBar, screenWidth - popupHeight, 0);
	}

	/** 弹出动画 */
	private void startDimAnimation() {
		if (slideAnimation == null) slideAnimation = AnimationUtils.loadAnimation(this, R.anim.post_task_item);
		dimLayout.startAnimation(slideAnimation);
	}

	/** 保存自我介绍、身份证、资格证、学历证、职称证 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored for every request code.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 801:// 开启照相机拍摄
				File file = new File(profileImagePath);
				if (file != null && file.exists()) {
					uploadCertPhoto(selectedCertType, file);
				}
				break;
			case 802:// 相册
				// data is read here and in cases 100 and 520, so these results must come with an
				// intent.
				Uri uri = data.getData();
				if (uri != null) {
					File photo = FileUtils.getFileFromUri(this, uri);
					if (photo != null && photo.exists()) {
						uploadCertPhoto(selectedCertType, photo);
					}
				}
				break;
			case 100://取自我介绍
				// Replaces the text that submitProfile sends; the introduction screen got the old
				// text under the same key.
				introduction = data.getStringExtra("KEY_TEACHER_SELF_INTRO");
				break;
			case 520://获取详细地址
				String selectAddress = data.getStringExtra("address");
				addressEdit.setText(selectAddress);
				break;
			case 1:// 所加入的培训机构
				// Reloads the profile with showPage false after the organization screen returns.
				fetchTeacherInfo(false);
				break;
			case 120:// 证件照已提交
				System.out.println("接收到成功");
				// Uses selectedCertType, so the button marked is the one last tapped.
				markCertUploading();
				break;
			}
		}
	}

	/** 上传证件照 */
	private void uploadCertPhoto(int certType, File photo) {
		if (!checkNetwork()) {
			return;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decodes at a quarter of the width and height, for example a 4000x3000 photo becomes
		// 1000x750, before BitmapUtil compresses it.
		options.inSampleSize = 4;
		Bitmap bitmap = BitmapFactory.decodeFile(photo.getAbsolutePath(), options);
		bitmap = BitmapUtil.compressBitmap(bitmap, true);
		String base64 = Base64Util.encodeBase64(bitmap);
		// An empty encoding sends nothing and shows no progress dialog; on a failed request
		// onErrorResponse closes the dialog.
		if (!TextUtils.isEmpty(base64)) {
			DialogHelper.showProgressById(this, R.string.please_wait);
			ServerApi.postTeacherInfoByAttribute(certType, base64, new UploadCallback3(this), this);
		}
	}

	/** 对应子item的适配器 */
	class OptionAdapter extends ArrayItemAdapter<String> {

		/**
		 * Chooses which slot of selectedIds setSelectedPosition writes and bindView reads;
		 * setupPopup leaves it at 11, and setCategory changes it when the popup opens.
		 */
		public int selectedType = 0;// 选择类型（10-教员类型，11-文化程度，12-性别）
		/**
		 * Maps a category key to its checked position, with -1 for none.
		 */
		private SparseArray<Integer> selectedIds = new SparseArray<Integer>();// 已选ID
		
		public OptionAdapter(Context context, List<String> items, int resId)
		{
			super(context, items, resId);
			// All three keys are seeded here because setSelectedPosition updates through
			// indexOfKey and setValueAt, which need the key to exist already.
			selectedIds.append(10, -1);
			selectedIds.append(11, -1);
			selectedIds.append(12, -1);
		}

		@Override
		public void bindView(ViewHolder viewHolder, String item, int position)// 绑定每个item的值
		{
			RadioButton radioButton = (RadioButton) viewHolder.getView(R.id.item_choosed_rb);
			radioButton.setText(item);
			// The Integer from the array is unboxed for each comparison; the radio is checked only
			// at the stored position.
			if (-1 == selectedIds.get(selectedType)) {
				radioButton.setChecked(false);
			} else if (position == selectedIds.get(selectedType)) {
				radioButton.setChecked(true);
			} else {
				radioButton.setChecked(false);
			}
		}

		/**
		 * An unknown category changes selectedType but keeps the current items.
		 */
		public void setCategory(int category) {// 选择的是哪种分类
			this.selectedType = category;
			switch (selectedType) {
			case 10:
				this.items = teachTypeNames;
				break;
			case 11:
				this.items = educationNames;
				break;
			case 12:
				this.items = genderNames;
				break;
			}
			notifyDataSetChanged();
		}

		/** 设置选中的位置 */
		public void setSelectedPosition(int position) {
			// Updates the slot of the current selectedType and redraws the list.
			int indexOfKey = selectedIds.indexOfKey(selectedType);
			selectedIds.setValueAt(indexOfKey, position);
			notifyDataSetChanged();
		}

		/** 选中的文本 */
		public String getSelectedText(int category)
		{
			List<String> list = null;
			switch (category)
			{
			case 10 :
				list = teachTypeNames;
				break;
			case 11 :
				list = educationNames;
				break;
			case 12 :
				list = genderNames;
				break;
			}
			// -1 gives an empty string; otherwise the stored position indexes the name list for
			// that category.
			return -1 == selectedIds.get(category) ? "" : list.get(selectedIds.get(category));
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Shared error handler for every request here. It closes the progress dialog and tells the
		// user, and the form keeps its current state.
		DialogHelper.dismissProgress();
		showToastRes(R.string.net_error);
		// Without a loaded profile the failed request was the first fetch, so the spinner is
		// hidden.
		if (teacherInfo == null) {
			loadingBar.setVisibility(View.INVISIBLE);
		}
	}

}
