// Stand-in for the payment providers' servers (Norraren SDK order, Wing SDK RestEngine), answered at the mall server's address.
package mallserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import mallserver.MallServer.Req;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static mallserver.MallServer.json;
import static mallserver.MallServer.money;

/**
 * Keys, merchant and accounts come from seed.json ("norraren", "wing"). Norraren answers {code 1, data} or
 * {code, msg}; Wing answers its fields or {error_code, message}. A Wing payment of a mall order (remark = order
 * id) marks that order paid.
 */
final class PayProviderApi {

    private PayProviderApi() {
    }

    static void register(MallServer s) {
        for (JsonElement e : conf(s, "wing").getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            s.providers.put("account:" + a.get("account").getAsString(), a);
        }
        s.on(r -> norraren(s, r), "norraren/sdk/pay");
        for (String base : new String[]{"RestEngine/", "sandbox/RestEngine/"}) {
            s.on(r -> wingValidateShop(s, r), base + "sdk/validate");
            s.on(r -> wingToken(s, r), base + "oauth/token");
            s.on(r -> wingPayment(s, r), base + "payment/wing/*");
        }
    }

    static JsonObject conf(MallServer s, String provider) {
        return s.seed.getAsJsonObject(provider);
    }

    /** The payable mall order with this id, of any account, or null. */
    static JsonObject order(MallServer s, String id) {
        for (Map.Entry<String, List<JsonObject>> t : s.tables.entrySet()) {
            if (t.getKey().endsWith("|preorder")) continue;
            for (JsonObject o : t.getValue()) if (o.has("amount") && o.get("id").getAsString().equals(id)) return o;
        }
        return null;
    }

    static String amountOf(JsonObject o) {
        return MoneyApi.due(o).replace("+", "");
    }

    /** What the cashier's pay answer adds for an outside payment, so the app can hand the order to either SDK. */
    static JsonObject payFields(MallServer s, JsonObject o) {
        JsonObject n = conf(s, "norraren"), w = conf(s, "wing");
        String id = o.get("id").getAsString();
        String data = json("out_trade_no", id, "order_name", "Order " + id, "currency", w.get("currency").getAsString(),
                "money", amountOf(o)).toString();
        return json("app_id", n.get("appId").getAsString(), "data", data, "data_sign", hmac(n.get("signKey").getAsString(), data),
                "m", "verifysign", "preTransactionId", id, "orderAmt", amountOf(o), "userName", w.get("userName").getAsString(),
                "billerCode", w.get("billerCode").getAsString(), "outOrderNo", id, "restAPIKey", w.get("restApiKey").getAsString(),
                "currency", w.get("currency").getAsString());
    }

    // ---- Norraren: the SDK's form POST of app_id, data (order JSON), data_sign, m, version

    static JsonObject norraren(MallServer s, Req r) {
        JsonObject n = conf(s, "norraren");
        if (!n.get("appId").getAsString().equals(r.str("app_id"))) return json("code", 4001, "msg", "app_id is not valid");
        JsonObject data;
        try {
            data = JsonParser.parseString(r.str("data")).getAsJsonObject();
        } catch (RuntimeException e) {
            return json("code", 4002, "msg", "data is not valid");
        }
        if (!hmac(n.get("signKey").getAsString(), r.str("data")).equals(r.str("data_sign"))) {
            return json("code", 4003, "msg", "data_sign is not valid");
        }
        String id = data.has("out_trade_no") ? data.get("out_trade_no").getAsString() : "";
        if (id.isEmpty()) return json("code", 4004, "msg", "out_trade_no is required");
        JsonObject o = order(s, id);
        String amount = o != null ? amountOf(o) : data.has("money") ? data.get("money").getAsString() : "";
        if (o == null && amount.isEmpty()) return json("code", 4005, "msg", "Order not found");
        if (o != null && !"WP".equals(o.get("status").getAsString())) return json("code", 4006, "msg", "This order is already paid or closed");
        String currency = data.has("currency") ? data.get("currency").getAsString() : "USD";
        return json("code", 1, "msg", "success", "data", json("url", s.address() + "/pay/" + id, "money", amount,
                "order_name", data.has("order_name") ? data.get("order_name").getAsString() : "Order " + id, "out_trade_no", id,
                "currency", currency, "pay_type", data.has("pay_type") ? data.get("pay_type").getAsString() : "HUIONEPAY",
                "symbol", "KHR".equals(currency) ? "៛" : "$"));
    }

    // ---- Wing: merchant check, token (HS256 JWT), per-account validate (PIN, balance) and commit

    static JsonObject wingError(String code, String message) {
        return json("error_code", code, "message", message);
    }

    static JsonObject wingValidateShop(MallServer s, Req r) {
        JsonObject w = conf(s, "wing");
        if (!w.get("userName").getAsString().equals(r.str("user_name")) || !w.get("restApiKey").getAsString().equals(r.str("rest_api_key"))) {
            return wingError("E0101", "Invalid merchant user name or REST API key");
        }
        if (!w.get("billerCode").getAsString().equals(r.str("biller_code")) && !w.get("billerCode").getAsString().equals(r.str("till_number"))) {
            return wingError("E0102", "Invalid biller code or till number");
        }
        return json("merchantName", w.get("merchantName").getAsString(), "currency", w.get("currency").getAsString());
    }

    static JsonObject wingToken(MallServer s, Req r) {
        JsonObject w = conf(s, "wing");
        if (!"password".equals(r.str("grant_type")) || !w.get("clientId").getAsString().equals(r.str("client_id"))
                || !w.get("clientSecret").getAsString().equals(r.str("client_secret"))) {
            return wingError("E0201", "Invalid client");
        }
        if (!w.get("sdkUsername").getAsString().equals(r.str("username")) || !w.get("sdkPassword").getAsString().equals(r.str("password"))) {
            return wingError("E0202", "Invalid user name or password");
        }
        String access = UUID.randomUUID().toString();
        s.providers.put("token:" + access, json("device_id", r.str("device_id")));
        JsonObject claims = json("access_token", access, "refresh_token", UUID.randomUUID().toString(), "token_type", "bearer",
                "expires_in", 3600, "iat", System.currentTimeMillis() / 1000);
        return json("token", jwt(claims, w.get("jwtKey").getAsString()));
    }

    /** payment/wing/{account}/validate and .../commit. */
    static JsonObject wingPayment(MallServer s, Req r) {
        JsonObject w = conf(s, "wing");
        String[] parts = r.path.substring(r.path.indexOf("payment/wing/") + 13).split("/");
        if (parts.length != 2 || !(parts[1].equals("validate") || parts[1].equals("commit"))) return wingError("E0404", "Unknown request");
        if (!r.auth.startsWith("Bearer ") || !s.providers.containsKey("token:" + r.auth.substring(7))) {
            return wingError("E0401", "Unauthorized: please sign in again");
        }
        String number = parts[0];
        String pin = decryptPin(r.str("passcode"), w.get("aesKey").getAsString());
        if (pin == null) return wingError("E0301", "Invalid passcode");
        JsonObject acc = s.providers.get("account:" + number);
        if (acc == null) {
            acc = json("account", number, "pin", pin, "balance", w.get("newAccountBalance").getAsString(), "name", "Wing " + number);
            s.providers.put("account:" + number, acc);
        }
        if (!acc.get("pin").getAsString().equals(pin)) return wingError("E0302", "Incorrect PIN");
        if (!w.get("billerCode").getAsString().equals(r.str("biller_code")) && !w.get("billerCode").getAsString().equals(r.str("till_number"))) {
            return wingError("E0102", "Invalid biller code or till number");
        }
        double amount = r.num("amount", 0);
        if (amount <= 0) return wingError("E0303", "Invalid amount");
        if (!w.get("currency").getAsString().equals(r.str("currency"))) return wingError("E0304", "Invalid currency");
        double balance = Double.parseDouble(acc.get("balance").getAsString());
        if (amount > balance + 1e-9) return wingError("E0305", "Insufficient balance");
        String name = acc.get("name").getAsString();
        if (parts[1].equals("validate")) {
            JsonObject o = r.str("remark").isEmpty() ? null : order(s, r.str("remark"));
            if (o != null && Math.abs(Double.parseDouble(amountOf(o)) - amount) > 0.005) return wingError("E0306", "Amount does not match the order");
            if (o != null && !"WP".equals(o.get("status").getAsString())) return wingError("E0307", "This order is already paid or closed");
            String sid = UUID.randomUUID().toString();
            s.providers.put("session:" + sid, json("account", number, "amount", amount, "remark", r.str("remark")));
            return json("session_id", sid, "amount", money(amount), "fee", "0.00", "total", money(amount), "customer_name", name,
                    "biller_name", w.get("merchantName").getAsString());
        }
        JsonObject session = s.providers.remove("session:" + r.str("session_id"));
        if (session == null || !session.get("account").getAsString().equals(number)) return wingError("E0308", "Invalid or expired session");
        if (Math.abs(session.get("amount").getAsDouble() - amount) > 0.005) return wingError("E0306", "Amount does not match the validated payment");
        acc.addProperty("balance", money(balance - amount));
        String remark = session.get("remark").getAsString();
        if (!remark.isEmpty()) MoneyApi.markPaid(s, remark);
        return json("transaction_id", "TX" + s.nextId(), "amount", money(amount), "fee", "0.00", "total", money(amount),
                "exchange_rate", "1", "biller_name", w.get("merchantName").getAsString(), "customer_name", name, "remark", remark,
                "wing_account", number, "till_number", r.str("till_number"));
    }

    /** Sets (or opens) a Wing account with this PIN and balance. */
    static void setWingAccount(MallServer s, String number, String pin, String balance) {
        s.providers.put("account:" + number, json("account", number, "pin", pin, "balance", balance, "name", "Wing " + number));
    }

    // ---- crypto the SDKs use: HmacSHA256 (Base64 order sign, Base64url JWT) and AES/ECB/PKCS5Padding (PIN)

    static String hmac(String key, String text) {
        return Base64.getEncoder().encodeToString(hmacBytes(key, text));
    }

    static byte[] hmacBytes(String key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String jwt(JsonObject claims, String key) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String head = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        return head + "." + b64.encodeToString(hmacBytes(key, head));
    }

    static String decryptPin(String passcode, String key) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(c.doFinal(Base64.getDecoder().decode(passcode)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
