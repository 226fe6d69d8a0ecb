package stubserver;

import static stubserver.Store.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Part of the stand-in for the app's backend server, which can't be had: accounts (verification
 * codes, register, login, WeChat login, phone binding, passwords), wallet, system messages,
 * coupons, chat user info, and the common data (version, news, tips, articles, common info) with
 * the news and article pages their links open.
 */
class Accounts {

	static final String USER_KEYS = "Id Account Mobile Sex NikName HeadImgurl City Name LoginType IsFirstPwd IsFirstPayPwd RecommendAccount Lng Lat IsTsAdmin";

	static JsonObject handle(String name, Req r) {
		Store st = r.st;
		switch (name) {
		case "Users/GetVerifyCode": {
			String phone = r.p("Mobile");
			JsonObject u = st.userByPhone(phone);
			int busId = r.pi("BusId");
			check(phone.matches("1\\d{10}"), "请输入正确的手机号码");
			check(busId != 1 || u == null, "该手机号已注册");
			check(busId != 3 || u != null, "该手机号还没有注册");
			String code = String.format("%06d", RND.nextInt(1000000));
			st.codes.put(phone, code);
			// The code is only printed to standard output here; no SMS goes out, where the app's
			// server texts it to the phone.
			System.out.println("[StubServer] SMS to " + phone + ": verification code " + code);
			return ok("验证码已发送");
		}
		case "Users/CheckVerifyCode":
			check(codeOk(r, r.p("Account")), "验证码错误");
			return ok("验证通过");
		case "Users/SetPassword": {
			String phone = r.p("Account");
			check(phone.matches("1\\d{10}"), "请输入正确的手机号码");
			check(st.userByPhone(phone) == null, "该手机号已注册");
			check(codeOk(r, phone), "验证码错误");
			check(r.p("Password").length() >= 6, "密码不能少于6位");
			String referee = r.p("RecommendAccount");
			check(referee.isEmpty() || st.userByPhone(referee) != null, "推荐人不存在");
			JsonObject u = st.newUser();
			put(u, "Account", phone);
			put(u, "Mobile", phone);
			put(u, "Password", r.p("Password"));
			put(u, "RecommendAccount", referee);
			position(u, r);
			st.t("users").add(u);
			st.codes.remove(phone);
			st.message(i(u, "Id"), 0, "欢迎加入，请完善您的个人资料");
			return login(st, u, "注册成功");
		}
		case "Users/UserLogin": {
			JsonObject u = st.userByPhone(r.p("Account"));
			check(u != null, "账号不存在");
			check(!s(u, "Password").isEmpty() && s(u, "Password").equals(r.p("Password")), "密码错误");
			position(u, r);
			return login(st, u, "登录成功");
		}
		case "Users/WeiXinLogin": {
			String openId = r.p("openid");
			check(!openId.isEmpty(), "微信授权失败");
			JsonObject u = st.find("users", "OpenId", openId);
			if (u == null) {
				u = st.newUser();
				put(u, "OpenId", openId);
				put(u, "NikName", r.p("nickname"));
				put(u, "Name", r.p("nickname"));
				put(u, "HeadImgurl", r.p("headimgurl"));
				put(u, "Sex", r.pi("sex") == 2 ? 0 : 1);
				put(u, "City", r.p("city"));
				put(u, "LoginType", 2);
				put(u, "IsFirstPwd", 1);
				st.t("users").add(u);
			}
			position(u, r);
			return login(st, u, "登录成功");
		}
		case "Users/FindPassword": {
			JsonObject u = st.userByPhone(r.p("Account"));
			check(u != null, "账号不存在");
			check(codeOk(r, r.p("Account")), "验证码错误");
			check(r.p("Password").length() >= 6, "密码不能少于6位");
			put(u, "Password", r.p("Password"));
			put(u, "IsFirstPwd", 0);
			st.codes.remove(r.p("Account"));
			return ok("密码已重置，请重新登录");
		}
		case "Users/BindMobileAccount": {
			JsonObject me = r.me();
			String phone = r.p("Account");
			JsonObject owner = st.userByPhone(phone);
			check(phone.matches("1\\d{10}"), "请输入正确的手机号码");
			check(owner == null || owner == me, "该手机号已被其他账号绑定");
			check(codeOk(r, phone), "验证码错误");
			check(r.p("Password").length() >= 6, "密码不能少于6位");
			put(me, "Mobile", phone);
			put(me, "Account", phone);
			put(me, "Password", r.p("Password"));
			put(me, "IsFirstPwd", 0);
			st.codes.remove(phone);
			return login(st, me, "绑定成功");
		}
		case "Users/UpdatePassword": {
			JsonObject me = r.me();
			if (r.fields.containsKey("NewPayPassword")) {
				String pay = r.p("NewPayPassword");
				check(pay.matches("\\d{6}"), "支付密码为6位数字");
				if (r.pi("IsFirstPayPwd") == 1) check(i(me, "IsFirstPayPwd") == 1, "支付密码已设置过");
				else check(s(me, "PayPassword").equals(r.p("OldPayPassword")), "原支付密码错误");
				put(me, "PayPassword", pay);
				put(me, "IsFirstPayPwd", 0);
				return ok("支付密码设置成功");
			}
			check(i(me, "IsFirstPwd") == 1 || s(me, "Password").equals(r.p("OldPassword")), "原密码错误");
			check(r.p("NewPassword").length() >= 6, "密码不能少于6位");
			put(me, "Password", r.p("NewPassword"));
			put(me, "IsFirstPwd", 0);
			return ok("密码修改成功");
		}
		case "Users/SetPosition": {
			JsonObject me = r.me();
			check(Math.abs(r.pd("Lat")) <= 90 && Math.abs(r.pd("Lng")) <= 180 && (r.pd("Lat") != 0 || r.pd("Lng") != 0), "位置无效");
			put(me, "Lat", r.pd("Lat"));
			put(me, "Lng", r.pd("Lng"));
			return ok("位置已更新");
		}
		case "Users/UserInfoByAttribute": {
			JsonObject me = r.me();
			String field = r.p("FieldName"), value = r.p("FieldValue");
			if (field.equals("HeadUrl")) {
				put(me, "HeadImgurl", st.saveFile("head_" + s(me, "Id"), value));
				return single("头像上传成功", s(me, "HeadImgurl"));
			}
			check(" City Name NikName Sex Address ".contains(" " + field + " "), "不支持修改该信息");
			put(me, field, field.equals("Sex") ? (Object) (int) num(value) : value);
			return single("修改成功", value);
		}
		case "Users/GetBalance":
			return single("获取成功", balance(r.me()));
		case "Users/BindBankCard": {
			JsonObject me = r.me();
			payPassword(me, r);
			check(!r.p("AccountName").trim().isEmpty() && !r.p("BankName").trim().isEmpty(), "请填写开户人和开户银行");
			check(r.p("BankCardNum").replace(" ", "").matches("\\d{12,19}"), "银行卡号不正确");
			put(me, "AccountName", r.p("AccountName").trim());
			put(me, "BankName", r.p("BankName").trim());
			put(me, "BankCardNum", r.p("BankCardNum").replace(" ", ""));
			return single("银行卡绑定成功", balance(me));
		}
		case "Users/GetCash": {
			JsonObject me = r.me();
			check(r.p("Amount").matches("\\d+") && r.pi("Amount") > 0, "提现金额不正确");
			check(!s(me, "BankCardNum").isEmpty(), "请先绑定银行卡");
			payPassword(me, r);
			check(r.pi("Amount") <= d(me, "DesirableAmount"), "可提现余额不足");
			put(me, "DesirableAmount", money(d(me, "DesirableAmount") - r.pi("Amount")));
			put(me, "Balance", money(d(me, "Balance") - r.pi("Amount")));
			return single("提现申请已提交", balance(me));
		}
		case "Users/GetSysMessage": {
			JsonObject me = r.me();
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject m : where(st.all("messages", "UserId", s(me, "Id")), r.p("WhereCondit"))) {
				JsonObject row = pick(m, "Id MessType Message Status SentDatetime");
				put(row, "Account", s(me, "Account"));
				put(row, "BusId", 0);
				put(row, "AppType", 2);
				put(row, "SentDate", shortDate(s(m, "SentDatetime")));
				rows.add(row);
			}
			order(rows, r.p("OrderCondit").isEmpty() ? "Id DESC" : r.p("OrderCondit"));
			JsonObject reply = page(rows, r.pi("PageIndex"));
			for (JsonElement e : reply.getAsJsonObject("DataInfo").getAsJsonArray("ListData"))
				put(st.find("messages", "Id", s(e.getAsJsonObject(), "Id")), "Status", 1);
			return reply;
		}
		case "Users/GetSysMessageNoViewCount":
			return single("获取成功", String.valueOf(where(st.all("messages", "UserId", s(r.me(), "Id")), "Status=0").size()));
		case "Users/ClearSysMessage": {
			String id = s(r.me(), "Id");
			st.t("messages").removeIf(m -> s(m, "UserId").equals(id));
			return ok("系统消息已清空");
		}
		case "Users/GetCoupon": {
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject c : st.all("coupons", "UserId", s(r.me(), "Id")))
				if (s(c, "IsUse").equals("0") && s(c, "Deadline").compareTo(now()) > 0) rows.add(pick(c, "Id Code CreateDatetime IsUse Title Amount Deadline"));
			return list(rows);
		}
		case "Users/ConvertCouponByCode": {
			JsonObject me = r.me();
			JsonObject kind = null;
			for (JsonObject k : st.t("couponCodes")) if (s(k, "Code").equalsIgnoreCase(r.p("DiscountCode").trim())) kind = k;
			check(kind != null, "兑换码无效");
			for (JsonObject c : st.all("coupons", "UserId", s(me, "Id"))) check(!s(c, "Code").equals(s(kind, "Code")), "该兑换码已兑换过");
			st.t("coupons").add(obj("Id", String.valueOf(st.newId("coupons", "Id")), "UserId", i(me, "Id"), "Code", s(kind, "Code"),
					"Title", s(kind, "Title"), "Amount", d(kind, "Amount"), "IsUse", "0", "CreateDatetime", now(), "Deadline", inDays(i(kind, "Days"))));
			return ok("兑换成功");
		}
		case "Users/GetEmUserInfoList": {
			r.meOrNull();
			List<JsonObject> rows = new ArrayList<>();
			String prefix = s(st.common, "EaseUserDB");
			for (String id : r.p("MemberIdes").split(",")) {
				id = id.trim();
				JsonObject u = st.user((int) num(id.startsWith(prefix) ? id.substring(prefix.length()) : id));
				if (u == null) continue;
				boolean teacher = i(u, "AppType") == 2;
				rows.add(obj("MemberId", s(u, "Id"), "MemberName", name(u), "MemberHeadUrl", s(u, "HeadImgurl"), "MemberAppType", i(u, "AppType"),
						"TeacherCode", teacher ? s(u, "TeacherCode") : "", "TeacherId", teacher ? s(u, "Id") : "", "ChatId", prefix + s(u, "Id")));
			}
			return list(rows);
		}
		case "Common/GetVersionInfo":
			return single("获取成功", obj("Version", s(st.version, "Version"), "DownLoadUrl", r.url(s(st.version, "DownLoadUrl"))));
		case "Common/GetNewsByIndex": {
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject n : st.t("news"))
				if (i(n, "AppType") == 0 || s(n, "AppType").equals(r.p("AppType"))) rows.add(withLink(r, n, "news/"));
			return list(rows);
		}
		case "Common/GetTipInfoByIndex": {
			r.meOrNull();
			int tasks = 0, parents = 0;
			for (JsonObject t : Tasks.open(st)) if (Tasks.inCity(t, r.p("City"))) tasks++;
			for (JsonObject u : st.t("users")) if (i(u, "AppType") == 1) parents++;
			return single("获取成功", obj("IncomingTaskCount", tasks, "JoinMe", parents));
		}
		case "Common/GetCommonInfoByIndex": {
			String sum = Integer.toHexString(st.common.toString().hashCode());
			JsonObject data = st.common.deepCopy();
			data.add("SysArticleList", array(articles(r)));
			JsonObject reply = sum.equals(r.p("checksum")) ? reply(100, "数据无变化") : ok("获取成功");
			put(reply.getAsJsonObject("DataInfo"), "SingleData", data);
			put(reply, "CheckSum", sum);
			return reply;
		}
		case "Common/GetSysArticle":
			r.meOrNull();
			return list(articles(r));
		default:
			return null;
		}
	}

	/** The news and article pages that the replies link to */
	static String webPage(Store st, String path) {
		String[] parts = path.split("/");
		if (parts.length != 2 || !(parts[0].equals("news") || parts[0].equals("article"))) return null;
		JsonObject o = st.find(parts[0].equals("news") ? "news" : "articles", "Id", parts[1]);
		if (o == null) return null;
		put(o, "ReadCount", i(o, "ReadCount") + 1);
		return "<html><head><meta charset=\"utf-8\"><title>" + s(o, "Title") + "</title></head><body><h3>" + s(o, "Title") + "</h3><p>"
				+ s(o, "ArticleContent") + "</p></body></html>";
	}

	static JsonObject login(Store st, JsonObject u, String message) {
		String sid = UUID.randomUUID().toString().replace("-", "");
		st.sessions.put(sid, i(u, "Id"));
		JsonObject user = pick(u, USER_KEYS);
		put(user, "Sid", sid);
		return single(message, user);
	}

	private static void position(JsonObject u, Req r) {
		if (r.pd("Lat") > 0 && r.pd("Lng") > 0) {
			put(u, "Lat", r.pd("Lat"));
			put(u, "Lng", r.pd("Lng"));
		}
	}

	private static boolean codeOk(Req r, String phone) {
		String code = r.st.codes.get(phone);
		return code != null && code.equals(r.p("VerifyCode").trim());
	}

	private static void payPassword(JsonObject me, Req r) {
		check(i(me, "IsFirstPayPwd") == 0, "请先设置支付密码");
		check(s(me, "PayPassword").equals(r.p("PayPassword")), "支付密码错误");
	}

	private static JsonObject balance(JsonObject u) {
		return obj("Balance", String.format("%.2f", d(u, "Balance")), "DesirableAmount", String.format("%.2f", d(u, "DesirableAmount")),
				"BankName", s(u, "BankName"), "BankCardNum", s(u, "BankCardNum"), "AccountName", s(u, "AccountName"));
	}

	private static JsonObject withLink(Req r, JsonObject o, String page) {
		JsonObject row = o.deepCopy();
		if (s(o, "Link").isEmpty()) put(row, "Link", r.url(page + s(o, "Id")));
		return row;
	}

	private static List<JsonObject> articles(Req r) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject a : r.st.t("articles")) rows.add(withLink(r, a, "article/"));
		return rows;
	}
}
