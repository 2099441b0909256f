// Stand-in for the mall server: account group (register, login, tokens, SMS/e-mail codes, captcha, profile, passwords, invites).
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import mallserver.MallServer.Fail;
import mallserver.MallServer.Req;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.UUID;
import javax.imageio.ImageIO;

import static mallserver.MallServer.json;
import static mallserver.MallServer.list;
import static mallserver.MallServer.obj;

final class AccountApi {

    private AccountApi() {
    }

    static void register(MallServer s) {
        s.on(r -> obj(json("secure", secure(s, r.str("mobile")) ? "Y" : "N")), "sms/secure");
        s.on(r -> obj(json("secure", findEmail(s, r.str("email")) != null ? "Y" : "N")), "email/secure");
        s.on(r -> captcha(s), "sms/getImageCode", "verify/image", "verify/image2");
        s.on(r -> {
            Integer x = s.captchas.get(r.need("imageCodeId"));
            boolean good = x != null && Math.abs(x - r.num("movePosX", -100)) <= 6;
            if (good) s.solvedCaptchas.add(r.str("imageCodeId"));
            return obj(good ? json("status", "Y") : json("status", "N", "message", "The piece is not in place, please try again"));
        }, "sms/verifyImageCode");
        s.on(r -> {
            String mobile = r.need("mobile", "username", "phone");
            if (!secure(s, mobile) && !s.solvedCaptchas.contains(r.str("imageCodeId"))) {
                throw new Fail("SMS00002", "Please complete the captcha first");
            }
            // this path's code goes to the legacy login's 4-box code screen (VerifyActivity) too: 4 digits
            return obj(sendSms(s, r.str("country"), mobile, String.valueOf(1000 + s.random.nextInt(9000))));
        }, "customer/sendsms", "customer/sendsmsagain");
        s.on(r -> obj(sendSms(s, r.user().get("country").getAsString(), r.user().get("mobile").getAsString())),
                "verify/setpaypasswd");
        s.on(r -> obj(sendSms(s, r.str("country"), r.need("mobile"))), "verify/forgetpasswd", "verify/regist2");
        s.on(r -> {
            String email = r.need("email").toLowerCase();
            String code = s.code6();
            s.emailCodes.put(email, code);
            MallServer.log("e-mail code for " + email + ": " + code);
            if (r.path.startsWith("master")) return list(new JsonArray());
            return obj(json("smssended", "", "registered", findEmail(s, email) != null ? "Y" : "N"));
        }, "send/email/code", "prepaid/card/send/email/code", "master/card/send/email/code");
        s.on(r -> obj(json("registered", findPhone(s, r.need("phone")) != null ? "Y" : "N")),
                "new/customer/phone/registered/check");
        s.on(r -> obj(json("registered", findEmail(s, r.need("email")) != null ? "Y" : "N")),
                "new/customer/email/registered/check");

        // logins: by phone with password or SMS code, by e-mail with password or code (code logins register too)
        s.on(r -> {
            JsonObject u = findPhone(s, r.need("phone", "username"));
            if (u == null) throw new Fail("USR00010", "This number is not registered");
            checkPassword(u, r.need("passwd"));
            return login(s, r, u);
        }, "new/customer/phone/passwd/login/app", "customer/login");
        s.on(r -> {
            String phone = r.need("phone", "username");
            checkSms(s, phone, r.need("smsVerifyCode", "verifycode"));
            JsonObject u = findPhone(s, phone);
            if (u == null) u = newUser(s, r.str("country"), phone, null);
            if (!r.str("thirdId").isEmpty()) bindThird(s, u, r.str("thirdType"), r.str("thirdId"), "");
            return login(s, r, u);
        }, "new/customer/phone/verifyCode/login/app", "customer/registandlogin");
        s.on(r -> {
            JsonObject u = findEmail(s, r.need("email"));
            if (u == null) throw new Fail("USR00010", "This e-mail is not registered");
            checkPassword(u, r.need("passwd"));
            return login(s, r, u);
        }, "new/customer/email/passwd/login/app");
        s.on(r -> {
            String email = r.need("email");
            checkEmail(s, email, r.need("emailVerifyCode"));
            JsonObject u = findEmail(s, email);
            if (u == null) u = newUser(s, "", "", email);
            return login(s, r, u);
        }, "new/customer/email/verifyCode/login/app");
        s.on(r -> {
            String phone = r.need("username");
            if (findPhone(s, phone) != null) throw new Fail("USR00012", "This number is already registered");
            checkSms(s, phone, r.need("verifycode"));
            JsonObject u = newUser(s, r.str("country"), phone, r.str("email"));
            u.addProperty("passwd", r.need("passwd"));
            if (!r.str("paypasswd").isEmpty()) u.addProperty("paypasswd", r.str("paypasswd"));
            if (!r.str("name").isEmpty()) u.addProperty("name", r.str("name"));
            return login(s, r, u);
        }, "customer/regist");
        s.on(r -> {
            JsonObject u = findPhone(s, r.need("username"));
            if (u == null) throw new Fail("USR00010", "This number is not registered");
            checkSms(s, r.str("username"), r.need("verifycode"));
            u.addProperty("passwd", r.need("passwd"));
            return obj(view(u));
        }, "customer/forgetpasswd");
        s.on(r -> {
            JsonObject u = r.user;
            if (!r.str("smsVerifyCode").isEmpty()) {
                checkSms(s, r.need("phone"), r.str("smsVerifyCode"));
                if (u == null) u = findPhone(s, r.str("phone"));
            } else if (!r.str("emailVerifyCode").isEmpty()) {
                checkEmail(s, r.need("email"), r.str("emailVerifyCode"));
                if (u == null) u = findEmail(s, r.str("email"));
            } else if (u == null) {
                throw new Fail("PARAM00001", "verification code is required");
            }
            if (u == null) throw new Fail("USR00010", "Account not registered");
            u.addProperty("passwd", r.need("passwd"));
            return login(s, r, u);
        }, "new/customer/passwd/set/app");
        s.on(r -> {
            String phone = r.need("phone");
            checkSms(s, phone, r.need("smsVerifyCode"));
            JsonObject other = findPhone(s, phone);
            JsonObject u = r.user != null ? r.user : findEmail(s, r.need("email"));
            if (u == null) throw new Fail("USR00010", "Account not registered");
            if (other != null && other != u) throw new Fail("USR00012", "This number is already registered");
            u.addProperty("country", r.str("country"));
            u.addProperty("mobile", phone);
            u.addProperty("username", phone);
            return login(s, r, u);
        }, "new/customer/phone/set/app");
        s.on(r -> {
            String email = r.need("email");
            checkEmail(s, email, r.need("emailVerifyCode"));
            JsonObject other = findEmail(s, email);
            JsonObject u = r.user != null ? r.user : findPhone(s, r.need("phone"));
            if (u == null) throw new Fail("USR00010", "Account not registered");
            if (other != null && other != u) throw new Fail("USR00013", "This e-mail is already registered");
            u.addProperty("email", email.toLowerCase());
            return login(s, r, u);
        }, "new/customer/email/set/app");
        s.on(r -> {
            checkPassword(r.user(), r.need("oldPasswd", "oldpasswd"));
            r.user.addProperty("passwd", r.need("newPasswd", "passwd"));
            return obj(view(r.user));
        }, "new/customer/passwd/modify", "customer/changepasswd");
        s.on(r -> {
            String pwd = r.need("passwd");
            checkSms(s, r.user().get("mobile").getAsString(), r.need("verifycode"));
            if (!pwd.matches("\\d{6}")) throw new Fail("USR00020", "The payment password must be 6 digits");
            r.user.addProperty("paypasswd", pwd);
            return obj(json("exist", 1));
        }, "customer/setpaypasswd");
        s.on(r -> obj(json("exist", r.user().has("paypasswd") ? 1 : 0)), "wallet/checkpaypwdexist");
        s.on(r -> {
            String email = r.need("email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail("USR00021", "Invalid e-mail address");
            r.user().addProperty("email", email.toLowerCase());
            if (!r.str("gender").isEmpty()) r.user.addProperty("gender", r.str("gender"));
            if (!r.str("birthday").isEmpty()) r.user.addProperty("birthday", r.str("birthday"));
            return obj(view(r.user));
        }, "customer/setemail");
        s.on(r -> obj(view(r.user())), "customer/queryinfo", "customer/querylogo");
        s.on(r -> {
            r.user().addProperty("logo", s.address() + "/uploads/" + r.need("pictureid") + ".png");
            r.user.addProperty("image", r.user.get("logo").getAsString());
            return obj(view(r.user));
        }, "customer/setlogo");

        // third-party sign-in and bindings
        s.on(r -> {
            String type = r.need("thirdType"), id = r.need("thirdId");
            JsonObject u = null;
            for (JsonObject o : s.table("users")) {
                if (o.getAsJsonObject("third").has(type) && o.getAsJsonObject("third").get(type).getAsString().equals(id)) u = o;
            }
            if (u == null) {
                JsonObject res = json("isBind", "N", "registered", "N");
                return obj(res);
            }
            return login(s, r, u);
        }, "customer/third/login");
        s.on(r -> {
            JsonArray a = new JsonArray();
            r.user().getAsJsonObject("third").entrySet().forEach(e -> a.add(json("thirdType", e.getKey(), "thirdId", e.getValue().getAsString())));
            return list(a);
        }, "customer/third/list");
        s.on(r -> {
            r.user().getAsJsonObject("third").remove(r.need("thirdType"));
            return obj(view(r.user));
        }, "customer/third/unbind");
        s.on(r -> obj(json("isBind", r.user().getAsJsonObject("third").has("TELEGRAM") ? "Y" : "N")), "customer/third/telegram/status");
        s.on(r -> {
            bindThird(s, r.user(), "TELEGRAM", r.need("thirdId"), r.str("thirdUserName"));
            return obj(json("isBind", "Y"));
        }, "customer/third/telegram/bind");
        s.on(r -> {
            // AccountCancellationBean: a title and the list of points the user must agree to
            JsonArray points = new JsonArray();
            points.add("Closing the account removes its orders, wallet and cards.");
            points.add("The wallet balance of " + r.user().get("balance").getAsString() + " USD is forfeited.");
            points.add("A closed account cannot be restored.");
            return obj(json("title", "Before you close your account", "content", points));
        }, "customer/logout/tips");
        s.on(r -> {
            checkSms(s, r.user().get("mobile").getAsString(), r.need("verifycode"));
            s.table("users").remove(r.user);
            s.tokens.values().removeIf(v -> v.equals(r.uid()));
            return obj(json("status", "Y"));
        }, "customer/logout");

        // invites: each account has an invite code; scanning one links the inviter
        s.on(r -> obj(json("code", r.user().get("inviteCode").getAsString(), "qrcode",
                s.address() + "/invite/" + r.user.get("inviteCode").getAsString(), "userId", r.uid())), "distributor/qrcode/query");
        s.on(r -> {
            String by = r.need("userId");
            JsonObject inviter = null;
            for (JsonObject o : s.table("users")) {
                if (o.get("id").getAsString().equals(by) || o.get("inviteCode").getAsString().equals(by)) inviter = o;
            }
            if (inviter == null || inviter == r.user()) throw new Fail("USR00030", "Invalid invite code");
            r.user.addProperty("parentId", inviter.get("id").getAsString());
            return obj(view(inviter));
        }, "distributor/relation/add");
        s.on(r -> {
            JsonArray a = new JsonArray();
            for (JsonObject o : s.table("users")) if (o.has("parentId") && o.get("parentId").getAsString().equals(r.uid())) a.add(view(o));
            return obj(json("list", a, "count", a.size()));
        }, "distributor/downlineuser/query");
        s.on(r -> {
            JsonObject p = r.user().has("parentId") ? s.byId("users", r.user.get("parentId").getAsString()) : null;
            return obj(p == null ? new JsonObject() : view(p));
        }, "distributor/uplineuser/query");
        s.on(r -> obj(json("status", "Y")), "firebaseUser/set", "firebaseUser/logout");
        // feedback: kept for the account, newest first
        s.on(r -> {
            JsonObject a = json("id", s.nextId(), "advice", r.need("advice"), "createTime", MallServer.now());
            s.table(r.uid() + "|advice").add(0, a);
            return obj(a);
        }, "customer/advice");
    }

    // ---- accounts

    static JsonObject newUser(MallServer s, String country, String phone, String email) {
        JsonObject u = new JsonObject();
        String id = s.nextId();
        u.addProperty("id", id);
        u.addProperty("country", country == null || country.isEmpty() ? "+855" : country);
        u.addProperty("mobile", phone == null ? "" : phone.trim());
        u.addProperty("username", phone == null ? "" : phone.trim());
        u.addProperty("email", email == null ? "" : email.toLowerCase());
        u.addProperty("level", "1");
        u.addProperty("name", "");
        u.addProperty("logo", "");
        u.addProperty("inviteCode", "I" + id);
        u.addProperty("balance", s.seed.get("newUserBalance").getAsString());
        u.addProperty("createTime", MallServer.now());
        u.add("third", new JsonObject());
        s.table("users").add(u);
        for (com.google.gson.JsonElement c : s.seedList("coupons")) {
            JsonObject coupon = c.getAsJsonObject();
            coupon.addProperty("id", s.nextId());
            coupon.addProperty("status", "USABLE");
            s.table(id + "|coupon").add(coupon);
        }
        return u;
    }

    static String issueToken(MallServer s, JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        s.tokens.put(token, u.get("id").getAsString());
        return token;
    }

    /** LoginResultBean: token, user and which of phone, e-mail and password the account still lacks. */
    static JsonObject login(MallServer s, Req r, JsonObject u) {
        String token = issueToken(s, u);
        r.outHeaders.put("Auth-Token", token);
        return obj(json("token", token, "user", view(u), "registered", "Y", "isBind", "Y",
                "existsPhone", u.get("mobile").getAsString().isEmpty() ? "N" : "Y",
                "existsEmail", u.get("email").getAsString().isEmpty() ? "N" : "Y",
                "existsPasswd", u.has("passwd") ? "Y" : "N"));
    }

    static JsonObject view(JsonObject u) {
        JsonObject v = u.deepCopy();
        v.remove("passwd");
        v.remove("paypasswd");
        v.remove("third");
        v.addProperty("userId", u.get("id").getAsString());
        v.addProperty("image", u.get("logo").getAsString());
        return v;
    }

    static JsonObject findPhone(MallServer s, String phone) {
        String d = digits(phone);
        if (d.isEmpty()) return null;
        for (JsonObject u : s.table("users")) {
            String m = digits(u.get("mobile").getAsString());
            if (!m.isEmpty() && (d.equals(m) || d.endsWith(m) || m.endsWith(d))) return u;
        }
        return null;
    }

    static JsonObject findEmail(MallServer s, String email) {
        for (JsonObject u : s.table("users")) if (!email.isEmpty() && u.get("email").getAsString().equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    static void bindThird(MallServer s, JsonObject u, String type, String id, String name) {
        u.getAsJsonObject("third").addProperty(type.isEmpty() ? "THIRD" : type, id);
    }

    static boolean secure(MallServer s, String mobile) {
        return findPhone(s, mobile) != null;
    }

    static void checkPassword(JsonObject u, String given) {
        if (!u.has("passwd")) throw new Fail("USR00014", "No login password is set for this account");
        if (!u.get("passwd").getAsString().equals(given)) throw new Fail("USR00011", "Wrong password");
    }

    /** SMS: an empty "smssended" means sent; a non-empty one is the refusal the app shows in a dialog. */
    static JsonObject sendSms(MallServer s, String country, String mobile) {
        return sendSms(s, country, mobile, s.code6());
    }

    static JsonObject sendSms(MallServer s, String country, String mobile, String code) {
        String d = digits(mobile);
        s.smsCodes.put(d, code);
        s.smsCodes.put(digits(country) + d, code);
        MallServer.log("SMS code for " + country + " " + mobile + ": " + code);
        return json("smssended", "", "registered", secure(s, mobile) ? "Y" : "N");
    }

    static void checkSms(MallServer s, String phone, String code) {
        String d = digits(phone);
        String want = s.smsCodes.get(d);
        if (want == null) {
            for (String k : s.smsCodes.keySet()) if (k.endsWith(d) || d.endsWith(k)) want = s.smsCodes.get(k);
        }
        if (want == null || !want.equals(code.trim())) throw new Fail("SMS00001", "Wrong verification code");
    }

    static void checkEmail(MallServer s, String email, String code) {
        String want = s.emailCodes.get(email.trim().toLowerCase());
        if (want == null || !want.equals(code.trim())) throw new Fail("SMS00001", "Wrong verification code");
    }

    static String digits(String phone) {
        return MallServer.digits(phone);
    }

    /** SMSImageVerify: a background with a gap at (x, posY) and the piece to slide into it. */
    static JsonObject captcha(MallServer s) {
        System.setProperty("java.awt.headless", "true");
        String id = UUID.randomUUID().toString();
        int x = 60 + s.random.nextInt(180), y = 20 + s.random.nextInt(80);
        s.captchas.put(id, x);
        s.setLastCaptcha(id);
        MallServer.log("captcha " + id + " answer movePosX=" + x);
        BufferedImage big = new BufferedImage(300, 150, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = big.createGraphics();
        g.setColor(new Color(0x4A90D9));
        g.fillRect(0, 0, 300, 150);
        g.setColor(Color.WHITE);
        g.fillRect(x, y, 50, 50);
        g.dispose();
        BufferedImage small = new BufferedImage(50, 50, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2 = small.createGraphics();
        g2.setColor(new Color(0x4A90D9));
        g2.fillRect(0, 0, 50, 50);
        g2.dispose();
        return obj(json("imageCodeId", id, "bigImageBase64", png(big), "smallImageBase64", png(small),
                "posY", y, "smallWidth", 50, "smallHeight", 50, "bigWidth", 300, "bigHeight", 150));
    }

    static String png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
