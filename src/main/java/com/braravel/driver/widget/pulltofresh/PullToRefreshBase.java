/*
 * Wraps a list-like view made by the subclass and adds a footer row whose text follows a small
 * state machine. The states are RESET, PULLING once an upward drag starts at the bottom,
 * RELEASE_TO_REFRESH once the drag passes the footer text height, and REFRESHING. Touch handling
 * moves the content up by half the finger travel, and releasing past the threshold or tapping the
 * footer calls startRefreshing, which notifies both listeners. The caller must call
 * onRefreshComplete to return to RESET, and every setter redraws the footer through updateFooter.
 */
package com.braravel.driver.widget.pulltofresh;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.braravel.driver.jijicx.R;
import com.braravel.driver.util.DensityUtil;

/**
 * 上拉加载容器：内容（refreshable view）滚到底后继续上拉，拉过底部栏的高度松手即进入加载，
 * 点击底部栏也一样；加载中底部栏显示加载文案，onRefreshComplete 后复原。DISABLED 模式下不能上拉，
 * 底部栏只显示结束文案（为空时不显示）。
 */
public abstract class PullToRefreshBase<T> extends FrameLayout {

    /**
     * Content moves half as far as the finger, so passing the trigger distance takes twice that
     * much finger travel.
     */
    private static final float DRAG_RATE = 0.5f;

    private enum State { RESET, PULLING, RELEASE_TO_REFRESH, REFRESHING }

    private final T refreshableView;
    private final TextView footerText;
    private final int touchSlop;
    private StateModeInfo.Mode mode = StateModeInfo.Mode.PULL_UP_TO_REFRESH;
    private State state = State.RESET;
    private String endText = "";
    private String pullLabel;
    private String releaseLabel;
    private String refreshingLabel;
    private boolean useCustomLabel;
    private pullrefresh.RefreshCallback<T> directionCallback;
    private refresh.RefreshCallback<T> refreshCallback;

    private boolean dragging;
    private float downY;
    private float offset;

    public PullToRefreshBase(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // This subclass hook runs from the superclass constructor, before the subclass's own field
        // initializers, so an implementation should rely only on the context passed in.
        refreshableView = createRefreshableView(context);
        addView((View) refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        FrameLayout footer = new FrameLayout(context);
        footerText = new TextView(context);
        footerText.setGravity(Gravity.CENTER);
        footerText.setTextSize(13);
        footerText.setTextColor(getResources().getColor(R.color.text_grey_light, null));
        footer.addView(footerText, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.INSTANCE.dp2px(48)));
        // A tap loads only when idle in pull-up mode; during a drag or a load, or when DISABLED,
        // it does nothing.
        footer.setOnClickListener(v -> {
            if (mode == StateModeInfo.Mode.PULL_UP_TO_REFRESH && state == State.RESET) {
                startRefreshing();
            }
        });
        addFooterView(refreshableView, footer);
        updateFooter();
    }

    /** 创建内容视图 */
    protected abstract T createRefreshableView(Context context);

    /** 把底部栏放到内容的最后 */
    protected abstract void addFooterView(T refreshableView, View footer);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(StateModeInfo.Mode mode) {
        this.mode = mode;
        updateFooter();
    }

    public void setEndText(String endText) {
        this.endText = endText;
        updateFooter();
    }

    public void setPullLabel(String pullLabel) {
        this.pullLabel = pullLabel;
        updateFooter();
    }

    public void setReleaseLabel(String releaseLabel) {
        this.releaseLabel = releaseLabel;
        updateFooter();
    }

    public void setRefreshingLabel(String refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
        updateFooter();
    }

    /** true 时用 set*Label 设的文案，否则用默认文案 */
    public void setUseCustomLabel(boolean useCustomLabel) {
        this.useCustomLabel = useCustomLabel;
        updateFooter();
    }

    public void setOnRefreshListener(pullrefresh.RefreshCallback<T> callback) {
        directionCallback = callback;
    }

    public void setOnRefreshListener(refresh.RefreshCallback<T> callback) {
        refreshCallback = callback;
    }

    /** 加载结束，底部栏复原 */
    public void onRefreshComplete() {
        // No listener is told; this only resets the state and footer text. It is needed before
        // another load can start, since touches and taps are ignored while REFRESHING.
        state = State.RESET;
        updateFooter();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Outside pull-up mode or while loading, the content keeps every gesture.
        if (mode != StateModeInfo.Mode.PULL_UP_TO_REFRESH || state == State.REFRESHING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev);
                break;
            default:
                dragging = false;
                break;
        }
        // Returning true once a drag starts takes the rest of the gesture away from the content
        // and sends it to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mode != StateModeInfo.Mode.PULL_UP_TO_REFRESH || state == State.REFRESHING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                // Claiming the down event here, when no child took it, is what lets the later
                // moves arrive.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDragIfPulled(ev);
                } else {
                    // The offset is measured from where the drag started and is never negative;
                    // for example, a finger 200 px above that point gives an offset of 100.
                    applyOffset(Math.max(0f, (downY - ev.getY()) * DRAG_RATE));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    boolean trigger = state == State.RELEASE_TO_REFRESH;
                    // With dragging already false, this only snaps the content back, and the state
                    // is decided below from the value read just before.
                    applyOffset(0f);
                    if (trigger) {
                        startRefreshing();
                    } else {
                        state = State.RESET;
                        updateFooter();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void startDragIfPulled(MotionEvent ev) {
        // Requires upward movement beyond the touch slop while the content cannot scroll any
        // further down, that is, it is already at its end.
        if (downY - ev.getY() > touchSlop && !((View) refreshableView).canScrollVertically(1)) {
            dragging = true;
            // Re-anchoring at the current point makes the offset start at zero instead of jumping
            // by the slop.
            downY = ev.getY();
            state = State.PULLING;
            updateFooter();
            if (refreshCallback != null) {
                refreshCallback.onPullStart(this);
            }
        }
    }

    private void applyOffset(float value) {
        offset = value;
        ((View) refreshableView).setTranslationY(-value);
        if (dragging) {
            // Example: with a footer text height of 144 px, an offset of 150 gives
            // RELEASE_TO_REFRESH, and dropping back to 100 returns to PULLING.
            state = offset >= triggerDistance() ? State.RELEASE_TO_REFRESH : State.PULLING;
            updateFooter();
        }
    }

    private float triggerDistance() {
        ViewGroup.LayoutParams lp = footerText.getLayoutParams();
        return lp != null && lp.height > 0 ? lp.height : DensityUtil.INSTANCE.dp2px(48);
    }

    private void startRefreshing() {
        state = State.REFRESHING;
        updateFooter();
        if (directionCallback != null) {
            directionCallback.onPullUpToRefresh(this);
        }
        if (refreshCallback != null) {
            refreshCallback.onRefresh(this);
        }
    }

    private void updateFooter() {
        String text;
        // DISABLED shows endText in every state except REFRESHING, so a load in progress keeps its
        // label after the mode changes.
        if (mode == StateModeInfo.Mode.DISABLED && state != State.REFRESHING) {
            text = endText;
        } else if (state == State.REFRESHING) {
            text = useCustomLabel ? refreshingLabel : "正在加载...";
        } else if (state == State.RELEASE_TO_REFRESH) {
            text = useCustomLabel ? releaseLabel : "松开加载更多";
        } else {
            text = useCustomLabel ? pullLabel : "上拉加载更多";
        }
        footerText.setText(text);
        // Empty or null text, such as an unset custom label or the default empty endText, hides
        // the label entirely.
        footerText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
