// Part of the Baidu search stand-in (a search server, replaced by a search of places.txt): a geocode result.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
