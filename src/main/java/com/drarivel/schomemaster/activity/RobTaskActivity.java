/*
 * Lets a teacher claim a task by showing the task reward, listing the subject's course-time
 * options as single-choice check boxes with a running cost total, recording a voice explanation,
 * and submitting both. onCreate must call initViews, initData, setListeners and loadTaskDetail in
 * that order, because loadTaskDetail fills views and the check-box list that the earlier steps
 * create. The record button gets a RobTaskTouchListener, and startRecording and stopRecording set
 * voicePath and recordSeconds. playVoice and stopVoice share mediaPlayer and playState. submitTask
 * reads the recorded file, encodes it as Base64 and sends it with the selected course time through
 * ServerApi.
 */
package com.drarivel.schomemaster.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.chat.AudioRecorder;
import com.drarivel.schomemaster.chat.Base64Util;
import com.drarivel.schomemaster.chat.DialogHelper;
import com.drarivel.schomemaster.chat.FileUtils;
import com.drarivel.schomemaster.config.AppConfig;
import com.drarivel.schomemaster.entity.CustomCourseListEntity;
import com.drarivel.schomemaster.entity.TaskDetailInfoEntity;
import com.drarivel.schomemaster.widget.VoicePopUpWindow;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 抢任务页面
 * */
public class RobTaskActivity extends BaseActivity implements
		Response.ErrorListener{

	/**
	 * Read from the "TaskDetail" intent extra in loadTaskDetail; its TaskReward feeds the reward
	 * and total texts, and its TaskCode is sent on submit.
	 */
	private TaskDetailInfoEntity taskDetail;
	/** 任务费、课时费、总计*/
	private TextView costTaskRewardText, costClassText, costTotalText;
	private LinearLayout classHourContainer;
	/**
	 * Holds one box per course-time item, in list order; each box's tag is that item, which is
	 * read back when computing costs and on submit.
	 */
	private ArrayList<CheckBox> classHourCheckBoxes;

	private ImageButton recordVoiceButton, backButton;
	private TextView submitText, voiceLengthText;
	private ImageView playVoiceImage;
	private LinearLayout playVoiceLayout;
	/**
	 * Holds the recording length rounded to whole seconds in stopRecording; it is shown beside the
	 * play row and sent with the task.
	 */
	private int recordSeconds;
	/**
	 * recordStartTime is also read by RecordTimerTask on the timer thread to compute the elapsed
	 * seconds for the popup.
	 */
	private long recordStartTime, recordEndTime;
	private Timer recordTimer;
	AnimationDrawable voiceAnimation;

	private MediaPlayer mediaPlayer;
	private AudioRecorder voiceRecorder;
	private VoicePopUpWindow voicePopUpWindow;
	/**
	 * The name is fixed, so every recording targets the same path under AppConfig.VOICE_DIR.
	 */
	private final String voiceFileName = "temp_voice.amr";
	/**
	 * A null or empty value means there is no usable recording, and checkSubmitValid then blocks
	 * submission.
	 */
	private String voicePath;
	private int playState = 2;// 播放的状态：1播放，2停止

	private List<CustomCourseListEntity> customCourseList;
	
	/**
	 * Set only by checkSubmitValid right before submitTask reads it, so it reflects the box that
	 * is checked at submit time.
	 */
	private TaskDetailInfoEntity.TSubject.CourseTimeItemListEntity selectedCourseTime;

	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_rob_task);

		initViews();
		initData();
		setListeners();
		// Must follow initViews and initData, because it writes into the row container and adds to
		// classHourCheckBoxes.
		loadTaskDetail();
	}

	private void loadTaskDetail() {
		Intent intent = getIntent();
		// The extra is required; every later line in this method dereferences taskDetail.
		taskDetail = (TaskDetailInfoEntity) intent.getSerializableExtra("TaskDetail");

		costTaskRewardText.setText(taskDetail.TaskReward + "元");
		
		// Class and total costs start at zero until a course time is checked.
		resetCostDisplay();

		List<TaskDetailInfoEntity.TSubject.CourseTimeItemListEntity> courseTimeItemList = taskDetail.TeacherSubject.CourseTimeItemList;
		for (int i = 0; i < courseTimeItemList.size(); i++) {
			System.out.println("课次:" + courseTimeItemList.get(i).Number	+ " 名称:" + courseTimeItemList.get(i).Name	+ " 单价:" + courseTimeItemList.get(i).UnitPrice);
		}
		
		for(int i=0; i<courseTimeItemList.size(); i++){
			final View classHourView = View.inflate(this, R.layout.item_course_hour, null);
			classHourContainer.addView(classHourView);
			
			final TextView classHourTextView = (TextView) classHourView.findViewById(R.id.class_hour_tv);
			final CheckBox checkBox = (CheckBox) classHourView.findViewById(R.id.class_hour_cb);
			// The tag carries the course-time entity, so updateCostDisplay and checkSubmitValid
			// can recover it from the box alone.
			checkBox.setTag(courseTimeItemList.get(i));
			classHourCheckBoxes.add(checkBox);
			
			classHourTextView.setText("课次:" + courseTimeItemList.get(i).Number	+ " 名称:" + courseTimeItemList.get(i).Name	+ " 单价:" + courseTimeItemList.get(i).UnitPrice);
			
			// The whole row gets the click listener, which receives that row's box.
			classHourView.setOnClickListener(new RobTaskCheckClickListener(RobTaskActivity.this, checkBox));
			
			// A divider goes between rows but not after the last one; for example, three items
			// give two dividers.
			if(i != courseTimeItemList.size()-1){
				View.inflate(this, R.layout.include_margin_divider, classHourContainer);
			}
		}
	}

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.back_btn);
		submitText = (TextView) findViewById(R.id.submit_tv);
		
		costTaskRewardText = (TextView) findViewById(R.id.cost_task_reward_tv);
		costClassText = (TextView) findViewById(R.id.cost_class_tv);
		costTotalText = (TextView) findViewById(R.id.cost_total_tv);
		
		classHourContainer = (LinearLayout) findViewById(R.id.container_class_hour_ll);

		playVoiceLayout = (LinearLayout) findViewById(R.id.play_voice_ll);
		playVoiceImage = (ImageView) findViewById(R.id.play_voice_iv);
		voiceLengthText = (TextView) findViewById(R.id.voice_length_tv);

		recordVoiceButton = (ImageButton) findViewById(R.id.record_voice_imgBtn);

	}

	private void initData() {
		customCourseList = App.getCommonInfo().getCustomCourseList();
		voicePopUpWindow = new VoicePopUpWindow(this);
		voiceRecorder = new AudioRecorder();
		classHourCheckBoxes = new ArrayList<CheckBox>();
	}

	private void setListeners() {

		backButton.setOnClickListener(this);
		submitText.setOnClickListener(this);

		playVoiceLayout.setOnClickListener(this);
		recordVoiceButton.setOnTouchListener(new RobTaskTouchListener(this));

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.play_voice_ll:
			// A playState of 2 means stopped, so the same row toggles between starting and
			// stopping playback.
			if (playState == 2) {
				playVoice();
			}else {
				stopVoice();
			}
			break;
		case R.id.submit_tv:
			submitTask();
			break;
		default:
			break;
		}
	}

	private void submitTask() {
		if(checkSubmitValid()){
			// If the file cannot be opened, the content stays null and the request is still sent
			// with it.
			String base64VoiceContent = null;
			FileInputStream voiceInputStream = null;
			try {
				voiceInputStream = new FileInputStream(voicePath);
				byte[] voiceBuffer = FileUtils.readBytes(voiceInputStream);
				base64VoiceContent = Base64Util.encodeBase64(voiceBuffer);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				if (voiceInputStream != null) {
					try {
						voiceInputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			// The progress dialog is dismissed in onErrorResponse when the network call fails.
			DialogHelper.showProgressById(this, R.string.please_wait);
			// Number and UnitPrice are sent as strings, the empty argument is passed as is, and
			// recordSeconds is the rounded length.
			ServerApi.teacherRobTask(taskDetail.TaskCode,
					selectedCourseTime.Number+"", 
					selectedCourseTime.Name, 
					selectedCourseTime.UnitPrice+"", "", base64VoiceContent, recordSeconds+"", new RobTaskResponseListener(this), this);
		}
	}
	
	private boolean checkSubmitValid(){
		// A recording under three seconds clears voicePath in stopRecording, so it fails this
		// check too.
		if(TextUtils.isEmpty(voicePath)){
			showToast("请说明培训计划");
			return false;
		}
		
		// toggleClassHour leaves at most one box checked, so the first checked box found is the
		// selection.
		for(CheckBox classHour : classHourCheckBoxes){
			if(classHour.isChecked()){
				selectedCourseTime = (TaskDetailInfoEntity.TSubject.CourseTimeItemListEntity) classHour.getTag();
				return true;
			}
		}
		
		showToast("请选择课次");
		
		return false;
	}
	
	/**
	 * Reads the box's state before clearing every box, then sets the opposite, which gives
	 * single-choice behaviour: clicking an unchecked box checks only that box, and clicking the
	 * checked box leaves all of them unchecked and resets the costs.
	 */
	void toggleClassHour(CheckBox box){
		boolean checked = box.isChecked();
		
		uncheckAllClassHours();
		
		box.setChecked(!checked);
		
		if(box.isChecked()){
			updateCostDisplay(box);
		}else {
			resetCostDisplay();
		}
		
	}
	
	private void updateCostDisplay(CheckBox box){
		// Class cost is unit price times number; for example, UnitPrice 50 and Number 4 give
		// 200.0, and with a TaskReward of 30 the total shows 230.0.
		float classCost = ((TaskDetailInfoEntity.TSubject.CourseTimeItemListEntity)box.getTag()).UnitPrice * ((TaskDetailInfoEntity.TSubject.CourseTimeItemListEntity)box.getTag()).Number;
		costClassText.setText(classCost + "元");
		costTotalText.setText("共计：" + (classCost + taskDetail.TaskReward) + "元");
	}
	
	private void resetCostDisplay(){
		costClassText.setText("0.00元");
		costTotalText.setText("共计：0.00元");
	}
	
	private void uncheckAllClassHours(){
		for(CheckBox checkbox : classHourCheckBoxes){
			checkbox.setChecked(false);
		}
	}

	final void startRecording() {
		// The popup is reset and shown before recording starts, so its time display begins at
		// zero.
		voicePopUpWindow.resetTimeDisplay();
		voicePopUpWindow.showAtAnchor(recordVoiceButton);

		voiceRecorder.startRecording(AppConfig.VOICE_DIR, voiceFileName);
		recordStartTime = System.currentTimeMillis();
		// Matches the path handed to the recorder, so playback and upload both read the recorded
		// file.
		voicePath = AppConfig.VOICE_DIR + "/" + voiceFileName;
		recordTimer = new Timer();
		// Runs at once and then every 200 ms on the Timer's own thread until stopRecording or
		// onDestroy cancels it.
		recordTimer.schedule(new RecordTimerTask(), 0, 200);
	}

	final void stopRecording() {
		voiceRecorder.stopRecording();
		recordEndTime = System.currentTimeMillis();
		long recordTime = recordEndTime - recordStartTime;

		// Anything under 3000 ms counts as too short and clears voicePath, yet the length text and
		// play row below are still updated.
		if (recordTime < 3 * 1000) {
			showToastRes(R.string.record_time_too_short);
			voicePath = null;
		}

		if (recordTimer != null) {
			recordTimer.cancel();
			recordTimer = null;
		}

		if (voicePopUpWindow.isShowing()) {
			voicePopUpWindow.dismiss();
		}

		// Rounds to the nearest second: 4499 ms gives 4.999, which casts to 4, while 4500 ms gives
		// 5.
		recordSeconds = (int) (recordTime / 1000f + 0.5f);
		voiceLengthText.setText(recordSeconds + "\"");
		playVoiceLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Teardown runs whether or not recording or playback is active.
		voiceRecorder.stopRecording();
		if (recordTimer != null) {
			recordTimer.cancel();
			recordTimer = null;
		}
		stopVoice();
	}

	class RecordTimerTask extends TimerTask {
		@Override
		public void run() {
			// Runs off the main thread; it samples the recorder level and floor-divides the
			// elapsed time, so 2999 ms shows 2 seconds.
			int volumeLevel = voiceRecorder.getAmplitudeLevel();
			int seconds = (int) ((System.currentTimeMillis() - recordStartTime) / 1000);

			voicePopUpWindow.updateTime(seconds);
			voicePopUpWindow.runCountdown(volumeLevel);
		}
	}

	public void playVoice() {

		// Any earlier player is stopped and released first, so each play starts from a fresh
		// MediaPlayer.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}

		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
			FileInputStream is = null;

			try {
				File file = new File(voicePath);
				is = new FileInputStream(file);
				// The player takes the stream's file descriptor, and the stream is closed in
				// finally after playback has started.
				mediaPlayer.setDataSource(is.getFD());
				mediaPlayer.prepare();
				mediaPlayer.start();
				mediaPlayer.setOnCompletionListener(new RobTaskCompletionListener(this));
				// A value of 1 marks playing; every failure path below sets 2, so the next tap
				// tries to play again.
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
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

		}

		// The animation runs only after playback has actually started.
		if (playState == 1) {
			playVoiceImage.setImageResource(R.drawable.voice_play);
			voiceAnimation = (AnimationDrawable) playVoiceImage.getDrawable();
			voiceAnimation.start();
		}
	}

	/**
	 * 停止播放语音
	 * */
	public void stopVoice() {

		// Works when no player exists: the null check skips the release, and the icon and state
		// are reset either way.
		if (mediaPlayer != null) {
			mediaPlayer.stop(); // 停止播放
			mediaPlayer.release(); // 资源释放
			mediaPlayer = null;
		}
		if (voiceAnimation != null) {
			voiceAnimation.stop();
		}
		playVoiceImage.setImageResource(R.drawable.ic_record_left3);
		playState = 2;

	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		// Also dismisses the progress dialog that submitTask shows.
		showToastRes(R.string.net_error);
		DialogHelper.dismissProgress();
	}

}
