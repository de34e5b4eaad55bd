// Stand-in for the DOPermissions runtime-permission helper (com.tools.permissions.library).
package com.tools.permissions.library;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Checks and requests runtime permissions through the platform. The rationale passed to the
 * request methods is not shown by this stand-in; the system dialog is asked for at once.
 */
public class DOPermissions {
    private static final DOPermissions INSTANCE = new DOPermissions();

    public interface DOPermissionsCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public static DOPermissions getInstance() {
        return INSTANCE;
    }

    /** True when every permission is granted. */
    public boolean hasPermission(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public boolean hasPermissions(Context context, String... perms) {
        return hasPermission(context, perms);
    }

    /**
     * Uses the deprecated fragment request because it is the route that delivers the result to
     * the fragment's own onRequestPermissionsResult, which the hosts override.
     */
    @SuppressWarnings("deprecation")
    public void requestPermissions(Fragment host, String rationale, int requestCode, String... perms) {
        host.requestPermissions(perms, requestCode);
    }

    /** The result arrives in the activity's onRequestPermissionsResult. */
    public void requestPermissions(Activity host, String rationale, int requestCode, String... perms) {
        ActivityCompat.requestPermissions(host, perms, requestCode);
    }

    /**
     * Reports to a receiver implementing DOPermissionsCallbacks: granted with all permissions
     * when each was granted, otherwise denied with those that were not. An empty result is an
     * interrupted request and counts as denied.
     */
    public void onRequestPermissionsResult(Object receiver, int requestCode, String[] permissions, int[] grantResults) {
        if (!(receiver instanceof DOPermissionsCallbacks)) {
            return;
        }
        DOPermissionsCallbacks callbacks = (DOPermissionsCallbacks) receiver;
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty() && permissions.length > 0) {
            callbacks.onPermissionsGranted(requestCode, new ArrayList<>(Arrays.asList(permissions)));
        } else {
            callbacks.onPermissionsDenied(requestCode, denied);
        }
    }
}
