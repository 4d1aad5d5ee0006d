/*
 * Binds the rewards center layout, whose views are added straight into a caller-supplied parent
 * instead of under a root of their own. inflate requires that parent, inflates the layout into it,
 * and passes the parent to bind. As a result, getRoot returns the parent and the five lookups
 * search its whole subtree. bind throws on the first required view that cannot be found, naming
 * its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.braravel.driver.jijicx.R;
import com.braravel.driver.widget.viewpager.IndicatorView;

/**
 * 奖励中心页面 ViewBinding 类。
 */
public final class RewardsCenterBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container bind received, not a view created from
   * this layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final IndicatorView tabIndicator;

  @NonNull
  public final RelativeLayout viewTopContainer;

  @NonNull
  public final ViewPager viewpager;

  public RewardsCenterBinding(@NonNull View rootView, @NonNull TextView action,
      @NonNull ImageView icon, @NonNull IndicatorView tabIndicator,
      @NonNull RelativeLayout viewTopContainer, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.action = action;
    this.icon = icon;
    this.tabIndicator = tabIndicator;
    this.viewTopContainer = viewTopContainer;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardsCenterBinding inflate(@NonNull LayoutInflater inflater,
                                             @NonNull ViewGroup parent) {
    // Checked explicitly despite the annotation, so a null parent fails with the message parent
    // before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. Its return value is
    // ignored because bind is given parent directly.
    inflater.inflate(R.layout.view_main_rewards_center_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RewardsCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup, so when a lookup returns null the message built after
      // the block names that id.
      id = R.id.action;
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tab_indicator;
      IndicatorView tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.view_top_container;
      RelativeLayout viewTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewTopContainer == null) {
        break missingId;
      }

      id = R.id.viewpager_rewards_center;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // rootView is stored without any cast, so any View subclass is accepted as the root.
      return new RewardsCenterBinding(rootView, action, icon, tabIndicator, viewTopContainer,
          viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
