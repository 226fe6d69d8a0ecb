/*
 * Drives a form for publishing a task: the user picks a subject, grade, score, reward and validity
 * period from lists built out of App.getCommonInfo(), records a voice clip, and submits everything
 * through ServerApi.postTaskPublish. onCreate must run initViews, loadChoiceData and
 * initPopupWindow in that order, because the popup setup reads the text views and the adapter
 * reads the name lists. All five choices share one PopupWindow and one ChoiceAdapter; the adapter
 * swaps its items to the list of the tapped row and keeps one selected position per list.
 * Recording writes a fixed file whose path gates validation and whose Base64 contents are uploaded
 * with the five chosen texts.
 */
package com.drarivel.schomemaster.activity;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.chat.AudioRecorder;
import com.drarivel.schomemaster.chat.Base64Util;
import com.drarivel.schomemaster.chat.DensityUtil;
import com.drarivel.schomemaster.chat.DialogHelper;
import com.drarivel.schomemaster.chat.FileUtils;
import com.drarivel.schomemaster.config.AppConfig;
import com.drarivel.schomemaster.entity.AvgScoreEntity;
import com.drarivel.schomemaster.entity.CommonInfoEntity;
import com.drarivel.schomemaster.entity.CourseEntity;
import com.drarivel.schomemaster.entity.GradeEntity;
import com.drarivel.schomemaster.entity.RewardEntity;
import com.drarivel.schomemaster.entity.ValidDaysEntity;
import com.drarivel.schomemaster.widget.ArrayItemAdapter;
import com.drarivel.schomemaster.widget.ListItemComparator;
import com.drarivel.schomemaster.widget.VoicePopUpWindow;
import com.drarivel.schomemaster.widget.ViewHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PostTaskActivity extends BaseActivity implements Response.ErrorListener {

	private RelativeLayout titleBarLayout;
	
	private ImageButton backButton;
	private ImageButton okButton;
	
	private LinearLayout subjectLayout;
	private TextView subjectText;
	private LinearLayout gradeLayout;
	private TextView gradeText;
	private LinearLayout scoreLayout;
	private TextView scoreText;
	private LinearLayout rewardLayout;
	private TextView rewardText;
	private LinearLayout dateLayout;
	private TextView dateText;
	
	private ImageButton recordButton;
	
	private LinearLayout playVoiceLayout;
	private ImageView playVoiceImage;
	private TextView voiceLengthText;
	
	private LinearLayout dimLayout;
	
	private View selectedDimView;
	private View selectedTopDimView;
	
	private Animation dimAnimation;
	
	private View titleBarDivider;

	/**
	 * A single popup serves all five choices; only the adapter's items and choice type change
	 * between showings.
	 */
	PopupWindow popupWindow;
	
	/**
	 * The popup width in pixels, converted from 180 dp; showPopup also uses it to compute the
	 * horizontal offset.
	 */
	private int popupWidth;
	
	ChoiceAdapter choiceAdapter;
	
	/**
	 * Built once by loadChoiceData in the sorted order of the common-info lists; the adapter's
	 * selected positions index into these lists.
	 */
	private List<String> courseNames;
	private List<String> gradeNames;
	private List<String> rewardNames;
	private List<String> scoreNames;
	private List<String> validDayNames;
	
	private VoicePopUpWindow voicePopUpWindow;
	private AudioRecorder recorder;
	
	/**
	 * The timer exists only while a recording runs; start and end times are in milliseconds and
	 * give the clip length for both the on-screen label and the upload.
	 */
	private Timer timer;
	private long recordStartTime;
	private long recordEndTime;
	/**
	 * Every recording reuses this one name under AppConfig.VOICE_DIR.
	 */
	private final String voiceFileName = "temp_voice.amr";
	/**
	 * Stays null until a recording is made and is set back to null when a clip is under three
	 * seconds, so validateInput then asks for a voice.
	 */
	private String voicePath;
	private MediaPlayer mediaPlayer;
	
	// 1 = playing, 2 = stopped
	private int playState = 2;
	AnimationDrawable voiceAnimation;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_task);
		
		// initViews must run first because updateChosenTexts, called from initPopupWindow, writes
		// into the text views it finds.
		initViews();
		loadChoiceData();
		initPopupWindow();
		
	}
	
	private void initPopupWindow() {
		
		LayoutInflater inflater = LayoutInflater.from(this);
		View popupContentView = inflater.inflate(R.layout.popup_post_task_choosed, null);
		
		ListView popupListView = (ListView) popupContentView.findViewById(R.id.popup_lv);
		
		// The adapter starts with no items; setChoiceType supplies a list each time the popup
		// opens.
		choiceAdapter = new ChoiceAdapter(this, null, R.layout.list_item_post_task_choosed);
		popupListView.setAdapter(choiceAdapter);
		popupListView.setOnItemClickListener(new PostTaskPopupItemClickListener(this));
		
		// Every stored index is still -1 at this point, so all five labels are set to empty
		// strings.
		updateChosenTexts();
		
		popupWidth = DensityUtil.dip2px(this, 180);
		popupWindow = DialogHelper.createPopupWindow(this, 
				popupContentView, popupWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		popupWindow.setAnimationStyle(R.style.post_task_popup_anim);
		popupWindow.setOnDismissListener(new PostTaskPopupDismissListener(this));
		
		voicePopUpWindow = new VoicePopUpWindow(this);
	}
	
	/**
	 * Reads back the current choice for each index, 0 to 4, in the order subject, grade, score,
	 * reward, validity days; a choice with no selection yields an empty string.
	 */
	protected void updateChosenTexts() {
		subjectText.setText(choiceAdapter.getChoiceText(0));
		gradeText.setText(choiceAdapter.getChoiceText(1));
		scoreText.setText(choiceAdapter.getChoiceText(2));
		rewardText.setText(choiceAdapter.getChoiceText(3));
		dateText.setText(choiceAdapter.getChoiceText(4));
	}
	
	private void showPopup(int choiceType) {
		
		dimLayout.setVisibility(View.VISIBLE);
		choiceAdapter.setChoiceType(choiceType);
		// The x offset is screenWidth minus the popup width, so if dip2px returns 540 on a 1080 px
		// screen, the popup is shifted 540 px right from the title bar's left edge.
		popupWindow.showAsDropDown(titleBarLayout, screenWidth - popupWidth, 0);
		
	}

	/**
	 * The activity handles clicks for the five rows, both title buttons and the playback row; the
	 * record button gets a touch listener instead.
	 */
	private void initViews() {
		
		titleBarLayout = (RelativeLayout) findViewById(R.id.title_bar_rl);
		
		backButton = (ImageButton) findViewById(R.id.go_back_imgBtn);
		okButton = (ImageButton) findViewById(R.id.ok_imgBtn);
		
		subjectLayout = (LinearLayout) findViewById(R.id.choose_subject_ll);
		subjectText = (TextView) findViewById(R.id.choosed_subject_tv);
		gradeLayout = (LinearLayout) findViewById(R.id.choose_grade_ll);
		gradeText = (TextView) findViewById(R.id.choosed_grade_tv);
		scoreLayout = (LinearLayout) findViewById(R.id.choose_score_ll);
		scoreText = (TextView) findViewById(R.id.choosed_score_tv);
		rewardLayout = (LinearLayout) findViewById(R.id.choose_reward_ll);
		rewardText = (TextView) findViewById(R.id.choosed_reward_tv);
		dateLayout = (LinearLayout) findViewById(R.id.choose_date_ll);
		dateText = (TextView) findViewById(R.id.choosed_date_tv);
		
		recordButton = (ImageButton) findViewById(R.id.record_voice_imgBtn);
		
		playVoiceLayout = (LinearLayout) findViewById(R.id.play_voice_ll);
		playVoiceImage = (ImageView) findViewById(R.id.play_voice_iv);
		voiceLengthText = (TextView) findViewById(R.id.voice_length_tv);
		
		dimLayout = (LinearLayout) findViewById(R.id.dim_ll);
		selectedTopDimView = findViewById(R.id.selected_top_dim_view);
		selectedDimView = findViewById(R.id.selected_dim_view);
		
		titleBarDivider = findViewById(R.id.title_bar_divider);
		
		subjectLayout.setOnClickListener(this);
		gradeLayout.setOnClickListener(this);
		scoreLayout.setOnClickListener(this);
		rewardLayout.setOnClickListener(this);
		dateLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		playVoiceLayout.setOnClickListener(this);
		
		recordButton.setOnTouchListener(new PostTaskTouchListener(this));
		
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
			case R.id.go_back_imgBtn: {
				finish();
				break;
			}
			// Validation runs before the network check, so a missing field is reported even when
			// offline.
			case R.id.ok_imgBtn: {
				if (validateInput()) {
					if(checkNetwork()){
						submitTask();
					}
				}
				break;
			}
			case R.id.choose_subject_ll: {
				
				// resetSelection hides the dim layout and clears every row, so exactly one row
				// ends up selected; showPopup then makes the dim layout visible again.
				resetSelection();
				
				subjectLayout.setSelected(true);
				titleBarDivider.setVisibility(View.GONE);
				
				// The top dim view's height is n times 48 dp plus n pixels, where n is the row's
				// position; the subject row is first, so n is 0 and the height is 0.
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) selectedTopDimView.getLayoutParams();
				params.height = 0;
				selectedTopDimView.setLayoutParams(params);
				
				showPopup(0);
				
				startDimAnimation();
				
				break;
			}
			case R.id.choose_grade_ll: {
				
				resetSelection();
				
				gradeLayout.setSelected(true);
				titleBarDivider.setVisibility(View.GONE);
				
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) selectedTopDimView.getLayoutParams();
				// Grade is the second row (n = 1), giving dip2px(48) + 1.
				params.height = DensityUtil.dip2px(this, 48) + 1;
				selectedTopDimView.setLayoutParams(params);
				
				showPopup(1);
				
				startDimAnimation();
				
				break;
			}
			case R.id.choose_score_ll: {
				
				resetSelection();
				
				scoreLayout.setSelected(true);
				titleBarDivider.setVisibility(View.GONE);
				
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) selectedTopDimView.getLayoutParams();
				params.height = DensityUtil.dip2px(this, 96) + 2;
				selectedTopDimView.setLayoutParams(params);
				
				showPopup(2);
				
				startDimAnimation();
				
				break;
			}
			case R.id.choose_reward_ll: {
				
				resetSelection();
				
				rewardLayout.setSelected(true);
				titleBarDivider.setVisibility(View.GONE);
				
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) selectedTopDimView.getLayoutParams();
				params.height = DensityUtil.dip2px(this, 144) + 3;
				selectedTopDimView.setLayoutParams(params);
				
				showPopup(3);
				
				startDimAnimation();
				
				break;
			}
			case R.id.choose_date_ll: {
				
				resetSelection();
				
				dateLayout.setSelected(true);
				titleBarDivider.setVisibility(View.GONE);
				
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) selectedTopDimView.getLayoutParams();
				params.height = DensityUtil.dip2px(this, 192) + 4;
				selectedTopDimView.setLayoutParams(params);
				
				showPopup(4);
				
				startDimAnimation();
				
				break;
			}
			// playState acts as a toggle: 2 (stopped) starts playback, and any other value stops
			// it.
			case R.id.play_voice_ll: {
				if(playState==2)
					playVoice();
				else
					stopVoice();
				break;
			}
		}
		
	}
	
	/**
	 * The animation is loaded once on first use and reused on later calls.
	 */
	private void startDimAnimation() {
		
		if (dimAnimation == null) {
			dimAnimation = AnimationUtils.loadAnimation(PostTaskActivity.this, R.anim.post_task_item);
		}
		dimLayout.startAnimation(dimAnimation);
		
	}

	/**
	 * Restores the title divider, hides the dim overlay and clears the selected state on all five
	 * rows.
	 */
	final void resetSelection() {
		
		titleBarDivider.setVisibility(View.VISIBLE);
		
		dimLayout.setVisibility(View.INVISIBLE);
		
		subjectLayout.setSelected(false);
		gradeLayout.setSelected(false);
		scoreLayout.setSelected(false);
		rewardLayout.setSelected(false);
		dateLayout.setSelected(false);
		
	}
	
	/**
	 * Builds a new MediaPlayer from the file at voicePath on every call and starts it; playState
	 * and the icon animation change only if every step succeeds.
	 */
	public void playVoice() {

		// An existing player is stopped and released first, so the null check below always passes.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (mediaPlayer == null) {
			FileInputStream mFis = null;
			mediaPlayer = new MediaPlayer();
			try {
				// A null voicePath makes the File constructor throw, which falls into the generic
				// catch and leaves playState at 2.
				File file = new File(voicePath);
				mFis = new FileInputStream(file);
				mediaPlayer.setDataSource(mFis.getFD());
				mediaPlayer.prepare();
				mediaPlayer.start();
				mediaPlayer
						.setOnCompletionListener(new PostTaskMediaCompletionListener(
								this));
				playState = 1;
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				playState = 2;
			} catch (SecurityException e) {
				e.printStackTrace();
				playState = 2;
			} catch (IllegalStateException e) {
				e.printStackTrace();
				playState = 2;
			} catch (IOException e) {
				e.printStackTrace();
				playState = 2;
			} catch (Exception e) {
				playState = 2;
			} finally {
				if (mFis != null)
					try {
						mFis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
			}
		}
		// The cast assumes the voice_play drawable is an animation drawable; the animation starts
		// only after playback has begun.
		if (playState == 1) {
			playVoiceImage.setImageResource(R.drawable.voice_play);
			voiceAnimation = (AnimationDrawable) playVoiceImage.getDrawable();
			voiceAnimation.start();
		}
	}
	/**
	 * Releases the player, stops the icon animation and restores the static icon; onDestroy also
	 * calls this, so it has to tolerate a null player.
	 */
	public void stopVoice() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (voiceAnimation != null) {
			voiceAnimation.stop();
		}
		playVoiceImage.setImageResource(R.drawable.ic_record_left3);
		playState = 2;
	}
	/**
	 * Reads the whole voice file, Base64-encodes it, resolves the course id, and posts the task
	 * only when the encoded string is non-empty.
	 */
	private void submitTask() {
		String voiceBase64Str = null;
		FileInputStream fis =null;
		byte[] bytes=null;
		try {
			fis = new FileInputStream(voicePath);
			bytes = FileUtils.readBytes(fis);
			voiceBase64Str = Base64Util.encodeBase64(bytes);
		} catch (FileNotFoundException e2) {
			e2.printStackTrace();
		}finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
		}
		
		
		// The course id is found by matching the displayed subject name against the course list;
		// if no name matches it stays -1.
		long courseId = -1;
		List<CourseEntity> courseList = App.getCommonInfo().getCourseList();
		for (int i = 0; i < courseList.size(); i++) {
			if (subjectText.getText().toString().equals(courseList.get(i).getName())) {
				courseId = courseList.get(i).getId();
				break;
			}
		}
		
		float voiceLength;
		// Elapsed milliseconds become fractional seconds, so a 4250 ms clip is sent as 4.25.
		voiceLength = ((float) (recordEndTime - recordStartTime)) / 1000;
		if (!TextUtils.isEmpty(voiceBase64Str)) {
			ServerApi.postTaskPublish(rewardText.getText().toString(), subjectText.getText().toString(), 
					courseId, gradeText.getText().toString(), dateText.getText().toString(), 
					scoreText.getText().toString(), voiceBase64Str, voiceLength, new UploadCallback2(this), this);
		}
		
	}
	
	/**
	 * Checks the fields in screen order and takes the label of the first empty one; for example,
	 * if grade and reward are both blank, only the grade label appears in the dialog.
	 */
	private boolean validateInput() {
		
		String subjectTag = "";
		if (TextUtils.isEmpty(subjectText.getText().toString())) {
			subjectTag = getString(R.string.stu_subject);
		} else if (TextUtils.isEmpty(gradeText.getText().toString())) {
			subjectTag = getString(R.string.stu_grade);
		} else if (TextUtils.isEmpty(scoreText.getText().toString())) {
			subjectTag = getString(R.string.stu_score);
		} else if (TextUtils.isEmpty(rewardText.getText().toString())) {
			subjectTag = getString(R.string.reward);
		} else if (TextUtils.isEmpty(dateText.getText().toString())) {
			subjectTag = getString(R.string.task_expiry_date);
		}else if (TextUtils.isEmpty(voicePath)) {
			subjectTag = getString(R.string.target_voice);
		}
		
		// Returns true only when all five texts and voicePath are non-empty.
		if (TextUtils.isEmpty(subjectTag)) {
			return true;
		}
		
		String alert = getFormattedString(R.string.not_choosed_alert, subjectTag);
		DialogHelper.showMessageDialog(this, alert);
		return false;
	}
	
	/**
	 * Binds a radio button per item and stores one selected position for each choice type, keyed 0
	 * to 4.
	 */
	class ChoiceAdapter extends ArrayItemAdapter<String> {
		
		private int choiceType = 0;
		
		// selected position per choice type, -1 when nothing is chosen
		public SparseArray<Integer> selectedIndexes = new SparseArray<Integer>();
		
		public ChoiceAdapter(Context context, List<String> items, int resourceId) {
			super(context, items, resourceId);
			// Keys 0 to 4 are appended in ascending order, so each key equals its position in the
			// SparseArray; setValueAt, which takes a position rather than a key, depends on this.
			selectedIndexes.append(0, -1);
			selectedIndexes.append(1, -1);
			selectedIndexes.append(2, -1);
			selectedIndexes.append(3, -1);
			selectedIndexes.append(4, -1);
		}
		
		/**
		 * A row is checked only when its position equals the stored index for the current choice
		 * type; -1 leaves every row unchecked.
		 */
		@Override
		public void bindView(ViewHolder holder, String item, int position) {
			
			RadioButton radioButton = (RadioButton) holder.getView(R.id.item_choosed_rb);
			radioButton.setText(item);
			
			if (-1 == selectedIndexes.get(choiceType)) {
				radioButton.setChecked(false);
			} else {
				if (position == selectedIndexes.get(choiceType)) {
					radioButton.setChecked(true);
				} else {
					radioButton.setChecked(false);
				}
			}
			
		}
		
		/**
		 * Points the inherited items at the list for the given type and refreshes the view; a type
		 * outside 0 to 4 changes choiceType but keeps the previous items.
		 */
		public void setChoiceType(int type) {
			this.choiceType = type;
			switch (type) {
				case 0: {
					items = courseNames;
					break;
				}
				case 1: {
					items = gradeNames;
					break;
				}
				case 2: {
					items = scoreNames;
					break;
				}
				case 3: {
					items = rewardNames;
					break;
				}
				case 4: {
					items = validDayNames;
					break;
				}
			}
			notifyDataSetChanged();
		}
		
		public int getChoiceType() {
			return choiceType;
		}
		
		/**
		 * Stores the selection for the choice type currently shown.
		 */
		public void setSelectedIndex(int selectedIndex) {
			selectedIndexes.setValueAt(choiceType, selectedIndex);
			notifyDataSetChanged();
		}
		
		/**
		 * Stores a selection for an explicit choice type, whatever list is currently shown.
		 */
		public void setSelectedIndexAt(int index, int selectedIndex) {
			selectedIndexes.setValueAt(index, selectedIndex);
			notifyDataSetChanged();
		}
		
		/**
		 * Maps the index to its name list and returns the selected entry; for example, with index
		 * 2 and a stored value of 1 it returns scoreNames.get(1).
		 */
		public String getChoiceText(int index) {
			List<String> data = null;
			switch (index) {
				case 0: {
					data = courseNames;
					break;
				}
				case 1: {
					data = gradeNames;
					break;
				}
				case 2: {
					data = scoreNames;
					break;
				}
				case 3: {
					data = rewardNames;
					break;
				}
				case 4: {
					data = validDayNames;
					break;
				}
			}
			// A -1 value returns before data is used, so this works even before any list has been
			// shown.
			if (-1 == selectedIndexes.get(index)) {
				return "";
			}
			return data.get(selectedIndexes.get(index));
		}
		
	}
	
	/**
	 * Also creates the recorder, which startRecording, stopRecording and onDestroy depend on.
	 */
	private void loadChoiceData() {
		
		recorder=new AudioRecorder();
		
		CommonInfoEntity commonInfo = App.getCommonInfo();
		
		ListItemComparator idComparator = new ListItemComparator();
		
		courseNames = new ArrayList<String>();
		List<CourseEntity> courses = commonInfo.getCourseList();
		// Each common-info list is sorted in place with ListItemComparator before its names are
		// copied, so list positions follow that order.
		Collections.sort(courses, idComparator);
		for (int i = 0; i < courses.size(); i++) {
			courseNames.add(courses.get(i).getName());
		}
		
		gradeNames = new ArrayList<String>();
		List<GradeEntity> grades = commonInfo.getGradeList();
		Collections.sort(grades, idComparator);
		for (int i = 0; i < grades.size(); i++) {
			gradeNames.add(grades.get(i).getName());
		}
		
		scoreNames = new ArrayList<String>();
		List<AvgScoreEntity> scores = commonInfo.getAvgScoreList();
		Collections.sort(scores, idComparator);
		for (int i = 0; i < scores.size(); i++) {
			scoreNames.add(scores.get(i).getScore());
		}
		
		rewardNames = new ArrayList<String>();
		List<RewardEntity> rewards = commonInfo.getRewardList();
		Collections.sort(rewards, idComparator);
		for (int i = 0; i < rewards.size(); i++) {
			// Numeric rewards and validity days are turned into strings by concatenation with an
			// empty string.
			rewardNames.add(rewards.get(i).getReward() + "");
		}
		
		validDayNames = new ArrayList<String>();
		List<ValidDaysEntity> validDays = commonInfo.getValidDaysList();
		Collections.sort(validDays, idComparator);
		for (int i = 0; i < validDays.size(); i++) {
			validDayNames.add(validDays.get(i).getValidDays() + "");
		}
		
	}

	/**
	 * Called for the task post, which passes this activity as its error listener, and shows a
	 * network-error toast.
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
		showToastRes(R.string.net_error);
	}

	
	/**
	 * Shows the recording popup, starts writing to the fixed file, records the start time and sets
	 * voicePath right away, then starts a timer that fires every 200 ms with no initial delay.
	 */
	final void startRecording() {
		voicePopUpWindow.resetTimeDisplay();
		voicePopUpWindow.showAtAnchor(recordButton);
		recorder.startRecording(AppConfig.VOICE_DIR, voiceFileName);
		recordStartTime = System.currentTimeMillis();
		voicePath = AppConfig.VOICE_DIR + "/" + voiceFileName;
		timer = new Timer();
		timer.schedule(new RecordTimerTask(), 0, 200);
	}

	/**
	 * Runs on the Timer's own thread and pushes the elapsed whole seconds and the current
	 * amplitude level to the recording popup.
	 */
	class RecordTimerTask extends TimerTask {

		@Override
		public void run() {

			
			int level = recorder.getAmplitudeLevel();
			// Elapsed time is truncated, so 2.9 s shows as 2.
			int seconds = (int) ((System.currentTimeMillis() - recordStartTime) / 1000);
			voicePopUpWindow.updateTime(seconds);
			voicePopUpWindow.runCountdown(level);

		}

	}

	/**
	 * Stops the recorder and the timer, dismisses the popup if it is showing, and shows the
	 * playback row with the clip length.
	 */
	final void stopRecording() {
		recorder.stopRecording();
		recordEndTime = System.currentTimeMillis();
		long recordLength = recordEndTime - recordStartTime;
		// Clips under 3000 ms produce a toast and clear voicePath, but the playback row below is
		// still shown.
		if (recordLength < 3000) {
			showToastRes(R.string.record_time_too_short);
			voicePath = null;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (voicePopUpWindow.isShowing()) {

			voicePopUpWindow.dismiss();
		}

		// Rounds half up to whole seconds: 4600 ms becomes 4.6 + 0.5 = 5.1, which is cast to 5,
		// while 4400 ms becomes 4.
		int seconds =  (int) ( ((float) recordLength / 1000) + 0.5F);
		voiceLengthText.setText(seconds + "\"");
		playVoiceLayout.setVisibility(View.VISIBLE);

	}
	/**
	 * Stops any recording, the display timer and playback so none of them outlives the activity.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		recorder.stopRecording();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		stopVoice();
	}
}
