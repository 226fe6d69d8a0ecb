package com.drarivel.schomemaster.widget;

import android.content.Context;
import android.view.View;

/**
 * The alert dialog that closes itself after either button has done its work.
 */
public class CommonDialog extends CustomAlertDialog {

    public CommonDialog(Context context, int type) {
        super(context, type);
    }

    public void setOnConfirmListener(OnClickListener listener) {
        setConfirmListener(listener);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        dismiss();
    }
}
