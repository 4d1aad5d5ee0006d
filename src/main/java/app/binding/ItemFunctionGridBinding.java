/*
 * Binds one grid cell layout made of an icon, a title and a value. inflate loads
 * R.layout.item_function_grid and passes the root to bind. bind looks up the icon, title and value
 * in that order and builds the binding, or throws naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravel.driver.jijicx.R;

/**
 * Binding for one cell of FunctionGridAdapter: an icon, a value and a title, all required.
 */
public final class ItemFunctionGridBinding implements ViewBinding {
  /**
   * bind() casts the root to LinearLayout, so the top element of the layout must stay one.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound from R.id.functionGridIcon. The field names differ from the layout ids, so renaming
   * either one means updating bind as well.
   */
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  /**
   * Argument order is root, icon, title, value, matching the lookup order in bind.
   */
  public ItemFunctionGridBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvTitle, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFunctionGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that parent only supplies layout params. If attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_function_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFunctionGridBinding bind(@NonNull View rootView) {
    int id;
    // id is recorded before each lookup. A break reports the first missing child by resource name,
    // and the views after it are not searched.
    missingId: {
      id = R.id.functionGridIcon;
      // Only the root's children and their subtrees are searched, and the first match in child
      // order wins. A wrong view type here throws ClassCastException at the assignment.
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.functionGridTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.functionGridValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ItemFunctionGridBinding((LinearLayout) rootView, ivIcon, tvTitle, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Every failure surfaces as a NullPointerException carrying the resource name. For example, a
    // cell layout lacking the value text names functionGridValue.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
