package com.drarivel.schomemaster.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarivel.schomemaster.R;

/**
 * 下拉刷新的头部：可见高度随手指变化，提示文字随状态变化
 */
public class PullToRefreshHeader extends LinearLayout {
    private final View container;
    private final TextView hintView;

    public PullToRefreshHeader(Context context) {
        super(context);
        setGravity(Gravity.BOTTOM);
        // The container starts 0 high; its 60dp content is shown from the bottom up as it grows.
        container = LayoutInflater.from(context).inflate(R.layout.pulltorefresh_header, this, false);
        addView(container);
        hintView = (TextView) findViewById(R.id.pulltorefresh_header_hint);
    }

    public void setVisiableHeight(int height) {
        LayoutParams lp = (LayoutParams) container.getLayoutParams();
        lp.height = Math.max(0, height);
        container.setLayoutParams(lp);
    }

    public int getVisiableHeight() {
        return container.getLayoutParams().height;
    }

    /**
     * @param state 0 下拉刷新, 1 松开刷新, 2 正在刷新
     */
    public void setState(int state) {
        hintView.setText(state == 2 ? "正在刷新..." : state == 1 ? "松开刷新" : "下拉刷新");
    }
}
