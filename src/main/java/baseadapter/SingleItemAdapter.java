/*
 * Adapter for lists where every row uses the same layout, with subclasses implementing convert to
 * fill a BaseViewHolder for one item. One item-click listener may be set at any time, because each
 * row's click handler reads it when the row is tapped.
 */
package baseadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 只有一种列表项的 RecyclerView 适配器：每项用 layoutId 创建，由 convert 绑定。
 */
public abstract class SingleItemAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected final Context mContext;
    protected final int mLayoutId;
    protected final List<T> mDatas;
    private OnItemClickListener onItemClickListener;

    /** 列表项的点击。 */
    public interface OnItemClickListener {
        void onItemClick(View view, BaseViewHolder holder, int position);
    }

    public SingleItemAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    public abstract void convert(BaseViewHolder holder, T item, int position);

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = BaseViewHolder.createViewHolder(parent.getContext(), parent, mLayoutId);
        // One click handler per created holder, attached once instead of at every bind.
        holder.getConvertView().setOnClickListener(v -> {
            // Read at tap time, so a recycled or moved row reports its current index; NO_POSITION,
            // as during removal, drops the click.
            int position = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, holder, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}
