/*
 * View binding for one reward card whose layout is a <merge>. inflate adds the merged children to
 * a parent supplied by the caller and binds that parent; bind alone can attach to any view that
 * already holds those children. bind looks up each required child by id in a fixed order. It
 * either returns a binding holding all thirteen views or throws for the first one that is absent.
 * Several field names differ from their ids, so match a field to the layout through the id used
 * for it in bind, not through its name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravel.driver.jijicx.R;

/**
 * Binding for one reward card of the rewards page (RewardsPageListItemView); root is the view
 * passed to inflate or bind, and all thirteen children are required.
 */
public final class RewardsPageListItemBinding implements ViewBinding {
  @NonNull
  public final View root;

  /**
   * Holds the view with id rewardAction.
   */
  @NonNull
  public final TextView btnAction;

  /**
   * Holds the view with id rewardItemContainer.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Holds the view with id rewardIconProgress; flRewardProgress below holds rewardAmountProgress
   * instead.
   */
  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final FrameLayout flRewardProgress;

  @NonNull
  public final ImageView ivProgressIcon;

  @NonNull
  public final TextView tvAwardAmount;

  @NonNull
  public final TextView tvDetail;

  /**
   * Holds id rewardIconProgressText, while tvRewardProgressText holds rewardAmountProgressText.
   */
  @NonNull
  public final TextView tvProgressText;

  @NonNull
  public final TextView tvReceiveTime;

  @NonNull
  public final TextView tvRewardProgressText;

  @NonNull
  public final TextView tvRewardTime;

  @NonNull
  public final TextView tvTaskType;

  @NonNull
  public final TextView tvTitle;

  public RewardsPageListItemBinding(@NonNull View rootView, @NonNull TextView btnAction,
      @NonNull LinearLayout container, @NonNull FrameLayout flProgress,
      @NonNull FrameLayout flRewardProgress, @NonNull ImageView ivProgressIcon,
      @NonNull TextView tvAwardAmount, @NonNull TextView tvDetail, @NonNull TextView tvProgressText,
      @NonNull TextView tvReceiveTime, @NonNull TextView tvRewardProgressText,
      @NonNull TextView tvRewardTime, @NonNull TextView tvTaskType, @NonNull TextView tvTitle) {
    // root is whatever view bind received; when the binding is built through inflate, this is the
    // caller's parent container.
    this.root = rootView;
    this.btnAction = btnAction;
    this.container = container;
    this.flProgress = flProgress;
    this.flRewardProgress = flRewardProgress;
    this.ivProgressIcon = ivProgressIcon;
    this.tvAwardAmount = tvAwardAmount;
    this.tvDetail = tvDetail;
    this.tvProgressText = tvProgressText;
    this.tvReceiveTime = tvReceiveTime;
    this.tvRewardProgressText = tvRewardProgressText;
    this.tvRewardTime = tvRewardTime;
    this.tvTaskType = tvTaskType;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static RewardsPageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected here, and a <merge> layout
    // cannot be inflated without a parent anyway.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is a <merge>: its children go straight into parent, and parent is bound, so
    // getRoot returns the caller's container.
    inflater.inflate(R.layout.rewards_page_list_item, parent);
    return bind(parent);
  }

  @NonNull
  public static RewardsPageListItemBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that the last id tried is still in scope after a
    // break.
    int id;
    // id is recorded before each lookup. A break reports the first missing child by resource name,
    // and the views after it are not searched.
    missingId: {
      id = R.id.rewardAction;
      // findChildViewById searches the descendants of rootView. A view with this id but a
      // different type fails with ClassCastException at this assignment.
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.rewardItemContainer;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.rewardIconProgress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.rewardAmountProgress;
      FrameLayout flRewardProgress = ViewBindings.findChildViewById(rootView, id);
      if (flRewardProgress == null) {
        break missingId;
      }

      id = R.id.rewardIconProgressIcon;
      ImageView ivProgressIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressIcon == null) {
        break missingId;
      }

      id = R.id.rewardAwardAmount;
      TextView tvAwardAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAwardAmount == null) {
        break missingId;
      }

      id = R.id.rewardDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.rewardIconProgressText;
      TextView tvProgressText = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressText == null) {
        break missingId;
      }

      id = R.id.rewardReceiveTime;
      TextView tvReceiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveTime == null) {
        break missingId;
      }

      id = R.id.rewardAmountProgressText;
      TextView tvRewardProgressText = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardProgressText == null) {
        break missingId;
      }

      id = R.id.rewardTime;
      TextView tvRewardTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTime == null) {
        break missingId;
      }

      id = R.id.rewardTaskType;
      TextView tvTaskType = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskType == null) {
        break missingId;
      }

      id = R.id.rewardTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found their views.
      return new RewardsPageListItemBinding(rootView, btnAction, container, flProgress,
          flRewardProgress, ivProgressIcon, tvAwardAmount, tvDetail, tvProgressText, tvReceiveTime,
          tvRewardProgressText, tvRewardTime, tvTaskType, tvTitle);
    }
    // getResourceName gives the package:id/name form, so a layout lacking the title reports a name
    // ending in id/rewardTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
