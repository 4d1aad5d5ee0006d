/*
 * Binds a top bar's title text and user-center image so callers reach them as typed fields.
 * inflate adds the layout's views into the given parent and then binds that parent as the root, so
 * getRoot returns the caller's own container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravel.driver.jijicx.R;

public final class MainTopBarBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView userCenter;

    public MainTopBarBinding(@NonNull View rootView, @NonNull TextView titleText,
            @NonNull ImageView userCenter) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.userCenter = userCenter;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MainTopBarBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is rejected up front because the parent is what gets bound and returned as
        // root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_main_top_bar_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static MainTopBarBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // The field is titleText but the view is found under R.id.tv_title, so a missing-view
            // message for it names tv_title.
            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.userCenter;
            ImageView userCenter = ViewBindings.findChildViewById(rootView, id);
            if (userCenter == null) {
                break missingId;
            }

            // There is no cast on the root, so any view holding both children can be bound,
            // including a parent that already had them before inflate.
            return new MainTopBarBinding(rootView, titleText, userCenter);
        }
        // id holds whichever of the two lookups failed, tv_title first. A layout missing both
        // views reports only tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
