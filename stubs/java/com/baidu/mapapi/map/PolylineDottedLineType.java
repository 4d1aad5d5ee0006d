// Stand-in for the Baidu map SDK, which cannot run here (native renderer): the look of a dotted line.
package com.baidu.mapapi.map;

public enum PolylineDottedLineType {
    DOTTED_LINE_CIRCLE
}
