// Part of the Baidu search stand-in: the search server is replaced by this small data file of places (places.txt beside it,
// UTF-8, one place a line: name, address, city, latitude, longitude, tab-separated), searched for real.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Places {
	private static List<PoiInfo> all;

	public static synchronized List<PoiInfo> all() {
		if (all == null) {
			List<PoiInfo> list = new ArrayList<PoiInfo>();
			try (BufferedReader in = new BufferedReader(new InputStreamReader(
					Places.class.getResourceAsStream("/com/baidu/mapapi/search/core/places.txt"), StandardCharsets.UTF_8))) {
				for (String line; (line = in.readLine()) != null;) {
					String[] f = line.split("\t");
					if (f.length < 5) {
						continue;
					}
					PoiInfo p = new PoiInfo();
					p.name = f[0];
					p.address = f[1];
					p.city = f[2];
					p.location = new LatLng(Double.parseDouble(f[3]), Double.parseDouble(f[4]));
					list.add(p);
				}
			} catch (IOException e) {
				throw new IllegalStateException("places.txt", e);
			}
			all = Collections.unmodifiableList(list);
		}
		return all;
	}

	/** True when both name the same city, with or without the trailing 市. */
	public static boolean sameCity(String a, String b) {
		return a != null && b != null && a.replace("市", "").equals(b.replace("市", ""));
	}

	/** Distance in metres, flat-earth approximation (good at city scale). */
	public static double distance(LatLng a, LatLng b) {
		double dy = (a.latitude - b.latitude) * 111320;
		double dx = (a.longitude - b.longitude) * 111320 * Math.cos(Math.toRadians((a.latitude + b.latitude) / 2));
		return Math.sqrt(dx * dx + dy * dy);
	}
}
