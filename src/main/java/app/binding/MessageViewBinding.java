/*
 * Holds typed references to the main page's message card: its close button, unread count, list and
 * title. inflate loads R.layout.message_view and passes the root to bind. bind looks up the four
 * children in a fixed order and builds the binding, or throws naming the first one missing. The
 * card's code reaches its views only through these fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravel.driver.jijicx.R;

/**
 * Binding for the message card of the main page (MessageView): title, unread count, close
 * button and list, all required.
 */
public final class MessageViewBinding implements ViewBinding {
  /**
   * bind() casts the root to LinearLayout, so the top element of the layout must stay one.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound from R.id.messageViewClose. As with the other fields, the id carries a messageView
   * prefix that the field name drops.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView countText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments come in bind's lookup order after the root; none of them is checked here.
   */
  public MessageViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
      @NonNull TextView countText, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.countText = countText;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that parent only supplies layout params. If attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.message_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageViewBinding bind(@NonNull View rootView) {
    int id;
    // id is recorded before each lookup. A break reports the first missing child by resource name,
    // and the views after it are not searched.
    missingId: {
      // Lookups follow the field names alphabetically (close, count, list, title), whatever their
      // order in the layout.
      id = R.id.messageViewClose;
      // Only the root's children and their subtrees are searched. An element of another type under
      // this id throws ClassCastException at this assignment.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.messageViewCount;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.messageViewRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.messageViewTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new MessageViewBinding((LinearLayout) rootView, closeButton, countText, recyclerView,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a card layout without its title reports messageViewTitle after the other three
    // were found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
