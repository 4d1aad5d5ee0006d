/*
 * Stand-in for the Baidu search SDK's PoiDetailResult (not the real SDK): a type of the result listener only;
 * the stand-in search never gives one.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
