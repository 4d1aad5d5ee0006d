/*
 * Binds a slide toggle layout whose FrameLayout root contains a container FrameLayout and a
 * SlideToggleView. Only bind is offered, so callers inflate the layout themselves and pass in the
 * resulting root. bind looks up both children and throws naming the first one that is missing.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravel.driver.jijicx.R;
import com.braravel.driver.widget.slidetoggleview.SlideToggleView;

/**
 * 滑动开关视图 ViewBinding 类。
 */
public final class SlideToggleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SlideToggleView slideToggleView;

  @NonNull
  public final FrameLayout slideToggleViewContainer;

  public SlideToggleBinding(@NonNull FrameLayout rootView,
      @NonNull SlideToggleView slideToggleView,
      @NonNull FrameLayout slideToggleViewContainer) {
    this.rootView = rootView;
    this.slideToggleView = slideToggleView;
    this.slideToggleViewContainer = slideToggleViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideToggleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The toggle is looked up before its container, so if both are missing the exception names
      // slideToggleView.
      id = R.id.slideToggleView;
      SlideToggleView slideToggleView = ViewBindings.findChildViewById(rootView, id);
      if (slideToggleView == null) {
        break missingId;
      }

      id = R.id.slideToggleViewContainer;
      FrameLayout slideToggleViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (slideToggleViewContainer == null) {
        break missingId;
      }

      // The passed root must be a FrameLayout; any other type fails with ClassCastException after
      // both lookups succeed.
      return new SlideToggleBinding((FrameLayout) rootView, slideToggleView,
          slideToggleViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
