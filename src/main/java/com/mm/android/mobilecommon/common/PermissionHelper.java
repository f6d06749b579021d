package com.mm.android.mobilecommon.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Asks for runtime permissions on behalf of a screen and reports the outcome to a callback: at once
 * when everything is already granted, otherwise when the user answers the system prompt (through a
 * small view-less fragment added to the screen, so the screen itself needs no result hook).
 */
public class PermissionHelper {
    private static final String REQUEST_TAG = "mobile_common_permission_request";
    private static final int REQUEST_CODE = 0x5045;

    private final Fragment fragment;
    private final FragmentActivity activity;

    public PermissionHelper(Fragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    public PermissionHelper(FragmentActivity activity) {
        this.fragment = null;
        this.activity = activity;
    }

    /** Whether the app already holds the permission. */
    public boolean isPermissionGranted(String permission) {
        Context context = fragment != null ? fragment.getContext() : activity;
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissions(String[] permissions, PermissionCallback callback) {
        Context context = fragment != null ? fragment.getContext() : activity;
        if (context == null || callback == null) {
            return;
        }
        boolean allGranted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            callback.onGranted();
            return;
        }
        FragmentManager manager = fragment != null ? fragment.getChildFragmentManager() : activity.getSupportFragmentManager();
        RequestFragment request = new RequestFragment();
        request.permissions = permissions;
        request.callback = callback;
        manager.beginTransaction().add(request, REQUEST_TAG).commitNowAllowingStateLoss();
    }

    /**
     * Outcome of one request. onDenied returns true when the caller has dealt with the denial.
     * onCancel is reported when the system drops the request without an answer.
     */
    public interface PermissionCallback {
        void onGranted();

        boolean onDenied();

        void onCancel();
    }

    /** Issues the system request once and removes itself when the answer arrives. */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        PermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Re-created by the system without a caller: nothing to ask for.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback == null) {
                return;
            }
            if (grantResults.length == 0) {
                callback.onCancel();
                return;
            }
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    callback.onDenied();
                    return;
                }
            }
            callback.onGranted();
        }
    }
}
