package com.bralelor.android.common;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and turns the result the activity forwards into a success or fail
 * call on the one registered callback.
 */
public class PermissionManager {

    /**
     * Results with any other request code belong to someone else and are ignored.
     */
    private static final int PERMISSION_REQUEST_CODE = 1903;

    /**
     * One per process. The callback it holds lives until the screen removes or replaces it.
     */
    private static PermissionManager instance = null;

    private PermissionRequestCallback permissionRequestCallback = null;

    public interface PermissionRequestCallback {
        void onPermissionRequestSuccess(String[] successList);

        void onPermissionRequestFail(String message, String[] failList);
    }

    private PermissionManager() {
    }

    public static synchronized PermissionManager getInstance() {
        if (instance == null)
            instance = new PermissionManager();
        return instance;
    }

    /**
     * Only one screen asks at a time, so a new callback replaces the previous one.
     */
    public void addPermissionRequestCallback(PermissionRequestCallback callback) {
        this.permissionRequestCallback = callback;
    }

    /**
     * Dropped when the screen goes, so the singleton does not keep it alive.
     */
    public void removePermissionRequestCallback() {
        this.permissionRequestCallback = null;
    }

    /**
     * True only when every permission is granted; an empty array returns true.
     */
    public boolean checkPermissionRequests(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    public void sendPermissionRequests(Activity activity, String[] permissions) {
        // The result goes to the activity's onRequestPermissionsResult, which has to pass it to
        // handlerPermissionRequest with the same arguments.
        ActivityCompat.requestPermissions(activity, permissions, PERMISSION_REQUEST_CODE);
    }

    public void handlerPermissionRequest(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != PERMISSION_REQUEST_CODE)
            return;

        List<String> granted = new ArrayList<>();
        List<String> refused = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A cancelled request comes back with fewer results than permissions; those count as
            // refused.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED)
                granted.add(permissions[i]);
            else
                refused.add(permissions[i]);
        }

        // Results that arrive after removePermissionRequestCallback are dropped.
        if (permissionRequestCallback == null)
            return;

        // Success needs no refusals and at least one grant. Asking for two permissions and getting
        // one reports fail with only the refused one. A cancelled request with empty arrays
        // reports fail with an empty list.
        if (refused.isEmpty() && !granted.isEmpty())
            permissionRequestCallback.onPermissionRequestSuccess(granted.toArray(new String[0]));
        else
            permissionRequestCallback.onPermissionRequestFail("Permission denied", refused.toArray(new String[0]));
    }
}
