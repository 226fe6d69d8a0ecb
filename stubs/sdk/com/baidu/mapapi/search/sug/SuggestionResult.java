// Part of the Baidu search stand-in (a search server, replaced by a search of places.txt): keyword suggestions.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class SuggestionResult extends SearchResult {
	List<PoiInfo> suggestions;

	public List<PoiInfo> getAllSuggestions() {
		return suggestions;
	}
}
