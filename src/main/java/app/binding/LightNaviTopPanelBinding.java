/*
 * Wraps the light navigation top panel: inflate adds the panel layout's views directly to the
 * given parent, and bind then finds the destination text, ETA text and navigate button beneath
 * that parent. The returned binding keeps the parent as its root, and each field is set once and
 * never reassigned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravel.driver.jijicx.R;

public final class LightNaviTopPanelBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final TextView destinationText;

  @NonNull
  public final TextView etaText;

  @NonNull
  public final LinearLayout navigateButton;

  public LightNaviTopPanelBinding(
          @NonNull View rootView,
          @NonNull TextView destinationText,
          @NonNull TextView etaText,
          @NonNull LinearLayout navigateButton
  ) {
      this.root = rootView;
      this.destinationText = destinationText;
      this.etaText = etaText;
      this.navigateButton = navigateButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LightNaviTopPanelBinding inflate(@NonNull LayoutInflater inflater,
                                                 @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the parent, so the parent rather than a fresh view is
    // what bind receives next.
    inflater.inflate(R.layout.light_navi_top_panel_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static LightNaviTopPanelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order destination, ETA, navigate button, and the first null stops the
    // block. For example, a missing ETA text reports its resource name even though the button was
    // never searched.
    missingId: {
      id = R.id.lightNaviTopPanelDestinationText;
      TextView destinationText = ViewBindings.findChildViewById(rootView, id);
      if (destinationText == null) {
        break missingId;
      }

      id = R.id.lightNaviTopPanelETAText;
      TextView etaText = ViewBindings.findChildViewById(rootView, id);
      if (etaText == null) {
        break missingId;
      }

      id = R.id.lightNaviTopPanelNavigateButton;
      LinearLayout navigateButton = ViewBindings.findChildViewById(rootView, id);
      if (navigateButton == null) {
        break missingId;
      }

      return new LightNaviTopPanelBinding(rootView, destinationText, etaText, navigateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
