/*
 * Binds the loading view's merge layout, whose single required child is the loading image under
 * R.id.loading_image. inflate adds that image straight into the container passed in and binds it.
 * The loading view is therefore its own binding root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravel.driver.jijicx.R;

/**
 * Binding for the shared loading view; root is the CommonLoadingView passed to inflate or bind,
 * and the loading image is looked up beneath it.
 */
public final class LoadingViewBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final ImageView loadingImage;

  /**
   * Holds the root and the image unchecked; bind is where the image's presence is proven.
   */
  public LoadingViewBinding(@NonNull View rootView, @NonNull ImageView loadingImage) {
    this.root = rootView;
    this.loadingImage = loadingImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked by hand because the annotation does not enforce it at runtime, and a merge layout
    // needs a parent to inflate into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is a <merge>: its children go straight into parent, and parent is bound, so
    // getRoot returns the caller's container.
    inflater.inflate(R.layout.loading_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LoadingViewBinding bind(@NonNull View rootView) {
    int id;
    // id is recorded before each lookup. A break reports the first missing child by resource name,
    // and the views after it are not searched.
    missingId: {
      id = R.id.loading_image;
      // Children are searched in order, so any earlier child of the container with this id is
      // found before the merged image.
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      return new LoadingViewBinding(rootView, loadingImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
