package com.drarivel.schomemaster.domain;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.LruCache;
import android.util.Log;

import com.drarivel.schomemaster.chat.SdkUtils;
import com.drarivel.schomemaster.chat.RecyclableDrawable;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * This class handles memory caching of bitmaps. The cache is persisted
 * across configuration changes and so is retained in a retained fragment.
 */
public class ImageCache {

	/**
	 * Create a new ImageCache object using the specified parameters. This
	 * creates a new ImageCache storage using a {@link RetainFragment}. If a
	 * ImageCache was previously retained it will be used instead.
	 *
	 * @param cacheParams
	 *            The cache parameters to use for the image cache.
	 */
	public static ImageCache getInstance(FragmentManager fragmentManager,
			CacheParams cacheParams) {
		// The cache lives in a retained fragment, so after a configuration change this returns the
		// same instance and its bitmaps.
		final RetainFragment mRetainFragment = getRetainFragment(fragmentManager);
		ImageCache imageCache = (ImageCache) mRetainFragment
				.getRetainedObject();

		// Only the first call's cacheParams take effect; later calls get the retained instance and
		// ignore the params passed.
		if (imageCache == null) {
			imageCache = new ImageCache(cacheParams);
			mRetainFragment.setRetainedObject(imageCache);
		}
		return imageCache;
	}

	/**
	 * Hold a reference to the image cache as its lifecycle should outlive the
	 * parent.
	 */
	public static class RetainFragment extends Fragment {
		private Object retainedObject;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			// Make sure this Fragment is retained over a configuration change
			setRetainInstance(true);
		}

		/**
		 * Store an arbitrary object in retained object.
		 * 
		 * @param object
		 *            The object to hold.
		 */
		public void setRetainedObject(Object object) {
			retainedObject = object;
		}

		/**
		 * @return The retained object passed to setRetainedObject().
		 */
		public Object getRetainedObject() {
			return retainedObject;
		}
	}

	/**
	 * A holder class that contains cache parameters.
	 */
	public static class CacheParams {

		/**
		 * Sizes are in kilobytes, matching MemoryLruCache.sizeOf; the default 5120 means 5 MB.
		 */
		public int memCacheSize = 1024 * 5; // Default memory cache size
		public int compressQuality = 70; // Default compression quality
		public boolean memoryCacheEnabled = true; // Default to true
		public boolean diskCacheEnabled = false; // Default to false

		/**
		 * Sets the memory cache size based on a percentage of the max available
		 * VM memory.
		 *
		 * @param percent
		 *            Percent of available app memory to use to size memory
		 *            cache
		 */
		public void setMemCacheSizePercent(float percent) {
			if (percent < 0.01f || percent > 0.8f) {
				throw new IllegalArgumentException(
						"setMemCacheSizePercent - percent must be "
								+ "between 0.01 and 0.8 (inclusive)");
			}
			// Converts bytes to KB. Example: 0.1 of a 64 MB heap (67108864 bytes) gives 6553.6,
			// rounded to 6554 KB.
			memCacheSize = Math.round(percent * Runtime.getRuntime().maxMemory()
					/ 1024);
		}
	}

	private LruCache<String, BitmapDrawable> memoryCache;

	private CacheParams cacheParams;
	/**
	 * Package-private so MemoryLruCache can add evicted bitmaps. It stays null below Honeycomb or
	 * when the memory cache is disabled, and it is synchronized because evictions run on whichever
	 * thread calls put.
	 */
	Set<SoftReference<Bitmap>> reusableBitmaps;

	private ImageCache(CacheParams cacheParams) {
		init(cacheParams);
	}

	/**
	 * Initialize the cache, providing all parameters.
	 *
	 * @param cacheParams The cache parameters to initialize the cache
	 */
	private void init(CacheParams cacheParams) {
		this.cacheParams = cacheParams;

		// Set up memory cache
		if (this.cacheParams.memoryCacheEnabled) {
			Log.d("ImageCache", "Memory cache created (size = "
					+ this.cacheParams.memCacheSize + ")");

			// On Honeycomb or newer, keep a set of soft references to
			// bitmaps evicted from the memory cache.
			if (SdkUtils.hasHoneycomb()) {
				reusableBitmaps = Collections
						.synchronizedSet(new HashSet<SoftReference<Bitmap>>());
			}
			// Passes this so that entryRemoved can reach reusableBitmaps.
			memoryCache = new MemoryLruCache(this,
					this.cacheParams.memCacheSize);
		}
	}

	public void addBitmapToMemoryCache(String key, BitmapDrawable bitmapDrawable) {
		// Nulls are dropped here because LruCache.put throws NullPointerException on a null key or
		// value.
		if (key == null || bitmapDrawable == null) {
			return;
		}
		if (memoryCache != null) {
			// Marks the drawable as cached; MemoryLruCache.entryRemoved clears the mark when the
			// entry leaves.
			if (RecyclableDrawable.class.isInstance(bitmapDrawable)) {
				((RecyclableDrawable) bitmapDrawable).setCached(true);
			}
			memoryCache.put(key, bitmapDrawable);
		}
	}

	/**
	 * Returns null on a miss or when the memory cache is disabled. A null key with the cache
	 * enabled throws from LruCache.get.
	 */
	public BitmapDrawable getBitmapFromMemoryCache(String key) {
		BitmapDrawable memBitmap = null;
		if (memoryCache != null) {
			memBitmap = memoryCache.get(key);
		}

		if (memBitmap != null) {
			Log.d("ImageCache", "Memory cache hit");
			return memBitmap;
		}

		return null;
	}

	public void clearMemoryCache() {
		if (memoryCache != null) {
			// evictAll calls entryRemoved for every entry, so recyclable drawables are unmarked
			// and other bitmaps go to the reusable set.
			memoryCache.evictAll();
			Log.d("ImageCache", "Memory cache cleared");
		}
	}

	/**
	 * @param value
	 * @return size in bytes
	 */
	@TargetApi(19)
	public static int getBitmapSize(BitmapDrawable value) {
		// Returns the size in bytes. Before Honeycomb MR1 it is computed as rowBytes times height;
		// a 100x100 ARGB_8888 bitmap gives 400 * 100 = 40000.
		Bitmap bitmap = value.getBitmap();
		if (SdkUtils.hasHoneycombMR1()) {
			return bitmap.getByteCount();
		} else {
			return bitmap.getRowBytes() * bitmap.getHeight();
		}
	}

	private static RetainFragment getRetainFragment(FragmentManager fragmentManager) {
		RetainFragment mRetainFragment = (RetainFragment) fragmentManager
				.findFragmentByTag("ImageCache");

		// If no retained fragment exists, add it.
		if (mRetainFragment == null) {
			mRetainFragment = new RetainFragment();
			// commit only schedules the add. The fragment is returned at once and can hold the
			// object before it is attached.
			fragmentManager.beginTransaction().add(mRetainFragment, "ImageCache")
					.commit();
		}

		return mRetainFragment;
	}

}
