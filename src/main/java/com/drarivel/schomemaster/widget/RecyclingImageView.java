/*
 * An ImageView that keeps a recycled flag on its drawables: each drawable it receives gets
 * setRecycled(true) and the one it replaces gets setRecycled(false), looking into each layer of a
 * LayerDrawable.
 */
package com.drarivel.schomemaster.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.drarivel.schomemaster.chat.RecyclableDrawable;

public class RecyclingImageView extends ImageView {

    public RecyclingImageView(Context context) {
        super(context);
    }

    public RecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 当View被detach时，清理他自身的设置
     */
    @Override
    protected void onDetachedFromWindow() {
        //清理View中的drawable
        setImageDrawable(null);
        // The null set above runs through setImageDrawable, so the drawable being shown gets
        // setRecycled(false) as the view leaves the window.
        super.onDetachedFromWindow();
    }

    /**
     * 在设置新的Drawable 回收旧的 Drawable
     *
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        // 获得旧的drawable
        final Drawable oldDrawable = getDrawable();
        super.setImageDrawable(drawable);
        setDrawableRecycled(drawable,true);
        setDrawableRecycled(oldDrawable,false);
    }

    /**
     * A null drawable matches neither branch and is skipped; LayerDrawables nested inside layers
     * are handled by the recursion.
     */
    private static void setDrawableRecycled(Drawable drawable,boolean recycled){
        if(drawable instanceof RecyclableDrawable){
            //设置RecycledBitmapDrawable的recycle状态
            ((RecyclableDrawable)drawable).setRecycled(recycled);
        }else if(drawable instanceof LayerDrawable){
            //如果是layer drawable,递归的对层次中得每个drawable
            final LayerDrawable layerDrawable = (LayerDrawable) drawable;
            final int layerCount = layerDrawable.getNumberOfLayers() ;
            for(int i=0; i<layerCount; i++){
                setDrawableRecycled (layerDrawable.getDrawable(i),recycled);
            }
        }
    }

}
