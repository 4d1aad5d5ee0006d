/*
 * Inflates a multi-select card layout whose root is a LinearLayout and exposes its title texts,
 * confirm button and RecyclerView as typed fields. inflate always inflates detached, adds the root
 * to parent afterwards only when asked, and then hands the new root to bind. bind checks all five
 * required children before building the binding and casting the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravel.driver.jijicx.R;

public final class MultiSelectCardBinding implements ViewBinding {
    /**
     * Typed as LinearLayout because bind casts the root to it; getRoot returns it with that
     * narrower type.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView bottomSubtitleText;

    @NonNull
    public final TextView bottomTitleText;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    public MultiSelectCardBinding(@NonNull LinearLayout rootView,
            @NonNull TextView bottomSubtitleText, @NonNull TextView bottomTitleText,
            @NonNull TextView confirmButton, @NonNull RecyclerView recyclerView,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.bottomSubtitleText = bottomSubtitleText;
        this.bottomTitleText = bottomTitleText;
        this.confirmButton = confirmButton;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MultiSelectCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, while a non-null parent still supplies
        // the root's layout params. Attaching is then done by hand, so one path serves both the
        // attached and the detached case.
        View root = inflater.inflate(R.layout.view_multi_select_card, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        // When the flag is false, parent may be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MultiSelectCardBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // When several children are missing, only the earliest in this order is reported. For
        // example, a layout lacking both confirmButton and titleText names confirmButton.
        missingId: {
            id = R.id.bottomSubtitleText;
            TextView bottomSubtitleText = ViewBindings.findChildViewById(rootView, id);
            if (bottomSubtitleText == null) {
                break missingId;
            }

            id = R.id.bottomTitleText;
            TextView bottomTitleText = ViewBindings.findChildViewById(rootView, id);
            if (bottomTitleText == null) {
                break missingId;
            }

            id = R.id.confirmButton;
            TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast runs only after every lookup succeeds. A root of the wrong type therefore
            // surfaces as a ClassCastException rather than a missing-view error.
            return new MultiSelectCardBinding((LinearLayout) rootView, bottomSubtitleText,
                    bottomTitleText, confirmButton, recyclerView, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
