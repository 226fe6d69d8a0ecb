package stubserver;

import static stubserver.Store.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the stand-in for the app's backend server, which can't be had: the Parse REST calls
 * that parse-android 1.13.1 makes under SERVER_URL + "parse/" for the chat user profiles (class
 * "hxuser": query, get, create, update, delete; a batch of them) and for file upload. Parse sends
 * its reads as POSTs with "_method":"GET" in a JSON body; a plain GET with a query string works too.
 * Uploaded files are served back by StubServer under parse/files/.
 */
class ParseApi {

	static final String APP_ID = "schomemaster";
	private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

	/** Returns the HTTP status and the JSON reply */
	static Object[] handle(Store st, String method, String path, String query, byte[] body, String type, String host, String appId) {
		if (appId != null && !appId.equals(APP_ID)) return result(401, obj("error", "unauthorized"));
		String[] parts = path.split("/");
		if (parts[0].equals("files") && parts.length == 2 && method.equals("POST")) {
			String name = UUID.randomUUID().toString().replace("-", "") + "_" + parts[1];
			st.files.put("parse/files/" + name, body);
			return result(201, obj("name", name, "url", host + "parse/files/" + name));
		}
		JsonObject in = new JsonObject();
		if (body.length > 0 && type.contains("json")) in = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
		for (Map.Entry<String, String> e : StubServer.form(query).entrySet()) in.addProperty(e.getKey(), e.getValue());
		String verb = in.has("_method") ? in.remove("_method").getAsString() : method;
		if (parts[0].equals("batch") && in.has("requests")) {
			JsonArray out = new JsonArray();
			for (JsonElement e : in.getAsJsonArray("requests")) {
				JsonObject request = e.getAsJsonObject();
				String[] p = s(request, "path").replaceFirst("^/(1|parse)/", "").split("/");
				JsonObject part = request.has("body") ? request.getAsJsonObject("body") : new JsonObject();
				Object[] r = p[0].equals("classes") && p.length > 1 ? object(st, s(request, "method"), p[1], p.length > 2 ? p[2] : null, part)
						: result(404, obj("code", 122, "error", "invalid path"));
				out.add(obj((Integer) r[0] < 400 ? "success" : "error", r[1]));
			}
			return result(200, out);
		}
		if (parts[0].equals("classes") && parts.length > 1) return object(st, verb, parts[1], parts.length > 2 ? parts[2] : null, in);
		return result(404, obj("code", 122, "error", "invalid path " + path));
	}

	private static Object[] object(Store st, String method, String className, String id, JsonObject in) {
		List<JsonObject> rows = st.t("parse:" + className);
		String now = DATE.format(Instant.now());
		if (id == null && method.equals("GET")) return query(rows, in);
		if (id == null && method.equals("POST")) {
			JsonObject o = obj("objectId", UUID.randomUUID().toString().replace("-", "").substring(0, 10), "createdAt", now, "updatedAt", now);
			set(o, in);
			rows.add(o);
			return result(201, pick(o, "objectId createdAt"));
		}
		JsonObject o = null;
		for (JsonObject row : rows) if (s(row, "objectId").equals(id)) o = row;
		if (o == null) return result(404, obj("code", 101, "error", "object not found for " + method.toLowerCase()));
		switch (method) {
		case "GET":
			return result(200, o);
		case "PUT":
			set(o, in);
			put(o, "updatedAt", now);
			return result(200, pick(o, "updatedAt"));
		case "DELETE":
			rows.remove(o);
			return result(200, new JsonObject());
		default:
			return result(400, obj("code", 107, "error", "unsupported method " + method));
		}
	}

	/** Applies a save's fields and operations ("__op" Delete, Increment, Add) */
	private static void set(JsonObject o, JsonObject in) {
		for (Map.Entry<String, JsonElement> e : in.entrySet()) {
			String k = e.getKey();
			JsonElement v = e.getValue();
			if (k.equals("objectId") || k.equals("createdAt") || k.equals("updatedAt")) continue;
			JsonObject op = v.isJsonObject() && v.getAsJsonObject().has("__op") ? v.getAsJsonObject() : null;
			if (op == null) o.add(k, v);
			else if (s(op, "__op").equals("Delete")) o.remove(k);
			else if (s(op, "__op").equals("Increment")) put(o, k, d(o, k) + d(op, "amount"));
			else if (s(op, "__op").startsWith("Add")) {
				JsonArray list = o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
				for (JsonElement item : op.getAsJsonArray("objects")) if (s(op, "__op").equals("Add") || !list.contains(item)) list.add(item);
				o.add(k, list);
			}
		}
	}

	/** where (equality, $in, $nin, $ne, $exists), order, skip, limit and count */
	private static Object[] query(List<JsonObject> rows, JsonObject in) {
		JsonObject where = new JsonObject();
		if (in.has("where")) where = in.get("where").isJsonObject() ? in.getAsJsonObject("where") : JsonParser.parseString(s(in, "where")).getAsJsonObject();
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject o : rows) if (matches(o, where)) found.add(o);
		Comparator<JsonObject> by = (a, b) -> 0;
		for (String key : s(in, "order").isEmpty() ? new String[0] : s(in, "order").split(",")) {
			String k = key.trim().replaceFirst("^-", "");
			Comparator<JsonObject> c = (a, b) -> compare(s(a, k), s(b, k));
			by = by.thenComparing(key.trim().startsWith("-") ? c.reversed() : c);
		}
		found.sort(by);
		int skip = Math.min(found.size(), i(in, "skip")), limit = in.has("limit") ? i(in, "limit") : 100;
		JsonObject out = obj("results", array(found.subList(skip, Math.min(found.size(), skip + Math.max(0, limit)))));
		if (s(in, "count").equals("1")) put(out, "count", found.size());
		return result(200, out);
	}

	private static boolean matches(JsonObject o, JsonObject where) {
		for (Map.Entry<String, JsonElement> e : where.entrySet()) {
			JsonElement have = o.get(e.getKey()), want = e.getValue();
			if (want.isJsonObject() && want.getAsJsonObject().keySet().stream().anyMatch(k -> k.startsWith("$"))) {
				JsonObject ops = want.getAsJsonObject();
				if (ops.has("$in") && !ops.getAsJsonArray("$in").contains(have)) return false;
				if (ops.has("$nin") && ops.getAsJsonArray("$nin").contains(have)) return false;
				if (ops.has("$ne") && ops.get("$ne").equals(have)) return false;
				if (ops.has("$exists") && ops.get("$exists").getAsBoolean() != (have != null)) return false;
			} else if (!want.equals(have)) {
				return false;
			}
		}
		return true;
	}

	private static Object[] result(int status, JsonElement reply) {
		return new Object[] { status, reply };
	}
}
