/*
 * Picker for a distance sort order that returns its choice to the caller as an activity result.
 * The left list holds the single category "距离" and the right list holds two orders; both lists'
 * adapters and click listeners are given this activity. The first slot of selectedPositions holds
 * the chosen order, or -1 for none. The filter button turns that slot into an order clause with
 * buildOrderCondition and finishes with RESULT_OK, putting "WhereCondit" and "OrderCondit" extras
 * in the result.
 */
package com.drarivel.schomemaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.widget.ArrayItemAdapter;
import com.drarivel.schomemaster.widget.SortConditionView;

import java.util.ArrayList;

public class TaskFilterActivity extends BaseActivity implements
		View.OnClickListener {

	private Button resetBtn;
	private ListView leftListView, rightListView;
	/**
	 * -1 means no order is chosen, and only index 0 is read by buildOrderCondition.
	 */
	int[] selectedPositions = new int[] { -1 };
	private ArrayList<String> distanceOptions;
	ArrayList<String> sortOptions;
	ArrayItemAdapter<String> distanceAdapter, sortAdapter;
	private StringBuffer whereCondition = new StringBuffer();
	private String orderCondition = "";
	int selectedIndex;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tech_filter);
		initViews();
		initData();
	}

	private void initViews() {
		ImageButton filterBtn = (ImageButton) findViewById(R.id.filter_tech_imgBtn);
		Button resetBtn = (Button) findViewById(R.id.filter_reset_button);
		this.resetBtn = (Button) findViewById(R.id.filter_reset_button);
		ImageButton goBackBtn = (ImageButton) findViewById(R.id.go_back_imgBtn);
		leftListView = (ListView) findViewById(R.id.choice_teach_lv1);
		rightListView = (ListView) findViewById(R.id.choice_teach_lv2);
		goBackBtn.setOnClickListener(this);
		filterBtn.setOnClickListener(this);
		resetBtn.setOnClickListener(this);
		leftListView.setOnItemClickListener(new TaskFilterSortClickListener(
				this));
		rightListView
				.setOnItemClickListener(new TaskFilterOptionClickListener(this));
	}

	private void initData() {
		distanceOptions = new ArrayList<String>();
		distanceOptions.add("距离");
		sortOptions = new ArrayList<String>();
		sortOptions.add("从近到远");
		sortOptions.add("从远到近");

		distanceAdapter = new SortConditionAdapter(this, this,
				distanceOptions, SortConditionView.class);
		sortAdapter = new TaskFilterOptionAdapter(this, this,
				sortOptions, R.layout.sort_teach_textview);
		leftListView.setAdapter(distanceAdapter);
		rightListView.setAdapter(sortAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.go_back_imgBtn:
			finish();
			break;
		case R.id.filter_tech_imgBtn:
			buildOrderCondition();
			// The intent has no target because it only carries the result back to the caller.
			Intent intent = new Intent();
			intent.putExtra("WhereCondit", whereCondition.toString());
			intent.putExtra("OrderCondit", orderCondition);
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.filter_reset_button:
			// Resetting clears the choice to -1 and redraws the right list so its rows reflect no
			// selection.
			selectedPositions = new int[] { -1 };
			sortAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	/**
	 * Index 0 ("从近到远") maps to "Distance ASC" and index 1 ("从远到近") to "Distance DESC". For -1 or
	 * any other value orderCondition keeps its current value, which is "" if it was never set.
	 */
	public void buildOrderCondition() {
		if (selectedPositions[0] != -1) {
			if (selectedPositions[0] == 0) {
				orderCondition = "Distance ASC";
			} else if (selectedPositions[0] == 1) {
				orderCondition = "Distance DESC";
			}
		}
	}
}
