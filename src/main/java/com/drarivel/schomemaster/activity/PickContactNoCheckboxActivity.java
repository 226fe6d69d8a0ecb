/*
 * Lists the app's contacts without checkboxes and returns the tapped contact's username to the
 * caller. The list comes from the user map held by the CallSessionHolder singleton, leaves out
 * four fixed keys, and is sorted with UserNameComparator. ContactItemClickListener routes taps to
 * selectContact, which sets RESULT_OK and closes the screen.
 */
package com.drarivel.schomemaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.adapter.ContactAdapter;
import com.drarivel.schomemaster.chat.CallSessionHolder;
import com.drarivel.schomemaster.chat.ContactStore;
import com.drarivel.schomemaster.domain.User;
import com.drarivel.schomemaster.widget.Sidebar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 选择联系人（无checkbox）
 */
public class PickContactNoCheckboxActivity extends BaseActivity {
    private ListView listView;
    protected ContactAdapter adapter;
    /**
     * The adapter is given this same list, so it is filled before the adapter is created.
     */
    private List<User> contacts;
    private Sidebar sideBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_contact_no_checkbox);
        listView = (ListView) findViewById(R.id.list);
        sideBar = (Sidebar) findViewById(R.id.sidebar);
        sideBar.setListView(listView);
        contacts = new ArrayList<>();
        loadContacts();
        adapter = new ContactAdapter(this, R.layout.row_contact, contacts);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ContactItemClickListener(this));
    }

    protected void selectContact(int position) {
        // The result Intent carries the username under the "username" extra, looked up through the
        // adapter at the tapped position.
        setResult(RESULT_OK, new Intent().putExtra("username", adapter.getUser(position).getUsername()));
        finish();
    }


    public void back(View view) {
        finish();
    }

    private void loadContacts() {
        // The singleton must also be a ContactStore, or the cast fails.
        Map<String, User> usersMap = ((ContactStore)CallSessionHolder.getInstance()).getUserMap();
        // The list is cleared first, so calling this again does not duplicate entries.
        contacts.clear();
        for (Map.Entry<String, User> entry : usersMap.entrySet()) {
            // These four keys are not real contacts and are left out of the list.
            if (!entry.getKey().equals("item_new_friends")
                    && !entry.getKey().equals("item_groups")
                    && !entry.getKey().equals("item_chatroom")
                    && !entry.getKey().equals("item_robots")) {
                contacts.add(entry.getValue());
            }
        }
        // 排序
        Collections.sort(contacts, new UserNameComparator(this));
    }
}
