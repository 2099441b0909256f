// Stand-in for the mall server: shop groups (catalogue, addresses, cart, pre-orders and orders, likes, comments, coupons).
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import mallserver.MallServer.Fail;
import mallserver.MallServer.Req;

import java.util.ArrayList;
import java.util.List;

import static mallserver.MallServer.json;
import static mallserver.MallServer.list;
import static mallserver.MallServer.money;
import static mallserver.MallServer.obj;
import static mallserver.MallServer.page;

final class ShopApi {

    private ShopApi() {
    }

    static void register(MallServer s) {
        catalog(s);
        address(s);
        cart(s, "shoppingcart/", false);
        cart(s, "shoppingcarttmp/", false);
        cart(s, "haitao/shoppingcart/", true);
        orders(s);
        extras(s);
        invites(s);
    }

    // ---- catalogue (read-only, from the seed)

    static void catalog(MallServer s) {
        s.on(r -> list(s.seedList("categories")), "category/queryall", "newcategory/query", "threelevelcategory/query",
                "tag/queryall", "catalog/list/query", "catalog/show/query", "catalog/nextLevel", "haitao/taobao/category/list");
        s.on(r -> list(page(products(s, r.str("categoryid") + r.str("activityid") + r.str("tagid") + r.str("categoryId")), r)),
                "category/queryproductitem", "newcategory/queryproductitem", "tag/queryproductitem",
                "tag/secondhand/queryproductitem", "haitao/taobao/product/list",
                "haitao/recommend/product/query", "haitao/hot/list", "haitao/product/similar/get", "haitao/product/pic/get");
        s.on(r -> {
            String k = (r.str("keywords") + r.str("keywork")).toLowerCase();
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement e : products(s, "")) {
                double price = e.getAsJsonObject().get("price").getAsDouble();
                if (e.getAsJsonObject().get("name").getAsString().toLowerCase().contains(k)
                        && price >= r.num("lowestPrice", 0) && price <= r.num("highestPrice", Double.MAX_VALUE)) found.add(e);
            }
            // sort "priceAsc" or "priceDesc"; none keeps the catalogue's order
            if (r.str("sort").startsWith("price")) {
                found.sort(java.util.Comparator.comparingDouble(e -> ("priceDesc".equals(r.str("sort")) ? -1 : 1) * e.getAsJsonObject().get("price").getAsDouble()));
            }
            JsonArray out = new JsonArray();
            found.forEach(out::add);
            return list(page(out, r));
        }, "product/search");
        s.on(r -> {
            JsonObject p = product(s, r.need("productitemid", "productId"));
            JsonObject liked = likeOf(s, r, p.get("id").getAsString());
            p.addProperty("isLike", liked != null ? "Y" : "N");
            return obj(p);
        }, "product/query", "haitao/taobao/product/detail");
        s.on(r -> {
            String productid = product(s, r.need("productitemid")).get("productid").getAsString();
            JsonArray out = new JsonArray();
            for (JsonElement e : products(s, "")) if (e.getAsJsonObject().get("productid").getAsString().equals(productid)) out.add(e);
            return obj(json("list", out, "total", out.size()));
        }, "product/queryproductitemsinproduct");
        s.on(r -> {
            JsonArray home = s.seedList("home");
            for (JsonElement h : home) {
                JsonArray items = new JsonArray();
                for (JsonElement id : h.getAsJsonObject().remove("items").getAsJsonArray()) items.add(product(s, id.getAsString()));
                h.getAsJsonObject().add("list", items);
            }
            return list(home);
        }, "activity/queryall");
        s.on(r -> list(s.seedList("secondhandBrands")), "catalog/product/list");
        s.on(r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.seedList("secondhand")) {
                JsonObject u = e.getAsJsonObject();
                if (!u.get("itemname").getAsString().toLowerCase().contains(r.str("searchKey").toLowerCase())) continue;
                if (!r.str("coreProductId").isEmpty() && !r.str("coreProductId").equals(u.get("productid").getAsString())) continue;
                out.add(u);
            }
            return list(page(out, r));
        }, "secondhand/mobile/query");
        s.on(r -> {
            for (JsonElement h : s.seedList("home")) {
                if (!h.getAsJsonObject().get("id").getAsString().equals(r.str("activityid"))) continue;
                JsonArray items = new JsonArray();
                for (JsonElement id : h.getAsJsonObject().getAsJsonArray("items")) items.add(product(s, id.getAsString()));
                return list(page(items, r));
            }
            return list(page(products(s, r.str("activityid")), r));
        }, "activity/queryproductitem");
        s.on(r -> {
            JsonArray a = s.seedList("carousel_" + r.str("type"));
            return list(a.size() > 0 ? a : s.seedList("carousel"));
        }, "carousel/query");
        s.on(r -> list(s.seedList("launch")), "launch/query");
        s.on(r -> obj(json("components", s.seedList("page:" + r.str("type")),
                "page", s.seed.has("pageinfo:" + r.str("type")) ? s.seed.get("pageinfo:" + r.str("type")) : new JsonObject())), "page/query");
        s.on(r -> list(s.seedList("regions:" + (r.str("privinceid") + r.str("privinceId") + r.str("cityid")
                + r.str("cityId") + r.str("communeId")))), "address/queryprovince", "address/querycity", "address/queryregion",
                "address/querykycprovince", "address/querykyccity", "address/querykyccommune", "address/querykycvillage");
    }

    static JsonArray products(MallServer s, String category) {
        JsonArray all = s.seedList("products"), out = new JsonArray();
        for (JsonElement e : all) {
            JsonObject p = e.getAsJsonObject();
            p.addProperty("productitemid", p.get("id").getAsString());
            p.addProperty("itemname", p.has("itemname") ? p.get("itemname").getAsString() : p.get("name").getAsString());
            if (category.isEmpty() || !p.has("categoryid") || p.get("categoryid").getAsString().equals(category)) out.add(p);
        }
        return out;
    }

    static JsonObject product(MallServer s, String id) {
        for (JsonElement e : products(s, "")) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        throw new Fail("PRD00009", "This product is no longer on sale");
    }

    // ---- addresses

    static void address(MallServer s) {
        s.on(r -> {
            List<JsonObject> rows = s.table(r.uid() + "|address");
            String name = r.need("contactname"), phone = r.need("contactphone"), street = r.need("street");
            JsonObject a = r.path.endsWith("addaddress") ? null : findAddress(rows, r.need("addressid"));
            if (a == null) {
                a = new JsonObject();
                a.addProperty("id", s.nextId());
                rows.add(a);
            }
            a.addProperty("contactName", name);
            a.addProperty("contactPhone", phone);
            a.addProperty("street", street);
            a.addProperty("zipcode", r.str("zipcode"));
            a.addProperty("zipCode", r.str("zipcode"));
            a.addProperty("baseProvinceId", r.str("provinceid"));
            a.addProperty("baseCityId", r.str("cityid"));
            a.addProperty("baseRegionId", r.str("regionid"));
            a.addProperty("province", regionName(s, r.str("provinceid")));
            a.addProperty("city", regionName(s, r.str("cityid")));
            a.addProperty("region", regionName(s, r.str("regionid")));
            for (String k : new String[]{"longitude", "latitude", "mapAddress", "ztoSiteCode", "ztoSiteName", "ztoCityId"}) {
                a.addProperty(k, r.str(k));
            }
            a.add("doorwayPhotoPicture", picture(s, r.str("doorwayPhotoPictureId")));
            a.add("houseNumberPicture", picture(s, r.str("houseNumberPictureId")));
            a.addProperty("address", String.join(" ", a.get("province").getAsString(), a.get("city").getAsString(),
                    a.get("region").getAsString(), a.get("street").getAsString()).trim());
            setDefault(rows, a, "Y".equals(r.str("isdefault")) || rows.size() == 1);
            return obj(a);
        }, "address/addaddress", "address/modifyaddress");
        s.on(r -> {
            List<JsonObject> rows = s.table(r.uid() + "|address");
            JsonObject a = findAddress(rows, r.need("addressid"));
            if (a == null) throw new Fail("ADR00001", "Address not found");
            if (r.path.endsWith("setdefaultaddress")) {
                setDefault(rows, a, true);
            } else {
                rows.remove(a);
                if ("Y".equals(a.get("isDefault").getAsString()) && !rows.isEmpty()) setDefault(rows, rows.get(0), true);
            }
            return obj(a);
        }, "address/removeaddress", "address/setdefaultaddress");
        s.on(r -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : s.table(r.uid() + "|address")) {
                if ("Y".equals(a.get("isDefault").getAsString())) out.add(a.deepCopy());
            }
            for (JsonObject a : s.table(r.uid() + "|address")) {
                if (!"Y".equals(a.get("isDefault").getAsString())) out.add(a.deepCopy());
            }
            return list(out);
        }, "address/queryaddress");
        s.on(r -> list(s.seedList("shopAddresses")), "address/queryshopaddress", "company/querybranch");
    }

    static JsonObject findAddress(List<JsonObject> rows, String id) {
        for (JsonObject a : rows) if (a.get("id").getAsString().equals(id)) return a;
        return null;
    }

    static void setDefault(List<JsonObject> rows, JsonObject a, boolean isDefault) {
        if (isDefault) for (JsonObject o : rows) o.addProperty("isDefault", "N");
        a.addProperty("isDefault", isDefault ? "Y" : "N");
    }

    static String regionName(MallServer s, String id) {
        for (java.util.Map.Entry<String, JsonElement> e : s.seed.entrySet()) {
            if (!e.getKey().startsWith("regions:")) continue;
            for (JsonElement r : e.getValue().getAsJsonArray()) {
                if (r.getAsJsonObject().get("id").getAsString().equals(id)) return r.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    static JsonElement picture(MallServer s, String id) {
        return id.isEmpty() ? com.google.gson.JsonNull.INSTANCE : json("id", id, "image", s.address() + "/uploads/" + id + ".png");
    }

    // ---- cart: one per account, or per guest tmpid for shoppingcarttmp/

    static List<JsonObject> cartOf(MallServer s, Req r, String prefix) {
        if (prefix.startsWith("shoppingcarttmp")) return s.table("tmp:" + r.need("tmpid") + "|cart");
        return s.table(r.uid() + (prefix.startsWith("haitao") ? "|haitaocart" : "|cart"));
    }

    static void cart(MallServer s, String pre, boolean haitao) {
        s.on(r -> {
            List<JsonObject> cart = cartOf(s, r, pre);
            JsonObject p = product(s, r.need("productitemid", "productId"));
            int count = (int) r.num("count", 1);
            if (count < 1) throw new Fail("CRT00001", "count must be at least 1");
            JsonObject item = null;
            for (JsonObject c : cart) if (c.get("productitemid").getAsString().equals(p.get("id").getAsString())) item = c;
            if (item == null) {
                item = p.deepCopy();
                String id = s.nextId();
                item.addProperty("shoppingcartitemid", id);
                item.addProperty("productItemId", p.get("id").getAsString());
                item.addProperty("relationId", r.str("relationId"));
                item.addProperty("skuId", r.str("skuId"));
                item.addProperty("choose", "Y");
                item.addProperty("count", 0);
                cart.add(item);
            }
            item.addProperty("count", item.get("count").getAsInt() + count);
            return cartAnswer(s, r, pre);
        }, pre + "add");
        s.on(r -> cartAnswer(s, r, pre), pre + "query");
        s.on(r -> {
            JsonObject item = cartItem(s, r, pre);
            int c = item.get("count").getAsInt() + (r.path.endsWith("plus1") ? 1 : -1);
            if (r.path.endsWith("count") || r.path.endsWith("count/edit")) c = (int) r.num("count", 0);
            if (c < 1) throw new Fail("CRT00002", "The quantity cannot be less than 1");
            item.addProperty("count", c);
            return cartAnswer(s, r, pre);
        }, pre + "countplus1", pre + "countminus1", pre + "count", pre + "count/edit");
        s.on(r -> {
            cartOf(s, r, pre).remove(cartItem(s, r, pre));
            return cartAnswer(s, r, pre);
        }, pre + "remove");
        s.on(r -> {
            String ids = r.need("shoppingcartitemidlist", "ids");
            cartOf(s, r, pre).removeIf(c -> ids.matches(".*\\b" + c.get("shoppingcartitemid").getAsString() + "\\b.*"));
            return cartAnswer(s, r, pre);
        }, pre + "removelist");
        s.on(r -> cartChoose(s, r), pre + "choose");
        s.on(r -> {
            String choose = yn(r.need("choose"));
            for (JsonObject c : cartOf(s, r, pre)) c.addProperty("choose", choose);
            return cartAnswer(s, r, pre);
        }, pre + "chooseall");
        if (pre.equals("shoppingcart/")) {
            s.on(r -> {
                List<JsonObject> mine = cartOf(s, r, pre);
                for (JsonObject t : s.table("tmp:" + r.need("tmpid") + "|cart")) {
                    JsonObject same = null;
                    for (JsonObject c : mine) if (c.get("productitemid").equals(t.get("productitemid"))) same = c;
                    if (same != null) same.addProperty("count", same.get("count").getAsInt() + t.get("count").getAsInt());
                    else mine.add(t);
                }
                s.table("tmp:" + r.str("tmpid") + "|cart").clear();
                return cartAnswer(s, r, pre);
            }, "shoppingcart/merge");
            s.on(r -> {
                JsonObject order = order(s, r, r.need("orderid"));
                for (JsonElement e : order.getAsJsonArray("products")) {
                    JsonObject op = e.getAsJsonObject();
                    Req add = new Req(pre + "add", "POST", json("productitemid", op.get("coreProductItemId").getAsString(),
                            "count", op.get("count").getAsInt()), r.user);
                    s.dispatch(add);
                }
                return cartAnswer(s, r, pre);
            }, "shoppingcart/buyagain");
        }
    }

    static JsonObject cartChoose(MallServer s, Req r) {
        String pre = r.path.substring(0, r.path.lastIndexOf('/') + 1);
        cartItem(s, r, pre).addProperty("choose", yn(r.need("choose")));
        return cartAnswer(s, r, pre);
    }

    static String yn(String v) {
        return "Y".equalsIgnoreCase(v) || "true".equalsIgnoreCase(v) || "1".equals(v) ? "Y" : "N";
    }

    static JsonObject cartItem(MallServer s, Req r, String pre) {
        String id = r.need("shoppingcartitemid", "id");
        for (JsonObject c : cartOf(s, r, pre)) if (c.get("shoppingcartitemid").getAsString().equals(id)) return c;
        throw new Fail("CRT00003", "This item is no longer in the cart");
    }

    /** CartList: chosen price and count, all items in one group (list and child), nothing disabled. */
    static JsonObject cartAnswer(MallServer s, Req r, String pre) {
        List<JsonObject> cart = cartOf(s, r, pre);
        double price = 0;
        int chosen = 0, total = 0;
        JsonArray items = new JsonArray();
        for (JsonObject c : cart) {
            items.add(c.deepCopy());
            total += c.get("count").getAsInt();
            if ("Y".equals(c.get("choose").getAsString())) {
                chosen += c.get("count").getAsInt();
                price += c.get("count").getAsInt() * Double.parseDouble(c.get("price").getAsString());
            }
        }
        JsonArray groups = new JsonArray();
        if (items.size() > 0) {
            groups.add(json("title", s.seed.get("shopName").getAsString(), "image", "", "detail", "", "list", items, "child", pre.startsWith("haitao") ? items : new JsonArray()));
        }
        return obj(json("chooseprice", money(price), "choosecount", chosen, "totalcount", total, "group", groups,
                "disablelist", new JsonArray(), "count", total));
    }

    // ---- pre-orders and orders (states WP wait pay, WR paid/wait receive, FINISH, CANCEL)

    static void orders(MallServer s) {
        s.on(r -> {
            List<JsonObject> lines = new ArrayList<>();
            boolean haitao = r.path.startsWith("haitao/");
            List<JsonObject> cart = s.table(r.uid() + (haitao ? "|haitaocart" : "|cart"));
            if (r.path.endsWith("createdirect")) {
                JsonObject line = product(s, r.need("productitemid", "productId")).deepCopy();
                line.addProperty("productitemid", line.get("id").getAsString());
                line.addProperty("count", (int) r.num("productitemcount", r.num("count", 1)));
                lines.add(line);
            } else {
                for (JsonObject c : cart) if ("Y".equals(c.get("choose").getAsString())) lines.add(c.deepCopy());
                if (lines.isEmpty()) throw new Fail("ORD00010", "Please choose the items to buy");
            }
            JsonObject pre = new JsonObject();
            pre.addProperty("id", s.nextId());
            pre.addProperty("fromCart", !r.path.endsWith("createdirect"));
            pre.addProperty("haitao", haitao);
            pre.add("list", toArray(lines));
            JsonArray ships = new JsonArray();
            if (haitao) {
                ships.add(json("code", "LOGISTICS", "name", "Delivery", "desc", "Delivered to your address", "enable", "Y"));
                ships.add(json("code", "SELF", "name", "Pick up", "desc", "Pick up at a shop", "enable", "Y"));
                pre.add("paylist", s.seedList("payMethods"));
            } else {
                // the mall's OrderSubmit: ship and pay types by name; the buyer picks the ship type first
                ships.add(json("name", "LOGISTICS", "desc", "Delivered to your address", "enable", "1"));
                ships.add(json("name", "SHOP", "desc", "Pick up at a shop", "enable", "1"));
                JsonArray pays = new JsonArray();
                pays.add(json("name", "ONLINE", "desc", "Pay online now", "enable", "1"));
                pays.add(json("name", "COD", "desc", "Cash on delivery", "enable", "1"));
                pays.add(json("name", "INSTALLMENT", "desc", "Pay in monthly instalments with AEON", "enable", "1"));
                pre.add("paylist", pays);
                pre.add("group", new JsonArray());
                pre.getAsJsonArray("group").add(json("title", s.seed.get("shopName").getAsString(), "image", "", "detail", "", "list", toArray(lines)));
                pre.add("couponModel", json("enable", "1", "desc", ""));
            }
            pre.add("shiplist", ships);
            pre.addProperty("shiptype", haitao ? "LOGISTICS" : "");
            pre.addProperty("paytype", "ONLINE");
            pre.addProperty("remark", "");
            JsonObject def = null;
            for (JsonObject a : s.table(r.uid() + "|address")) if ("Y".equals(a.get("isDefault").getAsString())) def = a;
            if (def != null) pre.add("address", def.deepCopy());
            pre.addProperty("couponcount", usableCoupons(s, r).size());
            pre.addProperty("owner", r.uid());
            s.table(r.uid() + "|preorder").add(pre);
            return obj(priced(s, pre));
        }, "preorder/create", "preorder/createdirect", "haitao/preorder/create", "haitao/preorder/createdirect");
        s.on(r -> {
            JsonObject pre = preorder(s, r);
            String addressId = r.str("addressid") + r.str("addressId");
            if (!addressId.isEmpty()) {
                JsonObject a = findAddress(s.table(r.uid() + "|address"), addressId);
                if (a == null) throw new Fail("ADR00001", "Address not found");
                pre.add("address", a.deepCopy());
            }
            if (r.path.equals("preorder/modify")) {
                // the app sends the coupon id and code only while one is chosen
                pre.remove("couponid");
                pre.remove("couponCode");
                pre.remove("couponCodeModel");
            }
            for (String k : new String[]{"shiptype", "paytype", "remark", "counponid", "couponCode"}) {
                String camel = k.replace("type", "Type");
                String v = r.str(k).isEmpty() ? r.str(camel) : r.str(k);
                if (!v.isEmpty()) pre.addProperty(k.equals("counponid") ? "couponid" : k, v);
            }
            if (!r.str("couponCode").isEmpty() && !r.path.contains("finish") && coupon(s, r, r.str("couponCode")) == null) {
                throw new Fail("CPN00001", "This coupon code is not valid");
            }
            if (!r.path.contains("finish")) return obj(priced(s, pre));
            if (!pre.has("address") && "LOGISTICS".equals(pre.get("shiptype").getAsString())) {
                throw new Fail("ORD00011", "Please choose a delivery address");
            }
            return obj(placeOrder(s, r, pre));
        }, "preorder/modify", "preorder/save", "preorder/couponcode", "preorder/finish", "preorder/finishInstallment",
                "haitao/preorder/modify", "haitao/preorder/couponcode", "haitao/preorder/finish");
        s.on(r -> obj(placeOrder(s, r, preorder(s, r))), "order/create");
        s.on(r -> obj(json("list", toArray(usableCoupons(s, r)), "usable", toArray(usableCoupons(s, r)), "unusable", new JsonArray())),
                "preorder/couponlist");
        s.on(r -> orderList(s, r, null), "order/queryall");
        s.on(r -> orderList(s, r, "WP"), "order/querywaitpay");
        s.on(r -> orderList(s, r, "WR"), "order/querywaitproduct");
        s.on(r -> orderList(s, r, "FINISH"), "order/queryfinish");
        s.on(r -> orderList(s, r, "CANCEL"), "order/querycancel");
        s.on(r -> obj(order(s, r, r.need("orderid", "orderId"))), "order/detail", "order/base", "order/endpage",
                "haitao/order/detail", "haitao/order/endpage");
        s.on(r -> {
            JsonObject o = order(s, r, r.need("orderid"));
            return obj(json("orderid", o.get("id").getAsString(), "logistics", o.get("logistics"), "status", o.get("status").getAsString()));
        }, "order/logistics");
        s.on(r -> move(s, r, "WP", "CANCEL"), "order/cancel");
        s.on(r -> move(s, r, "WR", "FINISH"), "order/finish");
        s.on(r -> {
            JsonObject o = order(s, r, r.need("orderid"));
            o.addProperty("hidden", true);
            return obj(o);
        }, "order/hide");
        s.on(r -> {
            int wp = 0, wr = 0;
            for (JsonObject o : s.table(r.uid() + "|order")) {
                if ("WP".equals(o.get("status").getAsString())) wp++;
                if ("WR".equals(o.get("status").getAsString())) wr++;
            }
            return obj(json("waitPayCount", wp, "waitProductCount", wr));
        }, "order/queryunreadcount");
    }

    static JsonObject preorder(MallServer s, Req r) {
        String id = r.need("preorderid", "preOrderId", "preorderId");
        for (JsonObject p : s.table(r.uid() + "|preorder")) if (p.get("id").getAsString().equals(id)) return p;
        throw new Fail("ORD00012", "This order has expired, please order again");
    }

    /** Totals of a pre-order: product price, coupon, freight, as totalprice and pricelist. */
    static JsonObject priced(MallServer s, JsonObject pre) {
        double products = 0;
        int count = 0;
        for (JsonElement e : pre.getAsJsonArray("list")) {
            JsonObject l = e.getAsJsonObject();
            products += l.get("count").getAsInt() * Double.parseDouble(l.get("price").getAsString());
            count += l.get("count").getAsInt();
        }
        double off = 0;
        if (pre.has("couponCode") && !pre.get("couponCode").getAsString().isEmpty()) {
            for (JsonElement c : s.seedList("coupons")) {
                if (c.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(pre.get("couponCode").getAsString())) {
                    off = Double.parseDouble(c.getAsJsonObject().get("amount").getAsString());
                    pre.add("couponCodeModel", json("couponCode", pre.get("couponCode").getAsString(), "couponCodeName",
                            c.getAsJsonObject().get("name").getAsString(), "couponCodeAmount", money(off), "enable", "1"));
                }
            }
        }
        if (pre.has("couponid") && pre.has("owner")) {
            for (JsonObject c : s.table(pre.get("owner").getAsString() + "|coupon")) {
                if (c.get("id").getAsString().equals(pre.get("couponid").getAsString()) && "USABLE".equals(c.get("status").getAsString())) {
                    off += Double.parseDouble(c.get("amount").getAsString());
                }
            }
        }
        double total = Math.max(0, products - off);
        pre.addProperty("productprice", money(products));
        pre.addProperty("couponamount", money(off));
        pre.addProperty("totalprice", money(total));
        pre.addProperty("totalcount", String.valueOf(count));
        JsonArray prices = new JsonArray();
        prices.add(json("name", "Products", "amount", money(products)));
        prices.add(json("name", "Coupon", "amount", "-" + money(off)));
        prices.add(json("name", "Freight", "amount", money(0)));
        pre.add("pricelist", prices);
        return pre;
    }

    static JsonObject placeOrder(MallServer s, Req r, JsonObject pre) {
        priced(s, pre);
        JsonObject o = new JsonObject();
        String id = s.nextId();
        o.addProperty("id", id);
        o.addProperty("orderid", id);
        o.addProperty("payId", id);
        o.addProperty("status", "WP");
        o.addProperty("createTime", MallServer.now());
        o.addProperty("amount", pre.get("totalprice").getAsString());
        o.addProperty("productamount", pre.get("productprice").getAsString());
        o.addProperty("productCount", pre.get("totalcount").getAsString());
        o.addProperty("remark", pre.get("remark").getAsString());
        o.addProperty("payType", pre.get("paytype").getAsString());
        o.addProperty("shipType", pre.get("shiptype").getAsString());
        o.addProperty("needappraise", "N");
        o.addProperty("coreClientuserId", r.uid());
        if (pre.has("address")) {
            // the order keeps its own copy of the address, whose phone the order screens read as contactMobile
            JsonObject a = pre.getAsJsonObject("address").deepCopy();
            a.add("contactMobile", a.get("contactPhone"));
            o.add("address", a);
        }
        o.add("pricelist", pre.get("pricelist"));
        o.add("pay", json("amount", pre.get("totalprice").getAsString()));
        o.add("logistics", new JsonArray());
        JsonArray products = new JsonArray();
        for (JsonElement e : pre.getAsJsonArray("list")) {
            JsonObject l = e.getAsJsonObject();
            String line = s.nextId();
            products.add(json("id", line, "coreOrderProductItemId", line, "coreProductItemId", l.get("productitemid").getAsString(), "productItemName",
                    l.get("name").getAsString(), "productItemHint", l.has("hint") ? l.get("hint").getAsString() : "",
                    "image", l.get("image").getAsString(), "price", l.get("price").getAsString(), "count", l.get("count").getAsInt(),
                    "coreOrderId", id, "status", "WP", "productItemType", "NORMAL"));
        }
        o.add("products", products);
        s.table(r.uid() + "|order").add(0, o);
        s.table(r.uid() + "|preorder").remove(pre);
        o.addProperty("haitao", pre.get("haitao").getAsBoolean());
        if (pre.get("fromCart").getAsBoolean()) s.table(r.uid() + (pre.get("haitao").getAsBoolean() ? "|haitaocart" : "|cart")).removeIf(c -> "Y".equals(c.get("choose").getAsString()));
        if (pre.has("couponCode")) {
            JsonObject c = coupon(s, r, pre.get("couponCode").getAsString());
            if (c != null) c.addProperty("status", "USED");
        }
        for (JsonObject c : s.table(r.uid() + "|coupon")) {
            if (pre.has("couponid") && c.get("id").getAsString().equals(pre.get("couponid").getAsString())) c.addProperty("status", "USED");
        }
        return o;
    }

    static JsonObject orderList(MallServer s, Req r, String status) {
        JsonArray out = new JsonArray();
        for (JsonObject o : s.table(r.uid() + "|order")) {
            if (o.has("hidden") || o.get("haitao").getAsBoolean() != r.path.startsWith("haitao/") || (status != null && !status.equals(o.get("status").getAsString()))) continue;
            out.add(o.deepCopy());
        }
        return list(page(out, r));
    }

    static JsonObject order(MallServer s, Req r, String id) {
        for (JsonObject o : s.table(r.uid() + "|order")) if (o.get("id").getAsString().equals(id)) return o;
        for (JsonObject o : s.table(r.uid() + "|topup")) if (o.get("id").getAsString().equals(id)) return o;
        throw new Fail("ORD00001", "Order not found");
    }

    static JsonObject move(MallServer s, Req r, String from, String to) {
        JsonObject o = order(s, r, r.need("orderid"));
        if (!from.equals(o.get("status").getAsString())) throw new Fail("ORD00003", "The order cannot change from " + o.get("status").getAsString());
        o.addProperty("status", to);
        for (JsonElement l : o.getAsJsonArray("logistics")) l.getAsJsonObject().addProperty("status", to);
        if ("FINISH".equals(to)) {
            o.addProperty("finishTime", MallServer.now());
            o.addProperty("needappraise", "Y");
        }
        return obj(o);
    }

    /** Marks an order paid (WP to WR) after a payment went through. */
    static void paid(JsonObject o, String payType) {
        o.addProperty("status", "WR");
        o.addProperty("payType", payType);
        if (o.has("orderInstallment")) o.getAsJsonObject("orderInstallment").addProperty("payStatus", "PAID");
        o.add("logistics", new JsonArray());
        if (!o.has("products")) {
            o.getAsJsonArray("logistics").add(json("status", "WR", "title", "Paid, waiting for delivery", "time", MallServer.now()));
            return;
        }
        // a shop order ships as one parcel: the detail screen groups the products by it and tracks it
        String id = o.get("id").getAsString();
        o.getAsJsonArray("logistics").add(json("id", "L" + id, "coreOrderId", id, "index", "SM" + id, "status", "WR",
                "status_text", "Paid, waiting for delivery", "datetime", MallServer.now(), "image", "", "products", o.get("products")));
        JsonObject ship = json("id", "S" + id, "coreOrderId", id, "name", "Smile Express", "shipOrderId", "SE" + id,
                "createTime", MallServer.now(), "sysTrace", "");
        o.add("orderShip", ship);
        JsonArray ships = new JsonArray();
        ships.add(ship.deepCopy());
        o.add("orderShips", ships);
    }

    // ---- likes, comments, coupons

    static void extras(MallServer s) {
        s.on(r -> {
            String id = r.need("productitemid");
            JsonObject p = product(s, id);
            if (likeOf(s, r, id) == null) s.table(r.uid() + "|like").add(0, p);
            return obj(json("exist", true));
        }, "favorite/add");
        s.on(r -> {
            JsonObject l = likeOf(s, r, r.need("productitemid"));
            s.table(r.uid() + "|like").remove(l);
            return obj(json("exist", false));
        }, "favorite/remove");
        s.on(r -> obj(json("exist", likeOf(s, r, r.need("productitemid")) != null)), "favorite/isexist");
        s.on(r -> list(page(toArray(s.table(r.uid() + "|like")), r)), "favorite/list");
        s.on(r -> {
            JsonObject o = order(s, r, r.need("orderid"));
            if (!"FINISH".equals(o.get("status").getAsString())) throw new Fail("ORD00004", "Only finished orders can be reviewed");
            String content = r.need("content");
            String itemId = "";
            for (JsonElement e : o.getAsJsonArray("products")) {
                JsonObject op = e.getAsJsonObject();
                if (r.str("orderproductitemid").isEmpty() || op.get("id").getAsString().equals(r.str("orderproductitemid"))) {
                    itemId = op.get("coreProductItemId").getAsString();
                }
            }
            JsonObject c = json("id", s.nextId(), "orderid", o.get("id").getAsString(), "productitemid", itemId,
                    "productid", product(s, itemId).get("productid").getAsString(), "score", r.str("productscore"),
                    "content", content, "date", MallServer.now(), "clientusername", r.user.get("username").getAsString(),
                    "clientlogourl", r.user.get("logo").getAsString(), "reply", "", "pictures", new JsonArray(), "videos", new JsonArray());
            s.table("comments").add(0, c);
            c.addProperty("orderproductitemid", r.str("orderproductitemid"));
            o.addProperty("needappraise", "N");
            for (String k : new String[]{"packagescore", "speedscore"}) if (!r.str(k).isEmpty()) o.addProperty(k, r.str(k));
            return obj(orderReview(s, o));
        }, "appraise/add");
        s.on(r -> {
            JsonArray out = new JsonArray();
            int good = 0, pic = 0;
            String type = r.str("type");
            List<JsonObject> all = new ArrayList<>(s.table("comments"));
            for (JsonElement e : s.seedList("comments")) all.add(e.getAsJsonObject());
            for (JsonObject c : all) {
                if (!c.get("productid").getAsString().equals(r.need("productid"))) continue;
                boolean isGood = Double.parseDouble(c.get("score").getAsString().isEmpty() ? "5" : c.get("score").getAsString()) >= 4;
                boolean hasPic = c.getAsJsonArray("pictures").size() > 0;
                good += isGood ? 1 : 0;
                pic += hasPic ? 1 : 0;
                if (("GOOD".equals(type) && !isGood) || ("PIC".equals(type) && !hasPic)) continue;
                out.add(c);
            }
            return r.path.endsWith("countbyproduct") ? obj(json("ALL", out.size(), "GOOD", good, "PIC", pic))
                    : list(page(out, r));
        }, "appraise/querybyproduct", "appraise/countbyproduct");
        s.on(r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : s.table("comments")) if (c.get("orderid").getAsString().equals(r.need("orderid"))) out.add(c);
            return obj(orderReview(s, order(s, r, r.need("orderid"))));
        }, "appraise/querybyorder");
        s.on(r -> {
            String want = r.path.contains("used") ? "USED" : "USABLE";
            JsonArray out = new JsonArray();
            for (JsonObject c : s.table(r.uid() + "|coupon")) if (want.equals(c.get("status").getAsString())) out.add(c);
            return r.path.endsWith("count") ? obj(json("count", out.size())) : list(page(out, r));
        }, "coupon/queryusable", "coupon/queryused", "coupon/queryusablecount", "coupon/queryusedcount");
    }

    /** The accounts that joined with this account's invite code (distributor/relation/add). */
    static List<JsonObject> invitees(MallServer s, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : s.table("users")) if (u.has("parentId") && u.get("parentId").getAsString().equals(r.uid())) out.add(u);
        return out;
    }

    static void invites(MallServer s) {
        double reward = Double.parseDouble(s.seed.get("inviteReward").getAsString());
        s.on(r -> obj(json("rewards", money(invitees(s, r).size() * reward), "process", String.valueOf(invitees(s, r).size()))),
                "customer/queryawardandprocess");
        // F-codes: a registered account (level above 0) holds its own code; the rules are read-only text
        s.on(r -> obj(json("code", "0".equals(r.user().get("level").getAsString()) ? "" : "F" + r.uid())), "customer/fcode/query");
        s.on(r -> obj(json("html", s.seed.get("fcodeRules").getAsString())), "customer/fcode/desc");
        // what a share carries: the product's (or the shop's) title and picture, and a link naming the sharer's invite code
        s.on(r -> {
            JsonObject p = "PRODUCT".equals(r.str("type")) ? product(s, r.need("param1")) : null;
            String link = s.address() + "/invite/" + (r.user == null ? "" : r.user.get("inviteCode").getAsString())
                    + (p == null ? "" : "?product=" + p.get("id").getAsString());
            String shop = s.seed.get("shopName").getAsString();
            return obj(json("title", p == null ? shop : p.get("name").getAsString(),
                    "desc", p == null ? "Shop with me on " + shop : p.get("hint").getAsString(),
                    "image", p == null ? s.address() + "/uploads/share.png" : p.get("image").getAsString(),
                    "url", link, "newurl", link, "qrurl", link));
        }, "other/querysharedata");
        s.on(r -> {
            JsonArray out = new JsonArray();
            for (JsonObject u : invitees(s, r)) {
                String name = u.get("username").getAsString();
                out.add(name.substring(0, Math.min(4, name.length())) + "*** +" + money(reward));
            }
            return list(out);
        }, "customer/queryawardslist");
    }

    /** OrderCommentAll: one row per product of the order, with its review once written, and the order's service scores. */
    static JsonObject orderReview(MallServer s, JsonObject o) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("products")) {
            JsonObject op = e.getAsJsonObject();
            JsonObject row = json("orderproductitemid", op.get("id").getAsString(), "name", op.get("productItemName").getAsString(),
                    "publishimage", op.get("image").getAsString(), "content", "", "score", 5, "date", "",
                    "picturelist", new JsonArray(), "videolist", new JsonArray());
            for (JsonObject c : s.table("comments")) {
                if (c.get("orderid").getAsString().equals(o.get("id").getAsString()) && c.has("orderproductitemid")
                        && c.get("orderproductitemid").getAsString().equals(op.get("id").getAsString())) {
                    row.add("content", c.get("content"));
                    row.addProperty("score", (int) Double.parseDouble("0" + c.get("score").getAsString()));
                    row.add("date", c.get("date"));
                }
            }
            rows.add(row);
        }
        return json("list", rows, "packagescore", o.has("packagescore") ? o.get("packagescore").getAsString() : "",
                "speedscore", o.has("speedscore") ? o.get("speedscore").getAsString() : "");
    }

    static JsonObject likeOf(MallServer s, Req r, String itemId) {
        if (r.user == null) return null;
        for (JsonObject l : s.table(r.uid() + "|like")) if (l.get("id").getAsString().equals(itemId)) return l;
        return null;
    }

    static List<JsonObject> usableCoupons(MallServer s, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.table(r.uid() + "|coupon")) if ("USABLE".equals(c.get("status").getAsString())) out.add(c);
        return out;
    }

    static JsonObject coupon(MallServer s, Req r, String code) {
        for (JsonObject c : s.table(r.uid() + "|coupon")) {
            if (c.get("code").getAsString().equalsIgnoreCase(code) && "USABLE".equals(c.get("status").getAsString())) return c;
        }
        return null;
    }

    static JsonArray toArray(List<JsonObject> rows) {
        return MallServer.toArray(rows);
    }
}
