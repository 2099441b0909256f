package com.lorvivan.mall.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import org.xutils.x;

/**
 * Base of the app's fragments (on BaseFragment's EventBus registration): xUtils view injection,
 * toasts and the optional title bar (without back button unless shown).
 */
public class BusinessBaseFragment extends BaseFragment {

    protected FragmentActivity activity;

    private TitleDelegate titleDelegate;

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
        titleDelegate = null;
        super.onDestroyView();
    }

    public void enableTitleDelegate() {
        if (titleDelegate == null && getView() != null) {
            titleDelegate = new TitleDelegate(getActivity(), getView());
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

    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
    }
}
