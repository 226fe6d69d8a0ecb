/*
 * Receives the blocked-user list from the chat SDK and saves it through EMContactManager. It
 * records in CallSessionHolder whether loading succeeded, so other code can check whether the
 * blacklist is ready.
 */
package com.drarivel.schomemaster.activity;

import com.easemob.EMValueCallBack;
import com.easemob.chat.EMContactManager;
import com.drarivel.schomemaster.chat.CallSessionHolder;

import java.util.List;

public class BlacklistLoadListener implements EMValueCallBack {

    @Override
    public void onSuccess(Object value) {
        // Unchecked cast: the SDK must deliver a List of username strings.
        this.saveBlacklist((List<String>) value);
    }

    public void saveBlacklist(List<String> blocked) {
        EMContactManager.getInstance().saveBlackList(blocked);
        CallSessionHolder.getInstance().setBlacklistLoaded(true);
    }

    @Override
    public void onError(int pCode, String pError) {
        CallSessionHolder.getInstance().setBlacklistLoaded(false);
    }
}
