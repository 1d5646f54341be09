/*
 * Declares the backend's HTTP endpoints as Retrofit methods, with one extra method for an
 * open-data listing. Retrofit builds the implementation from the annotations at runtime, so each
 * method only fixes the verb, the path and the request and response types. Most calls send a Gson
 * JsonObject body that the caller builds, and get back a model class filled by the converter of
 * the Retrofit instance that created the proxy. A few return a raw String, a JsonObject or a List
 * instead. Each method returns an unexecuted Call, which the caller must execute or enqueue, and a
 * Call can run only once, so a retry needs clone().
 */
package com.privivan.retail.growmandi.growonline.network;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.AppUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.BannerImageListResponse;
import com.privivan.retail.growmandi.growmandi.model.BuyerAddresses;
import com.privivan.retail.growmandi.growmandi.model.BuyerRequestProduct;
import com.privivan.retail.growmandi.growmandi.model.CategoryListResponse;
import com.privivan.retail.growmandi.growmandi.model.DashboardProductsResponse;
import com.privivan.retail.growmandi.growmandi.model.DataResponseCropListProductListing;
import com.privivan.retail.growmandi.growmandi.model.DataResponseProductListingNewAPI;
import com.privivan.retail.growmandi.growmandi.model.DataResponseUpdateProfileNewMemberAPIModel;
import com.privivan.retail.growmandi.growmandi.model.DistrictListDataNew;
import com.privivan.retail.growmandi.growmandi.model.GetCategoryListResponse;
import com.privivan.retail.growmandi.growmandi.model.GetMandiUserInfoModel;
import com.privivan.retail.growmandi.growmandi.model.GetSelectedCategoryListResponse;
import com.privivan.retail.growmandi.growmandi.model.InitialPaymentResponseModel;
import com.privivan.retail.growmandi.growmandi.model.Mandi;
import com.privivan.retail.growmandi.growmandi.model.MandiCategoryResponse;
import com.privivan.retail.growmandi.growmandi.model.MandiCropListResponse;
import com.privivan.retail.growmandi.growmandi.model.MandiCropsResponse;
import com.privivan.retail.growmandi.growmandi.model.MandiRateMandiListCropwiseCropResponse;
import com.privivan.retail.growmandi.growmandi.model.MandiRatesGetMandiListByState;
import com.privivan.retail.growmandi.growmandi.model.MandiVarietiesResponse;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModelForBuyRequest;
import com.privivan.retail.growmandi.growmandi.model.NotificationResponse;
import com.privivan.retail.growmandi.growmandi.model.OrderHistoryListGrowMandiResponse;
import com.privivan.retail.growmandi.growmandi.model.ProductDetailsNew;
import com.privivan.retail.growmandi.growmandi.model.QualityParameterModel;
import com.privivan.retail.growmandi.growmandi.model.RegistrationNewMemberModel;
import com.privivan.retail.growmandi.growmandi.model.RequestEnquiryCartModelResponse;
import com.privivan.retail.growmandi.growmandi.model.RequestEnquiryCartModelResponseForBuyerRequest;
import com.privivan.retail.growmandi.growmandi.model.SellerProductDetails;
import com.privivan.retail.growmandi.growmandi.model.SellerProductResponse;
import com.privivan.retail.growmandi.growmandi.model.SendLocationResponse;
import com.privivan.retail.growmandi.growmandi.model.TokenRenewResponse;
import com.privivan.retail.growmandi.growmandi.model.ValidateOTPNewMemberModel;
import com.privivan.retail.growmandi.growmandi.model.WhatsAppNumberAPIResponse;
import com.privivan.retail.growmandi.growonline.model.AddBankModel;
import com.privivan.retail.growmandi.growonline.model.AddressesListResponse;
import com.privivan.retail.growmandi.growonline.model.DistrictMandiRatesResponse;
import com.privivan.retail.growmandi.growonline.model.DistrictModelResponse;
import com.privivan.retail.growmandi.growonline.model.GetProfileResponseModel;
import com.privivan.retail.growmandi.growonline.model.GetUserInfoModel;
import com.privivan.retail.growmandi.growonline.model.OnlinePaymentModel;
import com.privivan.retail.growmandi.growonline.model.OrderHistoryListResponse;
import com.privivan.retail.growmandi.growonline.model.SeedListResponse;
import com.privivan.retail.growmandi.growonline.model.StateMandiRatesResponse;
import com.privivan.retail.growmandi.growonline.model.StateResponse;
import com.privivan.retail.growmandi.growonline.model.TalukaModelResponse;
import com.privivan.retail.growmandi.growonline.model.UpdateOnlineResponseModel;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * No method is tied to one server: the base URL comes from whichever Retrofit instance creates
 * this proxy. ApiClientForMandiPrices builds one whose base is passed through ApiClient.baseUrl.
 * It registers the scalars converter before Gson, and Retrofit uses the first factory that accepts
 * a type, so String results stay raw text and JsonObject bodies go through Gson.
 */
public interface ApiInterface {
    //    Product Listing New API
    @POST("products/list")
    Call<DataResponseProductListingNewAPI> getSellerProductListNewAPI(@Body JsonObject jsonObject);

    /**
     * The path has no leading slash, so it is appended to the base URL's path. With a base path of
     * /v1/, the request goes to /v1/filters/cropslist. Resolution needs the base URL to end with a
     * slash.
     */
    @POST("filters/cropslist")
    Call<DataResponseCropListProductListing> getCropListProductListing(@Body JsonObject jsonObject);

    @POST("filters/districtlist")
    Call<DistrictListDataNew> getDistrictList(@Body JsonObject jsonObject);



    ////    Product Details New API
    @POST("/products/details")
    Call<ProductDetailsNew> getProductDetailsNew(@Body JsonObject jsonObject);

//    Update Profile New User API
    @POST("members/{MEMBER_ID}")
    Call<DataResponseUpdateProfileNewMemberAPIModel> upadateUserGrowMandi(
            @Path(value = "MEMBER_ID", encoded = true) String MEMBER_ID, @Body JsonObject jsonObject);


//    Register New User API


    @POST("gm-dashboard/members")
    Call<RegistrationNewMemberModel> registerUserGrowMandi(@Body JsonObject jsonObject);

    @POST("otp/send")
    Call<MessageUpdateModel> verifyUserSendOtpGrowMandi(@Body JsonObject jsonObject);

    @POST("otp/validate")
    Call<ValidateOTPNewMemberModel> verifyOtp(@Body JsonObject jsonObject);

//    Mandi Price API

    @POST("/mandi-rate/getCropList")
    Call<MandiCropListResponse> getCropImageData(@Body JsonObject jsonObject);

    /**
     * The leading slash makes the path resolve against the host root and drop any path segments in
     * the base URL. With a base path of /v1/, this goes to /mandi-rate/getMandiRateByState and not
     * /v1/mandi-rate/getMandiRateByState. Every /mandi-rate/ method in this interface behaves the
     * same way.
     */
    @POST("/mandi-rate/getMandiRateByState")
    Call<MandiRatesGetMandiListByState> getCropUpdatesData(@Body JsonObject jsonObject);

    @POST("/mandi-rate/getStateListByParam")
    Call<StateMandiRatesResponse> getStateMarketListMandiRates(@Body JsonObject jsonObject);

    @POST("/mandi-rate/getMarket")
    Call<DistrictMandiRatesResponse> getMarketListMandiRates(@Body JsonObject jsonObject);

    /**
     * Returns Gson's generic JsonObject tree rather than a model, so no field mapping checks the
     * response shape. Callers read members by name, and get null for a member the server left out.
     */
    @POST("/mandi-rate/getMandiMarket")
    Call<JsonObject> getMarketListMandiRatesNew(@Body JsonObject jsonObject);

    @POST("/mandi-rate/getMandiRate")
    Call<MandiRateMandiListCropwiseCropResponse> getMandiListCropwiseMandiRates(@Body JsonObject jsonObject);

    /**
     * A GET with no parameters and no body. The response is parsed straight into AppUpdateModel,
     * and JSON keys without a matching field are ignored by Gson.
     */
    @GET("/mandi-rate/appupdate")
    Call<AppUpdateModel> getAppUpdatedVersion();


    @POST("User/GetUserInfo")
    Call<GetUserInfoModel> getUserDetails(@Body JsonObject jsonObject);

    @POST("User/GetProfileDetails")
    Call<GetProfileResponseModel> getProfileDetails(@Body JsonObject jsonObject);

    /**
     * encoded = true inserts MEMBER_ID into the path as given, without percent-encoding. An id
     * containing "/" or "?" would therefore change the path or start a query string. The update
     * call on members/{MEMBER_ID} uses the same setting.
     */
    @GET("members/{MEMBER_ID}/mandi")
    Call<GetMandiUserInfoModel> getUserDetailsGrowMandi(@Path(value = "MEMBER_ID", encoded = true) String MEMBER_ID);

    @GET("Master/GetStates")
    Call<StateResponse> getState();

    /**
     * Retrofit omits a query parameter whose value is null. So a null stateCode sends a bare
     * Master/GetDistrict with no stateCode at all, rather than an empty value. getTaluka behaves
     * the same for districtCode.
     */
    @GET("Master/GetDistrict")
    Call<DistrictModelResponse> getDistrict(@Query("stateCode") String stateCode);

    @GET("Master/GetTaluka")
    Call<TalukaModelResponse> getTaluka(@Query("districtCode") String distrcitID);

    @POST("Master/GetProducts")
    Call<SeedListResponse> getSeedsList(@Body JsonObject jsonObject);

    /**
     * The amount is passed as a String, so the caller decides its formatting, for example "500" or
     * "500.00". It is sent unchanged in the query string.
     */
    @GET("Mandi_Order/GetRazorPayOrderID")
    Call<InitialPaymentResponseModel> getRazorpayOrderIDGrowMandi(@Query("amount") String amount);

    /**
     * Mandi_Order/UpdateOrderDetails is declared three times here, with MessageUpdateModel,
     * UpdateOnlineResponseModel and InitialPaymentResponseModel. The server returns one JSON
     * shape, and each model picks out only the fields it declares. A change to that response must
     * be checked against all three classes.
     */
    @POST("Mandi_Order/UpdateOrderDetails")
    Call<MessageUpdateModel> upiPaymentStatusToServer(@Body JsonObject jsonObject);

    @POST("Mandi_Order/UpdateOrderDetails")
    Call<UpdateOnlineResponseModel> onlinePaymentStatusToServer(@Body JsonObject jsonObject);

    /**
     * Shares User/AddOrderDetails with paymentUpload, which parses the same endpoint as
     * MessageUpdateModel instead of OnlinePaymentModel.
     */
    @POST("User/AddOrderDetails")
    Call<OnlinePaymentModel> paymentUploadForOnLine(@Body JsonObject jsonObject);

    @POST("User/AddAddress")
    Call<MessageUpdateModel> addUserAddress(@Body JsonObject jsonObject);

    @POST("User/GetAddress")
    Call<AddressesListResponse> getAddressList(@Body JsonObject jsonObject);

    @POST("User/AddOrderDetails")
    Call<MessageUpdateModel> paymentUpload(@Body JsonObject jsonObject);


    @POST("Mandi_Order/AddOrderDetails")
    Call<InitialPaymentResponseModel> paymentUploadGrowMandi(@Body JsonObject jsonObject);

    @POST("User/GetOrderHistory")
    Call<OrderHistoryListResponse> getOrderHistoryList(@Body JsonObject jsonObject);

    @POST("Mandi_Order/GetOrderHistory")
    Call<OrderHistoryListGrowMandiResponse> getOrderHistoryGrowMandiList(@Body JsonObject jsonObject);

    @POST("Mandi_Order/FetchNotification")
    Call<NotificationResponse> getNotificationGrowMandiList(@Body JsonObject jsonObject);

    @POST("Mandi_Order/UpdateOrderDetails")
    Call<InitialPaymentResponseModel> paymentUpdateGrowMandi(@Body JsonObject jsonObject);

    @POST("User/SubmitFeedback")
    Call<MessageUpdateModel> submitFeedback(@Body JsonObject jsonObject);


    @POST("MandiUser/UpdateDealIdInCart")
    Call<MessageUpdateModel> updateDealIdInCartGrowMandi(@Body JsonObject jsonObject);

    @POST("MandiUser/Mandi_UserFeedback")
    Call<MessageUpdateModel> submitFeedbackGrowMandi(@Body JsonObject jsonObject);

    @POST("MandiUser/AddInterestedProduct")
    Call<MessageUpdateModel> submitInterest(@Body JsonObject jsonObject);

    /**
     * Call<String> is handled by the scalars converter, so the whole body comes back as unparsed
     * text. The caller must parse it itself. The request body, a JsonObject, is still serialized
     * by Gson, because scalars does not accept that type.
     */
    @POST("buy-request/Add")
    Call<String> submitInterestString(@Body JsonObject jsonObject);

    @POST("buy-request/Update")
    Call<String> submitInterestStringForUpdate(@Body JsonObject jsonObject);



    @POST("buy-request/ChangeStatus")
    Call<String> submitBuyerOfferString(@Body JsonObject jsonObject);

    @POST("MandiUser/UserRequirements")
    Call<MessageUpdateModel> submitRequirement(@Body JsonObject jsonObject);

    @POST("MandiUser/AddMandiUserRequirement")
    Call<MessageUpdateModel> submitRequirementPost(@Body JsonObject jsonObject);

    @POST("MandiUser/UserEnquiry")
    Call<MessageUpdateModel> submitEnquiry(@Body JsonObject jsonObject);


    /**
     * The same endpoint as submitEnquiry, but the body is returned as a raw String rather than
     * mapped to MessageUpdateModel.
     */
    @POST("MandiUser/UserEnquiry")
    Call<String> submitEnquiryString(@Body JsonObject jsonObject);

    @POST("MandiUser/AddProduct")
    Call<MessageUpdateModel> addProductGrowMandi(@Body JsonObject jsonObject);

    @Multipart
    @POST("MandiUser/ImageUpload")
    Call<MessageUpdateModel> uploadProductImageGrowMandi(@Part MultipartBody.Part file, @Part MultipartBody.Part file1);

    /**
     * The same ImageUpload endpoint as uploadProductImageGrowMandi, but it sends a single part
     * instead of two.
     */
    @Multipart
    @POST("MandiUser/ImageUpload")
    Call<MessageUpdateModel> uploadEditProductImageGrowMandi(@Part MultipartBody.Part file);

    @Multipart
    @POST("MandiUser/CertificateUpload")
    Call<MessageUpdateModel> uploadProductQualityImageGrowMandi(@Part MultipartBody.Part file,@Part MultipartBody.Part file1);

    @POST("MandiUser/AddShippingAddress")
    Call<MessageUpdateModel> addProductAddressGrowMandi(@Body JsonObject jsonObject);

    @POST("MandiUser/GetShippingAddress")
    Call<BuyerAddresses> getAddressListGrowMandi(@Body JsonObject jsonObject);


    @POST("MandiUser/AddUpdateUserBankAccountDetails")
    Call<MessageUpdateModel> addBankDetailsGrowMandi(@Body JsonObject jsonObject);

    @GET("MandiUser/GetUserBankAccountDetails")
    Call<AddBankModel> getBankDetailsGrowMandi(@Query("mobileNumber") String mobileNumber);

    @GET("MandiMaster/GetAllCategory")
    Call<MandiCategoryResponse> getMandiCategory();

    /**
     * MandiMaster/GetCrop has three declarations: no query, CategoryId only, and CategoryId with
     * counter and culture. All three parse into MandiCropsResponse.
     */
    @GET("MandiMaster/GetCrop")
    Call<MandiCropsResponse> getMandiCrops();

    @GET("MandiMaster/GetCrop")
    Call<MandiCropsResponse> getMandiCropsById(@Query("CategoryId") String category_id);

    @GET("MandiMaster/GetAllCategory")
    Call<CategoryListResponse> getCategoryList(@Query("culture") String culture);

    /**
     * counter is a primitive int, so it is always sent, including 0. The String parameters are
     * dropped from the URL when they are null.
     */
    @GET("MandiMaster/GetCrop")
    Call<MandiCropsResponse> getSelectCropById(@Query("CategoryId") String category_id, @Query("counter") int counter, @Query("culture") String culture);

    @POST("MandiMaster/GetCropBasedOnCategories")
    Call<MandiCropsResponse> getMandiFilterCrops(@Body JsonObject jsonObject);

    @GET("MandiMaster/GetVariety")
    Call<MandiVarietiesResponse> getMandiVariety(@Query("CropId") String crop_id);

    @POST("MandiUser/AddProductInCart")
    Call<MessageUpdateModel> submitAddToCartEnquiryAndRequest(@Body JsonObject jsonObject);

    @GET("MandiUser/GetUserCategoryMappingDetail")
    Call<GetCategoryListResponse> getSelectedCategoryList(@Query("mobileNumber") String mobileNumber);

    /**
     * The same endpoint as getSellerProductList, parsed as DashboardProductsResponse instead of
     * SellerProductResponse. GetAllSoldProduct and SearchProducts are paired in the same way
     * further down.
     */
    @POST("MandiUser/GetProductBySp")
    Call<DashboardProductsResponse> getDashboardSellerProductList(@Body JsonObject jsonObject);

    @POST("MandiUser/GetProductBySp")
    Call<SellerProductResponse> getSellerProductList(@Body JsonObject jsonObject);

    @POST("MandiUser/GetExpiredProductBySP")
    Call<SellerProductResponse> getMYProductList(@Body JsonObject jsonObject);

    @POST("MandiUser/GetProductDetails")
    Call<SellerProductDetails> getSellerProductDetails(@Body JsonObject jsonObject);

    @POST("MandiUser/UpdateProduct")
    Call<MessageUpdateModel> editProductGrowMandi(@Body JsonObject jsonObject);


    /**
     * The response must be a top-level JSON array, because Gson maps it to a List of
     * BuyerRequestProduct. A body wrapped in an object would fail to parse.
     */
    @GET("buy-request/GetList")
    Call<List<BuyerRequestProduct>> getBuyerReuestedProduct(@Query("productId") String productId);


    @POST("MandiUser/GetCartDetailForUser")
    Call<RequestEnquiryCartModelResponse> getCartListRequestEnquiry(@Body JsonObject jsonObject);

    /**
     * buy-request/GetListForCard appears three times. Two declarations use
     * RequestEnquiryCartModelResponse and one uses RequestEnquiryCartModelResponseForBuyerRequest,
     * so a change to that response must be checked against both model classes.
     */
    @POST("buy-request/GetListForCard")
    Call<RequestEnquiryCartModelResponse> getCartListBuyerRequestEnquiry(@Body JsonObject jsonObject);

    @POST("buy-request/GetListForCard")
    Call<RequestEnquiryCartModelResponseForBuyerRequest> getCartListRequestEnquiryForBuyer(@Body JsonObject jsonObject);

    @POST("buy-request/GetListForCard")
    Call<RequestEnquiryCartModelResponse> getCartListRequestEnquiryBuyRequest(@Body JsonObject jsonObject);

    /**
     * Shares MandiUser/DeleteCartProduct and its MessageUpdateModel result with
     * deleteCartItemGrowMandi. The two methods send the same kind of request.
     */
    @POST("MandiUser/DeleteCartProduct")
    Call<MessageUpdateModel> deleteCartItemGrowMandiForBuyerEnquiry(@Body JsonObject jsonObject);

    @POST("MandiUser/DeleteCartProduct")
    Call<MessageUpdateModel> deleteCartItemGrowMandi(@Body JsonObject jsonObject);

    /**
     * Deleting a buy request goes to buy-request/Delete and is parsed into its own
     * MessageUpdateModelForBuyRequest, unlike the other cart deletions.
     */
    @POST("buy-request/Delete")
    Call<MessageUpdateModelForBuyRequest> deleteCartItemGrowMandiForBuyer(@Body JsonObject jsonObject);

    @POST("MandiUser/DeleteProduct")
    Call<MessageUpdateModel> deleteProductGrowMandi(@Body JsonObject jsonObject);

    @POST("MandiUser/GetAllComingSoonProduct")
    Call<SellerProductResponse> getSellerProductListComingSoon(@Body JsonObject jsonObject);

    @POST("MandiUser/GetAllSoldProduct")
    Call<SellerProductResponse> getSellerProductListSold(@Body JsonObject jsonObject);

    @POST("MandiUser/GetAllSoldProduct")
    Call<DashboardProductsResponse> getSellerProductListDashboardSold(@Body JsonObject jsonObject);

    @POST("User/UserRegistration")
    Call<MessageUpdateModel> registerUser(@Body JsonObject jsonObject);

    @POST("MandiUser/UpdateMandiUserGeoLocationDetails")
    Call<SendLocationResponse> sendLocation(@Body JsonObject jsonObject);

    @POST("MandiUser/AddShippingAddress")
    Call<MessageUpdateModel> addMandiUserAddress(@Body JsonObject jsonObject);

    @POST("User/UpdateUserDetails")
    Call<MessageUpdateModel> upadateUser(@Body JsonObject jsonObject);

    @POST("User/Logout")
    Call<MessageUpdateModel> logoutUser(@Body JsonObject jsonObject);

    @POST("MandiUser/DeleteAddress")
    Call<MessageUpdateModel> deleteAddressGrowMandi(@Body JsonObject jsonObject);

    @POST("MandiMaster/AddNewVariety")
    Call<MessageUpdateModel> addNewVarietyGrowMandi(@Body JsonObject jsonObject);

    @GET("mandisharedetails")
    Call<WhatsAppNumberAPIResponse> getWhatsappNumber();

    @POST("MandiUser/renewToken")
    Call<TokenRenewResponse> tokenRenew(@Body JsonObject jsonObject);

    /**
     * A GET on the host-root mandi-rate path. pageNo is a primitive int and is always sent.
     * CropName is omitted when it is null.
     */
    @GET("/mandi-rate/getMandiState")
    Call<StateMandiRatesResponse> getStateListMandiRates(@Query("pageNo") int pageNo, @Query("CropName") String cropName);

    /**
     * The only method with an api-key query parameter. Its fixed path segment is relative, so it
     * is appended to the base URL's path. offset and limit are ints and always appear in the URL.
     * api_key and format are left out when they are null.
     */
    @GET("9ef84268-d588-465a-a308-a864a43d0070")
    Call<Mandi> getMandiList(@Query("api-key") String api_key,
                             @Query("format") String format,
                             @Query("offset") int offset,
                             @Query("limit") int limit);

    @POST("MandiUser/SearchProducts")
    Call<SellerProductResponse> getProductListSearch(@Body JsonObject jsonObject);

    @POST("MandiUser/SearchProducts")
    Call<DashboardProductsResponse> getProductListSearchDashboard(@Body JsonObject jsonObject);

    @POST("MandiUser/GetCount")
    Call<MessageUpdateModel> getCount(@Body JsonObject jsonObject);

    /**
     * The single reqId query selects the request, and the body comes back as a raw String for the
     * caller to parse.
     */
    @GET("buy-request/GetById")
    Call<String> getRequestDetailsById(
            @Query("reqId") String reqId
    );

    /**
     * Sends productId, buyerID and an int flag that is always present. The result is returned as
     * unparsed text.
     */
    @GET("buy-request/GetMaxPrice")
    Call<String> getMaxRequestedPrice(
            @Query("productId") String productId,
            @Query("buyerID") String buyerID,
            @Query("flag") int flag
    );

    /**
     * A POST whose response must be a top-level JSON array of QualityParameterModel. Its request
     * body is a caller-built JsonObject, like the other POST methods.
     */
    @POST("MandiUser/GetQuality")
    Call<List<QualityParameterModel>> getQualityParameters(
            @Body JsonObject jsonObject
    );

    @GET("MandiUser/GetMandiBanner")
    Call<BannerImageListResponse> getBannerImage(
            @Query("ImageType") String imageType
    );

    /**
     * The same GET as getSelectedCategoryList, parsed into GetSelectedCategoryListResponse instead
     * of GetCategoryListResponse.
     */
    @GET("MandiUser/GetUserCategoryMappingDetail")
    Call<GetSelectedCategoryListResponse> getSelectedCategoryList1(
            @Query("mobileNumber") String mobileNumber
    );

    /**
     * Sends the caller's JsonObject to MandiUser/AddUserCategoryMappingDetail.
     * getSelectedCategoryList and getSelectedCategoryList1 read the same mapping back through
     * GetUserCategoryMappingDetail.
     */
    @POST("MandiUser/AddUserCategoryMappingDetail")
    Call<MessageUpdateModel> submitCategoryList(
            @Body JsonObject jsonObject
    );


}
