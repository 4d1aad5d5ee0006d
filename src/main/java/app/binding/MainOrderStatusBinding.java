/*
 * Holds typed references to the main page's listen-status button: the dispatch button with its
 * main and sub texts, the status icon, the two side icons and the return button. inflate loads
 * R.layout.main_order_status and hands the root to bind. bind looks up the seven children in a
 * fixed order and either builds the binding or throws, naming the first missing one. Texts and
 * icons are then reached through the final fields.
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

import com.braravel.driver.jijicx.R;

/**
 * Binding for the listen-status button of the main page (MainOrderStatusView): the dispatch
 * button with its texts and icons, and the return button, all required.
 */
public final class MainOrderStatusBinding implements ViewBinding {
  /**
   * bind() casts the root to RelativeLayout, so the top element of the layout must stay one.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Bound from R.id.orderStatusDispatchButton. Most fields here drop the orderStatus prefix of
   * their ids, so search the layout by id, not by field name.
   */
  @NonNull
  public final LinearLayout dispatchButton;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final ImageView orderStatusLeftIcon;

  @NonNull
  public final ImageView orderStatusRightIcon;

  @NonNull
  public final TextView returnButton;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView subText;

  /**
   * Arguments follow bind's lookup order after the root; nothing is checked here.
   */
  public MainOrderStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dispatchButton, @NonNull TextView mainText,
      @NonNull ImageView orderStatusLeftIcon, @NonNull ImageView orderStatusRightIcon,
      @NonNull TextView returnButton, @NonNull ImageView statusIcon, @NonNull TextView subText) {
    this.rootView = rootView;
    this.dispatchButton = dispatchButton;
    this.mainText = mainText;
    this.orderStatusLeftIcon = orderStatusLeftIcon;
    this.orderStatusRightIcon = orderStatusRightIcon;
    this.returnButton = returnButton;
    this.statusIcon = statusIcon;
    this.subText = subText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainOrderStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that parent only supplies layout params. If attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.main_order_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainOrderStatusBinding bind(@NonNull View rootView) {
    int id;
    // id is recorded before each lookup. A break reports the first missing child by resource name,
    // and the views after it are not searched.
    missingId: {
      // Lookups follow the field names alphabetically, not the ids or the layout positions. For
      // example, statusIcon, bound from orderStatusIcon, is sought after returnButton, so with
      // several children missing the first in this order is reported.
      id = R.id.orderStatusDispatchButton;
      // Searches the root's children and their subtrees, not the root, and takes the first match.
      // A wrong element type throws ClassCastException at the assignment.
      LinearLayout dispatchButton = ViewBindings.findChildViewById(rootView, id);
      if (dispatchButton == null) {
        break missingId;
      }

      id = R.id.orderStatusMainText;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.orderStatusLeftIcon;
      ImageView orderStatusLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusLeftIcon == null) {
        break missingId;
      }

      id = R.id.orderStatusRightIcon;
      ImageView orderStatusRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusRightIcon == null) {
        break missingId;
      }

      id = R.id.orderStatusReturnButton;
      TextView returnButton = ViewBindings.findChildViewById(rootView, id);
      if (returnButton == null) {
        break missingId;
      }

      id = R.id.orderStatusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.orderStatusSubText;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a RelativeLayout.
      return new MainOrderStatusBinding((RelativeLayout) rootView, dispatchButton, mainText,
          orderStatusLeftIcon, orderStatusRightIcon, returnButton, statusIcon, subText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name. For example, a layout without the sub text
    // reports orderStatusSubText only after the six other children were found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
