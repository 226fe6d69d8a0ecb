package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Part of the stand-in for the app's backend server, which can't be had: the data it keeps in
 * memory (loaded from seed.json) and the helpers its endpoint classes share: lookups, ids, dates,
 * the reply envelope of entity/ResponseEntity, paging and the where/order conditions the app sends.
 */
class Store {

	static final Gson GSON = new Gson();
	static final Random RND = new Random();
	static final int PAGE_SIZE = 10;

	/** A failed check: its code and message become the reply's StatusCode and Message. */
	static class Fail extends RuntimeException {
		private static final long serialVersionUID = 1L;
		final int code;

		Fail(int code, String message) {
			super(message, null, false, false);
			this.code = code;
		}
	}

	/** One call: its form and query fields, the store and the address the app reached */
	static final class Req {
		final Store st;
		final Map<String, String> fields;
		final String host;

		Req(Store st, Map<String, String> fields, String host) {
			this.st = st;
			this.fields = fields;
			this.host = host;
		}

		String p(String key) {
			String v = fields.get(key);
			return v == null ? "" : v;
		}

		int pi(String key) {
			return (int) num(p(key));
		}

		double pd(String key) {
			return num(p(key));
		}

		/** The user of the session in Sid; 403 when Sid is missing or unknown */
		JsonObject me() {
			JsonObject u = meOrNull();
			if (u == null) throw new Fail(403, "请先登录");
			return u;
		}

		/** As me(), but null when no Sid is sent */
		JsonObject meOrNull() {
			if (p("Sid").isEmpty()) return null;
			Integer id = st.sessions.get(p("Sid"));
			if (id == null || st.user(id) == null) throw new Fail(403, "登录已过期，请重新登录");
			return st.user(id);
		}

		/** An absolute URL of this server for a relative path */
		String url(String path) {
			return host + path;
		}
	}

	final Map<String, List<JsonObject>> tables = new HashMap<>();
	final JsonObject common, version;
	/** Session id → user id, one per login */
	final Map<String, Integer> sessions = new HashMap<>();
	/** Phone → the last verification code sent to it */
	final Map<String, String> codes = new HashMap<>();
	/** Relative path → file content, uploads, generated seed images and the version's download */
	final Map<String, byte[]> files = new HashMap<>();
	int serial;

	Store() {
		InputStream in = Store.class.getResourceAsStream("seed.json");
		if (in == null) throw new IllegalStateException("stubserver/seed.json is not on the class path");
		JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
			if (!e.getValue().isJsonArray()) continue;
			List<JsonObject> rows = new ArrayList<>();
			for (JsonElement row : e.getValue().getAsJsonArray()) rows.add(row.getAsJsonObject());
			tables.put(e.getKey(), rows);
		}
		common = seed.getAsJsonObject("common");
		version = seed.getAsJsonObject("version");
		List<JsonObject> users = new ArrayList<>();
		for (JsonObject u : t("users")) {
			JsonObject user = merge(newUser(), u);
			put(user, "TeacherCode", "T" + (10000 + i(user, "Id")));
			users.add(user);
		}
		tables.put("users", users);
		for (JsonObject o : t("orders")) Orders.seedProducts(this, o);
		for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("images").entrySet())
			files.put(e.getKey(), png(Integer.parseInt(e.getValue().getAsString(), 16)));
		// A few bytes, no real package: the app downloads them and its own check rejects them
		files.put(s(version, "DownLoadUrl"), "not a package".getBytes(StandardCharsets.US_ASCII));
	}

	List<JsonObject> t(String table) {
		return tables.computeIfAbsent(table, k -> new ArrayList<>());
	}

	JsonObject find(String table, String key, Object value) {
		for (JsonObject o : t(table)) if (s(o, key).equals(String.valueOf(value))) return o;
		return null;
	}

	List<JsonObject> all(String table, String key, Object value) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject o : t(table)) if (s(o, key).equals(String.valueOf(value))) out.add(o);
		return out;
	}

	int newId(String table, String key) {
		int max = 0;
		for (JsonObject o : t(table)) max = Math.max(max, i(o, key));
		return max + 1;
	}

	/** A readable unique code such as DD20240501120000007 */
	String code(String prefix) {
		return prefix + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%03d", ++serial % 1000);
	}

	JsonObject user(int id) {
		return find("users", "Id", id);
	}

	JsonObject userByPhone(String phone) {
		for (JsonObject u : t("users"))
			if (!phone.isEmpty() && (phone.equals(s(u, "Mobile")) || phone.equals(s(u, "Account")))) return u;
		return null;
	}

	JsonObject newUser() {
		JsonObject u = obj("Id", newId("users", "Id"), "Account", "", "Mobile", "", "Password", "", "PayPassword", "", "Sex", 1,
				"NikName", "", "Name", "", "HeadImgurl", "", "City", "", "LoginType", 1, "IsFirstPwd", 0, "IsFirstPayPwd", 1,
				"RecommendAccount", "", "Lng", 0, "Lat", 0, "IsTsAdmin", 0, "AppType", 2, "TeacherType", -1, "Educatioon", -1,
				"TechingLife", 0, "Address", "", "Introduction", "", "Slogan", "", "Feature", "", "GoodRate", 100, "IntegralNum", 0,
				"Balance", 0, "DesirableAmount", 0, "BankName", "", "BankCardNum", "", "AccountName", "", "TrainSchoolCode", "",
				"ChildName", "", "OpenId", "");
		u.addProperty("TeacherCode", "T" + (10000 + i(u, "Id")));
		return u;
	}

	/** The name shown for a user: Name, else nickname, else the masked phone */
	static String name(JsonObject u) {
		if (u == null) return "";
		if (!s(u, "Name").isEmpty()) return s(u, "Name");
		if (!s(u, "NikName").isEmpty()) return s(u, "NikName");
		String m = s(u, "Mobile");
		return m.length() == 11 ? m.substring(0, 3) + "****" + m.substring(7) : m;
	}

	void message(int userId, int type, String text) {
		t("messages").add(obj("Id", newId("messages", "Id"), "UserId", userId, "MessType", type, "Message", text,
				"SentDatetime", now(), "Status", 0));
	}

	/** Stores an upload sent as Base64 (with line breaks) under upload/, named by its content */
	String saveFile(String prefix, String base64) {
		byte[] data;
		try {
			data = Base64.getMimeDecoder().decode(base64);
		} catch (IllegalArgumentException e) {
			data = new byte[0];
		}
		if (data.length == 0) throw new Fail(0, "文件数据为空");
		String head = new String(data, 0, Math.min(6, data.length), StandardCharsets.ISO_8859_1);
		String ext = head.startsWith("\u0089PNG") ? "png" : head.startsWith("\u00ff\u00d8") ? "jpg" : head.startsWith("#!AMR") || prefix.startsWith("voice") ? "amr" : "dat";
		String path = "upload/" + prefix + "_" + (++serial) + "." + ext;
		files.put(path, data);
		return path;
	}

	// ---- values ----

	static String s(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	static double d(JsonObject o, String k) {
		return num(s(o, k));
	}

	static int i(JsonObject o, String k) {
		return (int) d(o, k);
	}

	static double num(String v) {
		try {
			return Double.parseDouble(v.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** A number as JSON likes it: integral values without ".0", others to two decimals */
	static Number money(double v) {
		return v == Math.rint(v) ? (Number) (long) v : (Number) (Math.round(v * 100) / 100.0);
	}

	static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int n = 0; n < kv.length; n += 2) put(o, (String) kv[n], kv[n + 1]);
		return o;
	}

	static void put(JsonObject o, String k, Object v) {
		if (v == null) o.remove(k);
		else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
		else if (v instanceof Number) o.addProperty(k, (Number) v);
		else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
		else o.addProperty(k, v.toString());
	}

	/** Copies the named keys (space separated) that src has */
	static JsonObject pick(JsonObject src, String keys) {
		JsonObject o = new JsonObject();
		for (String k : keys.split(" ")) if (src.has(k)) o.add(k, src.get(k).deepCopy());
		return o;
	}

	static JsonObject merge(JsonObject into, JsonObject from) {
		for (Map.Entry<String, JsonElement> e : from.entrySet()) into.add(e.getKey(), e.getValue().deepCopy());
		return into;
	}

	static JsonArray array(List<JsonObject> rows) {
		JsonArray a = new JsonArray();
		for (JsonObject o : rows) a.add(o);
		return a;
	}

	/** Decodes a value the app URL-encoded before the form encoding did it again */
	static String decodeAgain(String v) {
		try {
			return URLDecoder.decode(v, "UTF-8");
		} catch (Exception e) {
			return v;
		}
	}

	// ---- dates ----

	static String now() {
		return LocalDateTime.now().withNano(0).toString();
	}

	static String inDays(int days) {
		return LocalDateTime.now().withNano(0).plusDays(days).toString();
	}

	/** "2024-05-01T08:30:00" shown as "2024-05-01 08:30" */
	static String shortDate(String iso) {
		return iso.length() >= 16 ? iso.substring(0, 16).replace('T', ' ') : iso;
	}

	/** "2024年5月1日" or "2024-05-01" as "2024-05-01T00:00:00"; "" if it has no date */
	static String isoDate(String text) {
		Matcher m = Pattern.compile("(\\d{4})\\D+(\\d{1,2})\\D+(\\d{1,2})").matcher(text);
		return m.find() ? String.format("%s-%02d-%02dT00:00:00", m.group(1), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))) : "";
	}

	// ---- replies ----

	static JsonObject reply(int code, String message) {
		JsonObject data = obj("ListData", new JsonArray(), "PageInfo", obj("CurrentPageIndex", 1, "TotalPage", 1, "TotalRecord", 0));
		return obj("StatusCode", code, "Message", message, "DataInfo", data);
	}

	static JsonObject ok(String message) {
		return reply(1, message);
	}

	static JsonObject single(String message, Object data) {
		JsonObject r = ok(message);
		put(r.getAsJsonObject("DataInfo"), "SingleData", data);
		return r;
	}

	static void check(boolean condition, String message) {
		if (!condition) throw new Fail(0, message);
	}

	/** One page of rows with its PageInfo */
	static JsonObject page(List<JsonObject> rows, int pageIndex) {
		JsonObject r = ok("获取成功");
		int total = Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
		int from = Math.min(rows.size(), (Math.max(1, pageIndex) - 1) * PAGE_SIZE);
		JsonObject data = r.getAsJsonObject("DataInfo");
		data.add("ListData", array(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE))));
		data.add("PageInfo", obj("CurrentPageIndex", Math.max(1, pageIndex), "TotalPage", total, "TotalRecord", rows.size()));
		return r;
	}

	static JsonObject list(List<JsonObject> rows) {
		JsonObject r = page(rows, 1);
		r.getAsJsonObject("DataInfo").add("ListData", array(rows));
		return r;
	}

	/** Keeps the rows that meet a condition such as "and TeacherType=3 and GoodRate>=90" */
	static List<JsonObject> where(List<JsonObject> rows, String condition) {
		List<JsonObject> out = new ArrayList<>(rows);
		Matcher m = Pattern.compile("(\\w+)\\s*(>=|<=|<>|!=|=|>|<)\\s*'?([^'\\s]*)'?").matcher(condition);
		while (m.find()) {
			String key = m.group(1), op = m.group(2), value = m.group(3);
			out.removeIf(o -> {
				int c = compare(s(o, key), value);
				switch (op) {
				case "=": return c != 0;
				case "<>": case "!=": return c == 0;
				case ">": return c <= 0;
				case "<": return c >= 0;
				case ">=": return c < 0;
				default: return c > 0;
				}
			});
		}
		return out;
	}

	/** Sorts by a condition such as "Distance ASC,GoodRate DESC" */
	static void order(List<JsonObject> rows, String condition) {
		Comparator<JsonObject> by = null;
		Matcher m = Pattern.compile("(\\w+)(?:\\s+(ASC|DESC))?", Pattern.CASE_INSENSITIVE).matcher(condition);
		while (m.find()) {
			String key = m.group(1);
			Comparator<JsonObject> c = (a, b) -> compare(s(a, key), s(b, key));
			if ("desc".equalsIgnoreCase(m.group(2))) c = c.reversed();
			by = by == null ? c : by.thenComparing(c);
		}
		if (by != null) rows.sort(by);
	}

	static int compare(String a, String b) {
		try {
			return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
		} catch (NumberFormatException e) {
			return a.compareTo(b);
		}
	}

	/** Kilometres between two points; 0 when one of them is unknown */
	static double distance(double lat1, double lng1, double lat2, double lng2) {
		if (lat1 == 0 || lat2 == 0 || Math.abs(lat1) > 90 || Math.abs(lat2) > 90) return 0;
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return Math.round(12742 * Math.asin(Math.sqrt(a)) * 100) / 100.0;
	}

	/** A small PNG of one colour, for the seed's pictures */
	static byte[] png(int rgb) {
		int w = 48, h = 48;
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		for (int y = 0; y < h; y++) {
			raw.write(0);
			for (int x = 0; x < w; x++) {
				raw.write(rgb >> 16);
				raw.write(rgb >> 8);
				raw.write(rgb);
			}
		}
		ByteArrayOutputStream zipped = new ByteArrayOutputStream();
		try (DeflaterOutputStream z = new DeflaterOutputStream(zipped)) {
			raw.writeTo(z);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		ByteBuffer header = ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' }, 0, 8);
		chunk(out, "IHDR", header.array());
		chunk(out, "IDAT", zipped.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
		CRC32 crc = new CRC32();
		crc.update(type.getBytes(StandardCharsets.US_ASCII));
		crc.update(data);
		ByteBuffer b = ByteBuffer.allocate(12 + data.length).putInt(data.length)
				.put(type.getBytes(StandardCharsets.US_ASCII)).put(data).putInt((int) crc.getValue());
		out.write(b.array(), 0, b.capacity());
	}
}
