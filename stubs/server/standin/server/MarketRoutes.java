// Stand-in for the app's own back end, part 2: the market. Products (add, photos and certificates,
// edit, deactivate, the old and the new listings), enquiries and the cart, buy requests (price offers),
// requirements, orders and payment. State: data.json "market" (products, enquiries, cart, buyRequests,
// requirements, interests, orders). An order is marked paid only with a payment that a test confirmed
// through StandInServer.capturePayment (standing for the gateway); every other report answers unpaid.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import static standin.server.StandInServer.find;
import static standin.server.StandInServer.text;

final class MarketRoutes {
    private static final String ISO = "yyyy-MM-dd'T'HH:mm:ss";
    /** Rows per page of the old listings when they page by row offset ("counter" 0, 6, 12, ...). */
    private static final int PAGE = 6;
    private static final String OPEN = "1", APPROVED = "3", REJECTED = "5";
    private final StandInServer s;
    /** Uploaded files by "Products/name" or "Certificates/name". */
    private final Map<String, StandInServer.Part> files = new HashMap<>();

    private MarketRoutes(StandInServer s) {
        this.s = s;
    }

    static void register(StandInServer s) {
        MarketRoutes m = new MarketRoutes(s);
        int max = 1000;
        for (JsonElement e : m.list("products")) max = Math.max(max, num(text(e.getAsJsonObject(), "Tr_Id")));
        s.setNextId("product", max + 1);
        m.routes();
    }

    private void routes() {
        // ---- products: add, files, edit, deactivate ----
        s.route("POST", "MandiUser/ImageUpload", r -> upload(r, "Products"));
        s.route("POST", "MandiUser/CertificateUpload", r -> upload(r, "Certificates"));
        StandInServer.Handler kept = r -> {
            StandInServer.Part f = files.get(r.pathParams.get("dir") + "/" + r.pathParams.get("name"));
            if (f == null) return picture(r.pathParams.get("name"));
            return new StandInServer.Reply(200, f.data).header("Content-Type",
                    f.contentType == null ? "application/octet-stream" : f.contentType);
        };
        s.route("GET", "/Images/{dir}/{name}", kept);
        s.route("GET", "/api/Images/{dir}/{name}", kept); // order history's pictures
        s.route("GET", "/images/{name}", r -> picture(r.pathParams.get("name")));
        s.route("POST", "MandiUser/AddProduct", r -> {
            JsonObject b = r.body();
            if (find(s.list("crops"), "CropId", r.str("CropId")) == null) return fail(400, "Crop not found");
            JsonObject p = new JsonObject();
            p.addProperty("Tr_Id", s.nextId("product"));
            copy(b, p);
            p.addProperty("IsActive", true);
            p.addProperty("CropStatus", "Available");
            p.addProperty("Tr_Date", new SimpleDateFormat(ISO).format(new Date()));
            list("products").add(p);
            return msg("Product Added successfully");
        });
        s.route("POST", "MandiUser/UpdateProduct", r -> {
            JsonObject p = product(r.str("Tr_Id"));
            if (p == null) return fail(404, "Product not found");
            copy(r.body(), p);
            return msg("Product Updated successfully");
        });
        s.route("POST", "MandiUser/DeleteProduct", r -> {
            JsonObject p = product(r.str("Tr_Id"));
            if (p == null) return fail(404, "Product not found");
            p.addProperty("IsActive", false);
            return msg("Product Deactivated successfully");
        });
        s.route("POST", "MandiUser/GetProductDetails", r -> {
            JsonObject p = product(r.str("Tr_Id"));
            return p == null ? fail(404, "Product not found") : oldRow(r, p);
        });

        // ---- old listings (Products: [ProductModel / DashBoardProducts]) ----
        s.route("POST", "MandiUser/GetProductBySp", r -> oldList(r, this::listed));
        s.route("POST", "MandiUser/SearchProducts", r -> oldList(r, this::listed));
        s.route("POST", "MandiUser/GetAllComingSoonProduct", r -> oldList(r, p -> listed(p)
                && text(p, "AvailabilityDate").compareTo(today()) > 0));
        s.route("POST", "MandiUser/GetAllSoldProduct", r -> oldList(r, p -> active(p) && sold(p)));
        s.route("POST", "MandiUser/GetExpiredProductBySP", r -> oldList(r, this::active));

        // ---- new listings ----
        s.route("POST", "products/list", r -> {
            JsonObject f = r.body().has("FilterBy") && r.body().get("FilterBy").isJsonObject() ? r.body().getAsJsonObject("FilterBy") : null;
            Set<String> cats = ids(f, "CategoryId", "categoryId"), crops = ids(f, "CropId", "cropId");
            boolean all = !r.str("IsAllActiveProducts").equalsIgnoreCase("false");
            JsonArray out = new JsonArray();
            for (JsonObject p : sorted(this::listed)) {
                JsonObject c = crop(p);
                if (!all && !text(p, "MobileNumber").equals(r.str("MobileNumber"))) continue;
                if (!cats.isEmpty() && !cats.contains(text(c, "CategoryId"))) continue;
                if (!crops.isEmpty() && !crops.contains(text(p, "CropId"))) continue;
                out.add(newRow(p, r.str("Culture")));
            }
            return ok(s.json("productList", out, "imageUrl", base(r) + "/Images/Products/"));
        });
        s.route("POST", "/products/details", r -> {
            JsonObject p = product(r.str("ProductId"));
            if (p == null) return new StandInServer.Reply(404, s.json("success", false, "errorCode", 404,
                    "error", "Product not found", "Message", "Product not found"));
            JsonObject o = newRow(p, r.str("Culture"));
            o.addProperty("productDescription", text(p, "ProductDescription"));
            o.addProperty("cropEndDate", text(p, "CropEndDate"));
            o.addProperty("qualityCertificate", file(r, "Certificates", text(p, "QualityCertificate")));
            o.addProperty("primaryImage", file(r, "Products", text(p, "ProductImageUrl")));
            o.addProperty("secondaryImage", file(r, "Products", text(p, "SecondaryProductImage")));
            o.addProperty("tnC", text(p, "TermsandCondition"));
            return ok(o);
        });
        s.route("POST", "filters/cropslist", r -> {
            Set<String> listed = new HashSet<>();
            for (JsonObject p : sorted(this::listed)) listed.add(text(p, "CropId"));
            String lang = lang(r.str("Culture"));
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("crops")) {
                JsonObject c = e.getAsJsonObject();
                if (!r.str("RequestBy").equals("AllCrops") && !listed.contains(text(c, "CropId"))) continue;
                out.add(s.json("cropId", c.get("CropId").getAsInt(), "cropName", text(c, lang), "en", text(c, "En"),
                        "hi", text(c, "Hi"), "mr", text(c, "Mr"), "te", text(c, "Te"), "imageUrl", base(r) + "/images/" + text(c, "Image")));
            }
            return ok(out);
        });
        s.route("POST", "filters/districtlist", r -> {
            Set<String> states = new HashSet<>();
            if (r.body().has("StateCodes")) for (JsonElement e : r.body().getAsJsonArray("StateCodes")) states.add(e.getAsString());
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("districts")) {
                JsonObject d = e.getAsJsonObject();
                if (states.contains(text(d, "StateCode"))) out.add(s.json("districtCode", text(d, "DistrictCode"), "districtName", text(d, "DistrictName")));
            }
            return ok(out);
        });

        // ---- enquiries and cart ----
        s.route("POST", "MandiUser/UserEnquiry", r -> {
            JsonObject p = product(r.str("ProductId"));
            if (p == null) return fail(404, "Product not found");
            String buyer = r.str("BuyerContact").isEmpty() ? r.str("MobileNumber") : r.str("BuyerContact");
            for (JsonElement e : list("enquiries")) {
                JsonObject q = e.getAsJsonObject();
                if (text(q, "ProductId").equals(text(p, "Tr_Id")) && text(q, "BuyerContact").equals(buyer))
                    return "\"You have already sent an enquiry for this product\"";
            }
            JsonObject q = r.body().deepCopy();
            q.addProperty("EnquiryId", s.nextId("enquiry"));
            q.addProperty("BuyerContact", buyer);
            list("enquiries").add(q);
            s.addNotification(text(p, "MobileNumber"), "New enquiry for your " + cropName(p) + " from "
                    + buyerName(buyer, r.str("BuyerName")) + ": " + r.str("Enquiry"));
            return "\"" + text(q, "EnquiryId") + "\"";
        });
        s.route("POST", "MandiUser/AddProductInCart", r -> {
            JsonObject p = product(r.str("Tr_Id"));
            if (p == null) return fail(404, "Product not found");
            for (JsonElement e : list("cart")) {
                JsonObject c = e.getAsJsonObject();
                if (text(c, "Product_Id").equals(text(p, "Tr_Id")) && text(c, "BuyerNumber").equals(r.str("BuyerContact"))
                        && text(c, "CartType").equals(r.str("CartType")) && text(c, "ProducStatusId").equals(OPEN))
                    return msg("This product is already in your cart");
            }
            list("cart").add(s.json("CartId", String.valueOf(s.nextId("cart")), "CartType", r.str("CartType"),
                    "Fk_EnquiryId", r.str("Fk_EnquiryId"), "Fk_InterestedProductId", r.str("Fk_InterestedProductId"),
                    "Product_Id", text(p, "Tr_Id"), "BuyerName", r.str("BuyerName"), "BuyerNumber", r.str("BuyerContact"),
                    "ProducStatusId", OPEN, "Deal_Id", ""));
            return msg("Product added to cart successfully");
        });
        s.route("POST", "MandiUser/GetCartDetailForUser", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : list("cart")) {
                JsonObject c = e.getAsJsonObject(), p = product(text(c, "Product_Id"));
                if (!text(c, "BuyerNumber").equals(r.str("BuyerContact")) || p == null) continue;
                if (!r.str("CartType").isEmpty() && !text(c, "CartType").equalsIgnoreCase(r.str("CartType"))) continue;
                JsonObject o = c.deepCopy(), seller = s.memberByMobile(text(p, "MobileNumber"));
                o.addProperty("Product", cropName(p));
                o.addProperty("Quantity", text(p, "Quantity"));
                o.addProperty("QuantityUnit", text(p, "QuantityUnit"));
                o.addProperty("Price", text(p, "Price"));
                o.addProperty("ProductAddress", text(p, "ProductAddress"));
                o.addProperty("ProductImage", file(r, "Products", text(p, "ProductImageUrl")));
                o.addProperty("SellerName", text(seller, "FullName"));
                o.addProperty("Seller_MobileNumber", text(p, "MobileNumber"));
                o.addProperty("SellerAddress", text(p, "ProductAddress"));
                o.addProperty("ProductStatus", active(p) ? "Active" : "Deactivated");
                o.addProperty("Status", text(c, "ProducStatusId").equals(OPEN) ? "Active" : "Closed");
                o.addProperty("ServiceTax", text(market(), "serviceTax"));
                for (String k : new String[]{"Logistics_Cost", "Other_Charges", "Taxes"}) o.addProperty(k, "0");
                o.addProperty("TermsAndCondition", text(p, "TermsandCondition"));
                out.add(o);
            }
            return s.json("MandiCart_Info", out);
        });
        s.route("POST", "MandiUser/DeleteCartProduct", r -> {
            JsonObject c = find(list("cart"), "CartId", r.str("CartId"));
            if (c == null) return fail(404, "Cart item not found");
            boolean order = r.str("StatusType").equalsIgnoreCase("Order");
            c.addProperty("ProducStatusId", order ? "6" : "5");
            return msg(order ? "Cart item moved to order successfully" : "Cart item deleted successfully");
        });
        s.route("POST", "MandiUser/UpdateDealIdInCart", r -> {
            JsonObject c = find(list("cart"), "CartId", r.str("CartId"));
            if (c == null) return fail(404, "Cart item not found");
            c.addProperty("Deal_Id", r.str("Deal_Id"));
            return msg("Deal id updated successfully");
        });
        s.route("POST", "MandiUser/AddInterestedProduct", r -> {
            list("interests").add(r.body());
            return msg("Thank you for your interest");
        });

        // ---- buy requests (offers); status 1 open, 3 accepted, 5 rejected ----
        s.route("POST", "buy-request/Add", r -> {
            String pid = r.str("productID").isEmpty() ? r.str("ProductId") : r.str("productID");
            String buyer = r.str("buyerID").isEmpty() ? r.str("BuyerContact") : r.str("buyerID");
            JsonObject p = product(pid);
            if (p == null) return new StandInServer.Reply(404, s.json("message", "Product not exist", "Message", "Product not exist"));
            if (!requests(x -> text(x, "productID").equals(text(p, "Tr_Id")) && text(x, "buyerID").equals(buyer)
                    && text(x, "status").equals(OPEN)).isEmpty())
                return s.json("message", "Your request for this product is already sent");
            JsonObject q = s.json("reqID", s.nextId("request"), "applicationType", "BUY REQUEST", "productID", p.get("Tr_Id").getAsInt(),
                    "buyerID", buyer, "buyerName", buyerName(buyer, r.str("BuyerName")), "status", OPEN, "active", "1",
                    "approvedByEmail", "", "rejectionReason", "", "createdDate", new SimpleDateFormat(ISO).format(new Date()));
            offer(q, r.body());
            list("buyRequests").add(q);
            s.addNotification(text(p, "MobileNumber"), "New offer of Rs " + text(q, "reqPrice") + " per " + text(q, "unit")
                    + " for your " + cropName(p) + " from " + text(q, "buyerName"));
            return q;
        });
        s.route("POST", "buy-request/Update", r -> {
            JsonObject q = request(r.str("reqID"));
            if (q == null || !text(q, "status").equals(OPEN)) return s.json("message", "Not exist");
            offer(q, r.body());
            JsonObject p = product(text(q, "productID"));
            s.addNotification(text(p, "MobileNumber"), text(q, "buyerName") + " changed the offer for your " + cropName(p)
                    + " to Rs " + text(q, "reqPrice") + " per " + text(q, "unit"));
            return q;
        });
        s.route("POST", "buy-request/ChangeStatus", r -> {
            JsonObject q = request(r.str("reqID"));
            if (q == null || !text(q, "status").equals(OPEN)) return "Buy request Not exist";
            boolean accept = r.str("status").equals(APPROVED);
            q.addProperty("status", accept ? APPROVED : REJECTED);
            q.addProperty("rejectionReason", r.str("rejectionReason"));
            q.addProperty("approvedByEmail", r.str("approvedByEmail"));
            q.addProperty("approvedDate", new SimpleDateFormat(ISO).format(new Date()));
            q.addProperty("lastUpdateDate", text(q, "approvedDate"));
            JsonObject p = product(text(q, "productID"));
            s.addNotification(text(q, "buyerID"), "Your offer for " + cropName(p) + " was " + (accept ? "accepted"
                    : "rejected" + (r.str("rejectionReason").isEmpty() ? "" : ": " + r.str("rejectionReason"))));
            return accept ? "Buy request approved successfully" : "Buy request rejected successfully";
        });
        s.route("POST", "buy-request/Delete", r -> {
            JsonObject q = request(r.str("reqID"));
            if (q == null) return new StandInServer.Reply(404, s.json("message", "Not exist"));
            q.addProperty("active", "0");
            return s.json("message", "Buy request deleted successfully");
        });
        s.route("GET", "buy-request/GetList", r -> {
            String pid = r.q("productId").replace("\"", "").trim();
            return requests(q -> text(q, "productID").equals(pid) && text(q, "status").equals(OPEN));
        });
        s.route("POST", "buy-request/GetListForCard", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject q : requests(x -> text(x, "buyerID").equals(r.str("buyerID")))) {
                JsonObject p = product(text(q, "productID")), seller = s.memberByMobile(text(p, "MobileNumber"));
                String st = text(q, "status");
                out.add(s.json("cartId", text(q, "reqID"), "cartType", "BuyRequest", "product", cropName(p),
                        "product_Id", text(q, "productID"), "quantity", text(q, "reqQty"), "quantityUnit", text(q, "unit"),
                        "price", text(q, "reqPrice"), "productImage", file(r, "Products", text(p, "ProductImageUrl")),
                        "productAddress", text(p, "ProductAddress"), "sellerName", text(seller, "FullName"),
                        "seller_MobileNumber", text(p, "MobileNumber"), "sellerAddress", text(p, "ProductAddress"),
                        "sellerPrice", text(p, "Price"), "sellerQuantity", text(p, "Quantity"), "sellerUnit", text(p, "QuantityUnit"),
                        "buyerName", text(q, "buyerName"), "buyerNumber", text(q, "buyerID"), "termsAndCondition", text(q, "tnC"),
                        "buyerValidatyDate", text(q, "validTillDate"), "buyerStatusId", st, "producStatusId", st,
                        "buyerStatus", st.equals(APPROVED) ? "Approved" : st.equals(REJECTED) ? "Rejected" : "Pending",
                        "serviceTax", text(market(), "serviceTax"), "logistics_Cost", "0", "other_Charges", "0", "taxes", "0"));
            }
            return s.json("mandiCart_Info", out);
        });
        s.route("GET", "buy-request/GetById", r -> {
            JsonObject q = request(r.q("reqId"));
            return q == null ? "Not exist" : q;
        });
        s.route("GET", "buy-request/GetMaxPrice", r -> {
            String pid = r.q("productId"), buyer = r.q("buyerID");
            int max = 0;
            boolean mine = false;
            for (JsonObject q : requests(x -> text(x, "productID").equals(pid) && text(x, "status").equals(OPEN))) {
                boolean own = text(q, "buyerID").equals(buyer);
                mine |= own;
                if (!(own && r.q("flag").equals("1"))) max = Math.max(max, num(text(q, "reqPrice")));
            }
            return s.json("applicationType", "BUY REQUEST", "productID", pid, "reqPrice", max, "isAlreadyExist", mine ? "1" : "0");
        });

        // ---- requirements ----
        s.route("POST", "MandiUser/UserRequirements", r -> {
            list("requirements").add(r.body());
            return msg("Submitted successfully");
        });
        s.route("POST", "MandiUser/AddMandiUserRequirement", r -> {
            JsonObject q = r.body().deepCopy();
            q.addProperty("RequirementId", s.nextId("requirement"));
            q.addProperty("ExpectedDate", iso(r.str("ExpectedDate")));
            list("requirements").add(q);
            return msg("Requirement submitted successfully");
        });

        // ---- orders and payment ----
        s.route("GET", "Mandi_Order/GetRazorPayOrderID", r -> s.json("status", "Success",
                "RazorPayOrderId", "order_standin_" + s.nextId("razorpay"), "Message", "Order created for amount " + r.q("amount")));
        s.route("POST", "Mandi_Order/AddOrderDetails", r -> {
            JsonObject o = r.body().deepCopy();
            String id = String.valueOf(s.nextId("order"));
            o.addProperty("Order_Id", id);
            list("orders").add(o);
            JsonObject p = product(r.str("Product_Id"));
            String status = r.str("Order_Status");
            if (p != null && !status.equalsIgnoreCase("Pending") && !status.equalsIgnoreCase("FAILURE"))
                s.addNotification(text(p, "MobileNumber"), "New order " + id + " for your " + cropName(p) + " from " + r.str("Buyer_Name"));
            return s.json("status", "Success", "Message", "Order added successfully", "OrderId", id);
        });
        s.route("POST", "Mandi_Order/UpdateOrderDetails", r -> {
            JsonObject o = find(list("orders"), "Order_Id", r.str("Order_Id"));
            if (o == null) return fail(404, "Order not found");
            for (Map.Entry<String, JsonElement> e : r.body().entrySet())
                if (e.getKey().toLowerCase().startsWith("rzp_")) o.add("Reported_" + e.getKey(), e.getValue());
            if (r.body().toString().toUpperCase().contains("\"FAILURE\"")) o.addProperty("Order_Status", "FAILURE");
            else if (captured(o, field(r, "Rzp_Payment_Id"), field(r, "Rzp_Order_Id"))) {
                o.addProperty("Order_Status", "Paid");
                o.addProperty("Rzp_Payment_Status", "Paid");
                o.addProperty("Rzp_Payment_Id", field(r, "Rzp_Payment_Id"));
                JsonObject p = product(text(o, "Product_Id"));
                if (p != null) s.addNotification(text(p, "MobileNumber"), "Order " + text(o, "Order_Id") + " for your "
                        + cropName(p) + " is paid");
                String m = "Payment verified, the order is Paid";
                return s.json("status", "Paid", "Message", m, "message", m, "Order_Id", text(o, "Order_Id"),
                        "Rzp_Payment_Id", field(r, "Rzp_Payment_Id"), "Rzp_Payment_Status", "Paid", "Rzp_payment_message", m);
            }
            String m = "Payment not verified, the order is unpaid";
            return s.json("status", "Unpaid", "Message", m, "message", m, "Order_Id", text(o, "Order_Id"),
                    "Rzp_Payment_Status", "Unpaid", "Rzp_payment_message", m);
        });
        s.route("POST", "Mandi_Order/GetOrderHistory", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : list("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (!text(o, "Buyer_Mobile").equals(r.str("Buyer_Mobile"))) continue;
                JsonArray items = o.has("csvfile") && o.get("csvfile").isJsonObject() && o.getAsJsonObject("csvfile").has("Table1")
                        ? o.getAsJsonObject("csvfile").getAsJsonArray("Table1") : new JsonArray();
                for (JsonElement it : items.size() == 0 ? single(new JsonObject()) : items) {
                    JsonObject i = it.getAsJsonObject(), p = product(text(o, "Product_Id"));
                    JsonObject seller = p == null ? null : s.memberByMobile(text(p, "MobileNumber"));
                    JsonObject row = s.json("Order_Id", text(o, "Order_Id"), "Order_Status", text(o, "Order_Status"),
                            "OrderDate", text(o, "OrderDate"), "Payment_Mode", text(o, "Payment_Mode"), "Buyer_Mobile", text(o, "Buyer_Mobile"),
                            "Buyer_Name", text(o, "Buyer_Name"), "TotalPrice", text(o, "Totalprice"), "TotalAmount", text(i, "TotalAmount"),
                            "Shipping_Address_Id", text(o, "Shipping_Address_Id"), "SelectedTotalQty", text(o, "SelectedTotalQty"),
                            "SelectedQuantity", text(i, "SelectedQuantity"), "TotalQuantity", text(i, "TotalQuantity"),
                            "SelectedProductPrice", text(i, "SelectedProductPrice"), "ServiceTax", dec(text(i, "ServiceTax")),
                            "CropName", p == null ? text(i, "CropName") : cropName(p), "VarietyName", p == null ? "" : varietyName(p),
                            "Price", p == null ? num(text(i, "Price")) : num(text(p, "Price")), "QuantityUnit", text(p, "QuantityUnit"),
                            "ProductImageUrl", text(p, "ProductImageUrl"), "SellerName", text(seller, "FullName"),
                            "SellerState", text(seller, "State"), "SellerDistrict", text(seller, "District"),
                            "SelletTaluka", text(seller, "Taluka"), "SellerPinCode", text(seller, "Pincode"),
                            "TermsAndCondition", text(p, "TermsandCondition"), "Logistics_Cost", "0", "Other_Charges", "0", "Taxes", "0");
                    if (p != null) row.addProperty("Product_Id", p.get("Tr_Id").getAsInt());
                    out.add(row);
                }
            }
            return s.json("MandiOrders", out);
        });
    }

    /** A body field by name in any letter case ("Rzp_Payment_Id" or "rzp_payment_id"); "" if absent. */
    private static String field(StandInServer.Req r, String name) {
        for (Map.Entry<String, JsonElement> e : r.body().entrySet())
            if (e.getKey().equalsIgnoreCase(name) && e.getValue().isJsonPrimitive()) return e.getValue().getAsString();
        return "";
    }

    /**
     * Whether the gateway confirmed (StandInServer.capturePayment) this payment of this Razorpay order,
     * and no other order was paid with it.
     */
    private boolean captured(JsonObject order, String paymentId, String rzpOrderId) {
        if (paymentId.isEmpty() || find(list("capturedPayments"), "Rzp_Payment_Id", paymentId) == null
                || !text(find(list("capturedPayments"), "Rzp_Payment_Id", paymentId), "Rzp_Order_Id").equals(rzpOrderId)) return false;
        JsonObject used = find(list("orders"), "Rzp_Payment_Id", paymentId);
        return used == null || used == order;
    }

    // ---- products ----

    /** Keeps the fields of an AddProduct/UpdateProduct body; photos and certificates by file name. */
    private static void copy(JsonObject b, JsonObject p) {
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            if (e.getKey().equals("Tr_Id") || e.getKey().equals("AppCode") || e.getValue().isJsonNull()) continue;
            String v = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : "";
            if (e.getKey().equals("ExpiryDate")) p.addProperty("CropEndDate", iso(v));
            else if (e.getKey().equals("AvailabilityDate")) p.addProperty("AvailabilityDate", iso(v));
            else if (e.getKey().matches("ProductImageUrl|SecondaryProductImage|QualityCertificate"))
                p.addProperty(e.getKey(), v.substring(v.lastIndexOf('/') + 1));
            else p.add(e.getKey(), e.getValue());
        }
    }

    private boolean active(JsonObject p) {
        return p.has("IsActive") && p.get("IsActive").getAsBoolean();
    }

    private static boolean sold(JsonObject p) {
        return text(p, "CropStatus").equalsIgnoreCase("Sold");
    }

    /** On sale: active, not sold, not past its end date. */
    private boolean listed(JsonObject p) {
        String end = text(p, "CropEndDate");
        return active(p) && !sold(p) && (end.isEmpty() || end.substring(0, Math.min(10, end.length())).compareTo(today()) >= 0);
    }

    /** Products that pass the rule, newest first. */
    private List<JsonObject> sorted(Predicate<JsonObject> rule) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list("products")) if (rule.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        out.sort(Comparator.comparingInt((JsonObject p) -> num(text(p, "Tr_Id"))).reversed());
        return out;
    }

    /**
     * The old listings. IsAllActiveProducts false keeps the caller's own (MobileNumber); cropID and
     * csvfile.Table1 (SCategoryId, or FCropId when FilterByCropId) narrow them, and so do a filter's
     * MinPrice-MaxPrice, QuantityUnit, State, District and Taluka when given; SortProduct with
     * Recent/OldProduct orders by listing date, with Recent/OldAvailability by availability date.
     * "counter" is the row offset of a page of 6 (0, 6, 12, ...); with ProductPagination false there
     * is one page holding every row, asked for with counter 0 or 1, and later counters get none.
     */
    private JsonObject oldList(StandInServer.Req r, Predicate<JsonObject> rule) {
        JsonObject b = r.body();
        boolean all = r.str("IsAllActiveProducts").equalsIgnoreCase("true"), byCrop = r.str("FilterByCropId").equalsIgnoreCase("true");
        JsonArray table = b.has("csvfile") && b.get("csvfile").isJsonObject() && b.getAsJsonObject("csvfile").has("Table1")
                ? b.getAsJsonObject("csvfile").getAsJsonArray("Table1") : new JsonArray();
        Set<String> keys = new HashSet<>();
        for (JsonElement e : table) keys.add(text(e.getAsJsonObject(), byCrop ? "FCropId" : "SCategoryId"));
        keys.remove("");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : sorted(rule)) {
            if (!all && !text(p, "MobileNumber").equals(r.str("MobileNumber"))) continue;
            if (!r.str("cropID").isEmpty() && !text(p, "CropId").equals(r.str("cropID"))) continue;
            if (!keys.isEmpty() && !keys.contains(byCrop ? text(p, "CropId") : text(crop(p), "CategoryId"))) continue;
            int price = num(text(p, "Price"));
            if (!r.str("MaxPrice").isEmpty() && (price < num(r.str("MinPrice")) || price > num(r.str("MaxPrice")))) continue;
            if (!matches(r, "QuantityUnit", p, "QuantityUnit") || !matches(r, "State", p, "StateCode")
                    || !matches(r, "District", p, "DistrictCode") || !matches(r, "Taluka", p, "TalukaCode")) continue;
            rows.add(p);
        }
        if (r.str("SortProduct").equalsIgnoreCase("true")) {
            String key = r.str("RecentAvailability").equalsIgnoreCase("true") || r.str("OldAvailability").equalsIgnoreCase("true")
                    ? "AvailabilityDate" : "Tr_Date";
            Comparator<JsonObject> by = Comparator.comparing(p -> text(p, key));
            boolean old = r.str("OldProduct").equalsIgnoreCase("true") || r.str("OldAvailability").equalsIgnoreCase("true");
            rows.sort(old ? by : by.reversed());
        }
        int counter = num(r.str("counter"));
        boolean paged = !r.str("ProductPagination").equalsIgnoreCase("false");
        int from = paged ? Math.min(counter, rows.size()) : counter <= 1 ? 0 : rows.size();
        int to = paged ? Math.min(rows.size(), from + PAGE) : rows.size();
        JsonArray out = new JsonArray();
        for (JsonObject p : rows.subList(from, to)) out.add(oldRow(r, p));
        return s.json("status", "Success", "Products", out);
    }

    /** True when the request leaves the field out or empty, or names the product's value. */
    private static boolean matches(StandInServer.Req r, String field, JsonObject p, String key) {
        return r.str(field).isEmpty() || r.str(field).equalsIgnoreCase(text(p, key));
    }

    /** A product as ProductModel, DashBoardProducts and SellerProductDetails read it. */
    private JsonObject oldRow(StandInServer.Req r, JsonObject p) {
        JsonObject o = p.deepCopy(), c = crop(p), cat = find(s.list("categories"), "CategoryId", text(c, "CategoryId"));
        String lang = lang(r.str("culture"));
        o.addProperty("CropName", text(c, lang));
        o.addProperty("VarietyName", varietyName(p));
        o.addProperty("CategoryId", text(c, "CategoryId"));
        o.addProperty("CategoryName", text(cat, lang));
        o.addProperty("FilterCategoryName", text(cat, "En"));
        if (active(p) && !sold(p) && !listed(p)) o.addProperty("CropStatus", "Expired");
        o.addProperty("CropImage", base(r) + "/images/" + text(c, "Image"));
        o.addProperty("ProductImageUrl", file(r, "Products", text(p, "ProductImageUrl")));
        o.addProperty("SecondaryProductImage", file(r, "Products", text(p, "SecondaryProductImage")));
        o.addProperty("QualityCertificate", file(r, "Certificates", text(p, "QualityCertificate")));
        o.addProperty("ServiceTax", num(text(market(), "serviceTax")));
        String[] geo = text(p, "GeoAddress").split("/");
        o.addProperty("lag", geo[0]);
        o.addProperty("long", geo.length > 1 ? geo[1] : "");
        return o;
    }

    /** A product as ProductModelForNewAPI / ProductDetailsData read it (photos by file name; imageUrl is the prefix). */
    private JsonObject newRow(JsonObject p, String culture) {
        JsonObject c = crop(p), cat = find(s.list("categories"), "CategoryId", text(c, "CategoryId"));
        String lang = lang(culture);
        return s.json("productId", num(text(p, "Tr_Id")), "categoryId", num(text(c, "CategoryId")), "cropId", num(text(p, "CropId")),
                "varietyId", num(text(p, "VarietyId")), "price", num(text(p, "Price")), "categoryName", text(cat, lang),
                "productStatus", text(p, "CropStatus"), "cropName", text(c, lang), "en", text(c, "En"), "hi", text(c, "Hi"),
                "mr", text(c, "Mr"), "te", text(c, "Te"), "varietyName", varietyName(p), "geoAddress", text(p, "GeoAddress"),
                "quantity", text(p, "Quantity"), "quantityUnit", text(p, "QuantityUnit"), "availabilityDate", text(p, "AvailabilityDate"),
                "primaryImage", text(p, "ProductImageUrl"), "secondaryImage", text(p, "SecondaryProductImage"),
                "state", text(p, "StateCode"), "district", text(p, "DistrictCode"), "taluka", text(p, "TalukaCode"),
                "qualityDetail", text(p, "QualityDetail"), "isActive", active(p));
    }

    private JsonObject ok(JsonElement data) {
        JsonObject o = s.json("success", true, "errorCode", 0);
        o.add("data", data);
        return o;
    }

    private Object upload(StandInServer.Req r, String dir) {
        JsonArray urls = new JsonArray();
        for (StandInServer.Part p : r.parts()) {
            if (p.fileName == null || p.fileName.isEmpty()) continue;
            files.put(dir + "/" + p.fileName, p);
            urls.add(file(r, dir, p.fileName));
        }
        if (urls.size() == 0) return fail(400, "No file received");
        JsonObject o = msg("File uploaded successfully");
        o.add("Urls", urls);
        return o;
    }

    /** A placeholder for a picture that data.json names (stubs/server/images, on the class path as standin/server/images). */
    private Object picture(String name) throws java.io.IOException {
        try (java.io.InputStream in = StandInServer.class.getResourceAsStream("images/" + name)) {
            if (in == null) return fail(404, "File not found");
            return new StandInServer.Reply(200, in.readAllBytes()).header("Content-Type", "image/png");
        }
    }

    /** The URL a kept file is served at ("" for no file). */
    private static String file(StandInServer.Req r, String dir, String name) {
        return name.isEmpty() ? "" : base(r) + "/Images/" + dir + "/" + name;
    }

    private static String base(StandInServer.Req r) {
        return "http://" + r.header("Host");
    }

    // ---- lookups ----

    private JsonObject market() {
        return s.obj("market");
    }

    private JsonArray list(String key) {
        if (!market().has(key)) market().add(key, new JsonArray());
        return market().getAsJsonArray(key);
    }

    private JsonObject product(String id) {
        return find(list("products"), "Tr_Id", id.trim());
    }

    private JsonObject request(String id) {
        JsonObject q = find(list("buyRequests"), "reqID", id.trim());
        return q == null || !text(q, "active").equals("1") ? null : q;
    }

    /** The buy requests not deleted that pass the rule. */
    private List<JsonObject> requests(Predicate<JsonObject> rule) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list("buyRequests"))
            if (text(e.getAsJsonObject(), "active").equals("1") && rule.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    /** Price, quantity, unit, terms and validity of a buy request body (validTillDate dd-MM-yyyy). */
    private static void offer(JsonObject q, JsonObject b) {
        q.addProperty("reqPrice", num(text(b, "reqPrice")));
        q.addProperty("reqQty", num(text(b, "reqQty")));
        q.addProperty("unit", text(b, "unit"));
        q.addProperty("tnC", text(b, "tnC"));
        q.addProperty("validTillDate", iso(text(b, "validTillDate")));
        q.addProperty("strValidTillDate", text(b, "validTillDate"));
        q.addProperty("lastUpdateDate", new SimpleDateFormat(ISO).format(new Date()));
    }

    private JsonObject crop(JsonObject p) {
        return find(s.list("crops"), "CropId", text(p, "CropId"));
    }

    private String cropName(JsonObject p) {
        return text(crop(p), "En");
    }

    private String varietyName(JsonObject p) {
        JsonObject v = find(s.list("varieties"), "VarietyId", text(p, "VarietyId"));
        return v != null ? text(v, "VarietyName") : text(p, "NewVariety");
    }

    private String buyerName(String mobile, String sent) {
        JsonObject m = s.memberByMobile(mobile);
        return m != null ? text(m, "FullName") : sent;
    }

    private static Set<String> ids(JsonObject f, String key, String field) {
        Set<String> out = new HashSet<>();
        if (f != null && f.has(key) && f.get(key).isJsonArray())
            for (JsonElement e : f.getAsJsonArray(key)) out.add(text(e.getAsJsonObject(), field));
        return out;
    }

    private static JsonArray single(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    private static String lang(String c) {
        c = c == null || c.length() < 2 ? "en" : c.substring(0, 2).toLowerCase();
        return c.equals("hi") || c.equals("mr") || c.equals("te") ? Character.toUpperCase(c.charAt(0)) + c.substring(1) : "En";
    }

    private static int num(String v) {
        return (int) Math.round(dec(v));
    }

    private static double dec(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** dd-MM-yyyy or yyyy-MM-dd[...] as yyyy-MM-ddTHH:mm:ss; anything else as sent. */
    private static String iso(String v) {
        for (String f : new String[]{"dd-MM-yyyy", "yyyy-MM-dd"}) {
            SimpleDateFormat in = new SimpleDateFormat(f);
            in.setLenient(false);
            try {
                return new SimpleDateFormat(ISO).format(in.parse(v.trim()));
            } catch (ParseException ignored) {
                // next form
            }
        }
        return v;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private JsonObject msg(String message) {
        return s.json("status", "Success", "Message", message, "message", message);
    }

    private StandInServer.Reply fail(int code, String message) {
        return new StandInServer.Reply(code, s.json("status", "failure", "Message", message, "message", message));
    }
}
