package com.drarivel.schomemaster.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

/**
 * Makes one thumbnail in the background and shows it if the view still stands for that video.
 */
class ThumbnailTask extends AsyncTask<Void, Void, BitmapDrawable> {
	final ImageWorker worker;
	private final String path;
	private final ImageView imageView;

	ThumbnailTask(ImageWorker worker, String path, ImageView imageView) {
		this.worker = worker;
		this.path = path;
		this.imageView = imageView;
	}

	@Override
	protected BitmapDrawable doInBackground(Void... params) {
		return worker.createThumbnail(path);
	}

	@Override
	protected void onPostExecute(BitmapDrawable drawable) {
		if (drawable != null && path.equals(imageView.getTag())) {
			imageView.setImageDrawable(drawable);
		}
	}
}
