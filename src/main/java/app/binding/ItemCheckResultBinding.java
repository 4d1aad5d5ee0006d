/*
 * Binds a check-result row: a RelativeLayout root holding an icon, a title, a description, an
 * action TextView and a divider. The row is inflated detached and added to a parent only on
 * request. bind then resolves the five children in a fixed order before building the binding. The
 * first child that is not found stops the lookup and is named in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravel.driver.jijicx.R;

public final class ItemCheckResultBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView resultDesc;

  @NonNull
  public final ImageView resultIcon;

  @NonNull
  public final TextView resultTitle;

  /**
   * Parameter order differs from field order: divider comes before actionButton here, so callers
   * passing arguments by position must follow this signature.
   */
  public ItemCheckResultBinding(@NonNull RelativeLayout rootView,
      @NonNull View divider, @NonNull TextView actionButton, @NonNull TextView resultDesc,
      @NonNull ImageView resultIcon, @NonNull TextView resultTitle) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.divider = divider;
    this.resultDesc = resultDesc;
    this.resultIcon = resultIcon;
    this.resultTitle = resultTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout parameters without adding the view. addView
    // below adds it only on request and throws if parent is null.
    View root = inflater.inflate(R.layout.item_check_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The action button is read from the ID resultActionBtn, so renaming that ID in the layout
      // breaks this lookup, whatever the field is called.
      id = R.id.resultActionBtn;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.resultDesc;
      TextView resultDesc = ViewBindings.findChildViewById(rootView, id);
      if (resultDesc == null) {
        break missingId;
      }

      id = R.id.resultIcon;
      ImageView resultIcon = ViewBindings.findChildViewById(rootView, id);
      if (resultIcon == null) {
        break missingId;
      }

      id = R.id.resultTitle;
      TextView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed. A root other than a RelativeLayout
      // throws ClassCastException.
      return new ItemCheckResultBinding((RelativeLayout) rootView, divider, actionButton,
          resultDesc, resultIcon, resultTitle);
    }
    // Example: if divider and resultActionBtn are found but resultDesc is not, id still equals
    // R.id.resultDesc, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
