/*
 * RecyclerView holder that looks up each child view by id once and caches it for later binds.
 * Every set helper goes through getView. Each returns this, so calls can be chained, and each
 * throws IllegalArgumentException when the item lacks the id.
 */
package baseadapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braravel.driver.util.ViewUtils;

/**
 * 列表项的 ViewHolder：按 id 查找并缓存子视图。
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Keyed by view id and filled on the first getView; entries stay valid because the holder's
     * item view never changes.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
        convertView = itemView;
    }

    /** 用 layoutId 创建一项（不挂到 parent 上）。 */
    @NonNull
    public static BaseViewHolder createViewHolder(@NonNull Context context, @NonNull ViewGroup parent,
                                                  int layoutId) {
        // attachToRoot is false because parent only supplies layout params, and RecyclerView adds
        // the view itself.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new BaseViewHolder(itemView);
    }

    /** 这一项的根视图。 */
    @NonNull
    public View getConvertView() {
        return convertView;
    }

    /** id 对应的子视图；没有时抛出 IllegalArgumentException。 */
    @NonNull
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            if (view == null) {
                throw new IllegalArgumentException("No view with id " + viewId + " in this item");
            }
            views.put(viewId, view);
        }
        // Unchecked cast, so asking for the wrong view type fails with ClassCastException where
        // the caller assigns the result, not here.
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        ViewUtils.setText(getView(viewId), text);
        return this;
    }

    /** 见 ViewUtils.setTextOrGone。 */
    public BaseViewHolder setTextOrGone(int viewId, CharSequence text, boolean goneWhenEmpty) {
        ViewUtils.setTextOrGone(getView(viewId), text, goneWhenEmpty);
        return this;
    }

    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /** 见 ViewUtils.setVisible。 */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        ViewUtils.setVisible(getView(viewId), visible);
        return this;
    }

    /** 隐藏（GONE）。 */
    public BaseViewHolder setGone(int viewId) {
        View view = getView(viewId);
        if (view != null) view.setVisibility(View.GONE);
        return this;
    }

    /** 带样式的文字（如 PriceFormatter 的结果）。 */
    public BaseViewHolder setFormattedText(int viewId, CharSequence text) {
        return setText(viewId, text);
    }
}
