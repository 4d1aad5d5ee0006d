/*
 * Binds the permission-denied page: a RelativeLayout root with a top bar, a top container, an
 * empty-top view, a placeholder image and a title. The one-argument inflate delegates to the
 * three-argument form with no parent. In either case bind resolves the five children in order and
 * fails on the first one it cannot find. The root is exposed twice, as rootView and as
 * rootContainer, and both fields point at the same view.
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
import com.braravel.driver.fragmentactivity.view.EmptyTopLayout;
import com.braravel.driver.jijicx.R;

public final class PagePermissionDenyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * This is the same object as rootView, because bind sets both fields from the one root view.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final ImageView placeholderImage;

  @NonNull
  public final CommonTopBarView topBar;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final EmptyTopLayout topEmpty;

  @NonNull
  public final TextView title;

  /**
   * rootContainer is the last parameter even though its field is declared second, so callers
   * passing arguments by position must follow this order.
   */
  public PagePermissionDenyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView placeholderImage, @NonNull CommonTopBarView topBar,
      @NonNull LinearLayout topContainer, @NonNull EmptyTopLayout topEmpty,
      @NonNull TextView title, @NonNull RelativeLayout rootContainer) {
    this.rootView = rootView;
    this.placeholderImage = placeholderImage;
    this.topBar = topBar;
    this.topContainer = topContainer;
    this.topEmpty = topEmpty;
    this.title = title;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagePermissionDenyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout parameters. Passing false keeps the null
    // parent away from addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePermissionDenyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_permission_deny_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagePermissionDenyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Lookups run placeholder, top bar, top container, empty-top, then title. If the top bar is
      // absent, id stays at R.id.topBar and that name is reported even when later views are absent
      // too.
      id = R.id.iv_placeholder;
      ImageView placeholderImage = ViewBindings.findChildViewById(rootView, id);
      if (placeholderImage == null) {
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

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // No lookup is made for the container; the root itself is reused. This cast and the one
      // below both throw ClassCastException when the root is not a RelativeLayout.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      return new PagePermissionDenyBinding((RelativeLayout) rootView, placeholderImage, topBar,
          topContainer, topEmpty, title, rootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
