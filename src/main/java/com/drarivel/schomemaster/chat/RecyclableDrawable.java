/*
 * Decides when a drawable's bitmap may be freed by keeping two reference counts, one for caches
 * and one for views. Both public methods are synchronized, change a count and then run the same
 * recycle check while still holding the lock.
 */
package com.drarivel.schomemaster.chat;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * A BitmapDrawable that counts the caches and views holding it, and recycles its bitmap once it
 * has been shown and neither holds it any more.
 */
public class RecyclableDrawable extends BitmapDrawable {
    /**
     * Can go below zero if uncached more often than cached, which the recycle check treats like
     * zero.
     */
    private int cacheCount;
    private int displayCount;
    /**
     * Stays true once any view has shown the drawable, so a bitmap that was only cached and then
     * dropped is never recycled.
     */
    private boolean displayed;

    public RecyclableDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    /**
     * true when a view starts showing this drawable, false when it stops.
     */
    public synchronized void setRecycled(boolean shown) {
        if (shown) {
            displayCount++;
            displayed = true;
        } else {
            displayCount--;
        }
        // Example: shown (display 1), cached (cache 1), hidden (display 0, cache 1, kept),
        // uncached (cache 0, so the bitmap is recycled).
        recycleIfUnused();
    }

    public synchronized void setCached(boolean cached) {
        cacheCount += cached ? 1 : -1;
        recycleIfUnused();
    }

    private void recycleIfUnused() {
        Bitmap bitmap = getBitmap();
        // The null and isRecycled checks stop a second recycle when the counts reach zero again.
        if (cacheCount <= 0 && displayCount <= 0 && displayed && bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
