/*
 * Gives typed access to the many views of the layout R.layout.page_message_center_layout. Either
 * inflate overload builds the view tree and passes its root to bind. bind fetches each required
 * child by id in a fixed order, casts the root to RelativeLayout, and hands every reference to the
 * constructor, which stores them in final fields. The first id with no matching view stops binding
 * with a NullPointerException naming that id, so no partly filled binding is ever returned from
 * bind. Adding a view means adding a field, a constructor parameter, an assignment and a lookup,
 * all kept in matching positions.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravel.driver.fragmentactivity.view.CommonErrorView;
import com.braravel.driver.fragmentactivity.view.CommonLoadingView;
import com.braravel.driver.fragmentactivity.view.EmptyTopLayout;
import com.braravel.driver.jijicx.R;

/**
 * Holds only view references and keeps no other state; every field is final, so the set of views
 * is fixed once the object is built.
 */
public final class PageMessageCenterBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object here and as rootLayout, so the two fields are
   * interchangeable for a binding built by bind.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout allContainer;

  @NonNull
  public final ImageView allIv;

  @NonNull
  public final AppCompatTextView allTv;

  @NonNull
  public final LinearLayout awardContainer;

  @NonNull
  public final ImageView awardIv;

  @NonNull
  public final AppCompatTextView awardTv;

  /**
   * Not a child lookup: bind fills it by casting the root itself, so it is the same RelativeLayout
   * as rootView.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout notifyContainer;

  @NonNull
  public final LinearLayout notifyContentContainer;

  @NonNull
  public final ImageView notifyEmptyIv;

  @NonNull
  public final AppCompatTextView notifyEmptyTv;

  @NonNull
  public final LinearLayout notifyEmptyView;

  /**
   * Typed with the app's own view class, so if the layout put some other class under this id, the
   * typed assignment in bind would fail with ClassCastException rather than the missing-view
   * exception; the same holds for the loading views and topEmpty.
   */
  @NonNull
  public final CommonErrorView notifyErrorView;

  @NonNull
  public final ImageView notifyIv;

  @NonNull
  public final FrameLayout notifyListContainer;

  @NonNull
  public final CommonLoadingView notifyLoadingView;

  @NonNull
  public final View notifyRedPoint;

  @NonNull
  public final View notifyTitleIndicator;

  @NonNull
  public final AppCompatTextView notifyTitleTv;

  @NonNull
  public final AppCompatTextView notifyTv;

  @NonNull
  public final AppCompatTextView oneKeyReadTv;

  @NonNull
  public final AppCompatTextView oneLeveHaveFinishedTv;

  @NonNull
  public final AppCompatTextView oneLeveNotFinishedTv;

  @NonNull
  public final AppCompatTextView oneLeveTimeoutTv;

  @NonNull
  public final LinearLayout safeContainer;

  @NonNull
  public final ImageView safeIv;

  @NonNull
  public final AppCompatTextView safeTv;

  @NonNull
  public final AppCompatTextView secondLeveAllTv;

  @NonNull
  public final AppCompatTextView secondLeveImportTv;

  @NonNull
  public final AppCompatTextView secondLeveNotReadTv;

  @NonNull
  public final LinearLayout serviceContainer;

  @NonNull
  public final ImageView serviceIv;

  @NonNull
  public final AppCompatTextView serviceTv;

  @NonNull
  public final LinearLayout todoContentContainer;

  @NonNull
  public final ImageView todoEmptyIv;

  @NonNull
  public final AppCompatTextView todoEmptyTv;

  @NonNull
  public final LinearLayout todoEmptyView;

  @NonNull
  public final CommonErrorView todoErrorView;

  @NonNull
  public final FrameLayout todoListContainer;

  @NonNull
  public final CommonLoadingView todoLoadingView;

  @NonNull
  public final View todoTitleIndicator;

  @NonNull
  public final AppCompatTextView todoTitleNum;

  @NonNull
  public final AppCompatTextView todoTitleTv;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final ImageView topBarLeftImg;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final EmptyTopLayout topEmpty;

  public PageMessageCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout allContainer, @NonNull ImageView allIv, @NonNull AppCompatTextView allTv,
      @NonNull LinearLayout awardContainer, @NonNull ImageView awardIv,
      @NonNull AppCompatTextView awardTv, @NonNull RelativeLayout rootLayout,
      @NonNull LinearLayout notifyContainer,
      @NonNull LinearLayout notifyContentContainer, @NonNull ImageView notifyEmptyIv,
      @NonNull AppCompatTextView notifyEmptyTv, @NonNull LinearLayout notifyEmptyView,
      @NonNull CommonErrorView notifyErrorView, @NonNull ImageView notifyIv,
      @NonNull FrameLayout notifyListContainer, @NonNull CommonLoadingView notifyLoadingView,
      @NonNull View notifyRedPoint, @NonNull View notifyTitleIndicator,
      @NonNull AppCompatTextView notifyTitleTv, @NonNull AppCompatTextView notifyTv,
      @NonNull AppCompatTextView oneKeyReadTv, @NonNull AppCompatTextView oneLeveHaveFinishedTv,
      @NonNull AppCompatTextView oneLeveNotFinishedTv, @NonNull AppCompatTextView oneLeveTimeoutTv,
      @NonNull LinearLayout safeContainer, @NonNull ImageView safeIv,
      @NonNull AppCompatTextView safeTv, @NonNull AppCompatTextView secondLeveAllTv,
      @NonNull AppCompatTextView secondLeveImportTv, @NonNull AppCompatTextView secondLeveNotReadTv,
      @NonNull LinearLayout serviceContainer, @NonNull ImageView serviceIv,
      @NonNull AppCompatTextView serviceTv, @NonNull LinearLayout todoContentContainer,
      @NonNull ImageView todoEmptyIv, @NonNull AppCompatTextView todoEmptyTv,
      @NonNull LinearLayout todoEmptyView, @NonNull CommonErrorView todoErrorView,
      @NonNull FrameLayout todoListContainer, @NonNull CommonLoadingView todoLoadingView,
      @NonNull View todoTitleIndicator, @NonNull AppCompatTextView todoTitleNum,
      @NonNull AppCompatTextView todoTitleTv, @NonNull RelativeLayout topBar,
      @NonNull ImageView topBarLeftImg, @NonNull LinearLayout topContainer,
      @NonNull EmptyTopLayout topEmpty) {
    // Every parameter is assigned to the field of the same name; since many parameters share a
    // type, swapping two in a call would compile but bind the wrong views.
    this.rootView = rootView;
    this.allContainer = allContainer;
    this.allIv = allIv;
    this.allTv = allTv;
    this.awardContainer = awardContainer;
    this.awardIv = awardIv;
    this.awardTv = awardTv;
    this.rootLayout = rootLayout;
    this.notifyContainer = notifyContainer;
    this.notifyContentContainer = notifyContentContainer;
    this.notifyEmptyIv = notifyEmptyIv;
    this.notifyEmptyTv = notifyEmptyTv;
    this.notifyEmptyView = notifyEmptyView;
    this.notifyErrorView = notifyErrorView;
    this.notifyIv = notifyIv;
    this.notifyListContainer = notifyListContainer;
    this.notifyLoadingView = notifyLoadingView;
    this.notifyRedPoint = notifyRedPoint;
    this.notifyTitleIndicator = notifyTitleIndicator;
    this.notifyTitleTv = notifyTitleTv;
    this.notifyTv = notifyTv;
    this.oneKeyReadTv = oneKeyReadTv;
    this.oneLeveHaveFinishedTv = oneLeveHaveFinishedTv;
    this.oneLeveNotFinishedTv = oneLeveNotFinishedTv;
    this.oneLeveTimeoutTv = oneLeveTimeoutTv;
    this.safeContainer = safeContainer;
    this.safeIv = safeIv;
    this.safeTv = safeTv;
    this.secondLeveAllTv = secondLeveAllTv;
    this.secondLeveImportTv = secondLeveImportTv;
    this.secondLeveNotReadTv = secondLeveNotReadTv;
    this.serviceContainer = serviceContainer;
    this.serviceIv = serviceIv;
    this.serviceTv = serviceTv;
    this.todoContentContainer = todoContentContainer;
    this.todoEmptyIv = todoEmptyIv;
    this.todoEmptyTv = todoEmptyTv;
    this.todoEmptyView = todoEmptyView;
    this.todoErrorView = todoErrorView;
    this.todoListContainer = todoListContainer;
    this.todoLoadingView = todoLoadingView;
    this.todoTitleIndicator = todoTitleIndicator;
    this.todoTitleNum = todoTitleNum;
    this.todoTitleTv = todoTitleTv;
    this.topBar = topBar;
    this.topBarLeftImg = topBarLeftImg;
    this.topContainer = topContainer;
    this.topEmpty = topEmpty;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use the root as that
   * class without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the root is not added anywhere and no parent is
   * available to supply its layout params; the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static PageMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and then always binds it, so a layout that lacks a required view fails
   * here with the same exception bind throws.
   */
  @NonNull
  public static PageMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root gets layout params that suit it;
    // attachToRoot stays false because attaching is done separately by addView below.
    View root = inflater.inflate(R.layout.page_message_center_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires every listed view to be present; each lookup runs in turn, and the first one that
   * returns null ends the search, so later views are not looked at. For example, with notifyTv
   * missing, the lookups up to notifyTitleTv succeed, then id is left at notifyTv's id and the
   * exception below names it.
   */
  @NonNull
  public static PageMessageCenterBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported below.
    int id;
    // Every break leaves this block and goes straight to the throw after it; the only way to
    // finish normally is the return at its end, once all lookups have succeeded.
    missingId: {
      id = R.id.allContainer;
      // findChildViewById returns null when no view with this id is found; its generic result is
      // cast to the declared type on assignment.
      LinearLayout allContainer = ViewBindings.findChildViewById(rootView, id);
      if (allContainer == null) {
        break missingId;
      }

      id = R.id.allIv;
      ImageView allIv = ViewBindings.findChildViewById(rootView, id);
      if (allIv == null) {
        break missingId;
      }

      id = R.id.allTv;
      AppCompatTextView allTv = ViewBindings.findChildViewById(rootView, id);
      if (allTv == null) {
        break missingId;
      }

      id = R.id.awardContainer;
      LinearLayout awardContainer = ViewBindings.findChildViewById(rootView, id);
      if (awardContainer == null) {
        break missingId;
      }

      id = R.id.awardIv;
      ImageView awardIv = ViewBindings.findChildViewById(rootView, id);
      if (awardIv == null) {
        break missingId;
      }

      id = R.id.awardTv;
      AppCompatTextView awardTv = ViewBindings.findChildViewById(rootView, id);
      if (awardTv == null) {
        break missingId;
      }

      // The root is cast here, after the six all and award lookups but before the notify ones, so
      // a root that is not a RelativeLayout throws ClassCastException only once those six views
      // have been found.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.notifyContainer;
      LinearLayout notifyContainer = ViewBindings.findChildViewById(rootView, id);
      if (notifyContainer == null) {
        break missingId;
      }

      id = R.id.notifyContentContainer;
      LinearLayout notifyContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (notifyContentContainer == null) {
        break missingId;
      }

      id = R.id.notifyEmptyIv;
      ImageView notifyEmptyIv = ViewBindings.findChildViewById(rootView, id);
      if (notifyEmptyIv == null) {
        break missingId;
      }

      id = R.id.notifyEmptyTv;
      AppCompatTextView notifyEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (notifyEmptyTv == null) {
        break missingId;
      }

      id = R.id.notifyEmptyView;
      LinearLayout notifyEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (notifyEmptyView == null) {
        break missingId;
      }

      id = R.id.notifyErrorView;
      CommonErrorView notifyErrorView = ViewBindings.findChildViewById(rootView, id);
      if (notifyErrorView == null) {
        break missingId;
      }

      id = R.id.notifyIv;
      ImageView notifyIv = ViewBindings.findChildViewById(rootView, id);
      if (notifyIv == null) {
        break missingId;
      }

      id = R.id.notifyListContainer;
      FrameLayout notifyListContainer = ViewBindings.findChildViewById(rootView, id);
      if (notifyListContainer == null) {
        break missingId;
      }

      id = R.id.notifyLoadingView;
      CommonLoadingView notifyLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (notifyLoadingView == null) {
        break missingId;
      }

      // Looked up as a plain View, so any view class found under this id passes.
      id = R.id.notifyRedPoint;
      View notifyRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (notifyRedPoint == null) {
        break missingId;
      }

      id = R.id.notifyTitleIndicator;
      View notifyTitleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (notifyTitleIndicator == null) {
        break missingId;
      }

      id = R.id.notifyTitleTv;
      AppCompatTextView notifyTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (notifyTitleTv == null) {
        break missingId;
      }

      id = R.id.notifyTv;
      AppCompatTextView notifyTv = ViewBindings.findChildViewById(rootView, id);
      if (notifyTv == null) {
        break missingId;
      }

      id = R.id.oneKeyReadTv;
      AppCompatTextView oneKeyReadTv = ViewBindings.findChildViewById(rootView, id);
      if (oneKeyReadTv == null) {
        break missingId;
      }

      id = R.id.oneLeveHaveFinishedTv;
      AppCompatTextView oneLeveHaveFinishedTv = ViewBindings.findChildViewById(rootView, id);
      if (oneLeveHaveFinishedTv == null) {
        break missingId;
      }

      id = R.id.oneLeveNotFinishedTv;
      AppCompatTextView oneLeveNotFinishedTv = ViewBindings.findChildViewById(rootView, id);
      if (oneLeveNotFinishedTv == null) {
        break missingId;
      }

      id = R.id.oneLeveTimeoutTv;
      AppCompatTextView oneLeveTimeoutTv = ViewBindings.findChildViewById(rootView, id);
      if (oneLeveTimeoutTv == null) {
        break missingId;
      }

      id = R.id.safeContainer;
      LinearLayout safeContainer = ViewBindings.findChildViewById(rootView, id);
      if (safeContainer == null) {
        break missingId;
      }

      id = R.id.safeIv;
      ImageView safeIv = ViewBindings.findChildViewById(rootView, id);
      if (safeIv == null) {
        break missingId;
      }

      id = R.id.safeTv;
      AppCompatTextView safeTv = ViewBindings.findChildViewById(rootView, id);
      if (safeTv == null) {
        break missingId;
      }

      id = R.id.secondLeveAllTv;
      AppCompatTextView secondLeveAllTv = ViewBindings.findChildViewById(rootView, id);
      if (secondLeveAllTv == null) {
        break missingId;
      }

      id = R.id.secondLeveImportTv;
      AppCompatTextView secondLeveImportTv = ViewBindings.findChildViewById(rootView, id);
      if (secondLeveImportTv == null) {
        break missingId;
      }

      id = R.id.secondLeveNotReadTv;
      AppCompatTextView secondLeveNotReadTv = ViewBindings.findChildViewById(rootView, id);
      if (secondLeveNotReadTv == null) {
        break missingId;
      }

      id = R.id.serviceContainer;
      LinearLayout serviceContainer = ViewBindings.findChildViewById(rootView, id);
      if (serviceContainer == null) {
        break missingId;
      }

      id = R.id.serviceIv;
      ImageView serviceIv = ViewBindings.findChildViewById(rootView, id);
      if (serviceIv == null) {
        break missingId;
      }

      id = R.id.serviceTv;
      AppCompatTextView serviceTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceTv == null) {
        break missingId;
      }

      id = R.id.todoContentContainer;
      LinearLayout todoContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (todoContentContainer == null) {
        break missingId;
      }

      id = R.id.todoEmptyIv;
      ImageView todoEmptyIv = ViewBindings.findChildViewById(rootView, id);
      if (todoEmptyIv == null) {
        break missingId;
      }

      id = R.id.todoEmptyTv;
      AppCompatTextView todoEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (todoEmptyTv == null) {
        break missingId;
      }

      id = R.id.todoEmptyView;
      LinearLayout todoEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (todoEmptyView == null) {
        break missingId;
      }

      id = R.id.todoErrorView;
      CommonErrorView todoErrorView = ViewBindings.findChildViewById(rootView, id);
      if (todoErrorView == null) {
        break missingId;
      }

      id = R.id.todoListContainer;
      FrameLayout todoListContainer = ViewBindings.findChildViewById(rootView, id);
      if (todoListContainer == null) {
        break missingId;
      }

      id = R.id.todoLoadingView;
      CommonLoadingView todoLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (todoLoadingView == null) {
        break missingId;
      }

      id = R.id.todoTitleIndicator;
      View todoTitleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (todoTitleIndicator == null) {
        break missingId;
      }

      id = R.id.todoTitleNum;
      AppCompatTextView todoTitleNum = ViewBindings.findChildViewById(rootView, id);
      if (todoTitleNum == null) {
        break missingId;
      }

      id = R.id.todoTitleTv;
      AppCompatTextView todoTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (todoTitleTv == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.topBarLeftImg;
      ImageView topBarLeftImg = ViewBindings.findChildViewById(rootView, id);
      if (topBarLeftImg == null) {
        break missingId;
      }

      id = R.id.topContainer;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // Last lookup: once it succeeds, every required view has been found and the binding can be
      // built.
      id = R.id.topEmpty;
      EmptyTopLayout topEmpty = ViewBindings.findChildViewById(rootView, id);
      if (topEmpty == null) {
        break missingId;
      }

      // rootLayout is passed twice, first as rootView and again as rootLayout, so getRoot() and
      // the rootLayout field return the same object.
      return new PageMessageCenterBinding(rootLayout, allContainer, allIv, allTv,
          awardContainer, awardIv, awardTv, rootLayout, notifyContainer, notifyContentContainer,
          notifyEmptyIv, notifyEmptyTv, notifyEmptyView, notifyErrorView, notifyIv,
          notifyListContainer, notifyLoadingView, notifyRedPoint, notifyTitleIndicator,
          notifyTitleTv, notifyTv, oneKeyReadTv, oneLeveHaveFinishedTv, oneLeveNotFinishedTv,
          oneLeveTimeoutTv, safeContainer, safeIv, safeTv, secondLeveAllTv, secondLeveImportTv,
          secondLeveNotReadTv, serviceContainer, serviceIv, serviceTv, todoContentContainer,
          todoEmptyIv, todoEmptyTv, todoEmptyView, todoErrorView, todoListContainer,
          todoLoadingView, todoTitleIndicator, todoTitleNum, todoTitleTv, topBar, topBarLeftImg,
          topContainer, topEmpty);
    }
    // id still holds the lookup that failed, and getResourceName turns it into the full resource
    // name, of the form package:id/entry, for the message; with notifyTv missing, the message ends
    // in id/notifyTv.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException, so callers that catch it see a missing view
    // reported as that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
