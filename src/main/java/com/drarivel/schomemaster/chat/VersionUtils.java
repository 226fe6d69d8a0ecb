/*
 * Provides device and app identifiers: a generated id kept in preferences, the app's version name
 * and the platform SDK level.
 */
package com.drarivel.schomemaster.chat;

import java.util.UUID;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

/**
 * 版本与设备标识
 */
public class VersionUtils {

	/** A random id made on first use and kept, which the server takes as the device id */
	public static String getUuid(Context context) {
		// Any later call reads the id that was stored under this key, so the value stays the same
		// until preferences are cleared.
		String uuid = PrefsUtils.getString(context, "PREF_KEY_UUID");
		if (TextUtils.isEmpty(uuid)) {
			// An id that is missing or empty is replaced by a new random UUID, which is stored
			// before it is returned.
			uuid = UUID.randomUUID().toString();
			PrefsUtils.putString(context, "PREF_KEY_UUID", uuid);
		}
		return uuid;
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// A package that cannot be found gives an empty string rather than an exception.
			return "";
		}
	}

	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}
}
