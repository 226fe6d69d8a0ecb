/*
 * A base fragment with shared helpers. checkNetwork reports connectivity and shows a toast when
 * the device is offline. The toast helpers skip empty text, and openActivity starts another
 * screen.
 */
package com.drarivel.schomemaster.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.chat.ActivityUtils;

public class BaseFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates without attaching to the container, as a fragment requires; subclasses override
		// this to use their own layout.
		return inflater.inflate(R.layout.fragment_system_message, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	public boolean isNetworkAvailable() {
		return ActivityUtils.isNetworkAvailable(getActivity());
	}

	public boolean checkNetwork() {
		// Acts as a guard: callers stop when it returns false, and the user has already been told
		// why.
		if (!isNetworkAvailable()) {
			showToastById(R.string.network_unvailable);
			return false;
		}
		return true;
	}

	public void showToast(String msg) {
		// A null or empty message shows nothing, so a string resource that resolves to "" stays
		// silent.
		if (!TextUtils.isEmpty(msg)) {
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		}
	}

	public void showToastById(int resId) {
		showToast(getString(resId));
	}

	public void openActivity(final Class<?> clz, boolean isFinish) {
		// Builds the intent from the application context, then starts it through the fragment.
		Intent intent = new Intent(App.getContext(), clz);
		startActivity(intent);
	}
}
