/*
 * Shows a reward total and an in-progress count taken from an Award in the intent, with three tabs
 * below them. Each tab is an InviteDetailFragment that gets its invite type key in its arguments
 * under "extra_invite_type". The pager keeps all three pages loaded.
 */
package com.lorvivan.mall.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.entity.Award;
import com.lorvivan.mall.fragment.InviteDetailFragment;
import com.lorvivan.mall.utils.PriceUtils;
import com.lorvivan.mall.view.PagerSlidingTabStrip;

import java.text.MessageFormat;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Invite history: the rewards and invites in progress passed in "extra_award" (from
 * ShareDetailActivity), and the rewarded, in-progress and failed invites in three tabs.
 */
@ContentView(R.layout.activity_invite_history)
public class InviteHistoryActivity extends BusinessBaseActivity {
    @ViewInject(R.id.invite_history_rewards)
    private TextView mRewards;
    @ViewInject(R.id.invite_history_process)
    private TextView mProcess;
    @ViewInject(R.id.viewpager)
    private ViewPager viewPager;
    @ViewInject(R.id.viewpagertab)
    private PagerSlidingTabStrip viewPagerTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.invite_history_title);
        // Without an award, both summary lines keep their layout text. The rewards value is
        // formatted as a price before it fills the MessageFormat pattern.
        Award award = getIntent().getParcelableExtra("extra_award");
        if (award != null) {
            mRewards.setText(MessageFormat.format(getString(R.string.invite_history_rewards), PriceUtils.getFormatPrice(award.getRewards())));
            mProcess.setText(MessageFormat.format(getString(R.string.invite_history_process), award.getProcess()));
        }
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        // types and titles are parallel arrays: entry i of each builds tab i, so both need the
        // same length and order.
        String[] types = {"invite_type_award", "invite_type_process", "invite_type_fail"};
        int[] titles = {R.string.invite_tab_award, R.string.invite_tab_process, R.string.invite_tab_fail};
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        for (int i = 0; i < types.length; i++) {
            Bundle args = new Bundle();
            args.putString("extra_invite_type", types[i]);
            creator.add(FragmentPagerItem.of(getString(titles[i]), InviteDetailFragment.class, args));
        }
        viewPager.setAdapter(new FragmentPagerItemAdapter(getSupportFragmentManager(), creator.create()));
        // An offscreen limit equal to the tab count keeps every page loaded while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(types.length);
        // The tab strip follows the pager and opens on tab 0, the rewarded invites.
        viewPagerTab.setViewPager(viewPager, 0);
    }
}
