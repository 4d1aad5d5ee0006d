/*
 * Gives typed access to the views of the layout R.layout.view_main_full_activity_layout. inflate
 * builds the view tree and passes its root to bind, which fetches four required child views by id,
 * casts the root to RelativeLayout and stores everything in final fields. A missing child stops
 * binding with a NullPointerException naming the first absent id, so a binding returned by bind
 * has all its view fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.braravel.driver.jijicx.R;
import com.braravel.driver.widget.viewpager.IndicatorView;

public final class MainFullActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityBannerContainer;

  @NonNull
  public final ImageView activityClose;

  @NonNull
  public final IndicatorView activityIndicator;

  @NonNull
  public final ViewPager activityViewpager;

  /**
   * bind passes the same RelativeLayout here as in rootView, so for a binding built by bind the
   * two fields refer to one object.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  public MainFullActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityBannerContainer, @NonNull ImageView activityClose,
      @NonNull IndicatorView activityIndicator, @NonNull ViewPager activityViewpager,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.activityBannerContainer = activityBannerContainer;
    this.activityClose = activityClose;
    this.activityIndicator = activityIndicator;
    this.activityViewpager = activityViewpager;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFullActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflated root can get layout params that suit it, but
    // attachToRoot is false because attaching, when asked for, is done by the addView call below.
    View root = inflater.inflate(R.layout.view_main_full_activity_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFullActivityBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported below.
    int id;
    missingId: {
      id = R.id.activity_banner_container;
      RelativeLayout activityBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityBannerContainer == null) {
        break missingId;
      }

      id = R.id.activity_close;
      ImageView activityClose = ViewBindings.findChildViewById(rootView, id);
      if (activityClose == null) {
        break missingId;
      }

      id = R.id.activity_indicator;
      IndicatorView activityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (activityIndicator == null) {
        break missingId;
      }

      id = R.id.activity_viewpager;
      ViewPager activityViewpager = ViewBindings.findChildViewById(rootView, id);
      if (activityViewpager == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root that is not a
      // RelativeLayout fails with ClassCastException rather than with the missing-view exception.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new MainFullActivityBinding((RelativeLayout) rootView, activityBannerContainer,
          activityClose, activityIndicator, activityViewpager, rootLayout);
    }
    // id still holds the lookup that failed, and getResourceName turns it into the full resource
    // name, of the form package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
