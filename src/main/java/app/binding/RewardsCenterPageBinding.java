/*
 * Binds the full rewards-center page layout. inflate builds the page, optionally attaches it to a
 * parent, and passes the new root to bind. bind resolves twelve required views: the background
 * image, the error and loading views, the pull-to-refresh layout, a nested scroll view and reward
 * list, a banner and tab list, and the top bar, top container, top empty layout and tab row. The
 * resulting holder keeps these as final fields. A missing view or a wrong root type fails during
 * binding rather than on first use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravel.driver.fragmentactivity.view.CommonErrorView;
import com.braravel.driver.fragmentactivity.view.CommonLoadingView;
import com.braravel.driver.fragmentactivity.view.CommonTopBarView;
import com.braravel.driver.fragmentactivity.view.EmptyTopLayout;
import com.braravel.driver.fragmentactivity.view.main.MainBannerView;
import com.braravel.driver.jijicx.R;
import com.braravel.driver.widget.refresh.PullToRefreshLayout;

public final class RewardsCenterPageBinding implements ViewBinding {
    /**
     * This is the page's top-level RelativeLayout. bind casts rootView to this type only after all
     * twelve lookups succeed.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView bgImageView;

    @NonNull
    public final CommonErrorView errorView;

    @NonNull
    public final CommonLoadingView loadingView;

    @NonNull
    public final PullToRefreshLayout refreshLayout;

    /**
     * The two RecyclerView fields come from different IDs, rewardListRecyclerView and
     * tab_recyclerView. Swapping the IDs in bind would still compile, so the pairing of field to
     * ID has to be kept by hand.
     */
    @NonNull
    public final RecyclerView rewardListRecyclerView;

    @NonNull
    public final NestedScrollView rewardNestedScrollView;

    @NonNull
    public final MainBannerView tabBannerView;

    @NonNull
    public final RecyclerView tabRecyclerView;

    @NonNull
    public final CommonTopBarView topBar;

    @NonNull
    public final RelativeLayout topContainer;

    @NonNull
    public final EmptyTopLayout topEmpty;

    @NonNull
    public final LinearLayout topTabLayout;

    /**
     * Stores the references as given, without checks; bind is what guarantees they are non-null.
     */
    public RewardsCenterPageBinding(@NonNull RelativeLayout root, @NonNull ImageView bgImageView,
            @NonNull CommonErrorView errorView, @NonNull CommonLoadingView loadingView,
            @NonNull PullToRefreshLayout refreshLayout,
            @NonNull RecyclerView rewardListRecyclerView,
            @NonNull NestedScrollView rewardNestedScrollView, @NonNull MainBannerView tabBannerView,
            @NonNull RecyclerView tabRecyclerView, @NonNull CommonTopBarView topBar,
            @NonNull RelativeLayout topContainer, @NonNull EmptyTopLayout topEmpty,
            @NonNull LinearLayout topTabLayout) {
        this.root = root;
        this.bgImageView = bgImageView;
        this.errorView = errorView;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
        this.rewardListRecyclerView = rewardListRecyclerView;
        this.rewardNestedScrollView = rewardNestedScrollView;
        this.tabBannerView = tabBannerView;
        this.tabRecyclerView = tabRecyclerView;
        this.topBar = topBar;
        this.topContainer = topContainer;
        this.topEmpty = topEmpty;
        this.topTabLayout = topTabLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static RewardsCenterPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached page: with a null parent the inflater applies no parent layout params,
        // and attachToParent false skips addView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RewardsCenterPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false, so inflate returns the page root itself; passing parent
        // still lets its layout params apply to that root.
        View root = inflater.inflate(R.layout.page_rewards_center_layout, parent, false);
        // With attachToParent true, the page is appended as the last child of parent, which must
        // then be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RewardsCenterPageBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; a missing one breaks out with its ID.
        int id;
        missingId: {
            // Reporting order follows these lookups: if topBar and topEmpty are both missing, the
            // message names topBar, because the block exits at the first null.
            id = R.id.bgImageView;
            ImageView bgImageView = ViewBindings.findChildViewById(rootView, id);
            if (bgImageView == null) {
                break missingId;
            }

            id = R.id.errorView;
            CommonErrorView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.loadingView;
            CommonLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            PullToRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rewardListRecyclerView;
            RecyclerView rewardListRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (rewardListRecyclerView == null) {
                break missingId;
            }

            id = R.id.rewardNestedScrollView;
            NestedScrollView rewardNestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (rewardNestedScrollView == null) {
                break missingId;
            }

            id = R.id.tabBannerView;
            MainBannerView tabBannerView = ViewBindings.findChildViewById(rootView, id);
            if (tabBannerView == null) {
                break missingId;
            }

            // The snake_case ID tab_recyclerView backs the camelCase field tabRecyclerView, and a
            // failure message shows the resource name, not the field name.
            id = R.id.tab_recyclerView;
            RecyclerView tabRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (tabRecyclerView == null) {
                break missingId;
            }

            id = R.id.topBar;
            CommonTopBarView topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.topContainer;
            RelativeLayout topContainer = ViewBindings.findChildViewById(rootView, id);
            if (topContainer == null) {
                break missingId;
            }

            id = R.id.topEmpty;
            EmptyTopLayout topEmpty = ViewBindings.findChildViewById(rootView, id);
            if (topEmpty == null) {
                break missingId;
            }

            id = R.id.top_tab_layout;
            LinearLayout topTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (topTabLayout == null) {
                break missingId;
            }

            // The cast comes after the lookups, so a layout whose root is not a RelativeLayout but
            // which has every child reaches here and throws ClassCastException instead of the
            // missing-view error.
            return new RewardsCenterPageBinding((RelativeLayout) rootView, bgImageView, errorView,
                    loadingView, refreshLayout, rewardListRecyclerView, rewardNestedScrollView,
                    tabBannerView, tabRecyclerView, topBar, topContainer, topEmpty, topTabLayout);
        }
        // id holds the lookup that failed; for example, a layout without refreshLayout gives the
        // message prefix followed by a name ending in id/refreshLayout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
