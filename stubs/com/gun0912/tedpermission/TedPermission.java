// Stand-in for TedPermission 2.x (gun0912:ted-permission) TedPermission: asks Android for permissions and reports granted or denied.
package com.gun0912.tedpermission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TedPermission {
    private TedPermission() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private PermissionListener listener;
        private CharSequence deniedMessage;
        private String[] permissions = new String[0];

        Builder(Context context) {
            this.context = context;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setDeniedMessage(CharSequence deniedMessage) {
            this.deniedMessage = deniedMessage;
            return this;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        /** Calls the listener at once when everything is granted, else asks Android through a headless fragment. */
        public void check() {
            if (listener == null) {
                throw new IllegalArgumentException("You must setPermissionListener() on TedPermission");
            }
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                listener.onPermissionGranted();
                return;
            }
            // With no FragmentActivity behind the context, this stub reports every missing
            // permission as denied without asking, whereas TedPermission asks through its own
            // transparent activity, which any context can start.
            FragmentActivity activity = findActivity(context);
            if (activity == null) {
                denied(context, missing);
                return;
            }
            RequestFragment fragment = new RequestFragment();
            fragment.builder = this;
            fragment.requested = missing.toArray(new String[0]);
            activity.getSupportFragmentManager().beginTransaction().add(fragment, RequestFragment.TAG)
                    .commitNowAllowingStateLoss();
        }

        private void denied(Context shown, List<String> deniedPermissions) {
            if (deniedMessage == null || findActivity(shown) == null) {
                listener.onPermissionDenied(deniedPermissions);
                return;
            }
            new AlertDialog.Builder(findActivity(shown))
                    .setMessage(deniedMessage)
                    .setPositiveButton(android.R.string.ok, null)
                    .setOnDismissListener(dialog -> listener.onPermissionDenied(deniedPermissions))
                    .show();
        }

        private static FragmentActivity findActivity(Context context) {
            while (context instanceof ContextWrapper) {
                if (context instanceof FragmentActivity) {
                    return (FragmentActivity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            return null;
        }
    }

    /** Asks for the missing permissions once, reports to the builder's listener, then removes itself. */
    public static class RequestFragment extends Fragment {
        static final String TAG = "com.gun0912.tedpermission.RequestFragment";
        private static final int REQUEST_CODE = 10;
        Builder builder;
        String[] requested;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (builder == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(requested, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || builder == null) {
                return;
            }
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults.length <= i || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            if (permissions.length == 0) {
                denied.addAll(Arrays.asList(requested));
            }
            Builder done = builder;
            builder = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (denied.isEmpty()) {
                done.listener.onPermissionGranted();
            } else {
                done.denied(requireActivity(), denied);
            }
        }
    }
}
