/*
 * Stand-in for the Baidu search SDK's PoiDetailSearchResult (not the real SDK): a type of the result listener only;
 * the stand-in search never gives one.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailSearchResult extends SearchResult {
}
