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
 * cents). Verifying a card with the holder's SMS code binds it to the signed-in user; the card's accounts and
 * transactions are kept once per card ("cardNo|smilecard", "cardNo|smiletx"), whoever bound it, and changed by
 * transfers, freezes and limits.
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
            if (card(s, r, "smilecard").isEmpty()) {
                for (JsonElement a : c.getAsJsonArray("accounts")) card(s, r, "smilecard").add(a.getAsJsonObject().deepCopy());
            }
            return obj(json("verifyId", s.nextId()));
        }, "bongloy/coBrandedCard/user/verify/info", "bongloy/coBrandedCard/card/change");
        s.on(r -> obj(json("exists", r.user().has("smileCardId") ? "Y" : "N",
                "cardId", r.user.has("smileCardId") ? r.user.get("smileCardId").getAsString() : "")), "bongloy/coBrandedCard/user/exists");
        s.on(r -> list(MallServer.toArray(card(s, r, "smilecard"))), "bongloy/coBrandedCard/card/list");
        // a card holder applies for a further card without the applicant details: the open-card order to fill in
        s.on(r -> obj(json("bongloyOrderId", r.user().has("smileCardId") ? openOrder(s, r).get("id").getAsString() : "")),
                "bongloy/coBrandedCard/old/order");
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
            JsonObject limit = a.has("limit") ? a.getAsJsonObject("limit") : s.seed.getAsJsonObject("smileCardLimit").deepCopy();
            // the card's own limits as sent; the system ceilings stay
            for (String k : new String[]{"consumeDayMax", "consumeDayMaxNum", "consumeSingleMax", "withdrawDayMax", "withdrawDayMaxNum", "withdrawSingleMax"}) {
                limit.addProperty(k, r.need(k));
            }
            a.add("limit", limit);
            return obj(limit.deepCopy());
        }, "bongloy/coBrandedCard/setCardLimit");
        s.on(r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : card(s, r, "smiletx")) {
                if (r.str("acctId").isEmpty() || r.str("acctId").equals(t.get("acctId").getAsString())) out.add(t.deepCopy());
            }
            return obj(json("cardTxnLogListList", out, "total", out.size()));
        }, "bongloy/coBrandedCard/queryOrderDetail");
        s.on(r -> transfer(s, r), "bongloy/coBrandedCard/cardTransfer");
        // paying a scanned KHQR code: the card account pays txnAt (cents) into the wallet the code names
        s.on(r -> {
            JsonObject out = account(s, r, r.need("acctIdOUT"));
            JsonObject to = payee(s, r.need("destAccountId"));
            if (to == null) throw new Fail("BONGLOY00120", "This QR code is not valid");
            long cents = Math.round(r.num("txnAt", 0));
            debit(out, cents);
            to.addProperty("balance", MallServer.money(Double.parseDouble(to.get("balance").getAsString()) + cents / 100.0));
            MoneyApi.bill(s, to, cents / 100.0, "Smile Card payment from " + out.get("acctNm").getAsString());
            JsonObject tx = paid(s, r, out, cents);
            tx.addProperty("destAccountId", r.str("destAccountId"));
            tx.addProperty("destAccountName", MoneyApi.nameOf(to));
            tx.addProperty("qrCode", r.str("qrCode"));
            return obj(tx.deepCopy());
        }, "bongloy/coBrandedCard/bakongTopUpWallet");
        // a UnionPay receiving code as this stand-in writes it: "UP<card account>[-amount]" (the app sends it in a URL), paid into that card account
        s.on(r -> {
            String[] q = r.need("qrCode").split("-");
            JsonObject to = q[0].startsWith("UP") ? anyAccount(s, q[0].substring(2)) : null;
            if (to == null) throw new Fail("BONGLOY00120", "This QR code is not valid");
            return obj(json("qrcodeState", q.length > 1 ? "12" : "11", "txnAmt", q.length > 1 ? q[1] : "", "merchantNm", to.get("acctNm").getAsString(),
                    "merchantId", to.get("acctId").getAsString(), "mechantCode", to.get("acctId").getAsString(), "txnCurrency", "840",
                    "qrCode", r.str("qrCode"), "qrcodeCategory", "UNIONPAY", "txnID", s.nextId()));
        }, "bongloy/coBrandedCard/qrCodeInfoQuery");
        s.on(r -> {
            JsonObject out = account(s, r, r.need("extCardId"));
            String code = r.need("receivingQR").split("-")[0];
            JsonObject to = anyAccount(s, code.replaceFirst("^UP", ""));
            long cents = Math.round(r.num("txnAmt", 0));
            debit(out, cents);
            deposit(to, cents);
            JsonObject tx = paid(s, r, out, cents);
            tx.addProperty("merchantNm", to.get("acctNm").getAsString());
            tx.addProperty("merchantId", to.get("acctId").getAsString());
            tx.addProperty("txnID", r.str("txnID"));
            return obj(tx.deepCopy());
        }, "bongloy/coBrandedCard/scanReceivingQR");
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
            // the details step sends the phone and its SMS code; the pictures and signature steps send the record's id without them
            if (!r.str("phone").isEmpty() || r.str("id").isEmpty()) AccountApi.checkSms(s, r.need("phone"), r.need("verifycode"));
            JsonObject env = s.generic(r);
            // a new application comes with its open-card order, which the signature step opens (data is the stored record)
            JsonObject info = env.getAsJsonObject("data");
            if (!info.has("coreBongloyOrderId")) info.addProperty("coreBongloyOrderId", openOrder(s, r).get("id").getAsString());
            return env;
        }, "bongloy/addbongloyinfo");
        // the cards chosen for the open-card order ("TYPE_count,...", priced from the card list) and its delivery
        s.on(r -> {
            JsonObject o = MoneyApi.payable(s, r);
            double price = 0;
            int count = 0;
            for (String item : r.str("cardInfo").split(",")) {
                if (item.isEmpty()) continue;
                String type = item.substring(0, item.lastIndexOf('_'));
                int n = Integer.parseInt(item.substring(item.lastIndexOf('_') + 1));
                for (JsonElement c : s.seed.getAsJsonObject("kv").getAsJsonObject("BONGLOY_CARD_INFORMATION_INTERNATION").getAsJsonObject("card").getAsJsonArray("list")) {
                    if (c.getAsJsonObject().get("type").getAsString().equals(type)) price += n * c.getAsJsonObject().get("amount").getAsDouble();
                }
                count += n;
            }
            for (String k : new String[]{"cardInfo", "shipType", "addressId", "name", "mobile", "country", "address"}) {
                if (r.p.has(k)) o.add(k, r.p.get(k)); else o.remove(k);
            }
            o.addProperty("count", String.valueOf(count));
            o.addProperty("productionPrice", MallServer.money(price));
            o.addProperty("freight", "0.00");
            o.addProperty("totalPrice", MallServer.money(price));
            o.addProperty("amount", MallServer.money(price));
            return obj(o.deepCopy());
        }, "bongloyorder/modify/new");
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
        // the page after paying a card order or a top-up: the order's receipt, and in HTML what was bought and how it was paid
        s.on(r -> {
            JsonObject o = MoneyApi.payable(s, r), page = new JsonObject();
            for (String k : new String[]{"createTime", "cardAccount", "cardName", "topupAmount", "amount"}) {
                if (o.has(k)) page.add(k, o.get(k));
            }
            String id = o.get("id").getAsString(), paidBy = o.has("payType") ? o.get("payType").getAsString() : "", amount = o.get("amount").getAsString();
            page.addProperty("extendId", id);
            page.addProperty("payOrderPayType", paidBy);
            boolean topup = o.has("topupAmount");
            if (topup) page.addProperty("feeAmount", MallServer.money(Double.parseDouble(amount) - Double.parseDouble(o.get("topupAmount").getAsString())));
            String what = topup ? o.get("topupAmount").getAsString() + " USD to card account " + o.get("cardAccount").getAsString() : items(s, o);
            page.addProperty("html", "<p>Order " + id + ": " + what + "</p><p>" + amount + " USD paid by " + paidBy + "</p>");
            return obj(page);
        }, "bongloyorder/successhtml");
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
        deposit(anyAccount(s, o.get("cardAccount").getAsString()), Math.round(Double.parseDouble(o.get("topupAmount").getAsString()) * 100));
    }

    /** Adds cents to a card account's balance. */
    static void deposit(JsonObject a, long cents) {
        long bal = Long.parseLong(a.get("currBalAt").getAsString()) + cents;
        a.addProperty("currBalAt", String.valueOf(bal));
        a.addProperty("currAvailAt", String.valueOf(bal));
    }

    /** The signed-in user's unpaid open-card order, made if there is none (its price is set once cards are chosen). */
    static JsonObject openOrder(MallServer s, Req r) {
        for (JsonObject o : s.table(r.uid() + "|bongloyorder")) {
            if (o.has("kind") && "bongloyopen".equals(o.get("kind").getAsString()) && "WP".equals(o.get("status").getAsString())) return o;
        }
        String id = s.nextId();
        JsonObject o = json("id", id, "orderId", id, "kind", "bongloyopen", "productType", "OPEN", "amount", "0.00", "productionPrice", "0.00",
                "freight", "0.00", "totalPrice", "0.00", "count", "0", "status", "WP", "createTime", MallServer.now());
        s.table(r.uid() + "|bongloyorder").add(0, o);
        return o;
    }

    /** An open-card order's cards ("TYPE_count" items of cardInfo) and delivery, by their names in the card information. */
    static String items(MallServer s, JsonObject o) {
        JsonObject info = s.seed.getAsJsonObject("kv").getAsJsonObject("BONGLOY_CARD_INFORMATION_INTERNATION");
        StringBuilder out = new StringBuilder();
        for (String item : o.has("cardInfo") ? o.get("cardInfo").getAsString().split(",") : new String[0]) {
            int at = item.lastIndexOf('_');
            if (at > 0) out.append(name(info.getAsJsonObject("card"), item.substring(0, at))).append(" x ").append(item.substring(at + 1)).append(", ");
        }
        String ship = o.has("shipType") ? o.get("shipType").getAsString() : "";
        return out + (ship.isEmpty() ? "no delivery" : name(info.getAsJsonObject("ship"), ship));
    }

    /** The name of the entry of this type in a card information list (cards or delivery options). */
    static String name(JsonObject list, String type) {
        for (JsonElement e : list.getAsJsonArray("list")) {
            if (e.getAsJsonObject().get("type").getAsString().equals(type)) return e.getAsJsonObject().get("name").getAsString();
        }
        return type;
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
        for (JsonObject a : card(s, r, "smilecard")) {
            if (key.equals(a.get("extCardId").getAsString()) || key.equals(a.get("acctId").getAsString())) return a;
        }
        throw new Fail("BONGLOY00104", "Card account not found");
    }

    /** The signed-in user's bound card's table of this kind (its accounts or transactions), the same for every user who bound it. */
    static java.util.List<JsonObject> card(MallServer s, Req r, String kind) {
        return s.table((r.user().has("smileCardId") ? r.user.get("smileCardId").getAsString() : "") + "|" + kind);
    }

    /** Any bound card's account with this account number (9 digits) or card number (16 digits). */
    static JsonObject anyAccount(MallServer s, String key) {
        for (java.util.Map.Entry<String, java.util.List<JsonObject>> t : s.tables.entrySet()) {
            if (!t.getKey().endsWith("|smilecard")) continue;
            for (JsonObject a : t.getValue()) {
                if (key.replace(" ", "").equals(a.get("acctId").getAsString()) || key.replace(" ", "").equals(a.get("cardNo").getAsString())) return a;
            }
        }
        throw new Fail("BONGLOY00113", "The card account does not exist");
    }

    /** Takes cents (more than 0) from a card account that can pay and holds enough. */
    static void debit(JsonObject out, long cents) {
        if (cents <= 0) throw new Fail("PARAM00001", "txnAt is required");
        if (!"0".equals(out.get("cardSta").getAsString())) throw new Fail("BONGLOY00111", "This card cannot pay now");
        long bal = Long.parseLong(out.get("currBalAt").getAsString());
        if (cents > bal) throw new Fail("BONGLOY00112", "Not enough balance");
        out.addProperty("currBalAt", String.valueOf(bal - cents));
        out.addProperty("currAvailAt", String.valueOf(bal - cents));
    }

    /** The record of a scanned-code payment from the card account (the success screen's fields), kept in its transactions. */
    static JsonObject paid(MallServer s, Req r, JsonObject out, long cents) {
        String now = MallServer.now(), id = s.nextId();
        JsonObject tx = json("txnSeqId", id, "intTxnSeqId", id, "acctId", out.get("acctId").getAsString(), "acctIdOUT", out.get("acctId").getAsString(),
                "acctNmOUT", out.get("acctNm").getAsString(), "cardIdOut4", out.get("cardId4").getAsString(), "txnAt", String.valueOf(cents),
                "originalTxnAmt", String.valueOf(cents), "settledWithCustomerAmt", String.valueOf(cents),
                "originalTxnCurrency", "840", "txnType", "OUT", "txnCategory", "SCAN_PAY", "state", "SUCCESS",
                "txnDt", now.substring(0, 10).replace("-", ""), "txnTm", now.substring(11).replace(":", ""), "note", r.str("note"),
                "currBalAtOUT", out.get("currBalAt").getAsString(), "currAvailAtOUT", out.get("currAvailAt").getAsString());
        card(s, r, "smiletx").add(0, tx);
        return tx;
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
        deposit(in, cents);
        String now = MallServer.now();
        JsonObject tx = json("txnSeqId", s.nextId(), "acctId", out.get("acctId").getAsString(), "acctIdOUT", out.get("acctId").getAsString(),
                "acctNmOUT", out.get("acctNm").getAsString(), "acctIdIN", inKey, "acctNmIN", in.get("acctNm").getAsString(),
                "cardIdOut4", out.get("cardId4").getAsString(), "cardIdIN4", in.get("cardId4").getAsString(), "txnAt", String.valueOf(cents),
                "originalTxnAmt", String.valueOf(cents), "settledWithCustomerAmt", String.valueOf(cents),
                "originalTxnCurrency", out.get("currency").getAsString(), "txnType", "OUT", "cashflowType", "OUT", "txnCategory", "TRANSFER", "state", "SUCCESS",
                "txnDt", now.substring(0, 10).replace("-", ""), "txnTm", now.substring(11).replace(":", ""), "note", r.str("note"),
                "currBalAtOUT", out.get("currBalAt").getAsString(), "currAvailAtOUT", out.get("currAvailAt").getAsString());
        card(s, r, "smiletx").add(0, tx);
        return obj(tx.deepCopy());
    }
}
