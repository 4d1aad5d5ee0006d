/*
 * Binds the user center page: inflate creates the page layout detached, optionally adds it to a
 * parent, then bind finds twelve child views and wraps the RelativeLayout root. The fields give
 * access to the background image, the content and extension containers with their list, the driver
 * info and function panels, the error and loading views, the top bar, the title and the top
 * spacer. Binding fails with an exception naming the first required id not found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravel.driver.fragmentactivity.view.CommonErrorView;
import com.braravel.driver.fragmentactivity.view.CommonLoadingView;
import com.braravel.driver.fragmentactivity.view.CommonTopBarView;
import com.braravel.driver.fragmentactivity.view.EmptyTopLayout;
import com.braravel.driver.fragmentactivity.view.usercenter.DriverFunctionView;
import com.braravel.driver.fragmentactivity.view.usercenter.DriverInfoView;
import com.braravel.driver.jijicx.R;

public final class UserCenterPageBinding implements ViewBinding {

  /**
   * Top view of the inflated layout, also returned by getRoot with its RelativeLayout type.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView bgImageView;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final DriverFunctionView driverFunctionView;

  @NonNull
  public final DriverInfoView driverInfoView;

  @NonNull
  public final CommonErrorView errorView;

  @NonNull
  public final LinearLayout extContainer;

  @NonNull
  public final RecyclerView extRecyclerView;

  @NonNull
  public final CommonLoadingView loadingView;

  @NonNull
  public final CommonTopBarView topBar;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final EmptyTopLayout topEmpty;

  @NonNull
  public final TextView titleText;

  /**
   * Same object as root: bind fills both from a single cast of rootView.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  /**
   * Assigns each argument unchanged with no checks of its own. The order here must match the
   * positional call in bind, where root comes first and rootContainer last.
   */
  public UserCenterPageBinding(
          @NonNull RelativeLayout root,
          @NonNull ImageView bgImageView,
          @NonNull RelativeLayout contentContainer,
          @NonNull DriverFunctionView driverFunctionView,
          @NonNull DriverInfoView driverInfoView,
          @NonNull CommonErrorView errorView,
          @NonNull LinearLayout extContainer,
          @NonNull RecyclerView extRecyclerView,
          @NonNull CommonLoadingView loadingView,
          @NonNull CommonTopBarView topBar,
          @NonNull LinearLayout topContainer,
          @NonNull EmptyTopLayout topEmpty,
          @NonNull TextView titleText,
          @NonNull RelativeLayout rootContainer
  ) {
      this.root = root;
      this.bgImageView = bgImageView;
      this.contentContainer = contentContainer;
      this.driverFunctionView = driverFunctionView;
      this.driverInfoView = driverInfoView;
      this.errorView = errorView;
      this.extContainer = extContainer;
      this.extRecyclerView = extRecyclerView;
      this.loadingView = loadingView;
      this.topBar = topBar;
      this.topContainer = topContainer;
      this.topEmpty = topEmpty;
      this.titleText = titleText;
      this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserCenterPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; the returned root is not in any hierarchy until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCenterPageBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that bind receives the page root itself; when attachToParent
    // is true, the root is added to the parent as a separate step.
    View root = inflater.inflate(R.layout.page_user_center_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCenterPageBinding bind(@NonNull View rootView) {
    int id;
    // Each id is written before its lookup, so breaking out leaves id on the failing view. With
    // only titleText absent, every earlier view is found and the message names the txtTitle id.
    missingId: {
      id = R.id.bgImageView;
      ImageView bgImageView = ViewBindings.findChildViewById(rootView, id);
      if (bgImageView == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.driverFunctionView;
      DriverFunctionView driverFunctionView = ViewBindings.findChildViewById(rootView, id);
      if (driverFunctionView == null) {
        break missingId;
      }

      id = R.id.driverInfoView;
      DriverInfoView driverInfoView = ViewBindings.findChildViewById(rootView, id);
      if (driverInfoView == null) {
        break missingId;
      }

      id = R.id.errorView;
      CommonErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.extContainer;
      LinearLayout extContainer = ViewBindings.findChildViewById(rootView, id);
      if (extContainer == null) {
        break missingId;
      }

      // The list is looked up under the extRv id, not an id matching the field name.
      id = R.id.extRv;
      RecyclerView extRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (extRecyclerView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      CommonLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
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

      // The title field is filled from the txtTitle id.
      id = R.id.txtTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Cast only after all twelve lookups succeed, so a root of the wrong type surfaces as a
      // ClassCastException rather than a missing-id error.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      return new UserCenterPageBinding((RelativeLayout) rootView, bgImageView, contentContainer,
              driverFunctionView, driverInfoView, errorView, extContainer, extRecyclerView,
              loadingView, topBar, topContainer, topEmpty, titleText,
              rootContainer);
    }
    // Reached only by a break; getResourceName gives the id's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
