package com.drarivel.schomemaster.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarivel.schomemaster.R;

/**
 * 上拉加载更多的底部
 */
public class PullToRefreshFooter extends LinearLayout {
    private final View content;
    private final TextView hintView;

    public PullToRefreshFooter(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.pulltorefresh_footer, this);
        content = findViewById(R.id.pulltorefresh_footer_content);
        hintView = (TextView) findViewById(R.id.pulltorefresh_footer_hint);
    }

    public void hide() {
        setContentHeight(0);
    }

    public void show() {
        setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void setContentHeight(int height) {
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        lp.height = height;
        content.setLayoutParams(lp);
    }

    /**
     * @param state 0 查看更多, 1 松开载入更多, 2 正在加载
     */
    public void setState(int state) {
        hintView.setText(state == 2 ? "正在加载..." : state == 1 ? "松开载入更多" : "查看更多");
    }

    public int getBottomMargin() {
        return ((LayoutParams) content.getLayoutParams()).bottomMargin;
    }

    public void setBottomMargin(int height) {
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        lp.bottomMargin = Math.max(0, height);
        content.setLayoutParams(lp);
    }
}
