/*
 * Binds the settings page layout. inflate creates the page, optionally appends it to a parent, and
 * calls bind. bind resolves a logout text view, a RecyclerView, and the top bar with its container
 * and empty layout, all under the RelativeLayout root. If any of the five views is absent, or the
 * root is of another type, binding stops with an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravel.driver.fragmentactivity.view.CommonTopBarView;
import com.braravel.driver.fragmentactivity.view.EmptyTopLayout;
import com.braravel.driver.jijicx.R;

public final class SettingPageBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    /**
     * bind casts whatever carries R.id.logout to TextView, so a Button, being a TextView subclass,
     * also fits, but an ImageView throws ClassCastException.
     */
    @NonNull
    public final TextView logout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CommonTopBarView topBar;

    /**
     * Typed as LinearLayout here, so the view with R.id.topContainer in this layout must be a
     * LinearLayout or a subclass, or the lookup throws ClassCastException.
     */
    @NonNull
    public final LinearLayout topContainer;

    @NonNull
    public final EmptyTopLayout topEmpty;

    public SettingPageBinding(@NonNull RelativeLayout root, @NonNull TextView logout,
            @NonNull RecyclerView recyclerView, @NonNull CommonTopBarView topBar,
            @NonNull LinearLayout topContainer, @NonNull EmptyTopLayout topEmpty) {
        this.root = root;
        this.logout = logout;
        this.recyclerView = recyclerView;
        this.topBar = topBar;
        this.topContainer = topContainer;
        this.topEmpty = topEmpty;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static SettingPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): it returns a page detached from any parent,
        // which the caller adds to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate returns the page root because attachToRoot is false, and that view, not parent,
        // is what bind receives.
        View root = inflater.inflate(R.layout.page_setting_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingPageBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; a missing one breaks out with its ID.
        int id;
        missingId: {
            id = R.id.logout;
            TextView logout = ViewBindings.findChildViewById(rootView, id);
            if (logout == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // topBar, topContainer and topEmpty are checked after logout and recyclerView, so when
            // several are missing, the earliest in this sequence is the one named.
            id = R.id.topBar;
            CommonTopBarView topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.topContainer;
            LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
            if (topContainer == null) {
                break missingId;
            }

            id = R.id.topEmpty;
            EmptyTopLayout topEmpty = ViewBindings.findChildViewById(rootView, id);
            if (topEmpty == null) {
                break missingId;
            }

            return new SettingPageBinding((RelativeLayout) rootView, logout, recyclerView, topBar,
                    topContainer, topEmpty);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
