/*
 * Binds the main fragment screen: inflate creates the main layout without attaching, optionally
 * adds it to a parent, and hands the new view to bind. Bind finds fourteen child views by id and
 * requires the root itself to be a RelativeLayout. Each field is final and non-null once
 * construction succeeds, so the fragment can reach its top bar, refresh layout, containers and
 * panel views without further lookups. Any absent id aborts binding with an exception naming that
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravel.driver.fragmentactivity.view.EmptyTopLayout;
import com.braravel.driver.fragmentactivity.view.activity.FullActivityView;
import com.braravel.driver.fragmentactivity.view.main.CheckInfoView;
import com.braravel.driver.fragmentactivity.view.main.ErrorTipsView;
import com.braravel.driver.fragmentactivity.view.main.MainBottomView;
import com.braravel.driver.fragmentactivity.view.main.MainDriverAttendanceView;
import com.braravel.driver.fragmentactivity.view.main.MainRewardsCenterView;
import com.braravel.driver.fragmentactivity.view.main.MainTopBar;
import com.braravel.driver.fragmentactivity.view.main.MessageView;
import com.braravel.driver.jijicx.R;
import com.braravel.driver.widget.refresh.PullToRefreshLayout;

public final class MainFragmentBinding implements ViewBinding {
  /**
   * The inflated layout's top view; getRoot returns it with its concrete RelativeLayout type.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final CheckInfoView checkInfoView;

  @NonNull
  public final FrameLayout dialogContainer;

  @NonNull
  public final ErrorTipsView errorTipsView;

  /**
   * Holds the same object as root, since bind fills both from the one rootView cast.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final MainBottomView mainBottomView;

  @NonNull
  public final MainDriverAttendanceView mainDriverAttendanceView;

  @NonNull
  public final FullActivityView mainFullActivityView;

  @NonNull
  public final MainRewardsCenterView mainRewardsCenterView;

  @NonNull
  public final ImageView mainSafeCenter;

  @NonNull
  public final MainTopBar mainTopBar;

  @NonNull
  public final MessageView messageView;

  @NonNull
  public final ImageView modeSettings;

  @NonNull
  public final PullToRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout termsContainer;

  @NonNull
  public final EmptyTopLayout topEmpty;

  /**
   * Stores each argument unchanged and checks none of them; bind is the path that guarantees they
   * are present.
   */
  public MainFragmentBinding(
          @NonNull RelativeLayout root,
          @NonNull CheckInfoView checkInfoView,
          @NonNull FrameLayout dialogContainer,
          @NonNull ErrorTipsView errorTipsView,
          @NonNull RelativeLayout rootContainer,
          @NonNull MainBottomView mainBottomView,
          @NonNull MainDriverAttendanceView mainDriverAttendanceView,
          @NonNull FullActivityView mainFullActivityView,
          @NonNull MainRewardsCenterView mainRewardsCenterView,
          @NonNull ImageView mainSafeCenter,
          @NonNull MainTopBar mainTopBar,
          @NonNull MessageView messageView,
          @NonNull ImageView modeSettings,
          @NonNull PullToRefreshLayout refreshLayout,
          @NonNull FrameLayout termsContainer,
          @NonNull EmptyTopLayout topEmpty
  ) {
      this.root = root;
      this.checkInfoView = checkInfoView;
      this.dialogContainer = dialogContainer;
      this.errorTipsView = errorTipsView;
      this.rootContainer = rootContainer;
      this.mainBottomView = mainBottomView;
      this.mainDriverAttendanceView = mainDriverAttendanceView;
      this.mainFullActivityView = mainFullActivityView;
      this.mainRewardsCenterView = mainRewardsCenterView;
      this.mainSafeCenter = mainSafeCenter;
      this.mainTopBar = mainTopBar;
      this.messageView = messageView;
      this.modeSettings = modeSettings;
      this.refreshLayout = refreshLayout;
      this.termsContainer = termsContainer;
      this.topEmpty = topEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Shortcut for a detached inflate. No parent is used, so no parent layout parameters are
   * applied, and the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout parameters. The view
    // is added by hand below when requested, and either way bind receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each successful lookup falls through to the constructor, while any null
    // breaks out to the throw with id still set to the failing view's id.
    missingId: {
      id = R.id.checkInfoView;
      // findChildViewById searches beneath rootView, so a view whose id matched only the root
      // itself would not be found.
      CheckInfoView checkInfoView = ViewBindings.findChildViewById(rootView, id);
      if (checkInfoView == null) {
        break missingId;
      }

      id = R.id.dialogContainer;
      FrameLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.errorTipsView;
      ErrorTipsView errorTipsView = ViewBindings.findChildViewById(rootView, id);
      if (errorTipsView == null) {
        break missingId;
      }

      // Taken from rootView itself rather than looked up, so it never triggers the missing-id
      // path; a root that is not a RelativeLayout fails here with a ClassCastException instead.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.mainBottomView;
      MainBottomView mainBottomView = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomView == null) {
        break missingId;
      }

      id = R.id.mainDriverAttendanceView;
      MainDriverAttendanceView mainDriverAttendanceView = ViewBindings.findChildViewById(rootView, id);
      if (mainDriverAttendanceView == null) {
        break missingId;
      }

      id = R.id.mainFullActivityView;
      FullActivityView mainFullActivityView = ViewBindings.findChildViewById(rootView, id);
      if (mainFullActivityView == null) {
        break missingId;
      }

      id = R.id.mainRewardsCenterView;
      MainRewardsCenterView mainRewardsCenterView = ViewBindings.findChildViewById(rootView, id);
      if (mainRewardsCenterView == null) {
        break missingId;
      }

      id = R.id.mainSafeCenter;
      ImageView mainSafeCenter = ViewBindings.findChildViewById(rootView, id);
      if (mainSafeCenter == null) {
        break missingId;
      }

      id = R.id.mainTopBar;
      MainTopBar mainTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mainTopBar == null) {
        break missingId;
      }

      id = R.id.messageView;
      MessageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.modeSettings;
      ImageView modeSettings = ViewBindings.findChildViewById(rootView, id);
      if (modeSettings == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      PullToRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.termsContainer;
      FrameLayout termsContainer = ViewBindings.findChildViewById(rootView, id);
      if (termsContainer == null) {
        break missingId;
      }

      id = R.id.topEmpty;
      EmptyTopLayout topEmpty = ViewBindings.findChildViewById(rootView, id);
      if (topEmpty == null) {
        break missingId;
      }

      // root and rootContainer receive the same cast view, so both fields refer to one object.
      return new MainFragmentBinding((RelativeLayout) rootView, checkInfoView, dialogContainer,
              errorTipsView, rootContainer, mainBottomView, mainDriverAttendanceView,
              mainFullActivityView, mainRewardsCenterView, mainSafeCenter, mainTopBar, messageView,
              modeSettings, refreshLayout, termsContainer, topEmpty);
    }
    // Reached only after a break; getResourceName turns the numeric id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
