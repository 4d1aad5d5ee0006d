/*
 * Stand-in for the Baidu search SDK's result base (not the real SDK): the error of a search.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {

    /**
     * There are two values here; the real enum has more, such as NETWORK_ERROR.
     */
    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }

    public ERRORNO error;
}
