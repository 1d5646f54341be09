package com.privivan.retail.growmandi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.BuyerRequestProduct;
import com.privivan.retail.growmandi.growmandi.model.NotificationModel;
import com.privivan.retail.growmandi.growmandi.model.ProductModel;
import com.privivan.retail.growmandi.growmandi.model.ProductModelForNewAPI;
import com.privivan.retail.growmandi.growmandi.model.RequestEnquiryCartModel;
import com.privivan.retail.growmandi.growmandi.model.RequestEnquiryCartModelForBuyerRequest;
import com.privivan.retail.growmandi.growonline.network.ApiClient;
import com.privivan.retail.growmandi.growonline.network.ApiInterface;
import com.privivan.retail.growmandi.growonline.network.AppClientForBuyRequest;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;
import standin.server.StandInServer;

/** The market jobs against the stand-in server, through the app's ApiInterface and reply models. */
public class MarketServerTest extends ServerTest {
    private static final String SELLER = "9876543210", BUYER = "9123456780";
    private static StandInServer market;

    @BeforeClass
    public static void ownServer() {
        market = StandInServer.start(0); // own state: these tests add products and offers
        System.setProperty("growmandi.server", market.url());
    }

    @AfterClass
    public static void stopOwnServer() {
        market.stop();
    }

    @Test
    public void addedProductShowsWithItsPhotoUntilDeactivated() throws Exception {
        byte[] photo = {1, 2, 3, 4, 5};
        body(api().uploadEditProductImageGrowMandi(MultipartBody.Part.createFormData("PrimaryImage", "pom.jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), photo))));
        assertTrue(body(api().addProductGrowMandi(product("202", "pom.jpg"))).getMessage().contains("Product Added successfully"));

        List<ProductModelForNewAPI> listed = buyerList(new int[0], new int[]{202});
        assertEquals(1, listed.size());
        int id = listed.get(0).getProductId();
        String url = body(v2().getSellerProductListNewAPI(listing(new int[0], new int[]{202}))).getData().getImageUrl()
                + listed.get(0).getPrimaryImage();
        assertArrayEquals(photo, new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes());

        JsonObject delete = new JsonObject();
        delete.addProperty("Tr_Id", id);
        assertTrue(body(api().deleteProductGrowMandi(delete)).getMessage().contains("Product Deactivated successfully"));
        assertTrue(buyerList(new int[0], new int[]{202}).isEmpty());
        assertFalse(trIds(body(api().getSellerProductList(oldListing(true, 0, null))).getProducts()).contains(id));
        assertFalse(trIds(body(api().getMYProductList(oldListing(false, 1, false))).getProducts()).contains(id));
    }

    @Test
    public void listingsFilterSortAndPage() throws Exception {
        for (ProductModelForNewAPI p : buyerList(new int[]{2}, new int[0])) assertTrue(p.getCropId() / 100 == 2);
        assertEquals(1, buyerList(new int[0], new int[]{101}).size());
        List<Integer> all = trIds(body(api().getSellerProductList(oldListing(true, 0, null))).getProducts());
        assertFalse(all.contains(505) || all.contains(506)); // sold, past its end date
        assertEquals(Collections.singletonList(505), trIds(body(api().getSellerProductListSold(oldListing(true, 0, null))).getProducts()));
        assertTrue(trIds(body(api().getMYProductList(oldListing(false, 1, false))).getProducts()).contains(506));

        for (int i = 0; i < 4; i++) body(api().addProductGrowMandi(product("401", "")));
        List<Integer> page1 = trIds(body(api().getSellerProductList(oldListing(true, 0, null))).getProducts());
        List<Integer> page2 = trIds(body(api().getSellerProductList(oldListing(true, 6, null))).getProducts());
        assertEquals(6, page1.size());
        assertEquals(2, page2.size());
        assertFalse(page1.removeAll(page2));
        JsonObject oldestFirst = oldListing(true, 0, null);
        oldestFirst.addProperty("SortProduct", true);
        oldestFirst.addProperty("OldProduct", true);
        assertEquals(501, (int) body(api().getSellerProductList(oldestFirst)).getProducts().get(0).getTrId());
        assertEquals(8, body(api().getSellerProductList(oldListing(false, 1, false))).getProducts().size());
        assertTrue(body(api().getSellerProductList(oldListing(false, 2, false))).getProducts().isEmpty());
    }

    @Test
    public void acceptedOfferChangesWhatBothSidesSee() throws Exception {
        JsonObject offer = obj("AppCode", "GMANRD", "applicationType", "BUY REQUEST", "unit", "Qtl", "tnC", "",
                "validTillDate", "30-06-2099", "buyerID", BUYER);
        offer.addProperty("reqID", 0);
        offer.addProperty("productID", 502);
        offer.addProperty("reqPrice", 4300);
        offer.addProperty("reqQty", 5);
        assertTrue(body(br().submitInterestString(offer)).contains("applicationType"));
        assertTrue(body(br().submitInterestString(offer)).contains("already"));
        JSONObject max = new JSONObject(body(br().getMaxRequestedPrice("502", BUYER, 0)));
        assertEquals("1", max.getString("isAlreadyExist"));
        assertEquals(4300, max.getInt("reqPrice"));

        List<BuyerRequestProduct> offers = body(br().getBuyerReuestedProduct("502"));
        assertEquals(1, offers.size());
        JsonObject accept = obj("status", "3", "rejectionReason", "", "approvedByEmail", "");
        accept.addProperty("reqID", offers.get(0).getReqID());
        assertTrue(body(br().submitBuyerOfferString(accept)).contains("successfully"));

        assertTrue(body(br().getBuyerReuestedProduct("502")).isEmpty());
        RequestEnquiryCartModelForBuyerRequest mine = body(br().getCartListRequestEnquiryForBuyer(obj("buyerID", BUYER))).getCartItems().get(0);
        assertEquals("3", mine.getBuyerStatusId());
        assertTrue(mine.getBuyerStatus().toLowerCase().contains("approve"));
        assertTrue(notifications(BUYER).contains("accepted"));
        assertTrue(notifications(SELLER).contains("offer"));
    }

    @Test
    public void enquiryGoesToCartAndAnOrderStaysUnpaid() throws Exception {
        JsonObject enquiry = obj("AppCode", "GMANRD", "ProductId", "503", "Enquiry", "Fresh?", "EmailId", "", "MobileNumber", BUYER,
                "BuyerId", BUYER, "BuyerContact", BUYER, "BuyerName", "Suresh", "CropName", "Tomato", "Qty", "30", "Rate", "300 per Crate");
        String enquiryId = body(api().submitEnquiryString(enquiry)).replace("\"", "");
        assertFalse(enquiryId.isEmpty() || enquiryId.contains("already"));
        assertTrue(body(api().submitEnquiryString(enquiry)).contains("already"));
        assertTrue(notifications(SELLER).contains("Fresh?"));

        JsonObject toCart = obj("AppCode", "GMANRD", "CartType", "Enquiry", "Fk_EnquiryId", enquiryId, "Fk_InterestedProductId", "",
                "Tr_Id", "503", "ProductImage", "", "BuyerName", "Suresh", "BuyerContact", BUYER);
        assertTrue(body(api().submitAddToCartEnquiryAndRequest(toCart)).getMessage().contains("success"));
        assertTrue(body(api().submitAddToCartEnquiryAndRequest(toCart)).getMessage().contains("already"));
        RequestEnquiryCartModel row = body(api().getCartListRequestEnquiry(obj("CartType", "Enquiry", "BuyerContact", BUYER))).getCartItems().get(0);
        assertEquals("Tomato", row.getProduct());
        assertEquals("1", row.getProducStatusId());

        String orderId = body(api().paymentUploadGrowMandi(obj("AppCode", "GMANRD", "Buyer_Mobile", BUYER, "Totalprice", "9180",
                "Payment_Mode", "RazorPay", "Order_Status", "Pending", "Product_Id", "503", "Buyer_Name", "Suresh"))).getOrderId();
        assertFalse(body(api().onlinePaymentStatusToServer(obj("Order_Id", orderId, "Rzp_Payment_Id", "pay_1", "Rzp_Order_Id", "order_1",
                "Rzp_Payment_Status", "Paid", "Rzp_Signature", "sig"))).getMessage().contains("Paid"));
        assertEquals("Pending", body(api().getOrderHistoryGrowMandiList(obj("Buyer_Mobile", BUYER))).getMandiOrders().get(0).getOrderStatus());

        assertTrue(body(api().deleteCartItemGrowMandi(obj("CartId", row.getCartId(), "StatusType", "Order"))).getMessage().contains("success"));
        assertEquals("6", body(api().getCartListRequestEnquiry(obj("CartType", "Enquiry", "BuyerContact", BUYER))).getCartItems().get(0).getProducStatusId());
    }

    // ---- helpers ----

    private static ApiInterface api() {
        return ApiClient.getRetrofitInstance(app()).create(ApiInterface.class);
    }

    private static ApiInterface v2() {
        return ApiClient.getRetrofitInstanceNewAPI(app()).create(ApiInterface.class);
    }

    private static ApiInterface br() {
        return AppClientForBuyRequest.getRetrofitInstance(app()).create(ApiInterface.class);
    }

    private static <T> T body(Call<T> call) throws IOException {
        Response<T> response = call.execute();
        assertTrue(response.code() + " " + call.request().url(), response.isSuccessful());
        return response.body();
    }

    private static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    /** An AddProduct body as AddProductsActivityGrowMandi sends it. */
    private static JsonObject product(String cropId, String image) {
        JsonObject p = obj("AppCode", "GMANRD", "CropId", cropId, "NetBankingId", "", "VarietyId", "0", "MobileNumber", SELLER,
                "Quantity", "12", "QuantityUnit", "Qtl", "AvailabilityDate", "01-06-2025", "PaymentMethod", "Cash",
                "ProductAddress", "Niphad", "ProductDescription", " ", "GeoAddress", "20.1/74.1", "ProductImageUrl", image,
                "SecondaryProductImage", "", "NewVariety", "", "StateCode", "Maharashtra", "DistrictCode", "Nashik",
                "TalukaCode", "Niphad", "ExpiryDate", "31-12-2099", "QualityCertificate", "", "MemberId", "M1001");
        p.addProperty("Price", 5000);
        return p;
    }

    /** The Buy tab's products/list body with FilterBy category and crop ids. */
    private static JsonObject listing(int[] categories, int[] crops) {
        JsonObject filter = new JsonObject();
        filter.add("CategoryId", ids("categoryId", categories));
        filter.add("CropId", ids("cropId", crops));
        JsonObject b = obj("MemberId", "M1002", "MobileNumber", BUYER, "Culture", "en");
        b.addProperty("IsFilterApplied", true);
        b.addProperty("FilterByCropId", false);
        b.addProperty("IsAllActiveProducts", true);
        b.add("FilterBy", filter);
        return b;
    }

    private static List<ProductModelForNewAPI> buyerList(int[] categories, int[] crops) throws IOException {
        return body(v2().getSellerProductListNewAPI(listing(categories, crops))).getData().getProductList();
    }

    private static JsonArray ids(String key, int[] values) {
        JsonArray a = new JsonArray();
        for (int v : values) {
            JsonObject o = new JsonObject();
            o.addProperty(key, v);
            a.add(o);
        }
        return a;
    }

    /** A GetProductBySp-style body: all sellers' (dashboard) or the caller's own (Sell tab, My products). */
    private static JsonObject oldListing(boolean all, int counter, Boolean pagination) {
        JsonObject b = obj("MobileNumber", SELLER, "Latitude", "", "Longitude", "", "culture", "En", "cropID", "");
        if (pagination != null) b.addProperty("ProductPagination", pagination);
        b.addProperty("IsFilterApplied", true);
        b.addProperty("FilterByCropId", false);
        b.addProperty("IsAllActiveProducts", all);
        b.addProperty("counter", counter);
        for (String flag : new String[]{"SortProduct", "RecentProduct", "OldProduct", "RecentAvailability", "OldAvailability"})
            b.addProperty(flag, false);
        JsonObject csv = new JsonObject();
        csv.add("Table1", new JsonArray());
        b.add("csvfile", csv);
        return b;
    }

    private static List<Integer> trIds(List<ProductModel> products) {
        List<Integer> out = new ArrayList<>();
        for (ProductModel p : products) out.add(p.getTrId());
        return out;
    }

    private static String notifications(String mobile) throws IOException {
        StringBuilder out = new StringBuilder();
        for (NotificationModel n : body(api().getNotificationGrowMandiList(obj("MemberId", "", "MobileNumber", mobile))).getNotifications())
            out.append(n.getMessage()).append('\n');
        return out.toString();
    }
}
