// Stand-in for the mall server: overseas-shopping (haitao) groups: catalogue, detail, favourites, cart, pre-orders and orders.
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import mallserver.MallServer.Fail;
import mallserver.MallServer.Req;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.regex.Pattern;

import static mallserver.MallServer.json;
import static mallserver.MallServer.list;
import static mallserver.MallServer.money;
import static mallserver.MallServer.obj;

/** Overseas goods come from seed.json "haitaoProducts" (Taobao detail shape); lists, cart and orders use the haitao entities' field names. */
final class HaiTaoApi {

    private HaiTaoApi() {
    }

    static void register(MallServer s) {
        catalogPictures(s);
        s.on(r -> productList(s, r, null), "haitao/taobao/product/list", "haitao/recommend/product/query");
        // find the same / search by picture: the products of the category of the product sent, by its id or by the picture at the address sent
        s.on(r -> productList(s, r, r.path.endsWith("similar/get") ? product(s, r.need("itemId")).get("category_id").getAsString()
                : pictured(s, r.need("picUrl"))), "haitao/product/pic/get", "haitao/product/similar/get");
        // a product's address (its page, or the shared link) names its id: that product's detail, with its channel
        s.on(r -> {
            for (JsonElement e : s.seedList("haitaoProducts")) {
                JsonObject p = e.getAsJsonObject();
                if (Pattern.compile("\\b" + Pattern.quote(p.get("item_id").getAsString()) + "\\b").matcher(r.need("url")).find()) {
                    JsonObject d = detail(p);
                    d.addProperty("productType", "");
                    return obj(d);
                }
            }
            throw new Fail("HTP00002", "No Taobao or 1688 product at this address");
        }, "haitao/url/check");
        s.on(r -> obj(detail(product(s, r.need("productId", "itemId")))), "haitao/taobao/product/detail");
        s.on(r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.seedList("haitaoProducts")) out.add(json("name", e.getAsJsonObject().get("title").getAsString(), "isHot", "Y"));
            return list(out);
        }, "haitao/hot/list");
        favorites(s);
        cart(s);
        orders(s);
    }

    /** The overseas goods by channel, shop, keyword and (when given) category, by price when asked, one page, also under "taobaoList" for the picture search. */
    static JsonObject productList(MallServer s, Req r, String category) {
        String k = (r.str("keywork") + r.str("keyword")).toLowerCase();
        JsonArray out = new JsonArray();
        for (JsonElement e : s.seedList("haitaoProducts")) {
            JsonObject p = e.getAsJsonObject();
            if (category != null && !category.equals(p.get("category_id").getAsString())) continue;
            if (!r.str("channel").isEmpty() && !r.str("channel").equals(p.get("channel").getAsString())) continue;
            if (!r.str("shopId").isEmpty() && !r.str("shopId").equals(p.get("shop_id").getAsString())) continue;
            if (!k.isEmpty() && !p.get("title").getAsString().toLowerCase().contains(k)) continue;
            out.add(listItem(p));
        }
        // PRICE orders the goods by price, cheapest first for ASC and dearest first for DESC
        if ("PRICE".equals(r.str("filterType"))) {
            List<JsonObject> rows = toList(out);
            rows.sort(java.util.Comparator.comparingDouble(i -> Double.parseDouble(i.get("price").getAsString()) * ("DESC".equals(r.str("sortType")) ? -1 : 1)));
            out = new JsonArray();
            for (JsonObject i : rows) out.add(i);
        }
        JsonObject env = list(pageNo(out, r));
        // the Taobao picture search reads its rows under "taobaoList" (HaiTaoTaoBaoImageSearchEntityV2)
        JsonArray pic = new JsonArray();
        for (JsonElement e : env.getAsJsonArray("list")) {
            JsonObject i = e.getAsJsonObject();
            pic.add(json("itemId", i.get("itemId").getAsString(), "title", i.get("title").getAsString(), "mainImageUrl",
                    i.get("images").getAsString(), "price", i.get("price").getAsString(), "productType", "",
                    "multiLanguageInfo", json("title", i.get("title").getAsString())));
        }
        env.add("taobaoList", pic);
        return env;
    }

    /** The category of the product one of whose pictures (or its SKUs') is the picture at this address (an upload or its own); "" (no product) for any other picture. */
    static String pictured(MallServer s, String url) {
        BufferedImage sent = image(s.pictures.get(path(url)));
        for (JsonElement e : s.seedList("haitaoProducts")) {
            for (JsonElement k : pictures(e.getAsJsonObject())) {
                if (same(sent, image(s.pictures.get(path(k.getAsString()))))) return e.getAsJsonObject().get("category_id").getAsString();
            }
        }
        return "";
    }

    /** A product's pictures and its SKUs'. */
    static JsonArray pictures(JsonObject p) {
        JsonArray pictures = p.getAsJsonArray("images").deepCopy();
        for (JsonElement k : p.getAsJsonArray("skus")) pictures.addAll(k.getAsJsonObject().getAsJsonArray("images"));
        return pictures;
    }

    /** Each picture address of the overseas goods serves a plain 48 px square, a colour of its own (hues a golden ratio apart). */
    static void catalogPictures(MallServer s) {
        int n = 0;
        for (JsonElement e : s.seedList("haitaoProducts")) {
            for (JsonElement k : pictures(e.getAsJsonObject())) {
                if (s.pictures.containsKey(path(k.getAsString()))) continue;
                BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
                int rgb = Color.HSBtoRGB(n++ * 0.618f, 0.7f, 0.9f);
                for (int x = 0; x < 48; x++) for (int y = 0; y < 48; y++) img.setRGB(x, y, rgb);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                try {
                    ImageIO.write(img, "png", png);
                } catch (IOException ex) {
                    throw new IllegalStateException(ex);
                }
                s.pictures.put(path(k.getAsString()), png.toByteArray());
            }
        }
    }

    /** An address's path ("/uploads/ID.png"), whether it names this server or stands in the seed with "{base}". */
    static String path(String url) {
        return url.replaceFirst("^(\\{base\\}|https?://[^/]+)", "");
    }

    static BufferedImage image(byte[] bytes) {
        try {
            return bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            return null;
        }
    }

    /** The same picture: the same size, and on average each colour within a JPEG copy's loss (8 of 255). */
    static boolean same(BufferedImage a, BufferedImage b) {
        if (a == null || b == null || a.getWidth() != b.getWidth() || a.getHeight() != b.getHeight()) return false;
        long diff = 0;
        for (int x = 0; x < a.getWidth(); x++) {
            for (int y = 0; y < a.getHeight(); y++) {
                for (int shift = 0; shift < 24; shift += 8) diff += Math.abs((a.getRGB(x, y) >> shift & 255) - (b.getRGB(x, y) >> shift & 255));
            }
        }
        return diff < 8L * 3 * a.getWidth() * a.getHeight();
    }

    /** One page: the overseas lists send a page number as beginRow (0 or 1 for the first page) and rowSize. */
    static JsonArray pageNo(JsonArray all, Req r) {
        int size = (int) r.num("rowSize", 1000);
        int from = Math.max(0, (int) r.num("beginRow", 1) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = from; i < all.size() && i < from + size; i++) out.add(all.get(i));
        return out;
    }

    static JsonObject product(MallServer s, String id) {
        for (JsonElement e : s.seedList("haitaoProducts")) {
            if (e.getAsJsonObject().get("item_id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new Fail("HTP00001", "This product is no longer on sale");
    }

    /** The detail: Taobao names, and for a 1688 product also HaiTaoAlibabaProductDetailEntity's (offer, images, SKUs, sale info). */
    static JsonObject detail(JsonObject p) {
        if (!"ALIBABA".equals(p.get("channel").getAsString())) return p;
        JsonArray skus = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("skus")) {
            JsonObject k = e.getAsJsonObject();
            JsonArray attrs = new JsonArray();
            for (JsonElement a : k.getAsJsonArray("attributes")) {
                JsonObject map = a.getAsJsonObject().getAsJsonObject("vTextMulti").getAsJsonObject("langAndValueMap");
                attrs.add(json("attributeName", a.getAsJsonObject().getAsJsonObject("pTextMulti").getAsJsonObject("langAndValueMap")
                        .getAsJsonObject("US_en").get("value").getAsString(), "value", map.getAsJsonObject("US_en").get("value").getAsString(),
                        "skuImageUrl", k.getAsJsonArray("images").get(0).getAsString()));
            }
            skus.add(json("skuId", k.get("sku_id").getAsString(), "amountOnSale", k.get("inventory").getAsString(),
                    "consignPrice", k.get("price").getAsString(), "price", k.get("price").getAsString(),
                    "currency", k.get("currency").getAsString(), "skuAttributes", attrs));
        }
        JsonArray ranges = new JsonArray();
        ranges.add(json("startQuantity", "1", "price", p.get("price").getAsString(), "currency", p.get("currency").getAsString()));
        JsonObject d = p.deepCopy();
        d.addProperty("offerId", p.get("item_id").getAsString());
        d.addProperty("subject", p.get("cn_title").getAsString());
        d.addProperty("subjectTrans", p.get("title").getAsString());
        d.addProperty("description", p.get("rich_text").getAsString());
        d.add("productImage", json("images", p.get("images")));
        d.add("productSkuInfos", skus);
        d.add("productSaleInfo", json("amountOnSale", p.get("inventory").getAsString(), "quoteType", "1", "priceRangeList", ranges));
        return d;
    }

    /** A list row: TaoBaoProductEntity and AlibabaProductEntity names (one picture as a string). */
    static JsonObject listItem(JsonObject p) {
        String image = p.getAsJsonArray("images").get(0).getAsString();
        return json("id", p.get("item_id").getAsString(), "itemId", p.get("item_id").getAsString(), "offerId", p.get("item_id").getAsString(),
                "title", p.get("title").getAsString(), "cnTitle", p.get("cn_title").getAsString(), "subject", p.get("title").getAsString(),
                "subjectTrans", p.get("title").getAsString(),
                "images", image, "imageUrl", image, "price", p.get("price").getAsString(), "currency", p.get("currency").getAsString(),
                "channel", p.get("channel").getAsString(), "sold", "12", "monthSold", "12", "productType", "",
                "priceInfo", json("price", p.get("price").getAsString(), "consignPrice", p.get("price").getAsString()));
    }

    // ---- favourites, keyed by product id and channel

    static void favorites(MallServer s) {
        s.on(r -> {
            JsonObject p = product(s, r.need("productId"));
            List<JsonObject> favs = s.table(r.uid() + "|haitaofav");
            if (fav(favs, p.get("item_id").getAsString()) == null) {
                favs.add(0, json("productId", p.get("item_id").getAsString(), "title", p.get("title").getAsString(),
                        "images", p.getAsJsonArray("images").get(0).getAsString(), "price", p.get("price").getAsString(),
                        "tagChannel", p.get("channel").getAsString(), "productType", "", "search", false));
            }
            return list(MallServer.toArray(favs));
        }, "haitao/favorite/mine/add");
        s.on(r -> {
            List<JsonObject> favs = s.table(r.uid() + "|haitaofav");
            if ("true".equals(r.str("isRemoveAll"))) favs.clear();
            for (String id : r.str("productIds").split(",")) favs.remove(fav(favs, id.replaceFirst("-[A-Z]+$", "")));
            return list(MallServer.toArray(favs));
        }, "haitao/favorite/mine/remove");
        s.on(r -> obj(json("status", fav(s.table(r.uid() + "|haitaofav"), r.need("productId")) != null ? "Y" : "N")),
                "haitao/favorite/getProductFavoriteStatus");
        s.on(r -> {
            JsonArray out = new JsonArray();
            for (JsonObject f : s.table(r.uid() + "|haitaofav")) {
                if (r.str("channel").isEmpty() || r.str("channel").equals(f.get("tagChannel").getAsString())) out.add(f.deepCopy());
            }
            return list(pageNo(out, r));
        }, "haitao/favorite/mine/get");
    }

    static JsonObject fav(List<JsonObject> favs, String productId) {
        for (JsonObject f : favs) if (f.get("productId").getAsString().equals(productId)) return f;
        return null;
    }

    // ---- cart: HaiTaoCartEntity, one group per supplier

    static void cart(MallServer s) {
        s.on(r -> {
            JsonObject p = product(s, r.need("productId"));
            String skuId = r.need("skuId");
            JsonObject sku = null;
            for (JsonElement e : p.getAsJsonArray("skus")) if (e.getAsJsonObject().get("sku_id").getAsString().equals(skuId)) sku = e.getAsJsonObject();
            if (sku == null) throw new Fail("HTC00001", "Please choose the specification");
            int count = (int) r.num("count", 1);
            if (count < 1) throw new Fail("CRT00001", "count must be at least 1");
            List<JsonObject> cart = s.table(r.uid() + "|haitaocart");
            JsonObject item = null;
            for (JsonObject c : cart) if (c.get("skuId").getAsString().equals(skuId)) item = c;
            if (item == null) {
                item = json("id", s.nextId(), "channel", p.get("channel").getAsString(), "productId", p.get("item_id").getAsString(),
                        "skuId", skuId, "title", p.get("title").getAsString(), "cnTitle", p.get("cn_title").getAsString(),
                        "cnSkuName", skuName(sku), "skuName", skuName(sku), "images", p.getAsJsonArray("images").get(0).getAsString(),
                        "price", sku.get("price").getAsString(), "count", "0", "choose", "Y", "startQuantity", "1",
                        "quantity", sku.get("inventory").getAsString(), "productType", "",
                        "supplierName", p.get("supplierName").getAsString(), "supplierId", p.get("shop_id").getAsString());
                cart.add(item);
            }
            item.addProperty("count", String.valueOf(Integer.parseInt(item.get("count").getAsString()) + count));
            return cartAnswer(s, r);
        }, "haitao/shoppingcart/add");
        s.on(r -> cartAnswer(s, r), "haitao/shoppingcart/query");
        s.on(r -> {
            JsonObject item = cartItem(s, r);
            int c = Integer.parseInt(item.get("count").getAsString()) + (r.path.endsWith("plus1") ? 1 : -1);
            if (r.path.endsWith("count/edit")) c = (int) r.num("count", 0);
            if (c < 1) throw new Fail("CRT00002", "The quantity cannot be less than 1");
            item.addProperty("count", String.valueOf(c));
            return cartAnswer(s, r);
        }, "haitao/shoppingcart/countplus1", "haitao/shoppingcart/countminus1", "haitao/shoppingcart/count/edit");
        s.on(r -> {
            s.table(r.uid() + "|haitaocart").remove(cartItem(s, r));
            return cartAnswer(s, r);
        }, "haitao/shoppingcart/remove");
        s.on(r -> {
            String ids = "," + r.need("ids") + ",";
            s.table(r.uid() + "|haitaocart").removeIf(c -> ids.contains("," + c.get("id").getAsString() + ","));
            return cartAnswer(s, r);
        }, "haitao/shoppingcart/removelist");
        s.on(r -> {
            String choose = ShopApi.yn(r.need("choose"));
            String id = r.need("id");
            // the app sends a product line's id, or a supplier's id to choose that whole group
            for (JsonObject c : s.table(r.uid() + "|haitaocart")) {
                if (c.get("id").getAsString().equals(id) || c.get("supplierId").getAsString().equals(id)) c.addProperty("choose", choose);
            }
            return cartAnswer(s, r);
        }, "haitao/shoppingcart/choose");
        s.on(r -> {
            String choose = ShopApi.yn(r.need("choose"));
            for (JsonObject c : s.table(r.uid() + "|haitaocart")) c.addProperty("choose", choose);
            return cartAnswer(s, r);
        }, "haitao/shoppingcart/chooseall");
    }

    static String skuName(JsonObject sku) {
        StringBuilder b = new StringBuilder();
        for (JsonElement a : sku.getAsJsonArray("attributes")) {
            b.append(b.length() == 0 ? "" : ",").append(a.getAsJsonObject().getAsJsonObject("vTextMulti").getAsJsonObject("langAndValueMap")
                    .getAsJsonObject("US_en").get("value").getAsString());
        }
        return b.toString();
    }

    static JsonObject cartItem(MallServer s, Req r) {
        String id = r.need("id");
        for (JsonObject c : s.table(r.uid() + "|haitaocart")) if (c.get("id").getAsString().equals(id)) return c;
        throw new Fail("CRT00003", "This item is no longer in the cart");
    }

    static JsonObject cartAnswer(MallServer s, Req r) {
        double price = 0;
        int chosen = 0, total = 0;
        for (JsonObject c : s.table(r.uid() + "|haitaocart")) {
            int n = Integer.parseInt(c.get("count").getAsString());
            total += n;
            if ("Y".equals(c.get("choose").getAsString())) {
                chosen += n;
                price += n * Double.parseDouble(c.get("price").getAsString());
            }
        }
        return obj(json("group", groups(s.table(r.uid() + "|haitaocart")), "disableList", new JsonArray(),
                "choosePrice", money(price), "chooseCount", String.valueOf(chosen), "totalCount", String.valueOf(total)));
    }

    /** Lines grouped by supplier, as GroupDTO / ProductsDTO: supplier fields and "child". */
    static JsonArray groups(List<JsonObject> lines) {
        JsonArray out = new JsonArray();
        for (JsonObject l : lines) {
            JsonObject g = null;
            for (JsonElement e : out) if (e.getAsJsonObject().get("supplierId").getAsString().equals(l.get("supplierId").getAsString())) g = e.getAsJsonObject();
            if (g == null) {
                g = json("supplierId", l.get("supplierId").getAsString(), "supplierName", l.get("supplierName").getAsString(),
                        "supplierNick", l.get("supplierName").getAsString(), "supplierKey", l.get("supplierId").getAsString(),
                        "channel", l.get("channel").getAsString(), "shippingFee", "0.00", "discountFee", "0.00", "child", new JsonArray());
                out.add(g);
            }
            g.getAsJsonArray("child").add(l.deepCopy());
        }
        return out;
    }

    // ---- pre-orders (HaiTaoOrderSubmitEntity) and orders (HaiTaoOrderListEntity rows)

    static void orders(MallServer s) {
        s.on(r -> {
            JsonArray lines = new JsonArray();
            if (r.path.endsWith("createdirect")) {
                JsonObject p = product(s, r.need("productId"));
                JsonObject sku = null;
                for (JsonElement e : p.getAsJsonArray("skus")) if (e.getAsJsonObject().get("sku_id").getAsString().equals(r.str("skuId"))) sku = e.getAsJsonObject();
                if (sku == null) throw new Fail("HTC00001", "Please choose the specification");
                lines.add(json("id", s.nextId(), "channel", p.get("channel").getAsString(), "productId", p.get("item_id").getAsString(),
                        "skuId", sku.get("sku_id").getAsString(), "title", p.get("title").getAsString(), "cnTitle", p.get("cn_title").getAsString(),
                        "cnSkuName", skuName(sku), "skuName", skuName(sku), "images", p.getAsJsonArray("images").get(0).getAsString(),
                        "price", sku.get("price").getAsString(),
                        "count", String.valueOf((int) r.num("count", 1)), "supplierName", p.get("supplierName").getAsString(),
                        "supplierId", p.get("shop_id").getAsString()));
            } else {
                for (JsonObject c : s.table(r.uid() + "|haitaocart")) if ("Y".equals(c.get("choose").getAsString())) lines.add(c.deepCopy());
            }
            JsonObject pre = json("id", s.nextId(), "status", lines.size() > 0, "reason", lines.size() > 0 ? "" : "Please choose the items to buy",
                    "currency", "$", "serviceFee", "0.00", "totalShippingFee", "0.00", "totalDiscountFee", "0.00", "consolidationtag", "N",
                    "fromCart", !r.path.endsWith("createdirect"), "lines", lines,
                    "shiplist", new JsonArray(), "config", json("freightStandardHtml", "", "productAgreementHtml", ""));
            pre.getAsJsonArray("shiplist").add(json("name", "Sea freight", "remark", "7-15 days", "freight", "Shipped from China", "choose", true));
            for (JsonObject a : s.table(r.uid() + "|address")) if ("Y".equals(a.get("isDefault").getAsString())) pre.add("address", a.deepCopy());
            s.table(r.uid() + "|haitaopreorder").add(pre);
            return obj(priced(s, r, pre));
        }, "haitao/preorder/create", "haitao/preorder/createdirect");
        s.on(r -> {
            JsonObject pre = preorder(s, r);
            if (!r.str("addressId").isEmpty()) pre.add("address", address(s, r));
            if (!r.str("remark").isEmpty()) pre.addProperty("remark", r.str("remark"));
            if (!r.str("couponCode").isEmpty() && ShopApi.coupon(s, r, r.str("couponCode")) == null) {
                throw new Fail("COUPONCODE0005", "This coupon code is not valid");
            }
            pre.addProperty("couponCode", r.str("couponCode"));
            return obj(priced(s, r, pre));
        }, "haitao/preorder/modify");
        s.on(r -> {
            JsonObject pre = preorder(s, r);
            JsonObject c = ShopApi.coupon(s, r, r.need("couponCode"));
            if (c == null) throw new Fail("COUPONCODE0005", "This coupon code is not valid");
            pre.addProperty("couponCode", c.get("code").getAsString());
            priced(s, r, pre);
            return obj(json("title", c.get("title").getAsString(), "couponCode", c.get("code").getAsString(),
                    "couponCodeAmount", pre.get("totalDiscountFee").getAsString()));
        }, "haitao/preorder/couponcode");
        s.on(r -> {
            JsonObject pre = preorder(s, r);
            if (!r.str("addressId").isEmpty()) pre.add("address", address(s, r));
            if (!pre.has("address")) throw new Fail("ORD00011", "Please choose a delivery address");
            priced(s, r, pre);
            String id = s.nextId();
            JsonObject o = json("id", id, "orderid", id, "kind", "order", "status", "WP", "createTime", MallServer.now(),
                    "amount", pre.get("totalPayAmount").getAsString(), "currency", "$", "productCount", pre.get("totalCount").getAsString(),
                    "lines", pre.get("lines"), "address", pre.get("address"), "logistics", new JsonArray(), "shipType", r.str("shipType"));
            s.table(r.uid() + "|haitaoorder").add(0, o);
            s.table(r.uid() + "|haitaopreorder").remove(pre);
            if (pre.get("fromCart").getAsBoolean()) s.table(r.uid() + "|haitaocart").removeIf(c -> "Y".equals(c.get("choose").getAsString()));
            return obj(json("id", id, "status", true, "reason", "", "taobaoResult", new JsonArray(), "alibabaResult", new JsonArray()));
        }, "haitao/preorder/finish");
        s.on(r -> orderList(s, r, null), "haitao/order/query/all");
        s.on(r -> orderList(s, r, "WR"), "haitao/order/query/wait/product");
        s.on(r -> orderList(s, r, "WS"), "haitao/order/query/wait/send");
        s.on(r -> orderList(s, r, "FINISH"), "haitao/order/query/finish");
        s.on(r -> orderList(s, r, "CANCEL"), "haitao/order/query/cancel");
        s.on(r -> obj(orderRow(order(s, r))), "haitao/order/detail", "haitao/merchant/order/detail");
        s.on(r -> {
            JsonObject o = order(s, r);
            return obj(json("html", "<p>Order " + o.get("id").getAsString() + ": " + o.get("currency").getAsString()
                    + o.get("amount").getAsString() + "</p>", "order", orderRow(o).get("order")));
        }, "haitao/order/endpage");
        // parcel tracking (HaiTaoLogisticsEntity): a paid order ships as one parcel whose steps are the order's own events
        s.on(r -> {
            JsonObject o = order(s, r);
            JsonArray parcels = new JsonArray();
            if (!"WP".equals(o.get("status").getAsString()) && !"CANCEL".equals(o.get("status").getAsString())) {
                JsonArray steps = new JsonArray();
                for (JsonElement e : o.getAsJsonArray("logistics")) {
                    JsonObject l = e.getAsJsonObject();
                    steps.add(json("title", l.get("title").getAsString(), "message", "Order " + o.get("id").getAsString(), "time", l.get("time").getAsString()));
                }
                parcels.add(json("billCode", "ZT" + o.get("id").getAsString(), "billCodeTips", "Tracking number", "logisticsName", "Sea freight",
                        "logisticsPayMethodText", "Paid with the order", "logisticsService", "023 000 888", "overseasLogisticFee", "0.00", "logisticsList", steps));
            }
            return obj(json("overseasLogisticFee", "0.00", "logistics", parcels));
        }, "haitao/order/logistics");
        // ZTO pickup sites of a city (ZTCodeEntity): one in each of its districts (seed "regions:<city id>")
        s.on(r -> {
            JsonArray sites = new JsonArray();
            for (JsonElement e : s.seedList("regions:" + r.need("cityId"))) {
                String name = e.getAsJsonObject().get("name").getAsString() + " pickup site";
                sites.add(json("siteCode", "ZTO" + e.getAsJsonObject().get("id").getAsString(), "siteName", name, "destinationName", name,
                        "destinationNameEn", name, "destinationNameLang", name));
            }
            return obj(json("ztoSiteCodeList", sites));
        }, "haitao/zto/inserverange/city/query");
    }

    static JsonObject preorder(MallServer s, Req r) {
        String id = r.need("preorderId", "preOrderId");
        for (JsonObject p : s.table(r.uid() + "|haitaopreorder")) if (p.get("id").getAsString().equals(id)) return p;
        throw new Fail("ORD00012", "This order has expired, please order again");
    }

    static JsonObject address(MallServer s, Req r) {
        JsonObject a = ShopApi.findAddress(s.table(r.uid() + "|address"), r.str("addressId"));
        if (a == null) throw new Fail("ADR00001", "Address not found");
        return a.deepCopy();
    }

    /** Totals of a pre-order (product lines, coupon code) under the HaiTaoOrderSubmitEntity names. */
    static JsonObject priced(MallServer s, Req r, JsonObject pre) {
        double sum = 0;
        int count = 0;
        for (JsonElement e : pre.getAsJsonArray("lines")) {
            JsonObject l = e.getAsJsonObject();
            sum += Integer.parseInt(l.get("count").getAsString()) * Double.parseDouble(l.get("price").getAsString());
            count += Integer.parseInt(l.get("count").getAsString());
        }
        double off = 0;
        pre.remove("couponCodeModel");
        if (pre.has("couponCode") && !pre.get("couponCode").getAsString().isEmpty()) {
            JsonObject c = ShopApi.coupon(s, r, pre.get("couponCode").getAsString());
            if (c != null) {
                off = Double.parseDouble(c.get("amount").getAsString());
                pre.add("couponCodeModel", json("code", c.get("code").getAsString(), "couponCode", c.get("code").getAsString(),
                        "couponCodeAmount", money(off)));
            }
        }
        JsonArray groups = groups(toList(pre.getAsJsonArray("lines")));
        for (JsonElement g : groups) {
            double line = 0;
            for (JsonElement c : g.getAsJsonObject().getAsJsonArray("child")) {
                JsonObject l = c.getAsJsonObject();
                line += Integer.parseInt(l.get("count").getAsString()) * Double.parseDouble(l.get("price").getAsString());
            }
            g.getAsJsonObject().addProperty("payAmount", money(line));
            g.getAsJsonObject().addProperty("lineOfAmount", money(line));
        }
        pre.add("group", groups);
        pre.addProperty("totalAmount", money(sum));
        pre.addProperty("totalDiscountFee", money(off));
        pre.addProperty("totalPayAmount", money(Math.max(0, sum - off)));
        pre.addProperty("totalCount", String.valueOf(count));
        return pre;
    }

    static List<JsonObject> toList(JsonArray a) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonObject orderList(MallServer s, Req r, String status) {
        JsonArray out = new JsonArray();
        for (JsonObject o : s.table(r.uid() + "|haitaoorder")) {
            if (status == null || status.equals(o.get("status").getAsString())) out.add(orderRow(o));
        }
        return list(pageNo(out, r));
    }

    static JsonObject order(MallServer s, Req r) {
        String id = r.need("orderId", "merchantOrderId");
        for (JsonObject o : s.table(r.uid() + "|haitaoorder")) if (o.get("id").getAsString().equals(id)) return o;
        throw new Fail("ORD00001", "Order not found");
    }

    /** An order as HaiTaoOrderListEntity / HaiTaoOrderDetailEntity: order, orderPay (SUCCESS once paid), one merchant order. */
    static JsonObject orderRow(JsonObject o) {
        JsonArray products = new JsonArray();
        String supplier = "";
        for (JsonElement e : o.getAsJsonArray("lines")) {
            JsonObject l = e.getAsJsonObject();
            supplier = l.get("supplierName").getAsString();
            products.add(json("id", l.get("id").getAsString(), "productId", l.get("productId").getAsString(), "title", l.get("title").getAsString(),
                    "cnTitle", l.get("cnTitle").getAsString(), "images", l.get("images").getAsString(), "count", l.get("count").getAsString(),
                    "price", l.get("price").getAsString(), "cnSkuName", l.get("cnSkuName").getAsString(), "skuId", l.get("skuId").getAsString(),
                    "coreHaitaoMerchantOrderId", o.get("id").getAsString()));
        }
        String st = o.get("status").getAsString();
        JsonObject merchant = json("id", o.get("id").getAsString(), "coreHaitaoOrderId", o.get("id").getAsString(), "status", st,
                "amount", o.get("amount").getAsString(), "productCount", o.get("productCount").getAsString(),
                "supplierFullName", supplier, "haitaoMerchantOrderProductList", products, "extendId", "HT" + o.get("id").getAsString(),
                "productAmount", o.get("amount").getAsString(), "serviceFee", "0.00", "shippingFee", "0.00", "couponCodeAmount", "0.00");
        JsonArray merchants = new JsonArray();
        merchants.add(merchant);
        return json("currency", "$", "orderAddress", o.get("address"),
                "order", json("id", o.get("id").getAsString(), "amount", o.get("amount").getAsString(), "status", "WP".equals(st) || "CANCEL".equals(st) ? st : "SUCCESS",
                        "createTime", o.get("createTime").getAsString(), "productCount", o.get("productCount").getAsString(),
                        "shipType", o.get("shipType").getAsString()),
                "orderPay", json("amount", o.get("amount").getAsString(), "coreHaitaoOrderId", o.get("id").getAsString(),
                        "status", "WP".equals(st) ? "WAIT" : "SUCCESS", "payType", o.has("payType") ? o.get("payType").getAsString() : ""),
                "merchantOrderObject", merchant, "merchantOrderObjectList", merchants);
    }
}
