/*
 * A popup dismiss listener that takes no action when the popup closes.
 */
package com.drarivel.schomemaster.chat;

import android.widget.PopupWindow;

/**
 * Popup窗口关闭的监听类
 * 
 */
class PopupDismissListener implements PopupWindow.OnDismissListener
{
    @Override
    public void onDismiss()
    {
        // 关闭时无需处理
    }
}
