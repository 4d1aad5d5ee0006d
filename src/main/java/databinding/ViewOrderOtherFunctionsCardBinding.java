/*
 * Binds the call and report text views found under a given container, either one the merge layout
 * was just inflated into or one already filled. bind fails fast, naming the first missing view's
 * resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravel.driver.jijicx.R;

/**
 * Binding for OrderOtherFunctionsCard; root is the card passed to inflate or bind, and the
 * report and call buttons are looked up beneath it.
 */
public final class ViewOrderOtherFunctionsCardBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final TextView callButton;

  @NonNull
  public final TextView reportButton;

  /**
   * The constructor only stores its arguments; bind is the path that checks they exist.
   */
  public ViewOrderOtherFunctionsCardBinding(@NonNull View rootView, @NonNull TextView callButton,
      @NonNull TextView reportButton) {
    this.root = rootView;
    this.callButton = callButton;
    this.reportButton = reportButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ViewOrderOtherFunctionsCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop Java callers passing null, so this check names the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is a <merge>: its children go straight into parent, and parent is bound, so
    // getRoot returns the caller's container.
    inflater.inflate(R.layout.view_order_other_functions_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewOrderOtherFunctionsCardBinding bind(@NonNull View rootView) {
    int id;
    // id is recorded before each lookup. A break reports the first missing child by resource name,
    // and the views after it are not searched.
    missingId: {
      id = R.id.otherFunctionsCallButton;
      // Looks below rootView, so the root itself never matches.
      TextView callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.otherFunctionsReportButton;
      TextView reportButton = ViewBindings.findChildViewById(rootView, id);
      if (reportButton == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; any break skips it.
      return new ViewOrderOtherFunctionsCardBinding(rootView, callButton, reportButton);
    }
    // Turns the recorded id into its full resource name, in the form package:id/name, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
