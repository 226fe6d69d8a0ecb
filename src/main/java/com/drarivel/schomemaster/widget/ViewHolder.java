package com.drarivel.schomemaster.widget;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * @描述： 列表项视图持有者，缓存行内查找过的子View
 */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<View>();
    private final View convertView;

    private ViewHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    /**
     * Reuses the holder kept in convertView's tag; otherwise the row is inflated from
     * layoutResId, or built from itemViewClass(Context) when layoutResId is -1.
     */
    public static ViewHolder create(Context context, View convertView, ViewGroup parent,
            int layoutResId, Class itemViewClass, int position) {
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            return (ViewHolder) convertView.getTag();
        }
        if (layoutResId != -1) {
            return new ViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
        }
        try {
            return new ViewHolder((View) itemViewClass.getConstructor(Context.class).newInstance(context));
        } catch (Exception e) {
            throw new IllegalArgumentException("no (Context) constructor in " + itemViewClass, e);
        }
    }

    public View getRootView() {
        return convertView;
    }

    public View getConvertView() {
        return convertView;
    }

    /**
     * @描述： 查找子View，查找过的View被缓存
     */
    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public View findView(int viewId) {
        return getView(viewId);
    }

    public void setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
    }

    public void setImageResource(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
    }

    /**
     * @描述： 异步加载网络图片
     */
    public void setImageUrl(int viewId, String url) {
        ImageLoader.getInstance().displayImage(url, (ImageView) getView(viewId));
    }

    public void setImage(int viewId, String url) {
        setImageUrl(viewId, url);
    }

    public void loadImage(int viewId, String url) {
        setImageUrl(viewId, url);
    }

    public void setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setChecked(int viewId, boolean checked) {
        ((Checkable) getView(viewId)).setChecked(checked);
    }

    public void setOnClick(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}
