// Part of the Baidu search stand-in (a search server, replaced by a search of places.txt): a city where a keyword is found.
package com.baidu.mapapi.search.core;

public class CityInfo {
	public String city;
}
