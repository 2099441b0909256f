/*
 * Keeps one process-wide cache of the category tree (top categories, their second-level catalogs
 * and the third-level entries under those) and uses it to open category screens for a given id.
 * The tree is filled by a prefetch request, by setCategoryList, or lazily on the first jump when
 * nothing is cached. clear drops it so the next jump fetches again. Jumps search the cached tree
 * level by level and hand the match to NavigationHelper.
 */
package com.lorvivan.mall.utils;

import android.content.Context;

import com.lorvivan.mall.bean.eventbus.ThreeCategoryJumpBean;
import com.lorvivan.mall.entity.CateRight;
import com.lorvivan.mall.entity.Category;
import com.lorvivan.mall.entity.CategoryV2;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryCacheUtil {

    /**
     * Application context, kept from the first init call; later calls do not replace it.
     */
    private Context mAppContext;
    /**
     * Null means not yet loaded; an empty list counts as loaded.
     */
    private List<Category> mCategoryList;

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static CategoryCacheUtil sInstance = new CategoryCacheUtil();

    /**
     * Holds a match only while a navigation call runs and is set back to null right after.
     */
    private ThreeCategoryJumpBean threeCategoryJumpBean;


    private CategoryCacheUtil() {
    }

    public void init(Context context) {
        if (mAppContext == null) {
            mAppContext = context.getApplicationContext();
        }
    }

    public static CategoryCacheUtil getInstance() {
        return sInstance;
    }

    /**
     * 预先请求并缓存分类数据
     */
    public void startRequestThree() {
        RequestUtils.queryThreeWithoutLoadind(new HttpCallBack<List<Category>>() {
            @Override
            public void success(List<Category> dataList, String msg) {
                if (dataList != null) {
                    // A null response leaves any earlier cache in place.
                    mCategoryList = dataList;
                }
            }
        });
    }


    /**
     * 根据三级id跳转，分类数据未缓存时先请求三级数据接口
     *
     * @param threeid 三级id
     */
    public void threeSecondLevJump(String threeid) {
        // A cached list, even an empty one, is used as is and no request is made.
        if (mCategoryList != null) {
            findJumpValueByThreeIdAndJump(threeid);
        } else {
            RequestUtils.queryThree(new HttpCallBack<List<Category>>() {
                @Override
                public void success(List<Category> dataList, String msg) {
                    // If the request returns null, the cache stays unloaded and no jump happens.
                    if (dataList != null) {
                        mCategoryList = dataList;
                        findJumpValueByThreeIdAndJump(threeid);
                    }
                }
            });
        }
    }


    /**
     * Opens the category detail screen for a third-level id, taking its name from the cache;
     * threeId must not be null. When the id is not found or nothing is cached, the screen still
     * opens, with an empty name.
     */
    public void findJumpValueByThreeIdLev3AndJump(String threeId) {
        String threeName = "";

        List<Category> categories = mCategoryList;
        if (categories != null && categories.size() > 0) {
            for (int i = 0; i < mCategoryList.size(); i++) {
                Category category = mCategoryList.get(i);// 数据集
                // Both nested catalog lists are expected to be non-null; a null one throws.
                List<CategoryV2> catalogs = category.getCatalogs();// 二级分类的，也就是三级分类id的集合
                for (int j = 0; j < catalogs.size(); j++) {
                    CategoryV2 categoryV2 = catalogs.get(j);
                    for (int k = 0; k < categoryV2.getCatalogs().size(); k++) {
                        CateRight right = categoryV2.getCatalogs().get(k);
                        //三级id相等时取出名称并跳转
                        if (threeId.equals(right.getId())) {
                            threeName = right.getName();
                            NavigationHelper.getInstance().startCategoryDetailActivity(threeId, threeName);
                            return;
                        }
                    }
                }
            }
        }
        NavigationHelper.getInstance().startCategoryDetailActivity(threeId, threeName);
    }


    /**
     * 根据分类id，跳转分类页
     *
     * @param threeid
     */
    private void findJumpValueByThreeIdAndJump(String threeid) {

        // Each third-level entry's id is checked first, then the enclosing second-level id; the
        // first hit in list order wins, and with no match nothing is opened.
        List<Category> categories = mCategoryList;
        if (categories != null && categories.size() > 0) {
            for (int i = 0; i < mCategoryList.size(); i++) {
                Category category = mCategoryList.get(i);// 数据集
                List<CategoryV2> catalogs = category.getCatalogs();// 二级分类的，也就是三级分类id的集合
                for (int j = 0; j < catalogs.size(); j++) {
                    CategoryV2 categoryV2 = catalogs.get(j);

                    for (int k = 0; k < categoryV2.getCatalogs().size(); k++) {
                        CateRight right = categoryV2.getCatalogs().get(k);
                        //先比较三级id，再比较二级id，相等则跳转
                        if (threeid.equals(right.getId())) {
                            String id = category.getId();
                            // The bean carries the sibling entries, the matched name as title and
                            // its index k; the cast below needs the children list to be an
                            // ArrayList.
                            threeCategoryJumpBean = new ThreeCategoryJumpBean(categoryV2.getCatalogs(), right.getName(), k);
                            NavigationHelper.getInstance().startCategory(threeCategoryJumpBean.getTitle2(), threeCategoryJumpBean.getPosition(), (ArrayList<CateRight>) threeCategoryJumpBean.getCategoryV2List());
                            // Cleared at once so the field never holds an old match between jumps.
                            threeCategoryJumpBean = null;
                            return;
                        } else if (threeid.equals(categoryV2.getId())) {
                            String id = category.getId();
                            threeCategoryJumpBean = new ThreeCategoryJumpBean(categoryV2.getCatalogs(), right.getName(), k);
                            NavigationHelper.getInstance().startCategory(threeCategoryJumpBean.getTitle2(), threeCategoryJumpBean.getPosition(), (ArrayList<CateRight>) threeCategoryJumpBean.getCategoryV2List());
                            threeCategoryJumpBean = null;
                            return;
                        }
                    }
                }
            }
        }
    }

    public void setCategoryList(List<Category> categoryList) {
        // Passing null marks the cache as unloaded again.
        mCategoryList = categoryList;
    }

    public List<Category> getCategoryList() {
        // Returns a copy, or a new empty list when nothing is cached, so callers can change it
        // without touching the cache.
        return mCategoryList == null ? new ArrayList<Category>() : new ArrayList<>(mCategoryList);
    }

    public void clear() {
        if (mCategoryList != null) {
            // Drops the cached list so the next jump requests the data again.
            mCategoryList = null;
        }
    }

}
