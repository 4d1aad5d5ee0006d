/*
 * Holds typed references to the user centre's driver function block: the my-trips row and three
 * link texts. inflate loads R.layout.driver_function and passes the root to bind. bind checks the
 * four children in a fixed order and either builds the binding or throws, naming the first one
 * missing. There is no single-argument inflate, so callers always state a parent and whether to
 * attach.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravel.driver.jijicx.R;

/**
 * Binding for the driver function block of the user centre (DriverFunctionView): the my-trips row
 * and three link texts, all required.
 */
public final class DriverFunctionBinding implements ViewBinding {
  /**
   * bind() casts the root to LinearLayout, so the top element of the layout must stay one.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound from R.id.driverMyTrip. The field names differ from the ids, e.g. tvFirstLink comes from
   * driverFirstLink, so change the layout ids and bind together.
   */
  @NonNull
  public final RelativeLayout clMyTrip;

  @NonNull
  public final TextView tvFirstLink;

  @NonNull
  public final TextView tvSecondLink;

  @NonNull
  public final TextView tvThirdLink;

  /**
   * Takes the root and the four children in bind's order, and checks none of them.
   */
  public DriverFunctionBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout clMyTrip,
      @NonNull TextView tvFirstLink, @NonNull TextView tvSecondLink,
      @NonNull TextView tvThirdLink) {
    this.rootView = rootView;
    this.clMyTrip = clMyTrip;
    this.tvFirstLink = tvFirstLink;
    this.tvSecondLink = tvSecondLink;
    this.tvThirdLink = tvThirdLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that parent only supplies layout params. If attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.driver_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverFunctionBinding bind(@NonNull View rootView) {
    int id;
    // id is recorded before each lookup. A break reports the first missing child by resource name,
    // and the views after it are not searched.
    missingId: {
      id = R.id.driverMyTrip;
      // Searches the root's children and their subtrees, taking the first match in child order. A
      // row of another type under this id throws ClassCastException at the assignment.
      RelativeLayout clMyTrip = ViewBindings.findChildViewById(rootView, id);
      if (clMyTrip == null) {
        break missingId;
      }

      id = R.id.driverFirstLink;
      TextView tvFirstLink = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstLink == null) {
        break missingId;
      }

      id = R.id.driverSecondLink;
      TextView tvSecondLink = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondLink == null) {
        break missingId;
      }

      id = R.id.driverThirdLink;
      TextView tvThirdLink = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdLink == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new DriverFunctionBinding((LinearLayout) rootView, clMyTrip, tvFirstLink,
          tvSecondLink, tvThirdLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking the third link reports driverThirdLink only after the row and
    // the first two links were found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
