/*
 * Shows a searchable history of every chat conversation that has at least one message, ordered by
 * a comparator over each conversation's last-message time. The list is built once in
 * onActivityCreated, which is skipped when the state being restored carries the isConflict flag.
 * It also asks the server for user info on every listed conversation. onResume refreshes the list
 * and registers for new-message, offline-message and list-change events, and onStop unregisters.
 * Click, touch, search and clear handling live in helper objects that are given this fragment.
 */
package com.drarivel.schomemaster.fragment;

import android.content.Context;
import android.os.Bundle;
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

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.adapter.ConversationAdapter;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.db.InviteMessgeDao;
import com.drarivel.schomemaster.chat.CallSessionHolder;
import com.drarivel.schomemaster.chat.ContactStore;
import com.drarivel.schomemaster.chat.PrefsUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

public class ChatConversationFragmentbak extends ChatAllHistoryFragment implements EMEventListener {

	public RelativeLayout errorLayout;
	public TextView errorTextView;
	private InputMethodManager inputMethodManager;

	/**
	 * These are static, so all instances share them; onActivityCreated resets them each time it
	 * runs.
	 */
	private static ArrayList<String> userIds;
	private static StringBuilder idBuilder;

	private ListView listView;
	ConversationAdapter conversationAdapter;
	EditText searchInput;
	ImageButton clearSearchButton;
	List<EMConversation> conversations = new ArrayList<EMConversation>();
	private boolean initialized = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle saveInstanceState) {
		return inflater.inflate(R.layout.fragment_conversation_history, container,
				false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The reset happens before the conflict check, so it runs even when view setup is skipped.
		userIds = new ArrayList<String>();
		idBuilder = new StringBuilder();
		// 冲突状态下恢复时不初始化界面
		if (savedInstanceState != null
				&& savedInstanceState.getBoolean("isConflict", false))
			return;
		inputMethodManager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		errorLayout = (RelativeLayout) getView().findViewById(
				R.id.rl_error_item);
		errorTextView = (TextView) errorLayout
				.findViewById(R.id.tv_connect_errormsg);
		// The list is filled once from a sorted snapshot, and the adapter is given this same list
		// instance.
		conversations.addAll(getSortedConversations());
		listView = (ListView) getView().findViewById(R.id.list);
		conversationAdapter = new ConversationAdapter(getActivity(), 1,
				conversations);
		listView.setAdapter(conversationAdapter);
		// The ids are comma-joined with EaseUserDB removed, e.g. users a, b and c give "a,b,c"
		// once the trailing comma is deleted; the size check keeps deleteCharAt off an empty
		// builder.
		if (conversations != null && conversations.size() > 0) {
			StringBuilder builder = new StringBuilder("");
			for (int i = 0; i < conversations.size(); i++) {
				builder.append(conversations.get(i).getUserName()
						.replace(App.getConfig().EaseUserDB, "") + ",");
			}
			builder.deleteCharAt(builder.length() - 1);
			fetchUserInfo(builder.toString());
		}
		// 注册上下文菜单
		String st2 = getResources()
				.getString(R.string.Cant_chat_with_yourself);
		// The "can't chat with yourself" text is passed to the item click listener.
		listView.setOnItemClickListener(new ChatHistoryItemClickListener(this,st2));
		// Long-pressing a row opens the delete menu built in onCreateContextMenu.
		registerForContextMenu(listView);

		listView.setOnTouchListener(new ChatHistoryTouchListener(this));
		// 搜索框
		searchInput = (EditText) getView().findViewById(R.id.query);
		String strSearch = getResources().getString(R.string.search);
		searchInput.setHint(strSearch);
		clearSearchButton = (ImageButton) getView().findViewById(
				R.id.search_clear);
		searchInput.addTextChangedListener(new ChatHistorySearchWatcher(this));
		clearSearchButton.setOnClickListener(new ChatHistoryClearListener(this));
	}

	void hideKeyboard() {
		// The keyboard is hidden only when the soft input mode is not STATE_HIDDEN and some view
		// has focus; the null check guards getWindowToken.
		if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getActivity().getCurrentFocus() != null)
				inputMethodManager.hideSoftInputFromWindow(getActivity()
						.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		getActivity().getMenuInflater().inflate(R.menu.delete_message, menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean deleteMessage = false;
		boolean returnValue = true;
		// delete_message passes true and delete_conversation passes false to deleteConversation;
		// other items go to the superclass.
		if (item.getItemId() == R.id.delete_message) {
			deleteMessage = true;
		} else if (item.getItemId() == R.id.delete_conversation) {
			deleteMessage = false;
		} else {
			return super.onContextItemSelected(item);
		}
		EMConversation tobeDeleteCons = conversationAdapter
				.getItem(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
		// 删除此会话
		EMChatManager.getInstance().deleteConversation(
				tobeDeleteCons.getUserName(), tobeDeleteCons.isGroup(),
				deleteMessage);
		// Invite records for that user are deleted too before the row leaves the adapter.
		InviteMessgeDao inviteMessgeDao = new InviteMessgeDao(getActivity());
		inviteMessgeDao.deleteByUserName(tobeDeleteCons.getUserName());
		conversationAdapter.remove(tobeDeleteCons);
		conversationAdapter.notifyDataSetChanged();

		// returnValue is always true, so the item is reported as handled.
		return returnValue ? returnValue : super
				.onContextItemSelected(item);
	}

	public void refreshConversations() {
		getActivity().runOnUiThread(new ChatHistoryRefreshRunnable(this));
	}

	final List<EMConversation> getSortedConversations() {
		Hashtable<String, EMConversation> conversions = EMChatManager
				.getInstance().getAllConversations();
		List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
		// The SDK's Hashtable is locked while its values are copied into the sort list.
		synchronized (conversions) {
			// Only conversations that have messages are kept, so getLastMessage always has a
			// message to return.
			for (EMConversation conversation : conversions.values())
				if (conversation.getAllMessages().size() != 0)
					sortList.add(new Pair<Long, EMConversation>(conversation
							.getLastMessage().getMsgTime(), conversation));
		}
		// On a sort failure the trace is printed and the unsorted order is kept.
		try {
			sortConversations(sortList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		List<EMConversation> list = new ArrayList<EMConversation>();
		for (Pair<Long, EMConversation> sortItem : sortList) {
			list.add(sortItem.second);
		}
		return list;
	}

	private void sortConversations(List<Pair<Long, EMConversation>> list) {
		Collections.sort(list, new ConversationTimeComparator(this));

	}

	@Override
	public void onResume() {
		super.onResume();

		// Refreshing before registering picks up changes that happened while the screen was not
		// resumed.
		refreshConversations();
		((ContactStore) ContactStore.getInstance()).addActivity(getActivity());
		EMChatManager.getInstance().registerEventListener(this,
				new EMNotifierEvent.Event[] {
						EMNotifierEvent.Event.EventNewMessage,
						EMNotifierEvent.Event.EventOfflineMessage,
						EMNotifierEvent.Event.EventConversationListChanged });
	}

	@Override
	public void onStop() {
		// Unregistering here pairs with the registration in onResume.
		EMChatManager.getInstance().unregisterEventListener(this);
		((ContactStore) ContactStore.getInstance())
				.removeActivity(getActivity());

		super.onStop();
	}

	@Override
	public void onEvent(EMNotifierEvent event) {

		switch (event.getEvent()) {
		case EventNewMessage: // 普通消息
		{
			System.out.println("普通消息");
			EMMessage message = (EMMessage) event.getData();
			// 查找本地
			if (TextUtils.isEmpty(PrefsUtils.getString(getActivity(),
					message.getFrom(), null))) {
				fetchUserInfo(message.getFrom().replace(
						App.getConfig().EaseUserDB, ""));
			}
			// The shared handler processes the message before the list is refreshed.
			CallSessionHolder.getInstance().getMessageHandler()
					.handleMessage(message);
			refreshConversations();
			break;
		}
		case EventOfflineMessage:
			refreshConversations();
			break;
		case EventConversationListChanged:
			refreshConversations();
			break;
		default:
			break;
		}

	}

	public void fetchUserInfo(String userIds) {
		// The reply and error listeners receive this fragment.
		ServerApi.getEmUserInfoList(userIds, new UserListResponseListener(this),
				new ChatErrorListener(this));
	}
}
