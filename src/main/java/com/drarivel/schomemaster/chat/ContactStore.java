/*
 * Holds chat-side contact state on top of CallSessionHolder. It supplies the demo model and the
 * model factory, and it keeps a stack of open activities. In afterInit it registers the chat
 * event, chat-room and incoming-call listeners. User and group maps are read from the UserDao
 * database on every call, while robots are cached in robotMap after the first load made with a
 * logged-in user. initSdk sets up the ContactModel only when the parent's setup succeeds, and
 * logout ends any call before passing the caller's callback to a LogoutCallback wrapper.
 */
package com.drarivel.schomemaster.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.drarivel.schomemaster.activity.MainActivity;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.chatuidemo.DemoHXSDKModel;
import com.drarivel.schomemaster.db.UserDao;
import com.drarivel.schomemaster.domain.RobotUser;
import com.drarivel.schomemaster.domain.User;
import com.drarivel.schomemaster.entity.GroupEntity;
import com.drarivel.schomemaster.model.HXSDKModel;
import com.drarivel.schomemaster.model.ModelFactory;
import com.drarivel.schomemaster.userlookup.UserFinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @description 联系人相关操作
 */
public class ContactStore extends CallSessionHolder
{
	private ContactModel contactModel;
	private Map<String, User> userMap;
    private Map<String, RobotUser> robotMap;
	/**
	 * Stays null until registerListeners creates it.
	 */
	protected EMEventListener eventListener = null;
    /**
     * Activity栈，最新加入的在最前
     */
    List<Activity> activities = new ArrayList<Activity>();
	
	@Override
	public HXSDKModel getModel()
	{
		return getDemoModel();
	}
	
	/**
     * 将Activity加入栈顶，已存在则忽略
     * @param activity
     */
    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(0, activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }
    
    /**
     * 按设置决定是否允许聊天室的创建者离开聊天室
     */
    protected void initChatOptions() {
        super.initChatOptions();
        EMChatManager.getInstance().getChatOptions().allowChatroomOwnerLeave(getDemoModel().isChatroomOwnerLeaveAllowed());
    }
    
    public synchronized boolean initSdk(Context context) {
        // When the parent setup fails, the contact model is not initialised and false is returned.
        if (!super.initSdk(context))
        {
            return false;
        }
        getContactModel().init(context);
        return true;
    }
    
    protected void afterInit(){
        super.afterInit();
        registerListeners();
    }
    
    /**
     * 注册消息事件和聊天室变化的监听，以及来电广播
     */
    protected void registerListeners(){
        // Each listener and the call receiver is constructed with this store.
        eventListener = new ChatEventListener(this);
        EMChatManager.getInstance().registerEventListener(eventListener);
        EMChatManager.getInstance().addChatRoomChangeListener(new ChatRoomListener(this));
        registerReceiver(new IncomingCallReceiver(this), EMChatManager.getInstance().getIncomingCallBroadcastAction());
    }    
    
    protected ModelFactory.ChatDelegate createChatDelegate() {
        return new ChatDelegateImpl(this);
    }
    
    /**
     * 当账号在另外的设备上登录，跳转到主界面提示
     */
    @Override
    protected void onConflict(){
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context rather than from an activity.
        Intent intent = new Intent(appContext, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("conflict", true);
        appContext.startActivity(intent);
    }
    
    @Override
    protected void onAccountRemoved(){
        Intent intent = new Intent(appContext, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("account_removed", true);
        appContext.startActivity(intent);
    }
    
    @Override
	protected HXSDKModel createDemoModel() {
        return new DemoHXSDKModel(appContext);
    }
    
    @Override
    public ModelFactory createModelFactory(){
        return new ModelFactoryImpl(this);
    }
    
    /**
     * 返回当前的DemoHXSDKModel
     */
    public DemoHXSDKModel getDemoModel(){
        // The cast succeeds only while hxModel holds a DemoHXSDKModel, which is the type
        // createDemoModel returns.
        return (DemoHXSDKModel) hxModel;
    }

    /**
     * 从数据库获取User列表
     */
    public Map<String,User> getUserMap(){
        Context context = App.getInstance().getAppContext();
        // A new UserDao queries the database on every call, so the returned map is a fresh read
        // and not the userMap field.
        return new UserDao(context).getUsers();
    }

    /**
     * 获取group列表
     */
    public Map<String,GroupEntity> getGroupMap(){
        Context context = App.getInstance().getAppContext();
        return new UserDao(context).getGroups();
    }

    /**
     * 获取机器人列表
     */
    public Map<String, RobotUser> getRobotMap(){
        // The robot list loads once and only when a user is logged in; otherwise the current
        // field, possibly null, is returned, and setRobotMap can replace it at any time.
        if (getCurrentUser() != null && robotMap == null) {
            robotMap = getDemoModel().getRobotList();
        }
        return robotMap;
    }
    
    public boolean isChoiceMessage(EMMessage message) {
        try {
            // Any failure, such as a missing msgtype attribute, is swallowed and counts as not a
            // choice message.
            JSONObject msgType = message.getJSONObjectAttribute("msgtype");
            if (msgType.has("choice")) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }
    
    public String getChoiceTitle(EMMessage message) {
        String title = "";
        try {
            // Returns the empty string when there is no choice object, no title, or any other
            // error.
            JSONObject msgType = message.getJSONObjectAttribute("msgtype");
            if (msgType.has("choice")) {
                JSONObject choiceJson = msgType.getJSONObject("choice");
                title = choiceJson.getString("title");
            }
        } catch (Exception e) {
        }
        return title;
    }
    
    public void setRobotMap(Map<String, RobotUser> robotList) {
        robotMap = robotList;
    }

    public void setUserMap(Map<String, User> userList) {
        this.userMap = userList;
    }

    public void saveUser(User user) {
        // The map comes from a fresh database read, so this put does not change the userMap field;
        // the contact is stored through saveContact.
        Map<String, User> userlist = getUserMap();
        userlist.put(user.getUsername(), user);
        getDemoModel().saveContact(user);
    }
    
    public void logout(final boolean isGCM,final EMCallBack callback) {
        // Any voice call is ended before the parent logout; a failure there is only printed, so
        // the logout still goes ahead.
        endCall2();
        super.logout(isGCM, new LogoutCallback(this, callback));
    }
    
    /**
     * 结束语音
     */
    void endCall2(){
        try {
            EMChatManager.getInstance().endCall();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void saveUsers(List<User> users) {
        // Profiles that arrive after the logout cleared the map belong to no one now
        if (userMap == null) {
            return;
        }
        // A user whose username is already present replaces the earlier entry, and afterwards the
        // whole map, not just the new users, is saved.
        for(User user : users) {
            userMap.put(user.getUsername(), user);
        }
        ArrayList<User> temp=new ArrayList<User>();
        temp.addAll(userMap.values());
        getDemoModel().saveContactList(temp);
    }

	public ContactModel getContactModel()
	{
		// Created lazily on first use; initSdk and getContactLoader both reach it through this
		// method.
		if (contactModel == null)
		{
			contactModel = new ContactModel();
		}
		return contactModel;
	}

	/** Loads the contacts' chat profiles */
	public UserFinder getContactLoader()
	{
		return getContactModel().finder;
	}

	/** The logged-in user's own chat profile */
	public ChatUserInfoManager getUserProfileManager()
	{
		// Returns the shared singleton rather than a field of this store.
		return ChatUserInfoManager.getInstance();
	}
}
