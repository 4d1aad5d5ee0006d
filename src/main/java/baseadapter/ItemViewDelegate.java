/*
 * Contract one kind of list item implements: claim items, supply a layout id or a view, then fill
 * the holder for each bind.
 */
package baseadapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * MultiItemAdapter 的一种列表项：isForViewType 选中它的数据，由它创建并绑定视图。
 * getItemLayoutId 不为 0 时用该布局创建视图，为 0 时用 onCreateItemView。
 */
public interface ItemViewDelegate<T> {
    View onCreateItemView(ViewGroup parent);

    int getItemLayoutId();

    boolean isForViewType(T item, int position);

    void convert(BaseViewHolder holder, T item, int position);
}
