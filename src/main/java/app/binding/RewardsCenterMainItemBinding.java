/*
 * Binds the rewards-center card item layout by merging it into a parent supplied by the caller and
 * then binding that parent. inflate adds the layout's views to parent. bind resolves a
 * RoundCornerRelativeLayout container and five text views beneath it: main title, item title,
 * data, tip and confirm. The parent becomes the root, and the first missing view stops binding
 * with a NullPointerException carrying its resource name.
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

public final class RewardsCenterMainItemBinding implements ViewBinding {
    /**
     * When the binding is built through inflate, this is the caller's parent, not a view created
     * from the layout; bind keeps whatever view it was given.
     */
    @NonNull
    public final View root;

    /**
     * Uses the custom RoundCornerRelativeLayout type, so a different widget under
     * rl_reward_card_container fails with ClassCastException at the lookup instead of returning
     * null.
     */
    @NonNull
    public final RoundCornerRelativeLayout rlRewardCardContainer;

    @NonNull
    public final TextView tvRewardCardMainTitle;

    @NonNull
    public final TextView tvRewardItemConfirm;

    @NonNull
    public final TextView tvRewardItemData;

    @NonNull
    public final TextView tvRewardItemTip;

    @NonNull
    public final TextView tvRewardItemTitle;

    public RewardsCenterMainItemBinding(@NonNull View root,
            @NonNull RoundCornerRelativeLayout rlRewardCardContainer,
            @NonNull TextView tvRewardCardMainTitle, @NonNull TextView tvRewardItemConfirm,
            @NonNull TextView tvRewardItemData, @NonNull TextView tvRewardItemTip,
            @NonNull TextView tvRewardItemTitle) {
        this.root = root;
        this.rlRewardCardContainer = rlRewardCardContainer;
        this.tvRewardCardMainTitle = tvRewardCardMainTitle;
        this.tvRewardItemConfirm = tvRewardItemConfirm;
        this.tvRewardItemData = tvRewardItemData;
        this.tvRewardItemTip = tvRewardItemTip;
        this.tvRewardItemTitle = tvRewardItemTitle;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static RewardsCenterMainItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejected up front because the layout is merged into parent and parent is then bound, so
        // a null parent could not serve as root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // bind searches the whole parent, and views appended by inflate come after the existing
        // children. A view with the same ID already in parent, for example from an earlier inflate
        // into it, is therefore found before the new one.
        inflater.inflate(R.layout.view_rewards_center_main_item_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static RewardsCenterMainItemBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; a missing one breaks out with its ID.
        int id;
        missingId: {
            // Order matters only for the error: if tv_reward_item_tip and tv_reward_item_title are
            // both absent, the message names tv_reward_item_tip.
            id = R.id.rl_reward_card_container;
            RoundCornerRelativeLayout rlRewardCardContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlRewardCardContainer == null) {
                break missingId;
            }

            id = R.id.tv_reward_card_main_title;
            TextView tvRewardCardMainTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRewardCardMainTitle == null) {
                break missingId;
            }

            id = R.id.tv_reward_item_confirm;
            TextView tvRewardItemConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvRewardItemConfirm == null) {
                break missingId;
            }

            id = R.id.tv_reward_item_data;
            TextView tvRewardItemData = ViewBindings.findChildViewById(rootView, id);
            if (tvRewardItemData == null) {
                break missingId;
            }

            id = R.id.tv_reward_item_tip;
            TextView tvRewardItemTip = ViewBindings.findChildViewById(rootView, id);
            if (tvRewardItemTip == null) {
                break missingId;
            }

            id = R.id.tv_reward_item_title;
            TextView tvRewardItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRewardItemTitle == null) {
                break missingId;
            }

            return new RewardsCenterMainItemBinding(rootView, rlRewardCardContainer,
                    tvRewardCardMainTitle, tvRewardItemConfirm, tvRewardItemData, tvRewardItemTip,
                    tvRewardItemTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
