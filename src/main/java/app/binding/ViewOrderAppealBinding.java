/*
 * Binds an order-appeal panel whose views are merged directly into a caller's ViewGroup, so that
 * ViewGroup becomes the binding root. inflate attaches the layout and then binds the parent. bind
 * resolves nine children in a fixed order: a line, an appeal LinearLayout, a check RelativeLayout,
 * and six TextViews for the actions, descriptions, subtitle and title. The first lookup that fails
 * stops the rest and is reported by resource name in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravel.driver.jijicx.R;

public final class ViewOrderAppealBinding implements ViewBinding {
  /**
   * Declared as a plain View because the root is whatever container inflate was given, not a type
   * fixed by the layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView appealAction;

  @NonNull
  public final TextView appealDesc;

  @NonNull
  public final LinearLayout appealLayout;

  @NonNull
  public final TextView checkAction;

  @NonNull
  public final RelativeLayout checkLayout;

  @NonNull
  public final TextView checkDesc;

  @NonNull
  public final View line;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Argument order is line, then the two layouts, then the six TextViews, which differs from the
   * order the fields are declared in.
   */
  public ViewOrderAppealBinding(@NonNull View rootView, @NonNull View line,
      @NonNull LinearLayout appealLayout, @NonNull RelativeLayout checkLayout,
      @NonNull TextView appealAction, @NonNull TextView appealDesc, @NonNull TextView checkAction,
      @NonNull TextView checkDesc, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.line = line;
    this.appealLayout = appealLayout;
    this.checkLayout = checkLayout;
    this.appealAction = appealAction;
    this.appealDesc = appealDesc;
    this.checkAction = checkAction;
    this.checkDesc = checkDesc;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderAppealBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, because the layout can only be attached to an existing
    // parent and parent is also what bind receives.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The fully qualified R is the same class as the imported R, so these IDs and the ones written
    // as R.id come from one table.
    inflater.inflate(com.braravel.driver.jijicx.R.layout.view_order_appeal_layout, parent);
    // The inflated views now sit under parent, so parent is both the view searched and the binding
    // root.
    return bind(parent);
  }

  @NonNull
  public static ViewOrderAppealBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // If line is not found nothing else is checked, so a layout lacking several views reports
      // only the earliest one in this order.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = com.braravel.driver.jijicx.R.id.ll_appeal;
      LinearLayout appealLayout = ViewBindings.findChildViewById(rootView, id);
      if (appealLayout == null) {
        break missingId;
      }

      id = com.braravel.driver.jijicx.R.id.ll_check;
      RelativeLayout checkLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkLayout == null) {
        break missingId;
      }

      id = com.braravel.driver.jijicx.R.id.tv_appeal_action;
      TextView appealAction = ViewBindings.findChildViewById(rootView, id);
      if (appealAction == null) {
        break missingId;
      }

      id = com.braravel.driver.jijicx.R.id.tv_appeal_desc;
      TextView appealDesc = ViewBindings.findChildViewById(rootView, id);
      if (appealDesc == null) {
        break missingId;
      }

      id = com.braravel.driver.jijicx.R.id.tv_check_action;
      TextView checkAction = ViewBindings.findChildViewById(rootView, id);
      if (checkAction == null) {
        break missingId;
      }

      id = com.braravel.driver.jijicx.R.id.tv_check_desc;
      TextView checkDesc = ViewBindings.findChildViewById(rootView, id);
      if (checkDesc == null) {
        break missingId;
      }

      id = com.braravel.driver.jijicx.R.id.tv_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = com.braravel.driver.jijicx.R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // No cast is needed because rootView is stored as a View, so any container holding all nine
      // children is accepted.
      return new ViewOrderAppealBinding(rootView, line, appealLayout, checkLayout, appealAction,
          appealDesc, checkAction, checkDesc, subtitle, title);
    }
    // Example: if line, ll_appeal and ll_check are found but tv_appeal_action is not, id equals
    // R.id.tv_appeal_action and the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
