// Part of the Baidu search stand-in (a search server, replaced by a search of places.txt): a place's details.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
