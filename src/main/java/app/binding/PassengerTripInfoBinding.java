/*
 * Binds the passenger trip information layout into a parent container. inflate merges the layout's
 * views straight into the given parent and then binds that parent, so the parent itself becomes
 * the binding root. bind resolves ten required child views: iM, iMContainer, imUnread, the start
 * and end name text views, the phone icon, container and number, and the cancel and drunk text
 * views. It stops at the first missing view with a NullPointerException naming its resource.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravel.driver.jijicx.R;

public final class PassengerTripInfoBinding implements ViewBinding {
    /**
     * Holds the parent passed to inflate, or whatever view bind received. It is typed as View
     * because no cast of the root is made.
     */
    @NonNull
    public final View root;

    @NonNull
    public final ImageView iM;

    @NonNull
    public final RelativeLayout iMContainer;

    /**
     * Typed as plain View, so any widget type carrying this ID satisfies the lookup.
     */
    @NonNull
    public final View imUnread;

    @NonNull
    public final TextView passengerCancelOrder;

    @NonNull
    public final TextView passengerDrunk;

    /**
     * The generic result of findChildViewById is cast to AppCompatTextView at the assignment, so a
     * plain TextView under this ID throws ClassCastException.
     */
    @NonNull
    public final AppCompatTextView passengerEndName;

    @NonNull
    public final ImageView passengerPhone;

    @NonNull
    public final LinearLayout passengerPhoneContainer;

    @NonNull
    public final TextView passengerPhoneNumber;

    @NonNull
    public final AppCompatTextView passengerStartName;

    public PassengerTripInfoBinding(@NonNull View root, @NonNull ImageView iM,
            @NonNull RelativeLayout iMContainer, @NonNull View imUnread,
            @NonNull TextView passengerCancelOrder, @NonNull TextView passengerDrunk,
            @NonNull AppCompatTextView passengerEndName, @NonNull ImageView passengerPhone,
            @NonNull LinearLayout passengerPhoneContainer, @NonNull TextView passengerPhoneNumber,
            @NonNull AppCompatTextView passengerStartName) {
        this.root = root;
        this.iM = iM;
        this.iMContainer = iMContainer;
        this.imUnread = imUnread;
        this.passengerCancelOrder = passengerCancelOrder;
        this.passengerDrunk = passengerDrunk;
        this.passengerEndName = passengerEndName;
        this.passengerPhone = passengerPhone;
        this.passengerPhoneContainer = passengerPhoneContainer;
        this.passengerPhoneNumber = passengerPhoneNumber;
        this.passengerStartName = passengerStartName;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static PassengerTripInfoBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejected up front because this method cannot work without a parent: the views are merged
        // into it and it is then bound, unlike the three-argument inflate methods elsewhere in
        // this package.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent and returns parent, so its result is not
        // needed. bind(parent) then finds the new views among the parent's children.
        inflater.inflate(R.layout.view_passenger_trip_info_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static PassengerTripInfoBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; a missing one breaks out with its ID.
        int id;
        missingId: {
            // Lookup order decides which ID is reported when several views are missing: if both iM
            // and passengerPhone are absent, only iM is named.
            id = R.id.iM;
            ImageView iM = ViewBindings.findChildViewById(rootView, id);
            if (iM == null) {
                break missingId;
            }

            id = R.id.iMContainer;
            RelativeLayout iMContainer = ViewBindings.findChildViewById(rootView, id);
            if (iMContainer == null) {
                break missingId;
            }

            id = R.id.imUnread;
            View imUnread = ViewBindings.findChildViewById(rootView, id);
            if (imUnread == null) {
                break missingId;
            }

            id = R.id.passengerCancelOrder;
            TextView passengerCancelOrder = ViewBindings.findChildViewById(rootView, id);
            if (passengerCancelOrder == null) {
                break missingId;
            }

            id = R.id.passengerDrunk;
            TextView passengerDrunk = ViewBindings.findChildViewById(rootView, id);
            if (passengerDrunk == null) {
                break missingId;
            }

            id = R.id.passengerEndName;
            AppCompatTextView passengerEndName = ViewBindings.findChildViewById(rootView, id);
            if (passengerEndName == null) {
                break missingId;
            }

            id = R.id.passengerPhone;
            ImageView passengerPhone = ViewBindings.findChildViewById(rootView, id);
            if (passengerPhone == null) {
                break missingId;
            }

            id = R.id.passengerPhoneContainer;
            LinearLayout passengerPhoneContainer = ViewBindings.findChildViewById(rootView, id);
            if (passengerPhoneContainer == null) {
                break missingId;
            }

            id = R.id.passengerPhoneNumber;
            TextView passengerPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (passengerPhoneNumber == null) {
                break missingId;
            }

            id = R.id.passengerStartName;
            AppCompatTextView passengerStartName = ViewBindings.findChildViewById(rootView, id);
            if (passengerStartName == null) {
                break missingId;
            }

            // rootView is passed without a cast, so any View type is accepted as root, as long as
            // all ten children are found beneath it.
            return new PassengerTripInfoBinding(rootView, iM, iMContainer, imUnread,
                    passengerCancelOrder, passengerDrunk, passengerEndName, passengerPhone,
                    passengerPhoneContainer, passengerPhoneNumber, passengerStartName);
        }
        // id still holds the ID whose lookup failed; for example, a missing passengerDrunk yields
        // a message ending in id/passengerDrunk.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
