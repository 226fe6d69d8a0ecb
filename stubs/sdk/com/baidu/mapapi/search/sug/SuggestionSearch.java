// Part of the Baidu search stand-in (a search server, replaced by a search of places.txt): the suggestion search. The
// app registers a listener but asks for no suggestion, so it holds only the listener.
package com.baidu.mapapi.search.sug;

public class SuggestionSearch {
	OnGetSuggestionResultListener listener;

	public static SuggestionSearch newInstance() {
		return new SuggestionSearch();
	}

	public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
		this.listener = listener;
	}

	// Releases the search: its listener is dropped.
	public void destroy() {
		listener = null;
	}
}
