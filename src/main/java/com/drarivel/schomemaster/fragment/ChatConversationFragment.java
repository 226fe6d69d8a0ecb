/*
 * Shows a chat home screen with three parts: a system-notice row with an unread count, a
 * collapsible list of student user names, and a collapsible list of chat groups. onActivityCreated
 * runs initViews, initAdapters, bindListeners and loadData in that order, because each step uses
 * the fields the step before it set. loadData fetches the names through CallSessionHolder and
 * fetches the groups from the chat SDK asynchronously, and it hands this fragment to each callback
 * object. While resumed, the fragment listens for new-message, offline-message and
 * conversation-list events, and every one of them triggers a conversation refresh on the UI
 * thread.
 */
package com.drarivel.schomemaster.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.activity.SystemMessageActivity;
import com.drarivel.schomemaster.adapter.ConversationAdapter;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.db.InviteMessgeDao;
import com.drarivel.schomemaster.chat.CallSessionHolder;
import com.drarivel.schomemaster.chat.ContactStore;
import com.drarivel.schomemaster.chat.ListViewUtils;
import com.drarivel.schomemaster.chat.NetworkUtils;
import com.drarivel.schomemaster.chat.PrefsUtils;
import com.drarivel.schomemaster.widget.ArrayItemAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

public class ChatConversationFragment extends BaseFragment implements
		View.OnClickListener, Response.ErrorListener, EMEventListener {

	private ListView courseListView;
	private TextView courseTitleView, techTitleView, unreadCountView;
	private LinearLayout courseTitleLayout, techTitleLayout;
	private ImageView techArrowView, courseArrowView;

	ListView techListView;
	public LinearLayout systemNoticeLayout;

	Handler handler = new Handler();
	ArrayItemAdapter<String> techAdapter;
	ArrayItemAdapter<EMGroup> courseAdapter;

	List<EMConversation> conversations = new ArrayList<EMConversation>();
	ConversationAdapter conversationAdapter;
	private boolean initialized = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment system attaches the returned view itself.
		return inflater.inflate(R.layout.fragment_conversation, container,
				false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Must run first, since getView() only works after onCreateView returns and the later
		// setup steps use the views found here.
		initViews();
		initAdapters();
		bindListeners();
		loadData();
	}

	//初始化控件
	public void initViews() {
		systemNoticeLayout = (LinearLayout) getView().findViewById(
				R.id.sys_notice_ly);
		techListView = (ListView) getView().findViewById(R.id.my_tech_lv);
		courseListView = (ListView) getView().findViewById(R.id.my_course_lv);
		techTitleLayout = (LinearLayout) getView().findViewById(
				R.id.mytech_title_ly);
		courseTitleLayout = (LinearLayout) getView().findViewById(
				R.id.myclass_title_ly);

		techTitleView = (TextView) getView().findViewById(R.id.mytech_title_tv);
		courseTitleView = (TextView) getView()
				.findViewById(R.id.myclass_title_tv);
		techArrowView = (ImageView) getView()
				.findViewById(R.id.mytech_arrow_iv);
		courseArrowView = (ImageView) getView().findViewById(
				R.id.myclass_arrow_iv);
		unreadCountView = (TextView) getView().findViewById(
				R.id.message_num_tv);

		// The arrows start out matching the lists: the tech list is visible, and initAdapters
		// hides the course list.
		techArrowView.setSelected(true);
		courseArrowView.setSelected(false);
	}

	//绑定监听器
	public void bindListeners() {
		systemNoticeLayout.setOnClickListener(this);
		techTitleLayout.setOnClickListener(this);
		courseTitleLayout.setOnClickListener(this);
		techListView.setOnItemClickListener(new ChatUserItemClickListener(this));
		courseListView
				.setOnItemClickListener(new ChatGroupItemClickListener(this));
	}

	//为ListView初始化适配器
	public void initAdapters() {
		// Both adapters start with no item list; showTechList and showCourseList fill them later
		// through refreshItems.
		techAdapter = new ChatUserAdapter(this, getActivity(), null,
				R.layout.list_item_conversion);
		courseAdapter = new ChatGroupAdapter(this, getActivity(), null,
				R.layout.list_item_conversion);

		techListView.setAdapter(techAdapter);
		courseListView.setAdapter(courseAdapter);
		courseListView.setVisibility(View.GONE);
		// The height is computed again after every refresh in showTechList and showCourseList,
		// because the number of rows changes.
		ListViewUtils.setListViewHeightBasedOnChildren(techListView);
		ListViewUtils.setListViewHeightBasedOnChildren(courseListView);
	}

	//获取数据
	public void loadData() {
		// With no network nothing is requested, and both lists keep their empty adapters.
		if (checkNetwork()) {
			loadStudents();
			EMGroupManager.getInstance().asyncGetGroupsFromServer(
					new GroupLoadCallback(this));
		}
	}

	//加载学生列表
	public void loadStudents() {
		CallSessionHolder.getInstance()
				.loadUserNames(new ChatUserNameLoader(this));
	}

	//刷新学生列表
	public void showTechList(List<String> userNames) {
		// The header shows the count, e.g. three names give "我的学生（3）".
		techTitleView.setText("我的学生（" + userNames.size() + "）");
		techAdapter.refreshItems(userNames);
		techAdapter.notifyDataSetChanged();
		ListViewUtils.setListViewHeightBasedOnChildren(techListView);
	}

	//刷新课程列表
	public void showCourseList(List<EMGroup> courseGroups) {
		courseTitleView.setText("我的班课（" + courseGroups.size() + "）");
		courseAdapter.refreshItems(courseGroups);
		courseAdapter.notifyDataSetChanged();
		ListViewUtils.setListViewHeightBasedOnChildren(courseListView);
	}

	private void updateUnreadCount() {
		// A missing preference gives the default 0, which hides the banner.
		int count = PrefsUtils.getInt(getActivity(), "KEY_NO_VIEW_COUNT", 0);
		if (count > 0) {
			// For example, a stored count of 2 shows "您有2条新的系统消息".
			unreadCountView.setText("您有" + count + "条新的系统消息");
			unreadCountView.setVisibility(View.VISIBLE);
		} else {
			unreadCountView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sys_notice_ly:
			// Without network the tap does nothing.
			if (NetworkUtils.checkNetwork(getActivity())) {
				openActivity(SystemMessageActivity.class, false);
			}
			break;
		case R.id.mytech_title_ly:
			// An empty list cannot be toggled; the early return also leaves the arrow unchanged.
			if (0 >= techAdapter.getCount()) {
				return;
			}
			// The arrow's selected state is kept equal to the list's visibility.
			if (View.VISIBLE == techListView.getVisibility()) {
				techListView.setVisibility(View.GONE);
				techArrowView.setSelected(false);
			} else {
				techListView.setVisibility(View.VISIBLE);
				techArrowView.setSelected(true);
			}
			break;
		case R.id.myclass_title_ly:
			if (0 >= courseAdapter.getCount()) {
				return;
			}
			if (View.VISIBLE == courseListView.getVisibility()) {
				courseListView.setVisibility(View.GONE);
				courseArrowView.setSelected(false);
			} else {
				courseArrowView.setSelected(true);
				courseListView.setVisibility(View.VISIBLE);
			}
			break;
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
		// delete_message passes true and delete_conversation passes false as the third argument to
		// deleteConversation; any other item goes to the superclass.
		boolean deleteMessage = false;
		boolean returnValue = true;
		if (item.getItemId() == R.id.delete_message) {
			deleteMessage = true;
		} else if (item.getItemId() == R.id.delete_conversation) {
			deleteMessage = false;
		} else {
			return super.onContextItemSelected(item);
		}
		// The context-menu position indexes the rows of conversationAdapter.
		EMConversation tobeDeleteCons = conversationAdapter
				.getItem(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
		// 删除此会话
		EMChatManager.getInstance().deleteConversation(
				tobeDeleteCons.getUserName(), tobeDeleteCons.isGroup(),
				deleteMessage);
		// Invite records stored under the same user name are deleted as well, and then the adapter
		// row is removed.
		InviteMessgeDao inviteMessgeDao = new InviteMessgeDao(getActivity());
		inviteMessgeDao.deleteByUserName(tobeDeleteCons.getUserName());
		conversationAdapter.remove(tobeDeleteCons);
		conversationAdapter.notifyDataSetChanged();
		// returnValue is always true at this point, so the item is reported as handled.
		return returnValue ? returnValue : super
				.onContextItemSelected(item);
	}

	//刷新会话，界面刷新
	public void refreshConversations() {
		// The work is posted to the UI thread so the list is only changed there; onEvent calls
		// this for every event it handles.
		getActivity().runOnUiThread(new ConversationRefreshRunnable(this));
	}

	//会话排序，按最后一次更新时间
	final List<EMConversation> getSortedConversations() {
		Hashtable<String, EMConversation> conversions = EMChatManager
				.getInstance().getAllConversations();
		List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
		// The SDK's Hashtable is locked while its values are iterated, so the snapshot is taken
		// under that lock.
		synchronized (conversions) {
			// Conversations with no messages are skipped, so getLastMessage is only called when a
			// message exists; each pair is keyed by that message's time.
			for (EMConversation conversation : conversions.values())
				if (conversation.getAllMessages().size() != 0)
					sortList.add(new Pair<Long, EMConversation>(conversation
							.getLastMessage().getMsgTime(), conversation));
		}
		// If sorting fails, the stack trace is printed and the list is returned in Hashtable
		// order.
		try {
			sortConversations(sortList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The timestamps are dropped, leaving only the conversations in sorted order.
		List<EMConversation> list = new ArrayList<EMConversation>();
		for (Pair<Long, EMConversation> sortItem : sortList) {
			list.add(sortItem.second);
		}
		return list;
	}

	private void sortConversations(List<Pair<Long, EMConversation>> list) {
		Collections.sort(list, new ConversationListComparator(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		// The banner is refreshed on every resume, so a count changed elsewhere shows up when the
		// screen returns.
		updateUnreadCount();
		// While registered, the chat helper leaves new messages to this screen's onEvent
		((ContactStore) CallSessionHolder.getInstance()).addActivity(getActivity());
		// Registration happens on every resume and is undone in onStop.
		EMChatManager.getInstance().registerEventListener(this,
				new EMNotifierEvent.Event[] {
						EMNotifierEvent.Event.EventNewMessage,
						EMNotifierEvent.Event.EventOfflineMessage,
						EMNotifierEvent.Event.EventConversationListChanged });
	}

	@Override
	public void onStop() {
		// Unregisters before the superclass call so no events arrive once the fragment has
		// stopped.
		EMChatManager.getInstance().unregisterEventListener(this);
		((ContactStore) CallSessionHolder.getInstance()).removeActivity(getActivity());
		super.onStop();
	}

	@Override
	public void onEvent(EMNotifierEvent event) {

		switch (event.getEvent()) {
		case EventNewMessage: // 普通消息
		{
			System.out.println("普通消息");
			// For new-message events the payload is the EMMessage.
			EMMessage message = (EMMessage) event.getData();
			// 查找本地
			if (TextUtils.isEmpty(PrefsUtils.getString(getActivity(), message.getFrom(), null))) {
				// A server lookup runs only when preferences hold nothing under the full sender
				// id; the id sent is the sender with every occurrence of
				// App.getConfig().EaseUserDB removed.
				fetchUserInfo(message.getFrom().replace(
						App.getConfig().EaseUserDB, ""));
			}
			// The shared message handler processes the message first, and then the list is
			// refreshed.
			CallSessionHolder.getInstance().getMessageHandler()
					.handleMessage(message);
			refreshConversations();
			break;
		}
		// Offline messages and list changes need no per-message work, only a refresh.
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
		// userIds may hold several ids joined by commas; replies and errors go to listener objects
		// that hold this fragment.
		ServerApi.getEmUserInfoList(userIds, new ChatUserResponseListener(this),
				new ChatConversationErrorListener(this));
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Volley errors are only printed.
		System.out.println("失败");

	}
}
