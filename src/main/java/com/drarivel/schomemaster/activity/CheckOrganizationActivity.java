/*
 * Shows a screen for reviewing an organization join application. onCreate inflates the layout,
 * binds the views and then asks the server for the join status, with
 * CheckOrganizationResponseListener and CheckOrganizationSilentErrorListener receiving the result.
 * submitCheck posts the review decision and reads its type and id from organizedEntity, so that
 * field must be non-null before it is called. Replies to the decision go to
 * CheckOrganizationFinishListener and CheckOrganizationVolleyErrorListener, each given this
 * activity.
 */
package com.drarivel.schomemaster.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.entity.CheckOrganizedEntity;

public class CheckOrganizationActivity extends BaseActivity{
	private ImageButton goBackButton;
	TextView organizedNameText,organizedInfoText;   
	/**
	 * Supplies ValidType and Id to submitCheck; a null value there throws a NullPointerException.
	 */
	CheckOrganizedEntity organizedEntity;
	Button agreeBtn,cancelBtn;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_organization);
		initViews();
		initData();
		loadOrganization();
	}

	private void initViews() {
		organizedNameText= (TextView) findViewById(R.id.organized_name);
		organizedInfoText= (TextView) findViewById(R.id.organized_info);
		goBackButton = (ImageButton) findViewById(R.id.go_back_imgBtn);
		agreeBtn=(Button) findViewById(R.id.agree_btn);
		cancelBtn=(Button) findViewById(R.id.cancel_btn);
		
		
		// In this method only the back button is registered with this activity as its click
		// handler.
		goBackButton.setOnClickListener(this);
		

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.go_back_imgBtn:
			finish();
			break;

		default:
			break;
		}
		// The base class runs after the local switch, so it sees every click, including a back tap
		// after finish() has been called.
		super.onClick(v);
	}
	
	private void initData() {
	}
	
	private void loadOrganization() {
		ServerApi.getCertificationJoinTsStatus(new CheckOrganizationResponseListener(this),new CheckOrganizationSilentErrorListener(this));
	}

	/**
	 * content and state are passed unchanged to the request, together with the type and id taken
	 * from organizedEntity.
	 */
	public void submitCheck(String content,int state) {
		ServerApi.postCheckJoinApplication(content, organizedEntity.ValidType, organizedEntity.Id, state,new CheckOrganizationFinishListener(this),new  CheckOrganizationVolleyErrorListener(this));
	}
	


}
