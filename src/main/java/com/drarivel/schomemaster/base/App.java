/*
 * Sets up the process and holds its shared state: onCreate initialises the API layer, the image
 * loader, Parse and the chat SDK, and static fields cache the logged-in user, the common lists and
 * the system articles. The user and the common info are loaded lazily from the shared preferences,
 * so they survive a restart, while the articles live only in memory. Location lookup starts only
 * when startTasks is called.
 */
package com.drarivel.schomemaster.base;

import java.util.List;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.LocationClient;
import com.drarivel.schomemaster.api.ApiRequest;
import com.drarivel.schomemaster.chat.ContactStore;
import com.drarivel.schomemaster.chat.PrefsUtils;
import com.drarivel.schomemaster.config.AppConfig;
import com.drarivel.schomemaster.entity.CommonInfoEntity;
import com.drarivel.schomemaster.entity.SysArticleEntity;
import com.drarivel.schomemaster.entity.UserEntity;
import com.easemob.EMCallBack;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.parse.Parse;

/**
 * 应用入口：当前用户、公共信息、聊天初始化
 */
public class App extends Application {

	private static App instance;
	private static UserEntity user;
	private static CommonInfoEntity commonInfo;
	private static List<SysArticleEntity> sysArticles;

	/** Set once the deferred start-up tasks have run */
	public boolean appStarted;
	/** Chat account of the logged-in user */
	String userName;
	String password;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, because getAppContext and everything that uses it during the following
		// initialisation read this field.
		instance = this;
		ApiRequest.init(this);
		// Images are cached in memory and on disk unless a display call overrides these default
		// options.
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
				.defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build())
				.build());
		Parse.initialize(new Parse.Configuration.Builder(this).applicationId("schomemaster")
				.clientKey("schomemaster").server(AppConfig.SERVER_URL + "parse/").build());
		// Creating the store also registers it as the CallSessionHolder instance that getSdkHelper
		// returns.
		new ContactStore().initSdk(this);
	}

	public static App getInstance() {
		return instance;
	}

	public static Context getAppContext() {
		return instance.getApplicationContext();
	}

	public static Context getContext() {
		return getAppContext();
	}

	/**
	 * The logged-in user, restored from the saved JSON after a restart; null when logged out.
	 */
	public static UserEntity getUserInfo() {
		// Once loaded, the user stays cached, so later reads skip the preferences.
		if (user == null) {
			String json = PrefsUtils.getString(getAppContext(), "PREF_KEY_USER_JSON");
			if (!TextUtils.isEmpty(json)) {
				user = new Gson().fromJson(json, UserEntity.class);
			}
		}
		return user;
	}

	public static UserEntity getCurrentUser() {
		return getUserInfo();
	}

	public static void setUser(UserEntity user) {
		App.user = user;
		if (user != null) {
			saveUser();
		}
	}

	public static void saveUser(UserEntity user) {
		setUser(user);
	}

	/** Saves the current user's sid and JSON, which every server call and the next start read */
	public static void saveUser() {
		PrefsUtils.putString(getAppContext(), "PREF_KEY_SID", user.getSid());
		PrefsUtils.putString(getAppContext(), "PREF_KEY_USER_JSON", user.toJson());
	}

	public static void saveUserInfo() {
		saveUser();
	}

	public static void saveCurrentUser() {
		saveUser();
	}

	/**
	 * Subjects, grades and the other common lists, restored from the saved JSON after a restart.
	 */
	public static CommonInfoEntity getCommonInfo() {
		if (commonInfo == null) {
			String json = PrefsUtils.getString(getAppContext(), "PREF_KEY_COMMON_INFO_JSON");
			// Never returns null: when nothing is saved, an empty entity is used and cached like a
			// parsed one.
			commonInfo = TextUtils.isEmpty(json) ? new CommonInfoEntity() : new Gson().fromJson(json, CommonInfoEntity.class);
		}
		return commonInfo;
	}

	public static CommonInfoEntity getConfig() {
		return getCommonInfo();
	}

	public static void setCommonInfo(CommonInfoEntity info) {
		commonInfo = info;
		// The whole entity is saved as JSON and replaces the previous copy.
		PrefsUtils.putString(getAppContext(), "PREF_KEY_COMMON_INFO_JSON", info.toJson());
	}

	public static List<SysArticleEntity> getSysArticles() {
		// Null until setSysArticles is called in this process.
		return sysArticles;
	}

	public static void setSysArticles(List<SysArticleEntity> articles) {
		sysArticles = articles;
	}

	public static ContactStore getSdkHelper() {
		return (ContactStore) ContactStore.getInstance();
	}

	public void logout(boolean unbindDevice, EMCallBack callback) {
		getSdkHelper().logout(unbindDevice, callback);
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Deferred start-up work: locating the device for the city and nearby data.
	 */
	public void startTasks() {
		appStarted = true;
		// Each call creates a new client, and AppLocationListener stops it after the first fix.
		LocationClient client = new LocationClient(this);
		client.registerLocationListener(new AppLocationListener(this, client));
		client.start();
	}
}
