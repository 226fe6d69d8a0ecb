/*
 * Orders User objects by username with String.compareTo, which is case-sensitive and orders by
 * character value; for example "Zoe" sorts before "adam". The raw compare casts both arguments to
 * User.
 */
package com.drarivel.schomemaster.activity;

import com.drarivel.schomemaster.domain.User;

import java.util.Comparator;

class UserNameComparator implements Comparator {

	final PickContactNoCheckboxActivity owner;

	UserNameComparator(PickContactNoCheckboxActivity pickcontactnocheckboxactivity) {
		owner = pickcontactnocheckboxactivity;
	}

	public int compare(Object obj, Object obj1) {
		return compareUsernames((User) obj, (User) obj1);
	}

	public int compareUsernames(User user, User user1) {
		return user.getUsername().compareTo(user1.getUsername());
	}
}
