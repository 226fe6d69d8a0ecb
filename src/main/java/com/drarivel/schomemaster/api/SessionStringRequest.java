/*
 * Extends StringRequest to spot an expired session while a user is logged in. Before the raw
 * string goes to the listener, it is parsed into a ResponseEntity. If isAuthInvalid is true and
 * the foreground activity is the ActivityStack target class, it shows a login dialog, clears the
 * stored session id and user JSON, drops the in-memory user and logs out of the SDK.
 */
package com.drarivel.schomemaster.api;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.drarivel.schomemaster.base.ActivityStack;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.chat.DialogHelper;
import com.drarivel.schomemaster.chat.PrefsUtils;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.entity.UserEntity;

/**
 * SessionId无效时处理
 */
public class SessionStringRequest extends StringRequest {
    public SessionStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    public SessionStringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    @Override
    protected void deliverResponse(String response) {
        // The check runs only while a user is logged in. With no user, the response goes straight
        // to the listener.
        if (App.getUserInfo() != null) {
            try {
                Gson gson = new Gson();
                // Any parse failure is caught below, so a body that is not JSON still gets
                // delivered.
                ResponseEntity entity = gson.fromJson(response, new ResponseEntityType(this).getType());
                if (entity != null && entity.isAuthInvalid()) {
                    Activity currentActivity = ActivityStack.getInstance().getCurrentActivity();
                    // Only the target activity reacts. On any other screen, an invalid-session
                    // response passes through with no dialog and no cleanup.
                    if (currentActivity != null && currentActivity.getClass() == ActivityStack.getInstance().getTargetActivityClass()) {

                        // Falls back to an empty account when none is stored, so the dialog never
                        // receives null.
                        String account = "";
                        if (App.getUserInfo() != null && !TextUtils.isEmpty(App.getUserInfo().getAccount())) {
                            account = App.getUserInfo().getAccount();
                        }

                        DialogHelper.showLoginDialog(currentActivity, entity.getMessage(), account);

                        //清除sid
                        PrefsUtils.putString(App.getContext(), "PREF_KEY_SID",
                                "");
                        PrefsUtils.putString(App.getContext(), "PREF_KEY_USER_JSON",
                                "");

                        App.setUser((UserEntity) null);

                        App.getSdkHelper().logout(true, null);
                    }
                }
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        // Runs whether the check matched, did nothing or threw, so the listener sees every
        // successful response.
        super.deliverResponse(response);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {

        return super.parseNetworkResponse(response);
    }
}
