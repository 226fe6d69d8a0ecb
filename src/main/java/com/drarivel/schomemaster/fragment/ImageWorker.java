package com.drarivel.schomemaster.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.chat.RecyclableDrawable;
import com.drarivel.schomemaster.domain.ImageCache;

/**
 * Loads video thumbnails into image views off the UI thread, through the memory cache; loading
 * waits while the grid is paused.
 */
class ImageWorker {
	private final Resources resources;
	private final int size;
	private ImageCache imageCache;
	private boolean pauseWork;
	private final Object pauseLock = new Object();

	ImageWorker(Context context, int size) {
		this.resources = context.getResources();
		this.size = size;
	}

	void addImageCache(FragmentManager fragmentManager, ImageCache.CacheParams cacheParams) {
		imageCache = ImageCache.getInstance(fragmentManager, cacheParams);
	}

	/** The cached thumbnail at once, else a grey cell until the thumbnail is made */
	void loadImage(String path, ImageView imageView) {
		BitmapDrawable cached = imageCache == null ? null : imageCache.getBitmapFromMemoryCache(path);
		imageView.setTag(path);
		if (cached != null) {
			imageView.setImageDrawable(cached);
		} else {
			imageView.setImageResource(R.color.gray_ccc);
			new ThumbnailTask(this, path, imageView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	void setPauseWork(boolean pause) {
		synchronized (pauseLock) {
			pauseWork = pause;
			if (!pause) {
				pauseLock.notifyAll();
			}
		}
	}

	/** Runs on a worker thread; null when the video has no frame */
	BitmapDrawable createThumbnail(String path) {
		synchronized (pauseLock) {
			while (pauseWork) {
				try {
					pauseLock.wait();
				} catch (InterruptedException e) {
					return null;
				}
			}
		}
		Bitmap frame = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
		if (frame == null) {
			return null;
		}
		BitmapDrawable drawable = new RecyclableDrawable(resources, ThumbnailUtils.extractThumbnail(frame, size, size));
		if (imageCache != null) {
			imageCache.addBitmapToMemoryCache(path, drawable);
		}
		return drawable;
	}
}
