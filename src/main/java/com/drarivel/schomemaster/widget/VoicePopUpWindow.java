/*
 * A popup for voice recording with a mic view, a time label and a tips label, shown near an anchor
 * view. Time updates are not applied to the views here; they are sent as messages to a
 * RecordTimerHandler, and runCountdown starts a CountdownTask on a new thread.
 */
package com.drarivel.schomemaster.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.chat.DensityUtil;

/**
 * 语音录音
 */
public class VoicePopUpWindow {
    /* 语音录制 */
    private View contentView;
    public PopupWindow popupWindow;
    DisplayMetrics metrics;
    AudioRecordMicView micView;
    TextView timeView;
    Handler handler;    
    private String startHint = "按住开始";
    private String finishHint = "松开完成";
    private TextView tipsView;
    private Context context;
    
    public VoicePopUpWindow(Context context) {   
        this.context = context;
        // The context must be an Activity, because its window manager is used to fill the screen
        // metrics.
        metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);
         initView();
    }
    
    void initView(){
        contentView = LayoutInflater.from(context).inflate(
                R.layout.popup_record_voice, null);
        micView = (AudioRecordMicView) contentView.findViewById(R.id.arm_voice);
        timeView = (TextView) contentView.findViewById(R.id.tv_time);
        tipsView = (TextView) contentView.findViewById(R.id.tv_tips);
        tipsView.setText(finishHint);       
       
        int dp1 = DensityUtil.dp2px(context, 240.0F);
        int dp2 = DensityUtil.dp2px(context, 180.0F);
        // Fixed size of 240 by 180 dp, converted to pixels for this screen.
        popupWindow = new PopupWindow(contentView, dp1, dp2);
        popupWindow.setBackgroundDrawable(context.getResources()
                .getDrawable(R.drawable.bg_record_voice_popup));
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        // 刷新状态
        popupWindow.update();
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true); // 获取焦点
        
        handler = new RecordTimerHandler(this);
    }

    public void showAtAnchor(View anchorView) {
        try {
            DensityUtil.dp2px(context, 140.0F);
            int dp3 = DensityUtil.dp2px(context, 43.0F);
            int dp5 = DensityUtil.dp2px(context, 250.0F);
            // showAsDropDown places the popup under the anchor's bottom-left corner; the negative
            // offsets move it 43 dp left and 250 dp up, so with its 180 dp height it ends 70 dp
            // above the anchor's bottom edge.
            popupWindow.showAsDropDown(anchorView, -dp3, -dp5);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.update();
        } catch (Exception e) {

        }
    }
    
    /**
     * 将录音时间复位
     */
    public void resetTimeDisplay(){
        handler.sendEmptyMessage(3);
    }
    
    public boolean isShowing(){
        return popupWindow.isShowing();
    }
    
    public void dismiss(){
        popupWindow.dismiss();
    }
    
    public void updateTime(int second){     
        // Splits seconds into zero-padded minutes and seconds: 125 gives minute 2 and sec 5, so
        // "02:05"; minutes above 99 keep all their digits.
        int minute = second / 60;
        int sec = second - minute * 60;
       
        String time = minute < 10 ? "0" + minute : minute + "";
        time += ":";
        time += sec < 10 ? "0" + sec : sec + "";          
        Message msg = new Message();
        // Message code 1 carries the formatted text in obj; resetTimeDisplay sends code 3 with no
        // payload.
        msg.what = 1;
        msg.obj = time;     
        handler.sendMessage(msg);
        
    }
    
    public void runCountdown(final int countdown){
        new Thread(new CountdownTask(this, countdown)).start();
    }
  
}
