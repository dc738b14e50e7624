/*
 * Checks READ_CONTACTS and, when it is missing, requests it from a fragment added with no view,
 * whose result callback reports back to the owning CheckPermission. A caller subclasses it,
 * supplies both callbacks and calls permission with a request code. If the permission is already
 * held, permissionSuccess runs before permission returns; otherwise one callback runs later.
 */
package com.talvonex.hry.permission;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

/**
 * Asks for READ_CONTACTS and tells the outcome through permissionSuccess or negativeButton. The
 * answer reaches it through a headless fragment, so the activity needs no result method of its own.
 */
public abstract class CheckPermission {

    private final FragmentActivity mActivity;

    public CheckPermission(FragmentActivity activity) {
        mActivity = activity;
    }

    public abstract void permissionSuccess();

    public abstract void negativeButton();

    public void permission(int requestCode) {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {
            permissionSuccess();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.mCheckPermission = this;
        fragment.mRequestCode = requestCode;
        // commitNow attaches the fragment at once, so its onCreate sends the request before
        // permission returns.
        mActivity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
    }

    public static class RequestFragment extends Fragment {

        private CheckPermission mCheckPermission;
        private int mRequestCode;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The fields were set before the fragment was added, so the request code is already in
            // place here.
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, mRequestCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // The fragment removes itself first, so no fragment stays behind after an answer;
            // state loss is allowed because the answer may come after the activity saved its
            // state.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // An empty result, as when the request is interrupted, counts as a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mCheckPermission.permissionSuccess();
            } else {
                mCheckPermission.negativeButton();
            }
        }
    }
}
