/*
 * Volley success handler for posting a task, which parses the reply as ResponseEntity<Object>. On
 * success it shows the server message in a dialog whose button opens the task management screen.
 * On failure it shows the message as a toast, and a null parse result is ignored.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.chat.DialogHelper;
import com.drarivel.schomemaster.entity.ResponseEntity;

class UploadCallback2
        implements Response.Listener {
    public void handleResponse(String string) {
        Gson gson = new Gson();
        ResponseEntity<Object> data = gson.fromJson(string, new ObjectResponseType(this).getType());
        if (data != null) {
            if (data.isStatusSuccess()) {
                DialogHelper.showMessageDialogWithListener(this.activity, data.getMessage(), new GoToTaskListListener(this));
            } else {
                activity.showToast(data.getMessage());
            }
        }
    }

    final PostTaskActivity activity;

    UploadCallback2(PostTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object object) {
        handleResponse((String) object);
    }
}
