/*
 * Binds the item_listen_order_check row layout to typed references. inflate creates the row and
 * passes its LinearLayout root to bind. bind resolves a status text, a status icon and an item
 * text, and returns them in one holder with final fields. If any of the three views is missing,
 * binding fails at once with a NullPointerException that names the resource, rather than failing
 * later on first use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravel.driver.jijicx.R;

public final class ListenOrderCheckItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView itemStatus;

    @NonNull
    public final ImageView itemStatusIcon;

    @NonNull
    public final TextView itemText;

    public ListenOrderCheckItemBinding(@NonNull LinearLayout root, @NonNull TextView itemStatus,
            @NonNull ImageView itemStatusIcon, @NonNull TextView itemText) {
        this.root = root;
        this.itemStatus = itemStatus;
        this.itemStatusIcon = itemStatusIcon;
        this.itemText = itemText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ListenOrderCheckItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false, so inflate returns the row's own root rather than
        // parent, and parent still supplies layout params. Attaching is done by addView, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_listen_order_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListenOrderCheckItemBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; a missing one breaks out with its ID.
        int id;
        missingId: {
            id = R.id.itemStatus;
            TextView itemStatus = ViewBindings.findChildViewById(rootView, id);
            if (itemStatus == null) {
                break missingId;
            }

            id = R.id.itemStatusIcon;
            ImageView itemStatusIcon = ViewBindings.findChildViewById(rootView, id);
            if (itemStatusIcon == null) {
                break missingId;
            }

            id = R.id.itemText;
            TextView itemText = ViewBindings.findChildViewById(rootView, id);
            if (itemText == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ListenOrderCheckItemBinding((LinearLayout) rootView, itemStatus,
                    itemStatusIcon, itemText);
        }
        // This is reached only through a break, so id still holds the first lookup that failed.
        // For example, a missing icon gives a message ending in id/itemStatusIcon, since
        // getResourceName returns the package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
