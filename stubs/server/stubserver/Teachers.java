package stubserver;

import static stubserver.Store.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the app's backend server, which can't be had: teacher profiles and
 * certificates, training schools (list, search, join, leave, cancel, approve), the teacher list
 * and detail, favourite teachers, comments and labels, and the teacher's courses and classes.
 */
class Teachers {

	static final String[] CERTIFICATES = { "", "身份证", "教师资格证", "学历证书", "职称证书" };
	static final String SUBJECT_KEYS = "Id SubjectId SubjectType TeachClassName Price CourseValues ClassNumber TotalAmount InsertClassPrice "
			+ "InsertClassType EnterCloseDate ClassStartDate TeachAddress TeachPlan PaymentMode Status CourseTimeItemList TeacherId";

	static JsonObject handle(String name, Req r) {
		Store st = r.st;
		switch (name) {
		case "Teachers/GetTeacherThemselvesInfo": {
			JsonObject me = r.me();
			JsonObject info = pick(me, "Introduction Address TechingLife Sex TeacherType Educatioon IntegralNum TrainSchoolCode GoodRate TeacherCode");
			put(info, "TeacherName", s(me, "Name"));
			put(info, "TeacherMobile", s(me, "Mobile"));
			put(info, "TeacherId", i(me, "Id"));
			put(info, "HeadImg", s(me, "HeadImgurl"));
			JsonObject school = st.find("schools", "TrainSchoolCode", s(me, "TrainSchoolCode"));
			put(info, "TrainSchoolName", s(school, "TrainSchoolName"));
			JsonObject join = join(st, me);
			put(info, "CertificationJoinTsValidType", join == null ? -1 : i(join, "ValidType"));
			double income = 0;
			int deals = 0;
			for (JsonObject o : st.all("orders", "TeacherId", s(me, "Id")))
				if (i(o, "PayStatus") == 1) {
					deals++;
					income += d(o, "ActualBalance");
				}
			put(info, "TrainCount", deals);
			put(info, "TotalOrderMoney", String.format("%.2f", income));
			put(info, "CollectCount", st.all("collects", "TeacherCode", s(me, "TeacherCode")).size());
			put(info, "CertificationList", array(certificates(st, me)));
			List<JsonObject> courses = new ArrayList<>();
			for (JsonObject sub : st.all("subjects", "TeacherId", s(me, "Id"))) courses.add(course(st, sub));
			put(info, "CourseList", array(courses));
			return single("获取成功", info);
		}
		case "Teachers/PostTeacherInfo": {
			JsonObject me = r.me();
			// The app may URL-encode these fields once more before sending them.
			String teacherName = decodeAgain(r.p("Name")).trim();
			check(!teacherName.isEmpty(), "姓名不能为空");
			put(me, "Name", teacherName);
			put(me, "Sex", r.pi("Sex") == 1 ? 1 : 0);
			put(me, "Address", decodeAgain(r.p("Address")));
			put(me, "Educatioon", r.pi("Educatioon"));
			put(me, "TeacherType", r.pi("TeacherType"));
			if (!r.p("TechingLife").trim().isEmpty()) put(me, "TechingLife", r.pi("TechingLife"));
			put(me, "Slogan", decodeAgain(r.p("Slogan")));
			put(me, "Feature", decodeAgain(r.p("Feature")));
			put(me, "Introduction", decodeAgain(r.p("Description")));
			return ok("资料保存成功");
		}
		case "Teachers/PostTeacherInfoByAttribute": {
			JsonObject me = r.me();
			int type = r.pi("CertificateType");
			check(type >= 1 && type <= 4, "证件类型不正确");
			String photo = st.saveFile("cert_" + s(me, "Id") + "_" + type, r.p("CertificatePhotoBytes"));
			st.t("certs").removeIf(c -> s(c, "TeacherId").equals(s(me, "Id")) && i(c, "CertificateType") == type);
			st.t("certs").add(obj("Id", st.newId("certs", "Id"), "TeacherId", i(me, "Id"), "CertificateType", type, "CertificatePhoto", photo, "IsValidCard", 0));
			return single("证件已提交，请等待审核", photo);
		}
		case "TrainSchool/GetTrainSchoolList": {
			r.meOrNull();
			String filter = r.p("filterValue").trim();
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject sc : st.t("schools"))
				if ((s(sc, "TrainSchoolName") + s(sc, "Account") + s(sc, "City") + s(sc, "TrainAddress")).contains(filter))
					rows.add(pick(sc, "TrainSchoolName TrainSchoolContactPhone TrainAddress TrainSchoolCode City Account HeadUrl"));
			return page(rows, r.pi("PageIndex"));
		}
		case "Teachers/GetCertificationJoinTsStatus": {
			JsonObject me = r.me();
			JsonObject join = join(st, me);
			if (join == null) return single("您还没有加入机构", null);
			JsonObject row = pick(join, "Id Status StatusRemark ValidType TrainSchoolCode ValidDate CreateDatetime");
			put(row, "TeacherId", i(me, "Id"));
			put(row, "TrainSchoolName", s(st.find("schools", "TrainSchoolCode", s(join, "TrainSchoolCode")), "TrainSchoolName"));
			put(row, "IsValidCard", i(join, "Status") == 0 ? 1 : 0);
			put(row, "TechingLife", i(me, "TechingLife"));
			put(row, "TeacherSex", i(me, "Sex"));
			put(row, "GoodRate", i(me, "GoodRate"));
			return single("获取成功", row);
		}
		case "Teachers/PostJoinTrainSchool": {
			JsonObject me = r.me();
			JsonObject school = st.find("schools", "TrainSchoolCode", r.p("TrainSchoolCode"));
			check(school != null, "机构不存在");
			String schoolName = s(school, "TrainSchoolName");
			JsonObject join = join(st, me);
			if (r.pi("ValidType") == 3) {
				check(join != null && i(join, "Status") == 0 && s(join, "TrainSchoolCode").equals(s(school, "TrainSchoolCode")), "您不是该机构的老师");
				return reply(2, "确定要退出" + schoolName + "吗？");
			}
			checkFree(st, join);
			if (r.fields.containsKey("ValidType")) return reply(2, "确定申请加入" + schoolName + "吗？");
			apply(st, me, school);
			return ok("申请已提交，请等待" + schoolName + "审核");
		}
		case "Teachers/PostApplication": {
			JsonObject me = r.me();
			JsonObject school = st.find("schools", "TrainSchoolCode", r.p("TrainSchoolCode"));
			JsonObject join = join(st, me);
			switch (r.pi("ValidType")) {
			case 2:
				check(school != null, "机构不存在");
				checkFree(st, join);
				apply(st, me, school);
				return ok("申请已提交，请等待" + s(school, "TrainSchoolName") + "审核");
			case 1:
				check(join != null && i(join, "Status") == 1 && (r.pi("CertificationJoinTsId") == 0 || i(join, "Id") == r.pi("CertificationJoinTsId")), "没有待审核的申请");
				st.t("joins").remove(join);
				return ok("已取消申请");
			case 3:
				check(join != null && i(join, "Status") == 0 && school != null && s(join, "TrainSchoolCode").equals(s(school, "TrainSchoolCode")), "您不是该机构的老师");
				leave(st, me, join);
				return ok("您已退出" + s(school, "TrainSchoolName"));
			default:
				throw new Fail(0, "申请类型不正确");
			}
		}
		case "Teachers/PostCheckJoinApplication": {
			JsonObject me = r.me();
			JsonObject invite = st.find("joins", "Id", r.pi("CertificationJoinTsId"));
			check(invite != null && i(invite, "TeacherId") == i(me, "Id") && i(invite, "Status") == 2, "邀请不存在或已处理");
			if (r.pi("IsValidCard") != 1) {
				st.t("joins").remove(invite);
				return ok("已拒绝");
			}
			JsonObject current = null;
			for (JsonObject j : st.all("joins", "TeacherId", s(me, "Id"))) if (i(j, "Status") == 0) current = j;
			if (i(invite, "ValidType") == 0) {
				check(current == null, "请先退出当前机构");
				for (JsonObject j : st.all("joins", "TeacherId", s(me, "Id"))) if (i(j, "Status") == 1) st.t("joins").remove(j);
				put(invite, "Status", 0);
				put(invite, "StatusRemark", "已加入");
				put(invite, "ValidDate", inDays(365));
				put(me, "TrainSchoolCode", s(invite, "TrainSchoolCode"));
			} else {
				// Any other invitation asks the teacher to leave the school.
				st.t("joins").remove(invite);
				if (current != null) leave(st, me, current);
			}
			return ok("已同意");
		}
		case "Teachers/GetTeacherInfoList": {
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject u : st.t("users")) if (i(u, "AppType") == 2) rows.add(teacherRow(st, u, r));
			rows = where(rows, r.p("WhereCondit"));
			order(rows, r.p("OrderCondit").isEmpty() ? "GoodRate DESC" : r.p("OrderCondit"));
			return page(rows, r.pi("PageIndex"));
		}
		case "Teachers/GetTeacherInfo": {
			JsonObject u = st.find("users", "TeacherCode", r.p("TeacherCode"));
			check(u != null && i(u, "AppType") == 2, "老师不存在");
			put(u, "ViewCount", i(u, "ViewCount") + 1);
			JsonObject row = teacherRow(st, u, r);
			JsonObject detail = pick(row, "CollectCount Distance GoodRate TeacherCode");
			put(detail, "TeacherName", name(u));
			put(detail, "TeacherMobile", s(u, "Mobile"));
			put(detail, "HeadImg", s(u, "HeadImgurl"));
			put(detail, "Introduction", s(u, "Introduction"));
			put(detail, "TrainCount", s(row, "OrderCount"));
			put(detail, "Voice", "");
			List<JsonObject> certs = certificates(st, u);
			put(detail, "CertificationList", array(certs.subList(0, Math.min(4, certs.size()))));
			List<JsonObject> courses = new ArrayList<>();
			for (JsonObject sub : st.all("subjects", "TeacherId", s(u, "Id")))
				if (i(sub, "Status") == 0) {
					JsonObject c = course(st, sub);
					courses.add(obj("Id", i(sub, "Id"), "SubjectId", i(sub, "SubjectId"), "SubjectName", s(c, "SubjectName"), "GradeName",
							s(c, "GradeName"), "Price", d(sub, "Price"), "TeachMethodId", 1, "TeacherId", i(u, "Id")));
				}
			put(detail, "CourseList", array(courses));
			return single("获取成功", detail);
		}
		case "Teachers/CollectTeacher": {
			JsonObject me = r.me();
			check(st.find("users", "TeacherCode", r.p("TeacherCode")) != null, "老师不存在");
			for (JsonObject c : st.all("collects", "UserId", s(me, "Id"))) if (s(c, "TeacherCode").equals(r.p("TeacherCode"))) return ok("已收藏过该老师");
			st.t("collects").add(obj("CollectId", st.newId("collects", "CollectId"), "UserId", i(me, "Id"), "TeacherCode", r.p("TeacherCode")));
			return ok("收藏成功");
		}
		case "Users/GetCollectTeacherList": {
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject c : st.all("collects", "UserId", s(r.me(), "Id"))) {
				JsonObject u = st.find("users", "TeacherCode", s(c, "TeacherCode"));
				if (u == null) continue;
				JsonObject row = teacherRow(st, u, r);
				put(row, "CollectId", i(c, "CollectId"));
				rows.add(row);
			}
			return list(rows);
		}
		case "Teachers/RemoveCollectTeacher": {
			JsonObject c = st.find("collects", "CollectId", r.pi("CollectId"));
			check(c != null && i(c, "UserId") == i(r.me(), "Id"), "收藏不存在");
			st.t("collects").remove(c);
			return ok("已取消收藏");
		}
		case "Teachers/GetEvaluationLabelInfo": {
			r.meOrNull();
			JsonObject u = st.find("users", "TeacherCode", r.p("TeacherCode"));
			check(u != null, "老师不存在");
			List<JsonObject> rows = new ArrayList<>();
			for (JsonElement e : st.common.getAsJsonArray("LabelList")) {
				JsonObject label = e.getAsJsonObject();
				int count = 0;
				for (JsonObject ev : st.all("evaluations", "TeacherId", s(u, "Id")))
					if (ev.getAsJsonArray("Labels").contains(label.get("Id"))) count++;
				if (count > 0) rows.add(obj("EvaluationLabelId", i(label, "Id"), "EvaluationLabelName", s(label, "Name"), "EvaluationLabelCount", count,
						"EvaluationLabelType", i(label, "Type"), "TeacherCode", s(u, "TeacherCode"), "TeacherName", name(u)));
			}
			return list(rows);
		}
		case "Teachers/GetEvaluation": {
			r.meOrNull();
			JsonObject u = st.find("users", "TeacherCode", r.p("TeacherCode"));
			check(u != null, "老师不存在");
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject ev : st.all("evaluations", "TeacherId", s(u, "Id"))) {
				StringBuilder labels = new StringBuilder();
				for (JsonElement id : ev.getAsJsonArray("Labels")) {
					for (JsonElement l : st.common.getAsJsonArray("LabelList"))
						if (l.getAsJsonObject().get("Id").equals(id)) labels.append(labels.length() > 0 ? "," : "").append(s(l.getAsJsonObject(), "Name"));
				}
				rows.add(obj("ParentName", s(ev, "ParentName"), "EvaluationContent", s(ev, "EvaluationContent"), "EvaluationDatetime",
						shortDate(s(ev, "EvaluationDatetime")), "EvaluationLabelName", labels.toString(), "EvaluationLabelType", 1));
			}
			order(rows, "EvaluationDatetime DESC");
			return page(rows, r.pi("PageIndex"));
		}
		case "Teachers/PostTeacherAddSubject": {
			JsonObject me = r.me();
			check(!path(st, r.pi("SubjectId")).isEmpty(), "请选择科目");
			JsonArray items = new JsonArray();
			try {
				for (JsonElement e : JsonParser.parseString(r.p("CourseList")).getAsJsonArray()) {
					JsonObject in = e.getAsJsonObject();
					int number = i(in, in.has("Number") ? "Number" : "CourseNum");
					double price = d(in, in.has("UnitPrice") ? "UnitPrice" : "Price");
					check(number > 0 && price > 0, "课次和单价必须大于0");
					items.add(obj("Id", items.size() + 1, "Name", in.has("Name") ? s(in, "Name") : number + "课次", "UnitPrice", money(price), "Number", number));
				}
			} catch (IllegalStateException | JsonParseException e) {
				throw new Fail(0, "课次格式不正确");
			}
			check(items.size() > 0, "请添加课次");
			JsonObject sub = mySubject(st, me, r.p("TeacherSubjectId"), true);
			put(sub, "SubjectType", 1);
			put(sub, "SubjectId", r.pi("SubjectId"));
			put(sub, "TeachClassName", r.p("TeachClassName"));
			put(sub, "CourseTimeItemList", items);
			put(sub, "Price", s(items.get(0).getAsJsonObject(), "UnitPrice"));
			return ok(r.pi("TeacherSubjectId") > 0 ? "课程修改成功" : "课程添加成功");
		}
		case "Teachers/PostTeacherAddClassSubject": {
			JsonObject me = r.me();
			check(!path(st, r.pi("SubjectId")).isEmpty(), "请选择科目");
			check(!r.p("TeachClassName").trim().isEmpty(), "班级名称不能为空");
			check(r.pi("ClassNumber") > 0 && r.pi("CourseValues") > 0, "人数和课次必须大于0");
			check(!isoDate(r.p("ClassStartDate")).isEmpty() && !isoDate(r.p("EnterCloseDate")).isEmpty(), "请选择报名截止和开课日期");
			check(r.pd("TotalAmount") > 0, "总价必须大于0");
			JsonObject sub = mySubject(st, me, r.p("TeacherSubjectId"), true);
			double price = r.pd("Price") > 0 ? r.pd("Price") : r.pd("TotalAmount") / r.pi("CourseValues");
			for (String k : new String[] { "TeachClassName", "TeachAddress", "TeachPlan", "InsertClassPrice" }) put(sub, k, r.p(k));
			for (String k : new String[] { "SubjectId", "ClassNumber", "CourseValues", "InsertClassType", "PaymentMode" }) put(sub, k, r.pi(k));
			put(sub, "SubjectType", 2);
			put(sub, "TotalAmount", money(r.pd("TotalAmount")));
			put(sub, "Price", String.valueOf(money(price)));
			put(sub, "ClassStartDate", isoDate(r.p("ClassStartDate")));
			put(sub, "EnterCloseDate", isoDate(r.p("EnterCloseDate")));
			return ok(r.pi("TeacherSubjectId") > 0 ? "班课修改成功" : "班课发布成功");
		}
		case "Teachers/PostTeacherDelSubject": {
			JsonObject me = r.me();
			List<JsonObject> gone = new ArrayList<>();
			for (String id : r.p("SubjectIdes").split(",")) {
				JsonObject sub = mySubject(st, me, id.trim(), false);
				for (JsonObject o : st.all("orders", "TeacherSubjectId", s(sub, "Id")))
					check(i(o, "Status") != 1, "该课程还有进行中的订单，不能删除");
				gone.add(sub);
			}
			st.t("subjects").removeAll(gone);
			return ok("删除成功");
		}
		default:
			return null;
		}
	}

	/** The teacher's school record: joined, else applied, else the newest invitation */
	static JsonObject join(Store st, JsonObject teacher) {
		JsonObject best = null;
		for (JsonObject j : st.all("joins", "TeacherId", s(teacher, "Id")))
			if (best == null || i(j, "Status") < i(best, "Status") || i(j, "Status") == i(best, "Status") && i(j, "Id") > i(best, "Id")) best = j;
		return best;
	}

	private static void checkFree(Store st, JsonObject join) {
		String school = join == null ? "" : s(st.find("schools", "TrainSchoolCode", s(join, "TrainSchoolCode")), "TrainSchoolName");
		check(join == null || i(join, "Status") != 0, "您已加入" + school + "，请先退出");
		check(join == null || i(join, "Status") != 1, "您已申请加入" + school + "，请等待审核");
	}

	private static void apply(Store st, JsonObject me, JsonObject school) {
		st.t("joins").add(obj("Id", st.newId("joins", "Id"), "TeacherId", i(me, "Id"), "TrainSchoolCode", s(school, "TrainSchoolCode"),
				"Status", 1, "ValidType", 2, "StatusRemark", "等待机构审核", "CreateDatetime", now(), "ValidDate", ""));
	}

	private static void leave(Store st, JsonObject me, JsonObject join) {
		st.t("joins").remove(join);
		put(me, "TrainSchoolCode", "");
		put(me, "IsTsAdmin", 0);
	}

	private static List<JsonObject> certificates(Store st, JsonObject teacher) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject c : st.all("certs", "TeacherId", s(teacher, "Id"))) {
			JsonObject row = pick(c, "Id TeacherId CertificateType CertificatePhoto IsValidCard");
			put(row, "CertificateName", CERTIFICATES[i(c, "CertificateType")]);
			rows.add(row);
		}
		order(rows, "CertificateType");
		return rows;
	}

	/** A row of the teacher list; its numbers are those the list sorts by; without a position sent, from the user's stored one */
	static JsonObject teacherRow(Store st, JsonObject u, Req r) {
		JsonObject me = r.p("Lat").isEmpty() ? r.meOrNull() : null;
		double lat = me == null ? r.pd("Lat") : d(me, "Lat"), lng = me == null ? r.pd("Lng") : d(me, "Lng");
		double lowest = 0;
		for (JsonObject sub : st.all("subjects", "TeacherId", s(u, "Id")))
			if (i(sub, "Status") == 0 && (lowest == 0 || d(sub, "Price") < lowest)) lowest = d(sub, "Price");
		String typeName = "";
		for (JsonElement e : st.common.getAsJsonArray("TeachType"))
			if (i(e.getAsJsonObject(), "Id") == i(u, "TeacherType")) typeName = s(e.getAsJsonObject(), "TypeName");
		return obj("Id", s(u, "Id"), "Name", name(u), "NickName", s(u, "NikName"), "TeacherCode", s(u, "TeacherCode"), "TypeName", typeName,
				"TeacherType", i(u, "TeacherType"), "TechingLife", i(u, "TechingLife"), "LowerPrice", money(lowest),
				"Distance", distance(lat, lng, d(u, "Lat"), d(u, "Lng")), "GoodRate", i(u, "GoodRate"),
				"OrderCount", st.all("orders", "TeacherId", s(u, "Id")).size(), "HeadUrl", s(u, "HeadImgurl"), "Mobile", s(u, "Mobile"),
				"CollectCount", st.all("collects", "TeacherCode", s(u, "TeacherCode")).size(), "Goods", st.all("evaluations", "TeacherId", s(u, "Id")).size(),
				"ViewCount", i(u, "ViewCount"));
	}

	/** A course or class as the course list shows it */
	static JsonObject course(Store st, JsonObject sub) {
		JsonObject c = pick(sub, SUBJECT_KEYS);
		List<JsonObject> path = path(st, i(sub, "SubjectId"));
		StringBuilder full = new StringBuilder();
		for (JsonObject node : path) full.append(full.length() > 0 ? "|" : "").append(s(node, "TeachClassName"));
		put(c, "TeachFullName", full.toString());
		put(c, "SubjectName", path.isEmpty() ? "" : s(path.get(path.size() - 1), "TeachClassName"));
		put(c, "GradeName", path.size() < 2 ? "" : s(path.get(path.size() - 2), "TeachClassName"));
		int enrolled = 0;
		for (JsonObject o : st.all("orders", "TeacherSubjectId", s(sub, "Id"))) if (i(o, "PayStatus") == 1 && i(o, "Status") != 2) enrolled++;
		put(c, "EnterClassNumber", enrolled);
		put(c, "StudentCount", enrolled);
		put(c, "TeachMethodId", 1);
		put(c, "StrClassStartDate", s(sub, "ClassStartDate").replaceAll("T.*", ""));
		put(c, "StrEnterCloseDate", s(sub, "EnterCloseDate").replaceAll("T.*", ""));
		return c;
	}

	/** The nodes of TeachClassList from the top down to the id; empty if it is not there */
	static List<JsonObject> path(Store st, int id) {
		List<JsonObject> out = new ArrayList<>();
		find(st.common.getAsJsonArray("TeachClassList"), id, out);
		return out;
	}

	private static boolean find(JsonArray nodes, int id, List<JsonObject> out) {
		if (nodes == null) return false;
		for (JsonElement e : nodes) {
			JsonObject node = e.getAsJsonObject();
			out.add(node);
			if (i(node, "Id") == id || find(node.getAsJsonArray("Children"), id, out)) return true;
			out.remove(out.size() - 1);
		}
		return false;
	}

	/** The teacher's own course or class by id; a new one for id 0 when allowed */
	static JsonObject mySubject(Store st, JsonObject me, String id, boolean createForZero) {
		if (createForZero && num(id) <= 0) {
			JsonObject sub = obj("Id", Math.max(1001, st.newId("subjects", "Id")), "TeacherId", i(me, "Id"), "Status", 0, "Price", "0",
					"CourseValues", 0, "ClassNumber", 0, "TotalAmount", 0, "InsertClassPrice", "", "InsertClassType", 1, "EnterCloseDate", "",
					"ClassStartDate", "", "TeachAddress", "", "TeachPlan", "", "PaymentMode", 2, "CourseTimeItemList", new JsonArray());
			st.t("subjects").add(sub);
			return sub;
		}
		JsonObject sub = st.find("subjects", "Id", (int) num(id));
		check(sub != null && i(sub, "TeacherId") == i(me, "Id"), "课程不存在");
		return sub;
	}
}
