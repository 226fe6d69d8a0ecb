/*
 * A ListView with a pull-down header that triggers a refresh and a footer that triggers loading
 * more rows. onTouchEvent turns vertical finger movement into header height or footer bottom
 * margin while the list sits at its top or bottom, and on release starts a refresh through the
 * OnLoadListener or springs the view back. The spring-back runs on one shared Scroller, whose
 * value computeScroll copies to the header or footer chosen by scrollTarget. The list listens to
 * its own scroll events, forwards them to the caller's listener and starts a load when scrolling
 * stops at the last row.
 */
package com.drarivel.schomemaster.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.drarivel.schomemaster.R;

/**
 * 下拉刷新和上拉载入
 */
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * 列表有滑动时回调
     */
    public interface OnHeaderScrollListener extends OnScrollListener {
        void onHeaderScroll(View view);
    }

    
    /**
     * 下拉刷新/ 载入更多 回调
     */
    public interface OnLoadListener {
        public void onRefresh();

        public void onLoadMore();
    }

    /**
     * Drag damping: finger movement is divided by this, so a 90 px pull grows the header by 50 px.
     */
    private final static float OFFSET_RADIO = 1.8f;

    /**
     * -1 means no gesture yet; onTouchEvent then takes the next event's position as the reference.
     */
    private float lastY = -1; // save event y

    private Scroller scroller; // used for scroll back
    
    private OnScrollListener scrollListener; 
    
    private OnLoadListener listViewListener; 
  
    private PullToRefreshHeader header;

    RelativeLayout headerContent; // header view content

    int headerHeight; // header view's height

    public PullToRefreshFooter footer;

    private boolean pullRefreshEnable = true; 

    private boolean pullLoadEnable;

    private boolean loading; 

    private boolean refreshing = false; 

    private boolean footerAdded = false;

    /**
     * Item count from the last onScroll call; it counts the header and footer rows too, so the
     * last visible position equals totalItemCount - 1 only when the list is scrolled to its very
     * end.
     */
    private int totalItemCount; 

    private float startY;

    /**
     * True by default, which blocks footer dragging and footer spring-back until
     * setFootViewProhibitFlg(false) is called; loading on idle scroll does not check it.
     */
    private boolean footViewProhibited = true; 

    private int scrollTarget; // what the scroller moves back: 0 header, 1 footer

    public PullToRefreshListView(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    
    private void init(Context context) {
        scroller = new Scroller(context, new DecelerateInterpolator());
        // Registers the list itself with ListView so it sees every scroll event; the overridden
        // setOnScrollListener only stores the caller's listener for forwarding.
        super.setOnScrollListener(this);

        // init header view
        header = new PullToRefreshHeader(context);
        headerContent = (RelativeLayout) header.findViewById(R.id.pulltorefresh_header_content);      
        addHeaderView(header);

        // init footer view
        footer = new PullToRefreshFooter(context);
       
        // init header height
        header.getViewTreeObserver().addOnGlobalLayoutListener(
                new HeaderLayoutListener(this));
        
     
    }
    

    @Override
    public void setAdapter(ListAdapter adapter) {
        // add the footer view only once.
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footer);
        }
        super.setAdapter(adapter);
        
    
    }

    /**
     * 下拉刷新是否有效
     * @param enable
     */
    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        if (!pullRefreshEnable) { // disable, hide the content
            headerContent.setVisibility(View.INVISIBLE);
        } else {
            // Re-enabling ends a running refresh and folds the header, as setPullLoadEnable does
            // for a load.
            refreshing = false;
            header.setState(0);
            resetHeader();
            headerContent.setVisibility(View.VISIBLE);
        }
    }

    
    /**
     * 上拉载入更多是否有效
     * @param enable
     */
    public void setPullLoadEnable(boolean enable) {
        // Disabling hides the footer and drops its click handler; enabling clears the loading
        // flag, resets the footer state and attaches a FooterClickListener.
        pullLoadEnable = enable;
        if (!pullLoadEnable) {
            footer.hide();
            footer.setOnClickListener(null);
        } else {
            loading = false;
            footer.show();
            footer.setState(0);
            footer.setOnClickListener(new FooterClickListener(this));
        }
    }

    
    /**
     * 回调接口
     */
    private void notifyScrollListener() {
      //回调接口
        if (scrollListener instanceof OnHeaderScrollListener)
            ((OnHeaderScrollListener) scrollListener).onHeaderScroll(PullToRefreshListView.this);
    }

    
    /**
     * 下拉刷新
     */
    private void updateHeaderHeight(float delta) {
        // The header height changes by the damped delta, which is negative when the finger moves
        // up, so dragging up shrinks the header back.
        header.setVisiableHeight((int) delta + header.getVisiableHeight());
        if (pullRefreshEnable && !refreshing) { // 未处于刷新状态，更新箭头
            // Header state switches to 1 once it is taller than its full height and back to 0
            // below it; during a refresh the state is left as it is.
            if (header.getVisiableHeight() > headerHeight){
            	header.setState(1);
            }
            else {
            	header.setState(0);
            }
        
        }
        setSelection(0); // scroll to top each time
    }

    /**
     * reset header view's height.
     */
    private void resetHeader() {
        int height = header.getVisiableHeight();    
        if (height == 0) // not visible.
            return;
        // refreshing and header isn't shown fully. do nothing.
        if (refreshing && height <= headerHeight)
            return;
       
        // Target height: the full header height while refreshing, otherwise 0. For height 200 with
        // headerHeight 120 and a refresh running, startScroll moves by -80; without a refresh it
        // moves by -200.
        int top = 0;         
        if(refreshing && height>headerHeight){
        	top = headerHeight;
        }
        
        scrollTarget = 0;
        scroller.startScroll(0, height, 0, top - height, 300);
        
      //重绘视图
        invalidate();
    }

    
    /**
     * 上拉载入更多
     */
    private void updateFooterMargin(float delta) {
        // Pulling up grows the footer's bottom margin; past 50 it shows state 1, otherwise state
        // 0, unless a load is already running.
        int height = footer.getBottomMargin() + (int) delta;
        if (pullLoadEnable && !loading) {
            if (height > 50){
            	footer.setState(1);
            }
            else { 
            
            	footer.setState(0);
            
            }
           
        }
        footer.setBottomMargin(height);
    }

    private void resetFooter() {
        int bottomMargin = footer.getBottomMargin();
        if (bottomMargin > 0) {
            scrollTarget = 1;
            scroller.startScroll(0, bottomMargin, 0, -bottomMargin, 300);
            invalidate();
        }
    }

    /**
     * Sets loading first, so idle scroll events at the bottom cannot start a second load, since
     * onScrollStateChanged checks this flag.
     */
    final void startLoadMore() {

        loading = true;      
    	footer.setState(2);
      
        if (listViewListener != null) {
        	listViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Fills in the reference positions when this view did not see the gesture's ACTION_DOWN,
        // so the first MOVE has something to measure from.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        if (startY == -1) {
        	startY = ev.getRawY();
        }

        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            lastY = ev.getRawY();
            startY = ev.getRawY();
            break;
        case MotionEvent.ACTION_MOVE:
            final float deltaY = ev.getRawY() - lastY;
            lastY = ev.getRawY();
            // Header dragging wins when the first row is showing and the header is already open or
            // the finger moves down; otherwise the footer is dragged at the bottom when footer
            // dragging is allowed.
            if (getFirstVisiblePosition() == 0
                    && (header.getVisiableHeight() > 0 || deltaY > 0)) { // 最上部+下拉
                updateHeaderHeight(deltaY / OFFSET_RADIO);
                //回调接口
                notifyScrollListener();
            } else if (getLastVisiblePosition() == totalItemCount - 1
                    && (footer.getBottomMargin() > 0 || deltaY < 0) && !footViewProhibited) {                      // 最底部+上拉
                updateFooterMargin(-deltaY / OFFSET_RADIO);
            }
            break;
        // Any other action, such as up or cancel, ends the gesture: the positions reset, and a
        // header pulled beyond its full height starts a refresh before the spring-back.
        default:
        	lastY = -1; // reset
            startY = -1;
            if (getFirstVisiblePosition() == 0) {
                // 下拉刷新
                if (pullRefreshEnable
                        && header.getVisiableHeight() > headerHeight) {
                    refreshing = true;
                    header.setState(2); 
                    if (listViewListener != null) {                       
                        listViewListener.onRefresh();
                    }
                }
                resetHeader();  
            } else if (getLastVisiblePosition() == totalItemCount - 1 && !footViewProhibited) {
                // 上拉加载
                resetFooter();
            }
            break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // While the spring-back runs, each frame copies the scroller's value to the header or
        // footer and requests another frame.
        if (scroller.computeScrollOffset()) {
            if (scrollTarget == 0) {
                header.setVisiableHeight(scroller.getCurrY());
            } else {
                footer.setBottomMargin(scroller.getCurrY());
            }
            postInvalidate();
            //回调接口
            notifyScrollListener();
        }
        super.computeScroll();
    }

    /**
     * 滚动监听
     */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    /**
     * 转发滚动状态；停止滚动且已到底部时载入更多
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
        switch (scrollState) {
        case OnScrollListener.SCROLL_STATE_FLING:
            break;
        case OnScrollListener.SCROLL_STATE_IDLE:
            // Stopping at the last row, the footer row, starts a load whenever loading is enabled
            // and none is running.
            if (pullLoadEnable && !loading
                    && getLastVisiblePosition() == totalItemCount - 1) {
                startLoadMore();
            }
            break;
        case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
            break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        this.totalItemCount = totalItemCount;
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
                    totalItemCount);
        }
    }

    
    /**
     * 下拉刷新/ 载入更多 回调
     * @param l onRefresh/ onLoadMore
     */
    public void setListViewListener(OnLoadListener l) {
        listViewListener = l;
    }

    public void setFootViewProhibitFlg(boolean flg) {
        footViewProhibited = flg;
    }

  
}
