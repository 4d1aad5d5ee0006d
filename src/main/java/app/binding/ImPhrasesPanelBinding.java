/*
 * Binds a phrase-panel layout whose views are inflated straight into a caller-supplied container,
 * so that container becomes the binding root. inflate attaches the layout to parent and then
 * passes parent to bind. bind finds the one required RecyclerView or throws an exception naming
 * the ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravel.driver.jijicx.R;

public final class ImPhrasesPanelBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RecyclerView phrasesList;

  public ImPhrasesPanelBinding(@NonNull View rootView, @NonNull RecyclerView phrasesList) {
    this.rootView = rootView;
    this.phrasesList = phrasesList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImPhrasesPanelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check fails fast with the argument name before any inflation is attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so the views to bind sit
    // under parent and parent is what bind must search.
    inflater.inflate(R.layout.im_phrases_panel_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ImPhrasesPanelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.imPhrasesRv;
      RecyclerView phrasesList = ViewBindings.findChildViewById(rootView, id);
      if (phrasesList == null) {
        break missingId;
      }

      return new ImPhrasesPanelBinding(rootView, phrasesList);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable entry
    // such as <package>:id/imPhrasesRv for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
