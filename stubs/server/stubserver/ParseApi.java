package stubserver;

import static stubserver.Store.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the stand-in for the app's backend server, which can't be had: the Parse REST calls
 * that parse-android 1.13.1 makes under SERVER_URL + "parse/" for the chat user profiles (class
 * "hxuser": query, create, update) and for file upload. Parse sends its reads as POSTs with
 * "_method":"GET" in a JSON body.
 * Uploaded files are served back by StubServer under parse/files/.
 */
class ParseApi {

	static final String APP_ID = "schomemaster";
	private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

	/** Returns the HTTP status and the JSON reply */
	static Object[] handle(Store st, String method, String path, byte[] body, String type, String host, String appId) {
		// A request without an application id is let through here, unlike Parse Server, which
		// refuses it.
		if (appId != null && !appId.equals(APP_ID)) return result(401, obj("error", "unauthorized"));
		String[] parts = path.split("/");
		if (parts[0].equals("files") && parts.length == 2 && method.equals("POST")) {
			String name = UUID.randomUUID().toString().replace("-", "") + "_" + parts[1];
			st.files.put("parse/files/" + name, body);
			return result(201, obj("name", name, "url", host + "parse/files/" + name));
		}
		JsonObject in = new JsonObject();
		if (body.length > 0 && type.contains("json")) in = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
		String verb = in.has("_method") ? in.remove("_method").getAsString() : method;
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
		// Only PUT is served for one object: GET and DELETE get 400 here, while Parse Server
		// returns or deletes the object.
		if (!method.equals("PUT")) return result(400, obj("code", 107, "error", "unsupported method " + method));
		set(o, in);
		put(o, "updatedAt", now);
		return result(200, pick(o, "updatedAt"));
	}

	/** Applies a save's fields */
	private static void set(JsonObject o, JsonObject in) {
		for (Map.Entry<String, JsonElement> e : in.entrySet()) {
			String k = e.getKey();
			if (!k.equals("objectId") && !k.equals("createdAt") && !k.equals("updatedAt")) o.add(k, e.getValue());
		}
	}

	/** where (equality, $in) and limit */
	private static Object[] query(List<JsonObject> rows, JsonObject in) {
		JsonObject where = in.has("where") ? JsonParser.parseString(s(in, "where")).getAsJsonObject() : new JsonObject();
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject o : rows) if (matches(o, where)) found.add(o);
		int limit = in.has("limit") ? i(in, "limit") : 100;
		return result(200, obj("results", array(found.subList(0, Math.min(found.size(), Math.max(0, limit))))));
	}

	private static boolean matches(JsonObject o, JsonObject where) {
		for (Map.Entry<String, JsonElement> e : where.entrySet()) {
			JsonElement have = o.get(e.getKey()), want = e.getValue();
			if (want.isJsonObject() && want.getAsJsonObject().keySet().stream().anyMatch(k -> k.startsWith("$"))) {
				JsonObject ops = want.getAsJsonObject();
				// Only $in is applied; other operators such as $ne or $gt are ignored and the row
				// passes, unlike Parse Server, which applies them.
				if (ops.has("$in") && !ops.getAsJsonArray("$in").contains(have)) return false;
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
