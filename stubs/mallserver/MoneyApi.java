// Stand-in for the mall server: money groups (wallet and bills, cashier and payments, phone top-ups, cards, remittance).
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import mallserver.MallServer.Fail;
import mallserver.MallServer.Req;

import java.util.List;
import java.util.Map;

import static mallserver.MallServer.json;
import static mallserver.MallServer.list;
import static mallserver.MallServer.money;
import static mallserver.MallServer.obj;
import static mallserver.MallServer.page;

/**
 * Registers request handlers on a MallServer for the account's money features: wallet balance and
 * bills, a cashier that pays any payable record, phone top-ups, prepaid cards and wallet
 * transfers, remittance orders and instalment loans. State lives in two places: per-account lists
 * fetched through s.table under keys made of the user id, a bar and a table name, and balance
 * fields on the user's JSON object, which are kept as money strings. Routes that create orders go
 * through newOrder, which stores the request's fields with status WP. The pay routes find such a
 * record through payable, take wallet money through charge (which writes a bill) and finish the
 * record through paid, which acts on the record's kind. Loan registration looks up the handler
 * already registered for preorder/finishInstallment and registers that path again with a wrapper
 * around it, so that handler has to be in place before register runs.
 */
final class MoneyApi {

    private MoneyApi() {
    }

    static void register(MallServer s) {
        wallet(s);
        cashier(s);
        topup(s);
        cards(s);
        remittance(s);
        loan(s);
    }

    // ---- instalment loans: the loan API's order detail (any path under loan/) and the kamchei cashier that repays periods

    static List<JsonObject> plans(MallServer s, String orderId) {
        List<JsonObject> plans = s.table("loan|" + orderId);
        for (int i = plans.size() + 1; i <= 3; i++) plans.add(json("id", s.nextId(), "periodNo", i, "billStatus", 10, "amount", "10.00", "orderId", orderId));
        return plans;
    }

    static List<JsonObject> duePeriods(MallServer s, Req r) {
        List<JsonObject> due = new java.util.ArrayList<>();
        for (JsonObject p : plans(s, r.need("orderId", "orderid"))) {
            if (r.str("periodNoList").matches(".*\\b" + p.get("periodNo").getAsInt() + "\\b.*") && p.get("billStatus").getAsInt() < 40) due.add(p);
        }
        if (due.isEmpty()) throw new Fail("LOAN00001", "Nothing to repay for these periods");
        return due;
    }

    static final String[] BORROWER_COLUMNS = {"numberId", "issuedBy", "nameEn", "nameKh", "gender", "nationality", "dateOfBirth",
            "maritalStatus", "education", "educationText", "sangkat", "village", "groups", "st", "houseRoom", "typeOfResident", "livingSince",
            "livingWith", "livingWithText", "mobilePhone", "homePhone", "email", "roleType", "roleTypeText", "usaNation", "politicalPerson",
            "uploadFrontId", "uploadBackId", "otherId"};
    static final String[] EMPLOYMENT_COLUMNS = {"companyNameEn", "companyNameKh", "businessRegisterNo", "sangkat", "village", "groups", "st",
            "houseRoom", "officePhone", "contactTime", "position", "workingCondition", "department", "email", "workSince", "companyStatus",
            "companyStatusText", "basicSalary", "otherIncome", "totalIncome", "salaryDate"};

    static void loan(MallServer s) {
        // instalment plans for a checkout (AEON): what is left after the down payment, over 6, 12 or 18 months at 1.5% a month
        s.on(r -> {
            String prepareId = r.need("prepareId");
            JsonObject pre = null;
            for (JsonObject p : s.table(r.uid() + "|preorder")) if (p.get("id").getAsString().equals(prepareId)) pre = p;
            if (pre == null) throw new Fail("ORD00012", "This order has expired, please order again");
            double total = Double.parseDouble(ShopApi.priced(s, pre).get("totalprice").getAsString());
            double down = r.num("downPaymentAmount", 0);
            if (down < 0 || down >= total) throw new Fail("AEON00001", "The down payment must be less than the order amount");
            JsonArray payments = new JsonArray();
            for (int n : new int[]{6, 12, 18}) {
                payments.add(json("installmentNum", String.valueOf(n), "eachPaymentAmount", money((total - down) * (1 + 0.015 * n) / n)));
            }
            return obj(json("totalAmount", money(total), "installmentAmount", money(total - down), "interestRate", "1.5%",
                    "adminFee", "0.00", "handlingFee", "0.00", "activity", false, "downPaymentAmount", r.str("downPaymentAmount"),
                    "interestRemark", "", "payments", payments));
        }, "aeonkyc/queryinstallmentrepayment");
        s.on(r -> obj(json("remark", s.seed.get("aeonRepaymentText").getAsString())), "aeonkyc/queryinstallmentrepaymenttext");
        // an instalment order (the shop's finish) also opens the instalment plan that My credit lists
        MallServer.Handler finish = s.routes.get("preorder/finishInstallment");
        s.on(r -> {
            double price = Double.parseDouble(ShopApi.priced(s, ShopApi.preorder(s, r)).get("totalprice").getAsString());
            JsonObject env = finish.handle(r);
            double down = r.num("downPaymentAmount", 0), financed = price - down;
            int n = (int) r.num("installmentNum", 6);
            double interest = financed * 0.015 * n;
            JsonObject order = env.getAsJsonObject("data");
            // the order lists it as an instalment order: under review until the lender approves, then its down payment is due
            order.add("orderInstallment", json("status", "WA", "payStatus", "INIT", "downPayment", money(down)));
            s.table(r.uid() + "|installment").add(0, json("id", s.nextId(), "coreOrderId", order.get("id").getAsString(),
                    "referenceNumber", "AE" + order.get("id").getAsString(), "createTime", MallServer.now(), "installmentStatus", "Under review",
                    "status", "WA", "productPrice", money(price), "downPayment", money(down), "totalFinanceAmount", money(financed),
                    "interestIndicationPerMonth", "0.015", "installmentTerm", n, "months", n, "totalInterest", money(interest),
                    "adminFee", "0.00", "totalAmount", money(financed + interest), "monthlyPayment", money((financed + interest) / n)));
            return env;
        }, "preorder/finishInstallment");
        s.on(r -> obj(json("activeInstallment", MallServer.toArray(s.table(r.uid() + "|installment")), "pastInstallment", new JsonArray(),
                "html", "")), "aeonkyc/queryinstallmentstatus");
        // the loan application's own area list (numeric ids, as the forms send them), apart from the shop's delivery regions
        s.on(r -> list(s.seedList("kycRegions:" + r.str("privinceId") + r.str("cityId") + r.str("communeId"))),
                "address/querykycprovince", "address/querykyccity", "address/querykyccommune", "address/querykycvillage");
        // the loan application forms keep to the generic store; each new record also carries its id under the name its form reads
        String[][] forms = {{"aeonkyc/addborrowerinformation", "borrowerInformationId"}, {"aeonkyc/addemploymentinformation", "employmentInformationId"},
                {"aeonkyc/addguarantorreferrer", "guarantorReferrerId"}, {"aeonkyc/addbanktransaction", "bankTransactionId"},
                {"aeonkyc/addkycdocuments", "bankTransactionId"}};
        for (String[] f : forms) {
            s.on(r -> {
                // the lender's API takes the documents' pictures from the JSON body, not from the URL's query
                if (f[0].endsWith("kycdocuments")) for (JsonElement d : s.seedList("kycDocuments")) {
                    String key = d.getAsJsonObject().get("key").getAsString();
                    if (!r.body.has(key)) r.p.remove(key);
                }
                JsonObject env = s.generic(r);
                JsonObject row = s.table(r.uid() + "|" + MallServer.group(r.path)).get(0);
                row.addProperty(f[1], row.get("id").getAsString());
                // a new record holds every column of its form, empty until a later step fills it
                for (String k : BORROWER_COLUMNS) if (f[1].equals("borrowerInformationId") && !row.has(k)) row.addProperty(k, "");
                for (String k : EMPLOYMENT_COLUMNS) if (f[1].equals("employmentInformationId") && !row.has(k)) row.addProperty(k, "");
                env.add("data", row.deepCopy());
                return env;
            }, f[0]);
            // a form not saved yet has no record: no data, which its reader takes as "add a new one"
            String byUser = f[0].replace("/add", "/query") + "byuser";
            s.on(r -> s.table(r.uid() + "|" + MallServer.group(r.path)).isEmpty() ? MallServer.ok(null) : s.generic(r), byUser);
        }
        // the documents the lender asks for (seed), each with the picture saved under its key, and the saved record's id once
        // there is one (in place of the generic answer above); each document's help page is served at its htmlUrl
        for (JsonElement e : s.seedList("kycDocuments")) {
            JsonObject d = e.getAsJsonObject();
            s.pictures.put(d.get("htmlUrl").getAsString().replace("{base}", ""), ("<html><body><h3>" + d.get("uploadTitle").getAsString()
                    + "</h3><p>" + d.get("uploadHint").getAsString() + "</p></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        s.on(r -> {
            List<JsonObject> saved = s.table(r.uid() + "|" + MallServer.group(r.path));
            JsonArray docs = s.seedList("kycDocuments");
            for (JsonElement e : docs) {
                JsonObject d = e.getAsJsonObject();
                String key = d.get("key").getAsString(), pic = saved.isEmpty() || !saved.get(0).has(key) ? "" : saved.get(0).get(key).getAsString();
                d.addProperty("pictureId", pic);
                d.addProperty("imageUrl", pic.isEmpty() ? "" : s.address() + "/uploads/" + pic + ".png");
            }
            JsonObject answer = json("documentsList", docs);
            if (!saved.isEmpty()) answer.addProperty("kycDocumentId", saved.get(0).get("id").getAsString());
            return obj(answer);
        }, "aeonkyc/querykycdocumentsbyuser");
        s.on(r -> {
            JsonObject data = r.p.has("data") && r.p.get("data").isJsonObject() ? r.p.getAsJsonObject("data") : r.p;
            String id = data.has("orderId") ? data.get("orderId").getAsString() : "";
            if (id.isEmpty()) return json("resultCode", 400, "message", "orderId is required");
            return json("resultCode", 200, "message", "success", "data", json("orderId", id, "repayPlanList", MallServer.toArray(plans(s, id))));
        }, "loan/*");
        s.on(r -> {
            double sum = 0;
            for (JsonObject p : duePeriods(s, r)) sum += Double.parseDouble(p.get("amount").getAsString());
            return obj(json("orderamount", money(sum), "payamount", money(sum), "paylist", s.seedList("payMethods"), "wallet",
                    json("code", "WALLET", "title", "Wallet", "walletUsableAmount", r.user().get("balance").getAsString(), "choose", 1, "enable", 1)));
        }, "kamchei/cashier/refresh");
        s.on(r -> {
            List<JsonObject> due = duePeriods(s, r);
            double sum = 0;
            for (JsonObject p : due) sum += Double.parseDouble(p.get("amount").getAsString());
            if (!"Y".equals(ShopApi.yn(r.str("usewallet")))) {
                return obj(json("type", r.str("paytype"), "data", json("url", s.address() + "/pay/" + r.str("orderId"), "status", "WAIT")));
            }
            if (!r.user().has("paypasswd") || !r.user.get("paypasswd").getAsString().equals(r.need("walletpasswd"))) {
                throw new Fail("EWT00004", "Wrong payment password");
            }
            charge(s, r, sum, "Loan repayment " + r.str("orderId"));
            for (JsonObject p : due) p.addProperty("billStatus", 40);
            return obj(json("type", "WALLET", "data", json("status", "SUCCESS", "payamount", money(sum))));
        }, "kamchei/pay");
    }

    // ---- wallet: one balance per account, every change written as a bill

    static void wallet(MallServer s) {
        s.on(r -> {
            String b = r.user().get("balance").getAsString();
            int wp = 0, wr = 0;
            for (JsonObject o : s.table(r.uid() + "|order")) {
                if ("WP".equals(o.get("status").getAsString())) wp++;
                if ("WR".equals(o.get("status").getAsString())) wr++;
            }
            return obj(json("total", b, "cash", b, "balance", b, "freeze", "0.00", "present", "0.00", "point", "0",
                    "kamchei", walletBalance(r.user, "KAMCHEI"),
                    "count", ShopApi.usableCoupons(s, r).size(), "level", r.user.get("level").getAsString(),
                    "waitPayCount", wp, "waitProductCount", wr));
        }, "wallet/queryacount", "kamchei/wallet/kamcheiamount");
        s.on(r -> {
            JsonArray bills = MallServer.toArray(s.table(r.uid() + "|bill"));
            double in = 0, out = 0;
            for (JsonElement e : bills) {
                double a = Double.parseDouble(e.getAsJsonObject().get("amount").getAsString());
                if ("1".equals(e.getAsJsonObject().get("operType").getAsString())) in += a;
                else out += a;
            }
            return obj(json("list", page(bills, r), "total", bills.size(), "income", money(in), "expense", money(out)));
        }, "wallet/queryacountline");
        s.on(r -> obj(json("max", r.user().get("balance").getAsString(), "min", "1.00", "amount", r.user.get("balance").getAsString())),
                "wallet/limitwithdrawal");
        s.on(r -> {
            double amount = r.num("amount", 0);
            if (amount <= 0) throw new Fail("EWT00001", "amount is required");
            charge(s, r, amount, "Withdrawal");
            JsonObject w = json("id", s.nextId(), "amount", money(amount), "status", "WAIT", "createTime", MallServer.now());
            s.table(r.uid() + "|withdrawal").add(0, w);
            return obj(w);
        }, "wallet/requestwithdrawal");
        s.on(r -> list(page(MallServer.toArray(s.table(r.uid() + "|withdrawal")), r)), "wallet/querywithdrawal");
        // the loan (Kamchei) wallet: the whole loan balance goes to the bank card on file
        s.on(r -> {
            double amount = Double.parseDouble(walletBalance(r.user(), "KAMCHEI"));
            if (amount <= 0) throw new Fail("EWT00005", "Not enough balance");
            r.user.addProperty("kamchei", "0.00");
            JsonObject w = json("id", s.nextId(), "amount", money(amount), "status", "WAIT", "createTime", MallServer.now(),
                    "hint", s.seed.getAsJsonObject("kamcheiHints").get("KAMCHEI_WITHDRAWAL_SUCCESS_TIME_HINT").getAsString());
            s.table(r.uid() + "|kamcheiwithdrawal").add(0, w);
            return obj(w);
        }, "kamchei/wallet/kamcheirequestwithdrawal");
        s.on(r -> list(page(MallServer.toArray(s.table(r.uid() + "|kamcheiwithdrawal")), r)),
                "kamchei/wallet/querywithdrawal", "kamchei/wallet/querywithdrawal/new");
        s.on(r -> obj(s.seed.getAsJsonObject("loanBankAccount").deepCopy()), "kamchei/wallet/userbankinfo");
        s.on(r -> {
            JsonElement h = s.seed.getAsJsonObject("kamcheiHints").get(r.need("type"));
            return obj(json("hint", h == null ? "" : h.getAsString()));
        }, "kamchei/withdrawal/hint");
    }

    static void charge(MallServer s, Req r, double amount, String title) {
        double b = Double.parseDouble(r.user().get("balance").getAsString());
        if (amount > b + 1e-9) throw new Fail("EWT00005", "Not enough balance");
        r.user.addProperty("balance", money(b - amount));
        bill(s, r.user, -amount, title);
    }

    static void bill(MallServer s, JsonObject user, double amount, String title) {
        s.table(user.get("id").getAsString() + "|bill").add(0, json("id", s.nextId(), "title", title, "name", title, "desc", title,
                "amount", money(Math.abs(amount)), "operType", amount >= 0 ? "1" : "2", "createTime", MallServer.now(), "createTimeNew", MallServer.now(),
                "balance", user.get("balance").getAsString()));
    }

    // ---- cashier: any payable record of the account (shop, overseas, top-up, card, remittance orders)

    static JsonObject payable(MallServer s, Req r) {
        String id = r.need("orderid", "orderId", "payOrderId", "bongloyOrderId", "id");
        for (Map.Entry<String, List<JsonObject>> t : s.tables.entrySet()) {
            if (!t.getKey().startsWith(r.uid() + "|") || t.getKey().endsWith("|preorder")) continue;
            for (JsonObject o : t.getValue()) if (o.has("amount") && o.get("id").getAsString().equals(id)) return o;
        }
        throw new Fail("ORD00001", "Order not found");
    }

    /** What is left to pay on a payable record: its amount (an instalment order's down payment), less what the wallet paid of it. */
    static String due(JsonObject o) {
        String due = o.has("orderInstallment") ? o.getAsJsonObject("orderInstallment").get("downPayment").getAsString() : o.get("amount").getAsString();
        return o.has("walletPaid") ? money(Double.parseDouble(due) - o.get("walletPaid").getAsDouble()) : due;
    }

    static void cashier(MallServer s) {
        s.on(r -> {
            JsonObject o = payable(s, r);
            String balance = r.user.get("balance").getAsString();
            boolean useWallet = "Y".equals(ShopApi.yn(r.str("usewallet")));
            JsonObject wallet = json("code", "WALLET", "title", "Wallet", "walletUsableAmount", balance, "choose", useWallet ? 1 : 0,
                    "enable", 1, "detail", "Balance " + balance);
            // with the wallet chosen, the balance covers what it can and the rest is left to another channel
            String due = due(o);
            String pay = useWallet ? money(Math.max(0, Double.parseDouble(due) - Double.parseDouble(balance))) : due;
            return obj(json("orderamount", due, "payamount", pay,
                    "nodiscountamount", due, "tips", "", "paylist", chosen(s, r.str("paytype"), balance), "wallet", wallet,
                    "orderId", o.get("id").getAsString(), "status", o.get("status").getAsString()));
        }, "cashier/refresh", "aeon/cashier/refresh", "haitao/cashier/refresh", "pipay/cashier/refresh",
                "prepaid/card/cashier/refresh", "bongloyorder/open/cashier/refresh", "bongloyorder/topup/cashier/refresh");
        s.on(r -> {
            JsonObject o = payable(s, r);
            if (!"WP".equals(o.get("status").getAsString())) throw new Fail("ORD00002", "This order is already paid or closed");
            boolean wallet = r.path.endsWith("wallet") || "Y".equals(ShopApi.yn(r.str("usewallet") + r.str("useWallet")));
            String type = r.str("paytype") + r.str("payType"), due = due(o);
            if (wallet) {
                String pwd = r.need("walletpasswd", "walletPasswd", "paypasswd", "passwd");
                if (!r.user.has("paypasswd")) throw new Fail("EWT00003", "Please set a payment password first");
                if (!r.user.get("paypasswd").getAsString().equals(pwd)) throw new Fail("EWT00004", "Wrong payment password");
                double balance = Double.parseDouble(r.user.get("balance").getAsString());
                if (type.isEmpty() || balance >= Double.parseDouble(due)) {
                    charge(s, r, Double.parseDouble(due), "Payment " + o.get("id").getAsString());
                    paid(s, r.user, o, "WALLET");
                    if (r.path.equals("pay/kess/wallet")) {
                        // the in-app wallet's receipt (WalletPaySuccessEntity)
                        return obj(json("amount", due, "transactionRef", "T" + s.nextId(), "fromAccountNumber", "W" + r.uid(),
                                "toAccountNumber", s.seed.get("shopName").getAsString(), "payDateTime", MallServer.now()));
                    }
                    return obj(json("type", "WALLET", "data", json("status", "SUCCESS", "payamount", due,
                            "orderamount", due, "payOrderId", o.get("id").getAsString())));
                }
                // the wallet pays what it holds and the chosen channel's page takes the rest; the order is paid once both are
                if (balance > 0) {
                    charge(s, r, balance, "Payment " + o.get("id").getAsString());
                    o.addProperty("walletPaid", money(balance + (o.has("walletPaid") ? o.get("walletPaid").getAsDouble() : 0)));
                    due = due(o);
                }
            }
            if (type.isEmpty() && r.path.startsWith("order/pay/")) type = r.path.substring(10).toUpperCase();
            JsonObject data = json("url", s.address() + "/pay/" + o.get("id").getAsString(),
                    "payOrderId", o.get("id").getAsString(), "payamount", due, "status", "WAIT",
                    "payAmount", due, "accountNumber", "W" + r.uid(), "currency", "USD");
            PayProviderApi.payFields(s, o).entrySet().forEach(e -> data.add(e.getKey(), e.getValue()));
            // ABA PayWay: the checkout form the ABA page loads, and where ABA returns to after paying or failing
            String aba = s.address() + "/pay/aba/", tran = "?tran_id=" + o.get("id").getAsString();
            data.addProperty("successUrlToReturn", aba + "success" + tran);
            data.addProperty("errorUrl", aba + "fail" + tran);
            data.addProperty("html", "<form method='post' action='" + aba + "checkout'><input name='tran_id' value='" + o.get("id").getAsString()
                    + "'><input name='amount' value='" + due + "'><input name='return_url' value='" + aba + "success" + tran
                    + "'></form><script>document.forms[0].submit();</script>");
            if ("BINANCE".equalsIgnoreCase(type)) {
                data.addProperty("qrcodeLink", s.address() + "/pay/binance/" + o.get("id").getAsString());
                data.addProperty("deeplink", "bnc://app.binance.com/payment/secpay?prepayId=" + o.get("id").getAsString());
            }
            return obj(json("type", type, "data", data));
        }, "order/pay", "order/pay/wallet", "haitao/order/pay", "pipay/transfer/order/pay", "prepaid/card/order/pay", "bongloy/pay",
                "pay/kess/wallet", "order/pay/ali", "order/pay/pipay", "order/pay/wechat", "order/pay/mpay",
                "order/pay/mpay/ali", "order/pay/payway", "order/pay/wing");
    }

    /** The pay channels, the one the cashier asked for marked chosen, the KESS wallet's with the wallet balance. */
    static JsonArray chosen(MallServer s, String code, String balance) {
        JsonArray methods = s.seedList("payMethods");
        for (JsonElement m : methods) {
            String c = m.getAsJsonObject().get("code").getAsString();
            m.getAsJsonObject().addProperty("choose", c.equals(code) ? 1 : 0);
            if ("KESS_WALLET".equals(c)) m.getAsJsonObject().addProperty("walletUsableAmount", balance);
        }
        return methods;
    }

    /** What a payment completes: a shop order waits for delivery, a card order opens a card, a card top-up credits it. */
    static void paid(MallServer s, JsonObject user, JsonObject o, String payType) {
        String kind = o.has("kind") ? o.get("kind").getAsString() : "order";
        if ("order".equals(kind)) {
            ShopApi.paid(o, payType);
            return;
        }
        // a co-branded card's readers take a paid open-card order as waiting for its card (WA) and a paid top-up as complete (WC)
        o.addProperty("status", "bongloyopen".equals(kind) ? "WA" : "bongloytopup".equals(kind) ? "WC" : "SUCCESS");
        o.addProperty("payType", payType);
        o.addProperty("updateTime", MallServer.now());
        if (o.has("transfer")) o.getAsJsonObject("transfer").addProperty("transferStatus", "S");
        String uid = user.get("id").getAsString();
        if ("cardopen".equals(kind)) {
            StringBuilder no = new StringBuilder("4");
            for (int i = 0; i < 15; i++) no.append(s.random.nextInt(10));
            JsonObject card = o.deepCopy();
            card.addProperty("id", s.nextId());
            card.addProperty("cardNumber", no.toString());
            card.addProperty("balance", "0.00");
            card.addProperty("status", "ACTIVE");
            s.table(uid + "|card").add(card);
        } else if ("wallettopup".equals(kind)) {
            user.addProperty("balance", money(Double.parseDouble(user.get("balance").getAsString()) + Double.parseDouble(o.get("amount").getAsString())));
            bill(s, user, Double.parseDouble(o.get("amount").getAsString()), "Wallet top-up " + o.get("id").getAsString());
        } else if ("bongloytopup".equals(kind)) {
            BongloyApi.credit(s, o);
        } else if ("cardtopup".equals(kind)) {
            JsonObject card = card(s, uid, o.get("cardNumber").getAsString());
            card.addProperty("balance", money(Double.parseDouble(card.get("balance").getAsString())
                    + Double.parseDouble(o.get("amount").getAsString())));
        }
    }

    /** Test hook: an outside payment (card, bank app) for the order went through. */
    static void markPaid(MallServer s, String orderId) {
        for (Map.Entry<String, List<JsonObject>> t : new java.util.ArrayList<>(s.tables.entrySet())) {
            for (JsonObject o : t.getValue()) {
                if (o.has("amount") && o.get("id").getAsString().equals(orderId) && "WP".equals(o.get("status").getAsString())) {
                    paid(s, s.byId("users", t.getKey().substring(0, t.getKey().indexOf('|'))), o, "ONLINE");
                }
            }
        }
    }

    /** Test hook: the lender's back office approved the instalment of the order, so its down payment can be paid. */
    static void approveInstallment(MallServer s, String orderId) {
        for (Map.Entry<String, List<JsonObject>> t : s.tables.entrySet()) {
            for (JsonObject o : t.getValue()) {
                if (o.has("orderInstallment") && o.get("id").getAsString().equals(orderId)) {
                    o.getAsJsonObject("orderInstallment").addProperty("status", "APPROVED");
                }
                if (t.getKey().endsWith("|installment") && o.get("coreOrderId").getAsString().equals(orderId)) {
                    o.addProperty("status", "APPROVED");
                    o.addProperty("installmentStatus", "Approved");
                }
            }
        }
    }

    static JsonObject newOrder(MallServer s, Req r, String table, String kind, double amount) {
        if (amount <= 0) throw new Fail("PARAM00001", "amount is required");
        JsonObject o = new JsonObject();
        r.p.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        o.remove("token");
        String id = s.nextId();
        o.addProperty("id", id);
        o.addProperty("orderId", id);
        o.addProperty("orderid", id);
        o.addProperty("payId", id);
        o.addProperty("kind", kind);
        o.addProperty("amount", money(amount));
        o.addProperty("status", "WP");
        o.addProperty("createTime", MallServer.now());
        o.addProperty("updateTime", MallServer.now());
        s.table(r.uid() + "|" + table).add(0, o);
        return o;
    }

    // ---- phone top-ups and their common numbers

    static void topup(MallServer s) {
        s.on(r -> {
            String phone = r.need("phone");
            double amount = r.num("amount", 0);
            for (JsonElement e : s.seedList("topupItems")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(r.str("productItemId"))) amount = e.getAsJsonObject().get("amount").getAsDouble();
            }
            JsonObject o = newOrder(s, r, "topup", "topup", amount);
            o.addProperty("remark", phone);
            List<JsonObject> contacts = s.table(r.uid() + "|contact");
            JsonObject c = null;
            for (JsonObject x : contacts) if (x.has("phone") && x.get("phone").getAsString().equals(phone)) c = x;
            if (c == null) {
                c = json("id", s.nextId(), "phone", phone, "name", r.str("name"));
                c.addProperty("contactId", c.get("id").getAsString());
                contacts.add(0, c);
            }
            return obj(o);
        }, "topup/order/create", "topup/order/create/new");
        s.on(r -> list(page(MallServer.toArray(s.table(r.uid() + "|topup")), r)), "topup/order/list/query");
    }

    // ---- prepaid cards (open, top up, limits, freeze), their wallet transfers and card passwords

    static JsonObject card(MallServer s, String uid, String number) {
        for (JsonObject c : s.table(uid + "|card")) if (c.get("cardNumber").getAsString().equals(number)) return c;
        throw new Fail("PREPAID_CARD_00001", "Card not found");
    }

    static void cards(MallServer s) {
        s.on(r -> obj(newOrder(s, r, "cardorder", "cardopen", r.num("amount", 0))), "prepaid/card/open/order/create");
        s.on(r -> {
            if ("WALLET".equals(r.str("busType"))) return obj(newOrder(s, r, "cardorder", "wallettopup", r.num("amount", 0)));
            card(s, r.uid(), r.need("cardNumber"));
            return obj(newOrder(s, r, "cardorder", "cardtopup", r.num("amount", 0)));
        }, "prepaid/card/topup/order/create");
        s.on(r -> obj(payable(s, r)), "prepaid/card/order/detail/query", "bongloyorder/order/detail");
        s.on(r -> list(MallServer.toArray(s.table(r.uid() + "|card"))), "prepaid/card/list/query");
        s.on(r -> {
            JsonObject c = card(s, r.uid(), r.need("cardNumber"));
            return obj(json("balance", c.get("balance").getAsString(), "totalConsume", "0.00", "cardNumber", c.get("cardNumber").getAsString()));
        }, "prepaid/card/balance/query");
        s.on(r -> {
            JsonArray out = new JsonArray();
            for (JsonObject o : s.table(r.uid() + "|cardorder")) {
                if ("cardtopup".equals(o.get("kind").getAsString()) && o.get("cardNumber").getAsString().equals(r.need("cardNumber"))) out.add(o);
            }
            return list(out);
        }, "prepaid/card/topup/list/query");
        s.on(r -> {
            JsonObject c = card(s, r.uid(), r.need("cardNumber"));
            c.addProperty("status", r.path.endsWith("unfreeze") ? "ACTIVE" : r.path.endsWith("freeze") ? "FROZEN" : "TERMINATED");
            c.addProperty("isFreeze", r.path.endsWith("/freeze") ? "Y" : "N");
            return obj(c);
        }, "prepaid/card/freeze", "prepaid/card/unfreeze", "prepaid/card/terminate");
        s.on(r -> {
            String pwd = r.need("passwd");
            if (!r.str("confirmPasswd").isEmpty() && !pwd.equals(r.str("confirmPasswd"))) throw new Fail("PREPAID_CARD_00010", "The passwords do not match");
            r.user().addProperty("cardPasswd", pwd);
            return obj(json("status", "Y"));
        }, "prepaid/card/passwd/set", "bongloy/coBrandedCard/set/passwd", "bongloy/coBrandedCard/reset/passwd");
        s.on(r -> {
            checkCardPassword(r, r.need("passwd"));
            if (r.path.endsWith("moify")) r.user.addProperty("cardPasswd", r.need("newPasswd"));
            return obj(json("status", "Y", "verifyId", s.nextId()));
        }, "prepaid/card/passwd/verify", "prepaid/card/passwd/moify", "bongloy/coBrandedCard/verify/passwd");
        s.on(r -> obj(json("exists", r.user().has("cardPasswd") ? "Y" : "N", "exist", r.user.has("cardPasswd"))),
                "bongloy/coBrandedCard/passwd/exists");
        s.on(r -> {
            JsonArray wallets = new JsonArray();
            for (String cur : new String[]{"USD", "KHR"}) {
                wallets.add(json("id", "W" + r.uid() + "-" + cur, "currency", cur, "account_number", "W" + r.uid(), "balance", walletBalance(r.user(), cur)));
            }
            return obj(json("walletId", "W" + r.uid(), "accountNumber", "W" + r.uid(), "balance", r.user().get("balance").getAsString(),
                    "currency", "USD", "name", r.user.get("name").getAsString(), "full_name", r.user.get("name").getAsString(),
                    "wallet", json("accountNumber", "W" + r.uid()), "multi_wallets", wallets));
        }, "prepaid/card/wallet/query");
        s.on(r -> {
            JsonObject to = s.byId("users", r.need("accountNumber").replaceFirst("^W", ""));
            if (to == null) throw new Fail("PREPAID_CARD_00020", "No wallet has this account number");
            return obj(json("name", to.get("name").getAsString().isEmpty() ? to.get("mobile").getAsString() : to.get("name").getAsString()));
        }, "prepaid/card/wallet/name/query");
        s.on(r -> {
            checkCardPassword(r, r.need("passwd"));
            double amount = r.num("amount", 0);
            if (amount <= 0) throw new Fail("PARAM00001", "amount is required");
            String toNo = r.need("toAccountNumber", "qrcode").split("\\|")[0];
            String cur = r.str("currency").isEmpty() ? "USD" : r.str("currency").toUpperCase();
            JsonObject to = s.byId("users", toNo.replaceFirst("^W", ""));
            if ("KHR".equals(cur)) {
                if (amount > Double.parseDouble(walletBalance(r.user, cur)) + 1e-9) throw new Fail("EWT00005", "Not enough balance");
                r.user.addProperty("khrBalance", money(Double.parseDouble(walletBalance(r.user, cur)) - amount));
                if (to != null) to.addProperty("khrBalance", money(Double.parseDouble(walletBalance(to, cur)) + amount));
            } else {
                charge(s, r, amount, "Transfer to " + toNo);
                if (to != null) {
                    to.addProperty("balance", money(Double.parseDouble(to.get("balance").getAsString()) + amount));
                    bill(s, to, amount, "Transfer from W" + r.uid());
                }
            }
            String ref = s.nextId(), name = to == null ? toNo : nameOf(to), me = nameOf(r.user);
            JsonObject tx = json("id", ref, "transactionRef", ref, "transaction_ref", ref, "amount", money(amount), "currency", cur,
                    "toAccountNumber", toNo, "fromAccountNumber", "W" + r.uid(), "transactionDateTime", MallServer.now(),
                    "remark", r.str("remark"), "status", "SUCCESS", "createTime", MallServer.now(),
                    "walletId", "W" + r.uid() + "-" + cur, "type", "Payout", "is_payout", true, "debit_amount", money(amount),
                    "debit_currency", cur, "credit_amount", money(amount), "credit_currency", cur, "debit_user_id", "W" + r.uid(),
                    "credit_user_id", toNo, "created_at", MallServer.now(), "sender", json("allName", me),
                    "receiver", json("allName", name), "auto_display", json("Trx_ID", ref, "title", "Transfer to " + name,
                            "trx_date", MallServer.now(), "total_amount", money(amount), "credit_amount", money(amount),
                            "from_wallet", "W" + r.uid(), "to_wallet", toNo, "status", "SUCCESS", "remark", r.str("remark"),
                            "sender_name", me, "recipient_name", name));
            s.table(r.uid() + "|cardtx").add(0, tx);
            if (to != null) {
                JsonObject in = tx.deepCopy();
                in.addProperty("walletId", toNo + "-" + cur);
                in.addProperty("type", "Payin");
                in.addProperty("is_payout", false);
                s.table(to.get("id").getAsString() + "|cardtx").add(0, in);
            }
            if (!r.str("templateName").isEmpty()) {
                s.table(r.uid() + "|" + MallServer.group("prepaid/card/template/modify")).add(0,
                        json("id", s.nextId(), "name", r.str("templateName"), "accountNumber", toNo));
            }
            return obj(tx);
        }, "prepaid/card/wallet/transfer", "prepaid/card/scan/khqr");
        s.on(r -> {
            JsonArray out = new JsonArray();
            boolean card = r.path.equals("prepaid/card/transaction/list/query");
            for (JsonObject t : s.table(r.uid() + "|cardtx")) {
                String owner = card ? (t.has("cardNumber") ? t.get("cardNumber").getAsString() : "") : t.get("walletId").getAsString();
                if (card ? owner.equals(r.need("cardNumber")) : r.str("walletId").isEmpty() || r.str("walletId").equals(owner)) out.add(t.deepCopy());
            }
            return obj(json("transactions", out, "data", out, "list", out, "total", out.size()));
        }, "prepaid/card/wallet/transaction/list/query", "prepaid/card/transaction/list/query");
        s.on(r -> {
            for (JsonObject t : s.table(r.uid() + "|cardtx")) if (t.get("transactionRef").getAsString().equals(r.need("transactionRef"))) return obj(t);
            throw new Fail("PREPAID_CARD_00030", "Transaction not found");
        }, "prepaid/card/wallet/transaction/query");
        s.on(r -> obj(json("qrcode", "W" + r.uid() + (r.str("amount").isEmpty() ? "" : "|" + r.str("amount")), "walletId", "W" + r.uid(),
                "qr_string", "W" + r.uid() + (r.str("amount").isEmpty() ? "" : "|" + r.str("amount")))),
                "prepaid/card/generate/khqr", "bongloy/coBrandedCard/bakongGenIndividualKHQR");
        s.on(r -> {
            String[] q = r.need("qrcode", "qrCode").split("\\|");
            JsonObject to = s.byId("users", q[0].replaceFirst("^W", ""));
            if (to == null) throw new Fail("PREPAID_CARD_00021", "This QR code is not valid");
            return obj(json("accountNumber", q[0], "name", to.get("name").getAsString(), "amount", q.length > 1 ? q[1] : "", "currency", "USD",
                    "bakongAccountID", q[0], "merchantName", nameOf(to), "transactionAmount", q.length > 1 ? q[1] : "", "transactionCurrency", "USD",
                    "merchantType", "INDIVIDUAL", "countryCode", "KH"));
        }, "prepaid/card/decode/khqr", "bongloy/coBrandedCard/bakongDecodeKHQR");
    }

    static String nameOf(JsonObject user) {
        return user.get("name").getAsString().isEmpty() ? user.get("mobile").getAsString() : user.get("name").getAsString();
    }

    /** The account's balance in the wallet of this currency: the wallet balance for USD, "khrBalance" for KHR, "kamchei" for the loan wallet. */
    static String walletBalance(JsonObject user, String currency) {
        String k = "KHR".equals(currency) ? "khrBalance" : "KAMCHEI".equals(currency) ? "kamchei" : "balance";
        return user.has(k) ? user.get(k).getAsString() : "0.00";
    }

    static void checkCardPassword(Req r, String given) {
        if (!r.user().has("cardPasswd")) throw new Fail("PREPAID_CARD_00011", "Please set a card password first");
        if (!r.user.get("cardPasswd").getAsString().equals(given)) throw new Fail("PREPAID_CARD_00012", "Wrong password");
    }

    // ---- remittance: quote, orders paid from the wallet, payees (generic store under pipay/transfer/payee)

    static void reviewRemitKyc(MallServer s, JsonObject user, boolean approved) {
        for (JsonObject k : s.table(user.get("id").getAsString() + "|remitkyc")) {
            k.addProperty("status", approved ? "Y" : "N");
            k.addProperty("auditState", approved ? "APPROVED" : "REJECT");
        }
    }

    static void remittance(MallServer s) {
        s.on(r -> {
            List<JsonObject> kyc = s.table(r.uid() + "|remitkyc");
            return kyc.isEmpty() ? obj(json("exists", "N")) : obj(json("exists", "Y", "kyc", kyc.get(0).deepCopy()));
        }, "pipay/transfer/user/verify");
        s.on(r -> {
            List<JsonObject> kyc = s.table(r.uid() + "|remitkyc");
            JsonObject k = r.p.deepCopy();
            k.remove("token");
            k.addProperty("id", s.nextId());
            k.addProperty("status", "N");
            k.addProperty("auditState", "WA");
            kyc.clear();
            kyc.add(k);
            return obj(k);
        }, "pipay/transfer/kyc/create");
        s.on(r -> {
            double amount = r.num("amount", 0);
            if (amount <= 0) throw new Fail("PARAM00001", "amount is required");
            double fee = Math.max(1, amount * 0.01), rate = s.seed.get("remitRate").getAsDouble();
            return obj(json("amount", money(amount), "fee", money(fee), "totalAmount", money(amount + fee), "rate", String.valueOf(rate),
                    "receiveAmount", money(amount * rate)));
        }, "pipay/transfer/calculate/amount");
        s.on(r -> {
            r.need("account");
            r.need("firstName");
            double amount = r.num("amount", 0);
            double fee = Math.max(1, amount * 0.01);
            JsonObject o = newOrder(s, r, "remit", "remit", amount + fee);
            o.addProperty("transferAmount", money(amount));
            o.addProperty("fee", money(fee));
            o.addProperty("totalAmount", money(amount + fee));
            o.add("transfer", json("account", r.str("account"), "name", (r.str("firstName") + " " + r.str("lastName")).trim(),
                    "firstName", r.str("firstName"), "lastName", r.str("lastName"), "amount", money(amount),
                    "purposeKey", r.str("purposeKey"), "purposeDescription", r.str("purposeDescription"),
                    "subPurposeKey", r.str("subPurposeKey"), "subPurposeDescription", r.str("subPurposeDescription"),
                    "transferStatus", "WP", "createTime", MallServer.now()));
            if ("Y".equals(ShopApi.yn(r.str("isSavePayee")))) {
                JsonObject p = json("id", s.nextId(), "account", r.str("account"), "firstName", r.str("firstName"), "lastName", r.str("lastName"),
                        "name", (r.str("firstName") + " " + r.str("lastName")).trim());
                p.addProperty("payeeId", p.get("id").getAsString());
                s.table(r.uid() + "|" + MallServer.group("pipay/transfer/payee/list")).add(0, p);
            }
            return obj(o);
        }, "pipay/transfer/order/create");
        // a payee added or edited (generic store) carries its name as the transfer record forms it
        s.on(r -> {
            JsonObject env = s.generic(r);
            env.getAsJsonObject("data").addProperty("name", (r.str("firstName") + " " + r.str("lastName")).trim());
            return env;
        }, "pipay/transfer/payee/create", "pipay/transfer/payee/modify");
        s.on(r -> list(page(MallServer.toArray(s.table(r.uid() + "|remit")), r)), "pipay/transfer/order/list");
        s.on(r -> obj(payable(s, r)), "pipay/transfer/order/detail/query");
        s.on(r -> {
            JsonObject o = payable(s, r);
            if (r.path.endsWith("cancel")) {
                if (!"WP".equals(o.get("status").getAsString())) throw new Fail("ORD00003", "Only unpaid orders can be cancelled");
                o.addProperty("status", "CANCEL");
            } else {
                s.table(r.uid() + "|remit").remove(o);
            }
            return obj(o);
        }, "pipay/transfer/order/wp/cancel", "pipay/transfer/order/remove");
    }
}
