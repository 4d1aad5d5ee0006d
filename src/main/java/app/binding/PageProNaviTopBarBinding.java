/*
 * Binds a navigation top bar whose FrameLayout root holds a "more" TextView and a tips TextView.
 * inflate can be called with or without a parent. Either way the view is inflated detached, added
 * to the parent only on request, and passed to bind. bind requires both TextViews and throws an
 * exception naming the first ID it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravel.driver.jijicx.R;

public final class PageProNaviTopBarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView moreButton;

  @NonNull
  public final TextView tipsText;

  public PageProNaviTopBarBinding(@NonNull FrameLayout rootView, @NonNull TextView moreButton,
      @NonNull TextView tipsText) {
    this.rootView = rootView;
    this.moreButton = moreButton;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageProNaviTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller gets a root that is not yet in any
    // hierarchy and must add it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageProNaviTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than passed to inflate, so the view returned
    // here is always the inflated layout, not parent.
    View root = inflater.inflate(R.layout.page_pro_navi_top_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageProNaviTopBarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.naviTopBarMoreBtn;
      TextView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.naviTopBarTipsTv;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      // Both IDs were found. The root is cast to FrameLayout here, and a root of any other type
      // throws ClassCastException.
      return new PageProNaviTopBarBinding((FrameLayout) rootView, moreButton, tipsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
