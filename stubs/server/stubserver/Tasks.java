package stubserver;

import static stubserver.Store.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the app's backend server, which can't be had: tasks that parents
 * publish, the list and detail a teacher browses, grabbing a task (a response), the teacher's own
 * grabbed tasks, cancelling them, and the responders a publisher sees.
 */
class Tasks {

	static JsonObject handle(String name, Req r) {
		Store st = r.st;
		switch (name) {
		case "Teachers/TeacherFindTaskList": {
			JsonObject me = r.meOrNull();
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject t : open(st)) {
				if (!inCity(t, r.p("City")) || me != null && i(t, "ParentId") == i(me, "Id")) continue;
				JsonObject row = pick(t, "TaskId TaskStatus Grade Subject VoiceUrl");
				JsonObject parent = st.user(i(t, "ParentId"));
				put(row, "TaskVoiceLength", s(t, "TaskVoiceLength"));
				put(row, "TaskReward", String.valueOf(money(d(t, "TaskReward"))));
				put(row, "PublishDate", shortDate(s(t, "PublishDate")));
				put(row, "ParentAccount", s(parent, "Account"));
				put(row, "ParentName", name(parent));
				put(row, "ParentHeadUrl", s(parent, "HeadImgurl"));
				put(row, "TeachersCountReceive", String.valueOf(responses(st, t).size()));
				put(row, "MyReceiveCount", String.valueOf(mine(st, t, me) == null ? 0 : 1));
				put(row, "Distance", distance(r.pd("Lat"), r.pd("Lng"), d(t, "Lat"), d(t, "Lng")));
				rows.add(row);
			}
			rows = where(rows, r.p("WhereCondit"));
			order(rows, r.p("OrderCondit").isEmpty() ? "TaskId DESC" : r.p("OrderCondit"));
			return page(rows, r.pi("PageIndex"));
		}
		case "Teachers/TeacherFindTaskDetail": {
			JsonObject me = r.meOrNull();
			JsonObject t = st.find("tasks", "TaskId", r.pi("TaskID"));
			check(t != null, "任务不存在");
			JsonObject detail = detail(st, t, me);
			JsonObject course = me == null ? null : matchingCourse(st, me, t);
			if (course != null) {
				JsonObject c = Teachers.course(st, course);
				JsonArray items = new JsonArray();
				for (JsonElement e : course.getAsJsonArray("CourseTimeItemList")) {
					JsonObject in = e.getAsJsonObject();
					items.add(obj("Id", i(in, "Id"), "Name", s(in, "Name"), "UnitPrice", Math.round(d(in, "UnitPrice")), "Number", i(in, "Number")));
				}
				put(detail, "TeacherSubject", obj("Id", s(course, "Id"), "Price", d(course, "Price"), "TeachMethodId", "1", "SubjectId", s(course, "SubjectId"),
						"CourseTimeItemList", items, "CourseIdes", "", "GradeName", s(c, "GradeName"), "SubjectName", s(c, "SubjectName"), "TeacherId", s(me, "Id")));
			}
			return single("获取成功", detail);
		}
		case "Teachers/TeacherRobTask": {
			JsonObject me = r.me();
			JsonObject t = st.find("tasks", "TaskCode", r.p("TaskCode"));
			check(t != null && open(st).contains(t), "任务已结束或不存在");
			check(i(t, "ParentId") != i(me, "Id"), "不能抢自己发布的任务");
			check(mine(st, t, me) == null, "您已经抢过这个任务了");
			check(r.pi("CourseValue") > 0 && r.pd("CoursePrice") > 0, "请选择课次");
			String voice = r.p("VoiceData").isEmpty() ? "" : st.saveFile("voice_response", r.p("VoiceData"));
			st.t("responses").add(obj("ResponseId", st.newId("responses", "ResponseId"), "TaskId", i(t, "TaskId"), "TeacherId", i(me, "Id"),
					"CourseValue", r.pi("CourseValue"), "CourseName", r.p("CourseName"), "CoursePrice", money(r.pd("CoursePrice")),
					"TotalAmount", money(r.pi("CourseValue") * r.pd("CoursePrice")), "RecommendReason", r.p("TecommendReason"), "Voice", voice,
					"VoiceLength", r.pi("VoiceLength"), "SubmitDate", now(), "Status", 0));
			st.message(i(t, "ParentId"), 1, name(me) + "老师抢了您发布的" + s(t, "Grade") + s(t, "Subject") + "任务");
			return ok("抢单成功，请等待家长选择");
		}
		case "Task/TaskPublish": {
			JsonObject me = r.me();
			check(!r.p("Subject").isEmpty() && !r.p("Grade").isEmpty(), "请选择科目和年级");
			check(r.pi("TaskDays") > 0, "请选择有效天数");
			check(!r.p("VoiceData").isEmpty(), "请录制语音说明");
			int id = st.newId("tasks", "TaskId");
			st.t("tasks").add(obj("TaskId", id, "TaskCode", st.code("RW"), "ParentId", i(me, "Id"), "Subject", r.p("Subject"), "Grade", r.p("Grade"),
					"CurScore", r.p("AvgScore"), "TaskReward", money(r.pd("Reward")), "Days", r.pi("TaskDays"), "TaskValidDate", inDays(r.pi("TaskDays")),
					"PublishDate", now(), "TaskStatus", 0, "VoiceUrl", st.saveFile("voice_task", r.p("VoiceData")),
					"TaskVoiceLength", String.valueOf(Math.round(r.pd("voiceLength"))), "City", s(me, "City"), "Lat", d(me, "Lat"), "Lng", d(me, "Lng"),
					"CourseId", r.pi("TeacherSubjectId")));
			return ok("发单成功，请等待老师抢单");
		}
		case "Teachers/GetMyTaskList": {
			JsonObject me = r.me();
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject resp : st.all("responses", "TeacherId", s(me, "Id"))) {
				JsonObject t = st.find("tasks", "TaskId", s(resp, "TaskId"));
				if (t == null || i(resp, "Status") < 0) continue;
				JsonObject row = pick(t, "TaskId TaskCode Subject Grade CurScore VoiceUrl TaskValidDate TaskStatus Lat Lng");
				JsonObject parent = st.user(i(t, "ParentId"));
				put(row, "ParentName", name(parent));
				put(row, "ParentAccount", s(parent, "Account"));
				put(row, "ParentHeadUrl", s(parent, "HeadImgurl"));
				put(row, "PublishDate", shortDate(s(t, "PublishDate")));
				put(row, "TaskVoiceLength", d(t, "TaskVoiceLength"));
				put(row, "TaskReward", Math.round(d(t, "TaskReward")));
				put(row, "TradeAmount", d(resp, "TotalAmount"));
				put(row, "TotalAmount", Math.round(d(resp, "TotalAmount")));
				put(row, "CourseValue", i(resp, "CourseValue"));
				put(row, "TeacherSubject", s(resp, "CourseName"));
				put(row, "TeacherVoice", s(resp, "Voice"));
				put(row, "TeacherVoiceUrl", s(resp, "Voice"));
				put(row, "RecommendReason", s(resp, "RecommendReason"));
				put(row, "SubmitDate", shortDate(s(resp, "SubmitDate")));
				put(row, "TeachTaskStatus", i(resp, "Status"));
				put(row, "MyReceiveCount", 1);
				put(row, "TeachersCountReceive", responses(st, t).size());
				put(row, "Distance", distance(d(me, "Lat"), d(me, "Lng"), d(t, "Lat"), d(t, "Lng")));
				rows.add(row);
			}
			rows = where(rows, r.p("WhereCondit"));
			order(rows, r.p("OrderCondit").isEmpty() ? "SubmitDate DESC" : r.p("OrderCondit"));
			return page(rows, r.pi("PageIndex"));
		}
		case "Teachers/GetMyTaskDetail": {
			JsonObject me = r.me();
			JsonObject t = st.find("tasks", "TaskId", r.pi("TaskID"));
			JsonObject resp = t == null ? null : mine(st, t, me);
			check(resp != null, "没有找到您抢的这个任务");
			JsonObject detail = detail(st, t, me);
			put(detail, "TeacherSubject", obj("Id", s(resp, "ResponseId"), "Price", d(resp, "CoursePrice"), "TeachMethodId", "1", "SubjectId", "",
					"CourseTimeItemList", new JsonArray(), "CourseIdes", "", "GradeName", s(t, "Grade"), "SubjectName", s(t, "Subject"), "TeacherId", s(me, "Id")));
			return single("获取成功", detail);
		}
		case "Teachers/TeacherCancelTask": {
			JsonObject me = r.me();
			JsonObject t = st.find("tasks", "TaskCode", r.p("TaskCode"));
			JsonObject resp = t == null ? null : mine(st, t, me);
			check(resp != null, "没有找到您抢的这个任务");
			check(i(resp, "Status") == 0, "家长已经选择了您，不能取消");
			put(resp, "Status", -1);
			return ok("已取消抢单");
		}
		case "Task/GetTaskResponseList": {
			JsonObject me = r.me();
			JsonObject t = st.find("tasks", "TaskCode", r.p("TaskCode"));
			check(t != null && i(t, "ParentId") == i(me, "Id"), "任务不存在");
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject resp : responses(st, t)) {
				JsonObject teacher = st.user(i(resp, "TeacherId"));
				JsonObject row = Teachers.teacherRow(st, teacher, r);
				rows.add(obj("ResponseId", i(resp, "ResponseId"), "TaskId", i(t, "TaskId"), "TeachCode", s(teacher, "TeacherCode"),
						"TeacherName", name(teacher), "TeacherType", s(row, "TypeName"), "TechingLife", i(teacher, "TechingLife"), "Sex", i(teacher, "Sex"),
						"HeadUrl", s(teacher, "HeadImgurl"), "Voice", s(resp, "Voice"), "VoiceLength", d(resp, "VoiceLength"),
						"CourseValue", i(resp, "CourseValue"), "TotalAmount", d(resp, "TotalAmount"), "Reward", d(t, "TaskReward"),
						"GoodRate", i(teacher, "GoodRate"), "OrderCount", i(row, "OrderCount"),
						"Distance", distance(d(me, "Lat"), d(me, "Lng"), d(teacher, "Lat"), d(teacher, "Lng"))));
			}
			return list(rows);
		}
		default:
			return null;
		}
	}

	/** Tasks still waiting for a teacher */
	static List<JsonObject> open(Store st) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject t : st.t("tasks")) if (i(t, "TaskStatus") == 0 && s(t, "TaskValidDate").compareTo(now()) > 0) rows.add(t);
		return rows;
	}

	/** A task without a city (its publisher never chose one) shows in every city */
	static boolean inCity(JsonObject task, String city) {
		return city.isEmpty() || s(task, "City").isEmpty() || s(task, "City").equals(city);
	}

	static List<JsonObject> responses(Store st, JsonObject task) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject resp : st.all("responses", "TaskId", s(task, "TaskId"))) if (i(resp, "Status") >= 0) rows.add(resp);
		return rows;
	}

	/** The teacher's live response to the task, or null */
	static JsonObject mine(Store st, JsonObject task, JsonObject teacher) {
		if (teacher == null) return null;
		for (JsonObject resp : responses(st, task)) if (i(resp, "TeacherId") == i(teacher, "Id")) return resp;
		return null;
	}

	/** The task as the detail screens read it; the teacher's response fills its own fields */
	private static JsonObject detail(Store st, JsonObject t, JsonObject me) {
		JsonObject d = pick(t, "TaskCode Subject Grade CurScore TaskValidDate TaskStatus VoiceUrl Lat Lng");
		JsonObject parent = st.user(i(t, "ParentId"));
		JsonObject resp = mine(st, t, me);
		put(d, "TaskId", s(t, "TaskId"));
		put(d, "TaskReward", d(t, "TaskReward"));
		put(d, "TaskVoiceLength", s(t, "TaskVoiceLength"));
		put(d, "PublishDate", shortDate(s(t, "PublishDate")));
		put(d, "ParentName", name(parent));
		put(d, "ParentAccount", s(parent, "Account"));
		put(d, "ParentHeadUrl", s(parent, "HeadImgurl"));
		put(d, "TeachersCountReceive", responses(st, t).size());
		put(d, "MyReceiveCount", resp == null ? 0 : 1);
		put(d, "Distance", String.valueOf(distance(d(me, "Lat"), d(me, "Lng"), d(t, "Lat"), d(t, "Lng"))));
		put(d, "CourseValue", i(resp, "CourseValue"));
		put(d, "TotalAmount", String.valueOf(money(d(resp, "TotalAmount"))));
		put(d, "TradeAmount", d(resp, "TotalAmount"));
		put(d, "TeachTaskStatus", resp == null ? 0 : i(resp, "Status"));
		put(d, "TeacherVoice", s(resp, "Voice"));
		put(d, "SubmitDate", shortDate(s(resp, "SubmitDate")));
		return d;
	}

	/** The teacher's open one-to-one course for the task's subject, the same grade first */
	private static JsonObject matchingCourse(Store st, JsonObject me, JsonObject t) {
		JsonObject found = null;
		for (JsonObject sub : st.all("subjects", "TeacherId", s(me, "Id"))) {
			if (i(sub, "SubjectType") != 1 || i(sub, "Status") != 0) continue;
			JsonObject c = Teachers.course(st, sub);
			if (!s(c, "SubjectName").equals(s(t, "Subject"))) continue;
			if (s(c, "GradeName").equals(s(t, "Grade"))) return sub;
			if (found == null) found = sub;
		}
		return found;
	}
}
