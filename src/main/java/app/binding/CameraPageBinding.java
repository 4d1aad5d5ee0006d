/*
 * Holds typed references to every view of the ID-card camera page: the preview, the frame view,
 * the guide, example and verify layouts, the hint texts, the two images and the buttons. inflate
 * loads R.layout.camera_page and passes the root to bind. bind checks the fifteen required
 * children one at a time in a fixed order and either builds the binding or throws, naming the
 * first one missing. The binding holds no state beyond these final fields.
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
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravel.driver.fragmentactivity.view.CommonTopBarView;
import com.braravel.driver.jijicx.R;
import media.CameraPreviewView;

/**
 * Binding for the ID-card camera page (CameraPage): preview, guide and captured images, and the
 * three button rows for its example, camera and verify states, all required.
 */
public final class CameraPageBinding implements ViewBinding {
  /**
   * bind() casts the root to RelativeLayout, so the top element of the layout must stay one.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView cameraButton;

  /**
   * A custom preview view class; the layout element under this id must be it or a subclass.
   */
  @NonNull
  public final CameraPreviewView cameraPreview;

  @NonNull
  public final TextView captureButton;

  /**
   * Distinct from cardImageView: both ids must exist in the layout, and each must be an ImageView.
   */
  @NonNull
  public final ImageView capturedImageView;

  @NonNull
  public final ImageView cardImageView;

  @NonNull
  public final LinearLayout exampleLayout;

  /**
   * Typed as plain View, so the layout may use any widget for it without breaking bind.
   */
  @NonNull
  public final View frameView;

  @NonNull
  public final LinearLayout guideLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView retakeButton;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final CommonTopBarView topBar;

  @NonNull
  public final LinearLayout verifyLayout;

  /**
   * Takes the sixteen views in the same order bind finds them, with the root first. It checks none
   * of them, so only bind guarantees that they exist.
   */
  public CameraPageBinding(@NonNull RelativeLayout rootView, @NonNull TextView backButton,
      @NonNull TextView cameraButton, @NonNull CameraPreviewView cameraPreview,
      @NonNull TextView captureButton, @NonNull ImageView capturedImageView,
      @NonNull ImageView cardImageView, @NonNull LinearLayout exampleLayout,
      @NonNull View frameView, @NonNull LinearLayout guideLayout, @NonNull TextView hintText,
      @NonNull TextView retakeButton, @NonNull TextView saveButton, @NonNull TextView tipText,
      @NonNull CommonTopBarView topBar, @NonNull LinearLayout verifyLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cameraButton = cameraButton;
    this.cameraPreview = cameraPreview;
    this.captureButton = captureButton;
    this.capturedImageView = capturedImageView;
    this.cardImageView = cardImageView;
    this.exampleLayout = exampleLayout;
    this.frameView = frameView;
    this.guideLayout = guideLayout;
    this.hintText = hintText;
    this.retakeButton = retakeButton;
    this.saveButton = saveButton;
    this.tipText = tipText;
    this.topBar = topBar;
    this.verifyLayout = verifyLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root without parent layout params. The caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that parent only supplies layout params. If attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.camera_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraPageBinding bind(@NonNull View rootView) {
    // The lookups run in alphabetical order of field name, not layout order. With several children
    // missing, the error names the first in that order, e.g. retakeButton before saveButton.
    int id;
    // id is recorded before each lookup. A break reports the first missing child by resource name,
    // and the views after it are not searched.
    missingId: {
      id = R.id.backButton;
      // findChildViewById searches the root's children and their subtrees, not the root itself,
      // and takes the first match in child order.
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cameraButton;
      TextView cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.cameraPreview;
      // The generic lookup casts to the assigned type. A wrong element type throws
      // ClassCastException here rather than the missing-view exception.
      CameraPreviewView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.captureButton;
      TextView captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      id = R.id.capturedImageView;
      ImageView capturedImageView = ViewBindings.findChildViewById(rootView, id);
      if (capturedImageView == null) {
        break missingId;
      }

      id = R.id.cardImageView;
      ImageView cardImageView = ViewBindings.findChildViewById(rootView, id);
      if (cardImageView == null) {
        break missingId;
      }

      id = R.id.exampleLayout;
      LinearLayout exampleLayout = ViewBindings.findChildViewById(rootView, id);
      if (exampleLayout == null) {
        break missingId;
      }

      id = R.id.frameView;
      View frameView = ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.guideLayout;
      LinearLayout guideLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideLayout == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.retakeButton;
      TextView retakeButton = ViewBindings.findChildViewById(rootView, id);
      if (retakeButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.topBar;
      CommonTopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.verifyLayout;
      LinearLayout verifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (verifyLayout == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a RelativeLayout.
      return new CameraPageBinding((RelativeLayout) rootView, backButton, cameraButton,
          cameraPreview, captureButton, capturedImageView, cardImageView, exampleLayout, frameView,
          guideLayout, hintText, retakeButton, saveButton, tipText, topBar, verifyLayout);
    }
    // getResourceName yields the id's full package:type/name form, so the message names the layout
    // child directly.
    String missingId = rootView.getResources().getResourceName(id);
    // This is reported as NullPointerException although no null is dereferenced, so callers
    // catching by type must catch that.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
