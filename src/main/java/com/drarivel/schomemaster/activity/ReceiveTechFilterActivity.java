/*
 * Lets the user pick one option for each of six teacher filters in two lists. The left list shows
 * the filter names, and the right list shows the options for one filter. The selections array
 * stores the chosen option index for each filter, in the same order as filterNames and
 * conditionOptions. Reset sets every filter back to option 0 and confirms with a dialog. Confirm
 * returns the indices as an int array under the "saverecord" extra with RESULT_OK.
 */
package com.drarivel.schomemaster.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.chat.DialogHelper;
import com.drarivel.schomemaster.entity.TeachTypeEntity;
import com.drarivel.schomemaster.widget.ArrayItemAdapter;
import com.drarivel.schomemaster.widget.ListItemComparator;
import com.drarivel.schomemaster.widget.SortConditionView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReceiveTechFilterActivity extends BaseActivity {
	
	/**
	 * Reset sets both selectedLeft and selectedRight back to 0.
	 */
	int selectedLeft = 0;
	int selectedRight;
	// 筛选条件ListView1  教龄
	private ArrayList<String> filterNames;
	// 每个筛选条件ListView1下面的选择列表
	static ArrayList<ArrayList<String>> conditionOptions;
	/**
	 * Holds six entries, one for each filter name, and every entry starts at option 0.
	 */
	Integer[] selections = new Integer[]{0, 0, 0, 0, 0, 0};
	private Button resetButton;
	private ListView leftListView;
	private ListView rightListView;
	ArrayItemAdapter<String> leftAdapter;
	ArrayItemAdapter<String> rightAdapter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_receive_tech_filter);
		initViews();
		initData();
	}

	private void initViews() {
		resetButton = (Button)findViewById(R.id.reset_all_condition_btn);
		resetButton.setOnClickListener(this);
		findViewById(R.id.filter_confirm_btn).setOnClickListener(this);
		leftListView = (ListView) findViewById(R.id.choice_teach_lv1);
		rightListView = (ListView) findViewById(R.id.choice_teach_lv2);
		leftListView.setOnItemClickListener(new FilterLeftClickListener(this));
		rightListView.setOnItemClickListener(new FilterRightClickListener(this));
	}

	private void initData() {
		filterNames = new ArrayList<String>();
		filterNames.add("教龄");
		filterNames.add("好评数");
		filterNames.add("培训次数");
		filterNames.add("距离");
		filterNames.add("课次单价");
		filterNames.add("教师类别");

		ArrayList<String> ageList = new ArrayList<String>();
		ageList.add("从高到低");
		ageList.add("从低到高");

		ArrayList<String> distanceList = new ArrayList<String>();
		distanceList.add("从近到远");
		distanceList.add("从远到近");
		
		// Collections.sort reorders the list returned by getTeachType in place, so the type names
		// below come out in ListItemComparator order.
		List<TeachTypeEntity> typeList = App.getCommonInfo().getTeachType();
		Collections.sort(typeList, new ListItemComparator());
		
		ArrayList<String> keyList = new ArrayList<String>();
		for (int i = 0; i < typeList.size(); i++) {
			keyList.add(typeList.get(i).getTypeName());
		}
		
		// The index here matches filterNames. Entries 0, 1, 2 and 4 all share the same high/low
		// list object, entry 3 holds the near/far list, and entry 5 holds the sorted teacher type
		// names.
		conditionOptions = new ArrayList<ArrayList<String>>();
		conditionOptions.add(ageList);
		conditionOptions.add(ageList);
		conditionOptions.add(ageList);
		conditionOptions.add(distanceList);
		conditionOptions.add(ageList);
		conditionOptions.add(keyList);

		leftAdapter = new FilterLeftAdapter(this, this, filterNames, SortConditionView.class);

		// The right list starts with the options of filter 0, matching the initial selectedLeft of
		// 0.
		rightAdapter = new FilterRightAdapter(this, this,
				conditionOptions.get(0), R.layout.sort_teach_textview);

		leftListView.setAdapter(leftAdapter);
		rightListView.setAdapter(rightAdapter);
	}

	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.reset_all_condition_btn:
			selectedLeft = 0;
			selectedRight = 0;
			// Replacing the array puts all six filters back to option 0. Both lists are then
			// notified so they redraw from the reset state, and the dialog has no click listener.
			selections = new Integer[]{0, 0, 0, 0, 0, 0};
			leftAdapter.notifyDataSetChanged();
			rightAdapter.notifyDataSetChanged();
			DialogHelper.showMessageDialogWithListener((Context) this, getString(R.string.reset_all_condition_success),
					(DialogInterface.OnClickListener) null);
			break;
		case R.id.filter_confirm_btn:
			// Hands the chosen option of each filter back, in the order of filterNames.
			int[] saverecord = new int[selections.length];
			// Unboxes each Integer into a plain int array. For example, selections {1,0,0,0,2,0}
			// becomes saverecord [1,0,0,0,2,0].
			for (int i = 0; i < selections.length; i++) {
				saverecord[i] = selections[i];
			}
			setResult(RESULT_OK, new Intent().putExtra("saverecord", saverecord));
			finish();
			break;
		default:
			break;
		}
	}
}
