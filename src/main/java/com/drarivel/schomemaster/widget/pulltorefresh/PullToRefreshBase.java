package com.drarivel.schomemaster.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.drarivel.schomemaster.widget.PullToRefreshFooter;
import com.drarivel.schomemaster.widget.PullToRefreshHeader;

/**
 * 下拉刷新、上拉加载更多的容器：拉下刷新第一页，拉上加载下一页。
 * The header is shown by the subclass inside the refreshable view; the footer sits below it.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * 刷新回调：实现onRefresh（两个方向都调用它），或分别实现下拉和上拉
     */
    public interface OnRefreshListener<V extends View> {
        default void onRefresh(PullToRefreshBase<V> refreshView) {
        }

        default void onPullDownToRefresh(PullToRefreshBase<V> refreshView) {
            onRefresh(refreshView);
        }

        default void onPullUpToRefresh(PullToRefreshBase<V> refreshView) {
            onRefresh(refreshView);
        }
    }

    /**
     * 下拉刷新、上拉加载分开回调
     */
    public interface OnRefreshListener2<V extends View> extends OnRefreshListener<V> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4;

    final PullToRefreshHeader header;
    final PullToRefreshFooter footer;
    final T refreshableView;
    private OnRefreshListener<T> listener;
    private int state = IDLE;
    private float downY;
    /** The pull, in px, that starts a refresh or a load: the header's height. */
    private final int threshold;
    private final int touchSlop;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = new PullToRefreshHeader(context);
        footer = new PullToRefreshFooter(context);
        footer.hide();
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Builds the scrolling view, which shows the header at its top. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the view is scrolled to its top, so a pull down refreshes. */
    protected abstract boolean isReadyForPullDown();

    /** Whether the view is scrolled to its end, so a pull up loads more. */
    protected abstract boolean isReadyForPullUp();

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    /**
     * 开始刷新：显示头部并回调下拉刷新
     */
    public void setRefreshing() {
        // Already refreshing: nothing to start, so a listener that calls this does not loop
        if (state == REFRESHING) {
            return;
        }
        state = REFRESHING;
        header.setVisiableHeight(threshold);
        header.setState(2);
        if (listener != null) {
            listener.onPullDownToRefresh(this);
        }
    }

    private void startLoading() {
        state = LOADING;
        footer.setState(2);
        if (listener != null) {
            listener.onPullUpToRefresh(this);
        }
    }

    /**
     * 刷新或加载结束，收起头部和底部
     */
    public void onRefreshComplete() {
        state = IDLE;
        header.setVisiableHeight(0);
        header.setState(0);
        footer.hide();
    }

    /**
     * Ends a running load-more, so that a new first-page request can be followed by pull ups.
     */
    public void resetRefreshState() {
        if (state == LOADING) {
            state = IDLE;
            footer.hide();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    /**
     * Follows a drag; returns true while the drag pulls the header down or the footer up.
     */
    private boolean track(MotionEvent ev) {
        float pull = (ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downY = ev.getY();
            break;
        case MotionEvent.ACTION_MOVE:
            if (state == IDLE && pull * 2 > touchSlop && isReadyForPullDown()) {
                state = PULL_DOWN;
            } else if (state == IDLE && pull * 2 < -touchSlop && isReadyForPullUp()) {
                state = PULL_UP;
                footer.show();
            }
            if (state == PULL_DOWN) {
                header.setVisiableHeight((int) pull);
                header.setState(pull > threshold ? 1 : 0);
            } else if (state == PULL_UP) {
                footer.setState(-pull > threshold ? 1 : 0);
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (state == PULL_DOWN && pull > threshold) {
                setRefreshing();
            } else if (state == PULL_UP && -pull > threshold) {
                startLoading();
            } else if (state == PULL_DOWN || state == PULL_UP) {
                onRefreshComplete();
            }
            break;
        }
        return state == PULL_DOWN || state == PULL_UP;
    }
}
