/*
 * Binds the item_multi_select row layout: inflate creates the row, optionally appends it to
 * parent, and calls bind. bind exposes the LinearLayout root, the same object again as container,
 * and one required text view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravel.driver.jijicx.R;

public final class MultiSelectItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    /**
     * This is the same object as root, because bind casts rootView for both, so changes made
     * through either reference affect one view.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView itemText;

    public MultiSelectItemBinding(@NonNull LinearLayout root, @NonNull LinearLayout container,
            @NonNull TextView itemText) {
        this.root = root;
        this.container = container;
        this.itemText = itemText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static MultiSelectItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, because addView is called on it directly.
        View root = inflater.inflate(R.layout.item_multi_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MultiSelectItemBinding bind(@NonNull View rootView) {
        // The root layout doubles as the container; only the text view is looked up.
        int id;
        missingId: {
            // The cast happens before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException even when itemText exists.
            LinearLayout container = (LinearLayout) rootView;

            // findChildViewById searches only below rootView, so an itemText ID placed on the root
            // itself would not be found.
            id = R.id.itemText;
            TextView itemText = ViewBindings.findChildViewById(rootView, id);
            if (itemText == null) {
                break missingId;
            }

            return new MultiSelectItemBinding((LinearLayout) rootView, container, itemText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
