/*
 * Binds a test-push dialog layout, a LinearLayout root with five text inputs and one button, to
 * typed fields. inflate creates the root detached, attaches it only on request, and hands it to
 * bind. bind looks up the button and then the five EditText inputs in a fixed order, and builds
 * the binding once all six are found. The binding only exposes the views; it reads no input and
 * sets no listener.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravel.driver.jijicx.R;

public final class TestPushDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button btnTestPush;

    /**
     * This is an EditText, so its content is free text. Any code reading it as a number must parse
     * it and handle empty or non-numeric input.
     */
    @NonNull
    public final EditText etDelaySeconds;

    @NonNull
    public final EditText etDesc;

    @NonNull
    public final EditText etJumpUrl;

    @NonNull
    public final EditText etPushMode;

    @NonNull
    public final EditText etTitle;

    public TestPushDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnTestPush,
            @NonNull EditText etDelaySeconds, @NonNull EditText etDesc, @NonNull EditText etJumpUrl,
            @NonNull EditText etPushMode, @NonNull EditText etTitle) {
        this.rootView = rootView;
        this.btnTestPush = btnTestPush;
        this.etDelaySeconds = etDelaySeconds;
        this.etDesc = etDesc;
        this.etJumpUrl = etJumpUrl;
        this.etPushMode = etPushMode;
        this.etTitle = etTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TestPushDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached and parentless, so whoever shows the root must attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TestPushDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false in every case, so the returned view is the layout's own root, not
        // parent.
        View root = inflater.inflate(R.layout.dialog_test_push, parent, false);
        // A true attachToParent with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TestPushDialogBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // Lookups start with the button, so a layout missing both btnTestPush and an input
            // reports btnTestPush.
            id = R.id.btnTestPush;
            Button btnTestPush = ViewBindings.findChildViewById(rootView, id);
            if (btnTestPush == null) {
                break missingId;
            }

            id = R.id.etDelaySeconds;
            EditText etDelaySeconds = ViewBindings.findChildViewById(rootView, id);
            if (etDelaySeconds == null) {
                break missingId;
            }

            id = R.id.etDesc;
            EditText etDesc = ViewBindings.findChildViewById(rootView, id);
            if (etDesc == null) {
                break missingId;
            }

            id = R.id.etJumpUrl;
            EditText etJumpUrl = ViewBindings.findChildViewById(rootView, id);
            if (etJumpUrl == null) {
                break missingId;
            }

            id = R.id.etPushMode;
            EditText etPushMode = ViewBindings.findChildViewById(rootView, id);
            if (etPushMode == null) {
                break missingId;
            }

            id = R.id.etTitle;
            EditText etTitle = ViewBindings.findChildViewById(rootView, id);
            if (etTitle == null) {
                break missingId;
            }

            // The cast runs after all lookups. A root that is not a LinearLayout therefore fails
            // with ClassCastException, not with a missing-view message.
            return new TestPushDialogBinding((LinearLayout) rootView, btnTestPush, etDelaySeconds,
                    etDesc, etJumpUrl, etPushMode, etTitle);
        }
        // If etJumpUrl is missing, btnTestPush, etDelaySeconds and etDesc are found first, and the
        // message names etJumpUrl's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
