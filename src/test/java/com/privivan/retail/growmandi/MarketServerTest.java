/*
 * Each test drives one of the app's own API models through answer(). answer() idles the main
 * looper until the model calls its listener and returns that callback's first argument, so the
 * assertions check parsed app objects and not raw JSON. The class runs against its own
 * StandInServer, which is started in ownServer with growmandi.server pointed at it, and puts the
 * shared server back afterwards. Changes one test makes to that server stay for the other tests of
 * this class, since nothing here resets it: the deactivated listing, the accepted offer and the
 * injected order.
 */
package com.privivan.retail.growmandi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.privivan.retail.growmandi.growmandi.fragments.buyergrowmandiproductlisting.BuyerApiModelProductListing;
import com.privivan.retail.growmandi.growmandi.fragments.buyergrowmandiproductlisting.BuyerPresenterViewModelProductListing;
import com.privivan.retail.growmandi.growmandi.fragments.cartFromRequestAndEnquiry.CartFragmentRequestAndEnquiryModel;
import com.privivan.retail.growmandi.growmandi.fragments.cartFromRequestAndEnquiry.CartFragmentRequestAndEnquiryPresenterViewModel;
import com.privivan.retail.growmandi.growmandi.fragments.sellergrowmandi.SellerApiModel;
import com.privivan.retail.growmandi.growmandi.fragments.sellergrowmandi.SellerPresenterViewModel;
import com.privivan.retail.growmandi.growmandi.model.BuyerRequestProduct;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.NotificationModel;
import com.privivan.retail.growmandi.growmandi.model.OrderHistoryGrowMandiModel;
import com.privivan.retail.growmandi.growmandi.model.ProductModel;
import com.privivan.retail.growmandi.growmandi.model.ProductModelForNewAPI;
import com.privivan.retail.growmandi.growmandi.model.RequestEnquiryCartModelForBuyerRequest;
import com.privivan.retail.growmandi.growmandi.view.buyrequest.BuyRequestModel;
import com.privivan.retail.growmandi.growmandi.view.buyrequest.BuyRequestModelViewPresenter;
import com.privivan.retail.growmandi.growmandi.view.myproducts.MyProductApiModel;
import com.privivan.retail.growmandi.growmandi.view.myproducts.MyProductsPresenterViewModel;
import com.privivan.retail.growmandi.growmandi.view.notification.NotificationGrowMandiListApiModel;
import com.privivan.retail.growmandi.growmandi.view.notification.NotificationGrowMandiListPresenterViewModel;
import com.privivan.retail.growmandi.growmandi.view.orderhistorygrowmandi.OrderHistoryGrowMandiListApiModel;
import com.privivan.retail.growmandi.growmandi.view.orderhistorygrowmandi.OrderHistoryGrowMandiListPresenterViewModel;
import com.privivan.retail.growmandi.growmandi.view.productdetailsforbuyer.BuyerProductApiModel;
import com.privivan.retail.growmandi.growmandi.view.productdetailsforbuyer.BuyerProductPresenterViewModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/**
 * The stand-in server's market rules that no job test reaches (the buyer's listing after a deactivation, the Sell
 * tab's single page, the buyer's side of an accepted offer, the pictures the data names, an order's service tax),
 * through the app's own API models.
 */
public class MarketServerTest extends ServerTest {
    /**
     * Listing 501 sits on SELLER's Sell tab, and the notification checks read the lists of both
     * numbers.
     */
    private static final String SELLER = "9876543210", BUYER = "9123456780";
    /**
     * This server is private to the class, and the inherited shared server keeps running the whole
     * time.
     */
    private static StandInServer market;

    @BeforeClass
    public static void ownServer() {
        market = StandInServer.start(0); // own state: these tests deactivate and accept
        // Requests made after this go to market, because the app takes its server address from
        // this property.
        System.setProperty("growmandi.server", market.url());
    }

    @AfterClass
    public static void stopOwnServer() {
        // The property is set back after the stop, so later test classes call the shared server
        // and not a closed port.
        market.stop();
        System.setProperty("growmandi.server", server.url());
    }

    @Test
    public void aDeactivatedListingLeavesTheBuyersListingAndTheSellTabAsksForOnePage() {
        // Before the deactivation, crop 101 shows the buyer exactly one product. Page 1 of the
        // Sell tab holds 501 and page 2 is empty, so all of the seller's listings come back on one
        // page.
        assertEquals(1, buyerListing(101).size());
        List<Integer> mine = sellTab(1);
        assertTrue(mine.contains(501));
        assertTrue(sellTab(2).isEmpty());

        JsonObject delete = new JsonObject();
        delete.addProperty("Tr_Id", 501);
        // answer fails the test unless onFinishedDeleteProduct is the first callback, and a toast
        // shown instead appears as "toast" in the failure text.
        MessageUpdateModel done = answer("onFinishedDeleteProduct", MyProductsPresenterViewModel.Model.OnFinishedListener.class,
                l -> new MyProductApiModel().deleteProductGrowMandi(app(), l, delete));
        assertTrue(done.getMessage().contains("Product Deactivated successfully"));
        // The buyer's crop-101 listing is now empty, so 501 was the one product counted at the
        // start, and the Sell tab drops it as well.
        assertTrue(buyerListing(101).isEmpty());
        assertFalse(sellTab(1).contains(501));
    }

    @Test
    public void anAcceptedOfferShowsInTheBuyersCartAndBothAreNotified() {
        JsonObject offer = new JsonObject(); // as BuyRequestActivity builds it
        offer.addProperty("AppCode", "GMANRD");
        offer.addProperty("reqID", 0);
        offer.addProperty("applicationType", "BUY REQUEST");
        offer.addProperty("productID", 502);
        offer.addProperty("reqPrice", 4300);
        offer.addProperty("reqQty", 5);
        offer.addProperty("unit", "Qtl");
        offer.addProperty("tnC", "");
        offer.addProperty("validTillDate", "30-06-2099");
        offer.addProperty("buyerID", BUYER);
        // submitInterest reports back a String, and the test only needs it to include
        // applicationType.
        String sent = answer("onFinishedInterest", BuyRequestModelViewPresenter.Model.OnFinishedListener.class,
                l -> new BuyRequestModel().submitInterest(app(), l, offer));
        assertTrue(sent.contains("applicationType"));

        JsonObject product = new JsonObject();
        product.addProperty("productId", "502");
        // The first offer listed for product 502 is taken as the one just submitted.
        List<BuyerRequestProduct> offers = answer("onFinishedGetBuyerProductList", BuyerProductPresenterViewModel.Model.OnFinishedListener.class,
                l -> new BuyerProductApiModel().getBuyerProductList(app(), l, product));
        JsonObject accept = new JsonObject();
        accept.addProperty("reqID", offers.get(0).getReqID());
        // Status "3" is the value the cart later reports as buyerStatusId, as the check below
        // expects.
        accept.addProperty("status", "3");
        accept.addProperty("rejectionReason", "");
        accept.addProperty("approvedByEmail", "");
        String accepted = answer("onFinishedBuyerApproval", BuyerProductPresenterViewModel.Model.OnFinishedListener.class,
                l -> new BuyerProductApiModel().submitBuyerApproval(app(), l, accept));
        assertTrue(accepted.contains("successfully"));

        JsonObject cart = new JsonObject(); // as the cart tab asks for the buyer's requests
        cart.addProperty("buyerID", BUYER);
        List<RequestEnquiryCartModelForBuyerRequest> mine = answer("onFinishedCartListForBuyer",
                CartFragmentRequestAndEnquiryPresenterViewModel.Model.OnFinishedListener.class,
                l -> new CartFragmentRequestAndEnquiryModel().getCartListRequestEnquiryForBuyer(app(), l, cart));
        // Only the first cart row is checked, so the accepted offer has to be listed first for
        // this buyer.
        assertEquals("3", mine.get(0).getBuyerStatusId());
        assertTrue(mine.get(0).getBuyerStatus().toLowerCase().contains("approve"));
        // Notifications are matched as joined text: the buyer's list must mention accepted and the
        // seller's must mention offer.
        assertTrue(notifications(BUYER).contains("accepted"));
        assertTrue(notifications(SELLER).contains("offer"));
    }

    @Test
    public void everyPictureTheDataNamesIsServed() throws Exception {
        List<String> paths = new ArrayList<>();
        // Banner, category and crop pictures are requested under /images/ by the file name held in
        // the named field of each entry.
        for (String[] k : new String[][]{{"banners", "BannerImage"}, {"categories", "Image"}, {"crops", "Image"}})
            for (JsonElement e : market.list(k[0])) paths.add("/images/" + StandInServer.text(e.getAsJsonObject(), k[1]));
        for (JsonElement e : market.obj("market").getAsJsonArray("products"))
            for (String dir : new String[]{"/Images/Products/", "/api/Images/Products/"}) // the order screens ask under /api
                paths.add(dir + StandInServer.text(e.getAsJsonObject(), "ProductImageUrl"));
        // The path is the assertion message, so a failure names the picture that didn't return
        // 200. Each check opens a new connection and reads only the status code.
        for (String path : paths)
            assertEquals(path, 200, ((HttpURLConnection) new URL(market.url() + path).openConnection()).getResponseCode());
    }

    @Test
    public void anOrderKeepsTheServiceTaxTheAppSent() {
        // The order is put straight into the server's data without going through the app. Gson's
        // lenient parsing accepts the unquoted keys and single quotes, and ServiceTax is stored as
        // the text 0.02.
        market.obj("market").add("orders", JsonParser.parseString("[{Order_Id:'8001',Buyer_Mobile:'9000000031',Product_Id:'502',"
                + "Order_Status:'Paid',csvfile:{Table1:[{SelectedQuantity:'2',TotalAmount:'9180',ServiceTax:'0.02'}]}}]"));
        List<OrderHistoryGrowMandiModel> rows = answer("onFinished", OrderHistoryGrowMandiListPresenterViewModel.Model.OnFinishedListener.class,
                l -> new OrderHistoryGrowMandiListApiModel().getOrderHistoryList(app(), l, "9000000031"));
        // A delta of 0 demands exactly 0.02f, so the listed order has to carry the stored value
        // and not a recomputed one.
        assertEquals(0.02f, rows.get(0).getServiceTax(), 0f);
    }

    /** Tr_Ids of the seller's Sell tab page as SellerFragmentGrowMandi asks for it. */
    private static List<Integer> sellTab(int page) {
        JsonObject b = new JsonObject();
        // These flags copy the fragment's request, and only counter changes between pages.
        b.addProperty("ProductPagination", false);
        b.addProperty("IsFilterApplied", true);
        b.addProperty("FilterByCropId", false);
        b.addProperty("MobileNumber", SELLER);
        b.addProperty("IsAllActiveProducts", false);
        for (String flag : new String[]{"SortProduct", "RecentProduct", "OldProduct", "RecentAvailability", "OldAvailability"})
            b.addProperty(flag, false);
        // counter is the page number: 1 is the first page, and 2 comes back empty in the first
        // test.
        b.addProperty("counter", page);
        b.addProperty("culture", "En");
        b.addProperty("cropID", "");
        JsonObject csv = new JsonObject();
        csv.add("Table1", new JsonArray());
        b.add("csvfile", csv);
        // The callback hands back the product rows, and only their Tr_Ids are kept, so tests can
        // check membership.
        List<ProductModel> rows = answer("onFinishedSellerProducts", SellerPresenterViewModel.Model.OnFinishedListener.class,
                l -> new SellerApiModel().getSellerProductList(app(), l, b));
        List<Integer> ids = new ArrayList<>();
        for (ProductModel p : rows) ids.add(p.getTrId());
        return ids;
    }

    /** The Buy tab's products of one crop as BuyerFragmentGrowMandiProductListingNewApi asks for them. */
    private static List<ProductModelForNewAPI> buyerListing(int cropId) {
        JsonObject crop = new JsonObject();
        crop.addProperty("cropId", cropId);
        JsonArray crops = new JsonArray();
        crops.add(crop);
        // The filter narrows the listing by crop, with an empty CategoryId array and a single
        // CropId entry holding cropId.
        JsonObject filter = new JsonObject();
        filter.add("CategoryId", new JsonArray());
        filter.add("CropId", crops);
        JsonObject b = new JsonObject();
        b.addProperty("MemberId", "M1002");
        b.addProperty("IsFilterApplied", true);
        b.addProperty("FilterByCropId", false);
        b.addProperty("MobileNumber", BUYER);
        // The buyer asks for all active products, unlike the Sell tab, which sends false here.
        b.addProperty("IsAllActiveProducts", true);
        b.addProperty("Culture", "en");
        b.add("FilterBy", filter);
        return answer("onFinishedBuyerProductsNewAPI", BuyerPresenterViewModelProductListing.Model.OnFinishedListener.class,
                l -> new BuyerApiModelProductListing().getBuyerProductListNewAPI(app(), l, b));
    }

    /**
     * Joins every notification message for one mobile number, one per line, so callers can look
     * for a word anywhere in the list.
     */
    private static String notifications(String mobile) {
        List<NotificationModel> rows = answer("onFinished", NotificationGrowMandiListPresenterViewModel.Model.OnFinishedListener.class,
                l -> new NotificationGrowMandiListApiModel().getnotificationsList(app(), l, mobile));
        StringBuilder out = new StringBuilder();
        for (NotificationModel n : rows) out.append(n.getMessage()).append('\n');
        return out.toString();
    }
}
