/*
 * Handles the three buttons of the avatar photo dialog: taking a new picture saved under the given
 * file name, choosing an existing picture, or closing the dialog.
 */
package com.drarivel.schomemaster.chat;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.drarivel.schomemaster.R;

/**
 * 上传头像Dialog点击监听，拍照还是选择图片
 * 
 */
class PhotoDialogClickListener implements View.OnClickListener
{
    private final Dialog dialog;
    private final Activity activity;
    private final String fileName;

    PhotoDialogClickListener(Dialog dialog, Activity activity, String fileName)
    {
        this.dialog = dialog;
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.take_pic_btn:
                // The dialog is closed before NetworkUtils starts the next step. The cancel button
                // uses cancel, which also fires any cancel listener. Views with other ids are
                // ignored.
                dialog.dismiss();
                NetworkUtils.takePicture(activity, fileName);
                break;
            case R.id.choose_pic_btn:
                dialog.dismiss();
                NetworkUtils.choosePicture(activity);
                break;
            case R.id.cancel_dialog_btn:
                dialog.cancel();
                break;
        }
    }
}
