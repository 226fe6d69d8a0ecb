/*
 * Receives the full User profiles requested by ContactLoadListener's loader, saves them in the
 * ContactStore singleton and marks that loader as loaded. An error leaves the loaded flag as it
 * was.
 */
package com.drarivel.schomemaster.activity;

import com.easemob.EMValueCallBack;
import com.drarivel.schomemaster.chat.CallSessionHolder;
import com.drarivel.schomemaster.chat.ContactStore;
import com.drarivel.schomemaster.domain.User;

import java.util.List;

class ContactStoreListener implements EMValueCallBack {

    final ContactLoadListener loader;

    ContactStoreListener(final ContactLoadListener loader) {
        super();
        this.loader = loader;
    }

    @Override
    public void onSuccess(Object value) {
        // Unchecked cast: the value must be a List of User.
        this.storeContacts((List<User>) value);
    }

    public void storeContacts(List<User> contacts) {
        ((ContactStore) CallSessionHolder.getInstance()).saveUsers(contacts);
        ((ContactStore) CallSessionHolder.getInstance()).getContactLoader().setLoaded(true);
    }

    @Override
    public void onError(int pCode, String pError) {
        // not used
    }
}
