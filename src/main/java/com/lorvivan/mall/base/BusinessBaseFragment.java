/*
 * Builds the fragment's view through xUtils injection, keeps its host activity from onAttach, and
 * offers a title bar made lazily over the view and dropped with it. requestPermissions asks the
 * system only for permissions not yet granted. It keeps the listener until
 * onRequestPermissionsResult arrives with its own request code, then clears it and reports either
 * onGranted or onDenied. The toast helpers show short or long messages on the host activity.
 */
package com.lorvivan.mall.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.lorvivan.mall.listener.PermissionListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

/**
 * Base of the app's fragments (on BaseFragment's EventBus registration): xUtils view injection,
 * permission requests with a listener, toasts and the optional title bar (without back button unless shown).
 */
public class BusinessBaseFragment extends BaseFragment {

    /**
     * Set in onAttach from getActivity(), and not cleared again when the fragment detaches.
     */
    protected FragmentActivity activity;

    private TitleDelegate titleDelegate;

    private static final int PERMISSION_REQUEST_CODE = 1;

    private PermissionListener permissionListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onDestroyView() {
        // The delegate wraps the old view, so it is dropped with that view; enableTitleDelegate
        // builds a new one for the next view.
        titleDelegate = null;
        super.onDestroyView();
    }

    public void enableTitleDelegate() {
        // Needs the view to exist, so call it after onCreateView. Before that it does nothing, and
        // initTitle would then fail on a null delegate.
        if (titleDelegate == null && getView() != null) {
            titleDelegate = new TitleDelegate(getActivity(), getView());
            // Fragment title bars start without a back button.
            titleDelegate.hideLeftView();
        }
    }

    public TitleDelegate getTitleDelegate() {
        return titleDelegate;
    }

    public void initTitle(int resId) {
        enableTitleDelegate();
        titleDelegate.setTitle(resId);
    }

    /**
     * Asks for the permissions not granted yet; the listener hears onGranted when all are
     * granted, else onDenied with the refused ones.
     */
    public void requestPermissions(String[] permissions, PermissionListener listener) {
        List<String> needed = new ArrayList<>();
        for (String permission : permissions) {
            // Each permission is checked on its own. For example, if camera and storage are asked
            // for and camera is already granted, only storage goes to the system.
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        if (needed.isEmpty()) {
            // When every permission is already granted, the listener is called at once,
            // synchronously and without a system dialog.
            listener.onGranted();
            return;
        }
        // Only one listener is kept. A second request made before the first answer replaces it,
        // and the first listener is then never called.
        permissionListener = listener;
        // This resolves to Fragment.requestPermissions(String[], int), the two-argument overload,
        // not to this method.
        requestPermissions(needed.toArray(new String[0]), PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes, or results arriving after the listener has already been
        // used, are ignored here.
        if (requestCode != PERMISSION_REQUEST_CODE || permissionListener == null) {
            return;
        }
        PermissionListener listener = permissionListener;
        // The listener is cleared before the callback runs, so a late or repeated result cannot
        // reach it a second time.
        permissionListener = null;
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching result counts as denied, for example when the request
            // was cancelled and grantResults is empty.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            listener.onGranted();
        } else {
            listener.onDenied(denied);
        }
    }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(int resId) {
        Toast.makeText(getActivity(), resId, Toast.LENGTH_LONG).show();
    }
}
