/*
 * Home screen fragment: it shows a list of home sections under a header that holds a second list
 * built from a server-supplied top UI. On activity creation it sets up the outer adapter with that
 * header, then calls requestData. requestData always fetches the top UI first, then the sections,
 * and flattens each section into rows that hold up to two category details. Login and logout
 * events only set needRefresh; onResume or onHiddenChanged later use that flag to reload without
 * cache. Contact options and the language picker are dialogs whose menu choices open external apps
 * or save a locale tag.
 */
package com.lorvivan.mall.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.adapter.UIAdapter;
import com.lorvivan.mall.adapter.HomeChildAdapter;
import com.lorvivan.mall.adapter.HomePageTagAdapter;
import com.lorvivan.mall.base.BusinessBaseFragment;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.entity.CategoryDetail;
import com.lorvivan.mall.entity.HomeAll;
import com.lorvivan.mall.entity.HomeChild;
import com.lorvivan.mall.entity.SupplierItem;
import com.lorvivan.mall.entity.Tag;
import com.lorvivan.mall.entity.UIEntity;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.LanguageUtil;
import com.lorvivan.mall.utils.ScreenUtil;
import com.lorvivan.mall.utils.UICacheUtil;
import com.lorvivan.mall.utils.ViewControlUtil;
import com.lorvivan.mall.view.ActionRegionDialog;
import com.lorvivan.mall.view.ActionSheetDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_home_v2)
public class HomeFragmentNewUI extends BusinessBaseFragment {

	@ViewInject(R.id.home_group_display)
	private RecyclerView mDisplay;
	@ViewInject(R.id.home_scroll_parent)
	private SmartRefreshLayout mRefresh;
	@ViewInject(R.id.main_test)
	private TextView mTest;
	@ViewInject(R.id.header)
	private MaterialHeader header;

	@ViewInject(R.id.iv_search_icon)
	private ImageView ivSearch;
	@ViewInject(R.id.tv_search_hint)
	private TextView tvSearch;
	@ViewInject(R.id.home_language)
	private ImageView ivLang;
	@ViewInject(R.id.tv_lang)
	private TextView tvLang;

	private int tagPosition = 0;
	private HomeChildAdapter mAdapter;
	private HomePageTagAdapter homePageTagAdapter;
	private ViewGroup mHeader;
	private LayoutInflater mInflater;

	private ActionSheetDialog dialogAvatar;
	private ActionRegionDialog dialogLanguage;
	private boolean needRefresh = false;

	ArrayList<Tag> results = new ArrayList<>();
	List<HomeChild> list = new ArrayList<HomeChild>();
	List<HomeAll> subResults = new ArrayList<>();
	private RecyclerView rvTop;
	private UIEntity mUIEntity;

	/**
	 * Login and logout do not reload here; they mark the data stale so the next resume or show
	 * reloads it. A tag click only scrolls the outer list back to the first item.
	 */
	@Subscribe(threadMode = ThreadMode.MainThread)
	public void onUserEvent(AnyEventType event) {
		if ("event_login_success".equals(event.getEventType())) {
			needRefresh = true;
		} else if ("event_logout".equals(event.getEventType())) {
			needRefresh = true;
		} else if ("event_home_tag_click".equals(event.getEventType())) {
			mDisplay.scrollToPosition(0);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// The reload needs both conditions, and the flag is cleared so showing the fragment again
		// does nothing until another event sets it.
		if (!hidden && needRefresh) {
			requestData(false);
			needRefresh = false;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (needRefresh) {
			requestData(false);
			needRefresh = false;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ViewControlUtil.setSearchImg(ivSearch, tvSearch);
		bindLang();
		// mHeader is inflated without a parent so it can be handed to the adapter as a header
		// view.
		mInflater = LayoutInflater.from(getActivity());
		/* 顶部 */
		mHeader = (ViewGroup) mInflater.inflate(R.layout.view_home_header_v2, null);
		rvTop = mHeader.findViewById(R.id.rv_top);
		ScreenUtil sc1 = ScreenUtil.getInstance(getActivity().getApplicationContext());
		sc1.refreshInfo();
		sc1.getScreenHeihgt();
		sc1.getScreenWidth();
		// The adapter starts empty; each successful requestData replaces its rows, while the
		// header stays first.
		mAdapter = new HomeChildAdapter(new ArrayList<HomeChild>());
		mAdapter.setmActivity(getActivity());
		mAdapter.addHeaderView(mHeader);
		mDisplay.setAdapter(mAdapter);
		mDisplay.setLayoutManager(new LinearLayoutManager(getActivity()));
		// init runs the first load, with cache allowed, before the contact options are fetched.
		init();
		initServer();
	}

	/**
	 * dialogAvatar is built only inside the success callback, so it stays null until the contact
	 * list arrives.
	 */
	private void initServer() {
		RequestUtils.server(new HttpCallBack<List<SupplierItem>>() {
			@Override
			public void success(final List<SupplierItem> result, String msg) {
				dialogAvatar = new ActionSheetDialog(getActivity());
				dialogAvatar.setTitle(R.string.mine_online);
				for (SupplierItem item : result) {
					dialogAvatar.addMenuItem(item.getLabel());
				}
				dialogAvatar.setMenuListener(new ActionSheetDialog.MenuListener() {
					@Override
					public void onItemSelected(int which, String name) {
						// Menu items were added in the same order as result, so the selected index
						// maps straight back to its SupplierItem.
						SupplierItem supplierItem = result.get(which);
						// Kcol picks the channel and Vcol carries its value: a number after
						// "tel:", a user id after the Messenger scheme, or a full URI for
						// Telegram.
						if ("Phone".equals(supplierItem.getKcol())) {
							Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + supplierItem.getVcol()));
							startActivity(intent);
						} else if ("Messenger".equals(supplierItem.getKcol())) {
							try {
								Intent intent = new Intent(Intent.ACTION_VIEW,
										Uri.parse("fb-messenger://user/" + supplierItem.getVcol()));
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								getActivity().startActivity(intent);
							} catch (Exception e) {
								// If the Messenger app cannot take the intent, the web link is
								// opened through NavigationHelper instead.
								try {
									NavigationHelper.getInstance().startUrl("http://m.me/example.shop");
								} catch (Exception e1) {
									e1.printStackTrace();
								}
							}
						} else if ("Talegram".equals(supplierItem.getKcol())) {
							toTelegram(supplierItem);
						}
					}
					@Override
					public void onCancel() {
					}
				});
			}
		});
	}

	/**
	 * 初始化话布局
	 */
	private void init() {
		// Pull to refresh stays off until the first successful queryMain turns it on, so no pull
		// can start before the first load ends.
		mRefresh.setEnableRefresh(false);
		requestData(true);
		initScrollView();
	}



	private void initScrollView() {
		this.header.setColorSchemeColors(getActivity().getResources().getColor(R.color.color_theme_color));
		// Load more is turned off and its callback is empty; only refresh is handled.
		mRefresh.setEnableLoadMore(false);
		mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
			}

			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				requestData(false);
				requestTopUI();
			}
		});
	}

	/**
	 * 获取主页数据
	 */
	private void requestData(boolean isCacheable) {
		// The top UI request runs alongside the section request; the two callbacks update separate
		// views.
		requestTopUI();
		RequestUtils.queryMain(isCacheable, new HttpCallBack<List<HomeAll>>() {
			@Override
			public void success(List<HomeAll> result, String msg) {
				// Both calls run on every success, so a pull ends and refresh becomes available
				// after the first load.
				mRefresh.finishRefresh();
				mRefresh.setEnableRefresh(true);
				// list and subResults are fields reused across loads; clearing them keeps a reload
				// from adding duplicate rows.
				if (list.size() > 0)
					list.clear();
				if (subResults.size() > 0)
					subResults.clear();
				for (HomeAll item : result) {
					// A section with a null or empty list is skipped and gets no row at all.
					if (item.getList() != null && item.getList().size() != 0) {
						subResults.add(item);
						// The title row also takes the section's first two details. With five
						// details d0 to d4 the rows are {name, d0, d1}, {d2, d3}, {d4}.
						HomeChild child = new HomeChild();
						child.setName(item.getName());
						list.add(child);
						for (int i = 0; i < item.getList().size(); i++) {
							CategoryDetail categoryDetail = item.getList().get(i);
							// A new row is started only once the current row's right slot is
							// filled.
							if (child == null || child.getCateRight() != null) {
								child = new HomeChild();
								list.add(child);
							}
							if (child.getCateLeft() == null) {
								child.setCateLeft(categoryDetail);
							} else if (child.getCateRight() == null) {
								child.setCateRight(categoryDetail);
							}
							// Section id, advert, more and the HomeAll itself go on the section's
							// last row, so they follow its final pair.
							if (i == item.getList().size() - 1) {
								child.setId(item.getId());
								child.setAdvert(item.getAdvert());
								child.setMore(item.getMore());
								child.setHomeAll(item);
							}
						}
					}
				}
				mAdapter.replaceData(list);
			}
		});
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Log.i("屏幕测试", "HomeFragment-newConfig.screenHeightDp:" + newConfig.screenHeightDp
				+ ", newConfig.screenWidthDp" + newConfig.screenWidthDp);
		// The check guards against a configuration change that arrives before onActivityCreated
		// has created the header and adapter.
		if (mHeader != null && mAdapter != null) {
			mAdapter.notifyDataSetChanged();
			// On a configuration change the header is removed from the adapter and added back
			// right away, so the top UI is laid out again.
			mAdapter.removeHeaderView(mHeader);
			mAdapter.addHeaderView(mHeader);
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * A page closes at every index where i % 8 == 7 (7, 15, ...), and pages are numbered from 0.
	 * end records whether the last tag closed a page, so the trailing page is added only when it
	 * did not. With no tags, end stays false and page 0 is still created.
	 */
	private void initHomeTag() {
		List<HomeTagFragment> fragments = new ArrayList<>();
		ArrayList<Tag> tags = new ArrayList<Tag>();
		List<List<Tag>> pages = new ArrayList<>();
		boolean end = false;
		int page = 0;
		for (int i = 0; i < results.size(); i++) {
			tags.add(results.get(i));
			if (i % 8 == 7) {
				fragments.add(HomeTagFragment.newInstance(tags, page));
				pages.add(tags);
				page++;
				if (i == results.size() - 1) {
					end = true;
				}
			}
		}
		// 最后一页
		if (!end) {
			fragments.add(HomeTagFragment.newInstance(tags, page));
			pages.add(tags);
		}
	}

	@Event(value = R.id.toolbar_server)
	private void server(View view) {
		NavigationHelper.getInstance().startCustomerActiity();
	}

	@Event(value = R.id.et_search)
	private void toSearchPage(View view) {
		NavigationHelper.getInstance().startSearch();
	}

	@Event(value = { R.id.home_ll_language, R.id.iv_language })
	private void switchLanguage(View view) {
		// The dialog is created on first use and reused later, so its listener is attached only
		// once.
		if (dialogLanguage == null) {
			dialogLanguage = new ActionRegionDialog(activity, R.style.dialog_custom, "type_language");
			dialogLanguage.setMenuListener(new ActionRegionDialog.MenuListener() {
				@Override
				public void onItemSelected(int id, String name) {
					// Indexes 0, 1 and 2 map to Khmer, English and Chinese tags; any other index
					// saves an empty string.
					switch (id) {
						case 0:
							LanguageUtil.saveLauguage("km-KH");
							break;
						case 1:
							LanguageUtil.saveLauguage("en-US");
							break;
						case 2:
							LanguageUtil.saveLauguage("zh-CN");
							break;
						default:
							LanguageUtil.saveLauguage("");
							break;
					}
					// After saving, the app goes back home and this fragment's language label is
					// refreshed.
					NavigationHelper.getInstance().GoHome();
					bindLang();
				}
				@Override
				public void onCancel() {
				}
			});
		}
		dialogLanguage.show();
	}



	/**
	 * A null item or an empty Vcol falls back to a fixed Telegram link. Any failure is caught by
	 * the outer catch, so a tap may then do nothing.
	 */
	private void toTelegram(SupplierItem supplierItem) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			if (supplierItem != null && !TextUtils.isEmpty(supplierItem.getVcol())) {
				intent.setData(Uri.parse(supplierItem.getVcol()));
			} else {
				intent.setData(Uri.parse("https://t.me/example_shop"));
			}
			try {
				// getPackageInfo throws NameNotFoundException when Telegram is missing, which
				// leaves the intent without a package.
				getActivity().getPackageManager().getPackageInfo("org.telegram.messenger", 0);
				intent.setPackage("org.telegram.messenger");
			} catch (PackageManager.NameNotFoundException e) {
				// Telegram not installed: let the chooser pick any handler
			}
			startActivity(Intent.createChooser(intent, ""));
		} catch (Exception e) {
		}
	}

	private void bindLang() {
		// Chinese is checked first, then English; any other setting, including an empty one, shows
		// the Khmer icon and label.
		if (LanguageUtil.isZhLan()) {
			ivLang.setImageResource(R.drawable.icon_lang_cn);
			tvLang.setText("中文");
		} else if (LanguageUtil.isENLan()) {
			ivLang.setImageResource(R.drawable.icon_lang_en);
			tvLang.setText("EN");
		} else {
			ivLang.setImageResource(R.drawable.icon_lang_kh);
			tvLang.setText("KH");
		}
	}

	/**
	 * If nothing is bound yet, the cached UI is bound at once so the header has content before the
	 * network answers; later calls skip the cache. A null server result is not cached, and
	 * bindUIRv then leaves the previous top list in place.
	 */
	private void requestTopUI() {
		if (mUIEntity == null) {
			mUIEntity = UICacheUtil.getHomeUICache();
			if (mUIEntity != null){
				bindUIRv();
			}
		}

		RequestUtils.getUI("SSMALL_HOME", new HttpCallBack<UIEntity>() {

			@Override
			public void success(UIEntity result,String msg) {
				mUIEntity = result;
				if (mUIEntity != null) {
					UICacheUtil.saveHomeUICACHE(mUIEntity);
				}
				bindUIRv();
			}

			@Override
			public void failure(String code, String message) {
				// A failed top UI request only shows the server message; any cached UI that is
				// already bound stays visible.
				showToast(message);
			}
		});
	}

	/**
	 * A new UIAdapter is built on each bind and given the child fragment manager and lifecycle.
	 * The outer adapter is then notified because rvTop sits inside its header.
	 */
	private void bindUIRv(){
		if (mUIEntity != null) {
			UIAdapter uiAdapter = new UIAdapter(getActivity());
			uiAdapter.setFragmentManager(getChildFragmentManager());
			uiAdapter.setLifecycle(getLifecycle());
			uiAdapter.setData(mUIEntity.getComponents());
			rvTop.setLayoutManager(new LinearLayoutManager(getActivity()));
			rvTop.setAdapter(uiAdapter);
			if (mAdapter != null){
				mAdapter.notifyDataSetChanged();
			}
		}
	}

}
