// Stand-in for XXPermissions (com.hjq.permissions), written from the app's calls.
// Checks with ContextCompat.checkSelfPermission (all-files access with Environment.isExternalStorageManager).
// A request from an activity goes through a headless PermissionFragment that asks the system
// (Fragment.requestPermissions) and, for all-files access, opens its settings page; without an
// activity the answer comes straight from the checks.
package com.hjq.permissions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

public final class XXPermissions {

    private final Context mContext;
    private final Fragment mFragment;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Context context, Fragment fragment) {
        mContext = context;
        mFragment = fragment;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context, null);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.getContext(), fragment);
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
     * No check here that the requested permissions are declared in the manifest, unlike
     * XXPermissions, which throws in debug builds when one is missing.
     */
    public void request(OnPermissionCallback callback) {
        Context context = mContext != null ? mContext : (mFragment != null ? mFragment.getContext() : null);
        if (context == null || mPermissions.isEmpty()) {
            return;
        }
        List<String> requested = expand(mPermissions);
        if (isGranted(context, requested)) {
            if (callback != null) {
                callback.onGranted(new ArrayList<>(requested), true);
            }
            return;
        }
        FragmentActivity activity = mFragment != null ? mFragment.getActivity() : findActivity(context);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            deliver(context, null, requested, callback);
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        if (manager.isStateSaved() || manager.isDestroyed()) {
            deliver(context, null, requested, callback);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.setRequest(requested, callback);
        manager.beginTransaction().add(fragment, PermissionFragment.TAG + System.identityHashCode(fragment))
                .commitAllowingStateLoss();
    }

    public static boolean isGranted(Context context, String... permissions) {
        if (context == null || permissions == null || permissions.length == 0) {
            return false;
        }
        return isGranted(context, expand(Arrays.asList(permissions)));
    }

    /** Opens the app's settings page, where the user can grant what was refused. */
    public static void startPermissionActivity(Activity activity) {
        startPermissionActivity(activity, new String[0]);
    }

    public static void startPermissionActivity(Activity activity, String... permissions) {
        startPermissionActivity(activity, new String[][] {permissions});
    }

    public static void startPermissionActivity(Activity activity, String[]... permissions) {
        List<String> list = new ArrayList<>();
        if (permissions != null) {
            for (String[] group : permissions) {
                if (group != null) {
                    list.addAll(Arrays.asList(group));
                }
            }
        }
        startPermissionActivity(activity, list);
    }

    /** All-files access alone opens its own settings page; anything else opens the app's details page. */
    private static void startPermissionActivity(Activity activity, List<String> list) {
        if (activity == null) {
            return;
        }
        Uri packageUri = Uri.fromParts("package", activity.getPackageName(), null);
        Intent intent;
        // Only all-files access gets its own settings page here; for other special permissions
        // XXPermissions opens their dedicated pages, while this stub falls back to the app's
        // details page.
        if (list.size() == 1 && isSpecial(list.get(0))) {
            intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, packageUri);
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
        }
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    // ---- shared with PermissionFragment ----

    /** All-files access is the one special permission the app asks for; it exists from Android 11. */
    static boolean isSpecial(String permission) {
        // Only all-files access counts as special in this stub; XXPermissions also treats other
        // permissions, such as drawing over other apps or installing packages, as special and
        // sends them to their own settings pages.
        return Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /** Below Android 11, all-files access means the two storage permissions. */
    static List<String> expand(List<String> permissions) {
        LinkedHashSet<String> out = new LinkedHashSet<>();
        for (String permission : permissions) {
            if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                out.add("android.permission.READ_EXTERNAL_STORAGE");
                out.add("android.permission.WRITE_EXTERNAL_STORAGE");
            } else {
                out.add(permission);
            }
        }
        return new ArrayList<>(out);
    }

    static boolean isGranted(Context context, String permission) {
        if (isSpecial(permission)) {
            try {
                return Environment.isExternalStorageManager();
            } catch (RuntimeException e) {
                return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            }
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    static boolean isGranted(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Tells the callback how the request ended: onDenied for what is still refused, then onGranted
     * for what was granted (all == true when nothing is refused).
     */
    static void deliver(Context context, Activity activity, List<String> requested, OnPermissionCallback callback) {
        if (callback == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : requested) {
            (isGranted(context, permission) ? granted : denied).add(permission);
        }
        if (denied.isEmpty()) {
            callback.onGranted(granted, true);
            return;
        }
        boolean never = false;
        if (activity != null) {
            for (String permission : denied) {
                if (!isSpecial(permission) && !activity.shouldShowRequestPermissionRationale(permission)) {
                    never = true;
                    break;
                }
            }
        }
        callback.onDenied(Collections.unmodifiableList(denied), never);
        if (!granted.isEmpty()) {
            callback.onGranted(granted, false);
        }
    }

    private static FragmentActivity findActivity(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof FragmentActivity) {
                return (FragmentActivity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}
