/*
 * Hosts ImageGridFragment as the activity's entire content view, with no layout of its own.
 */
package com.drarivel.schomemaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.drarivel.schomemaster.fragment.ImageGridFragment;

public class ImageGridActivity extends FragmentActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Fragment f = getSupportFragmentManager().findFragmentByTag("ImageGridActivity");
		// The fragment manager restores tagged fragments after recreation, so adding only when the
		// tag is absent avoids a second stacked copy.
		if (f == null) {
			android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			Fragment fragment = new ImageGridFragment();
			ft.add(android.R.id.content, fragment, "ImageGridActivity");
			ft.commit();
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
	}
	
}
