package stubserver;

import static stubserver.Store.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Part of the stand-in for the app's backend server, which can't be had: orders (made from a
 * chosen task response or a teacher's course or class), their lists with tab counts, detail,
 * payment (a WeChat prepay is made; the order stays unpaid, since no payment can complete here),
 * cancellation and refund review, and the teacher's confirmation of lessons, which pays the
 * teacher's wallet.
 */
class Orders {

	static final String ROW_KEYS = "Id OrderCode DiscountCode Status PayStatus TotalCourse ChildName TeacherId PayDatetime GradeCourseName "
			+ "SubjectType TaskId CreateDatetime RefundCode";

	static JsonObject handle(String name, Req r) {
		Store st = r.st;
		switch (name) {
		case "Task/PostOrderOfTask": {
			JsonObject me = r.me();
			JsonObject t = st.find("tasks", "TaskCode", r.p("TaskCode"));
			check(t != null && i(t, "ParentId") == i(me, "Id"), "任务不存在");
			check(i(t, "TaskStatus") == 0, "该任务已下过单");
			JsonObject resp = st.find("responses", "ResponseId", r.pi("ResponseId"));
			check(resp != null && i(resp, "TaskId") == i(t, "TaskId") && i(resp, "Status") == 0, "请选择抢单的老师");
			JsonObject o = create(st, me, st.user(i(resp, "TeacherId")), null, i(resp, "CourseValue"), d(resp, "CoursePrice"), r.p("DiscountCode"));
			put(o, "TaskId", i(t, "TaskId"));
			put(o, "TaskReward", d(t, "TaskReward"));
			put(o, "GradeCourseName", s(t, "Grade") + "|" + s(t, "Subject"));
			put(o, "CurScore", s(t, "CurScore"));
			put(o, "ActualBalance", money(d(o, "ActualBalance") + d(t, "TaskReward")));
			put(t, "TaskStatus", 1);
			put(resp, "Status", 1);
			return single("下单成功，请支付", obj("OrderCode", s(o, "OrderCode"), "OrderBlance", d(o, "ActualBalance")));
		}
		case "Teachers/PostOrderOfTeacher": {
			JsonObject me = r.me();
			JsonObject teacher = st.find("users", "TeacherCode", r.p("TeacherCode"));
			check(teacher != null, "老师不存在");
			JsonObject sub = null;
			// The teacher's detail screen sends the subject category; the course's own id is taken too.
			for (JsonObject x : st.all("subjects", "TeacherId", s(teacher, "Id"))) if (s(x, "Id").equals(r.p("TeacherSubjectId"))) sub = x;
			if (sub == null) for (JsonObject x : st.all("subjects", "TeacherId", s(teacher, "Id")))
				if (sub == null && i(x, "Status") == 0 && s(x, "SubjectId").equals(r.p("TeacherSubjectId"))) sub = x;
			check(sub != null && i(sub, "Status") == 0, "该课程已下架");
			check(teacher != me, "不能购买自己的课程");
			boolean group = i(sub, "SubjectType") == 2;
			if (group) {
				check(s(sub, "EnterCloseDate").compareTo(now()) > 0 || i(sub, "InsertClassType") != 1, "该班课已截止报名");
				check(i(Teachers.course(st, sub), "EnterClassNumber") < i(sub, "ClassNumber"), "该班课已报满");
			}
			int count = group ? i(sub, "CourseValues") : r.pi("CourseTime");
			check(count > 0, "请选择课次");
			JsonObject o = create(st, me, teacher, sub, count, d(sub, "Price"), r.p("DiscountCode"));
			if (group) {
				put(o, "OrderBalance", d(sub, "TotalAmount"));
				put(o, "ActualBalance", money(Math.max(0, d(sub, "TotalAmount") - d(o, "DiscountBalance"))));
			}
			return single("下单成功，请支付", s(o, "OrderCode"));
		}
		case "Common/PostOrderPay": {
			JsonObject me = r.me();
			JsonObject o = st.find("orders", "OrderCode", r.p("OrderCode"));
			check(o != null && i(o, "ParentId") == i(me, "Id"), "订单不存在");
			check(i(o, "Status") == 1 && i(o, "PayStatus") == 0, "该订单不需要支付");
			check(r.pi("PayType") == 1, "暂不支持该支付方式");
			JsonObject pay = obj("Appid", "wx" + s(st.common, "EaseUserDB") + "stub", "Partnerid", "1900000109", "Prepayid",
					"wx" + UUID.randomUUID().toString().replace("-", ""), "Noncestr", UUID.randomUUID().toString().replace("-", "").substring(0, 16),
					"Timestamp", String.valueOf(System.currentTimeMillis() / 1000), "Package", "Sign=WXPay");
			StringBuilder text = new StringBuilder();
			for (String k : new String[] { "Appid", "Noncestr", "Package", "Partnerid", "Prepayid", "Timestamp" }) text.append(k).append('=').append(s(pay, k)).append('&');
			put(pay, "Sign", md5(text + "key=" + s(o, "OrderCode")));
			put(o, "PrepayId", s(pay, "Prepayid"));
			return single("预支付订单已生成", pay);
		}
		case "Teachers/GetOrderList": {
			JsonObject me = r.me();
			List<JsonObject> base = new ArrayList<>();
			boolean school = r.pi("isTsAdmin") == 1;
			check(!school || i(me, "IsTsAdmin") == 1 && !s(me, "TrainSchoolCode").isEmpty(), "您不是机构管理员");
			String keyword = r.p("whereOrder").trim();
			for (JsonObject o : st.t("orders")) {
				JsonObject teacher = st.user(i(o, "TeacherId"));
				boolean mine = school ? s(teacher, "TrainSchoolCode").equals(s(me, "TrainSchoolCode"))
						: i(o, "TeacherId") == i(me, "Id") || i(o, "ParentId") == i(me, "Id");
				String text = s(o, "ChildName") + s(o, "OrderCode") + s(o, "GradeCourseName") + name(st.user(i(o, "ParentId")));
				if (mine && text.contains(keyword)) base.add(o);
			}
			int[] counts = new int[5];
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject o : base) {
				counts[0]++;
				counts[tab(o)]++;
				if (r.pi("OrderStatus") == 0 || r.pi("OrderStatus") == tab(o)) rows.add(row(st, o));
			}
			order(rows, "CreateDatetime DESC");
			JsonObject reply = page(rows, r.pi("PageIndex"));
			put(reply, "ExtData", obj("0", counts[0], "1", counts[1], "2", counts[2], "3", counts[3], "4", counts[4]));
			return reply;
		}
		case "Teachers/GetClassOrderList": {
			JsonObject sub = Teachers.mySubject(st, r.me(), r.p("TeacherSubjectId"), false);
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject o : st.all("orders", "TeacherSubjectId", s(sub, "Id"))) rows.add(row(st, o));
			order(rows, "CreateDatetime DESC");
			return page(rows, r.pi("PageIndex"));
		}
		case "Users/GetOrderDetail":
			return single("获取成功", detail(st, involved(st, r.me(), st.find("orders", "OrderCode", r.p("OrderCode")))));
		case "Users/CancelOrder": {
			JsonObject me = r.me();
			JsonObject o = st.find("orders", "Id", r.p("OrderId"));
			check(o != null && i(o, "ParentId") == i(me, "Id"), "订单不存在");
			check(i(o, "Status") == 1, "该订单不能取消");
			put(o, "Status", 2);
			if (i(o, "PayStatus") == 0) {
				put(o, "RefundStatus", -1);
				return ok("订单已取消");
			}
			int left = 0;
			for (JsonElement p : o.getAsJsonArray("Products")) if (i(p.getAsJsonObject(), "Status") == 0) left++;
			put(o, "RefundCode", st.code("TK"));
			put(o, "RfoRefundReason", r.p("RefundReason"));
			put(o, "RfoRefundType", left == i(o, "TotalCourse") ? 0 : 1);
			put(o, "RefundPayAmount", money(lessonValue(o) * left));
			put(o, "RefundStatus", 0);
			put(o, "RefundDatetime", now());
			st.message(i(o, "TeacherId"), 4, "家长申请了订单" + s(o, "OrderCode") + "的退款，请及时处理");
			return ok("退款申请已提交，请等待老师确认");
		}
		case "Teachers/PostAuzCancelOrder": {
			JsonObject me = r.me();
			JsonObject o = st.find("orders", "RefundCode", r.p("RefundCode"));
			check(o != null && i(o, "TeacherId") == i(me, "Id"), "退款单不存在");
			check(i(o, "RefundStatus") == 0, "该退款已处理");
			if (r.pi("AuthorizeFlag") == 1) {
				put(o, "RefundStatus", 1);
				for (JsonElement p : o.getAsJsonArray("Products"))
					if (i(p.getAsJsonObject(), "Status") == 0) put(p.getAsJsonObject(), "IsRefund", "1");
				JsonObject parent = st.user(i(o, "ParentId"));
				put(parent, "Balance", money(d(parent, "Balance") + d(o, "RefundPayAmount")));
				st.message(i(o, "ParentId"), 5, name(me) + "老师同意了订单" + s(o, "OrderCode") + "的退款");
				return single("已同意退款", detail(st, o));
			}
			put(o, "RefundStatus", -1);
			put(o, "Status", 1);
			put(o, "RefundReason", r.p("RefundReason"));
			st.message(i(o, "ParentId"), 6, name(me) + "老师拒绝了订单" + s(o, "OrderCode") + "的退款：" + r.p("RefundReason"));
			return single("已拒绝退款", detail(st, o));
		}
		case "Teachers/PostTeacherConfirmCourse": {
			JsonObject me = r.me();
			JsonObject o = st.find("orders", "OrderCode", r.p("OrderCode"));
			check(o != null && i(o, "TeacherId") == i(me, "Id"), "订单不存在");
			check(i(o, "Status") == 1 && i(o, "PayStatus") == 1, "订单未支付或已结束，不能确认上课");
			List<String> ids = Arrays.asList(r.p("CourseIdes").split(","));
			int done = 0;
			for (JsonElement p : o.getAsJsonArray("Products"))
				if (ids.contains(s(p.getAsJsonObject(), "Id")) && confirm(st, o, p.getAsJsonObject())) done++;
			check(done > 0, "请选择未确认的课次");
			return ok("已确认" + done + "个课次");
		}
		case "Teachers/GetClassOrderDetail": {
			JsonObject sub = Teachers.mySubject(st, r.me(), r.p("TeacherSubjectId"), false);
			JsonObject c = Teachers.course(st, sub);
			JsonObject d = pick(c, "Id SubjectId SubjectType TeachClassName TeachFullName SubjectName CourseValues TotalAmount ClassNumber "
					+ "EnterCloseDate ClassStartDate StrClassStartDate TeachAddress TeachPlan EnterClassNumber StudentCount PaymentMode Status TeacherId");
			put(d, "Price", d(sub, "Price"));
			put(d, "TeacherSubjectId", i(sub, "Id"));
			List<JsonObject> paid = paid(st, sub);
			int lessons = i(sub, "CourseValues");
			double sum = 0;
			String payTime = "";
			for (JsonObject o : paid) {
				lessons = Math.max(lessons, i(o, "TotalCourse"));
				sum += d(o, "ActualBalance");
				if (payTime.isEmpty()) payTime = s(o, "PayDatetime");
			}
			put(d, "PayDatetime", payTime);
			put(d, "OrderBalanceSum", money(sum));
			JsonArray sums = new JsonArray();
			for (int n = 1; n <= lessons; n++) {
				int[] status = new int[3];
				int enrolled = 0;
				for (JsonObject o : paid) {
					JsonObject p = product(o, n);
					if (p == null) continue;
					enrolled++;
					status[Math.max(0, Math.min(2, i(p, "Status")))]++;
				}
				String date = s(sub, "ClassStartDate").length() >= 10 && i(sub, "SubjectType") == 2
						? LocalDate.parse(s(sub, "ClassStartDate").substring(0, 10)).plusWeeks(n - 1).toString().substring(5) : "第" + n + "课";
				sums.add(obj("CourseSerialNum", n, "TeacherSubjectDetailId", n, "StrTeachDate", date, "Status0", status[0], "Status1", status[1],
						"Status2", status[2], "CurEnterClassNumber", enrolled));
			}
			put(d, "OrderProductsClassSumList", sums);
			return single("获取成功", d);
		}
		case "Teachers/GetTeacherConfirmStudentList": {
			JsonObject sub = Teachers.mySubject(st, r.me(), r.p("TeacherSubjectId"), false);
			int lesson = r.pi("TeacherSubjectDetailId");
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject o : paid(st, sub)) {
				int teacherDone = 0, parentDone = 0;
				for (JsonElement p : o.getAsJsonArray("Products")) {
					if (i(p.getAsJsonObject(), "Status") >= 1) teacherDone++;
					if (i(p.getAsJsonObject(), "Status") == 2) parentDone++;
				}
				JsonObject p = lesson > 0 ? product(o, lesson) : next(o);
				rows.add(obj("ConfOrderCode", s(o, "OrderCode"), "ChildName", s(o, "ChildName"), "ParentId", i(o, "ParentId"),
						"CourseTotalNum", i(o, "TotalCourse"), "TeacherConfirmNum", teacherDone, "ParentConfirmNum", parentDone,
						"TeacherConfirmFlag", lesson > 0 && i(p, "Status") >= 1 ? 1 : 0, "ParentConfirmFlag", lesson > 0 && i(p, "Status") == 2 ? 1 : 0,
						"IsCanConfirmClass", p != null && i(p, "Status") == 0 && i(o, "Status") == 1 ? 1 : 0));
			}
			return list(rows);
		}
		case "Teachers/PostTeacherConfirmClassCourse": {
			JsonObject sub = Teachers.mySubject(st, r.me(), r.p("TeacherSubjectId"), false);
			int done = 0;
			if (r.p("OrderCodes").trim().isEmpty()) {
				// Whole lessons (serial numbers) for every student
				List<String> lessons = Arrays.asList(r.p("TeacherSubjectDetailId").split(","));
				for (JsonObject o : paid(st, sub))
					for (JsonElement p : o.getAsJsonArray("Products"))
						if (i(o, "Status") == 1 && lessons.contains(s(p.getAsJsonObject(), "CourseSerialNum")) && confirm(st, o, p.getAsJsonObject())) done++;
			} else {
				// One lesson (or each student's next one for -1) for the students marked present
				int lesson = r.pi("TeacherSubjectDetailId");
				JsonArray marks;
				try {
					marks = JsonParser.parseString(r.p("OrderCodes")).getAsJsonArray();
				} catch (RuntimeException e) {
					throw new Fail(0, "名单格式不正确");
				}
				for (JsonElement e : marks) {
					JsonObject o = st.find("orders", "OrderCode", s(e.getAsJsonObject(), "OrderCode"));
					if (o == null || i(e.getAsJsonObject(), "OrderStatus") != 1 || !paid(st, sub).contains(o) || i(o, "Status") != 1) continue;
					JsonObject p = lesson > 0 ? product(o, lesson) : next(o);
					if (p != null && confirm(st, o, p)) done++;
				}
			}
			check(done > 0, "没有可以确认的课次");
			return ok("已确认" + done + "人次上课");
		}
		case "Teachers/PostCancelTeacherClassSubject": {
			JsonObject me = r.me();
			JsonObject sub = Teachers.mySubject(st, me, r.p("TeacherSubjectId"), false);
			check(i(sub, "Status") == 0, "该班课已结束或已取消");
			check(!r.p("RefundReason").trim().isEmpty(), "请填写取消原因");
			put(sub, "Status", -1);
			for (JsonObject o : st.all("orders", "TeacherSubjectId", s(sub, "Id"))) {
				if (i(o, "Status") != 1) continue;
				put(o, "Status", 2);
				put(o, "RfoRefundReason", r.p("RefundReason"));
				if (i(o, "PayStatus") == 1) {
					int left = 0;
					for (JsonElement p : o.getAsJsonArray("Products"))
						if (i(p.getAsJsonObject(), "Status") == 0) {
							left++;
							put(p.getAsJsonObject(), "IsRefund", "1");
						}
					put(o, "RefundCode", st.code("TK"));
					put(o, "RfoRefundType", left == i(o, "TotalCourse") ? 0 : 1);
					put(o, "RefundPayAmount", money(lessonValue(o) * left));
					put(o, "RefundStatus", 1);
					put(o, "RefundDatetime", now());
					JsonObject parent = st.user(i(o, "ParentId"));
					put(parent, "Balance", money(d(parent, "Balance") + d(o, "RefundPayAmount")));
				} else {
					put(o, "RefundStatus", -1);
				}
				st.message(i(o, "ParentId"), 7, name(me) + "老师取消了班课" + s(sub, "TeachClassName") + "：" + r.p("RefundReason"));
			}
			return ok("班课已取消");
		}
		default:
			return null;
		}
	}

	/** A new unpaid order of the user (the parent) with the teacher, one product per lesson */
	static JsonObject create(Store st, JsonObject parent, JsonObject teacher, JsonObject sub, int lessons, double unitPrice, String discountCode) {
		JsonObject c = sub == null ? null : Teachers.course(st, sub);
		JsonObject o = obj("Id", st.newId("orders", "Id"), "OrderCode", st.code("DD"), "TeacherId", i(teacher, "Id"), "ParentId", i(parent, "Id"),
				"ChildName", s(parent, "ChildName").isEmpty() ? name(parent) : s(parent, "ChildName"), "TeacherSubjectId", sub == null ? 0 : i(sub, "Id"),
				"SubjectType", sub == null ? 1 : i(sub, "SubjectType"), "GradeCourseName", c == null ? "" : s(c, "TeachFullName"),
				"TotalCourse", lessons, "UnitPrice", money(unitPrice), "OrderBalance", money(lessons * unitPrice), "DiscountCode", "", "DiscountBalance", 0,
				"TaskId", 0, "TaskReward", 0, "CurScore", "", "Status", 1, "PayStatus", 0, "CreateDatetime", now(), "PayDatetime", "", "Remark", "",
				"TeachAddress", sub == null ? "" : s(sub, "TeachAddress"), "PaymentMode", sub == null ? 1 : i(sub, "PaymentMode"), "RefundStatus", -1);
		for (JsonObject coupon : st.all("coupons", "UserId", s(parent, "Id")))
			if (!discountCode.isEmpty() && s(coupon, "IsUse").equals("0") && (discountCode.equals(s(coupon, "Code")) || discountCode.equals(s(coupon, "Id")))) {
				put(coupon, "IsUse", "1");
				put(o, "DiscountCode", s(coupon, "Code"));
				put(o, "DiscountBalance", money(Math.min(d(coupon, "Amount"), d(o, "OrderBalance"))));
				break;
			}
		put(o, "ActualBalance", money(d(o, "OrderBalance") - d(o, "DiscountBalance")));
		seedProducts(st, o);
		st.t("orders").add(o);
		st.message(i(teacher, "Id"), 2, name(parent) + "下了订单" + s(o, "OrderCode") + "，等待支付");
		return o;
	}

	/** Fills an order's lessons: the seed gives how many are done by both sides and by the teacher */
	static void seedProducts(Store st, JsonObject o) {
		if (o.has("Products")) return;
		JsonArray products = new JsonArray();
		int both = i(o, "Done"), teacher = i(o, "Confirmed");
		for (int n = 1; n <= i(o, "TotalCourse"); n++)
			products.add(obj("Id", String.valueOf(i(o, "Id") * 1000 + n), "CourseSerialNum", n, "Status", n <= both ? 2 : n <= both + teacher ? 1 : 0,
					"TeachDatetime", n <= both + teacher ? s(o, "PayDatetime") : "", "IsRefund", "0"));
		o.add("Products", products);
	}

	private static JsonObject involved(Store st, JsonObject me, JsonObject o) {
		check(o != null, "订单不存在");
		boolean admin = i(me, "IsTsAdmin") == 1 && s(st.user(i(o, "TeacherId")), "TrainSchoolCode").equals(s(me, "TrainSchoolCode"));
		check(admin || i(o, "TeacherId") == i(me, "Id") || i(o, "ParentId") == i(me, "Id"), "订单不存在");
		return o;
	}

	/** The tab an order is counted under: 1 to pay, 2 running, 3 done, 4 refunding (0 none) */
	private static int tab(JsonObject o) {
		switch (i(o, "Status")) {
		case 1:
			return i(o, "PayStatus") == 0 ? 1 : 2;
		case 2:
			return i(o, "RefundStatus") == 0 ? 4 : 0;
		default:
			return 3;
		}
	}

	private static String statusText(JsonObject o) {
		if (i(o, "Status") == 2) return i(o, "RefundStatus") == 0 ? "退款中" : i(o, "RefundStatus") == 1 ? "已退款" : "已取消";
		return new String[] { "已取消", "待支付", "进行中", "已完成", "退款中" }[tab(o)];
	}

	private static double lessonValue(JsonObject o) {
		return (d(o, "OrderBalance") - d(o, "DiscountBalance")) / Math.max(1, i(o, "TotalCourse"));
	}

	private static List<JsonObject> paid(Store st, JsonObject sub) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject o : st.all("orders", "TeacherSubjectId", s(sub, "Id"))) if (i(o, "PayStatus") == 1 && i(o, "Status") != 2) rows.add(o);
		return rows;
	}

	private static JsonObject product(JsonObject o, int serial) {
		for (JsonElement p : o.getAsJsonArray("Products")) if (i(p.getAsJsonObject(), "CourseSerialNum") == serial) return p.getAsJsonObject();
		return null;
	}

	private static JsonObject next(JsonObject o) {
		for (JsonElement p : o.getAsJsonArray("Products")) if (i(p.getAsJsonObject(), "Status") == 0) return p.getAsJsonObject();
		return null;
	}

	/** The teacher confirms a lesson: it is paid into the wallet; the last one completes the order */
	private static boolean confirm(Store st, JsonObject o, JsonObject p) {
		if (i(p, "Status") != 0 || s(p, "IsRefund").equals("1")) return false;
		put(p, "Status", 1);
		put(p, "TeachDatetime", now());
		double earned = lessonValue(o);
		if (next(o) == null) {
			put(o, "Status", 3);
			put(o, "CompletedDatetime", now());
			earned += d(o, "TaskReward");
			st.message(i(o, "ParentId"), 3, "订单" + s(o, "OrderCode") + "的课程已全部完成，请评价老师");
		}
		JsonObject teacher = st.user(i(o, "TeacherId"));
		put(teacher, "Balance", money(d(teacher, "Balance") + earned));
		put(teacher, "DesirableAmount", money(d(teacher, "DesirableAmount") + earned));
		return true;
	}

	private static JsonObject row(Store st, JsonObject o) {
		JsonObject row = pick(o, ROW_KEYS);
		JsonObject parent = st.user(i(o, "ParentId")), teacher = st.user(i(o, "TeacherId"));
		JsonObject sub = st.find("subjects", "Id", s(o, "TeacherSubjectId"));
		int confirmed = 0;
		for (JsonElement p : o.getAsJsonArray("Products")) if (i(p.getAsJsonObject(), "Status") >= 1) confirmed++;
		put(row, "StatusStr", statusText(o));
		put(row, "OrderBalance", d(o, "OrderBalance"));
		put(row, "TaskReward", d(o, "TaskReward"));
		put(row, "PayOrderBalance", i(o, "PayStatus") == 1 ? d(o, "ActualBalance") : 0);
		for (String k : new String[] { "ActualBalance", "DiscountBalance", "UnitPrice" }) put(row, k, String.valueOf(money(d(o, k))));
		put(row, "CofirmCourseValue", confirmed);
		put(row, "ParentName", name(parent));
		put(row, "ParentMobile", s(parent, "Mobile"));
		put(row, "ParentId", s(parent, "Id"));
		put(row, "ParentMemberId", s(parent, "Id"));
		put(row, "HeadUrl", s(parent, "HeadImgurl"));
		put(row, "TeacherName", name(teacher));
		put(row, "TeacherSubjectId", s(o, "TeacherSubjectId"));
		put(row, "TeacherSubjectStatus", sub == null ? 0 : i(sub, "Status"));
		put(row, "EnterClassNumber", sub == null ? 0 : i(Teachers.course(st, sub), "EnterClassNumber"));
		put(row, "IsRefund", i(o, "RefundStatus") == 1 ? "1" : "0");
		put(row, "RefundReason", s(o, "RfoRefundReason"));
		put(row, "RefundDatetime", s(o, "RefundDatetime"));
		put(row, "PayType", "1");
		put(row, "OrderType", String.valueOf(i(o, "SubjectType")));
		put(row, "OrderSource", i(o, "TaskId") > 0 ? "1" : "2");
		put(row, "TeachMethod", "一对一");
		return row;
	}

	private static JsonObject detail(Store st, JsonObject o) {
		JsonObject d = row(st, o);
		JsonObject task = st.find("tasks", "TaskId", s(o, "TaskId"));
		for (String k : new String[] { "OrderBalance", "TaskReward" }) put(d, k, String.valueOf(money(d(o, k))));
		put(d, "Status", i(o, "Status"));
		put(d, "PayStatus", s(o, "PayStatus"));
		put(d, "TotalCourse", s(o, "TotalCourse"));
		put(d, "CofirmCourseValue", s(d, "CofirmCourseValue"));
		put(d, "SubjectName", s(o, "GradeCourseName"));
		put(d, "GradeName", s(task, "Grade"));
		put(d, "CurScore", s(o, "CurScore"));
		put(d, "TaskVoice", s(task, "VoiceUrl"));
		put(d, "TaskVoiceLength", s(task, "TaskVoiceLength"));
		put(d, "TeachAddress", s(o, "TeachAddress"));
		put(d, "Remark", s(o, "Remark"));
		put(d, "PaymentMode", i(o, "PaymentMode"));
		put(d, "CompletedDatetime", s(o, "CompletedDatetime"));
		put(d, "RfoRefundReason", s(o, "RfoRefundReason"));
		put(d, "RfoRefundType", i(o, "RfoRefundType"));
		put(d, "RefundPayAmount", String.valueOf(money(d(o, "RefundPayAmount"))));
		put(d, "RefundAmount", String.valueOf(money(d(o, "RefundPayAmount"))));
		put(d, "RefundReason", s(o, "RefundReason"));
		double lesson = lessonValue(o);
		JsonArray products = new JsonArray();
		for (JsonElement e : o.getAsJsonArray("Products")) {
			JsonObject p = pick(e.getAsJsonObject(), "Id CourseSerialNum Status TeachDatetime IsRefund");
			put(p, "OrderId", s(o, "Id"));
			put(p, "SubjectId", s(o, "TeacherSubjectId"));
			put(p, "CourseCost", String.valueOf(money(lesson)));
			put(p, "ArtualBalance", String.valueOf(money(lesson)));
			put(p, "DiscountBalance", String.valueOf(money(d(o, "DiscountBalance") / Math.max(1, i(o, "TotalCourse")))));
			products.add(p);
		}
		put(d, "OrderProductList", products);
		return d;
	}

	private static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) hex.append(String.format("%02X", b));
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
