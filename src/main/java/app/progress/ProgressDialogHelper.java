/*
 * Keeps at most one progress dialog in a shared static field: each show request first dismisses
 * and clears the previous dialog, then creates and shows a new one only if the activity is not
 * finishing and has a fragment manager.
 */
package app.progress;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.braravel.driver.widget.ProgressDialog;

public class ProgressDialogHelper {

    /**
     * Null whenever no dialog has been shown since the last dismissal.
     */
    public static ProgressDialog progressDialog;

    public static void dismissProgressDialog() {
        // The dialog is dismissed only while it is attached to a fragment manager, but the field
        // is cleared either way.
        if (progressDialog != null && progressDialog.getFragmentManager() != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public static boolean isActivityAlive(Activity activity) {
        boolean alive = true;
        if (activity == null || activity.isFinishing()) {
            alive = false;
        }
        return alive;
    }

    public static void showDefaultProgressDialog(FragmentActivity activity) {
        showProgressDialog(activity, 0, "", "", null);
    }

    // The style argument is not used when building the dialog.
    public static void showProgressDialog(FragmentActivity activity, int theme, String style, String message, DialogInterface.OnCancelListener listener) {
        dismissProgressDialog();

        if (!isActivityAlive(activity))
            return;

        if (activity.getSupportFragmentManager() == null)
            return;

        try {
            // Any exception from creating or showing the dialog ends the call without reporting
            // it.
            progressDialog = ProgressDialog.newInstance(theme, message, listener);

            progressDialog.show(activity.getSupportFragmentManager(), "BMProgressDialog");
        } catch (Exception e) {
        }
    }
}
