package com.lorvivan.mall.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.lang.reflect.Method;

/**
 * Base of the fragments: a fragment with @Subscribe methods is registered on EventBus while it
 * exists; finish() closes its screen.
 */
public class BaseFragment extends Fragment {

    private boolean eventBusRegistered;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getMethods lists only public methods, inherited ones included. A non-public @Subscribe
        // method does not lead to registration.
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                EventBus.getDefault().register(this);
                eventBusRegistered = true;
                break;
            }
        }
    }

    /**
     * Closes the screen the fragment is on.
     */
    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters only what onCreate registered. The cleared flag keeps a second call from
        // unregistering again.
        if (eventBusRegistered) {
            EventBus.getDefault().unregister(this);
            eventBusRegistered = false;
        }
        super.onDestroy();
    }
}
