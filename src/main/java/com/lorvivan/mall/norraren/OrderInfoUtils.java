/*
 * Builds JSON request bodies for a payment order. Order fields are put in a map and turned into
 * JSON. The UTF-8 bytes of that JSON are encrypted with an embedded public key and Base64-encoded.
 * The encrypted bytes are then signed and the signature Base64-encoded. The results go into a map
 * with app_id, data, data_sign and m, which is sorted by key ascending and serialized.
 */
package com.lorvivan.mall.norraren;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class OrderInfoUtils {


    /**
     * 将Map转换为json字符串
     */
    public static String mapToJson(Map<String, String> map) {

        String json = (new JSONObject(map)).toString();

        return json;
    }

    /**
     * 构造支付订单参数列表
     */
    public static String buildOrderParamMapJson(String out_trade_no,String order_name,String currency,String money) {
        Map<String, String> map = new HashMap<>();
        map.put("out_trade_no", out_trade_no);
        map.put("order_name", order_name);
        map.put("currency", currency);
        map.put("money", money);
        String data = mapToJson(map);
        // The plain order JSON is handed to the String overload, so fields such as money travel
        // only inside the encrypted data value.
        return buildOrderParamMapJson(data);
    }
    /**
     * 构造支付订单参数列表
     */
    public static String buildOrderParamMapJson() {
        // Stays null if any step below throws, because the exception is only printed.
        Map<String, String> map = null;
        try {
            String data = buildOrderParamJson();
            byte[] dataEncrypted = SecurityRSAPay.encryptByPublicKey(data.getBytes("utf-8"),Base64Local.decode("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCv4OFz8rx9NRevPh2kXgDgvoTQ\nGIXfr0RUdqHoQVLXOG5S0DKstv2qagi2G0UQKX+qf/NlTq0Y0G2Sfvol8Ge281BO\nzPGsqsfCDow7t/Z3RXutWsGJv+2oYvrxFVcHw4ZyhqvPaZv2PmEy7LMKRhG5BdEi\noER5tCbBUYF7AeZU2QIDAQAB"));
            data = Base64Local.encodeToString(dataEncrypted,true);
            // The signature is computed over the raw encrypted bytes, not over the Base64 text or
            // the plain JSON.
            byte[] sign = SecurityRSAPay.sign(dataEncrypted,
                    Base64Local.decode("YOUR_RSA_PRIVATE_KEY")); //rsa sign
            String sign_result = Base64Local.encodeToString(sign,true);
            map = new HashMap<String, String>();
            map.put("app_id","YOUR_APP_ID");
            map.put("data",data);
            map.put("data_sign",sign_result);
            map.put("m","verifysign");
            // Ascending order yields app_id, data, data_sign, m.
            map = sortMapByKey(map,true);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return mapToJson(map);
    }
    /**
     * 构造支付订单参数列表
     */
    public static String buildOrderParamMapJson(String data) {
        // If encryption or signing throws, the map is still null when handed to mapToJson.
        Map<String, String> map = null;
        try {
            byte[] dataEncrypted = SecurityRSAPay.encryptByPublicKey(data.getBytes("utf-8"),Base64Local.decode("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCv4OFz8rx9NRevPh2kXgDgvoTQ\nGIXfr0RUdqHoQVLXOG5S0DKstv2qagi2G0UQKX+qf/NlTq0Y0G2Sfvol8Ge281BO\nzPGsqsfCDow7t/Z3RXutWsGJv+2oYvrxFVcHw4ZyhqvPaZv2PmEy7LMKRhG5BdEi\noER5tCbBUYF7AeZU2QIDAQAB"));
            data = Base64Local.encodeToString(dataEncrypted,true);
            byte[] sign = SecurityRSAPay.sign(dataEncrypted,
                    Base64Local.decode("YOUR_RSA_PRIVATE_KEY")); //rsa sign
            String sign_result = Base64Local.encodeToString(sign,true);
            map = new HashMap<String, String>();
            map.put("app_id","YOUR_APP_ID");
            map.put("data",data);
            map.put("data_sign",sign_result);
            map.put("m","verifysign");
            map = sortMapByKey(map,true);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return mapToJson(map);
    }
    /***
     * 根据key进行排序
     * @param isKeySort 是否按key进行排序,true是升序,false是降序
     */
    public static Map<String, String> sortMapByKey(Map<String, String> map, final boolean isKeySort) {
        // Null or empty input gives null rather than an empty map.
        if(map == null || map.isEmpty()) {
            return null;
        }
        // With isKeySort true, "data" sorts before "m"; with false the order is reversed. Keys
        // must be non-null because compareTo is called on them.
        Map<String, String> sortMap = new TreeMap<>((key1, key2) -> {
            if(isKeySort) {
                return key1.compareTo(key2);
            }else {
                return key2.compareTo(key1);
            }
        });
        sortMap.putAll(map);
        return sortMap;
    }

    /**
     * 构造支付订单参数信息
     */
    public static String buildOrderParamJson() {
        Map<String, String> map = new HashMap<>();

        // The current millisecond is used as the trade number, so two calls within the same
        // millisecond produce the same value.
        map.put("out_trade_no",""+System.currentTimeMillis());
        map.put("order_name","支付测试");
        map.put("currency","USD");
        map.put("money","0.1");

        String data = mapToJson(map);

        return data;
    }

}
