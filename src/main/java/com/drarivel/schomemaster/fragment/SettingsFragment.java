package com.drarivel.schomemaster.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.activity.BlacklistActivity;
import com.drarivel.schomemaster.activity.DiagnoseActivity;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.chat.PrefsUtils;

/**
 * Chat settings page of MessageActivity: the blacklist, the diagnose screen and logging out of
 * the account and the chat.
 */
public class SettingsFragment extends BaseFragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_settings, container, false);
		view.findViewById(R.id.blacklist_tv).setOnClickListener(this);
		view.findViewById(R.id.diagnose_tv).setOnClickListener(this);
		view.findViewById(R.id.logout_btn).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.blacklist_tv:
			openActivity(BlacklistActivity.class, false);
			break;
		case R.id.diagnose_tv:
			openActivity(DiagnoseActivity.class, false);
			break;
		case R.id.logout_btn:
			logout();
			break;
		default:
			break;
		}
	}

	/**
	 * Logs the account out as SettingActivity does, then the chat; the callback closes the dialog
	 * and, on success, leaves for the login screen.
	 */
	private void logout() {
		PrefsUtils.putString(getActivity(), "PREF_KEY_SID", "");
		PrefsUtils.putString(getActivity(), "PREF_KEY_USER_JSON", "");
		App.setUser(null);
		ProgressDialog pd = new ProgressDialog(getActivity());
		pd.setMessage(getString(R.string.please_wait));
		pd.setCanceledOnTouchOutside(false);
		pd.show();
		App.getInstance().logout(true, new LogoutCallBack(this, pd));
	}
}
