/*
 * View binding for the top bar's <merge> layout. inflate adds the left icon, title and right icon
 * to the given parent and binds that parent, and bind works on any view that already contains
 * them. A missing child stops binding with a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravel.driver.jijicx.R;

/**
 * Binding for the shared top bar; root is the CommonTopBarView passed to inflate or bind, and the
 * left icon, title and right icon are looked up beneath it. Their ids (top_bar_*) are unique, so
 * a page binding that looks up title or tv_title next to a top bar never finds these.
 */
public final class TopBarViewBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView title;

  public TopBarViewBinding(@NonNull View rootView, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull TextView title) {
    this.root = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static TopBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check runs before inflating, since @NonNull alone does not stop a null at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is a <merge>: its children go straight into parent, and parent is bound, so
    // getRoot returns the caller's container.
    inflater.inflate(R.layout.top_bar_view, parent);
    return bind(parent);
  }

  @NonNull
  public static TopBarViewBinding bind(@NonNull View rootView) {
    int id;
    // id is recorded before each lookup. A break reports the first missing child by resource name,
    // and the views after it are not searched.
    missingId: {
      // The lookup order (left icon, right icon, title) decides which id is reported when several
      // are absent.
      id = R.id.top_bar_left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.top_bar_right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.top_bar_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TopBarViewBinding(rootView, leftIcon, rightIcon, title);
    }
    // For example, a missing title reports a name ending in id/top_bar_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
