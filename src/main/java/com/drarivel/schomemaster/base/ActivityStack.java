/*
 * Tracks the open activities in the order they were added, so the newest one stands for the screen
 * in front. Screens add and remove themselves, and finishing through this class removes and closes
 * an activity in one step.
 */
package com.drarivel.schomemaster.base;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;

/**
 * 打开中的Activity栈，最新的在最后
 */
public class ActivityStack {

	private static final ActivityStack instance = new ActivityStack();
	private final List<Activity> activities = new ArrayList<Activity>();

	public static ActivityStack getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		// Removes by equality, so an activity that is not in the list leaves it unchanged.
		activities.remove(activity);
	}

	public Activity getCurrentActivity() {
		return activities.isEmpty() ? null : activities.get(activities.size() - 1);
	}

	/** The screen that handles an expired session: the one in front */
	public Class<?> getTargetActivityClass() {
		Activity current = getCurrentActivity();
		return current == null ? null : current.getClass();
	}

	public void finishActivity(Activity activity) {
		if (activity != null) {
			activities.remove(activity);
			activity.finish();
		}
	}

	/** Finishes every open instance of the class */
	public void finishActivity(Class<?> cls) {
		// Iterates a copy because finishActivity removes from the list. Only the exact class
		// matches, not its subclasses.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (activity.getClass() == cls) {
				finishActivity(activity);
			}
		}
	}
}
