/*
 * Records camera video with microphone audio into a new MP4 under the public Movies directory,
 * with a chronometer counting the time. Stop, or back while recording, ends the recorder and asks
 * whether to send, and listener classes handle each answer. sendVideo shows a wait dialog and
 * connects a MediaScannerConnection whose VideoScanListener takes the result. mediaRecorder is
 * non-null only from startRecording until releaseRecorder, which is how onBackPressed tells that
 * recording is under way.
 */
package com.drarivel.schomemaster.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Chronometer;

import com.easemob.util.EMLog;
import com.drarivel.schomemaster.R;

import java.io.File;

/**
 * 录制视频：录完后询问是否发送，发送前让媒体库收录这个文件，返回它的 uri
 */
public class RecorderVideoActivity extends BaseActivity {
	MediaScannerConnection scanner;
	Dialog waitDialog;
	/** 录好的视频文件 */
	String videoPath;
	private MediaRecorder mediaRecorder;
	private SurfaceView surfaceView;
	private Chronometer chronometer;
	private View startButton, stopButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recorder_activity);
		surfaceView = (SurfaceView) findViewById(R.id.surface_view);
		chronometer = (Chronometer) findViewById(R.id.chronometer);
		startButton = findViewById(R.id.btn_start);
		stopButton = findViewById(R.id.btn_stop);
		startButton.setOnClickListener(this);
		stopButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_start:
			startRecording();
			break;
		case R.id.btn_stop:
			stopRecording();
			new AlertDialog.Builder(this).setMessage(R.string.send_video_ask)
					.setPositiveButton(R.string.ok, new SendVideoListener(this))
					.setNegativeButton(R.string.cancel, new DiscardVideoListener(this)).setCancelable(false).show();
			break;
		default:
			break;
		}
	}

	private void startRecording() {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
		dir.mkdirs();
		// Named by the current time in milliseconds; 1234567 ms gives "1234567.mp4".
		videoPath = new File(dir, System.currentTimeMillis() + ".mp4").getAbsolutePath();
		mediaRecorder = new MediaRecorder();
		// MediaRecorder needs this order: sources, then output format, then encoders and output
		// file, then prepare before start. A call out of order throws IllegalStateException, which
		// the catch handles.
		try {
			mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
			mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
			mediaRecorder.setOutputFile(videoPath);
			mediaRecorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
			mediaRecorder.prepare();
			mediaRecorder.start();
		} catch (Exception e) {
			EMLog.e("RecorderVideoActivity", "recording failed: " + e.getMessage());
			releaseRecorder();
			new AlertDialog.Builder(this).setMessage(R.string.record_video_failed)
					.setPositiveButton(R.string.ok, new DismissRecorderListener(this)).setCancelable(false).show();
			return;
		}
		// Reached only after start succeeded; resetting the base to now makes the chronometer
		// count from zero.
		startButton.setVisibility(View.INVISIBLE);
		stopButton.setVisibility(View.VISIBLE);
		chronometer.setBase(SystemClock.elapsedRealtime());
		chronometer.start();
	}

	private void stopRecording() {
		chronometer.stop();
		stopButton.setVisibility(View.INVISIBLE);
		if (mediaRecorder != null) {
			try {
				// stop throws RuntimeException when no valid data was recorded, for example right
				// after start; it is logged and the recorder is still released.
				mediaRecorder.stop();
			} catch (RuntimeException e) {
				EMLog.e("RecorderVideoActivity", "stop failed: " + e.getMessage());
			}
		}
		releaseRecorder();
	}

	/**
	 * A second call finds null and does nothing, which lets onDestroy call it after a stop.
	 */
	private void releaseRecorder() {
		if (mediaRecorder != null) {
			mediaRecorder.release();
			mediaRecorder = null;
		}
	}

	/** 媒体库收录视频后由 VideoScanListener 返回结果 */
	public void sendVideo(View view) {
		if (videoPath == null) {
			finish();
			return;
		}
		// Indeterminate and not cancelable, so it stays until something dismisses it.
		waitDialog = ProgressDialog.show(this, null, getString(R.string.please_wait), true, false);
		scanner = new MediaScannerConnection(this, new VideoScanListener(this));
		scanner.connect();
	}

	/** 录制中返回时先停止，再问是否发送 */
	@Override
	public void onBackPressed() {
		if (mediaRecorder == null) {
			finish();
			return;
		}
		stopRecording();
		new AlertDialog.Builder(this).setMessage(R.string.send_video_ask)
				.setPositiveButton(R.string.ok, new ConfirmSendVideoListener(this))
				.setNegativeButton(R.string.cancel, new CancelRecorderListener(this)).setCancelable(false).show();
	}

	@Override
	protected void onDestroy() {
		releaseRecorder();
		super.onDestroy();
	}
}
