package com.drarivel.schomemaster.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述： 数据源为列表的Adapter
 */
public abstract class ArrayItemAdapter<T> extends BaseAdapter {
    /**
     * 上下文
     */
    protected Context context;
    /**
     * 数据集合
     */
    protected List<T> items;

    /**
     * Set to -1 when the adapter is built from a view class instead of a layout.
     */
    protected final int layoutResId;
    /**
     * Item的View类型
     */
    protected Class itemViewClass;
    protected LayoutInflater inflater;

    public ArrayItemAdapter(Context pContext, List<T> pItems, int pLayoutResId) {
        this.context = pContext;
        this.inflater = LayoutInflater.from(this.context);
        this.items = pItems;
        this.layoutResId = pLayoutResId;
    }

    /**
     * @param pContext
     * @param pItems
     * @param pItemViewClass Item的View类型
     */
    public ArrayItemAdapter(Context pContext, List<T> pItems, Class<?> pItemViewClass) {
        this.context = pContext;
        this.inflater = LayoutInflater.from(this.context);
        this.items = pItems;
        this.itemViewClass = pItemViewClass;
        this.layoutResId = -1;
    }

  

    /**
     * @描述： 刷新数据
     */
    public void refreshItems(List<T> pItems) {
        // Copies the data into the adapter's own list. A null input leaves the current items
        // unchanged; an empty one clears them.
        if (items != pItems) {
            if (items == null) {
                items = new ArrayList<T>();
            }
            if (pItems != null) {
                items.clear();
                items.addAll(pItems);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * @描述： 获取数据
     */
    public List<T> getItems() {
        return items;
    }

    /**
     * @描述： 设置数据
     */
    public void setItems(List<T> pItems) {
        // Keeps the caller's list itself, so later changes to it show up here. A null input is
        // ignored.
        if (items == pItems) {
            notifyDataSetChanged();
        } else {
            if (items == null) {
                items = new ArrayList<T>();
            }
            if (pItems != null) {
                items = pItems;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * @描述： 释放数据
     */
    public void releaseItems() {
        // Does not call notifyDataSetChanged. getCount returns 0 afterwards, but getItem would
        // throw.
        items = null;
    }

    /**
     * @描述： 清空数据
     */
    public void clearItems() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * @描述： 增加数据
     */
    public void addItems(List<T> pItems) {
        // Creates a list if items is null, so adding after releaseItems works.
        if (items == null) {
            items = new ArrayList<T>();
        }
        if (pItems != null && !pItems.isEmpty()) {
            items.addAll(pItems);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is used as the id, so ids are not stable when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder reuses convertView when it can. bindView then fills it for this row.
        ViewHolder holder = obtainHolder(position, convertView, parent);
        bindView(holder, getItem(position), position);
        return holder.getRootView();
    }

    private ViewHolder obtainHolder(int position, View convertView, ViewGroup parent) {
        return ViewHolder.create(context, convertView, parent, layoutResId,
                itemViewClass, position);
    }

    /**
     * 
     * @param holder 视图持有者
     * <p>
     * @param item 实体
     * <p>
     * @param position 列表项位置索引
     */
  public void bindView(ViewHolder holder, T item, int position) {
      convert(holder, item, position);
  }

  /** The same as bindView, for adapters that fill their rows here. */
  public void convert(ViewHolder holder, T item, int position) {
  }

  


}
