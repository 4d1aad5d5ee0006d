package com.braravel.driver.widget

/**
 * TabView 指示器的配置：宽度怎么定。
 */
class TabIndicatorConfig(val widthMode: TabView.IndicatorWidthMode)
