/*
 * Wraps a bottom slide bar layout whose binding holds only the RelativeLayout root, with no child
 * views. inflate builds the layout detached, adds it to the parent when asked, and then bind
 * simply checks and casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.braravel.driver.jijicx.R;

/**
 * 导航底部滑动栏 ViewBinding 类。
 */
public final class PageNaviBottomSlideBarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public PageNaviBottomSlideBarBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageNaviBottomSlideBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageNaviBottomSlideBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_navi_bottom_slide_bar_fack_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageNaviBottomSlideBarBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is the only null guard. It throws
    // a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout fails here with ClassCastException.
    return new PageNaviBottomSlideBarBinding((RelativeLayout) rootView);
  }
}
