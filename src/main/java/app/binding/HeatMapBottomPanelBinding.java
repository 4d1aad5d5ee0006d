/*
 * Holds typed references to a heat-map bottom panel's eight child views and its root, so callers
 * need no findViewById lookups. inflate adds the layout's views straight into a caller-given
 * parent and then binds that parent, so the parent itself becomes the root. bind can also be
 * called on any view that already holds the same children. Every field is final and set once by
 * the constructor, and bind builds an instance only after all eight lookups have found their view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravel.driver.jijicx.R;

public final class HeatMapBottomPanelBinding implements ViewBinding {
    /**
     * This is the view passed to bind. When the binding comes from inflate, it is the caller's
     * parent ViewGroup, not a view created from the layout.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final RelativeLayout bottomContentRl;

    @NonNull
    public final TextView distanceTv;

    @NonNull
    public final View divider;

    @NonNull
    public final CardView heatMapPanel;

    @NonNull
    public final TextView naviBtn;

    @NonNull
    public final TextView positionTv;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    public HeatMapBottomPanelBinding(@NonNull View rootView,
            @NonNull RelativeLayout bottomContentRl, @NonNull TextView distanceTv,
            @NonNull View divider, @NonNull CardView heatMapPanel, @NonNull TextView naviBtn,
            @NonNull TextView positionTv, @NonNull TextView subtitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.bottomContentRl = bottomContentRl;
        this.distanceTv = distanceTv;
        this.divider = divider;
        this.heatMapPanel = heatMapPanel;
        this.naviBtn = naviBtn;
        this.positionTv = positionTv;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HeatMapBottomPanelBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The check is explicit because the annotation alone does not stop a null at run time.
        // There is no parentless overload, since the parent is what gets bound and returned.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent and returns parent. Its
        // result is therefore ignored and parent is bound instead.
        inflater.inflate(R.layout.heat_map_bottom_panel_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static HeatMapBottomPanelBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // A break jumps to the throw below with id still set to the lookup that failed. For
        // example, if no view has R.id.naviBtn, the four lookups before it succeed and the message
        // names naviBtn's resource.
        missingId: {
            id = R.id.bottomContentRl;
            RelativeLayout bottomContentRl = ViewBindings.findChildViewById(rootView, id);
            if (bottomContentRl == null) {
                break missingId;
            }

            id = R.id.distanceTv;
            TextView distanceTv = ViewBindings.findChildViewById(rootView, id);
            if (distanceTv == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.heatMapPanel;
            CardView heatMapPanel = ViewBindings.findChildViewById(rootView, id);
            if (heatMapPanel == null) {
                break missingId;
            }

            id = R.id.naviBtn;
            TextView naviBtn = ViewBindings.findChildViewById(rootView, id);
            if (naviBtn == null) {
                break missingId;
            }

            id = R.id.positionTv;
            TextView positionTv = ViewBindings.findChildViewById(rootView, id);
            if (positionTv == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // This is reached only when all eight lookups succeed. rootView stays a plain View, so
            // no cast is needed and a parent of any type can be bound.
            return new HeatMapBottomPanelBinding(rootView, bottomContentRl, distanceTv, divider,
                    heatMapPanel, naviBtn, positionTv, subtitle, title);
        }
        // getResourceName gives the package:type/entry form, so the message ends with something
        // like ":id/naviBtn" for the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
