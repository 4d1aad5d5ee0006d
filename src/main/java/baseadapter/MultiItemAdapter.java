/*
 * Adapter that lets each registered ItemViewDelegate claim items by view-type number.
 * getItemViewType picks the claiming delegate's number, onCreateViewHolder builds the view from
 * that delegate's layout or view, and onBindViewHolder finds the same delegate again through the
 * holder's type. Delegates should be registered before the list is shown, since types are read on
 * every layout pass.
 */
package baseadapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 多种列表项的 RecyclerView 适配器：每项交给第一个认领它的 ItemViewDelegate。
 * 没有 delegate 认领的项显示为空白（高度为 0）。
 */
public class MultiItemAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Lies outside the numbers that automatic registration hands out, since those start at the
     * registry size and count upward.
     */
    private static final int TYPE_UNCLAIMED = Integer.MIN_VALUE;

    protected final Context mContext;
    protected final List<T> mDatas;
    private final SparseArray<ItemViewDelegate<T>> delegates = new SparseArray<>();

    public MultiItemAdapter(Context context, List<T> datas) {
        mContext = context;
        // A null list becomes a new empty list, so the adapter starts with 0 items.
        mDatas = datas != null ? datas : new ArrayList<>();
    }

    /** 以下一个未用的类型号登记 delegate。 */
    public MultiItemAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        // Starts at the current count and walks past numbers already taken. With types 0 and 5
        // registered, the size is 2 and 2 is free, so 2 is used.
        int viewType = delegates.size();
        while (delegates.get(viewType) != null) {
            viewType++;
        }
        delegates.put(viewType, delegate);
        return this;
    }

    public MultiItemAdapter<T> addItemViewDelegate(int viewType, ItemViewDelegate<T> delegate) {
        // Explicit types may not collide; registering the same number twice throws instead of
        // replacing the earlier delegate.
        if (delegates.get(viewType) != null) {
            throw new IllegalArgumentException("An ItemViewDelegate is already registered for type " + viewType);
        }
        delegates.put(viewType, delegate);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        // SparseArray iterates in ascending key order, so when two delegates claim the same item,
        // the lower type number wins.
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.valueAt(i).isForViewType(item, position)) {
                return delegates.keyAt(i);
            }
        }
        return TYPE_UNCLAIMED;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemViewDelegate<T> delegate = delegates.get(viewType);
        View itemView;
        if (delegate == null) {
            // Zero-height, full-width placeholder so that unclaimed items take no space.
            itemView = new View(parent.getContext());
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        } else if (delegate.getItemLayoutId() != 0) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(delegate.getItemLayoutId(), parent, false);
        } else {
            itemView = delegate.onCreateItemView(parent);
            if (itemView == null) {
                throw new IllegalStateException("ItemViewDelegate for type " + viewType
                        + " has neither a layout nor a view");
            }
            // Gives a view that has no layout params full width and wrapped height.
            if (itemView.getLayoutParams() == null) {
                itemView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Looks up by the holder's type rather than by position, so the delegate that created the
        // view also binds it; placeholders skip binding.
        ItemViewDelegate<T> delegate = delegates.get(holder.getItemViewType());
        if (delegate != null) {
            delegate.convert(holder, mDatas.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
