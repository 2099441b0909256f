/*
 * Shows a personal page: a two-column staggered list whose header holds an orders link, a Telegram
 * binding row, a favorites preview and a list of server-configured UI components. onViewCreated
 * sets the title, builds the header and its clicks in initView, then calls getUI. getUI shows a
 * cached layout first, then replaces it with the "1688_ME" response and saves that to the cache.
 * Each onResume, and each return to visible through onHiddenChanged, refreshes the bind text and
 * the favorites preview. These refreshes use header views made in initView, so they depend on
 * onViewCreated having run before the first resume.
 */
package com.lorvivan.mall.activity.overseaTaobao.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
public class HaiTaoAlibabaFragmentMine extends BusinessBaseFragment {

    @ViewInject(R.id.mRefreshLayout)
    private SmartRefreshLayout refreshLayout;

    @ViewInject(R.id.rv_info)
    private RecyclerView rvProduct;


    /**
     * Only the header view is added to this grid adapter here, and no product data is set in this
     * class.
     */
    private HaiTaoTaoBaoHomeProductGridAdapter adapter;

    private ViewGroup mHeader;
    private LayoutInflater mInflater;

    private UIEntity mUIEntity;
    /**
     * rvUI and rvFavorite live inside the inflated header, not in the fragment layout, so they
     * exist only after initView.
     */
    private RecyclerView rvUI, rvFavorite;

    private TextView tvBingTgStatus;

    private View tvFavEmpty;

    @Override
    public void onResume() {
        super.onResume();

        getBindStatus();
        getMyFav();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            // Calls onResume directly, so showing the fragment again by a hide/show switch reloads
            // the same data as a real resume, and super.onResume runs again too.
            this.onResume();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        enableTitleDelegate();

        getTitleDelegate().setTitle(getString(R.string.haitao_mine));
        getTitleDelegate().setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment does not navigate itself; it posts the "event_alibaba_to_home"
                // event and leaves the rest to whatever receives it.
                EventBus.getDefault().post(new AnyEventType("event_alibaba_to_home"));
            }
        });

        initView();
        getUI();
    }

    private void initView() {
        mInflater = LayoutInflater.from(getActivity());
        // Inflated with no parent and then handed to the adapter as its header, so all header
        // lookups below go through mHeader.
        mHeader = (ViewGroup) mInflater.inflate(R.layout.haitao_mind_header_view, null);
        rvUI = mHeader.findViewById(R.id.rv_ui);
        tvBingTgStatus = mHeader.findViewById(R.id.tv_bind_status);
        tvFavEmpty = mHeader.findViewById(R.id.fav_view);
        rvFavorite = mHeader.findViewById(R.id.rv_favorite);

        adapter = new HaiTaoTaoBaoHomeProductGridAdapter(getActivity());
        adapter.setSearch(true);
        adapter.addHeaderView(mHeader);
        adapter.setHasHeader(true);

        // Load-more is turned off, so pull-to-refresh is the only gesture.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The spinner stops at once, without waiting for the request. A pull reloads only
                // the UI components, not the favorites or the bind status.
                refreshLayout.finishRefresh();

                getUI();
            }
        });

        // Two columns, stacked vertically.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Both callbacks only call super, so this listener adds no behaviour.
        rvProduct.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        rvProduct.setItemViewCacheSize(40);
        // RecyclerView尺寸固定
        rvProduct.setHasFixedSize(true);
        rvProduct.setLayoutManager(gridLayoutManager);
        rvProduct.setAdapter(adapter);


        setHeaderClick();

    }

    private void setHeaderClick() {
        if (mHeader != null) {
            mHeader.findViewById(R.id.mine_order).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // 0 is the order tab passed to the orders screen.
                    NavigationHelper.getInstance().startHaiTaoOrder(0);
                }
            });


            mHeader.findViewById(R.id.bing_tg_view).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {

                    //如果没登录,直接去登录页
                    if (!UserLogic.isLogin()) {
                        NavigationHelper.getInstance().startLoginActivity();
                    } else {
                        RequestUtils.getTGBindStatusHasLoading(new HttpCallBack<CheckTGBindEntity>() {
                            @Override
                            public void success(CheckTGBindEntity info, String msg) {
                                if (info != null) {
                                    CustomerClickUtil.toTelegram(info.getLink(), getActivity());
                                }
                            }

                            @Override
                            public void failure(String errCode, String errMsg) {
                                showToast(errMsg);
                            }
                        });
                    }

                }
            });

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

    private void getMyFav() {

        // Fetches the "ALIBABA" favorites without a loading indicator. Every item returned is
        // bound, since nothing here trims the list.
        RequestUtils.getMyFavoriteListWithoutLoading("ALIBABA", "", 1, 2,new HttpCallBack<List<FavoriteProductEntity>>() {
            @Override
            public void success(List<FavoriteProductEntity> favoriteList, String msg) {

                // A null list leaves the views and the old adapter as they were. An empty list
                // hides both the fav_view and the list.
                if (favoriteList != null) {
                    if (favoriteList.size() > 0) {
                        tvFavEmpty.setVisibility(View.VISIBLE);
                        rvFavorite.setVisibility(View.VISIBLE);
                    } else {
                        tvFavEmpty.setVisibility(View.GONE);
                        rvFavorite.setVisibility(View.GONE);
                    }

                    // onDelete is empty, so delete clicks in this preview have no effect here.
                    // Each call builds a new adapter and layout manager.
                    HaiTaoFavProductMineAdapter adapter = new HaiTaoFavProductMineAdapter(favoriteList, "TAOBAO", new HaiTaoFavProductMineAdapter.OnDeleteCLick() {
                        @Override
                        public void onDelete(String productId) {
                        }
                    });
                    rvFavorite.setLayoutManager(new LinearLayoutManager(getActivity()));
                    rvFavorite.setAdapter(adapter);
                }
            }
        });
    }

    private void getBindStatus() {
        if (UserLogic.isLogin()) {

            RequestUtils.getTGBindStatus(new HttpCallBack<CheckTGBindEntity>() {
                @Override
                public void success(CheckTGBindEntity info, String msg) {

                    // getString needs the fragment to be attached, so a reply that comes back
                    // after detach is dropped.
                    if (!isAdded()) return;
                    if (info != null) {
                        // Only the exact value "N" shows the bind_telegram text. Any other value,
                        // null included, shows bind_telegram_jump_text.
                        if ("N".equals(info.getIsBind())) {
                            tvBingTgStatus.setText(getString(R.string.bind_telegram));
                        } else {
                            tvBingTgStatus.setText(getString(R.string.bind_telegram_jump_text));
                        }
                    }
                }
            });

        } else {
            // A logged-out user always gets the bind prompt, and no request is made.
            tvBingTgStatus.setText(getString(R.string.bind_telegram));
        }

    }

    private void startCollection() {
        NavigationHelper.getInstance().startAlibabaCollectActivity();
    }

    private void getUI() {

        // The cache is read only while mUIEntity is null, in practice on the first call. Later
        // refreshes keep the current layout until the reply comes.
        if (mUIEntity == null) {
            mUIEntity = UICacheUtil.getAlibabaMineUICache();
            if (mUIEntity != null) {
                bindUIRv();
            }
        }


        RequestUtils.getUI("1688_ME", new HttpCallBack<UIEntity>() {
            @Override
            public void success(UIEntity info, String msg) {

                // The reply is stored and cached before the isAdded check, so the cache updates
                // even after detach. A null reply sets mUIEntity to null, and bindUIRv then leaves
                // the old adapter in place. The next getUI call reads the cache again.
                mUIEntity = info;
                if (mUIEntity != null) {
                    UICacheUtil.saveAlibabaMineUICACHE(mUIEntity);
                }
                if (!isAdded()) return;
                bindUIRv();
            }

            @Override
            public void failure(String errCode, String errMsg) {
                showToast(errMsg);
            }
        });
    }

    /**
     * Each call builds a fresh UIAdapter, wired to the child fragment manager and this fragment's
     * lifecycle, and swaps it in for the previous one.
     */
    private void bindUIRv() {
        if (mUIEntity != null) {
            UIAdapter adapter = new UIAdapter(getActivity());
            adapter.setFragmentManager(getChildFragmentManager());
            adapter.setLifecycle(getLifecycle());
            adapter.setData(mUIEntity.getComponents());
            rvUI.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvUI.setAdapter(adapter);
        }
    }
}
