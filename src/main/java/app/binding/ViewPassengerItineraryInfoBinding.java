/*
 * Binds a passenger itinerary panel merged into a caller's ViewGroup: start and end names, plus a
 * phone container with a description and a number. inflate attaches the layout to parent and binds
 * parent as the root. bind resolves five children in order and throws on the first one it cannot
 * find, naming its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravel.driver.jijicx.R;

public final class ViewPassengerItineraryInfoBinding implements ViewBinding {
  /**
   * A plain View, since it is whatever parent was given to inflate.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatTextView endName;

  @NonNull
  public final AppCompatTextView startName;

  @NonNull
  public final LinearLayout phoneContainer;

  @NonNull
  public final TextView phoneDesc;

  @NonNull
  public final TextView phoneNumber;

  /**
   * Arguments follow the lookup order in bind: end name before start name, then the three phone
   * views.
   */
  public ViewPassengerItineraryInfoBinding(@NonNull View rootView,
      @NonNull AppCompatTextView endName, @NonNull AppCompatTextView startName,
      @NonNull LinearLayout phoneContainer, @NonNull TextView phoneDesc,
      @NonNull TextView phoneNumber) {
    this.rootView = rootView;
    this.endName = endName;
    this.startName = startName;
    this.phoneContainer = phoneContainer;
    this.phoneDesc = phoneDesc;
    this.phoneNumber = phoneNumber;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPassengerItineraryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejected early because the layout must be merged into an existing parent, which is then
    // bound as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_passenger_itinerary_info_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPassengerItineraryInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // endName is checked before startName, so when both are absent the message names endName.
      id = R.id.endName;
      AppCompatTextView endName = ViewBindings.findChildViewById(rootView, id);
      if (endName == null) {
        break missingId;
      }

      id = R.id.startName;
      AppCompatTextView startName = ViewBindings.findChildViewById(rootView, id);
      if (startName == null) {
        break missingId;
      }

      // The phone fields come from IDs prefixed userPhone; the field names drop that prefix.
      id = R.id.userPhoneContainer;
      LinearLayout phoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneContainer == null) {
        break missingId;
      }

      id = R.id.userPhoneDesc;
      TextView phoneDesc = ViewBindings.findChildViewById(rootView, id);
      if (phoneDesc == null) {
        break missingId;
      }

      id = R.id.userPhoneNumber;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      return new ViewPassengerItineraryInfoBinding(rootView, endName, startName, phoneContainer,
          phoneDesc, phoneNumber);
    }
    // Example: if both names and userPhoneContainer are found but userPhoneDesc is not, id holds
    // R.id.userPhoneDesc and the NullPointerException message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
