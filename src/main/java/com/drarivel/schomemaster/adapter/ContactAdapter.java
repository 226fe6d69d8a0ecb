/*
 * Inflates the given row layout for each User, showing toString() as the name and the header
 * letter only on the first row of a run of equal headers. As a SectionIndexer it takes the
 * distinct non-empty headers in list order as sections, recomputing them on each call. The list
 * must already be sorted by header for letters and jumps to line up.
 */
package com.drarivel.schomemaster.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.domain.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Contact rows in the given layout; the first row of each index letter shows the letter, which
 * the side bar jumps to.
 */
public class ContactAdapter extends ArrayAdapter<User> implements SectionIndexer {
	private final int layout;

	public ContactAdapter(Context context, int layout, List<User> objects) {
		super(context, layout, objects);
		this.layout = layout;
	}

	public User getUser(int position) {
		return getItem(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(layout, parent, false);
		}
		User user = getItem(position);
		String header = user.getHeader();
		TextView headerView = (TextView) convertView.findViewById(R.id.header);
		// Example: headers A, A, B show the letter on rows 0 and 2; row 1 hides it because it
		// matches row 0.
		if (TextUtils.isEmpty(header) || position > 0 && header.equals(getItem(position - 1).getHeader())) {
			headerView.setVisibility(View.GONE);
		} else {
			headerView.setVisibility(View.VISIBLE);
			headerView.setText(header);
		}
		((TextView) convertView.findViewById(R.id.name)).setText(user.toString());
		return convertView;
	}

	/** The index letters in list order */
	@Override
	public Object[] getSections() {
		List<String> sections = new ArrayList<String>();
		for (int i = 0; i < getCount(); i++) {
			String header = getItem(i).getHeader();
			if (!TextUtils.isEmpty(header) && !sections.contains(header)) {
				sections.add(header);
			}
		}
		return sections.toArray();
	}

	@Override
	public int getPositionForSection(int section) {
		// section indexes getSections(); the first row with that letter is returned, or 0 if none
		// matches.
		Object letter = getSections()[section];
		for (int i = 0; i < getCount(); i++) {
			if (letter.equals(getItem(i).getHeader())) {
				return i;
			}
		}
		return 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		// A row with no header gives indexOf -1, which max turns into section 0.
		return Math.max(0, Arrays.asList(getSections()).indexOf(getItem(position).getHeader()));
	}
}
