/*
 * Builds the overseas-shopping "mine" screen: a two-column product list whose header holds a
 * server-driven component list, a Telegram bind row, an orders entry and a short favourites
 * preview. onViewCreated sets up the title, views and header clicks, then loads the UI layout.
 * Each onResume (and each time the fragment is unhidden) refreshes the bind status and the
 * favourites preview. The layout is shown from a local cache first when nothing is loaded yet,
 * then replaced by the network result, which is also written back to the cache.
 */
package com.lorvivan.mall.activity.overseaTaobao.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.adapter.HaiTaoFavProductMineAdapter;
import com.lorvivan.mall.activity.overseaTaobao.adapter.HaiTaoTaoBaoHomeProductGridAdapter;
import com.lorvivan.mall.activity.overseaTaobao.adapter.UIAdapter;
import com.lorvivan.mall.activity.overseaTaobao.entity.FavoriteProductEntity;
import com.lorvivan.mall.base.BusinessBaseFragment;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.entity.CheckTGBindEntity;
import com.lorvivan.mall.entity.UIEntity;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.listener.NoDoubleClickListener;
import com.lorvivan.mall.logic.normal.UserLogic;
import com.lorvivan.mall.utils.CustomerClickUtil;
import com.lorvivan.mall.utils.UICacheUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_haitao_mine)
public class HaiTaoFragmentMine extends BusinessBaseFragment {

    private LayoutInflater mInflater;
    /**
     * Header inflated once in initView and attached to the product adapter; setHeaderClick and the
     * favourites and bind callbacks look up their views inside it.
     */
    private ViewGroup mHeader;
    private RecyclerView rvUI;
    private TextView tvBingTgStatus;
    private View tvFavEmpty;
    private RecyclerView rvFavorite;
    private HaiTaoTaoBaoHomeProductGridAdapter adapter;
    /**
     * Last UI layout shown, from the cache or the network; while it is null, getUI first tries the
     * cache.
     */
    private UIEntity mUIEntity;

    @ViewInject(R.id.mRefreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.rv_info)
    private RecyclerView rvProduct;

    @Override
    public void onResume() {
        super.onResume();
        getBindStatus();
        getMyFav();
    }

    /**
     * Hidden or shown fragments get no onResume of their own, so showing one calls onResume here
     * to reload the bind status and favourites.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) onResume();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.haitao_mine));
        getTitleDelegate().setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The left title button posts an event instead of finishing, leaving the switch
                // back to home to whoever subscribes to this event name.
                EventBus.getDefault().post(new AnyEventType("event_haitao_to_home"));
            }
        });
        initView();
        // Only the UI layout loads here; the bind status and favourites load in onResume, which
        // runs after view creation.
        getUI();
    }

    private void initView() {
        mInflater = LayoutInflater.from(getActivity());
        // Inflated with no parent, since the adapter attaches it as a header rather than the
        // layout system.
        mHeader = (ViewGroup) mInflater.inflate(R.layout.haitao_mind_header_view, null);

        rvUI = mHeader.findViewById(R.id.rv_ui);
        tvBingTgStatus = mHeader.findViewById(R.id.tv_bind_status);
        tvFavEmpty = mHeader.findViewById(R.id.fav_view);
        rvFavorite = mHeader.findViewById(R.id.rv_favorite);

        adapter = new HaiTaoTaoBaoHomeProductGridAdapter(getActivity());
        adapter.setSearch(true);
        // The header is registered and the header flag set before the adapter reaches the
        // RecyclerView, so header-first positions hold from the first layout pass.
        adapter.addHeaderView(mHeader);
        adapter.setHasHeader(true);
        // Pull-to-refresh only; there is no paging, so load-more stays off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner is closed at once rather than after the request, and only the UI
                // layout is reloaded, not favourites or bind status.
                refreshLayout.finishRefresh();
                getUI();
            }

        });

        // Two columns stacked vertically, so cards of differing heights fill a staggered grid.
        StaggeredGridLayoutManager mLayoutManager2 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvProduct.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Keeps up to 40 off-screen item views bound so they are not rebound when scrolling back.
        rvProduct.setItemViewCacheSize(40);
        rvProduct.setHasFixedSize(true);
        rvProduct.setLayoutManager(mLayoutManager2);
        rvProduct.setAdapter(adapter);

        setHeaderClick();
    }

    /**
     * Does nothing when the header is not inflated yet, so it must run after initView inflates
     * mHeader.
     */
    private void setHeaderClick() {
        if (mHeader != null) {
            mHeader.findViewById(R.id.mine_order).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    NavigationHelper.getInstance().startHaiTaoOrder(0);
                }
            });
            mHeader.findViewById(R.id.bing_tg_view).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Logged-out users go to login; logged-in users fetch the bind status again,
                    // with a loading indicator, to get the link to open.
                    if (!UserLogic.isLogin()) NavigationHelper.getInstance().startLoginActivity();
                    else {
                        RequestUtils.getTGBindStatusHasLoading(new HttpCallBack<CheckTGBindEntity>() {

                            @Override
                            public void success(CheckTGBindEntity data, String message) {
                                // A null result opens nothing and shows no message; only a failure
                                // callback shows a toast.
                                if (data != null)
                                    CustomerClickUtil.toTelegram(data.getLink(), getActivity());
                            }

                            @Override
                            public void failure(String code, String message) {
                                showToast(message);
                            }

                        });
                    }
                }
            });

            // Both the text and the icon open the same collection screen.
            mHeader.findViewById(R.id.tv_see_all_fav).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    startCollection();
                }
            });
            mHeader.findViewById(R.id.iv_see_all_fav).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    startCollection();
                }
            });
        }
    }

    /**
     * 我喜欢的
     * */
    private void getMyFav() {
        // Fetches the "TAOBAO" favourites and rebuilds the preview list; a null list leaves the
        // views as they were.
        RequestUtils.getMyFavoriteListWithoutLoading("TAOBAO", "", 1, 2, new HttpCallBack<List<FavoriteProductEntity>>() {
            @Override
            public void success(List<FavoriteProductEntity> data, String message) {
                if (data != null) {
                    // A non-empty list shows both the fav_view and the list; an empty list hides
                    // both.
                    if (data.size() > 0) {
                        tvFavEmpty.setVisibility(View.VISIBLE);
                        rvFavorite.setVisibility(View.VISIBLE);
                    }
                    else {
                        tvFavEmpty.setVisibility(View.GONE);
                        rvFavorite.setVisibility(View.GONE);
                    }
                    // A new adapter and layout manager are set on each call, so every onResume
                    // replaces the whole preview.
                    HaiTaoFavProductMineAdapter adapter = new HaiTaoFavProductMineAdapter(data, "TAOBAO", new HaiTaoFavProductMineAdapter.OnDeleteCLick() {
                        @Override
                        public void onDelete(String id) {

                        }
                    });
                    rvFavorite.setLayoutManager(new LinearLayoutManager(getActivity()));
                    rvFavorite.setAdapter(adapter);
                }
            }
        });
    }

    /**
     * 获取用户绑定状态
     * */
    private void getBindStatus() {
        // Logged-out users get the bind prompt text at once with no request; logged-in users get
        // it only after the callback.
        if (UserLogic.isLogin()) {
            RequestUtils.getTGBindStatus(new HttpCallBack<CheckTGBindEntity>() {
                @Override
                public void success(CheckTGBindEntity data, String message) {
                    // Returns when the response arrives after the fragment left its activity,
                    // since getString needs an attached context.
                    if (!isAdded()) return;
                    if (data != null) {
                        // Only "N" shows the bind prompt; any other value, including null, shows
                        // the jump text.
                        if ("N".equals(data.getIsBind()))
                            tvBingTgStatus.setText(getString(R.string.bind_telegram));
                        else
                            tvBingTgStatus.setText(getString(R.string.bind_telegram_jump_text));
                    }
                }
            });
        } else tvBingTgStatus.setText(getString(R.string.bind_telegram));
    }
    
    private void startCollection() {
        NavigationHelper.getInstance().startTaobaoCollectActivity();
    }

    /**
     * A cached layout is shown at once only when nothing is loaded yet, so later refreshes keep
     * the current list until the network answers. For example, on first open the cache fills rvUI,
     * then the response rebuilds it.
     */
    private void getUI() {
        if (mUIEntity == null) {
            mUIEntity = UICacheUtil.getTaoBaoMineUICache();
            if (mUIEntity != null) bindUIRv();
        }
        
        RequestUtils.getUI("TAOBAO_ME", new HttpCallBack<UIEntity>() {
            @Override
            public void success(UIEntity data, String message) {
                mUIEntity = data;
                // A null response clears mUIEntity but leaves the cache and the list untouched.
                if (mUIEntity != null) UICacheUtil.saveTaoBaoMineUICACHE(mUIEntity);
                // The cache is saved before this check, so a response that arrives after the
                // fragment is detached still updates it for the next launch.
                if (!isAdded()) return;
                bindUIRv();
            }

            @Override
            public void failure(String code, String message) {
                showToast(message);
            }
        });
    }

    /**
     * Builds a fresh adapter each time, bound to the child fragment manager and this fragment's
     * lifecycle, so any component pages it hosts follow this fragment.
     */
    private void bindUIRv() {
        if (mUIEntity != null) {
            UIAdapter adapter = new UIAdapter(getActivity());
            adapter.setFragmentManager(getChildFragmentManager());
            adapter.setLifecycle(getLifecycle());
            // The layout's component list is the adapter's data; rvUI gets a vertical linear
            // layout.
            adapter.setData(mUIEntity.getComponents());
            rvUI.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvUI.setAdapter(adapter);
        }
    }
}
