/*
 * A modal alert built from a fixed layout, showing a message and either confirm and cancel buttons
 * or, when type is 2, a confirm button alone. Both buttons route through this dialog's own
 * onClick, which hands the press to the matching stored listener or, when none is set, simply
 * dismisses. Text and listeners may be changed at any time after construction, since the views are
 * looked up once in the constructor.
 */
package com.drarivel.schomemaster.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarivel.schomemaster.R;

/**
 * @描述： 消息提示框.<br>
 * <p>
 *      通过构造方法的type设置显示按钮类型 <br>
 *      <ul>
 *      <li>1:展现一个取消和确认按钮
 *      <li>2:只展现一个确认按钮
 *      </ul>
 *      </p>
 *      <p>
 *      可以设置两个按钮的名称和响应事件,调用setCancelButton(*) and
 *      setConfirmButton(*)<br>
 *      如果不设置事件,点击按钮对话框将会消失<br>
 *      </p>
 */
public class CustomAlertDialog extends Dialog implements View.OnClickListener {

    private OnClickListener cancelListener;
    /**
     * 消息展现区域
     */
    private TextView messageView;
    /**
     * 否定按钮
     */
    private Button cancelButton;
    /**
     * 肯定按钮
     */
    private Button confirmButton;

    /**
     * 显示按钮类型,1:两个按钮（取消，确认） 2:一个按钮
     */
    private int type = 1;
    /**
     * 自定义View区域
     */
    private FrameLayout customPanel;
    /**
     * 按钮分割区域 只有两个按钮时才显示
     */
    private View btn_split;
    private OnClickListener confirmListener;

    /**
     * 构造方法
     * <p>
     * 
     * @param context 上下文
     * @param type 显示按钮类型
     */
    public CustomAlertDialog(Context context, int type) {
        // The content view has to be set before initView, since findViewById only finds views once
        // the layout is inflated; setType comes last because it hides views that initView looked
        // up.
        super(context, R.style.MyAlertDialog);
        setContentView(R.layout.dialog_alert);
        this.type = type;
        initView();
        setType();
    }

    // 设置类型展现界面
    private void setType() {
        // Only the value 2 changes the layout; 1 or any other value keeps both buttons and the
        // divider.
        if (type == 2) {
            btn_split.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        }

    }

    // 初始化界面
    private void initView() {
        this.messageView = (TextView) findViewById(R.id.alert_msg_tv);
        this.cancelButton = (Button) findViewById(R.id.btn_cancel);
        this.confirmButton = (Button) findViewById(R.id.btn_confirm);
        this.customPanel = (FrameLayout) findViewById(R.id.custom_panel_fl);
        this.btn_split = findViewById(R.id.btn_divider);
        this.cancelButton.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                // When a listener is given, the dialog is not dismissed here; the listener must
                // dismiss it itself if it should close.
                if (cancelListener != null) {
                    cancelListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
                } else {
                    dismiss();
                }
                break;

            case R.id.btn_confirm:
                if (confirmListener != null) {
                    confirmListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
                } else {
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * @描述： 设置消息内容
     */
    public void setMessage(CharSequence message) {
        // A null or empty message is ignored, so the previous text stays in place.
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
    }

    /**
     * @描述： 设置确定按钮.
     * <p>
     *      设置按钮名称和事件
     * </p>
     */
    public void setConfirmButton(CharSequence text, OnClickListener listener) {
        confirmButton.setText(text);
        this.confirmListener = listener;
    }

    /**
     * Replaces only the confirm handler and keeps the button's current text; passing null restores
     * the dismiss-on-click behaviour.
     */
    public void setConfirmListener(OnClickListener listener) {
        this.confirmListener = listener;

    }

    public void setCancelButton(CharSequence text, OnClickListener listener) {
        cancelButton.setText(text);
        this.cancelListener = listener;
    }

}
