/*
 * Binds a category row built from a LinearLayout that holds a title TextView and a container for
 * child views. inflate always inflates detached and adds the row to parent only when asked. It
 * then calls bind, which looks up both children in order and wraps them with the root. A missing
 * child, or a root that is not a LinearLayout, ends in an exception rather than a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravel.driver.jijicx.R;

public final class ItemCategoryTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final LinearLayout childContainer;

  public ItemCategoryTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView categoryTitle, @NonNull LinearLayout childContainer) {
    this.rootView = rootView;
    this.categoryTitle = categoryTitle;
    this.childContainer = childContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply only layout parameters, and attaching is done by hand
    // below. If attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_category_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryTitleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.categoryTitle;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.childContainer;
      LinearLayout childContainer = ViewBindings.findChildViewById(rootView, id);
      if (childContainer == null) {
        break missingId;
      }

      // The cast runs only after both children are found. A root of any other type throws
      // ClassCastException here.
      return new ItemCategoryTitleBinding((LinearLayout) rootView, categoryTitle, childContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
