// Stand-in for XXPermissions (com.hjq.permissions), written from the app's calls.
// Headless fragment that carries one request: first the ordinary permissions through the system
// dialog, then all-files access through its settings page, then the answer to the callback.
package com.hjq.permissions;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public final class PermissionFragment extends Fragment {

    static final String TAG = "com.hjq.permissions.PermissionFragment";
    /**
     * Every request uses this one fixed code, unlike XXPermissions, which picks a fresh random
     * code for each request so that requests running at once don't take each other's results.
     */
    private static final int REQUEST_CODE = 1025;

    private List<String> mRequested;
    private OnPermissionCallback mCallback;
    private boolean mStarted;
    private boolean mSettingsAsked;

    void setRequest(List<String> requested, OnPermissionCallback callback) {
        mRequested = new ArrayList<>(requested);
        mCallback = callback;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mStarted) {
            return;
        }
        mStarted = true;
        if (mRequested == null) {
            // Re-created by the system after the request was lost: nothing to answer.
            finish();
            return;
        }
        // Here the ordinary permissions go to the system dialog before any settings page;
        // XXPermissions itself opens the special-permission pages first and asks for the ordinary
        // ones after.
        List<String> ordinary = new ArrayList<>();
        for (String permission : mRequested) {
            if (!XXPermissions.isSpecial(permission) && !XXPermissions.isGranted(requireContext(), permission)) {
                ordinary.add(permission);
            }
        }
        if (ordinary.isEmpty()) {
            askSpecialOrFinish();
        } else {
            requestPermissions(ordinary.toArray(new String[0]), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE) {
            askSpecialOrFinish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            // back from the settings page: the answer comes once the screen has handled its own
            // result and shows again
            new Handler(Looper.getMainLooper()).post(this::finish);
        }
    }

    private void askSpecialOrFinish() {
        Context context = getContext();
        if (context != null && !mSettingsAsked) {
            for (String permission : mRequested) {
                if (XXPermissions.isSpecial(permission) && !XXPermissions.isGranted(context, permission)) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                            Uri.fromParts("package", context.getPackageName(), null));
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        mSettingsAsked = true;
                        try {
                            startActivityForResult(intent, REQUEST_CODE);
                            return;
                        } catch (ActivityNotFoundException ignored) {
                            // fall through to the answer
                        }
                    }
                    break;
                }
            }
        }
        finish();
    }

    private void finish() {
        FragmentActivity activity = getActivity();
        OnPermissionCallback callback = mCallback;
        List<String> requested = mRequested;
        mCallback = null;
        if (activity != null && requested != null) {
            XXPermissions.deliver(activity, activity, requested, callback);
        }
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
