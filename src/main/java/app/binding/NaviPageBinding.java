/*
 * Binds the navigation page layout, a RelativeLayout root, to typed fields for its containers,
 * light-navigation panels, image buttons, OrderPlayCard, FullActivityView and switch button. Both
 * inflate overloads produce a root that is detached or optionally attached, and pass it to bind.
 * The one-argument overload is the detached, parentless case. bind resolves thirteen children in a
 * fixed order. The bottom slide bar among them is not stored as a view: it is wrapped with
 * SlideToggleBinding, so callers reach its children through a nested binding. An instance is built
 * only after every lookup has succeeded.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravel.driver.fragmentactivity.view.LightNaviBottomPanel;
import com.braravel.driver.fragmentactivity.view.LightNaviTopPanel;
import com.braravel.driver.fragmentactivity.view.OrderPlayCard;
import com.braravel.driver.fragmentactivity.view.activity.FullActivityView;
import com.braravel.driver.jijicx.R;

public final class NaviPageBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * This is a nested binding, not a view. bind wraps the found bottomSlideBar view with
     * SlideToggleBinding.bind, so its children are reached as that binding's own fields.
     */
    @NonNull
    public final SlideToggleBinding bottomSlideBar;

    @NonNull
    public final FullActivityView fullActivityView;

    @NonNull
    public final ImageView guideImage;

    @NonNull
    public final LightNaviBottomPanel lightNaviBottomPanel;

    @NonNull
    public final ImageView lightNaviMapLocIv;

    @NonNull
    public final ImageView lightNaviRefreshRoute;

    @NonNull
    public final ImageView lightNaviSafeCenter;

    @NonNull
    public final LightNaviTopPanel lightNaviTopPanel;

    @NonNull
    public final FrameLayout mapContainer;

    @NonNull
    public final FrameLayout naviViewContainer;

    @NonNull
    public final OrderPlayCard orderPlayCard;

    @NonNull
    public final ImageView proNaviSafeCenter;

    @NonNull
    public final Button switchNaviBtn;

    public NaviPageBinding(@NonNull RelativeLayout rootView,
            @NonNull SlideToggleBinding bottomSlideBar, @NonNull FullActivityView fullActivityView,
            @NonNull ImageView guideImage, @NonNull LightNaviBottomPanel lightNaviBottomPanel,
            @NonNull ImageView lightNaviMapLocIv, @NonNull ImageView lightNaviRefreshRoute,
            @NonNull ImageView lightNaviSafeCenter, @NonNull LightNaviTopPanel lightNaviTopPanel,
            @NonNull FrameLayout mapContainer, @NonNull FrameLayout naviViewContainer,
            @NonNull OrderPlayCard orderPlayCard, @NonNull ImageView proNaviSafeCenter,
            @NonNull Button switchNaviBtn) {
        this.rootView = rootView;
        this.bottomSlideBar = bottomSlideBar;
        this.fullActivityView = fullActivityView;
        this.guideImage = guideImage;
        this.lightNaviBottomPanel = lightNaviBottomPanel;
        this.lightNaviMapLocIv = lightNaviMapLocIv;
        this.lightNaviRefreshRoute = lightNaviRefreshRoute;
        this.lightNaviSafeCenter = lightNaviSafeCenter;
        this.lightNaviTopPanel = lightNaviTopPanel;
        this.mapContainer = mapContainer;
        this.naviViewContainer = naviViewContainer;
        this.orderPlayCard = orderPlayCard;
        this.proNaviSafeCenter = proNaviSafeCenter;
        this.switchNaviBtn = switchNaviBtn;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NaviPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate with no parent, so the root gets its layout params only from whoever
        // later adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NaviPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached. A non-null parent only supplies layout params at this step.
        View root = inflater.inflate(R.layout.page_navi_layout, parent, false);
        // A true flag with a null parent fails at addView, which is why the one-argument overload
        // passes false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NaviPageBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.bottomSlideBar;
            // Looked up as a plain View because it is handed straight to the nested bind below.
            View bottomSlideBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomSlideBar == null) {
                break missingId;
            }
            // This runs before the remaining lookups, so the nested binding is built even when a
            // later lookup here fails and the whole result is discarded.
            SlideToggleBinding binding_bottomSlideBar = SlideToggleBinding.bind(bottomSlideBar);

            id = R.id.fullActivityView;
            FullActivityView fullActivityView = ViewBindings.findChildViewById(rootView, id);
            if (fullActivityView == null) {
                break missingId;
            }

            // The id is imGuide while the field is guideImage, so a missing-view message for this
            // child names imGuide.
            id = R.id.imGuide;
            ImageView guideImage = ViewBindings.findChildViewById(rootView, id);
            if (guideImage == null) {
                break missingId;
            }

            id = R.id.lightNaviBottomPanel;
            LightNaviBottomPanel lightNaviBottomPanel = ViewBindings.findChildViewById(rootView, id);
            if (lightNaviBottomPanel == null) {
                break missingId;
            }

            id = R.id.lightNaviMapLocIv;
            ImageView lightNaviMapLocIv = ViewBindings.findChildViewById(rootView, id);
            if (lightNaviMapLocIv == null) {
                break missingId;
            }

            id = R.id.lightNaviRefreshRoute;
            ImageView lightNaviRefreshRoute = ViewBindings.findChildViewById(rootView, id);
            if (lightNaviRefreshRoute == null) {
                break missingId;
            }

            id = R.id.lightNaviSafeCenter;
            ImageView lightNaviSafeCenter = ViewBindings.findChildViewById(rootView, id);
            if (lightNaviSafeCenter == null) {
                break missingId;
            }

            id = R.id.lightNaviTopPanel;
            LightNaviTopPanel lightNaviTopPanel = ViewBindings.findChildViewById(rootView, id);
            if (lightNaviTopPanel == null) {
                break missingId;
            }

            id = R.id.mapContainer;
            FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
            if (mapContainer == null) {
                break missingId;
            }

            id = R.id.naviViewContainer;
            FrameLayout naviViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (naviViewContainer == null) {
                break missingId;
            }

            id = R.id.orderPlayCard;
            OrderPlayCard orderPlayCard = ViewBindings.findChildViewById(rootView, id);
            if (orderPlayCard == null) {
                break missingId;
            }

            id = R.id.proNaviSafeCenter;
            ImageView proNaviSafeCenter = ViewBindings.findChildViewById(rootView, id);
            if (proNaviSafeCenter == null) {
                break missingId;
            }

            id = R.id.switchNaviBtn;
            Button switchNaviBtn = ViewBindings.findChildViewById(rootView, id);
            if (switchNaviBtn == null) {
                break missingId;
            }

            // The RelativeLayout cast is applied after all lookups. A root of another type throws
            // ClassCastException only once every child has been found.
            return new NaviPageBinding((RelativeLayout) rootView, binding_bottomSlideBar,
                    fullActivityView, guideImage, lightNaviBottomPanel, lightNaviMapLocIv,
                    lightNaviRefreshRoute, lightNaviSafeCenter, lightNaviTopPanel, mapContainer,
                    naviViewContainer, orderPlayCard, proNaviSafeCenter, switchNaviBtn);
        }
        // For a layout lacking switchNaviBtn, all twelve earlier lookups pass and id is
        // R.id.switchNaviBtn here, so the message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
