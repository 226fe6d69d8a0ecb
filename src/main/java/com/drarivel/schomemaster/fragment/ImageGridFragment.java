/*
 * Grid for choosing a video to send. Cell 0 starts the recorder, and each later cell is a video
 * from the media store, newest first. onCreate loads the list and sets up the adapter and a
 * thumbnail worker with a memory cache. Picking a video, or the result of a recording, sets the
 * path and duration ("path", "dur") as the host activity's result and closes it. Videos over the
 * size limit are refused with a toast.
 */
package com.drarivel.schomemaster.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.activity.RecorderVideoActivity;
import com.drarivel.schomemaster.domain.ImageCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择视频：第一格录制新视频，其后是媒体库里的视频；选中的视频以 path 与 dur 返回
 */
public class ImageGridFragment extends Fragment implements AdapterView.OnItemClickListener {
	/**
	 * Request code that matches the recorder's result in onActivityResult.
	 */
	private static final int REQUEST_RECORD = 100;
	/** 可发送视频的最大字节数 */
	private static final long MAX_SIZE = 10 * 1024 * 1024;

	int imageThumbSize;
	int imageThumbSpacing;
	VideoGridAdapter adapter;
	ImageWorker imageWorker;
	/**
	 * Shared with the adapter; video i is in grid cell i + 1 because cell 0 is the record button.
	 */
	final List<VideoEntity> videos = new ArrayList<VideoEntity>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageThumbSize = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size);
		imageThumbSpacing = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_spacing);
		// Loaded before the adapter is built, so the first layout already has every video.
		loadVideos();
		adapter = new VideoGridAdapter(this);
		ImageCache.CacheParams cacheParams = new ImageCache.CacheParams();
		// The thumbnail memory cache may use a quarter of the app's memory.
		cacheParams.setMemCacheSizePercent(0.25f);
		imageWorker = new ImageWorker(getActivity(), imageThumbSize);
		imageWorker.addImageCache(getActivity().getSupportFragmentManager(), cacheParams);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.image_grid_fragment, container, false);
		GridView gridView = (GridView) view.findViewById(R.id.gridView);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		gridView.setOnScrollListener(new GridScrollListener(this));
		// The layout listener works out the column layout once the grid has its size.
		gridView.getViewTreeObserver().addOnGlobalLayoutListener(new GridColumnLayoutListener(this, gridView));
		return view;
	}

	/** 媒体库里的视频，新的在前 */
	private void loadVideos() {
		// Reads path, duration and size, newest added first, so the grid shows recent videos
		// first.
		Cursor cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE },
				null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
		// A null cursor leaves the list empty, and the grid shows only the record cell.
		if (cursor == null) {
			return;
		}
		while (cursor.moveToNext()) {
			// Column order follows the projection: path, duration in ms, size in bytes.
			videos.add(new VideoEntity(cursor.getString(0), cursor.getInt(1), cursor.getLong(2)));
		}
		cursor.close();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			startActivityForResult(new Intent(getActivity(), RecorderVideoActivity.class), REQUEST_RECORD);
			return;
		}
		// Cell 0 is the record button, so cell 1 is video 0.
		VideoEntity video = videos.get(position - 1);
		// Example: a 12,000,000-byte video exceeds 10,485,760 and only shows the toast.
		if (video.size > MAX_SIZE) {
			Toast.makeText(getActivity(), R.string.video_too_large, Toast.LENGTH_SHORT).show();
		} else {
			returnVideo(video.path, video.duration);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other requests, a cancel or missing data end here without a result.
		if (requestCode != REQUEST_RECORD || resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		Uri uri = data.getParcelableExtra("uri");
		// The recorder returns a content URI in the "uri" extra; its path and duration are read
		// from the media store.
		Cursor cursor = uri == null ? null : getActivity().getContentResolver().query(uri,
				new String[] { MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION }, null, null, null);
		if (cursor != null) {
			// A URI with no row returns nothing, and the screen stays open.
			if (cursor.moveToFirst()) {
				returnVideo(cursor.getString(0), cursor.getInt(1));
			}
			cursor.close();
		}
	}

	private void returnVideo(String path, int duration) {
		// The extras go on the activity's own intent, which is then returned as the result.
		getActivity().setResult(Activity.RESULT_OK,
				getActivity().getIntent().putExtra("path", path).putExtra("dur", duration));
		getActivity().finish();
	}
}
