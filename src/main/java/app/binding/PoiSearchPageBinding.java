/*
 * Binds the POI search page: inflate creates the page layout detached, optionally adds it to a
 * parent, and hands it to bind. Bind then finds the keyword input, result list, two top-bar
 * images, top container and top spacer beneath the LinearLayout root. All six are required, and
 * the first one not found ends binding with an exception naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravel.driver.fragmentactivity.view.EmptyTopLayout;
import com.braravel.driver.jijicx.R;

public final class PoiSearchPageBinding implements ViewBinding {
  /**
   * Named rootView but holds the inflated layout's top LinearLayout, which getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText keyWordsView;

  @NonNull
  public final RecyclerView searchPoiRecyclerView;

  @NonNull
  public final ImageView topBarClearImg;

  @NonNull
  public final ImageView topBarLeftImg;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final EmptyTopLayout topEmpty;

  public PoiSearchPageBinding(
          @NonNull LinearLayout rootView,
          @NonNull EditText keyWordsView,
          @NonNull RecyclerView searchPoiRecyclerView,
          @NonNull ImageView topBarClearImg,
          @NonNull ImageView topBarLeftImg,
          @NonNull LinearLayout topContainer,
          @NonNull EmptyTopLayout topEmpty
  ) {
      this.rootView = rootView;
      this.keyWordsView = keyWordsView;
      this.searchPoiRecyclerView = searchPoiRecyclerView;
      this.topBarClearImg = topBarClearImg;
      this.topBarLeftImg = topBarLeftImg;
      this.topContainer = topContainer;
      this.topEmpty = topEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiSearchPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: the result's root has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiSearchPageBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here. Attaching happens in the next
    // step so that bind always receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.poi_search_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiSearchPageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order of the fields, and id is updated before each search. A break
    // therefore leaves id on the failing view, for example topBarLeftImg when only that image is
    // absent.
    missingId: {
      id = R.id.keyWordsView;
      EditText keyWordsView = ViewBindings.findChildViewById(rootView, id);
      if (keyWordsView == null) {
        break missingId;
      }

      id = R.id.searchPoiRecyclerView;
      RecyclerView searchPoiRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchPoiRecyclerView == null) {
        break missingId;
      }

      id = R.id.topBarClearImg;
      ImageView topBarClearImg = ViewBindings.findChildViewById(rootView, id);
      if (topBarClearImg == null) {
        break missingId;
      }

      id = R.id.topBarLeftImg;
      ImageView topBarLeftImg = ViewBindings.findChildViewById(rootView, id);
      if (topBarLeftImg == null) {
        break missingId;
      }

      id = R.id.topContainer;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.topEmpty;
      EmptyTopLayout topEmpty = ViewBindings.findChildViewById(rootView, id);
      if (topEmpty == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout; any other type fails
      // here with a ClassCastException after all children were found.
      return new PoiSearchPageBinding((LinearLayout) rootView, keyWordsView, searchPoiRecyclerView,
              topBarClearImg, topBarLeftImg, topContainer, topEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
