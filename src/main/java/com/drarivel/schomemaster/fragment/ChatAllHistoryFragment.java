/*
 * Shows the user's chat conversations. The conversations come from the chat manager; those without
 * messages are dropped, and the rest are sorted with ConversationTimeComparator. The result fills
 * conversationList, the same list ConversationAdapter displays, so refreshes change it in place.
 * After the first load, users who are missing from the contact store or have no nickname are
 * requested from the server. The list is reloaded on resume and when the fragment is shown again.
 * Context-menu actions delete a conversation, and the conflict or removed-account state is saved
 * so a recreated fragment with a conflict skips all setup.
 */
package com.drarivel.schomemaster.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.activity.MessageActivity;
import com.drarivel.schomemaster.adapter.ConversationAdapter;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.chat.CallSessionHolder;
import com.drarivel.schomemaster.chat.ContactStore;
import com.drarivel.schomemaster.config.AppConfig;
import com.drarivel.schomemaster.db.InviteMessgeDao;
import com.drarivel.schomemaster.domain.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class ChatAllHistoryFragment extends Fragment implements View.OnClickListener {
	private InputMethodManager inputMethodManager;
	/**
	 * Shared with the adapter: refreshConversations clears and refills this same instance;
	 * assigning a new list would leave the adapter showing stale data.
	 */
	private List<EMConversation> conversationList = new ArrayList<EMConversation>();
	private ListView listView;
	EditText searchEdit;
	ImageButton searchClear;

	public RelativeLayout errorItemLayout;
	public TextView errorText;

	ConversationAdapter adapter;

	/**
	 * Records the last onHiddenChanged value so onResume does not reload while the fragment is
	 * hidden.
	 */
	private boolean isHiddenFlag;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_conversation_history, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// After a conflict restore nothing is set up and adapter stays null, which is why
		// refreshConversations checks adapter for null.
		if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false))
			return;

		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		errorItemLayout = (RelativeLayout) getView().findViewById(R.id.rl_error_item);
		errorText = (TextView) errorItemLayout.findViewById(R.id.tv_connect_errormsg);
		// Loaded before the adapter is built, so the first display already has content and
		// fetchUnknownUsers has names to check.
		conversationList.addAll(loadConversations());
		listView = (ListView) getView().findViewById(R.id.list);
		adapter = new ConversationAdapter(getActivity(), 1, conversationList);
		// 设置adapter
		listView.setAdapter(adapter);
		fetchUnknownUsers();

		final String st4 = getResources().getString(R.string.Cant_chat_with_yourself);

		listView.setOnItemClickListener(new ConversationItemClickListener(this, st4));

		registerForContextMenu(listView);

		listView.setOnTouchListener(new ChatHistoryTouchListener(this));

		searchEdit = (EditText) getView().findViewById(R.id.query);
		String strSearch = getResources().getString(R.string.search);
		searchEdit.setHint(strSearch);
		searchClear = (ImageButton) getView().findViewById(R.id.search_clear);
		searchEdit.addTextChangedListener(new ChatHistorySearchWatcher(this));
		searchClear.setOnClickListener(new ChatHistoryClearListener(this));
	}

	private void fetchUnknownUsers() {
		// Requires the CallSessionHolder singleton to be a ContactStore; a null map marks every
		// conversation user as unknown.
		Map<String, User> maps = ((ContactStore) CallSessionHolder.getInstance()).getUserMap();
		if (conversationList != null && conversationList.size() > 0) {
			StringBuilder unknowUsers = new StringBuilder("");
			for (int i = 0; i < conversationList.size(); i++) {
				String userName = conversationList.get(i).getUserName();
				// A user is unknown when the map lacks the name, or when it has the name but an
				// empty nickname.
				if (!(maps != null && maps.containsKey(userName))) {
					// Each name has the configured EaseUserDB text removed and a comma added;
					// unknown users u1 and u2 build "u1,u2,".
					unknowUsers.append(conversationList.get(i).getUserName().replace(App.getConfig().EaseUserDB, "") + ",");
				} else {
					User user = maps.get(userName);
					if (TextUtils.isEmpty(user.getNick())) {
						unknowUsers.append(conversationList.get(i).getUserName().replace(App.getConfig().EaseUserDB, "") + ",");
					}
				}
			}
			if (unknowUsers.length() > 0) {
				// Drops the trailing comma, turning "u1,u2," into "u1,u2" before the request.
				unknowUsers.deleteCharAt(unknowUsers.length() - 1);
				ServerApi.getEmUserInfoList(unknowUsers.toString(), new ChatHistoryUserListener(this),
						AppConfig.USER_INFO_REQUEST);
			}
		}
	}

	void hideKeyboard() {
		// Hides the keyboard only when the window's soft input mode is not already hidden and some
		// view holds focus.
		if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getActivity().getCurrentFocus() != null)
				inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		getActivity().getMenuInflater().inflate(R.menu.delete_message, menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean deleteMessage = false;
		boolean deleteConversation = false;
		// delete_message removes the conversation together with its messages; delete_conversation
		// passes false so the messages are kept.
		if (item.getItemId() == R.id.delete_message) {
			deleteMessage = true;
			deleteConversation = true;
		} else if (item.getItemId() == R.id.delete_conversation) {
			deleteMessage = false;
			deleteConversation = true;
		} else {
			return super.onContextItemSelected(item);
		}
		// The long-pressed row's position indexes the adapter to find the conversation.
		EMConversation tobeDeleteCons = adapter.getItem(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
		// 删除此会话
		EMChatManager.getInstance().deleteConversation(tobeDeleteCons.getUserName(), tobeDeleteCons.isGroup(),
				deleteMessage);
		InviteMessgeDao inviteMessgeDao = new InviteMessgeDao(getActivity());
		// Invitation records stored for that user are also deleted, not just the chat data.
		inviteMessgeDao.deleteByUserName(tobeDeleteCons.getUserName());
		adapter.remove(tobeDeleteCons);
		adapter.notifyDataSetChanged();

		// 更新消息未读数
		((MessageActivity) getActivity()).updateUnreadLabel();

		// Both handled branches set deleteConversation, so this returns true without calling
		// super; the unread-label call above requires the host to be a MessageActivity.
		return deleteConversation || super.onContextItemSelected(item);
	}

	/**
	 * 刷新页面
	 */
	public void refreshConversations() {
		conversationList.clear();
		conversationList.addAll(loadConversations());
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

	/**
	 * 获取所有会话
	 */
	private List<EMConversation> loadConversations() {
		// 获取所有会话
		Hashtable<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();
		List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
		// 过滤掉messages size为0的conversation
		synchronized (conversations) {
			// Iterates while holding the Hashtable's own lock, so updates made through its
			// synchronized methods on other threads cannot change it mid-loop.
			for (EMConversation conversation : conversations.values()) {
				// Skipping empty conversations also keeps getLastMessage from being called on one
				// with no messages.
				if (conversation.getAllMessages().size() != 0) {
					sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(),
							conversation));
				}
			}
		}
		// If sorting throws, the error is printed and the pairs are returned in whatever order
		// they hold.
		try {
			sortConversations(sortList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Unwraps the pairs, keeping the sorted order and dropping the timestamps.
		List<EMConversation> list = new ArrayList<EMConversation>();
		for (Pair<Long, EMConversation> sortItem : sortList) {
			list.add(sortItem.second);
		}
		return list;
	}

	/**
	 * 根据最后一条消息的时间排序
	 * 
	 * @param conversationList
	 */
	private void sortConversations(List<Pair<Long, EMConversation>> conversationList) {
		Collections.sort(conversationList, new ConversationTimeComparator(this));
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		isHiddenFlag = hidden;
		if (!hidden) {
			refreshConversations();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads only while visible and not in a login conflict; the cast requires the host
		// activity to be MessageActivity.
		if (!isHiddenFlag && !((MessageActivity) getActivity()).isConflict) {
			refreshConversations();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// A conflict takes precedence, so at most one flag is saved; only "isConflict" is read
		// back in onActivityCreated.
		if (((MessageActivity) getActivity()).isConflict) {
			outState.putBoolean("isConflict", true);
		} else if (((MessageActivity) getActivity()).isAccountRemoved()) {
			outState.putBoolean("account_removed", true);
		}
	}

	@Override
	public void onClick(View arg0) {

	}

}
