// Stand-in for the mall server: prepaid (KESS wallet) account group: contact e-mail, KYC review, card CVV and limits.
package mallserver;

import com.google.gson.JsonObject;
import mallserver.MallServer.Fail;

import static mallserver.MallServer.json;
import static mallserver.MallServer.obj;

final class PrepaidApi {

    private PrepaidApi() {
    }

    /** The account's prepaid state as prepaid/card/user/query reports it; a wallet opens once KYC is approved. */
    static JsonObject userState(JsonObject u) {
        String kyc = kycState(u);
        return json("email", u.has("ppEmail") ? u.get("ppEmail").getAsString() : "", "existsEmail", u.has("ppEmail") ? "Y" : "N",
                "existsPhone", u.get("mobile").getAsString().isEmpty() ? "N" : "Y", "existsPasswd", u.has("cardPasswd") ? "Y" : "N",
                "level", "PASS".equals(kyc) ? "PRO" : "LITE");
    }

    static String kycState(JsonObject u) {
        return u.has("kycState") ? u.get("kycState").getAsString() : "INIT";
    }

    /** Test hook: the review of the account's KYC ends in this state (PASS, REJECT) with this reason. */
    static void audit(JsonObject u, String state, String reason) {
        u.addProperty("kycState", state);
        u.addProperty("kycReason", reason);
    }

    static void register(MallServer s) {
        s.on(r -> obj(userState(r.user())), "prepaid/card/user/query");
        s.on(r -> {
            String email = r.need("email").toLowerCase();
            for (JsonObject o : s.table("users")) {
                if (o != r.user() && o.has("ppEmail") && o.get("ppEmail").getAsString().equals(email)) {
                    throw new Fail("PREPAID_CARD_00050", "This e-mail is already bound to another wallet");
                }
            }
            return obj(json("email", email, "registered", "N"));
        }, "prepaid/card/email/check");
        s.on(r -> {
            String email = r.need("email");
            AccountApi.checkEmail(s, email, r.need("verifyCode", "code"));
            r.user().addProperty("ppEmail", email.toLowerCase());
            return obj(userState(r.user));
        }, "prepaid/card/email/set");
        s.on(r -> {
            AccountApi.checkEmail(s, r.need("email"), r.need("code", "verifyCode"));
            return obj(json("status", "Y", "verifyId", s.nextId()));
        }, "prepaid/card/verify/email/code");
        s.on(r -> obj(json("auditState", kycState(r.user()), "reason", r.user.has("kycReason") ? r.user.get("kycReason").getAsString() : "")),
                "kyc/query");
        s.on(r -> {
            JsonObject kyc = new JsonObject();
            r.p.entrySet().forEach(e -> kyc.add(e.getKey(), e.getValue()));
            kyc.remove("token");
            r.user().add("kyc", kyc);
            audit(r.user, "WA", "");
            return obj(json("auditState", "WA"));
        }, "kyc/create", "kyc/modify");
        s.on(r -> {
            JsonObject c = MoneyApi.card(s, r.uid(), r.need("cardNumber"));
            return obj(json("cvv", c.has("cvv") ? c.get("cvv").getAsString() : "123", "balance", c.get("balance").getAsString(), "expireIn", 60));
        }, "prepaid/card/cvv/query");
        s.on(r -> {
            JsonObject c = MoneyApi.card(s, r.uid(), r.need("cardNumber"));
            if (!c.has("limit")) c.add("limit", json("dailyTransactionLimit", 10, "dailyTransactionAmountLimit", 1000, "singleTransactionAmountLimit", 500));
            if (r.path.endsWith("set")) {
                for (String k : new String[]{"dailyTransactionLimit", "dailyTransactionAmountLimit", "singleTransactionAmountLimit"}) {
                    if (!r.str(k).isEmpty()) c.getAsJsonObject("limit").addProperty(k, new java.math.BigDecimal(r.str(k)));
                }
            }
            return obj(c.getAsJsonObject("limit").deepCopy());
        }, "prepaid/card/limit/query", "prepaid/card/limit/set");
    }
}
