/*
 * Binds the order detail page layout to typed fields: the top bar and top-area views, title image
 * and text, price container and text, PassengerItineraryInfoView, DetailExtCard, back-home text,
 * safe-center image and FullActivityView. inflate creates the RelativeLayout root detached, adds
 * it to a parent only when asked, and passes it to bind. bind resolves thirteen children in a
 * fixed order and builds the binding only when all are found. The root is exposed twice, as
 * rootView and rootContainer, and both point at the same RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravel.driver.fragmentactivity.view.CommonTopBarView;
import com.braravel.driver.fragmentactivity.view.DetailExtCard;
import com.braravel.driver.fragmentactivity.view.EmptyTopLayout;
import com.braravel.driver.fragmentactivity.view.PassengerItineraryInfoView;
import com.braravel.driver.fragmentactivity.view.activity.FullActivityView;
import com.braravel.driver.jijicx.R;

public final class OrderDetailPageBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView backHomePage;

    @NonNull
    public final FullActivityView fullActivityView;

    @NonNull
    public final DetailExtCard otherFunctionContainer;

    @NonNull
    public final PassengerItineraryInfoView passengerItineraryContainer;

    @NonNull
    public final RelativeLayout priceContainer;

    @NonNull
    public final TextView priceTv;

    @NonNull
    public final ImageView safeCenter;

    @NonNull
    public final ImageView titleIv;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final CommonTopBarView topBar;

    @NonNull
    public final LinearLayout topContainer;

    @NonNull
    public final EmptyTopLayout topEmpty;

    @NonNull
    public final TextView topTips;

    /**
     * Same object as rootView. bind takes it from the root itself rather than from a child lookup,
     * so it can never cause a missing-view error.
     */
    @NonNull
    public final RelativeLayout rootContainer;

    public OrderDetailPageBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView backHomePage, @NonNull FullActivityView fullActivityView,
            @NonNull DetailExtCard otherFunctionContainer,
            @NonNull PassengerItineraryInfoView passengerItineraryContainer,
            @NonNull RelativeLayout priceContainer, @NonNull TextView priceTv,
            @NonNull ImageView safeCenter, @NonNull ImageView titleIv, @NonNull TextView titleTv,
            @NonNull CommonTopBarView topBar, @NonNull LinearLayout topContainer,
            @NonNull EmptyTopLayout topEmpty, @NonNull TextView topTips,
            @NonNull RelativeLayout rootContainer) {
        this.rootView = rootView;
        this.backHomePage = backHomePage;
        this.fullActivityView = fullActivityView;
        this.otherFunctionContainer = otherFunctionContainer;
        this.passengerItineraryContainer = passengerItineraryContainer;
        this.priceContainer = priceContainer;
        this.priceTv = priceTv;
        this.safeCenter = safeCenter;
        this.titleIv = titleIv;
        this.titleTv = titleTv;
        this.topBar = topBar;
        this.topContainer = topContainer;
        this.topEmpty = topEmpty;
        this.topTips = topTips;
        this.rootContainer = rootContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderDetailPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless, detached inflate; the caller must attach the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderDetailPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the inflater from attaching. A parent, if given, only supplies
        // the root's layout params.
        View root = inflater.inflate(R.layout.page_order_detail_layout, parent, false);
        // A true flag requires a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderDetailPageBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // The thirteen lookups run in this order, and a layout missing several children reports
        // only the first of them.
        missingId: {
            id = R.id.backHomePage;
            // findChildViewById searches the views below rootView, so the root carrying one of
            // these ids does not satisfy a lookup.
            TextView backHomePage = ViewBindings.findChildViewById(rootView, id);
            if (backHomePage == null) {
                break missingId;
            }

            id = R.id.fullActivityView;
            FullActivityView fullActivityView = ViewBindings.findChildViewById(rootView, id);
            if (fullActivityView == null) {
                break missingId;
            }

            id = R.id.otherFunctionContainer;
            DetailExtCard otherFunctionContainer = ViewBindings.findChildViewById(rootView, id);
            if (otherFunctionContainer == null) {
                break missingId;
            }

            id = R.id.passengerItineraryContainer;
            PassengerItineraryInfoView passengerItineraryContainer = ViewBindings.findChildViewById(rootView, id);
            if (passengerItineraryContainer == null) {
                break missingId;
            }

            id = R.id.priceContainer;
            RelativeLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
            if (priceContainer == null) {
                break missingId;
            }

            id = R.id.priceTv;
            TextView priceTv = ViewBindings.findChildViewById(rootView, id);
            if (priceTv == null) {
                break missingId;
            }

            id = R.id.safeCenter;
            ImageView safeCenter = ViewBindings.findChildViewById(rootView, id);
            if (safeCenter == null) {
                break missingId;
            }

            id = R.id.titleIv;
            ImageView titleIv = ViewBindings.findChildViewById(rootView, id);
            if (titleIv == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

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

            id = R.id.topTips;
            TextView topTips = ViewBindings.findChildViewById(rootView, id);
            if (topTips == null) {
                break missingId;
            }

            // The root doubles as rootContainer without any lookup by id. This cast and the one
            // below both throw ClassCastException if the root is not a RelativeLayout.
            RelativeLayout rootContainer = (RelativeLayout) rootView;

            return new OrderDetailPageBinding((RelativeLayout) rootView, backHomePage,
                    fullActivityView, otherFunctionContainer, passengerItineraryContainer,
                    priceContainer, priceTv, safeCenter, titleIv, titleTv, topBar, topContainer,
                    topEmpty, topTips, rootContainer);
        }
        // If topEmpty is missing, the eleven lookups before it pass and topTips is never tried, so
        // the message names topEmpty's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
