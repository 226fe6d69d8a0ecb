package com.drarivel.schomemaster.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarivel.schomemaster.R;

/**
 * Cells of the video grid: the record cell first, then each video's thumbnail and length.
 */
class VideoGridAdapter extends BaseAdapter {
	final ImageGridFragment fragment;
	private int itemHeight;

	VideoGridAdapter(ImageGridFragment fragment) {
		this.fragment = fragment;
	}

	/** Square cells of the given height */
	void setItemHeight(int height) {
		if (height != itemHeight) {
			itemHeight = height;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return fragment.videos.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return position == 0 ? null : fragment.videos.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(fragment.getActivity(), R.layout.choose_griditem, null);
		}
		ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView);
		TextView lengthView = (TextView) convertView.findViewById(R.id.chatting_length_iv);
		if (itemHeight > 0) {
			imageView.getLayoutParams().height = itemHeight;
		}
		if (position == 0) {
			imageView.setImageResource(R.color.black);
			lengthView.setText(R.string.record_video);
		} else {
			VideoEntity video = fragment.videos.get(position - 1);
			int seconds = video.duration / 1000;
			lengthView.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
			fragment.imageWorker.loadImage(video.path, imageView);
		}
		return convertView;
	}
}
