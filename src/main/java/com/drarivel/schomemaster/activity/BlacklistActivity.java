/*
 * Shows the chat SDK contact manager's blacklisted usernames, sorted, in a list. A long-press
 * context menu removes the chosen name. Removal runs on a new thread that is given the name and a
 * progress dialog.
 */
package com.drarivel.schomemaster.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMContactManager;
import com.drarivel.schomemaster.R;

import java.util.Collections;
import java.util.List;

public class BlacklistActivity extends Activity {
	private ListView blacklistView;
	BlacklistAdapter blacklistAdapter;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_list);
        blacklistView = (ListView) findViewById(R.id.list);
        List<String> blackListUsernames = EMContactManager.getInstance().getBlackListUsernames();
        // When the SDK returns null, no adapter is set and the list stays empty.
        if(blackListUsernames != null) {
            // Sorts the returned list in place by natural String order before it backs the
            // adapter.
            Collections.sort(blackListUsernames);
            // getView below inflates its own row layout, so the resource argument does not shape
            // the rows.
            blacklistAdapter = new BlacklistAdapter(this, 1, blackListUsernames);
            blacklistView.setAdapter(blacklistAdapter);
        }
        this
		    .registerForContextMenu(blacklistView);
    }

	@Override
	public void onCreateContextMenu(
	    ContextMenu menu,
	    View v,
	    ContextMenu.ContextMenuInfo menuInfo
	    ) {
	    super
		    .onCreateContextMenu(menu, v, menuInfo);
	    MenuInflater inflater = this
		    .getMenuInflater();
	    inflater
		    .inflate(R.menu.remove_from_blacklist, menu);
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item ) {
	    if( item
	    	.getItemId() == R.id.remove ) {
	        // The user chose the "Remove" item, so do the remove process
	    	AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
	    		.getMenuInfo(); // Get the extra info that was added as part of this item (the item's position in the list)
	    	// The context menu's list position indexes the adapter, which holds the sorted names.
	    	removeFromBlacklist(blacklistAdapter
	    			.getItem(info.position));
	    	return true;
	    }
	    return super
	    	.onContextItemSelected(item);
	}
	
	void removeFromBlacklist(final String tobeRemoveUser) {
		ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage(getString(R.string.be_removing));
        // Touches outside cannot dismiss the dialog while the removal is running.
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        // The work runs off the UI thread; the dialog goes to the runnable along with the name.
        new Thread(new RemoveBlacklistRunnable(this, tobeRemoveUser, pd)).start();
	}

	
	/**
	 * 返回
	 * 
	 * @param view
	 */
	public void back(View view) {
		finish();
	}

	class BlacklistAdapter extends ArrayAdapter<String> {

		public BlacklistAdapter(Context context, int res,
				List<String> blacklist) {
			super(context, res, blacklist);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Recycled row views are reused and only their name text is replaced.
			if (convertView == null) {
				convertView = View.inflate(getContext(),
						R.layout.row_contact, null);
			}

			((TextView) convertView.findViewById(R.id.name)).setText(getItem(position));

			return convertView;
		}

	}
}
