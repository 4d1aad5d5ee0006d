/*
 * Binds the detail ext card's merge layout, whose only required child is its RecyclerView under
 * R.id.detailExtRecyclerView. inflate adds the layout's children straight into the given parent
 * and binds that parent. The card view itself is therefore the root, and the list is found among
 * its children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravel.driver.jijicx.R;

/**
 * Binding for DetailExtCard; root is the card passed to inflate or bind, and its list is looked up
 * beneath it.
 */
public final class DetailExtCardBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores the root and the list unchecked; bind is what proves the list exists.
   */
  public DetailExtCardBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView) {
    this.root = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static DetailExtCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // NonNull annotations do not stop a null at runtime, so this check fails early with a named
    // exception instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is a <merge>: its children go straight into parent, and parent is bound, so
    // getRoot returns the caller's container.
    inflater.inflate(R.layout.detail_ext_card, parent);
    return bind(parent);
  }

  @NonNull
  public static DetailExtCardBinding bind(@NonNull View rootView) {
    int id;
    // id is recorded before each lookup. A break reports the first missing child by resource name,
    // and the views after it are not searched.
    missingId: {
      id = R.id.detailExtRecyclerView;
      // Searches the children of rootView in order. A child the caller added before inflate is
      // searched first, so one with the same id would be returned instead of the list.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new DetailExtCardBinding(rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
