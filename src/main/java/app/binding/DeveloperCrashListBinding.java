/*
 * Binds the crash list screen: a LinearLayout root holding one RecyclerView, found under the id
 * rvCrashList and exposed as crashList. The one-argument inflate forwards to the three-argument
 * form with no parent and no attaching. That form inflates the layout, optionally adds the root to
 * the parent, and then calls bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravel.driver.jijicx.R;

/**
 * 开发者崩溃列表页面 ViewBinding 类。
 */
public final class DeveloperCrashListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView crashList;

  public DeveloperCrashListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView crashList) {
    this.rootView = rootView;
    this.crashList = crashList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeveloperCrashListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeveloperCrashListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.developer_crash_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeveloperCrashListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field name crashList differs from the resource id rvCrashList. If the id is renamed in
      // the layout, it must be renamed here too, or bind throws naming the id it could not find.
      id = R.id.rvCrashList;
      RecyclerView crashList = ViewBindings.findChildViewById(rootView, id);
      if (crashList == null) {
        break missingId;
      }

      return new DeveloperCrashListBinding((LinearLayout) rootView, crashList);
    }
    // getResourceName turns the int id into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
