/*
 * Two-method callback keyed by pull direction, each handed the refresh view that fired it.
 */
package pullrefresh;

import com.braravel.driver.widget.pulltofresh.PullToRefreshBase;

/**
 * 按方向区分的刷新回调：上拉加载（或点击底部）时调 onPullUpToRefresh。列表只有上拉模式，
 * onPullDownToRefresh 留给下拉方向。
 */
public interface RefreshCallback<T> {
    void onPullDownToRefresh(PullToRefreshBase<T> refreshView);

    void onPullUpToRefresh(PullToRefreshBase<T> refreshView);
}
