/*
 * Reads card branding from the homeInfo JSON kept in SmileCardUserInfo. One helper checks whether
 * a brand id is listed as physical. Another picks the front, back or active image map and loads
 * the image for a given refCode with Glide. The Card value, and each image field inside it, is
 * re-parsed from its string form. Both lookups swallow every exception, so malformed or missing
 * data gives false or leaves the ImageView as it was.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.Util;

import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.CardBrandInfoEntity;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.SmileCardUserInfo;
import com.lorvivan.mall.utils.GsonUtil;

import java.util.List;

import org.json.JSONObject;

public class CardUtil {

    /**
     * These are the cardType values for loadCardBg. Any other value leaves cardImg null, so the
     * placeholder resource is shown instead.
     */
    public static final int CARD_FRONT = 0;
    public static final int CARD_BACK = 1;
    public static final int CARD_ACTIVE = 2;

    /**
     * Returns true only when brandId equals an entry in the Card's physical brand list. No cached
     * info, a missing list, a null brandId or a parse error all end in false.
     */
    public static boolean isPhysicalCard(String brandId){
        try {
            SmileCardUserInfo smileCardUserInfo = SmileCardUserInfoUtil.getInstance().getSmileCardUserInfo();
            if (smileCardUserInfo != null) {
                JSONObject object = new JSONObject(smileCardUserInfo.getHomeInfo());
                String cardinfo = object.optString("Card");
                CardBrandInfoEntity entity = GsonUtil.fromJson(cardinfo, CardBrandInfoEntity.class);
                List<String> physicalBrands = entity.getPhysicalBrand();
                for (String brand : physicalBrands){
                    if (brandId.equals(brand))
                        return true;
                }
            }
        }catch (Exception e){}
        return false;
    }

    /**
     * 加载卡正面背面
     * @param imageView
     * @param refCode
     * @param cardType
     * @param placeId
     * @param targetHeight
     * @param targetWidth
     */
    public static void loadCardBg(ImageView imageView, String refCode, int cardType, int placeId,int targetHeight, int targetWidth){

        try {

            // When no info is cached, nothing is loaded and the view keeps its current image.
            SmileCardUserInfo smileCardUserInfo = SmileCardUserInfoUtil.getInstance().getSmileCardUserInfo();
            if (smileCardUserInfo != null){
                JSONObject object = new JSONObject(smileCardUserInfo.getHomeInfo());
                JSONObject card = new JSONObject(object.optString("Card"));
                JSONObject cardImg = null;
                switch (cardType) {
                    case CARD_FRONT:
                        cardImg = new JSONObject(card.optString("CardFrontImage"));
                        break;
                    case CARD_BACK:
                        cardImg = new JSONObject(card.optString("CardBackImage"));
                        break;
                    case CARD_ACTIVE:
                        cardImg = new JSONObject(card.optString("CardActiveImage"));
                        break;
                }
                // A null cardImg comes only from an unknown cardType. Otherwise the image URL is
                // looked up under refCode inside the chosen map.
                if (cardImg != null)
                    loadImageNotOverride(imageView, cardImg.optString(refCode),placeId,targetHeight,targetWidth);
                else
                    imageView.setImageResource(placeId);
            }
        } catch (Exception e) {}

    }

    /**
     *  加载bongloy图片
     * @param imageView
     * @param imageUrl
     * @param placeId
     * @param targetHeight
     * @param targetWidth
     */
    public static void loadImageNotOverride(ImageView imageView, String imageUrl,int placeId,int targetHeight,int targetWidth) {
        // 创建请求选项
        RequestOptions options = new RequestOptions();
        // 加载完成进行缓存
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        // 设置加载时的占位图片
        options.placeholder(placeId);
        // 设置加载失败时的图片
        options.error(placeId);
        // Logs the view's current size, which is 0 before layout, not the requested size. Glide
        // then decodes to targetWidth by targetHeight, although this method's signature takes
        // height before width.
        Log.d("图片尺寸","targetWidth: "+imageView.getWidth()+"-----targetHeight: "+imageView.getHeight());

        // 使用自定义的请求选项加载图片
        Glide.with(imageView.getContext())
                .asBitmap()
                .apply(options)
                .load(imageUrl)
                .override(targetWidth, targetHeight)
                .into(imageView);
    }

}
