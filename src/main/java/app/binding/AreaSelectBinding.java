/*
 * Holds typed references to the area selection page's map, top bar and multi-select card, found
 * once when the layout is inflated or bound. inflate loads R.layout.area_select and hands the root
 * to bind. bind looks up each required child in turn and either builds the binding or throws,
 * naming the first child it could not find. Callers then reach the views through the final fields
 * and getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.braravel.driver.fragmentactivity.view.CommonTopBarView;
import com.braravel.driver.fragmentactivity.view.main.MultiSelectCardView;
import com.braravel.driver.jijicx.R;

/**
 * Binding for the area selection page (AreaSelectPage): the map, the shared top bar and the
 * multi-select card over it, all required.
 */
public final class AreaSelectBinding implements ViewBinding {
  /**
   * bind() casts the root to RelativeLayout, so the top element of the layout must stay one.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final MultiSelectCardView multiSelectCard;

  @NonNull
  public final CommonTopBarView topBar;

  /**
   * Stores the views as given without checking them; bind is the path that proves each one exists.
   */
  public AreaSelectBinding(@NonNull RelativeLayout rootView, @NonNull MapView mapView,
      @NonNull MultiSelectCardView multiSelectCard, @NonNull CommonTopBarView topBar) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.multiSelectCard = multiSelectCard;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AreaSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root without parent layout params. The caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AreaSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that parent only supplies layout params. If attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.area_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreaSelectBinding bind(@NonNull View rootView) {
    int id;
    // id is recorded before each lookup. A break reports the first missing child by resource name,
    // and the views after it are not searched.
    missingId: {
      id = R.id.mapView;
      // findChildViewById searches the root's children and their subtrees, not the root itself,
      // and takes the first match in child order. A child of another type under this id throws
      // ClassCastException at the assignment instead of the missing-view exception.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.multiSelectCard;
      MultiSelectCardView multiSelectCard = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectCard == null) {
        break missingId;
      }

      id = R.id.topBar;
      CommonTopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a RelativeLayout.
      return new AreaSelectBinding((RelativeLayout) rootView, mapView, multiSelectCard, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name. For example, a layout without topBar reports
    // that id only after the map and the card were found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
