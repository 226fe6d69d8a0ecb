package com.drarivel.schomemaster.paypsdview;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 支付密码输入框：六位数字，每次变化回调onChanged，输满六位回调onInputFinish
 */
public class GridPasswordView extends EditText {
    private static final int PASSWORD_LENGTH = 6;

    /**
     * 密码输入监听
     */
    public interface OnPasswordChangedListener {
        void onChanged(String psw);

        void onInputFinish(String psw);
    }

    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[] { new InputFilter.LengthFilter(PASSWORD_LENGTH) });
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The listener is still null while the super constructor sets the first text.
        if (listener != null) {
            listener.onChanged(text.toString());
            if (text.length() == PASSWORD_LENGTH) {
                listener.onInputFinish(text.toString());
            }
        }
    }
}
