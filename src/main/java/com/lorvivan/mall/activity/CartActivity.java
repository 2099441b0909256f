/*
 * Hosts the cart screen by placing a CartFragmentV2 in the cart_content container, with an
 * argument that sets extra_cart_type to extra_cart_type_good.
 */
package com.lorvivan.mall.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.fragment.CartFragmentV2;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_cart)
public class CartActivity extends BusinessBaseActivity {

    private Fragment mFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {

        // A non-null result means a fragment survived activity recreation; it is kept as mFragment
        // and no transaction is started.
        mFragment = getSupportFragmentManager().findFragmentById(R.id.cart_content);
        if (mFragment != null) {
            return;
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        mFragment = new CartFragmentV2();
        Bundle args = new Bundle();
        // The cart type travels as a fragment argument, so it is available again when the fragment
        // is recreated.
        args.putString("extra_cart_type", "extra_cart_type_good");
        mFragment.setArguments(args);
        // Only added when no restored fragment is already present in the container.
        fragmentTransaction.add(R.id.cart_content, mFragment).commit();

    }

}
