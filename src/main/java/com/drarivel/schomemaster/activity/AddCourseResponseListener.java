/*
 * Handles the server reply to an add-course request: progress is dismissed, the JSON text is
 * parsed into a ResponseEntity, and a success shows a confirm dialog that finishes the activity,
 * while a failure goes to the activity's message dialog.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.chat.DialogHelper;
import com.drarivel.schomemaster.widget.CustomAlertDialog;

class AddCourseResponseListener implements Response.Listener {
    final AddCourseActivity activity;

    AddCourseResponseListener(AddCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response)
    {
        // The cast throws ClassCastException if the body is not a String.
        this.handleResponse((String) response);
    }

    public void handleResponse(String response) {
        DialogHelper.dismissProgress();
        Gson gson = new Gson();
        // The TypeToken subclass carries the generic type ResponseEntity<Object> so Gson can build
        // the wrapper.
        ResponseEntity<?> responseEntity = gson.fromJson(response,
                new ResponseEntityTypeToken2(this).getType());
        // Gson returns null for an empty body, so then no dialog appears.
        if (responseEntity != null) {
            if (responseEntity.isStatusSuccess()) {
                CustomAlertDialog dialog = new CustomAlertDialog(
                        this.activity, 2);
                dialog.setMessage(responseEntity.getMessage());
                dialog.setConfirmListener(new FinishOnConfirmListener(this, dialog));
                dialog.show();
            } else {
                this.activity.showMessageDialog(responseEntity.getMessage());
            }
        }
    }
}
