/*
 * Narrows the adapter's conversations to those whose display name contains the query, ignoring
 * case, and hands the matches back to the adapter for display. Filtering runs on the Filter's
 * worker thread, and the result is delivered to the adapter on the UI thread.
 */
package com.drarivel.schomemaster.adapter;

import android.widget.Filter;

import com.easemob.chat.EMConversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the conversations whose name contains the typed text, case ignored.
 */
class ConversationFilter extends Filter {
	final ConversationAdapter adapter;

	ConversationFilter(ConversationAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	protected FilterResults performFiltering(CharSequence text) {
		String query = text == null ? "" : text.toString().toLowerCase();
		List<EMConversation> matches = new ArrayList<EMConversation>();
		// Iterating a copy keeps a change to allConversations during the loop from breaking the
		// iteration. An empty or null query matches every conversation, because any name contains
		// "".
		for (EMConversation conversation : new ArrayList<EMConversation>(adapter.allConversations)) {
			if (adapter.getName(conversation).toLowerCase().contains(query)) {
				matches.add(conversation);
			}
		}
		FilterResults results = new FilterResults();
		results.values = matches;
		results.count = matches.size();
		return results;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void publishResults(CharSequence text, FilterResults results) {
		adapter.showFiltered(text, (List<EMConversation>) results.values);
	}
}
