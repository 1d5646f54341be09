/*
 * Wraps the dashboard's REST calls behind MandiListPresenterViewModel.Model so a presenter never
 * touches Retrofit directly. Each method builds one Retrofit call, enqueues it, and returns at
 * once; on a 2xx reply it takes a list or message from the body and hands it to one callback on
 * the OnFinishedListener it was given. Transport and conversion errors go to onFailure. Most
 * methods also turn a status of 400 or above into a Toast of the server's message and leave the
 * listener uncalled. The class holds no per-request state, so calls run independently and their
 * results arrive in whatever order the server answers.
 */
package com.privivan.retail.growmandi.growmandi.fragments.dashboardgrowmandi;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.privivan.retail.growmandi.growmandi.model.BannerImageListResponse;
import com.privivan.retail.growmandi.growmandi.model.CategoryListResponse;
import com.privivan.retail.growmandi.growmandi.model.CategoryModelList;
import com.privivan.retail.growmandi.growmandi.model.DashBoardProducts;
import com.privivan.retail.growmandi.growmandi.model.DashboardProductsResponse;
import com.privivan.retail.growmandi.growmandi.model.GetCategoryListResponse;
import com.privivan.retail.growmandi.growmandi.model.GetSelectedCategoryListResponse;
import com.privivan.retail.growmandi.growmandi.model.Mandi;
import com.privivan.retail.growmandi.growmandi.model.MandiCrops;
import com.privivan.retail.growmandi.growmandi.model.MandiCropsResponse;
import com.privivan.retail.growmandi.growmandi.model.MandiVarietiesResponse;
import com.privivan.retail.growmandi.growmandi.model.MandiVariety;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.Record;
import com.privivan.retail.growmandi.growmandi.model.SendLocationResponse;
import com.privivan.retail.growmandi.growonline.model.District;
import com.privivan.retail.growmandi.growonline.model.DistrictModelResponse;
import com.privivan.retail.growmandi.growonline.model.StateModel;
import com.privivan.retail.growmandi.growonline.model.StateResponse;
import com.privivan.retail.growmandi.growonline.model.TalukaModelResponse;
import com.privivan.retail.growmandi.growonline.network.ApiClient;
import com.privivan.retail.growmandi.growonline.network.ApiClientForMandiPrices;
import com.privivan.retail.growmandi.growonline.network.ApiInterface;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no fields besides a tag string, so one instance can serve several requests at once. The
 * OnFinishedListener passed into each method is the only channel a result travels back through.
 */
public class MandiRateListApiModel implements MandiListPresenterViewModel.Model{
    private final String TAG = "MandiRateListApiModel";


    /**
     * Starts the mandi price request and returns before any data exists. The records arrive later
     * through onFinished, and a transport error arrives through onFailure.
     */
    @Override
    public void getMandiList(Context context, final OnFinishedListener onFinishedListener) {

        // Unlike every other method here, this one builds its call from ApiClientForMandiPrices
        // rather than ApiClient, so it goes through a separate Retrofit instance. All four
        // arguments are fixed literals, so each call sends the same request.
        final Call<Mandi> call = ApiClientForMandiPrices.getRetrofitInstance(context).create(ApiInterface.class)
                .getMandiList("YOUR_API_KEY","json",0,5000);

        // enqueue runs the request on Retrofit's background executor. On Android the callbacks are
        // delivered on the main thread, which is why they can show a Toast directly.
        call.enqueue(new retrofit2.Callback<Mandi>() {
            @Override
            public void onResponse(Call<Mandi> call, Response<Mandi> response) {
                // isSuccessful is true only for status codes 200 to 299. The records list is
                // forwarded exactly as the body holds it, so an empty list reaches onFinished as
                // empty.
                if (response.isSuccessful()){
                    ArrayList<Record> mList = response.body().getRecords();
                    onFinishedListener.onFinished(mList);
                }else {
                    // A non-2xx status below 400, such as 304, falls through with no toast and no
                    // callback. For 400 and above the listener is also left uncalled, so the
                    // presenter hears nothing and the user sees only the toast.
                    if (response.code() >= 400) {
                        // A new Gson is built for each error. Its only use is the single parse of
                        // the error body just below.
                        Gson gson = new GsonBuilder().create();
                        // The default instance is overwritten by the parse result, so its only
                        // effect is to give the variable a value before the try block.
                        MessageUpdateModel mMessageUpdateModel = new MessageUpdateModel();
                        try {

                            // errorBody().string() consumes the body stream, so it can be read
                            // only once. A read error raises IOException and non-JSON text raises
                            // JsonParseException; both are caught below, and neither produces a
                            // toast.
                            mMessageUpdateModel = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                            // Gson yields null when the body holds no JSON value, and this check
                            // keeps that case from reaching getMessage.
                            if (mMessageUpdateModel != null)
                                Toast.makeText(context, mMessageUpdateModel.getMessage(), Toast.LENGTH_LONG).show();

                        } catch (IOException | JsonParseException e) {
                            // unreadable error body is ignored
                        }

                    }
                }

            }

            @Override
            public void onFailure(Call<Mandi> call, Throwable t) {
                // Logs the throwable's text under the class name, then forwards it unchanged. This
                // path covers connection failures and body conversion errors, but not HTTP error
                // statuses, which arrive in onResponse.
                Log.e("MandiRateListApiModel", t.toString());
                onFinishedListener.onFailure(t);
            }
        });
    }

    /**
     * Loads the crop list with no parameters and delivers it to onFinishedCrops. An error status
     * takes the toast-only path described for getMandiList.
     */
    @Override
    public void getMandiCrops(Context context, final OnFinishedListener onFinishedListener) {
        // Each call creates a new ApiInterface proxy from whatever ApiClient.getRetrofitInstance
        // returns; this class caches nothing between calls.
        final Call<MandiCropsResponse> call = ApiClient.getRetrofitInstance(context).create(ApiInterface.class).getMandiCrops();
        call.enqueue(new Callback<MandiCropsResponse>() {
            @Override
            public void onResponse(Call<MandiCropsResponse> call, Response<MandiCropsResponse> response) {
                if (response.isSuccessful()){
                    List<MandiCrops> mCrops = response.body().getMandiCrops();
                    // The unfiltered result goes to onFinishedCrops, a different callback from the
                    // one getMandiFilterCrops uses, so a listener can tell the two crop lists
                    // apart.
                    onFinishedListener.onFinishedCrops(mCrops);
                }else {
                    // Same handling as in getMandiList: a status of 400 or above shows the server
                    // message, and the listener is not notified.
                    if (response.code() >= 400) {
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModel mMessageUpdateModel = new MessageUpdateModel();
                        try {

                            mMessageUpdateModel = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                            if (mMessageUpdateModel != null)
                                Toast.makeText(context, mMessageUpdateModel.getMessage(), Toast.LENGTH_LONG).show();

                        } catch (IOException | JsonParseException e) {
                            // unreadable error body is ignored
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<MandiCropsResponse> call, Throwable t) {
                // Here the failure is forwarded without first being logged, unlike getMandiList.
                onFinishedListener.onFailure(t);
            }
        });
    }

    /**
     * Sends the caller-built JsonObject unchanged as the filter body. It shares the response type
     * with getMandiCrops, but its result is routed to onFinishedFilterCrops.
     */
    @Override
    public void getMandiFilterCrops(Context context, final OnFinishedListener onFinishedListener, JsonObject body) {
        final Call<MandiCropsResponse> call = ApiClient.getRetrofitInstance(context).create(ApiInterface.class)
                .getMandiFilterCrops(body);
        call.enqueue(new Callback<MandiCropsResponse>() {
            @Override
            public void onResponse(Call<MandiCropsResponse> call, Response<MandiCropsResponse> response) {
                if (response.isSuccessful()){
                    List<MandiCrops> mCrops = response.body().getMandiCrops();
                    // The filtered crops reach the listener through their own callback, so a
                    // filtered result cannot be mistaken for the full list.
                    onFinishedListener.onFinishedFilterCrops(mCrops);
                }else {
                    // Error statuses are handled as in getMandiCrops and produce no listener call.
                    if (response.code() >= 400) {
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModel mMessageUpdateModel = new MessageUpdateModel();
                        try {

                            mMessageUpdateModel = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                            if (mMessageUpdateModel != null)
                                Toast.makeText(context, mMessageUpdateModel.getMessage(), Toast.LENGTH_LONG).show();

                        } catch (IOException | JsonParseException e) {
                            // unreadable error body is ignored
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<MandiCropsResponse> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });

    }


    /**
     * Requests the varieties for one crop. cropNameSpinner is passed to getMandiVariety as given,
     * with no trimming or checks, so the server receives exactly the caller's value.
     */
    @Override
    public void getVariety(Context context, final OnFinishedListener onFinishedListener, String cropNameSpinner) {
        final Call<MandiVarietiesResponse> call = ApiClient.getRetrofitInstance(context).create(ApiInterface.class).getMandiVariety(cropNameSpinner);
        call.enqueue(new Callback<MandiVarietiesResponse>() {
            @Override
            public void onResponse(Call<MandiVarietiesResponse> call, Response<MandiVarietiesResponse> response) {
                if (response.isSuccessful()){
                    List<MandiVariety> mVariety = response.body().getMandiVarieties();
                    // The varieties are forwarded through onFinishedVariety, separate from the
                    // crop callbacks, so a listener can fill a dependent picker once the crop is
                    // known.
                    onFinishedListener.onFinishedVariety(mVariety);
                }else {
                    // A failed variety lookup shows the server's message. The listener gets
                    // nothing, so any UI waiting on varieties keeps its previous contents.
                    if (response.code() >= 400) {
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModel mMessageUpdateModel = new MessageUpdateModel();
                        try {

                            mMessageUpdateModel = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                            if (mMessageUpdateModel != null)
                                Toast.makeText(context, mMessageUpdateModel.getMessage(), Toast.LENGTH_LONG).show();

                        } catch (IOException | JsonParseException e) {
                            // unreadable error body is ignored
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
     * Loads the list of states with no parameters. This method has no else branch, so any non-2xx
     * status produces neither a toast nor a listener call.
     */
    @Override
    public void getState(Context context, final OnFinishedListener onFinishedListener) {
        final Call<StateResponse> call = ApiClient.getRetrofitInstance(context).create(ApiInterface.class).getState();
        call.enqueue(new Callback<StateResponse>() {
            @Override
            public void onResponse(Call<StateResponse> call, Response<StateResponse> response) {
                if (response.isSuccessful()){
                    // The states are taken from the body and forwarded to onFinishedState in the
                    // order the server sent them.
                    List<StateModel> state = response.body().getStates();
                    onFinishedListener.onFinishedState(state);
                }
            }

            @Override
            public void onFailure(Call<StateResponse> call, Throwable t) {
                // Only transport or conversion errors reach onFailure here; HTTP error statuses
                // are dropped in onResponse above.
                onFinishedListener.onFailure(t);
            }
        });
    }

    /**
     * Fetches the districts for the given state string, passed through unchanged. Like getState,
     * it quietly drops non-2xx replies.
     */
    @Override
    public void getDistrict(Context context, final OnFinishedListener onFinishedListener, String state) {
        final Call<DistrictModelResponse> call = ApiClient.getRetrofitInstance(context).create(ApiInterface.class).getDistrict(state);
        call.enqueue(new Callback<DistrictModelResponse>() {
            @Override
            public void onResponse(Call<DistrictModelResponse> call, Response<DistrictModelResponse> response) {
                if (response.isSuccessful()) {
                    List<District> districts = response.body().getDistrict();
                    // The list goes to onFinishedDistrict without a null guard on the body, unlike
                    // getTaluka below.
                    onFinishedListener.onFinishedDistrict(districts);
                }
            }

            @Override
            public void onFailure(Call<DistrictModelResponse> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }

    /**
     * Fetches the talukas for a district string and forwards them to onFinishedTaluka. Unlike
     * getState and getDistrict, it does show the server message on error statuses.
     */
    @Override
    public void getTaluka(Context context, final OnFinishedListener onFinishedListener, String district) {
        final Call<TalukaModelResponse> call = ApiClient.getRetrofitInstance(context).create(ApiInterface.class).getTaluka(district);
        call.enqueue(new Callback<TalukaModelResponse>() {
            @Override
            public void onResponse(Call<TalukaModelResponse> call, Response<TalukaModelResponse> response) {
                if (response.isSuccessful()) {
                    // A 2xx reply with no body yields null here rather than an exception, so
                    // onFinishedTaluka can receive null as well as an empty list. The raw List
                    // type means element types are not checked at this point.
                    List talukaList = response.body() != null ? response.body().getTaluka() : null;
                    onFinishedListener.onFinishedTaluka(talukaList);
                }else {
                    // Same toast-on-error handling as the crop methods; the listener stays
                    // uncalled.
                    if (response.code() >= 400) {
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModel mMessageUpdateModel = new MessageUpdateModel();
                        try {
                            mMessageUpdateModel = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                            if (mMessageUpdateModel != null)
                                Toast.makeText(context, mMessageUpdateModel.getMessage(), Toast.LENGTH_LONG).show();
                        } catch (IOException | JsonParseException e) {
                            // unreadable error body is ignored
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
     * Despite its name, this calls the getSelectedCategoryList endpoint with MemberId and forwards
     * the user's categories to onFinishedGetCategoryList.
     */
    @Override
    public void getCategoryList(Context context, final OnFinishedListener onFinishedListener, String MemberId) {
        final Call<GetCategoryListResponse> call = ApiClient.getRetrofitInstance(context).create(ApiInterface.class).getSelectedCategoryList(MemberId);
        call.enqueue(new Callback<GetCategoryListResponse>() {
            @Override
            public void onResponse(Call<GetCategoryListResponse> call, Response<GetCategoryListResponse> response) {
                if (response.isSuccessful()) {
                    // A missing body becomes a null list, so onFinishedGetCategoryList must cope
                    // with null as well as an empty list.
                    List userCategoryList = response.body() != null ? response.body().getUserCategory() : null;
                    onFinishedListener.onFinishedGetCategoryList(userCategoryList);
                }else {
                    if (response.code() >= 400) {
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModel mMessageUpdateModel = new MessageUpdateModel();
                        try {
                            mMessageUpdateModel = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                            if (mMessageUpdateModel != null)
                                Toast.makeText(context, mMessageUpdateModel.getMessage(), Toast.LENGTH_LONG).show();
                        } catch (IOException | JsonParseException e) {
                            // unreadable error body is ignored
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetCategoryListResponse> call, Throwable t) {
                // Transport errors for this lookup share the generic onFailure callback, so the
                // listener cannot tell which request failed.
                onFinishedListener.onFailure(t);
            }
        });
    }

    /**
     * Loads the banner images for the given MandiId and forwards the raw ArrayList to
     * onFinishedBannerImage.
     */
    @Override
    public void getBannerImage(Context context, final MandiListPresenterViewModel.Model.OnFinishedListener onFinishedListener,String MandiId) {
        final Call<BannerImageListResponse> call = ApiClient.getRetrofitInstance(context).create(ApiInterface.class).getBannerImage(MandiId);
        call.enqueue(new Callback<BannerImageListResponse>() {
            @Override
            public void onResponse(Call<BannerImageListResponse> call, Response<BannerImageListResponse> response) {
                if (response.isSuccessful()) {
                    // As in getTaluka, an empty 2xx body becomes null instead of throwing inside
                    // the callback.
                    ArrayList bannerList = response.body() != null ? response.body().getMandi_Banner() : null;
                    onFinishedListener.onFinishedBannerImage(bannerList);
                }else {
                    if (response.code() >= 400) {
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModel mMessageUpdateModel = new MessageUpdateModel();
                        try {

                            mMessageUpdateModel = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                            if (mMessageUpdateModel != null)
                                Toast.makeText(context, mMessageUpdateModel.getMessage(), Toast.LENGTH_LONG).show();

                        } catch (IOException | JsonParseException e) {
                            // unreadable error body is ignored
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<BannerImageListResponse> call, Throwable t) {
                // The failure is forwarded first and only then logged, and the log records the
                // Call's toString rather than the throwable.
                onFinishedListener.onFailure(t);
                Log.i("onFailureBanner",call.toString());
            }
        });
    }

    /**
     * Posts the caller's body with the stored member id added and passes the whole
     * MessageUpdateModel reply to onFinishedCount. Error statuses show a toast with an extra
     * suffix.
     */
    @Override
    public void getCount(Context context, final MandiListPresenterViewModel.Model.OnFinishedListener onFinishedListener, JsonObject body) {
        ApiInterface apiClient=ApiClient.getRetrofitInstance(context).create(ApiInterface.class);

        // addProperty changes the caller's JsonObject in place and replaces any MemberId it
        // already held. The id is read from Preferences at call time, so a newly stored id is used
        // by the next request.
        body.addProperty("MemberId", Preferences.get(context, Preferences.KEY_MEMBER_ID));
        // The member id is added before getCount builds the Call, so it is part of the serialized
        // request body.
        Call<MessageUpdateModel> call = apiClient.getCount(body);
        call.enqueue(new Callback<MessageUpdateModel>() {

            @Override
            public void onResponse(Call<MessageUpdateModel> call, Response<MessageUpdateModel> response) {

                if (response.isSuccessful()) {
                    // A 2xx reply can have an empty body, for example a 204. The two log lines
                    // only distinguish that case, and the body is forwarded either way.
                    if (response.body() != null)
                        Log.i("onSuccess", response.body().toString());
                    else
                        Log.i("onEmptyResponse", "Returned empty response");
                    // onFinishedCount can therefore receive null, and it must check before reading
                    // the message.
                    onFinishedListener.onFinishedCount(response.body());
                }else {
                    if (response.code() >= 400) {
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModel mMessageUpdateModel = new MessageUpdateModel();
                        try {

                            mMessageUpdateModel = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                            // This toast appends a fixed code suffix to the server message, unlike
                            // the other error toasts in this class.
                            if (mMessageUpdateModel != null)
                                Toast.makeText(context, mMessageUpdateModel.getMessage()+" Code : 120", Toast.LENGTH_LONG).show();

                        } catch (IOException | JsonParseException e) {
                            // unreadable error body is ignored
                        }

                    }
                }
            }
            @Override
            public void onFailure(Call<MessageUpdateModel> call, Throwable t) {
                // Logs and forwards the failure; the caller's body keeps the MemberId that was
                // added to it.
                Log.e("MandiRateListApiModel", t.toString());
                onFinishedListener.onFailure(t);
            }
        });

    }

    /**
     * Adds the member id to the caller's request, posts it to getDashboardSellerProductList, and
     * forwards the products to onFinishedSellerProducts.
     */
    @Override
    public void getSellerProductList(Context context, final MandiListPresenterViewModel.Model.OnFinishedListener onFinishedListener, JsonObject req) {
        ApiInterface apiClient=ApiClient.getRetrofitInstance(context).create(ApiInterface.class);

        // Mutates the passed JsonObject. After this call the caller's object still holds MemberId,
        // so reusing it for another request carries the id along.
        req.addProperty("MemberId", Preferences.get(context, Preferences.KEY_MEMBER_ID));
        Call<DashboardProductsResponse> call = apiClient.getDashboardSellerProductList(req);
        call.enqueue(new Callback<DashboardProductsResponse>() {

            @Override
            public void onResponse(Call<DashboardProductsResponse> call, Response<DashboardProductsResponse> response) {

                if (response.isSuccessful()) {

                    List<DashBoardProducts> productList = response.body().getProducts();
                    // The product list is forwarded as the body holds it. onFinishedSellerProducts
                    // is separate from the sold-list callback, so both lists can load at once
                    // without mixing.
                    onFinishedListener.onFinishedSellerProducts(productList);
                }else {
                    // An error status on the seller list leaves the listener uncalled and shows
                    // only the server text.
                    if (response.code() >= 400) {
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModel mMessageUpdateModel = new MessageUpdateModel();
                        try {

                            mMessageUpdateModel = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                            if (mMessageUpdateModel != null)
                                Toast.makeText(context, mMessageUpdateModel.getMessage(), Toast.LENGTH_LONG).show();

                        } catch (IOException | JsonParseException e) {
                            // unreadable error body is ignored
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<DashboardProductsResponse> call, Throwable t) {
                // Logging before forwarding keeps the throwable text in logcat, whatever the
                // listener then does with it.
                Log.e("MandiRateListApiModel", t.toString());
                onFinishedListener.onFailure(t);
            }
        });
    }

    /**
     * Same flow as getSellerProductList except for the endpoint,
     * getSellerProductListDashboardSold, and the callback, onFinishedSellerProductsSold.
     */
    @Override
    public void getSellerProductListSold(Context context, final MandiListPresenterViewModel.Model.OnFinishedListener onFinishedListener, JsonObject req) {

        ApiInterface apiClient=ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        // The member id is stamped into the caller's request here too, replacing any value it
        // already had.
        req.addProperty("MemberId", Preferences.get(context, Preferences.KEY_MEMBER_ID));
        Call<DashboardProductsResponse> call = apiClient.getSellerProductListDashboardSold(req);
        call.enqueue(new Callback<DashboardProductsResponse>() {

            @Override
            public void onResponse(Call<DashboardProductsResponse> call, Response<DashboardProductsResponse> response) {

                if (response.isSuccessful()) {
                    List<DashBoardProducts> productListSold = response.body().getProducts();
                    // The sold products reach the listener on their own callback, distinct from
                    // the unsold list.
                    onFinishedListener.onFinishedSellerProductsSold(productListSold);
                }else {
                    if (response.code() >= 400) {
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModel mMessageUpdateModel = new MessageUpdateModel();
                        try {

                            mMessageUpdateModel = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                            if (mMessageUpdateModel != null)
                                Toast.makeText(context, mMessageUpdateModel.getMessage(), Toast.LENGTH_LONG).show();

                        } catch (IOException | JsonParseException e) {
                            // unreadable error body is ignored
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<DashboardProductsResponse> call, Throwable t) {
                Log.e("MandiRateListApiModel", t.toString());
                onFinishedListener.onFailure(t);
            }
        });
    }

    /**
     * Posts an enquiry and reports the MessageUpdateModel reply to onFinishedEnquiry; that reply
     * can be null when a 2xx response has no body.
     */
    @Override
    public void submitEnquiry(Context context, final MandiListPresenterViewModel.Model.OnFinishedListener onFinishedListener,
                              JsonObject mEnquiryRequest) {

        Call<MessageUpdateModel> call = ApiClient.getRetrofitInstance(context).create(ApiInterface.class).submitEnquiry(mEnquiryRequest);
        // Writes the stored member id into the caller's request object, replacing any existing
        // MemberId entry.
        mEnquiryRequest.addProperty("MemberId", Preferences.get(context, Preferences.KEY_MEMBER_ID));
        call.enqueue(new Callback<MessageUpdateModel>() {

            @Override
            public void onResponse(Call<MessageUpdateModel> call, Response<MessageUpdateModel> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null)
                        Log.i("onSuccess", response.body().toString());
                    else
                        Log.i("onEmptyResponse", "Returned empty response");
                    // The body is forwarded whether or not it is null; the two log lines above
                    // only record which case occurred.
                    onFinishedListener.onFinishedEnquiry(response.body());
                }else {
                    // A rejected enquiry shows the server's message as a toast, and
                    // onFinishedEnquiry is not called.
                    if (response.code() >= 400) {
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModel mMessageUpdateModel = new MessageUpdateModel();
                        try {

                            mMessageUpdateModel = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                            if (mMessageUpdateModel != null)
                                Toast.makeText(context, mMessageUpdateModel.getMessage(), Toast.LENGTH_LONG).show();

                        } catch (IOException | JsonParseException e) {
                            // unreadable error body is ignored
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<MessageUpdateModel> call, Throwable t) {
                Log.e("MandiRateListApiModel", t.toString());
                onFinishedListener.onFailure(t);
            }
        });

    }

    /**
     * Uploads the caller's location object with the member id added and forwards the
     * SendLocationResponse to onFinishedLocationUpdate. There is no HTTP error branch, so a
     * non-2xx status reaches no callback.
     */
    @Override
    public void sendLocation(Context context, final OnFinishedListener onFinishedListener,
                             JsonObject mLocation) {

        ApiInterface apiClient = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        // The member id is added before sendLocation builds the Call, so it is included in the
        // posted body.
        mLocation.addProperty("MemberId", Preferences.get(context, Preferences.KEY_MEMBER_ID));
        Call<SendLocationResponse> call = apiClient.sendLocation(mLocation);
        call.enqueue(new Callback<SendLocationResponse>() {
            @Override
            public void onResponse(Call<SendLocationResponse> call, Response<SendLocationResponse> response) {
                if (response.isSuccessful()) {
                    // Logs the Response object's toString, which describes the status and request
                    // rather than the parsed body.
                    Log.d("Location Update:: ", "success:: " + response);
                    // The body is passed through without a null check, so onFinishedLocationUpdate
                    // can receive null from an empty 2xx reply.
                    onFinishedListener.onFinishedLocationUpdate(response.body());
                }
            }

            @Override
            public void onFailure(Call<SendLocationResponse> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }

    /**
     * Runs a product search using the body passed in as mLocation, exactly as given. Unlike the
     * seller-list methods, no member id is added here, so the caller must put in any identity
     * fields the search needs.
     */
    @Override
    public void getBuyerProductListSearch(Context context, final MandiListPresenterViewModel.Model.OnFinishedListener onFinishedListener,
                                          JsonObject mLocation) {
        Call<DashboardProductsResponse> call = ApiClient.getRetrofitInstance(context).create(ApiInterface.class).
                getProductListSearchDashboard(mLocation);

        call.enqueue(new Callback<DashboardProductsResponse>() {

            @Override
            public void onResponse(Call<DashboardProductsResponse> call, Response<DashboardProductsResponse> response) {

                if (response.isSuccessful()) {


                    List<DashBoardProducts> productListSearch = response.body().getProducts();
                    // Logs the whole Response, not the product count, after the list has been
                    // taken from the body.
                    Log.d("searchList:: ","success:: "+response);

                    // Search results use onFinishedBuyerProductsSearch, kept apart from the two
                    // seller-list callbacks.
                    onFinishedListener.onFinishedBuyerProductsSearch(productListSearch);
                }else {
                    if (response.code() >= 400) {
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModel mMessageUpdateModel = new MessageUpdateModel();
                        try {
                            // This log runs inside the try block before the error body is read, so
                            // it is written even when the later parse fails.
                            Log.d("searchList:: ","error:: "+response);

                            mMessageUpdateModel = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                            if (mMessageUpdateModel != null)
                                Toast.makeText(context, mMessageUpdateModel.getMessage(), Toast.LENGTH_LONG).show();

                        } catch (IOException | JsonParseException e) {
                            // unreadable error body is ignored
                        }

                    }
                }
            }



            @Override
            public void onFailure(Call<DashboardProductsResponse> call, Throwable t) {
                Log.e("MandiRateListApiModel", t.toString());
                onFinishedListener.onFailure(t);
            }
        });
    }

    /**
     * Fetches the category list for memberId from the getCategoryList endpoint and forwards it to
     * onFinishedCategoryForFilter.
     */
    @Override
    public void getCategoryListForFiler(Context context, final MandiListPresenterViewModel.Model.OnFinishedListener onFinishedListener, String memberId) {
        final Call<CategoryListResponse> call = ApiClient.getRetrofitInstance(context).
                create(ApiInterface.class).getCategoryList(memberId);
        call.enqueue(new Callback<CategoryListResponse>() {
            @Override
            public void onResponse(Call<CategoryListResponse> call, Response<CategoryListResponse> response) {
                if (response.isSuccessful()){
                    List<CategoryModelList> modelList = response.body().getMandiCategories();
                    // The categories are forwarded unchanged; any filtering or selection is left
                    // to the listener.
                    onFinishedListener.onFinishedCategoryForFilter(modelList);
                }else {
                    // On an error status the filter callback is skipped, so an open filter view
                    // keeps whatever categories it already had.
                    if (response.code() >= 400) {
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModel mMessageUpdateModel = new MessageUpdateModel();
                        try {

                            mMessageUpdateModel = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                            if (mMessageUpdateModel != null)
                                Toast.makeText(context, mMessageUpdateModel.getMessage(), Toast.LENGTH_LONG).show();

                        } catch (IOException | JsonParseException e) {
                            // unreadable error body is ignored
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
     * Calls getSelectedCategoryList1, a different endpoint from the one getCategoryList uses, and
     * forwards the user's selected categories to onFinishedGetSelectedCategoryList.
     */
    @Override
    public void getSelectedCategoryList(Context context, final MandiListPresenterViewModel.Model.OnFinishedListener onFinishedListener, String memberId) {
        final Call<GetSelectedCategoryListResponse> call = ApiClient.getRetrofitInstance(context).create(ApiInterface.class).getSelectedCategoryList1(memberId);
        call.enqueue(new Callback<GetSelectedCategoryListResponse>() {
            @Override
            public void onResponse(Call<GetSelectedCategoryListResponse> call, Response<GetSelectedCategoryListResponse> response) {
                if (response.isSuccessful()) {
                    // A missing body is mapped to null before forwarding, so the callback receives
                    // either the server's list or null.
                    List userCategoryList = response.body() != null ? response.body().getUserCategory() : null;
                    onFinishedListener.onFinishedGetSelectedCategoryList(userCategoryList);
                }else {
                    if (response.code() >= 400) {
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModel mMessageUpdateModel = new MessageUpdateModel();
                        try {
                            mMessageUpdateModel = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                            if (mMessageUpdateModel != null)
                                Toast.makeText(context, mMessageUpdateModel.getMessage(), Toast.LENGTH_LONG).show();
                        } catch (IOException | JsonParseException e) {
                            // unreadable error body is ignored
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetSelectedCategoryListResponse> call, Throwable t) {
                // As everywhere else in this class, a transport failure ends in the shared
                // onFailure callback with no marker of which request failed.
                onFinishedListener.onFailure(t);
            }
        });
    }

}
