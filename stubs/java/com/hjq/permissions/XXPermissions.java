/*
 * A small replacement, written for this project, of the permission library com.hjq.permissions
 * (XXPermissions), which no registry here serves. Only the calls the app makes are here, written
 * from how the app calls them: it checks each permission with the system and asks the user for
 * the missing ones through the AndroidX Activity Result API.
 */
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class XXPermissions {

    private final Context mContext;
    private final Fragment mFragment;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Context context, Fragment fragment) {
        mContext = context;
        mFragment = fragment;
    }

    /** Asks from an activity (or any context wrapping a FragmentActivity). */
    public static XXPermissions with(Context context) {
        return new XXPermissions(context, null);
    }

    /** Asks from a fragment; its activity hosts the request. */
    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(null, fragment);
    }

    public XXPermissions permission(String... permissions) {
        if (permissions != null) {
            for (String permission : permissions) {
                if (permission != null && !mPermissions.contains(permission)) {
                    mPermissions.add(permission);
                }
            }
        }
        return this;
    }

    /**
     * Calls back at once, on this thread, when everything is already granted. Otherwise the
     * missing permissions are asked for through a small headless fragment added to the activity
     * (the system dialog for runtime permissions, the "all files access" settings page for
     * MANAGE_EXTERNAL_STORAGE) and the callback runs when the answers come back.
     */
    public void request(OnPermissionCallback callback) {
        if (callback == null || mPermissions.isEmpty()) return;
        Context context = mFragment != null ? mFragment.getActivity() : mContext;
        if (context == null) return;
        List<String> requested = new ArrayList<>(mPermissions);
        List<String> missing = new ArrayList<>();
        for (String permission : requested) {
            if (!isGranted(context, permission)) missing.add(permission);
        }
        if (missing.isEmpty()) {
            callback.onGranted(requested, true);
            return;
        }
        FragmentActivity activity = findActivity(context);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            // Nothing can show the request: report the current state as it is.
            List<String> granted = new ArrayList<>(requested);
            granted.removeAll(missing);
            if (!granted.isEmpty()) callback.onGranted(granted, false);
            callback.onDenied(missing, false);
            return;
        }
        PermissionFragment.start(activity, requested, callback);
    }

    /** Opens this app's page in the system settings, where the user can grant permissions. */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        if (activity == null) return;
        try {
            activity.startActivity(appDetailsIntent(activity));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    /** Opens this app's page in the system settings, where the user can grant permissions. */
    public static void startPermissionActivity(Fragment fragment, List<String> permissions) {
        if (fragment == null || fragment.getContext() == null) return;
        try {
            fragment.startActivity(appDetailsIntent(fragment.getContext()));
        } catch (ActivityNotFoundException e) {
            fragment.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    private static Intent appDetailsIntent(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
    }

    static boolean isGranted(Context context, String permission) {
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return isExternalStorageManager();
            }
            return checkSelf(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (Permission.ACCESS_BACKGROUND_LOCATION.equals(permission)
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Before Android 10 a foreground location grant covers the background too.
            return checkSelf(context, Permission.ACCESS_FINE_LOCATION)
                    || checkSelf(context, Permission.ACCESS_COARSE_LOCATION);
        }
        return checkSelf(context, permission);
    }

    /**
     * Environment.isExternalStorageManager() with the primary storage named: the no-argument form
     * first looks up the user's external storage volumes, which a test environment may not have.
     */
    private static boolean isExternalStorageManager() {
        return Environment.isExternalStorageManager(Environment.getExternalStorageDirectory());
    }

    private static boolean checkSelf(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    private static FragmentActivity findActivity(Context context) {
        while (context != null) {
            if (context instanceof FragmentActivity) return (FragmentActivity) context;
            if (!(context instanceof ContextWrapper)) return null;
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) return null;
            context = base;
        }
        return null;
    }

    /**
     * Headless fragment that runs one request. Steps: the runtime permissions (without background
     * location from Android 11 on, where it must be asked alone), then background location once a
     * foreground location is granted, then the all-files-access settings page; the callback runs
     * after the last step and the fragment removes itself.
     */
    public static final class PermissionFragment extends Fragment {

        private static final int STEP_RUNTIME = 1;
        private static final int STEP_BACKGROUND = 2;
        private static final int STEP_SPECIAL = 3;

        private List<String> mRequested;
        private OnPermissionCallback mCallback;
        private int mStep;
        private final Set<String> mAsked = new LinkedHashSet<>();
        private final Map<String, Boolean> mResults = new HashMap<>();

        // One launcher per step: a launcher cannot be launched again from its own result.
        private final ActivityResultLauncher<String[]> mRuntimeLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onRuntimeResult);
        private final ActivityResultLauncher<String[]> mBackgroundLauncher =
                registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                        this::onRuntimeResult);
        private final ActivityResultLauncher<Intent> mSettingsLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> finishRequest());

        public PermissionFragment() {
        }

        static void start(FragmentActivity activity, List<String> permissions,
                          OnPermissionCallback callback) {
            PermissionFragment fragment = new PermissionFragment();
            fragment.mRequested = permissions;
            fragment.mCallback = callback;
            // commit (not commitNow): this may run inside another fragment's transaction.
            activity.getSupportFragmentManager().beginTransaction()
                    .add(fragment, "com.hjq.permissions.PermissionFragment")
                    .commitAllowingStateLoss();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mCallback == null || mRequested == null) {
                // Re-created by the system after its request was lost: nothing to answer.
                removeSelf();
                return;
            }
            if (mStep == 0) requestRuntime();
        }

        private boolean separateBackground() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
        }

        private void requestRuntime() {
            mStep = STEP_RUNTIME;
            Context context = requireContext();
            List<String> ask = new ArrayList<>();
            for (String permission : mRequested) {
                if (isGranted(context, permission)) continue;
                if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        ask.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        ask.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                    continue;
                }
                if (Permission.ACCESS_BACKGROUND_LOCATION.equals(permission)) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || separateBackground()) {
                        continue;
                    }
                }
                ask.add(permission);
            }
            if (ask.isEmpty()) {
                requestBackground();
                return;
            }
            mAsked.addAll(ask);
            mRuntimeLauncher.launch(ask.toArray(new String[0]));
        }

        private void onRuntimeResult(Map<String, Boolean> result) {
            if (result == null || result.isEmpty()) {
                // The request was cancelled before the user answered: nothing was refused.
                if (mStep == STEP_RUNTIME) mAsked.clear();
                else mAsked.remove(Permission.ACCESS_BACKGROUND_LOCATION);
            } else {
                mResults.putAll(result);
            }
            if (mStep == STEP_RUNTIME) requestBackground();
            else requestSpecial();
        }

        private void requestBackground() {
            mStep = STEP_BACKGROUND;
            String background = Permission.ACCESS_BACKGROUND_LOCATION;
            if (separateBackground() && mRequested.contains(background)
                    && !isGranted(requireContext(), background)
                    && (granted(Permission.ACCESS_FINE_LOCATION)
                    || granted(Permission.ACCESS_COARSE_LOCATION))) {
                mAsked.add(background);
                mBackgroundLauncher.launch(new String[]{background});
                return;
            }
            requestSpecial();
        }

        private void requestSpecial() {
            mStep = STEP_SPECIAL;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    && mRequested.contains(Permission.MANAGE_EXTERNAL_STORAGE)
                    && !isGranted(requireContext(), Permission.MANAGE_EXTERNAL_STORAGE)) {
                Uri uri = Uri.parse("package:" + requireContext().getPackageName());
                try {
                    mSettingsLauncher.launch(new Intent(
                            Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri));
                    return;
                } catch (ActivityNotFoundException e) {
                    try {
                        mSettingsLauncher.launch(new Intent(
                                Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION));
                        return;
                    } catch (ActivityNotFoundException ignored) {
                        // No settings page to show: answer with the current state.
                    }
                }
            }
            finishRequest();
        }

        /** A runtime permission's answer from this request, else its current state. */
        private boolean granted(String permission) {
            Boolean answer = mResults.get(permission);
            if (answer != null && !Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                return answer;
            }
            return isGranted(requireContext(), permission);
        }

        private void finishRequest() {
            OnPermissionCallback callback = mCallback;
            mCallback = null;
            if (callback == null || !isAdded()) return;
            Activity activity = requireActivity();
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (String permission : mRequested) {
                if (granted(permission)) {
                    granted.add(permission);
                    continue;
                }
                denied.add(permission);
                String asked = Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                        ? Manifest.permission.WRITE_EXTERNAL_STORAGE : permission;
                if (mAsked.contains(asked)
                        && !ActivityCompat.shouldShowRequestPermissionRationale(activity, asked)) {
                    never = true;
                }
            }
            removeSelf();
            if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
            if (!denied.isEmpty()) callback.onDenied(denied, never);
        }

        private void removeSelf() {
            if (isAdded() && !getParentFragmentManager().isDestroyed()) {
                getParentFragmentManager().beginTransaction().remove(this)
                        .commitAllowingStateLoss();
            }
        }
    }
}
