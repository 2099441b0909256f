/*
 * Runs a product search screen that finds goods by typed keyword, by a pasted link, or by an image
 * taken with the camera or picked from the gallery. Keyword and image searches both feed one
 * shared result holder, baseEntity. updateData first empties the active list when page is 1, then
 * an update*List method appends the page and shows either the grid or the not-found view. The
 * fields page, isImageSearch and currentImageUrl are shared state, and refresh and load-more read
 * them to repeat whichever search ran last. Keyword history and uploaded image links are kept in
 * preferences, and an image search that comes back empty just after an upload is retried before
 * the screen gives up.
 */
package com.lorvivan.mall.activity.overseaTaobao.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.adapter.HaiTaoHomeProductAdapter;
import com.lorvivan.mall.activity.overseaTaobao.adapter.HaiTaoHotSearchAdapter;
import com.lorvivan.mall.activity.overseaTaobao.adapter.HaiTaoSearchHistoryAdapter;
import com.lorvivan.mall.activity.overseaTaobao.adapter.HaiTaoSearchPicAdapter;
import com.lorvivan.mall.activity.overseaTaobao.config.Constant;
import com.lorvivan.mall.activity.overseaTaobao.entity.AlibabaProductEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoProductListBaseEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.HotSaleEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.taobaoEntity.HaiTaoTaoBaoImageSearchEntityV2;
import com.lorvivan.mall.activity.overseaTaobao.entity.taobaoEntity.TaoBaoProductEntity;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.helper.ProgressDialogHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.listener.PermissionListener;
import com.lorvivan.mall.utils.CaptureUtil;
import com.lorvivan.mall.utils.GlideEngine;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.view.ActionSheetDialog;
import com.lorvivan.mall.view.CommonDialogView;
import com.lorvivan.mall.view.idcardcamera.camera.IDCardCamera;
import com.lorvivan.mall.view.recylemanager.NoScrollFlexboxLayoutManager;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smile.lorn.App;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 搜索界面
 */
@ContentView(R.layout.activity_haitao_search)
public class HaiTaoSearchActivity extends BusinessBaseActivity {
    /**
     * Request code handed to CaptureUtil when the camera is launched; onActivityResult matches it
     * and then reads the photo from imagePath.
     */
    private static final int REQ_CODE = 1;
    /**
     * Built once in initUploadDialog during onCreate; picSearch only shows it, so it has to exist
     * before either image button is tapped.
     */
    private ActionSheetDialog dialogAvatar;

    /**
     * Bound by xUtils to both image-search buttons. Picking camera or gallery in the sheet leads
     * through onActivityResult to uploadImg, and from there to an image search.
     */
    @Event({R.id.iv_search_pic, R.id.iv_search_pic_v2})
    private void picSearch(View view) {
        dialogAvatar.show();
    }

    /**
     * Panel holding hot keywords and history. After each call to showSearchResult or
     * handleSearchResultNotFound exactly one of this panel, the result list and the no-result
     * layout is visible.
     */
    @ViewInject(R.id.search_key_view)
    private View searchKeyView;
    /**
     * Receives the not-found message with the search key formatted into it and parsed as HTML.
     */
    @ViewInject(R.id.tv_no_search_result_hint)
    TextView vNoSearchResult;
    @ViewInject(R.id.layout_no_search_result)
    View layoutNoSearchResult;
    @ViewInject(R.id.edt_search)
    private EditText edSearch;
    @ViewInject(R.id.search_history_view)
    private View mHistoryView;
    @ViewInject(R.id.iv_history_clear)
    private ImageView ivClearSearchHistory;
    @ViewInject(R.id.rv_product)
    private RecyclerView rvProduct;
    @ViewInject(R.id.rv_hot_search_key)
    private RecyclerView rvHotSearch;
    @ViewInject(R.id.rv_search_history)
    private RecyclerView rvSearchHistory;
    /**
     * Wraps rvProduct. Pull-to-refresh restarts at page 1 and load-more raises page; both repeat
     * the last search kind.
     */
    @ViewInject(R.id.home_scroll_parent)
    private SmartRefreshLayout smartRefreshLayout;
    private HaiTaoSearchHistoryAdapter historyAdapter;
    @ViewInject(R.id.tv_tips)
    private TextView tvTips;
    @ViewInject(R.id.rv_search_pic_record)
    private RecyclerView rcSearchPicRecord;
    @ViewInject(R.id.iv_empty_cache_pic)
    private ImageView ivEmptyPic;
    /**
     * Read from the buy_channel extra and sent with every list request; the success handlers parse
     * results only for the values "TAOBAO" and "ALIBABA".
     */
    private String channel; // 频道（淘宝、1688）

    /**
     * Shows searchImgList, the uploaded image links with the newest first; tapping one runs an
     * image search from page 1.
     */
    private HaiTaoSearchPicAdapter searchPicAdapter;

    /**
     * Keyword history, newest first. Stored as JSON under KEY_HAITAO_SEARCH_HISTORY and redrawn by
     * setHistorySearch after each change.
     */
    private ArrayList<String> searchHistoryList = new ArrayList<>();
    private HaiTaoHomeProductAdapter adapter;
    /**
     * 1-based page number sent with each list request. updateData clears the shown list only when
     * it is 1, so setting page to 1 before a request means replace rather than append.
     */
    private int page = 1;
    /**
     * Page size, sent as a string with both keyword and image requests.
     */
    private int limit = 20;
    private String categoryId = "";  // categoryID
    /**
     * Accumulates result pages in separate lists per kind. The product adapter is handed this
     * object, so new pages are appended here and the adapter is then told to redraw.
     */
    private HaiTaoProductListBaseEntity baseEntity = new HaiTaoProductListBaseEntity();
    /**
     * File path for the camera capture. It is set just before the capture is launched and read
     * back in onActivityResult.
     */
    private String imagePath = "";
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Backing list of searchPicAdapter and the source of the comma-joined preference string. It is
     * an ArrayList, so uploadImg can insert at index 0.
     */
    private List<String> searchImgList = new ArrayList<>();
    private boolean isImageSearch = false; // 当图片链接搜索时，标记图片搜索
    private String currentImageUrl = "";  // 图片链接
    /**
     * Raised by one on each fresh upload, from 0 to 1 in the usual case.
     * handleSearchResultNotFound raises it again on each empty retry. It drops back to 0 when
     * results arrive, a request fails or retrying stops, so 0 means no upload retry is pending.
     */
    private int uploadRequestTimes = 0;  // 上传图片后搜索不到商品次数限制
    /**
     * Holds System.currentTimeMillis() at upload. Once the count reaches 5, retries go on only
     * while fewer than 10 whole seconds have passed since this time.
     */
    private long uploadRequestTimeStamp = 0; // 上传图片时间戳，超过10秒后重置uploadRequestTimes

    /**
     * Any text containing "http" goes to link lookup and page is left as it is. Other text starts
     * a keyword search from page 1.
     */
    @Event(R.id.iv_search)
    private void ivSearchClick(View view) {
        String keyWord = edSearch.getText().toString();
        if (TextUtils.isEmpty(keyWord)) {
            showToast(R.string.search_please_insert_keyword);
            return;
        }
        // This is a substring test, so plain text that merely contains "http" is also sent to
        // requestByUrl.
        if (keyWord.contains("http")) {
            requestByUrl(keyWord);
        } else {
            page = 1;
            requestSearchKey(keyWord);
        }
    }

    /**
     * Empties the history in memory and in preferences. setHistorySearch then hides the history
     * panel, because the list is now empty.
     */
    @Event(R.id.iv_history_clear)
    private void clickClearSearchHistory(View view) {
        searchHistoryList.clear();
        PreferencesHelper.save(Constant.KEY_HAITAO_SEARCH_HISTORY, null);
        setHistorySearch();
    }

    /**
     * Asks for confirmation first. Only doConfirm empties the stored link string and the in-memory
     * list, and swaps the record list for the empty-state image.
     */
    @Event(R.id.iv_cache_pic_clear)
    private void clearPicSearch(View view) {
        CommonDialogView.showMsgStyle7("", getString(R.string.haitao_delete_cache_image_confirm), new CommonDialogView.DialogClickListener() {
            @Override
            public void doConfirm() {
                PreferencesHelper.save("haitao_search_pic_key", "");
                searchImgList.clear();
                rcSearchPicRecord.setVisibility(View.GONE);
                ivEmptyPic.setVisibility(View.VISIBLE);
                // searchPicAdapter is assigned only in initData, hence the null check before it is
                // refreshed.
                if (searchPicAdapter != null) {
                    searchPicAdapter.setNewData(searchImgList);
                    searchPicAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void doCancel() {

            }
        }, null, null);
    }

    @Event(R.id.iv_back)
    private void backClick(View v) {
        finish();
    }

    /**
     * initKey runs first so channel is set before any search can be sent. initUploadDialog must
     * run before picSearch can show dialogAvatar. The screen opens on the keyword panel with no
     * results shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initKey();
        initView();
        initScrollView();
        initUploadDialog();
        showSearchResult(false);
    }

    /**
     * Restores history from its JSON preference and requests hot keywords. The hot keyword list is
     * built only when that request succeeds with a non-null list.
     */
    private void initKey() {
        channel = getIntent().getStringExtra("buy_channel");
        // The null check leaves history empty when the stored value parses to no list.
        List<String> historyKey = GsonUtil.fromJsonToList(PreferencesHelper.find(Constant.KEY_HAITAO_SEARCH_HISTORY, ""), String.class);
        if (historyKey != null) {
            searchHistoryList.addAll(historyKey);
        }
        setHistorySearch();

        // 热搜数据
        RequestUtils.haitaoGetHotSale(new HttpCallBack<List<HotSaleEntity>>() {
            @Override
            public void success(List<HotSaleEntity> entity, String message) {
                if (entity != null) {
                    // Tapping a hot keyword fills the box and moves the cursor to its end. It then
                    // starts a keyword search from page 1, the same way a history tap does.
                    HaiTaoHotSearchAdapter hotSearchAdapter = new HaiTaoHotSearchAdapter(entity, new HaiTaoHotSearchAdapter.OnItemCLick() {
                        @Override
                        public void onItemCLick(String key) {
                            page = 1;
                            edSearch.setText(key);
                            edSearch.setSelection(key.length());
                            requestSearchKey(key);
                        }
                    });
                    rvHotSearch.setLayoutManager(new NoScrollFlexboxLayoutManager(mActivity));
                    rvHotSearch.setAdapter(hotSearchAdapter);
                }
            }

            @Override
            public void failure(String code, String message) {
                // A failed hot keyword request only shows the server message; the history panel is
                // left as it is.
                showToast(message);
            }
        });
    }

    /**
     * Rebuilds the history adapter from the whole list on every call instead of updating it in
     * place, which is why every change to searchHistoryList is followed by a call here.
     */
    private void setHistorySearch() { // 搜索记录
        if (searchHistoryList.size() > 0) {
            mHistoryView.setVisibility(View.VISIBLE);
            historyAdapter = new HaiTaoSearchHistoryAdapter(searchHistoryList, new HaiTaoSearchHistoryAdapter.OnItemCLick() {
                @Override
                public void onItemCLick(String key) {
                    page = 1;
                    edSearch.setText(key);
                    edSearch.setSelection(key.length());  // 设置光标位置
                    requestSearchKey(key);
                }
            });
            rvSearchHistory.setLayoutManager(new NoScrollFlexboxLayoutManager(mActivity));
            rvSearchHistory.setAdapter(historyAdapter);
        } else {
            mHistoryView.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the product adapter in search mode and restores the image-search records from the
     * comma-joined preference, in the stored order.
     */
    @Override
    protected void initData() {
        adapter = new HaiTaoHomeProductAdapter(mActivity);
        adapter.setSearch(true);

        // 获取图片搜索记录
        String picSearchKey = PreferencesHelper.find("haitao_search_pic_key", "");
        List<String> arrayList = new ArrayList<>();

        if (!TextUtils.isEmpty(picSearchKey)) {
            // Example: a stored "a,b" gives two records, a then b. A link that held a comma would
            // come back as two records, because uploadImg writes the list back joined with commas.
            String[] imgArray = picSearchKey.split(",");
            // Arrays.asList returns a fixed-size view. Copying it into searchImgList keeps the
            // adapter's list growable for later uploads.
            arrayList = Arrays.asList(imgArray);
            rcSearchPicRecord.setVisibility(View.VISIBLE);
            ivEmptyPic.setVisibility(View.GONE);
        } else {
            rcSearchPicRecord.setVisibility(View.GONE);
            ivEmptyPic.setVisibility(View.VISIBLE);
        }

        if (arrayList == null) {
            arrayList = new ArrayList<>();
        }
        searchImgList.addAll(arrayList);
        searchPicAdapter = new HaiTaoSearchPicAdapter(searchImgList, new HaiTaoSearchPicAdapter.OnImageClickListener() {
            @Override
            public void onClick(int position) {
                // Page 1 makes updateData replace the shown list. uploadRequestTimes is not raised
                // here, so if it is 0 an empty answer goes straight to the not-found view with no
                // retry.
                page = 1;
                requestProductListByUrl(searchImgList.get(position));
            }
        });
        rcSearchPicRecord.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rcSearchPicRecord.setAdapter(searchPicAdapter);
    }


    @Override
    public void initView() {
        // Colours the tip text in the theme colour from its start up to the full-width colon "：".
        // The string resource must contain that colon, because its index is used as the span end.
        SpannableString spannableString = new SpannableString(getString(R.string.haitao_search_tips_hint));
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_theme_color)), 0, getString(R.string.haitao_search_tips_hint).indexOf("："), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTips.setText(spannableString);

        // Results are laid out in a two-column grid.
        rvProduct.setLayoutManager(new GridLayoutManager(mActivity, 2));
        rvProduct.setAdapter(adapter);

        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Clearing the box sends the screen back to the keyword panel. It does not cancel a
            // request that is already in flight.
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtil.isEmpty(s.toString())) {
                    showSearchResult(false);
                }
            }
        });


        // Mirrors ivSearchClick for the keyboard search action. Returning true consumes the
        // action, including the empty-text case; other action ids return false and pass through.
        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyWord = edSearch.getText().toString();
                    if (TextUtils.isEmpty(keyWord)) {
                        showToast(R.string.search_please_insert_keyword);
                        return true;
                    }
                    if (keyWord.contains("http")) {
                        requestByUrl(keyWord);
                    } else {
                        page = 1;
                        requestSearchKey(keyWord);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Both listeners branch on isImageSearch, so refresh and load-more repeat the last search
     * kind: the link in currentImageUrl, or the trimmed text in the box.
     */
    private void initScrollView() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 makes updateData clear the list for the active kind before the first page
                // is added again.
                page = 1;
                if (isImageSearch) {
                    requestProductListByUrl(currentImageUrl);
                } else {
                    requestSearchKey(edSearch.getText().toString().trim());
                }
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request and lowered again when the request fails.
                page += 1;
                if (isImageSearch) {
                    requestProductListByUrl(currentImageUrl);
                } else {
                    requestSearchKey(edSearch.getText().toString().trim());
                }

            }
        });
    }

    /**
     * Menu position 0 is the camera and position 1 is the gallery, matching the order of the
     * addMenuItem calls.
     */
    private void initUploadDialog() {
        dialogAvatar = new ActionSheetDialog(mActivity);
        dialogAvatar.setTitle(getString(R.string.haitao_photo_text));
        dialogAvatar.addMenuItem(getString(R.string.mine_camera));
        dialogAvatar.addMenuItem(getString(R.string.mine_photo));
        dialogAvatar.setMenuListener(new ActionSheetDialog.MenuListener() {
            @Override
            public void onItemSelected(int position, String name) {
                switch (position) {
                    case 0:// 拍照
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                            @Override
                            public void onGranted() {
                                //指定目录的参数，一般使用jpg为文件格式
                                final String unique = System.currentTimeMillis() + ".jpg";
                                int api = Build.VERSION.SDK_INT;
                                // From API 30 the photo goes in the app's own pictures directory;
                                // below that it goes at the root of shared external storage.
                                if (api >= Build.VERSION_CODES.R) {
                                    imagePath = App.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() +
                                            "/" + unique;
                                } else {
                                    imagePath = Environment.getExternalStorageDirectory() + "/" + unique;
                                }
                                File file = new File(imagePath);
                                // The result returns to onActivityResult under REQ_CODE, where
                                // imagePath is read.
                                CaptureUtil.startActionCapture(mActivity, file, REQ_CODE);
                            }

                            @Override
                            public void onDenied(List<String> deniedList) {
                            }
                        });
                        break;
                    case 1:// 相册
                        // READ_MEDIA_IMAGES exists from API 33. Below that level the gallery opens
                        // without a permission request here.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new PermissionListener() {
                                @Override
                                public void onGranted() {
                                    // Picks exactly one image, with no camera tile and no preview.
                                    // The choice returns under PictureConfig.CHOOSE_REQUEST.
                                    PictureSelector.create((Context) mActivity)
                                            .openGallery(SelectMimeType.ofImage())
                                            .setImageEngine(GlideEngine.createGlideEngine())
                                            .setMaxSelectNum(1)
                                            .setMinSelectNum(1)
                                            .setImageSpanCount(3)
                                            .setSelectionMode(SelectModeConfig.SINGLE)
                                            .isDisplayCamera(false)
                                            .isPreviewImage(false)
                                            .forResult(PictureConfig.CHOOSE_REQUEST);
                                }

                                @Override
                                public void onDenied(List<String> deniedList) {
                                }
                            });
                        } else {
                            PictureSelector.create((Context) mActivity)
                                    .openGallery(SelectMimeType.ofImage())
                                    .setImageEngine(GlideEngine.createGlideEngine())
                                    .setMaxSelectNum(1)
                                    .setMinSelectNum(1)
                                    .setImageSpanCount(3)
                                    .setSelectionMode(SelectModeConfig.SINGLE)
                                    .isDisplayCamera(false)
                                    .isPreviewImage(false)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        }
                        break;
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Asks the server which product a pasted link points to and opens that product's detail
     * screen; no list is filled here. Any other channel value opens nothing. isImageSearch is
     * cleared so that a later refresh repeats a keyword search.
     */
    private void requestByUrl(String url) {
        isImageSearch = false;
        RequestUtils.haitaoCheckProductByUrl(url, new HttpCallBack<String>() {
            @Override
            public void success(String entity, String message) {
                try {
                    JSONObject object = new JSONObject(entity);
                    String channel = object.optString("channel");
                    String productType = object.optString("productType");
                    if ("TAOBAO".equals(channel)) {
                        // The two channels carry the product id under different keys: item_id for
                        // "TAOBAO" and offerId for "ALIBABA".
                        NavigationHelper.getInstance().startTaoBaoProductDetailActivityForTaoBao(mActivity, object.optString("item_id"), "TAOBAO", false, productType);
                    } else if ("ALIBABA".equals(channel)) {
                        NavigationHelper.getInstance().startTaoBaoProductDetailActivityForAlibaba(object.optString("offerId"), "ALIBABA", false, productType);
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void failure(String code, String message) {
                showToast(message);
            }
        });
    }

    /**
     * Runs a keyword search for the current page. It first records a new keyword in history; on
     * success it clears the list when page is 1, then appends the results for the active channel.
     * Load-more is re-enabled because a "TAOBAO" image search switches it off.
     */
    private void requestSearchKey(String key) {
        isImageSearch = false;
        smartRefreshLayout.setEnableLoadMore(true); // 恢复上拉加载功能
        // A new keyword is added at the front and the history is saved and redrawn at once. A
        // keyword already present keeps its place.
        if (!hasHistory(key.trim())) {
            searchHistoryList.add(0, key);
            String json = GsonUtil.toJson(searchHistoryList);
            PreferencesHelper.save(Constant.KEY_HAITAO_SEARCH_HISTORY, json);
            setHistorySearch();
        }

        RequestUtils.getHaiTaoProductList(String.valueOf(page), categoryId, channel, "", key, String.valueOf(limit), "", true, new HttpCallBack<String>() {
            @Override
            public void success(String entity, String message) {
                // Both finish calls run on every outcome, ending whichever of refresh or load-more
                // started the request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                try {
                    JSONObject object = new JSONObject(entity);
                    // updateData runs before the list is parsed, so on page 1 the old results are
                    // cleared even when the new page turns out empty.
                    updateData();
                    if ("TAOBAO".equals(channel)) {
                        List<TaoBaoProductEntity> entities = GsonUtil.fromJsonToList(object.optString("list"), TaoBaoProductEntity.class);
                        updateTaoBaoList(entities);
                    } else if ("ALIBABA".equals(channel)) {
                        List<AlibabaProductEntity> entities = GsonUtil.fromJsonToList(object.optString("list"), AlibabaProductEntity.class);
                        updateAlibabaList(entities);
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

                Log.d(TAG, "success: " + entity);
            }

            @Override
            public void failure(String code, String message) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // The floor of 1 keeps a failed first page at 1. Example: if page 3 fails, page
                // goes back to 2.
                if (page > 1) {
                    page--;
                }
                showToast(message);
            }
        });
    }

    /**
     * 判断是否在记录中有此搜索词
     *
     * @param key 搜索词
     */
    private boolean hasHistory(String key) {
        // Exact, case-sensitive match using equals; the size check only skips the loop when the
        // list is empty.
        if (searchHistoryList.size() > 0) {
            for (String keyword : searchHistoryList) {
                if (key.equals(keyword)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Does something only when page is 1. It empties the list for the current channel and kind and
     * redraws, so later pages append to what earlier pages added.
     */
    private void updateData() {
        if (page == 1) {
            if (baseEntity != null) {
                // For "TAOBAO", keyword and image results have separate lists, chosen by
                // isImageSearch. "ALIBABA" uses one list for both kinds.
                switch (this.channel) {
                    case "TAOBAO":
                        if (isImageSearch) {
                            baseEntity.getTaoBaoImageSearchEntities().clear();
                        } else {
                            baseEntity.getTaoBaoProductEntity().clear();
                        }
                        break;
                    case "ALIBABA":
                        baseEntity.getAlibabaProductEntities().clear();
                        break;
                }
            }
            adapter.setBaseEntity(baseEntity);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends a keyword page and shows the grid. An empty page counts as found only if earlier
     * pages left items. Example: a page 1 with 20 items shows them; a page 2 with 0 items still
     * shows those 20; an empty page 1 leads to the not-found view.
     */
    private void updateTaoBaoList(List<TaoBaoProductEntity> entities) {
        if (baseEntity == null) {
            baseEntity = new HaiTaoProductListBaseEntity();
        }
        if (entities != null && (entities.size() != 0 || baseEntity.getTaoBaoProductEntity().size() != 0)) {
            baseEntity.getTaoBaoProductEntity().addAll(entities);
            if (adapter != null) {
                adapter.setSearch(true);
                adapter.setType("TAOBAO");
                adapter.setBaseEntity(baseEntity);
                adapter.notifyDataSetChanged();
            }
            showSearchResult(true);
        } else {
            // The text in the box is the key shown in the not-found message.
            handleSearchResultNotFound(edSearch.getText().toString().trim());
        }
    }

    /**
     * 根据上传图片、图片Url搜索商品
     */
    private void updateTaoBaoListFormUrlSearch(List<HaiTaoTaoBaoImageSearchEntityV2> entities) {
        // Image results go to their own list in baseEntity, and the adapter is set to the
        // "TAOBAO_IMG" type before it redraws.
        if (baseEntity == null) {
            baseEntity = new HaiTaoProductListBaseEntity();
        }
        // An empty page counts as found only when earlier image pages already hold items in
        // baseEntity.
        if (entities != null && (entities.size() != 0 || baseEntity.getTaoBaoImageSearchEntities().size() != 0)) {
            // 清除重试参数
            uploadRequestTimes = 0;
            // With results in hand the counters are zeroed, so a later empty answer shows the
            // not-found view at once.
            uploadRequestTimeStamp = 0;
            baseEntity.getTaoBaoImageSearchEntities().addAll(entities);
            if (adapter != null) {
                adapter.setSearch(true);
                adapter.setType("TAOBAO_IMG");
                adapter.setBaseEntity(baseEntity);
                adapter.notifyDataSetChanged();
            }
            showSearchResult(true);
        } else {
            handleSearchResultNotFound(edSearch.getText().toString().trim());
        }
    }

    /**
     * Serves both keyword and image searches for "ALIBABA", so it also zeroes the upload retry
     * counters. The empty-page rule is the same as in updateTaoBaoList.
     */
    private void updateAlibabaList(List<AlibabaProductEntity> entities) {
        if (baseEntity == null) {
            baseEntity = new HaiTaoProductListBaseEntity();
        }
        if (entities != null && (entities.size() != 0 || baseEntity.getAlibabaProductEntities().size() != 0)) {
            // 清除重试参数
            uploadRequestTimes = 0;
            uploadRequestTimeStamp = 0;
            baseEntity.getAlibabaProductEntities().addAll(entities);
            if (adapter != null) {
                adapter.setSearch(true);
                adapter.setType("ALIBABA");
                adapter.setBaseEntity(baseEntity);
                adapter.notifyDataSetChanged();
            }
            showSearchResult(true);
        } else {
            handleSearchResultNotFound(edSearch.getText().toString().trim());
        }
    }

    /**
     * Keyword searches show the not-found view at once. Image searches branch on the counter: 1 to
     * 4 retries at once, 5 or more retries only within 10 seconds of the upload, and 0 (for
     * example a record tap) gives up at once. Example: an upload that keeps coming back empty goes
     * through counts 1 to 4, reaches 5, then keeps retrying until 10 seconds have passed.
     */
    private void handleSearchResultNotFound(String searchKey) {
        if (isImageSearch) {
            // 图片搜索可能出现首次上传后搜索不到商品：前5次直接重试，之后在上传10秒内继续重试
            if (uploadRequestTimes > 0 && uploadRequestTimes < 5) {
                uploadRequestTimes++;
                // Each retry calls requestProductListByUrl again, and its success path returns
                // here if the list is still empty. No delay is added between attempts.
                requestProductListByUrl(currentImageUrl);
            } else if (uploadRequestTimes >= 5) {
                // Integer division floors the value, so 9.9 seconds counts as 9 and still retries.
                long requestImageInterval = (System.currentTimeMillis() - uploadRequestTimeStamp) / 1000; // 距上传的秒数
                if (requestImageInterval < 10) {
                    uploadRequestTimes++;
                    requestProductListByUrl(currentImageUrl);
                } else {
                    // 超过10秒显示搜索不到商品
                    uploadRequestTimes = 0;
                    uploadRequestTimeStamp = 0;
                    // The search key is formatted into the string resource with MessageFormat, and
                    // the result is parsed as HTML before it is shown.
                    vNoSearchResult.setText(Html.fromHtml(MessageFormat.format(getString(R.string.search_no_search_result_hint), searchKey)));
                    layoutNoSearchResult.setVisibility(View.VISIBLE);
                    searchKeyView.setVisibility(View.GONE);
                    smartRefreshLayout.setVisibility(View.GONE);
                }
            } else {
                uploadRequestTimes = 0;
                uploadRequestTimeStamp = 0;
                vNoSearchResult.setText(Html.fromHtml(MessageFormat.format(getString(R.string.search_no_search_result_hint), searchKey)));
                layoutNoSearchResult.setVisibility(View.VISIBLE);
                searchKeyView.setVisibility(View.GONE);
                smartRefreshLayout.setVisibility(View.GONE);
            }
        } else {
            vNoSearchResult.setText(Html.fromHtml(MessageFormat.format(getString(R.string.search_no_search_result_hint), searchKey)));
            layoutNoSearchResult.setVisibility(View.VISIBLE);
            searchKeyView.setVisibility(View.GONE);
            smartRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * true shows the result list and false shows the keyword panel; both hide the not-found
     * layout.
     */
    private void showSearchResult(boolean isSearchResult) {
        if (isSearchResult) {
            searchKeyView.setVisibility(View.GONE);
            smartRefreshLayout.setVisibility(View.VISIBLE);
            layoutNoSearchResult.setVisibility(View.GONE);
        } else {
            searchKeyView.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.GONE);
            layoutNoSearchResult.setVisibility(View.GONE);
        }
    }

    /**
     * Turns a finished camera capture or gallery pick into a call to uploadImg. Exceptions are
     * caught and printed, and the base class still receives the result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //上传图片
        try {

            String tempImage = null;
            // 拍照成功后上传图片
            if (requestCode == REQ_CODE && resultCode == RESULT_OK) {
                if (!TextUtils.isEmpty(imagePath) && requestCode == REQ_CODE
                        && !TextUtils.isEmpty(imagePath)) {
                    tempImage = imagePath;
                }
            } else {
                // A result from IDCardCamera supplies its own path through getImagePath.
                if (resultCode == IDCardCamera.RESULT_CODE) {
                    final String path = IDCardCamera.getImagePath(data);
                    if (!TextUtils.isEmpty(path) && requestCode == 257
                            && !TextUtils.isEmpty(path)) {
                        tempImage = path;
                    }
                }
            }
            if (!TextUtils.isEmpty(tempImage)) {
                uploadImg(tempImage);
            }


            // The gallery result is checked on its own, after the camera branches.
            if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
                if (selectList.size() > 0) {
                    selectList.clear();
                }
                // 结果回调
                selectList = PictureSelector.obtainSelectorList(data);
                if (selectList.size() != 0) {

                    final File file = new File(selectList.get(0).getRealPath());
                    Uri uri = Uri.parse(selectList.get(0).getRealPath());
                    System.out.println(uri + "----" + file.getPath());
                    uploadImg(selectList.get(0).getRealPath());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uploads a local image while a progress dialog shows, then puts the returned link first in
     * the record list and the preference. It then starts an image search from page 1 with the
     * retry counters primed. An empty path only shows a toast.
     */
    public void uploadImg(String tempImage) {
        if (!TextUtils.isEmpty(tempImage)) {
            ProgressDialogHelper.get().show();
            RequestUtils.uploadImageToServiceLocal(mContext, tempImage, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String s) {
                    ProgressDialogHelper.get().dismiss();
                    String mediaId = "";
                    try {
                        JSONObject object = new JSONObject(s);
                        // Expects a list whose first element has an image field. A missing list or
                        // element throws, and the catch reports it as an upload failure.
                        JSONArray jsonArray = object.getJSONArray("list");
                        JSONObject object1 = (JSONObject) jsonArray.get(0);
                        mediaId = object1.optString("image");
                        searchImgList.add(0, mediaId);
                        // String.join rewrites the whole stored string with the newest link first.
                        PreferencesHelper.save("haitao_search_pic_key", String.join(",", searchImgList));
                        rcSearchPicRecord.setVisibility(View.VISIBLE);
                        ivEmptyPic.setVisibility(View.GONE);
                        if (searchPicAdapter != null) {
                            searchPicAdapter.setNewData(searchImgList);
                            searchPicAdapter.notifyDataSetChanged();
                        }
                        // 根据图片搜索商品
                        if (!TextUtil.isEmpty(mediaId)) {
                            page = 1;
                            currentImageUrl = mediaId;
                            // Raising the count and stamping the time enable the retry path in
                            // handleSearchResultNotFound if the first answer is empty.
                            uploadRequestTimes++;
                            uploadRequestTimeStamp = System.currentTimeMillis();
                            requestProductListByUrl(mediaId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast(R.string.upload_fail);
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    ProgressDialogHelper.get().dismiss();
                    showToast(R.string.upload_fail);
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {
                    ProgressDialogHelper.get().dismiss();
                }

                @Override
                public void onFinished() {
                    // onFinished dismisses the dialog again after success, error or cancel.
                    ProgressDialogHelper.get().dismiss();
                }
            });
        } else {
            showToast(R.string.upload_empty);
        }
    }

    /**
     * 根据图片链接搜索商品
     *
     * @param mediaId 上传图片后返回的图片链接
     */
    private void requestProductListByUrl(String mediaId) {
        // Moving from a keyword search to an image search forces page 1. Repeated image calls keep
        // page, so load-more can advance it.
        if (!isImageSearch) { // 重置商品翻页
            page = 1;
        }
        isImageSearch = true; // 标记为图片查询
        currentImageUrl = mediaId;
        smartRefreshLayout.setEnableLoadMore(true); // 恢复上拉加载功能
        RequestUtils.haitaoGetProductListByPic(String.valueOf(page), categoryId, channel, "", "", mediaId, String.valueOf(limit), "", true, new HttpCallBack<String>() {
            @Override
            public void success(String entity, String message) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // An empty body ends refresh and load-more but leaves the list and the views as
                // they were.
                if (TextUtils.isEmpty(entity)) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(entity);
                    updateData();
                    if ("TAOBAO".equals(channel)) {
                        // Load-more is switched off for "TAOBAO" image results, which are read
                        // from taobaoList. The next keyword or image request turns it back on.
                        smartRefreshLayout.setEnableLoadMore(false); // 停止上拉加载功能
                        List<HaiTaoTaoBaoImageSearchEntityV2> entities = GsonUtil.fromJsonToList(object.optString("taobaoList"), HaiTaoTaoBaoImageSearchEntityV2.class);
                        Log.d(TAG, "success: " + (entities == null ? 0 : entities.size()));
                        updateTaoBaoListFormUrlSearch(entities);
                    } else if ("ALIBABA".equals(channel)) {
                        // "ALIBABA" reads image results from list, the same key as keyword
                        // results, and keeps load-more on.
                        List<AlibabaProductEntity> entities = GsonUtil.fromJsonToList(object.optString("list"), AlibabaProductEntity.class);
                        updateAlibabaList(entities);
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

                Log.d(TAG, "success: " + entity);
            }

            @Override
            public void failure(String code, String message) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                showToast(message);
                if (page > 1) {
                    page--;
                }

                // A failed request ends any upload retry run, so a later empty result shows the
                // not-found view without retrying.
                uploadRequestTimes = 0;
                uploadRequestTimeStamp = 0;
            }
        });
    }
}
