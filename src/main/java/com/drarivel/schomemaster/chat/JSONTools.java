/*
 * Unwraps the server's reply envelope and parses its list with Gson.
 */
package com.drarivel.schomemaster.chat;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * JSON解析
 */
public class JSONTools {

	/**
	 * The ListData of a successful reply as entities; an empty list when the reply failed, has no
	 * list or can't be parsed.
	 */
	public static <T> List<T> getEntityList(String json, Class<T> cls) {
		List<T> list = new ArrayList<T>();
		try {
			JsonObject root = JsonParser.parseString(json).getAsJsonObject();
			// A reply without StatusCode throws here and ends in the catch, which gives the empty
			// list.
			if (root.get("StatusCode").getAsInt() != 1) {
				return list;
			}
			JsonArray array = root.getAsJsonObject("DataInfo").getAsJsonArray("ListData");
			Gson gson = new Gson();
			for (JsonElement element : array) {
				list.add(gson.fromJson(element, cls));
			}
		} catch (RuntimeException e) {
			LogUtils.d(e);
		}
		return list;
	}
}
