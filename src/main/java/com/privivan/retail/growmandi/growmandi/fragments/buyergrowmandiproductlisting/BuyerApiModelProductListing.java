/*
 * Implements the data side of the buyer product listing presenter contract, one remote request per
 * method. Each method builds an ApiInterface from one of three Retrofit clients: ApiClient's
 * standard instance, ApiClient's new-API instance, or AppClientForBuyRequest. It then enqueues one
 * asynchronous call and reports back through a method-specific OnFinishedListener callback. Most
 * methods share one pattern: a 2xx status goes to the listener, a transport failure goes to
 * onFailure, and a status of 400 or more is shown as a toast built from the error body without
 * calling the listener. The class keeps no state between calls, so the methods need no particular
 * call order.
 */
package com.privivan.retail.growmandi.growmandi.fragments.buyergrowmandiproductlisting;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.privivan.retail.growmandi.growmandi.model.CategoryListResponse;
import com.privivan.retail.growmandi.growmandi.model.CategoryModelList;
import com.privivan.retail.growmandi.growmandi.model.CropListModelProductListing;
import com.privivan.retail.growmandi.growmandi.model.DataResponseCropListProductListing;
import com.privivan.retail.growmandi.growmandi.model.DataResponseProductListingNewAPI;
import com.privivan.retail.growmandi.growmandi.model.GetCategoryListResponse;
import com.privivan.retail.growmandi.growmandi.model.GetSelectedCategoryListResponse;
import com.privivan.retail.growmandi.growmandi.model.MandiCrops;
import com.privivan.retail.growmandi.growmandi.model.MandiCropsResponse;
import com.privivan.retail.growmandi.growmandi.model.MandiVarietiesResponse;
import com.privivan.retail.growmandi.growmandi.model.MandiVariety;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.ProductModel;
import com.privivan.retail.growmandi.growmandi.model.SellerProductResponse;
import com.privivan.retail.growmandi.growonline.model.District;
import com.privivan.retail.growmandi.growonline.model.DistrictModelResponse;
import com.privivan.retail.growmandi.growonline.model.StateModel;
import com.privivan.retail.growmandi.growonline.model.StateResponse;
import com.privivan.retail.growmandi.growonline.model.TalukaModelResponse;
import com.privivan.retail.growmandi.growonline.network.ApiClient;
import com.privivan.retail.growmandi.growonline.network.ApiInterface;
import com.privivan.retail.growmandi.growonline.network.AppClientForBuyRequest;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The only field is the log tag, so one instance can serve overlapping requests. Each request
 * carries its own anonymous Callback and captures its own context and listener.
 */
public class BuyerApiModelProductListing implements BuyerPresenterViewModelProductListing.Model {
    /**
     * Used by the onFailure logging in the product list, enquiry, interest and price methods; the
     * other methods forward failures without logging.
     */
    private final String TAG = "BuyerApiModel";

    /**
     * Posts the caller's filter object, with MemberId added, to the seller product list endpoint
     * on the standard client. The products are delivered through onFinishedBuyerProducts.
     */
    @Override
    public void getBuyerProductList(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject) {

        // The service proxy is created on every call from the client that ApiClient returns for
        // this context; nothing is cached in this class.
        ApiInterface apiInterface = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        // This mutates the caller's JsonObject. Gson's addProperty replaces an existing member
        // with the same name, so a reused filter object always carries the id currently stored in
        // Preferences.
        jsonObject.addProperty("MemberId", Preferences.get(context, Preferences.KEY_MEMBER_ID));
        Call<SellerProductResponse> call = apiInterface.getSellerProductList(jsonObject);
        call.enqueue(new Callback<SellerProductResponse>() {
            @Override
            public void onResponse(Call<SellerProductResponse> call, Response<SellerProductResponse> response) {
                // isSuccessful means a status from 200 to 299. The product list is taken from the
                // body and handed over as is, with no copying or filtering here.
                if (response.isSuccessful()) {
                    List<ProductModel> sellerProductModelList = response.body().getProducts();
                    onFinishedListener.onFinishedBuyerProducts(sellerProductModelList);
                } else {
                    // Only statuses of 400 and above reach the parsing below. Any other
                    // unsuccessful status, for example 304, produces neither a toast nor a
                    // listener call.
                    if (response.code() >= 400) {
                        // It is update message response
                        Gson gson;
                        // A new Gson is built for each error response. Any IOException or
                        // JsonSyntaxException from the parse is caught and dropped by the empty
                        // catch below.
                        gson = new GsonBuilder().create();
                        MessageUpdateModel message = new MessageUpdateModel();
                        try {
                            // string() reads and consumes the whole error body, so this is the
                            // only place that body can be read. The text is then decoded as
                            // MessageUpdateModel.
                            message = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                            if (message != null) {
                                // The toast shows whatever getMessage returns. On this path the
                                // listener receives nothing, neither a list nor onFailure.
                                Toast.makeText(context, message.getMessage(), Toast.LENGTH_LONG).show();
                            }

                        } catch (IOException | JsonSyntaxException e) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SellerProductResponse> call, Throwable t) {
                // Retrofit routes both transport errors (no connection, timeout) and a 2xx body
                // that fails to convert here. The throwable is logged and then passed to onFailure
                // unchanged.
                Log.e(TAG, t.toString());
                onFinishedListener.onFailure(t);
            }
        });

    }

    /**
     * Sends the caller's object unchanged to the new-API client; no MemberId is added here. The
     * method stores the image URL from the reply and delivers the product list through
     * onFinishedBuyerProductsNewAPI.
     */
    @Override
    public void getBuyerProductListNewAPI(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject) {

        ApiInterface apiInterface = ApiClient.getRetrofitInstanceNewAPI(context).create(ApiInterface.class);
        Call<DataResponseProductListingNewAPI> call = apiInterface.getSellerProductListNewAPI(jsonObject);
        call.enqueue(new Callback<DataResponseProductListingNewAPI>() {
            @Override
            public void onResponse(Call<DataResponseProductListingNewAPI> call, Response<DataResponseProductListingNewAPI> response) {
                if (response.isSuccessful()) {

                    // Starts as an empty raw list, so the listener still gets a list when reading
                    // the body throws before the assignment below.
                    ArrayList productList = new ArrayList<>();

                    // Any exception while reading the body is printed and ignored. Traced: a null
                    // body or null getData() throws before the assignment, so the listener gets
                    // the empty list. If getProductList() returns null, the assignment succeeds,
                    // size() then throws, and the listener gets null.
                    try {
                        if(response.body().getData().getImageUrl() != null) {
                            // The URL is saved under GET_IMAGE_URL_PRODUCT_LISTING only when
                            // present. A reply without one leaves the previously stored value in
                            // place.
                            Preferences.save(context, Preferences.GET_IMAGE_URL_PRODUCT_LISTING,
                                    response.body().getData().getImageUrl());
                            Log.d("ImageURL:::", response.body().getData().getImageUrl());
                        }

                        // The list is used as returned, not copied, so the listener shares the
                        // deserialized object.
                        productList = response.body().getData().getProductList();

                        Log.d("getDATA::::", productList.size() + "");
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    // This sits outside the try, so every 2xx reply reaches the listener exactly
                    // once, carrying a full list, the empty list, or null as traced above.
                    onFinishedListener.onFinishedBuyerProductsNewAPI(productList);
                } else {
                    // Error statuses of 400 and above are handled as in getBuyerProductList: a
                    // toast only, with no listener call.
                    if (response.code() >= 400) {
                        // It is update message response
                        Gson gson;
                        gson = new GsonBuilder().create();
                        MessageUpdateModel message = new MessageUpdateModel();
                        try {
                            message = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                            if (message != null) {
                                Toast.makeText(context, message.getMessage(), Toast.LENGTH_LONG).show();
                            }

                        } catch (IOException | JsonSyntaxException e) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponseProductListingNewAPI> call, Throwable t) {
                // A network or conversion failure on the new-API client goes to the same onFailure
                // as the other calls, so the listener cannot tell which request failed.
                Log.e(TAG, t.toString());
                onFinishedListener.onFailure(t);
            }
        });

    }

    /**
     * Same flow as getBuyerProductList against the sold-products endpoint. MemberId is added
     * first, and the result goes to onFinishedBuyerProductsSold.
     */
    @Override
    public void getBuyerProductListSold(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject) {

        ApiInterface apiInterface = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        // As in getBuyerProductList, the caller's object gains or overwrites MemberId before the
        // call is created.
        jsonObject.addProperty("MemberId", Preferences.get(context, Preferences.KEY_MEMBER_ID));
        Call<SellerProductResponse> call = apiInterface.getSellerProductListSold(jsonObject);
        call.enqueue(new Callback<SellerProductResponse>() {
            @Override
            public void onResponse(Call<SellerProductResponse> call, Response<SellerProductResponse> response) {
                // The body is read straight away on any 2xx status; the list goes through
                // unfiltered.
                if (response.isSuccessful()) {
                    List<ProductModel> sellerProductModelList = response.body().getProducts();

                    onFinishedListener.onFinishedBuyerProductsSold(sellerProductModelList);
                } else {

                    // Only statuses of 400 and above lead to a toast; an unsuccessful status below
                    // 400 ends silently.
                    if (response.code() >= 400) {
                        // It is update message response
                        Gson gson;
                        gson = new GsonBuilder().create();
                        MessageUpdateModel message = new MessageUpdateModel();
                        try {
                            message = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                            if (message != null) {
                                Toast.makeText(context, message.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        } catch (IOException | JsonSyntaxException e) {

                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<SellerProductResponse> call, Throwable t) {
                // The failure is logged under TAG and forwarded; the list callback is not invoked.
                Log.e(TAG, t.toString());
                onFinishedListener.onFailure(t);
            }
        });

    }

    /**
     * Same flow against the coming-soon endpoint, reported through
     * onFinishedBuyerProductsComingSoon.
     */
    @Override
    public void getBuyerProductListComingSoon(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject) {
        // The call is created before MemberId is added. Retrofit keeps the argument reference and
        // serializes the body only when enqueue builds the HTTP request, so the property added
        // below is still sent.
        Call<SellerProductResponse> call = ApiClient.getRetrofitInstance(context).
                create(ApiInterface.class).getSellerProductListComingSoon(jsonObject);
        jsonObject.addProperty("MemberId", Preferences.get(context, Preferences.KEY_MEMBER_ID));
        call.enqueue(new Callback<SellerProductResponse>() {
            @Override
            public void onResponse(Call<SellerProductResponse> call, Response<SellerProductResponse> response) {

                if (response.isSuccessful()) {
                    // Logs the body's toString before the list is unpacked.
                    Log.d("comingSoon:: ", "success:: " + response.body());
                    List<ProductModel> sellerProductModelList = response.body().getProducts();

                    onFinishedListener.onFinishedBuyerProductsComingSoon(sellerProductModelList);
                } else {
                    // The status check, parse and toast follow the shared pattern; the listener is
                    // not told.
                    if (response.code() >= 400) {
                        // It is update message response
                        Gson gson;
                        gson = new GsonBuilder().create();
                        MessageUpdateModel message = new MessageUpdateModel();
                        try {
                            message = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);

                            if (message != null) {
                                Toast.makeText(context, message.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        } catch (IOException | JsonSyntaxException e) {

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SellerProductResponse> call, Throwable t) {
                // Forwarded unchanged after logging.
                Log.e(TAG, t.toString());
                onFinishedListener.onFailure(t);
            }
        });

    }

    /**
     * Posts the caller's search object as is. Unlike the list, sold and coming-soon calls, no
     * MemberId is added. The results go to onFinishedBuyerProductsSearch.
     */
    @Override
    public void getBuyerProductListSearch(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject) {
        Call<SellerProductResponse> call = ApiClient.getRetrofitInstance(context).
                create(ApiInterface.class).getProductListSearch(jsonObject);
        call.enqueue(new Callback<SellerProductResponse>() {
            @Override
            public void onResponse(Call<SellerProductResponse> call, Response<SellerProductResponse> response) {
                if (response.isSuccessful()) {
                    List<ProductModel> sellerProductModelList = response.body().getProducts();
                    // This logs the Response wrapper, meaning its status line and URL, rather than
                    // the products.
                    Log.d("searchList:: ", "success:: " + response);
                    onFinishedListener.onFinishedBuyerProductsSearch(sellerProductModelList);
                } else {
                    // Declared outside the status check here; it is only assigned and used for
                    // statuses of 400 and above.
                    Gson gson;
                    if (response.code() >= 400) {
                        // It is update message response
                        gson = new GsonBuilder().create();
                        MessageUpdateModel message = new MessageUpdateModel();
                        try {
                            // Logs the unsuccessful Response before its error body is consumed, so
                            // the status survives in the log even if parsing fails.
                            Log.d("searchList:: ", "error:: " + response);
                            message = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);

                            if (message != null) {
                                Toast.makeText(context, message.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        } catch (IOException | JsonSyntaxException e) {

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SellerProductResponse> call, Throwable t) {
                // Transport and conversion failures are logged and forwarded.
                Log.e(TAG, t.toString());
                onFinishedListener.onFailure(t);
            }
        });

    }

    /**
     * Posts the caller's object without MemberId to submitRequirement. The raw body goes to
     * onFinishedRequest, and it can be null on a 2xx reply with no content, such as 204.
     */
    @Override
    public void submitRequest(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject) {
        Call<MessageUpdateModel> call = ApiClient.getRetrofitInstance(context).create(ApiInterface.class).submitRequirement(jsonObject);
        call.enqueue(new Callback<MessageUpdateModel>() {
            @Override
            public void onResponse(Call<MessageUpdateModel> call, Response<MessageUpdateModel> response) {
                // Both branches below only log. The listener call after them runs for every 2xx
                // status, whether a body came back or not.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        Log.i("onSuccess", response.body().toString());
                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                    onFinishedListener.onFinishedRequest(response.body());
                } else {
                    // Statuses of 400 and above are shown as a toast; onFinishedRequest is not
                    // called for them.
                    Gson gson;
                    if (response.code() >= 400) {
                        // It is update message response
                        gson = new GsonBuilder().create();
                        MessageUpdateModel message = new MessageUpdateModel();
                        try {
                            message = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);

                            if (message != null) {
                                Toast.makeText(context, message.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        } catch (IOException | JsonSyntaxException e) {

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MessageUpdateModel> call, Throwable t) {
                // Logged under TAG and forwarded to onFailure.
                Log.e(TAG, t.toString());
                onFinishedListener.onFailure(t);
            }
        });

    }


    /**
     * Adds MemberId, posts to submitRequirementPost and reports through
     * onFinishedSubmitRequirement. Unlike submitRequest, it never passes null on a 2xx reply.
     */
    @Override
    public void submitRequirementPost(Context context, OnFinishedListener onFinishedListener, JsonObject mJsonObject) {
        ApiInterface apiInterface = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        mJsonObject.addProperty("MemberId", Preferences.get(context, Preferences.KEY_MEMBER_ID));
        Call<MessageUpdateModel> call = apiInterface.submitRequirementPost(mJsonObject);
        call.enqueue(new Callback<MessageUpdateModel>() {
            @Override
            public void onResponse(Call<MessageUpdateModel> call, Response<MessageUpdateModel> response) {
                if (response.isSuccessful()) {
                    // A fresh model is the fallback. With an empty body the listener still
                    // receives a non-null MessageUpdateModel whose fields are at their defaults.
                    MessageUpdateModel messageUpdateModel = new MessageUpdateModel();
                    if (response.body() != null) {
                        Log.i("onSuccess", response.body().toString());
                        messageUpdateModel = response.body();
                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                    onFinishedListener.onFinishedSubmitRequirement(messageUpdateModel);
                } else {
                    // The error path matches the other methods: a toast for 400 and above, nothing
                    // otherwise.
                    if (response.code() >= 400) {
                        // It is update message response
                        Gson gson;
                        gson = new GsonBuilder().create();
                        MessageUpdateModel message = new MessageUpdateModel();
                        try {
                            message = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                            if (message != null) {
                                Toast.makeText(context, message.getMessage(), Toast.LENGTH_LONG).show();
                            }

                        } catch (IOException | JsonSyntaxException e) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MessageUpdateModel> call, Throwable t) {
                // No log on this path; the throwable goes straight to onFailure.
                onFinishedListener.onFailure(t);
            }
        });
    }

    /**
     * Fetches the crop list with no request parameters and reports through onFinishedCrops.
     */
    @Override
    public void getMandiCrops(Context context, OnFinishedListener onFinishedListener) {

        ApiInterface apiInterface = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);

        Call<MandiCropsResponse> call = apiInterface.getMandiCrops();
        call.enqueue(new Callback<MandiCropsResponse>() {
            @Override
            public void onResponse(Call<MandiCropsResponse> call, Response<MandiCropsResponse> response) {
                // The crops are read from the body on any 2xx status and passed on unchanged.
                if (response.isSuccessful()) {
                    List<MandiCrops> mandiCrops = response.body().getMandiCrops();
                    onFinishedListener.onFinishedCrops(mandiCrops);
                }
                else {
                    // Statuses of 400 and above are shown as a toast; the crop callback is not
                    // called.
                    if (response.code() >= 400) {
                        // It is update message response
                        Gson gson;
                        gson = new GsonBuilder().create();
                        MessageUpdateModel message = new MessageUpdateModel();
                        try {
                            message = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                            if (message != null) {
                                Toast.makeText(context, message.getMessage(), Toast.LENGTH_LONG).show();
                            }

                        } catch (IOException | JsonSyntaxException e) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MandiCropsResponse> call, Throwable t) {
                // Forwarded without logging.
                onFinishedListener.onFailure(t);
            }
        });

    }

    /**
     * Sends the caller's filter object unchanged and decodes into the same MandiCropsResponse as
     * getMandiCrops. The view can tell the two results apart only by which callback fires, here
     * onFinishedFilterCrops.
     */
    @Override
    public void getMandiFilterCrops(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject) {

        ApiInterface apiInterface = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);

        Call<MandiCropsResponse> call = apiInterface.getMandiFilterCrops(jsonObject);
        call.enqueue(new Callback<MandiCropsResponse>() {
            @Override
            public void onResponse(Call<MandiCropsResponse> call, Response<MandiCropsResponse> response) {
                // Same extraction as getMandiCrops; only the listener method differs.
                if (response.isSuccessful()) {
                    List<MandiCrops> mandiCrops = response.body().getMandiCrops();
                    onFinishedListener.onFinishedFilterCrops(mandiCrops);
                }
                else {
                    if (response.code() >= 400) {
                        // It is update message response
                        Gson gson;
                        gson = new GsonBuilder().create();
                        MessageUpdateModel message = new MessageUpdateModel();
                        try {
                            message = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                            if (message != null) {
                                Toast.makeText(context, message.getMessage(), Toast.LENGTH_LONG).show();
                            }

                        } catch (IOException | JsonSyntaxException e) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MandiCropsResponse> call, Throwable t) {
                // Forwarded without logging.
                onFinishedListener.onFailure(t);
            }
        });

    }

    /**
     * Passes cropId to getMandiVariety unchanged, with no null or empty check here. The varieties
     * are reported through onFinishedVariety.
     */
    @Override
    public void getVariety(Context context, OnFinishedListener onFinishedListener, String cropId) {
        ApiInterface apiInterface = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);

        Call<MandiVarietiesResponse> call = apiInterface.getMandiVariety(cropId);
        call.enqueue(new Callback<MandiVarietiesResponse>() {
            @Override
            public void onResponse(Call<MandiVarietiesResponse> call, Response<MandiVarietiesResponse> response) {
                // The variety list comes straight from the body on a 2xx status.
                if (response.isSuccessful()) {
                    List<MandiVariety> mandiVarieties = response.body().getMandiVarieties();
                    onFinishedListener.onFinishedVariety(mandiVarieties);
                }
                else {
                    // Statuses of 400 and above are shown as a toast; no variety callback follows.
                    if (response.code() >= 400) {
                        // It is update message response
                        Gson gson;
                        gson = new GsonBuilder().create();
                        MessageUpdateModel message = new MessageUpdateModel();
                        try {
                            message = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                            if (message != null) {
                                Toast.makeText(context, message.getMessage(), Toast.LENGTH_LONG).show();
                            }

                        } catch (IOException | JsonSyntaxException e) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MandiVarietiesResponse> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }

    /**
     * Handles only success and transport failure. A non-2xx status gives no toast and no callback,
     * so the listener stays unaware of it.
     */
    @Override
    public void getState(Context context, OnFinishedListener onFinishedListener) {

        ApiInterface apiInterface = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);

        Call<StateResponse> call = apiInterface.getState();
        call.enqueue(new Callback<StateResponse>() {
            @Override
            public void onResponse(Call<StateResponse> call, Response<StateResponse> response) {
                if (response.isSuccessful()) {
                    // The state list is read from the body and handed to onFinishedState.
                    List<StateModel> stateModelList = response.body().getStates();
                    onFinishedListener.onFinishedState(stateModelList);
                }
            }

            @Override
            public void onFailure(Call<StateResponse> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }

    /**
     * Same shape as getState, with stateId sent to the service. A non-2xx status is likewise
     * neither shown nor reported.
     */
    @Override
    public void getDistrict(Context context, OnFinishedListener onFinishedListener, String stateId) {
        ApiInterface apiInterface = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);

        Call<DistrictModelResponse> call = apiInterface.getDistrict(stateId);
        call.enqueue(new Callback<DistrictModelResponse>() {
            @Override
            public void onResponse(Call<DistrictModelResponse> call, Response<DistrictModelResponse> response) {
                if (response.isSuccessful()) {
                    // On success the districts go to onFinishedDistrict as returned.
                    List<District> districtList = response.body().getDistrict();
                    onFinishedListener.onFinishedDistrict(districtList);
                }
            }

            @Override
            public void onFailure(Call<DistrictModelResponse> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });


    }

    /**
     * Sends districtId and reports through onFinishedTaluka. Unlike getState and getDistrict, it
     * checks the body for null and has the toast branch for 400 and above.
     */
    @Override
    public void getTaluka(Context context, OnFinishedListener onFinishedListener, String districtId) {
        ApiInterface apiInterface = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        Call<TalukaModelResponse> call = apiInterface.getTaluka(districtId);

        call.enqueue(new Callback<TalukaModelResponse>() {
            @Override
            public void onResponse(Call<TalukaModelResponse> call, Response<TalukaModelResponse> response) {
                if (response.isSuccessful()) {
                    // An empty 2xx body yields a null list rather than an exception. The raw List
                    // type leaves the element type for the listener to interpret.
                    List talukaList = response.body() == null ? null : response.body().getTaluka();
                    onFinishedListener.onFinishedTaluka(talukaList);
                } else {
                    // Error statuses follow the shared toast pattern.
                    if (response.code() >= 400) {
                        // It is update message response
                        Gson gson;
                        gson = new GsonBuilder().create();
                        MessageUpdateModel message = new MessageUpdateModel();
                        try {
                            message = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                            if (message != null) {
                                Toast.makeText(context, message.getMessage(), Toast.LENGTH_LONG).show();
                            }

                        } catch (IOException | JsonSyntaxException e) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<TalukaModelResponse> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }

    /**
     * Calls the service's getSelectedCategoryList rather than its getCategoryList. The user's
     * categories are reported through onFinishedGetCategoryList, with an empty body giving null.
     */
    @Override
    public void getCategoryList(Context context, OnFinishedListener onFinishedListener, String userId) {
        ApiInterface apiInterface = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);

        Call<GetCategoryListResponse> call = apiInterface.getSelectedCategoryList(userId);
        call.enqueue(new Callback<GetCategoryListResponse>() {
            @Override
            public void onResponse(Call<GetCategoryListResponse> call, Response<GetCategoryListResponse> response) {
                if (response.isSuccessful()) {
                    // getUserCategory is read only when a body exists; the raw List is passed on
                    // as is.
                    List getCategoryList = response.body() == null ? null : response.body().getUserCategory();
                    onFinishedListener.onFinishedGetCategoryList(getCategoryList);
                } else {
                    if (response.code() >= 400) {
                        // It is update message response
                        try {
                            // In this method the Gson and model are created inside the try, unlike
                            // in the sibling methods. The outcome is the same: a parse failure is
                            // swallowed and no toast appears.
                            Gson gson;
                            gson = new GsonBuilder().create();
                            MessageUpdateModel message = new MessageUpdateModel();

                            message = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                            if (message != null) {
                                Toast.makeText(context, message.getMessage(), Toast.LENGTH_LONG).show();
                            }

                        } catch (IOException | JsonSyntaxException nbe) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetCategoryListResponse> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }

    /**
     * Uses the service's getCategoryList endpoint with the given user id. It reads
     * getMandiCategories and reports through onFinishedCategoryForFilter.
     */
    @Override
    public void getCategoryListForFiler(Context context, OnFinishedListener onFinishedListener, String userID) {

        ApiInterface apiInterface = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        Call<CategoryListResponse> call = apiInterface.getCategoryList(userID);
        call.enqueue(new Callback<CategoryListResponse>() {
            @Override
            public void onResponse(Call<CategoryListResponse> call, Response<CategoryListResponse> response) {
                if (response.isSuccessful()) {
                    // Unlike getCategoryList, the body is dereferenced here without the null
                    // guard.
                    List<CategoryModelList> getCategoryList = response.body().getMandiCategories();
                    onFinishedListener.onFinishedCategoryForFilter(getCategoryList);
                } else {
                    // Statuses of 400 and above are shown as a toast and nothing is reported to
                    // the listener.
                    if (response.code() >= 400) {
                        // It is update message response
                        Gson gson;
                        gson = new GsonBuilder().create();
                        MessageUpdateModel message = new MessageUpdateModel();
                        try {
                            message = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                            if (message != null) {
                                Toast.makeText(context, message.getMessage(), Toast.LENGTH_LONG).show();
                            }

                        } catch (IOException | JsonSyntaxException e) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CategoryListResponse> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }

    /**
     * Uses getSelectedCategoryList1 and its own response type. The same getUserCategory extraction
     * is delivered through onFinishedGetSelectedCategoryList.
     */
    @Override
    public void getSelectedCategoryList(Context context, OnFinishedListener onFinishedListener, String userId) {
        ApiInterface apiInterface = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        Call<GetSelectedCategoryListResponse> call = apiInterface.getSelectedCategoryList1(userId);
        call.enqueue(new Callback<GetSelectedCategoryListResponse>() {
            @Override
            public void onResponse(Call<GetSelectedCategoryListResponse> call, Response<GetSelectedCategoryListResponse> response) {
                if (response.isSuccessful()) {
                    // A null body becomes a null list, as in getCategoryList.
                    List getCategoryList = response.body() == null ? null : response.body().getUserCategory();
                    onFinishedListener.onFinishedGetSelectedCategoryList(getCategoryList);
                } else {
                    // Error statuses follow the shared toast pattern.
                    if (response.code() >= 400) {
                        // It is update message response
                        Gson gson;
                        gson = new GsonBuilder().create();
                        MessageUpdateModel message = new MessageUpdateModel();
                        try {
                            message = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                            if (message != null) {
                                Toast.makeText(context, message.getMessage(), Toast.LENGTH_LONG).show();
                            }

                        } catch (IOException | JsonSyntaxException e) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetSelectedCategoryListResponse> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }

    /**
     * The same request as getSelectedCategoryList, answered through the resume callback.
     */
    @Override
    public void getSelectedCategoryListOnResume(Context context, OnFinishedListener onFinishedListener, String userId) {
        // The request is built identically to getSelectedCategoryList; only the listener method
        // below differs, so the listener can tell the two results apart.
        ApiInterface apiInterface = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        Call<GetSelectedCategoryListResponse> call = apiInterface.getSelectedCategoryList1(userId);
        call.enqueue(new Callback<GetSelectedCategoryListResponse>() {
            @Override
            public void onResponse(Call<GetSelectedCategoryListResponse> call, Response<GetSelectedCategoryListResponse> response) {
                if (response.isSuccessful()) {
                    List getCategoryList = response.body() == null ? null : response.body().getUserCategory();
                    // The same null-body guard applies, and the list is passed to the on-resume
                    // callback.
                    onFinishedListener.onFinishedGetSelectedCategoryListOnResume(getCategoryList);
                } else {
                    // Statuses of 400 and above are shown as a toast; the resume callback is not
                    // called.
                    if (response.code() >= 400) {
                        // It is update message response
                        Gson gson;
                        gson = new GsonBuilder().create();
                        MessageUpdateModel message = new MessageUpdateModel();
                        try {
                            message = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                            if (message != null) {
                                Toast.makeText(context, message.getMessage(), Toast.LENGTH_LONG).show();
                            }

                        } catch (IOException | JsonSyntaxException e) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetSelectedCategoryListResponse> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }

    /**
     * Expects a plain-string reply from submitEnquiryString and hands it to onFinishedEnquiry,
     * possibly null.
     */
    @Override
    public void submitEnquiry(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject) {
        // As in getBuyerProductListComingSoon, the call is created before MemberId is added. The
        // body is serialized at enqueue, so the property is still included.
        Call<String> call = ApiClient.getRetrofitInstance(context).create(ApiInterface.class).submitEnquiryString(jsonObject);
        jsonObject.addProperty("MemberId", Preferences.get(context, Preferences.KEY_MEMBER_ID));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The null check only picks the log line; the listener below receives the body
                // even when it is null.
                if (response.isSuccessful()) {

                    if (response.body() != null) {
                        Log.i("onSuccess", response.body().toString());
                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                    onFinishedListener.onFinishedEnquiry(response.body());
                } else {
                    // For statuses of 400 and above the error body is still decoded as
                    // MessageUpdateModel, even though success replies are plain strings.
                    if (response.code() >= 400) {
                        // It is update message response
                        Gson gson;
                        gson = new GsonBuilder().create();
                        MessageUpdateModel message = new MessageUpdateModel();
                        try {
                            message = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                            if (message != null) {
                                Toast.makeText(context, message.getMessage(), Toast.LENGTH_LONG).show();
                            }

                        } catch (IOException | JsonSyntaxException e) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Logged under TAG and forwarded.
                Log.e(TAG, t.toString());
                onFinishedListener.onFailure(t);
            }
        });


    }

    /**
     * Follows submitRequirementPost. MemberId is added after the call is created, a non-null model
     * is substituted for an empty body, and the result goes to onFinishedAddToCart.
     */
    @Override
    public void submitEnquiryOrRequestToCart(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject) {

        Call<MessageUpdateModel> call = ApiClient.getRetrofitInstance(context).create(ApiInterface.class).submitAddToCartEnquiryAndRequest(jsonObject);
        jsonObject.addProperty("MemberId", Preferences.get(context, Preferences.KEY_MEMBER_ID));
        call.enqueue(new Callback<MessageUpdateModel>() {
            @Override
            public void onResponse(Call<MessageUpdateModel> call, Response<MessageUpdateModel> response) {
                if (response.isSuccessful()) {
                    // With an empty 2xx body the listener receives this default instance instead
                    // of null.
                    MessageUpdateModel messageUpdateModel = new MessageUpdateModel();
                    if (response.body() != null) {
                        Log.i("onSuccess", response.body().toString());
                        messageUpdateModel = response.body();
                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                    onFinishedListener.onFinishedAddToCart(messageUpdateModel);
                } else {
                    // Error statuses follow the shared toast pattern.
                    if (response.code() >= 400) {
                        // It is update message response
                        Gson gson;
                        gson = new GsonBuilder().create();
                        MessageUpdateModel message = new MessageUpdateModel();
                        try {
                            message = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                            if (message != null) {
                                Toast.makeText(context, message.getMessage(), Toast.LENGTH_LONG).show();
                            }

                        } catch (IOException | JsonSyntaxException e) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MessageUpdateModel> call, Throwable t) {
                // Forwarded without logging.
                onFinishedListener.onFailure(t);
            }
        });
    }

    /**
     * Uses the AppClientForBuyRequest client and sends the caller's object unchanged. The string
     * reply is delivered as is to onFinishedInterest.
     */
    @Override
    public void submitInterest(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject) {

        Call<String> call = AppClientForBuyRequest.getRetrofitInstance(context).create(ApiInterface.class).submitInterestString(jsonObject);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Logs every reply, successful or not, before the status check.
                Log.i("Result :", "Max Requested Price : " + response);
                if (response.isSuccessful()) {
                    Log.i("Result :", "Max Requested Price : " + response.body());
                    // The string is passed through without parsing; any numeric conversion happens
                    // in the listener.
                    String maxPriceForSubmittedInterest = response.body();
                    onFinishedListener.onFinishedInterest(maxPriceForSubmittedInterest);
                } else {
                    // Every non-2xx status shows this first toast. Retrofit leaves body() null for
                    // unsuccessful replies, so a 500 shows "null  Code 500". A status of 400 or
                    // more then gets a second toast with the parsed message.
                    Toast.makeText(context, response.body() + "" + "  Code " + response.code(), Toast.LENGTH_LONG).show();
                    if (response.code() >= 400) {
                        // It is update message response
                        Gson gson;
                        gson = new GsonBuilder().create();
                        MessageUpdateModel message = new MessageUpdateModel();
                        try {
                            message = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                            if (message != null) {
                                Toast.makeText(context, message.getMessage(), Toast.LENGTH_LONG).show();
                            }

                        } catch (IOException | JsonSyntaxException e) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Logged under TAG and forwarded.
                Log.e(TAG, t.toString());
                onFinishedListener.onFailure(t);
            }
        });

    }

    /**
     * Sends cropId, varietyId and quantity to the buy-request client as given, with no range or
     * null checks. The string reply goes to onFinishedgetMaxRequestedPrice.
     */
    @Override
    public void getMaxRequestedPrice(Context context, OnFinishedListener onFinishedListener, String cropId, String varietyId, int quantity) {
        Call<String> call = AppClientForBuyRequest.getRetrofitInstance(context).create(ApiInterface.class).getMaxRequestedPrice(cropId, varietyId, quantity);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.i("Result :", "Buyer API Model : " + response);
                if (response.isSuccessful()) {
                    Log.i("Result :", "Buyer API Model : " + response.body());
                    // The price stays a string exactly as the service returned it.
                    String price = response.body();
                    onFinishedListener.onFinishedgetMaxRequestedPrice(price);
                } else {
                    // Toasts in two stages as in submitInterest: status and body first for any
                    // non-2xx status, then the parsed message for 400 and above.
                    Toast.makeText(context, response.body() + "" + "  Code " + response.code(), Toast.LENGTH_LONG).show();
                    if (response.code() >= 400) {
                        // It is update message response
                        Gson gson;
                        gson = new GsonBuilder().create();
                        MessageUpdateModel message = new MessageUpdateModel();
                        try {
                            message = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                            if (message != null) {
                                Toast.makeText(context, message.getMessage(), Toast.LENGTH_LONG).show();
                            }

                        } catch (IOException | JsonSyntaxException e) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Logged under TAG and forwarded.
                Log.e(TAG, t.toString());
                onFinishedListener.onFailure(t);
            }
        });

    }

    /**
     * Posts the caller's object to submitCategoryList without adding MemberId. On a 2xx reply
     * onFinishedAddCategory always gets a model, a fresh one if the body is empty.
     */
    @Override
    public void submitAddCategory(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject) {

        Call<MessageUpdateModel> call = ApiClient.getRetrofitInstance(context).create(ApiInterface.class).submitCategoryList(jsonObject);
        call.enqueue(new Callback<MessageUpdateModel>() {
            @Override
            public void onResponse(Call<MessageUpdateModel> call, Response<MessageUpdateModel> response) {
                if (response.isSuccessful()) {
                    MessageUpdateModel messageUpdateModel = new MessageUpdateModel();
                    if (response.body() != null) {
                        Log.i("onSuccess", response.body().toString());
                        messageUpdateModel = response.body();
                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                    onFinishedListener.onFinishedAddCategory(messageUpdateModel);
                } else {
                    // Statuses of 400 and above are shown as a toast and the add-category callback
                    // is skipped.
                    if (response.code() >= 400) {
                        // It is update message response
                        Gson gson;
                        gson = new GsonBuilder().create();
                        MessageUpdateModel message = new MessageUpdateModel();
                        try {
                            message = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                            if (message != null) {
                                Toast.makeText(context, message.getMessage(), Toast.LENGTH_LONG).show();
                            }

                        } catch (IOException | JsonSyntaxException e) {
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<MessageUpdateModel> call, Throwable t) {
                // Forwarded without logging.
                onFinishedListener.onFailure(t);
            }
        });
    }

    /**
     * Builds its own request body instead of taking one from the caller. Only requestBy comes in
     * as a parameter; the other values are read from Preferences.
     */
    @Override
    public void requestProductListingCropsList(Context context, OnFinishedListener onFinishedListener, String requestBy) {

        ApiInterface apiInterface = ApiClient.getRetrofitInstanceNewAPI(context).create(ApiInterface.class);

        JsonObject jsonObject = new JsonObject();
        // MemberId, the stored mobile number and the value under the literal key "lang", sent as
        // Culture, come from Preferences at call time. A later change in Preferences therefore
        // affects the next request.
        jsonObject.addProperty("MemberId", Preferences.get(context, Preferences.KEY_MEMBER_ID));
        jsonObject.addProperty("MobileNumber", Preferences.get(context,Preferences.KEY_MANDIUSER_MOBILENUMBER));
        jsonObject.addProperty("Culture", Preferences.get(context, "lang"));
        jsonObject.addProperty("RequestBy", requestBy);

        // This request goes to the new-API client, like getBuyerProductListNewAPI.
        Call<DataResponseCropListProductListing> call = apiInterface.getCropListProductListing(jsonObject);
        call.enqueue(new Callback<DataResponseCropListProductListing>() {
            @Override
            public void onResponse(Call<DataResponseCropListProductListing> call, Response<DataResponseCropListProductListing> response) {
                // Only success and transport failure are handled. A non-2xx status produces
                // neither a toast nor a callback.
                if (response.isSuccessful()) {

                   // The crop list is an ArrayList from the response and is handed over without
                   // copying.
                   ArrayList<CropListModelProductListing> listModelArrayList = response.body().getCropList();
                    onFinishedListener.onFinishedProductListingCropsList(listModelArrayList);
                }
            }

            @Override
            public void onFailure(Call<DataResponseCropListProductListing> call, Throwable t) {
                // Forwarded without logging.
                onFinishedListener.onFailure(t);
            }
        });

    }
}
