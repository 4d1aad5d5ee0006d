/*
 * View binding for the about-settings page, whose layout has a LinearLayout as its root. inflate
 * creates that root, optionally adds it to a parent and passes it to bind. bind finds the five
 * required children beneath it, or throws naming the first missing id. All fields are final and
 * are set only through the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.braravel.driver.jijicx.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravel.driver.fragmentactivity.view.CommonTopBarView;
import com.braravel.driver.fragmentactivity.view.EmptyTopLayout;

/**
 * Binding for page_setting_abort_layout: a LinearLayout root holding five required children.
 */
public final class SettingAboutPageBinding implements ViewBinding {
    /**
     * Declared as LinearLayout so that getRoot hands callers that type without a cast.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView title;

    @NonNull
    public final CommonTopBarView topBar;

    @NonNull
    public final LinearLayout topContainer;

    @NonNull
    public final EmptyTopLayout topEmpty;

    @NonNull
    public final TextView tvVersion;

    /**
     * Public and without checks, so a binding can also be assembled from views the caller found
     * some other way.
     */
    public SettingAboutPageBinding(@NonNull LinearLayout root, @NonNull TextView title,
            @NonNull CommonTopBarView topBar, @NonNull LinearLayout topContainer,
            @NonNull EmptyTopLayout topEmpty, @NonNull TextView tvVersion) {
        this.root = root;
        this.title = title;
        this.topBar = topBar;
        this.topContainer = topContainer;
        this.topEmpty = topEmpty;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The same view bind received, already cast to LinearLayout.
        return root;
    }

    @NonNull
    public static SettingAboutPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root unattached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingAboutPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaching here means bind always works on the inflated root. parent only supplies
        // layout params.
        View root = inflater.inflate(com.braravel.driver.jijicx.R.layout.page_setting_abort_layout, parent, false);
        // Requires a non-null parent when attachToParent is true; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binds the inflated layout root, never parent, even when the root has just been added to
        // it.
        return bind(root);
    }

    @NonNull
    public static SettingAboutPageBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; a missing one breaks out with its ID.
        int id;
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = com.braravel.driver.jijicx.R.id.topBar;
            // The generic lookup casts to CommonTopBarView, so an ordinary view carrying id topBar
            // throws ClassCastException here.
            CommonTopBarView topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = com.braravel.driver.jijicx.R.id.topContainer;
            LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
            if (topContainer == null) {
                break missingId;
            }

            id = com.braravel.driver.jijicx.R.id.topEmpty;
            EmptyTopLayout topEmpty = ViewBindings.findChildViewById(rootView, id);
            if (topEmpty == null) {
                break missingId;
            }

            id = com.braravel.driver.jijicx.R.id.tvVersion;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            // The root must be a LinearLayout. A different root type throws ClassCastException,
            // but only after all five children are found.
            return new SettingAboutPageBinding((LinearLayout) rootView, title, topBar, topContainer,
                    topEmpty, tvVersion);
        }
        // Reports just the first missing ID in lookup order, resolved to its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
