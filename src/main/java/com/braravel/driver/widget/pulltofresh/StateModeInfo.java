/*
 * Holds the mode enum that PullToRefreshBase checks before allowing any pull or tap to load; it
 * cannot be instantiated.
 */
package com.braravel.driver.widget.pulltofresh;

/**
 * 上拉加载列表的模式。
 */
public final class StateModeInfo {

    private StateModeInfo() {
    }

    public enum Mode {
        /** 不能上拉，底部只显示结束文案 */
        DISABLED,
        /** 到底后上拉（或点击底部）加载更多 */
        PULL_UP_TO_REFRESH
    }
}
