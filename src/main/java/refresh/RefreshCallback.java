/*
 * Receives the refresh view at two points: when pulling begins and when loading starts.
 */
package refresh;

import com.braravel.driver.widget.pulltofresh.PullToRefreshBase;

/**
 * 上拉加载的回调：onPullStart 在开始上拉时，onRefresh 在松手触发加载（或点击底部）时。
 */
public interface RefreshCallback<T> {
    void onRefresh(PullToRefreshBase<T> refreshView);

    void onPullStart(PullToRefreshBase<T> refreshView);
}
