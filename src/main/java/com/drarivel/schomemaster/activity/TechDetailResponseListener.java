/*
 * Fills the teacher detail screen from the server response. It builds a new class list from the
 * course entries, sets the introduction text and shows the certificate images marked valid. It
 * then resizes the list and pager to fit the new content.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.chat.ListViewUtils;
import com.drarivel.schomemaster.entity.ClassEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.entity.TeacherDetailEntity;
import com.drarivel.schomemaster.entity.TeacherDetailEntity.CertificationList;
import com.drarivel.schomemaster.entity.TeacherDetailEntity.CourseList;

import java.util.ArrayList;
import java.util.List;

class TechDetailResponseListener implements Response.Listener<String> {
	final TechDetailActivity activity;

	TechDetailResponseListener(TechDetailActivity activity) {
		this.activity = activity;
	}

	public void onResponse(String response) {
		handleTeacherDetail(response);
	}

	public void handleTeacherDetail(String response) {
		System.out.println("success");
		TechDetailTypeToken tt = new TechDetailTypeToken(this);
		Gson gson = new Gson();
		ResponseEntity<TeacherDetailEntity> entity = (ResponseEntity<TeacherDetailEntity>) gson
				.fromJson(response, tt.getType());
		// A null parse result changes nothing on screen; a failed status only prints a line.
		if (entity != null) {
			if (entity.isStatusSuccess()) {
				System.out.println("success");
				TeacherDetailEntity detail = (TeacherDetailEntity) entity.getDataInfo()
						.getSingleData();
				System.out.println(detail.toString());
				List<CertificationList> cList = ((TeacherDetailEntity) entity
						.getDataInfo().getSingleData()).getCertificationList();
				System.out.println("certificationList:" + cList.toString());
				List<CourseList> classList = ((TeacherDetailEntity) entity
						.getDataInfo().getSingleData()).getCourseList();
				System.out.println("courseList:" + classList);
				// A new list replaces activity.classes before the adapter refresh.
				// TechClassListAdapter and TechClassOrderClickListener read positions from this
				// list, so it must match what the adapter shows.
				this.activity.classes = new ArrayList<ClassEntity>();
				for (int i = 0; i < classList.size(); i++) {
					ClassEntity classEntity = new ClassEntity();
					classEntity.setSubjectId(
							classList.get(i).getSubjectId());
					// Subject name and grade name are joined with no separator. String.valueOf
					// turns a null subject name into the text "null".
					classEntity.setName(new StringBuilder(String
							.valueOf(
									classList.get(i).getSubjectName()))
											.append(classList.get(i).getGradeName())
											.toString());
					classEntity.setPrice(
							classList.get(i).getPrice());
					this.activity.classes.add(classEntity);
				}
				this.activity.classAdapter.refreshItems(
						this.activity.classes);
				this.activity.descText.setText(
						detail.getIntroduction());
				// Certificates map by index to activity.certImages. An image is made visible only
				// when IsValidCard equals 1, and other images keep their current visibility.
				for (int i = 0; i < cList.size(); i++) {
					if (((
							CertificationList) cList.get(i))
									.getIsValidCard() == 1L)
						((View) this.activity.certImages.get(i))
								.setVisibility(View.VISIBLE);
				}
				// The heights are set after the rows and certificates are updated, so the
				// measurement includes the new content.
				ListViewUtils.setListViewHeightBasedOnChildren(this.activity.classList);
				ListViewUtils.setViewPagerHeight(this.activity.viewPager,
						this.activity.pages);
			} else {
				System.out.println("fail");
			}
		}
	}
}
