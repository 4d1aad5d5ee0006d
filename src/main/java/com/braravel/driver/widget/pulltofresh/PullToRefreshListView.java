/*
 * Supplies a plain ListView as the content and appends the loading footer as a selectable footer
 * row with no data object.
 */
package com.braravel.driver.widget.pulltofresh;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

/**
 * 可上拉加载更多的 ListView，底部栏是列表的最后一行。
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    @Override
    protected ListView createRefreshableView(Context context) {
        return new ListView(context);
    }

    @Override
    protected void addFooterView(ListView refreshableView, View footer) {
        refreshableView.addFooterView(footer, null, true);
    }
}
