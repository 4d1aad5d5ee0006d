/*
 * Binds an order card whose views are merged into a caller's ViewGroup, which then serves as the
 * binding root. inflate attaches the layout to parent and calls bind on parent. bind resolves
 * fourteen children in a fixed order: distances, start and end names, an estimated price, an icon,
 * a tag flow of tips, and a top status label with its containers. No field is optional, and the
 * first child that cannot be found aborts the binding with a NullPointerException naming its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravel.driver.jijicx.R;
import com.braravel.driver.fragmentactivity.view.OrderPlayLabelBubbleView;
import com.braravel.driver.widget.TagFlowLayout;

public final class ViewOrderPlayBinding implements ViewBinding {
  /**
   * A plain View, since the root is the container handed to inflate rather than a view from the
   * layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView distance;

  @NonNull
  public final AppCompatTextView endName;

  @NonNull
  public final TextView estimatedPrice;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView labelRightText;

  /**
   * Bound from the ID rl_top and typed as LinearLayout. The layout must put that ID on a
   * LinearLayout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout topLayout;

  /**
   * Bound from the ID rl_top_container and typed as RelativeLayout.
   */
  @NonNull
  public final RelativeLayout topContainer;

  @NonNull
  public final AppCompatTextView startName;

  @NonNull
  public final TagFlowLayout tipFlowLayout;

  /**
   * Typed as a custom bubble view class, so the layout must declare that exact class for this ID.
   */
  @NonNull
  public final OrderPlayLabelBubbleView topTextStatusLabel;

  @NonNull
  public final RelativeLayout topTextStatusLabelContainer;

  @NonNull
  public final RelativeLayout topTextStatusLabelRight;

  @NonNull
  public final TextView topTextStatusLabelText;

  @NonNull
  public final TextView totalDistance;

  /**
   * Parameter order matches the lookup order in bind, which is alphabetical by ID: distance,
   * endName, estimatedPrice, icon, labelRightText, rl_top, rl_top_container, and so on through
   * totalDistance.
   */
  public ViewOrderPlayBinding(@NonNull View rootView, @NonNull TextView distance,
      @NonNull AppCompatTextView endName, @NonNull TextView estimatedPrice,
      @NonNull ImageView icon, @NonNull TextView labelRightText, @NonNull LinearLayout topLayout,
      @NonNull RelativeLayout topContainer, @NonNull AppCompatTextView startName,
      @NonNull TagFlowLayout tipFlowLayout, @NonNull OrderPlayLabelBubbleView topTextStatusLabel,
      @NonNull RelativeLayout topTextStatusLabelContainer,
      @NonNull RelativeLayout topTextStatusLabelRight,
      @NonNull TextView topTextStatusLabelText, @NonNull TextView totalDistance) {
    this.rootView = rootView;
    this.distance = distance;
    this.endName = endName;
    this.estimatedPrice = estimatedPrice;
    this.icon = icon;
    this.labelRightText = labelRightText;
    this.topLayout = topLayout;
    this.topContainer = topContainer;
    this.startName = startName;
    this.tipFlowLayout = tipFlowLayout;
    this.topTextStatusLabel = topTextStatusLabel;
    this.topTextStatusLabelContainer = topTextStatusLabelContainer;
    this.topTextStatusLabelRight = topTextStatusLabelRight;
    this.topTextStatusLabelText = topTextStatusLabelText;
    this.totalDistance = totalDistance;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderPlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast on a null parent, since both attaching and binding need it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the new views land under parent and bind
    // finds them there.
    inflater.inflate(com.braravel.driver.jijicx.R.layout.view_order_play_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewOrderPlayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Lookups follow ID order, so a layout lacking both distance and totalDistance reports only
      // distance.
      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = com.braravel.driver.jijicx.R.id.endName;
      AppCompatTextView endName = ViewBindings.findChildViewById(rootView, id);
      if (endName == null) {
        break missingId;
      }

      id = com.braravel.driver.jijicx.R.id.estimatedPrice;
      TextView estimatedPrice = ViewBindings.findChildViewById(rootView, id);
      if (estimatedPrice == null) {
        break missingId;
      }

      // R.id.icon and the fully qualified IDs all resolve through the same R class imported above.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.braravel.driver.jijicx.R.id.labelRightText;
      TextView labelRightText = ViewBindings.findChildViewById(rootView, id);
      if (labelRightText == null) {
        break missingId;
      }

      id = com.braravel.driver.jijicx.R.id.rl_top;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = com.braravel.driver.jijicx.R.id.rl_top_container;
      RelativeLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = com.braravel.driver.jijicx.R.id.startName;
      AppCompatTextView startName = ViewBindings.findChildViewById(rootView, id);
      if (startName == null) {
        break missingId;
      }

      id = com.braravel.driver.jijicx.R.id.tipFlowLayout;
      TagFlowLayout tipFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipFlowLayout == null) {
        break missingId;
      }

      id = com.braravel.driver.jijicx.R.id.topTextStatusLabel;
      // The generic lookup is cast on assignment, so a view of another class with this ID throws
      // ClassCastException rather than yielding null.
      OrderPlayLabelBubbleView topTextStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (topTextStatusLabel == null) {
        break missingId;
      }

      id = com.braravel.driver.jijicx.R.id.topTextStatusLabelContainer;
      RelativeLayout topTextStatusLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (topTextStatusLabelContainer == null) {
        break missingId;
      }

      id = com.braravel.driver.jijicx.R.id.topTextStatusLabelRight;
      RelativeLayout topTextStatusLabelRight = ViewBindings.findChildViewById(rootView, id);
      if (topTextStatusLabelRight == null) {
        break missingId;
      }

      id = com.braravel.driver.jijicx.R.id.topTextStatusLabelText;
      TextView topTextStatusLabelText = ViewBindings.findChildViewById(rootView, id);
      if (topTextStatusLabelText == null) {
        break missingId;
      }

      id = com.braravel.driver.jijicx.R.id.totalDistance;
      TextView totalDistance = ViewBindings.findChildViewById(rootView, id);
      if (totalDistance == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views.
      return new ViewOrderPlayBinding(rootView, distance, endName, estimatedPrice, icon,
          labelRightText, topLayout, topContainer, startName, tipFlowLayout, topTextStatusLabel,
          topTextStatusLabelContainer, topTextStatusLabelRight, topTextStatusLabelText,
          totalDistance);
    }
    // Example: if the first eight views are found but tipFlowLayout is not, id was last set to
    // R.id.tipFlowLayout, and the message ends with id/tipFlowLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
