/*
 * Shows a product's comments under three tabs: all, with pictures, and good. Each tab is a
 * CommentFragment, built only on first use, that receives the product id and a type of "ALL",
 * "PIC" or "GOOD". Fragments are added under the tag "comment_" plus the tab index, which is how
 * onCreate finds them again after recreation. switchContent hides the previous tab and adds or
 * shows the chosen one, tracking it in before. A count request appends each tab's total to its
 * label.
 */
package com.lorvivan.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.entity.CommentCount;
import com.lorvivan.mall.fragment.CommentFragment;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_comment)
public class CommentActivity extends BusinessBaseActivity {

    @ViewInject(R.id.comment_all)
    private RadioButton mAll;
    @ViewInject(R.id.comment_pic)
    private RadioButton mPic;
    @ViewInject(R.id.comment_good)
    private RadioButton mGood;

    /**
     * Indexed by tab position 0 to 2, and filled either on first click or from the restored tags.
     */
    private Fragment[] mFragments = new Fragment[3];
    /**
     * Index of the tab now shown; -1 until the first switch, and it stays -1 after a restore.
     */
    private int before = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.comment_title);

        // On a fresh start the manager has no fragments yet, so the array stays empty until a tab
        // is clicked.
        if (savedInstanceState != null) {
            // Reuse the tab fragments restored by the manager and hide them until a tab is shown.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < mFragments.length; i++) {
                // The tag must match the one used in switchContent's add, or the restored fragment
                // would not be found and a duplicate would be added.
                mFragments[i] = getSupportFragmentManager().findFragmentByTag("comment_" + i);
                if (mFragments[i] != null) {
                    transaction.hide(mFragments[i]);
                }
            }
            transaction.commit();
        }

        initView();
    }

    @Override
    public void initView() {
        super.initView();
        mAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchContent(0);
            }
        });
        mPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchContent(1);
            }
        });
        mGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchContent(2);
            }
        });

        // Clicking also checks the radio button, and it calls switchContent(0), so the All tab is
        // shown first. Because before is still -1, nothing is hidden.
        mAll.performClick();

        requestCount();
    }

    private void requestCount() {
        // The same intent extra is passed into every fragment, so the counts and the lists refer
        // to the same product.
        RequestUtils.productcount(getIntent().getStringExtra("extra_product_id"), new HttpCallBack<CommentCount>() {
            @Override
            public void success(CommentCount result, String msg) {
                // Appends the count to the current label; for example, a label "All" with a count
                // of 12 becomes "All(12)". It runs once, from initView.
                mAll.setText(mAll.getText().toString()+"("+result.getALL()+")");
                mPic.setText(mPic.getText().toString()+"("+result.getPIC()+")");
                mGood.setText(mGood.getText().toString()+"("+result.getGOOD()+")");
            }
        });
    }

    public void switchContent(int position) {
        try {
            Bundle params = new Bundle();
            params.putString("extra_product_id", getIntent().getStringExtra("extra_product_id"));
            // A position outside 0 to 2 throws on the array access, and the catch below absorbs
            // it.
            if (mFragments[position] == null) {
                switch (position) {
                    case 0:
                        mFragments[0] = new CommentFragment();
                        params.putString("extra_product_type", "ALL");
                        mFragments[0].setArguments(params);
                        break;
                    case 1:
                        mFragments[1] = new CommentFragment();
                        params.putString("extra_product_type", "PIC");
                        mFragments[1].setArguments(params);
                        break;
                    case 2:
                        mFragments[2] = new CommentFragment();
                        params.putString("extra_product_type", "GOOD");
                        mFragments[2].setArguments(params);
                        break;
                }
            }
            // Clicking the tab that is already shown starts no transaction.
            if (before != position) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // A fragment not yet in the manager is added under its tag so a later recreation
                // can find it.
                if (!mFragments[position].isAdded()) {
                    if (before != -1 && mFragments[before] != null) {
                        transaction.hide(mFragments[before]);
                    }
                    transaction.add(R.id.comment_content, mFragments[position], "comment_" + position).commit();
                } else {
                    // A restored fragment can reach this branch before any tab was shown, so
                    // before is checked here.
                    if (before != -1) {
                        transaction.hide(mFragments[before]);
                    }
                    transaction.show(mFragments[position]).commit();
                }
                // Updated only after a commit, so the next switch hides the fragment that is
                // really visible.
                before = position;
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
