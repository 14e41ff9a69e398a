package com.landerel.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Checks, without asking, whether the permissions a screen is about to request are all granted.
 * Callers request them themselves when a check returns false.
 */
public class PermissionUtil {

    /**
     * True when storage (read and write) and camera are granted, as needed to take or pick a photo.
     */
    public static boolean checkStoragePermission(Activity activity) {
        return allGranted(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * True when location (fine and coarse), storage and camera are granted, as needed for a chat
     * attachment.
     */
    public static boolean checkLocationStoragePermission(Activity activity) {
        return allGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    private static boolean allGranted(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
