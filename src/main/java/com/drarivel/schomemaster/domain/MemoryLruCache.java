/*
 * An LruCache of BitmapDrawables owned by an ImageCache, with its capacity and entry sizes counted
 * in kilobytes.
 */
package com.drarivel.schomemaster.domain;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.util.LruCache;

import com.drarivel.schomemaster.chat.SdkUtils;
import com.drarivel.schomemaster.chat.RecyclableDrawable;

import java.lang.ref.SoftReference;

class MemoryLruCache extends LruCache<String, BitmapDrawable> {

	final ImageCache imageCache;

	MemoryLruCache(ImageCache imageCache,int maxMemory) {
		super(maxMemory);
		this.imageCache = imageCache;
	}

	@Override
	protected void entryRemoved(boolean evicted, String key,
			BitmapDrawable oldValue, BitmapDrawable newValue) {
		// A RecyclableDrawable is only marked as no longer cached. Any other bitmap is offered to
		// the owner's reusable set as a soft reference.
		if (RecyclableDrawable.class.isInstance(oldValue)) {
			((RecyclableDrawable) oldValue).setCached(false);
		} else {
			// ImageCache.init creates reusableBitmaps only under this same Honeycomb check, so the
			// add never reaches an unset field.
			if (SdkUtils.hasHoneycomb()) {// Only honeycomb and later we
												// use reusable
				imageCache.reusableBitmaps
						.add(new SoftReference<Bitmap>(oldValue.getBitmap()));
			}
		}
	}

	@Override
	protected int sizeOf(String paramString,
			BitmapDrawable bitmapDrawable) {
		// Counts sizes in KB to match maxMemory. An entry under 1024 bytes rounds to 0 and is
		// counted as 1, so each entry takes up room: 800 bytes counts as 1 and 409600 bytes as
		// 400.
		final int sizeInKB = ImageCache.getBitmapSize(bitmapDrawable) / 1024;
		if (sizeInKB == 0)
			return 1;
		return sizeInKB;
	}
}
