/*
 * Binds the driver info block of the user center: inflate merges the layout's views into the given
 * parent. Bind then finds the car type text, round header image, name, page text, page container
 * and grade image beneath that parent. The parent becomes the binding's root, so it must be the
 * container that received the children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravel.driver.jijicx.R;
import com.braravel.driver.widget.CircleImageView;

public final class UserCenterDriverInfoBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final TextView carType;

  /**
   * Looked up with the userHeaderImage id, not an id matching this field name.
   */
  @NonNull
  public final CircleImageView userHeader;

  @NonNull
  public final ImageView ivDriverGrade;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userPage;

  @NonNull
  public final LinearLayout userPageContainer;

  /**
   * Parameter order differs from field order, with ivDriverGrade last; positional callers must
   * follow this signature.
   */
  public UserCenterDriverInfoBinding(
          @NonNull View rootView,
          @NonNull TextView carType,
          @NonNull CircleImageView userHeader,
          @NonNull TextView userName,
          @NonNull TextView userPage,
          @NonNull LinearLayout userPageContainer,
          @NonNull ImageView ivDriverGrade
  ) {
      this.root = rootView;
      this.carType = carType;
      this.userHeader = userHeader;
      this.userName = userName;
      this.userPage = userPage;
      this.userPageContainer = userPageContainer;
      this.ivDriverGrade = ivDriverGrade;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static UserCenterDriverInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                    @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the children to parent, which is why parent, not a
    // returned view, is bound next.
    inflater.inflate(R.layout.view_user_center_driver_info_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static UserCenterDriverInfoBinding bind(@NonNull View rootView) {
    int id;
    // Views are searched in the order carType, header, name, page text, page container, grade
    // image. The first absent one stops the search, and its id ends up in the exception message.
    missingId: {
      id = R.id.carType;
      TextView carType = ViewBindings.findChildViewById(rootView, id);
      if (carType == null) {
        break missingId;
      }

      id = R.id.userHeaderImage;
      CircleImageView userHeader = ViewBindings.findChildViewById(rootView, id);
      if (userHeader == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userPage;
      TextView userPage = ViewBindings.findChildViewById(rootView, id);
      if (userPage == null) {
        break missingId;
      }

      id = R.id.userPageContainer;
      LinearLayout userPageContainer = ViewBindings.findChildViewById(rootView, id);
      if (userPageContainer == null) {
        break missingId;
      }

      id = R.id.ivDriverGrade;
      ImageView ivDriverGrade = ViewBindings.findChildViewById(rootView, id);
      if (ivDriverGrade == null) {
        break missingId;
      }

      // rootView is passed straight through without a cast, so any View type is accepted as root.
      return new UserCenterDriverInfoBinding(rootView, carType, userHeader, userName, userPage,
              userPageContainer, ivDriverGrade);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
