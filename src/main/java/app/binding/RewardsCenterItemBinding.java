/*
 * Binds the default rewards center card item: a rounded-corner container holding a title and a
 * description text view. inflate adds the layout's content to a required parent and binds against
 * that parent, so the parent becomes the binding root. bind fetches the three views in a fixed
 * order and throws naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravel.driver.jijicx.R;
import com.braravel.driver.widget.RoundCornerRelativeLayout;

/**
 * 奖励中心默认条目 ViewBinding 类。
 */
public final class RewardsCenterItemBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or the view passed to bind, with no type cast, so any View
   * is accepted.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final RoundCornerRelativeLayout rewardCardContainer;

  @NonNull
  public final TextView rewardCardDesc;

  @NonNull
  public final TextView rewardCardTitle;

  public RewardsCenterItemBinding(@NonNull View rootView,
      @NonNull RoundCornerRelativeLayout rewardCardContainer, @NonNull TextView rewardCardDesc,
      @NonNull TextView rewardCardTitle) {
    this.rootView = rootView;
    this.rewardCardContainer = rewardCardContainer;
    this.rewardCardDesc = rewardCardDesc;
    this.rewardCardTitle = rewardCardTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardsCenterItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @NonNull ViewGroup parent) {
    // A null parent is rejected with the message parent before the layout is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The returned view is not used. After attaching, the card views live under parent, which is
    // where bind looks for them.
    inflater.inflate(R.layout.view_main_rewards_center_default_item_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RewardsCenterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container comes first, so if it is missing the exception names
      // rl_reward_card_container even when the text views are also absent.
      id = R.id.rl_reward_card_container;
      RoundCornerRelativeLayout rewardCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (rewardCardContainer == null) {
        break missingId;
      }

      id = R.id.tv_reward_card_desc;
      TextView rewardCardDesc = ViewBindings.findChildViewById(rootView, id);
      if (rewardCardDesc == null) {
        break missingId;
      }

      id = R.id.tv_reward_card_title;
      TextView rewardCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (rewardCardTitle == null) {
        break missingId;
      }

      // Reached only once all three lookups succeed. rootView is stored as it was given.
      return new RewardsCenterItemBinding(rootView, rewardCardContainer, rewardCardDesc,
          rewardCardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
