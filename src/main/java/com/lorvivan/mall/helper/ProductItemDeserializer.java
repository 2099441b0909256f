/*
 * Gson deserializer that builds a HaitaoMerchantOrderProductListDTO from a JSON object, filling in
 * only skuName and leaving every other field at its default. A skuName array is flattened into one
 * comma-separated string; any other non-null value is read with getAsString.
 */
package com.lorvivan.mall.helper;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoMerchantOrderObjectListDTO;

import java.lang.reflect.Type;

public class ProductItemDeserializer implements JsonDeserializer<HaiTaoMerchantOrderObjectListDTO.HaitaoMerchantOrderProductListDTO> {

    @Override
    public HaiTaoMerchantOrderObjectListDTO.HaitaoMerchantOrderProductListDTO deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject jsonObject = json.getAsJsonObject();
        HaiTaoMerchantOrderObjectListDTO.HaitaoMerchantOrderProductListDTO result = new HaiTaoMerchantOrderObjectListDTO.HaitaoMerchantOrderProductListDTO();

        JsonElement skuNameElement = jsonObject.get("skuName");
        if (skuNameElement != null && !skuNameElement.isJsonNull()) {
            if (skuNameElement.isJsonArray()) {
                JsonArray jsonArray = skuNameElement.getAsJsonArray();
                StringBuilder concatenatedString = new StringBuilder();
                // JSON nulls inside the array are skipped, so ["Red", null, "XL"] gives "Red, XL".
                for (JsonElement element : jsonArray) {
                    if (element.isJsonNull()) continue;
                    concatenatedString.append(element.getAsString()).append(", ");
                }
                // Each appended item adds a two-character separator, so cutting two characters
                // drops only the last one; an empty or all-null array leaves the builder empty and
                // sets skuName to an empty string.
                if (concatenatedString.length() > 0) {
                    concatenatedString.setLength(concatenatedString.length() - 2); // Remove the trailing ", "
                }
                result.setSkuName(concatenatedString.toString());
            } else {
                // A missing key or JSON null never reaches here, so skuName stays at its default.
                result.setSkuName(skuNameElement.getAsString());
            }
        }

        return result;
    }

}
