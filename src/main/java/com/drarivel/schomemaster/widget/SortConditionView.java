/*
 * A vertical layout holding one inflated item with a label, an icon and two alternative bars, of
 * which setItemEnable shows exactly one.
 */
package com.drarivel.schomemaster.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarivel.schomemaster.R;

public class SortConditionView extends LinearLayout {
  
    public SortConditionView(Context context) {
        super(context);
        initView(context);
    }

    public SortConditionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    
    private void initView(Context context){
        setOrientation(LinearLayout.VERTICAL);
        // The layout is added before the lookups below, which search this view's children; the
        // fields have no initializers, so these values are not overwritten after the constructor
        // call.
        addView(View.inflate(context, R.layout.sort_teach_item, null));
        redView = findViewById(R.id.sort_teach_Red_view);
        blackView=findViewById(R.id.sort_teach_black_view);
        choiceText=(TextView) findViewById(R.id.sort_teach_choice_tv);
        choiceIcon=(ImageView) findViewById(R.id.sort_teach_choice_iv);
    }
    //点击后的导航界面
    private View redView;
    //导航条点击前的默认界面条
    private View blackView;
    private TextView choiceText;
    private ImageView choiceIcon;
    public void setText(String text){
        choiceText.setText(text);
    }
    
    public void setIcon(int resId){
        choiceIcon.setImageResource(resId);
    }
    
    public void setItemEnable(Boolean enable){
        // True shows the red view and hides the black one; false does the reverse, so exactly one
        // is visible after any call.
        if(enable){
            redView.setVisibility(View.VISIBLE);
            blackView.setVisibility(View.GONE);
        }else{
            redView.setVisibility(View.GONE);
            blackView.setVisibility(View.VISIBLE);
        }
    }

}
