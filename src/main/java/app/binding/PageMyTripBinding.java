/*
 * Binds the trip list page: a RelativeLayout root holding a top bar, status and time filter bars,
 * a filter popup, a time wheel area with cancel and confirm buttons, an order list container, and
 * loading, error and empty views. inflate builds the layout detached, optionally adds it to the
 * parent, and calls bind. bind looks up thirty-two children in a fixed order and throws naming the
 * first id not found. The field view is not looked up: bind fills it with the root, so view and
 * rootView are the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravel.driver.fragmentactivity.view.CommonErrorView;
import com.braravel.driver.fragmentactivity.view.CommonLoadingView;
import com.braravel.driver.fragmentactivity.view.CommonTopBarView;
import com.braravel.driver.fragmentactivity.view.EmptyTopLayout;
import com.braravel.driver.jijicx.R;

/**
 *
 * 行程列表页面的 ViewBinding 类。
 */
public final class PageMyTripBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView btnTimeCancel;

  @NonNull
  public final TextView btnTimeConfirm;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final CommonErrorView errorView;

  /**
   * filterAll, filterAllArrow and filterAllContainer have their own ids and are separate views
   * from the filterAllOption group further down, even though the names overlap.
   */
  @NonNull
  public final TextView filterAll;

  @NonNull
  public final ImageView filterAllArrow;

  @NonNull
  public final RelativeLayout filterAllContainer;

  /**
   * Each popup choice follows one pattern: an Option RelativeLayout, a Text label and a Tick
   * ImageView, repeated for All, Finished, HasCancel and Unsettled. Adding a choice means adding
   * three fields, three constructor parameters and three lookups in bind.
   */
  @NonNull
  public final RelativeLayout filterAllOption;

  @NonNull
  public final TextView filterAllText;

  @NonNull
  public final ImageView filterAllTick;

  @NonNull
  public final RelativeLayout filterFinishedOption;

  @NonNull
  public final TextView filterFinishedText;

  @NonNull
  public final ImageView filterFinishedTick;

  @NonNull
  public final RelativeLayout filterHasCancelOption;

  @NonNull
  public final TextView filterHasCancelText;

  @NonNull
  public final ImageView filterHasCancelTick;

  /**
   * 充当过滤器pupup的容器。
   */
  @NonNull
  public final FrameLayout filterPopupContainer;

  /**
   * filterTime, filterTimeArrow and filterTimeContainer mirror the text, arrow and container trio
   * used for filterAll.
   */
  @NonNull
  public final TextView filterTime;

  @NonNull
  public final ImageView filterTimeArrow;

  @NonNull
  public final RelativeLayout filterTimeContainer;

  @NonNull
  public final RelativeLayout filterUnsettledOption;

  @NonNull
  public final TextView filterUnsettledText;

  @NonNull
  public final ImageView filterUnsettledTick;

  @NonNull
  public final CommonLoadingView loadingView;

  @NonNull
  public final FrameLayout orderListContainer;

  /**
   * orderStatusFilterContainer is a LinearLayout while timeFilterContainer is a RelativeLayout.
   * Each field type must match the class declared for that id in the layout.
   */
  @NonNull
  public final LinearLayout orderStatusFilterContainer;

  @NonNull
  public final RelativeLayout timeFilterContainer;

  @NonNull
  public final CommonTopBarView topBar;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final EmptyTopLayout topEmpty;

  /**
   * bind never finds this view by id. It assigns the root itself, so this always refers to the
   * same object as rootView.
   */
  @NonNull
  public final RelativeLayout view;

  @NonNull
  public final LinearLayout wheelViewContainer;

  @NonNull
  public final RelativeLayout wheelViewContainerTop;

  /**
   * Stores all thirty-four views as given, with no checks. The parameter order must match the
   * argument order in bind: many neighbouring parameters share a type, so a swap would still
   * compile but wire the wrong views.
   */
  public PageMyTripBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnTimeCancel,
      @NonNull TextView btnTimeConfirm, @NonNull FrameLayout emptyContainer,
      @NonNull CommonErrorView errorView, @NonNull TextView filterAll,
      @NonNull ImageView filterAllArrow, @NonNull RelativeLayout filterAllContainer,
      @NonNull RelativeLayout filterAllOption, @NonNull TextView filterAllText,
      @NonNull ImageView filterAllTick, @NonNull RelativeLayout filterFinishedOption,
      @NonNull TextView filterFinishedText, @NonNull ImageView filterFinishedTick,
      @NonNull RelativeLayout filterHasCancelOption, @NonNull TextView filterHasCancelText,
      @NonNull ImageView filterHasCancelTick, @NonNull FrameLayout filterPopupContainer,
      @NonNull TextView filterTime, @NonNull ImageView filterTimeArrow,
      @NonNull RelativeLayout filterTimeContainer, @NonNull RelativeLayout filterUnsettledOption,
      @NonNull TextView filterUnsettledText, @NonNull ImageView filterUnsettledTick,
      @NonNull CommonLoadingView loadingView, @NonNull FrameLayout orderListContainer,
      @NonNull LinearLayout orderStatusFilterContainer,
      @NonNull RelativeLayout timeFilterContainer, @NonNull CommonTopBarView topBar,
      @NonNull LinearLayout topContainer, @NonNull EmptyTopLayout topEmpty,
      @NonNull RelativeLayout view, @NonNull LinearLayout wheelViewContainer,
      @NonNull RelativeLayout wheelViewContainerTop) {
    this.rootView = rootView;
    this.btnTimeCancel = btnTimeCancel;
    this.btnTimeConfirm = btnTimeConfirm;
    this.emptyContainer = emptyContainer;
    this.errorView = errorView;
    this.filterAll = filterAll;
    this.filterAllArrow = filterAllArrow;
    this.filterAllContainer = filterAllContainer;
    this.filterAllOption = filterAllOption;
    this.filterAllText = filterAllText;
    this.filterAllTick = filterAllTick;
    this.filterFinishedOption = filterFinishedOption;
    this.filterFinishedText = filterFinishedText;
    this.filterFinishedTick = filterFinishedTick;
    this.filterHasCancelOption = filterHasCancelOption;
    this.filterHasCancelText = filterHasCancelText;
    this.filterHasCancelTick = filterHasCancelTick;
    this.filterPopupContainer = filterPopupContainer;
    this.filterTime = filterTime;
    this.filterTimeArrow = filterTimeArrow;
    this.filterTimeContainer = filterTimeContainer;
    this.filterUnsettledOption = filterUnsettledOption;
    this.filterUnsettledText = filterUnsettledText;
    this.filterUnsettledTick = filterUnsettledTick;
    this.loadingView = loadingView;
    this.orderListContainer = orderListContainer;
    this.orderStatusFilterContainer = orderStatusFilterContainer;
    this.timeFilterContainer = timeFilterContainer;
    this.topBar = topBar;
    this.topContainer = topContainer;
    this.topEmpty = topEmpty;
    this.view = view;
    this.wheelViewContainer = wheelViewContainer;
    this.wheelViewContainerTop = wheelViewContainerTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageMyTripBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent and no attaching. Without a parent, the layout params on the XML
    // root are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageMyTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the return value is the inflated root. Attaching happens by
    // hand below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.page_my_trip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageMyTripBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break it identifies the missing view for the
    // error message.
    int id;
    missingId: {
      // Lookups run in alphabetical field order. The first null ends the block, so only the first
      // missing id is reported even when several are absent.
      id = R.id.btnTimeCancel;
      // findChildViewById searches below the root and returns the first match. Its generic result
      // is cast to the declared type on assignment, so a view of another class throws
      // ClassCastException here instead of the missing-view error.
      TextView btnTimeCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnTimeCancel == null) {
        break missingId;
      }

      id = R.id.btnTimeConfirm;
      TextView btnTimeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnTimeConfirm == null) {
        break missingId;
      }

      id = R.id.emptyContainer;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.errorView;
      // CommonErrorView, CommonLoadingView, CommonTopBarView and EmptyTopLayout are project view
      // classes. The layout must declare those classes, or subclasses of them, under these ids.
      CommonErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.filterAll;
      TextView filterAll = ViewBindings.findChildViewById(rootView, id);
      if (filterAll == null) {
        break missingId;
      }

      id = R.id.filterAllArrow;
      ImageView filterAllArrow = ViewBindings.findChildViewById(rootView, id);
      if (filterAllArrow == null) {
        break missingId;
      }

      id = R.id.filterAllContainer;
      RelativeLayout filterAllContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterAllContainer == null) {
        break missingId;
      }

      id = R.id.filterAllOption;
      RelativeLayout filterAllOption = ViewBindings.findChildViewById(rootView, id);
      if (filterAllOption == null) {
        break missingId;
      }

      id = R.id.filterAllText;
      TextView filterAllText = ViewBindings.findChildViewById(rootView, id);
      if (filterAllText == null) {
        break missingId;
      }

      id = R.id.filterAllTick;
      ImageView filterAllTick = ViewBindings.findChildViewById(rootView, id);
      if (filterAllTick == null) {
        break missingId;
      }

      id = R.id.filterFinishedOption;
      RelativeLayout filterFinishedOption = ViewBindings.findChildViewById(rootView, id);
      if (filterFinishedOption == null) {
        break missingId;
      }

      id = R.id.filterFinishedText;
      TextView filterFinishedText = ViewBindings.findChildViewById(rootView, id);
      if (filterFinishedText == null) {
        break missingId;
      }

      id = R.id.filterFinishedTick;
      ImageView filterFinishedTick = ViewBindings.findChildViewById(rootView, id);
      if (filterFinishedTick == null) {
        break missingId;
      }

      id = R.id.filterHasCancelOption;
      RelativeLayout filterHasCancelOption = ViewBindings.findChildViewById(rootView, id);
      if (filterHasCancelOption == null) {
        break missingId;
      }

      id = R.id.filterHasCancelText;
      TextView filterHasCancelText = ViewBindings.findChildViewById(rootView, id);
      if (filterHasCancelText == null) {
        break missingId;
      }

      id = R.id.filterHasCancelTick;
      ImageView filterHasCancelTick = ViewBindings.findChildViewById(rootView, id);
      if (filterHasCancelTick == null) {
        break missingId;
      }

      id = R.id.filterPopupContainer;
      // Looked up like every other required view, so this container must already exist in the
      // inflated layout when bind runs; it cannot be added later.
      FrameLayout filterPopupContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterPopupContainer == null) {
        break missingId;
      }

      id = R.id.filterTime;
      TextView filterTime = ViewBindings.findChildViewById(rootView, id);
      if (filterTime == null) {
        break missingId;
      }

      id = R.id.filterTimeArrow;
      ImageView filterTimeArrow = ViewBindings.findChildViewById(rootView, id);
      if (filterTimeArrow == null) {
        break missingId;
      }

      id = R.id.filterTimeContainer;
      RelativeLayout filterTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterTimeContainer == null) {
        break missingId;
      }

      id = R.id.filterUnsettledOption;
      RelativeLayout filterUnsettledOption = ViewBindings.findChildViewById(rootView, id);
      if (filterUnsettledOption == null) {
        break missingId;
      }

      id = R.id.filterUnsettledText;
      TextView filterUnsettledText = ViewBindings.findChildViewById(rootView, id);
      if (filterUnsettledText == null) {
        break missingId;
      }

      id = R.id.filterUnsettledTick;
      ImageView filterUnsettledTick = ViewBindings.findChildViewById(rootView, id);
      if (filterUnsettledTick == null) {
        break missingId;
      }

      id = R.id.loadingView;
      CommonLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.orderListContainer;
      FrameLayout orderListContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderListContainer == null) {
        break missingId;
      }

      id = R.id.orderStatusFilterContainer;
      LinearLayout orderStatusFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusFilterContainer == null) {
        break missingId;
      }

      id = R.id.timeFilterContainer;
      RelativeLayout timeFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeFilterContainer == null) {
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

      // Taken from the root instead of searched for, and id is not updated here. If the root were
      // not a RelativeLayout, this cast would throw before the remaining lookups run.
      RelativeLayout view = (RelativeLayout) rootView;

      // The two wheel containers are the last lookups, so they are reached only when every earlier
      // view was found.
      id = R.id.wheelViewContainer;
      LinearLayout wheelViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewContainer == null) {
        break missingId;
      }

      id = R.id.wheelViewContainerTop;
      RelativeLayout wheelViewContainerTop = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewContainerTop == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. rootView is cast again here
      // and yields the same object as view.
      return new PageMyTripBinding((RelativeLayout) rootView, btnTimeCancel, btnTimeConfirm,
          emptyContainer, errorView, filterAll, filterAllArrow, filterAllContainer,
          filterAllOption, filterAllText, filterAllTick, filterFinishedOption, filterFinishedText,
          filterFinishedTick, filterHasCancelOption, filterHasCancelText, filterHasCancelTick,
          filterPopupContainer, filterTime, filterTimeArrow, filterTimeContainer,
          filterUnsettledOption, filterUnsettledText, filterUnsettledTick, loadingView,
          orderListContainer, orderStatusFilterContainer, timeFilterContainer, topBar, topContainer,
          topEmpty, view, wheelViewContainer, wheelViewContainerTop);
    }
    // Reached only through a break. getResourceName throws Resources.NotFoundException if the id
    // has no name in the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name, for example one ending in id/topBar when
    // topBar is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
