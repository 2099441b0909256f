// Stand-in for the mall server's Bongloy Smile Card endpoints (bongloy/coBrandedCard/*: bind, cards, transfers, limits).
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import mallserver.MallServer.Fail;
import mallserver.MallServer.Req;

import static mallserver.MallServer.json;
import static mallserver.MallServer.list;
import static mallserver.MallServer.obj;

/**
 * The issued cards come from seed.json "smileCards" (card number, holder's phone, its accounts with balances in
 * cents). Verifying a card with the holder's SMS code binds it to the signed-in user, whose card accounts are then
 * kept per user ("uid|smilecard") and changed by transfers, freezes and limits.
 */
final class BongloyApi {

    private BongloyApi() {
    }

    static void register(MallServer s) {
        s.on(r -> {
            JsonObject c = issued(s, r.need("cardId"));
            return obj(json("exists", "Y", "country", c.get("country").getAsString(), "phone", c.get("mobile").getAsString()));
        }, "bongloy/coBrandedCard/user/verify");
        s.on(r -> {
            JsonObject c = issued(s, r.need("cardId"));
            AccountApi.checkSms(s, r.need("mobile"), r.need("verifyCode"));
            if (!MallServer.digits(c.get("mobile").getAsString()).equals(MallServer.digits(r.str("mobile")))) {
                throw new Fail("BONGLOY00103", "This card is not registered with this phone number");
            }
            r.user().addProperty("smileCardId", c.get("cardNo").getAsString());
            if (s.table(r.uid() + "|smilecard").isEmpty()) {
                for (JsonElement a : c.getAsJsonArray("accounts")) s.table(r.uid() + "|smilecard").add(a.getAsJsonObject().deepCopy());
            }
            return obj(json("verifyId", s.nextId()));
        }, "bongloy/coBrandedCard/user/verify/info", "bongloy/coBrandedCard/card/change");
        s.on(r -> obj(json("exists", r.user().has("smileCardId") ? "Y" : "N",
                "cardId", r.user.has("smileCardId") ? r.user.get("smileCardId").getAsString() : "")), "bongloy/coBrandedCard/user/exists");
        s.on(r -> list(MallServer.toArray(s.table(r.uid() + "|smilecard"))), "bongloy/coBrandedCard/card/list");
        s.on(r -> obj(json("bongloyOrderId", "")), "bongloy/coBrandedCard/old/order");
        s.on(r -> {
            JsonObject a = account(s, r, r.need("extCardId"));
            a.addProperty("cardSta", r.path.endsWith("applyFreezeCard") ? "1" : "0");
            return obj(a.deepCopy());
        }, "bongloy/coBrandedCard/applyFreezeCard", "bongloy/coBrandedCard/applyUnfreezeCard");
        s.on(r -> {
            JsonObject a = account(s, r, r.need("extCardId"));
            return obj(a.has("limit") ? a.getAsJsonObject("limit").deepCopy() : s.seed.getAsJsonObject("smileCardLimit").deepCopy());
        }, "bongloy/coBrandedCard/queryCardLimit");
        s.on(r -> {
            JsonObject a = account(s, r, r.need("extCardId"));
            JsonObject limit = new JsonObject();
            for (String k : s.seed.getAsJsonObject("smileCardLimit").keySet()) limit.addProperty(k, r.str(k));
            a.add("limit", limit);
            return obj(limit.deepCopy());
        }, "bongloy/coBrandedCard/setCardLimit");
        s.on(r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : s.table(r.uid() + "|smiletx")) {
                if (r.str("acctId").isEmpty() || r.str("acctId").equals(t.get("acctId").getAsString())) out.add(t.deepCopy());
            }
            return obj(json("cardTxnLogListList", out, "total", out.size()));
        }, "bongloy/coBrandedCard/queryOrderDetail");
        s.on(r -> transfer(s, r), "bongloy/coBrandedCard/cardTransfer");
        s.on(r -> list(MallServer.page(orders(s, r), r)), "bongloyorder/queryall");
        // a KHQR code as the app's own generator writes it: "W<user id>[|amount]"
        s.on(r -> obj(json("isValid", payee(s, r.need("qrCode")) != null)), "bongloy/coBrandedCard/bakongVerifyKHQR");
        s.on(r -> {
            String[] q = r.need("qrCode").split("\\|");
            JsonObject to = payee(s, q[0]);
            if (to == null) throw new Fail("BONGLOY00120", "This QR code is not valid");
            return obj(json("bakongAccountID", q[0], "merchantName", MoneyApi.nameOf(to), "merchantCity", "Phnom Penh", "countryCode", "KH",
                    "transactionAmount", q.length > 1 ? q[1] : "", "transactionCurrency", "840", "payloadFormatIndicator", "01",
                    "pointofInitiationMethod", q.length > 1 ? "12" : "11"));
        }, "bongloy/coBrandedCard/bakongDecodeKHQR");
        s.on(r -> {
            AccountApi.checkSms(s, r.need("phone"), r.need("verifycode"));
            return s.generic(r);
        }, "bongloy/addbongloyinfo");
        s.on(r -> {
            JsonObject a = anyAccount(s, r.need("cardAccount"));
            double amount = r.num("topupAmount", 0);
            if (amount <= 0) throw new Fail("PARAM00001", "topupAmount is required");
            JsonObject o = MoneyApi.newOrder(s, r, "bongloyorder", "bongloytopup", amount);
            o.addProperty("cardAccount", a.get("acctId").getAsString());
            o.addProperty("productType", "TOPUP");
            return obj(o.deepCopy());
        }, "bongloyorder/add/bongloytopuporder");
        s.on(r -> obj(MoneyApi.payable(s, r).deepCopy()), "bongloyorder/querybongloyorderbyid");
        s.on(r -> {
            JsonObject a = anyAccount(s, r.need("cardAccount"));
            return obj(json("name", a.get("acctNm").getAsString(), "cardAccount", a.get("acctId").getAsString(), "isOldCardAccount", "N"));
        }, "bongloy/check/cardaccount", "bongloy/check/cardaccount/new");
        s.on(r -> {
            if (!r.str("cardAccount").isEmpty()) anyAccount(s, r.str("cardAccount"));
            return obj(s.seed.getAsJsonObject("smileCardTopup").deepCopy());
        }, "bongloy/query/rechargeamount");
        s.on(r -> obj(json("status", anyAccount(s, r.need("cardId")).get("cardSta").getAsString())), "bongloy/coBrandedCard/card/status");
        s.on(r -> {
            JsonObject a = account(s, r, r.need("extCardId"));
            return obj(json("cardId", a.get("cardNo").getAsString(), "cvn2", a.get("cvn2").getAsString(), "endDt", a.get("endDt").getAsString()));
        }, "bongloy/coBrandedCard/physicalCardSensQuery");
        s.on(r -> {
            account(s, r, r.need("extCardId")).addProperty("pin", r.need("pin"));
            return obj(json("status", "Y"));
        }, "bongloy/coBrandedCard/resetCardPwd");
    }

    /** A paid top-up order credits its card account (amount in dollars, balances in cents). */
    static void credit(MallServer s, JsonObject o) {
        JsonObject a = anyAccount(s, o.get("cardAccount").getAsString());
        long bal = Long.parseLong(a.get("currBalAt").getAsString()) + Math.round(Double.parseDouble(o.get("topupAmount").getAsString()) * 100);
        a.addProperty("currBalAt", String.valueOf(bal));
        a.addProperty("currAvailAt", String.valueOf(bal));
    }

    /** The wallet user a KHQR code pays, or null. */
    static JsonObject payee(MallServer s, String qrCode) {
        String id = qrCode.split("\\|")[0];
        return id.startsWith("W") ? s.byId("users", id.substring(1)) : null;
    }

    /** The signed-in user's Bongloy card orders (open-card and top-up), newest first. */
    static JsonArray orders(MallServer s, Req r) {
        JsonArray out = new JsonArray();
        for (java.util.Map.Entry<String, java.util.List<JsonObject>> t : s.tables.entrySet()) {
            if (t.getKey().startsWith(r.uid() + "|bongloyorder")) for (JsonObject o : t.getValue()) out.add(o.deepCopy());
        }
        return out;
    }

    /** The issued card with this number (seed "smileCards"), or BONGLOY00102. */
    static JsonObject issued(MallServer s, String cardNo) {
        for (JsonElement e : s.seedList("smileCards")) {
            if (e.getAsJsonObject().get("cardNo").getAsString().equals(cardNo.replace(" ", ""))) return e.getAsJsonObject();
        }
        throw new Fail("BONGLOY00102", "Card not found");
    }

    /** The signed-in user's card account with this extCardId, acctId or card number's last four. */
    static JsonObject account(MallServer s, Req r, String key) {
        for (JsonObject a : s.table(r.uid() + "|smilecard")) {
            if (key.equals(a.get("extCardId").getAsString()) || key.equals(a.get("acctId").getAsString())) return a;
        }
        throw new Fail("BONGLOY00104", "Card account not found");
    }

    /** Any bound user's card account with this account number (9 digits) or card number (16 digits). */
    static JsonObject anyAccount(MallServer s, String key) {
        for (java.util.Map.Entry<String, java.util.List<JsonObject>> t : s.tables.entrySet()) {
            if (!t.getKey().endsWith("|smilecard")) continue;
            for (JsonObject a : t.getValue()) {
                if (key.replace(" ", "").equals(a.get("acctId").getAsString()) || key.replace(" ", "").equals(a.get("cardNo").getAsString())) return a;
            }
        }
        throw new Fail("BONGLOY00113", "The card account does not exist");
    }

    /** Moves txnAt (cents) from account keyIdOUT to keyIdIN (one of the user's own, or another's by acctId). */
    static JsonObject transfer(MallServer s, Req r) {
        JsonObject out = account(s, r, r.need("keyIdOUT"));
        String inKey = r.need("keyIdIN");
        long cents = Math.round(r.num("txnAt", 0));
        if (cents <= 0) throw new Fail("PARAM00001", "txnAt is required");
        if (inKey.equals(out.get("acctId").getAsString())) throw new Fail("BONGLOY00110", "The payer and payee accounts are the same");
        if (!"0".equals(out.get("cardSta").getAsString())) throw new Fail("BONGLOY00111", "This card cannot pay now");
        long bal = Long.parseLong(out.get("currBalAt").getAsString());
        if (cents > bal) throw new Fail("BONGLOY00112", "Not enough balance");
        JsonObject in = anyAccount(s, inKey);
        out.addProperty("currBalAt", String.valueOf(bal - cents));
        out.addProperty("currAvailAt", String.valueOf(bal - cents));
        long inBal = Long.parseLong(in.get("currBalAt").getAsString()) + cents;
        in.addProperty("currBalAt", String.valueOf(inBal));
        in.addProperty("currAvailAt", String.valueOf(inBal));
        String now = MallServer.now();
        JsonObject tx = json("txnSeqId", s.nextId(), "acctId", out.get("acctId").getAsString(), "acctIdOUT", out.get("acctId").getAsString(),
                "acctNmOUT", out.get("acctNm").getAsString(), "acctIdIN", inKey, "acctNmIN", in.get("acctNm").getAsString(),
                "cardIdOut4", out.get("cardId4").getAsString(), "cardIdIN4", in.get("cardId4").getAsString(), "txnAt", String.valueOf(cents),
                "originalTxnAmt", String.valueOf(cents), "settledWithCustomerAmt", String.valueOf(cents),
                "originalTxnCurrency", out.get("currency").getAsString(), "txnType", "OUT", "txnCategory", "TRANSFER", "state", "SUCCESS",
                "txnDt", now.substring(0, 10).replace("-", ""), "txnTm", now.substring(11).replace(":", ""), "note", r.str("note"),
                "currBalAtOUT", out.get("currBalAt").getAsString(), "currAvailAtOUT", out.get("currAvailAt").getAsString());
        s.table(r.uid() + "|smiletx").add(0, tx);
        return obj(tx.deepCopy());
    }
}
