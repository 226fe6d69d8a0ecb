/*
 * Shows a bottom dialog with three wheels for picking a year, month and day, and reports the pick
 * through a DateSelectListener. The dialog and its wheels are built on the first show and reused
 * afterwards, so later calls keep the last positions. The year wheel runs from the current year to
 * ten years on, and updateDayWheel rebuilds the day wheel to hold just the days of the chosen
 * month. Confirm and cancel are handled by DatePickerClickListener, which reads the dialog and
 * listener fields directly.
 */
package com.drarivel.schomemaster.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.chat.DialogHelper;
import com.drarivel.schomemaster.widget.wheelview.AbstractWheelTextAdapter;
import com.drarivel.schomemaster.widget.wheelview.NumericWheelAdapter;
import com.drarivel.schomemaster.widget.wheelview.WheelView;

import java.util.Calendar;

/**
 * @描述： 日期选择对话框
 */
public class DatePickerDialog {
    Dialog dialog;
    DateSelectListener listener;
    private Activity activity;
    public DatePickerDialog(Activity activity){
        this.activity = activity;
    }
    public void show(){
        // Only the first call builds the views; each later call just shows the existing dialog
        // again.
        if(dialog==null){
            //创建对话框 
            View view=LayoutInflater.from(activity).inflate(R.layout.dialog_pick_date, null);
            dialog=DialogHelper.showBottomDialog(activity, view);
            TextView sureTV =(TextView) view.findViewById(R.id.sure_tv);
            
            TextView cancelTV =(TextView) view.findViewById(R.id.cancel_tv);
            WheelView yearWV=(WheelView) view.findViewById(R.id.year_wheel);
            WheelView monthWV=(WheelView) view.findViewById(R.id.month_wheel);
            WheelView dayWV=(WheelView) view.findViewById(R.id.day_wheel);
            yearWV.setDrawShadows(false);
            monthWV.setDrawShadows(false);
            dayWV.setDrawShadows(false);
            //点击监听
            DatePickerClickListener pickerClickListener=new DatePickerClickListener(this, yearWV, monthWV, dayWV);
            sureTV.setOnClickListener(pickerClickListener);
            cancelTV.setOnClickListener(pickerClickListener);
            Calendar c = Calendar.getInstance();
            DateWheelChangedListener changedListener=new DateWheelChangedListener(this, yearWV, monthWV, dayWV);
                //月份：0-11,取得当前月份
            int curMonth=c.get(Calendar.MONTH);
            String[] months= new String[]{
                "1月","2月","3月",
                "4月","5月","6月",
                "7月","8月","9月",
                "10月","11月","12月"};
            //月份适配器
            MonthWheelAdapter monthWheelAdapter=new MonthWheelAdapter(activity, months,curMonth);
            // Month indexes 0 to 11 match Calendar.MONTH, so the current month can be selected by
            // its index directly.
            monthWV.setViewAdapter(monthWheelAdapter );
            monthWV.setCurrentItem(curMonth);
            monthWV.addChangingListener(changedListener);
                    
            int curYear=c.get(Calendar.YEAR);
            //选择年份，
            NumberWheelAdapter dateWheelAdapter=new NumberWheelAdapter(activity, curYear , curYear+10, 0, "%s年");
           yearWV.setViewAdapter(dateWheelAdapter);
           yearWV.setCurrentItem(0);
           yearWV.addChangingListener(changedListener);
       
           // Must run after the year and month wheels have their positions, because it reads both
           // to size the day wheel; today is selected only afterwards, once the day adapter
           // exists.
           updateDayWheel(yearWV, monthWV, dayWV);
            int date=c.get(Calendar.DAY_OF_MONTH);
            dayWV.setCurrentItem(date-1);
            
        }
        dialog.show();
       
    }

    /**
     * 更新日期
     * 
     * @param yearWheel
     * @param monthWheel
     * @param dayWheel
     */
    void updateDayWheel(WheelView yearWheel, WheelView monthWheel, WheelView dayWheel) {

        Calendar calendar = Calendar.getInstance();
        // 先记下今天并置为1号，避免设置年月时日期溢出到下个月
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR,calendar.get(Calendar.YEAR) + yearWheel.getCurrentItem());
        calendar.set(Calendar.MONTH, monthWheel.getCurrentItem());

        // Day count of the chosen month, for example 28 for a non-leap February, which bounds the
        // new day adapter.
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        NumberWheelAdapter adapter = new NumberWheelAdapter(activity, 1, maxDay,
                today - 1,"%s日");

        dayWheel.setViewAdapter(adapter);
        // Keeps the chosen day when the new month has it and clamps it otherwise: index 30 (the
        // 31st) against maxDay 28 gives min(28, 31) - 1 = 27, the 28th.
        dayWheel.setCurrentItem(Math.min(maxDay, dayWheel.getCurrentItem() + 1) - 1, true);
       

    }  
   
    
    /**
     * 年月日选择适配器
     *
     *
     */
    private class NumberWheelAdapter extends NumericWheelAdapter{
        /**
         * Index of the row being built, recorded by getItemView so configureTextView can compare
         * it with selectedIndex and colour the matching row.
         */
        int currentIndex;
        int selectedIndex;
        public NumberWheelAdapter(Context context, int minValue, int maxValue,
                int selectedIndex,String format) {
            super(context, minValue, maxValue,format);
            this.selectedIndex=selectedIndex; 
            setTextSize(16);
        }
        
        @Override
        protected void configureTextView(TextView view) {           
            super.configureTextView(view);
            if(currentIndex==selectedIndex){
                view.setTextColor(0xFF2E73C1);
            }
            view.setTypeface(Typeface.SANS_SERIF);  
        }

        @Override
        public View getItemView(int index, View convertView, ViewGroup parent) {
            currentIndex=index;
           return super.getItemView(index, convertView, parent);
        }
    }
    
    /**
     * 月份选择适配器
     *
     *
     */
    private class MonthWheelAdapter extends AbstractWheelTextAdapter<String> {
     /**
      * Same highlighting scheme as NumberWheelAdapter; here selectedIndex is the current month's
      * index.
      */
     int currentIndex ;
     int selectedIndex;
        public MonthWheelAdapter(Context context,String[] items,int selectedIndex) {
            super(context, items);
            this.selectedIndex=selectedIndex;
            
            setTextSize(16);
        }
        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            if(currentIndex==selectedIndex){
                view.setTextColor(0xFF2E73C1);
            }
            view.setTypeface(Typeface.SANS_SERIF);  
        }
        @Override
        public View getItemView(int index, View convertView, ViewGroup parent) {
            currentIndex=index;
         return super.getItemView(index, convertView, parent);
        }

        
       
       
    }

   

    /**
     * 选择日期监听
     *
     */
    public interface DateSelectListener {
        /**
         * monthOfYear runs 1 to 12 and dayOfMonth starts at 1, since DatePickerClickListener adds
         * one to each wheel index.
         */
        public void onDateSet(int year, int monthOfYear, int dayOfMonth); 
    }
    
    
    
    public void setOnDateSetListener(DateSelectListener listener){
       this.listener = listener;
    }
}
