/*
 * Serves the seller screen through Retrofit: each method builds an ApiInterface from ApiClient,
 * enqueues one call and reports through the shared OnFinishedListener. The requests cover the
 * seller's products, mandi crops (all or filtered), crop varieties, states, districts and talukas,
 * plus deleting a product. Every method is asynchronous and returns before its reply, and
 * transport failures always go to onFailure. Unsuccessful HTTP replies are handled per method:
 * most parse the error body and show its message as a toast without calling the listener, while
 * getState and getDistrict ignore them.
 */
package com.privivan.retail.growmandi.growmandi.fragments.sellergrowmandi;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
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
import com.privivan.retail.growmandi.growonline.model.TalukaModel;
import com.privivan.retail.growmandi.growonline.model.TalukaModelResponse;
import com.privivan.retail.growmandi.growonline.network.ApiClient;
import com.privivan.retail.growmandi.growonline.network.ApiInterface;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SellerApiModel implements SellerPresenterViewModel.Model {

    /**
     * Log tag used by the failure handler in getSellerProductList.
     */
    private final String TAG = "SellerApiModel";


    @Override
    public void getSellerProductList(Context context, OnFinishedListener onFinishedListener, JsonObject object) {

        // The ApiInterface is created on each call from ApiClient; this class keeps no client
        // state of its own beyond TAG.
        ApiInterface apiInterface = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        // Writes the stored member id into the caller's JsonObject before sending, replacing any
        // MemberId already there. The caller's own object is changed, not a copy.
        object.addProperty("MemberId", Preferences.get(context,Preferences.KEY_MEMBER_ID));
        Call<SellerProductResponse> callVariety = apiInterface.getSellerProductList(object);
        // Retrofit runs the request in the background and later calls exactly one of onResponse or
        // onFailure; this method returns first.
        callVariety.enqueue(new Callback<SellerProductResponse>() {
            @Override
            public void onResponse(Call<SellerProductResponse> call, Response<SellerProductResponse> response) {

                // On a 2xx reply the product list is passed straight to the listener, with no null
                // filtering here.
                if (response.isSuccessful()) {
                    List<ProductModel> sellerProductsArrayList = response.body().getProducts();
                    onFinishedListener.onFinishedSellerProducts(sellerProductsArrayList);
                }else
                {
                    // For codes of 400 and above, the body is parsed as a MessageUpdateModel only
                    // to show its message in a toast, and the listener is not told. Any exception
                    // while reading or parsing is swallowed and no toast appears. Non-2xx codes
                    // below 400 skip this block and are dropped without notice.
                    if (response.code() >= 400) {
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModel pojo = new MessageUpdateModel();
                        try {
                            pojo = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                            Toast.makeText(context, pojo.getMessage()+" SellerAPIModel 63", Toast.LENGTH_LONG).show();
                        } catch (Exception ex) {

                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<SellerProductResponse> call, Throwable t) {
                // Logged under TAG before forwarding; this is the only method here that logs
                // transport failures.
                Log.e(TAG, t.toString());
                onFinishedListener.onFailure(t);
            }
        });
    }

    /**
     * Follows the same flow as getMandiCrops, but sends the caller's JsonObject as the filter and
     * reports through onFinishedFilterCrops, so the view can tell filtered results from the full
     * crop list.
     */
    @Override
    public void getMandiFilterCrops(Context context, OnFinishedListener onFinishedListener, JsonObject object)
    {

        ApiInterface apiInterface = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        Call<MandiCropsResponse> callCrops = apiInterface.getMandiFilterCrops(object);
        callCrops.enqueue(new Callback<MandiCropsResponse>() {
            @Override
            public void onResponse(Call<MandiCropsResponse> call, Response<MandiCropsResponse> response) {

                // On 2xx the crop list goes to onFinishedFilterCrops; a reply of 400 or above
                // shows the server message as a toast instead.
                if (response.isSuccessful()) {
                    List<MandiCrops> mandiCropsArrayList = response.body().getMandiCrops();
                    onFinishedListener.onFinishedFilterCrops(mandiCropsArrayList);
                }else
                {
                    if (response.code() >= 400) {
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModel pojo = new MessageUpdateModel();
                        try {
                            pojo = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                            Toast.makeText(context, pojo.getMessage()+" SellerAPiMODEL 100", Toast.LENGTH_LONG).show();
                        } catch (Exception ex) {

                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<MandiCropsResponse> call, Throwable t) {

                // A transport failure for the filter request goes to the same onFailure as every
                // other request, so the view cannot tell which call failed.
                onFinishedListener.onFailure(t);
            }
        });
    }

    /**
     * Asks the server to delete the product described by the JSON object and passes the server's
     * MessageUpdateModel to onFinishedDeleteProduct.
     */
    @Override
    public void deleteProductGrowMandi(Context context, OnFinishedListener onFinishedListener, JsonObject object)
    {

        ApiInterface apiInterface = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        Call<MessageUpdateModel> callMessageUpdate = apiInterface.deleteProductGrowMandi(object);
        callMessageUpdate.enqueue(new Callback<MessageUpdateModel>() {
            @Override
            public void onResponse(Call<MessageUpdateModel> call, Response<MessageUpdateModel> response) {

                if (response.isSuccessful()) {
                    // Starts as an empty model, so a 2xx reply with no body still reaches the
                    // listener with a non-null object instead of null.
                    MessageUpdateModel messageUpdateModel = new MessageUpdateModel();
                    if(response.body()!=null)
                    {
                        Log.i("onSuccess", response.body().toString());
                        messageUpdateModel = response.body();
                    }
                    else
                    {
                        Log.i("onEmptyResponse","Returned empty response");
                    }
                    // Called for every successful reply, with or without a body, so the view
                    // always learns that the delete finished.
                    onFinishedListener.onFinishedDeleteProduct(messageUpdateModel);
                }else
                {
                    // A failed delete is reported only by a toast; onFinishedDeleteProduct and
                    // onFailure are both skipped.
                    if (response.code() >= 400) {
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModel pojo = new MessageUpdateModel();
                        try {
                            pojo = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                            Toast.makeText(context, pojo.getMessage()+"SellerAPiMODEL 143 ", Toast.LENGTH_LONG).show();
                        } catch (Exception ex) {

                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<MessageUpdateModel> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }

    /**
     * Fetches the full crop list with no request body and reports it through onFinishedCrops.
     */
    @Override
    public void getMandiCrops(Context context, OnFinishedListener onFinishedListener)
    {

        ApiInterface apiInterface = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        Call<MandiCropsResponse> callCrops = apiInterface.getMandiCrops();
        callCrops.enqueue(new Callback<MandiCropsResponse>() {
            @Override
            public void onResponse(Call<MandiCropsResponse> call, Response<MandiCropsResponse> response) {

                // On 2xx the body's crop list is handed to onFinishedCrops; other replies are
                // handled as in getSellerProductList.
                if (response.isSuccessful()) {
                    List<MandiCrops> mandiCropsArrayList = response.body().getMandiCrops();
                    onFinishedListener.onFinishedCrops(mandiCropsArrayList);
                }else
                {
                    if (response.code() >= 400) {
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModel pojo = new MessageUpdateModel();
                        try {
                            pojo = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                            Toast.makeText(context, pojo.getMessage()+"SellerAPiMODEL 187", Toast.LENGTH_LONG).show();
                        } catch (Exception ex) {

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
     * Fetches the varieties of the one crop identified by cropId and passes them to
     * onFinishedVariety.
     */
    @Override
    public void getVariety(Context context, OnFinishedListener onFinishedListener, String cropId) {

        ApiInterface apiInterface = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        Call<MandiVarietiesResponse> callVariety = apiInterface.getMandiVariety(cropId);
        callVariety.enqueue(new Callback<MandiVarietiesResponse>() {
            @Override
            public void onResponse(Call<MandiVarietiesResponse> call, Response<MandiVarietiesResponse> response) {

                // A 2xx reply forwards the variety list; error replies of 400 and above end in a
                // toast only.
                if (response.isSuccessful()) {
                    List<MandiVariety> varietyArrayList = response.body().getMandiVarieties();
                    onFinishedListener.onFinishedVariety(varietyArrayList);
                }else
                {
                    if (response.code() >= 400) {
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModel pojo = new MessageUpdateModel();
                        try {
                            pojo = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                            Toast.makeText(context, pojo.getMessage()+" SellerAPiMODEL 229", Toast.LENGTH_LONG).show();
                        } catch (Exception ex) {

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
     * Fetches the state list. Unlike the methods above, an unsuccessful reply has no branch here,
     * so it produces neither a toast nor a callback.
     */
    @Override
    public void getState(Context context, OnFinishedListener onFinishedListener) {

        ApiInterface apiInterface = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        Call<StateResponse> callVariety = apiInterface.getState();
        callVariety.enqueue(new Callback<StateResponse>() {
            @Override
            public void onResponse(Call<StateResponse> call, Response<StateResponse> response) {

                if (response.isSuccessful()) {
                    List<StateModel> stateArrayList = response.body().getStates();
                    onFinishedListener.onFinishedState(stateArrayList);
                }
            }

            @Override
            public void onFailure(Call<StateResponse> call, Throwable t) {

                // Only transport errors reach onFailure here, not HTTP error codes.
                onFinishedListener.onFailure(t);
            }
        });
    }

    /**
     * Fetches the districts of the given state; as in getState, only a successful reply or a
     * transport failure reaches the listener.
     */
    @Override
    public void getDistrict(Context context, OnFinishedListener onFinishedListener, String stateId) {

        ApiInterface apiInterface = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        Call<DistrictModelResponse> callVariety = apiInterface.getDistrict(stateId);
        callVariety.enqueue(new Callback<DistrictModelResponse>() {
            @Override
            public void onResponse(Call<DistrictModelResponse> call, Response<DistrictModelResponse> response) {

                if (response.isSuccessful()) {
                    List<District> districtArrayList = response.body().getDistrict();
                    onFinishedListener.onFinishedDistrict(districtArrayList);
                }
            }

            @Override
            public void onFailure(Call<DistrictModelResponse> call, Throwable t) {

                onFinishedListener.onFailure(t);
            }
        });
    }

    /**
     * Fetches the talukas of the given district and reports them through onFinishedTaluka.
     */
    @Override
    public void getTaluka(Context context, OnFinishedListener onFinishedListener, String districtId) {

        ApiInterface apiInterface = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        Call<TalukaModelResponse> callVariety = apiInterface.getTaluka(districtId);
        callVariety.enqueue(new Callback<TalukaModelResponse>() {
            @Override
            public void onResponse(Call<TalukaModelResponse> call, Response<TalukaModelResponse> response) {

                if (response.isSuccessful()) {
                    // Unlike the other list methods, a 2xx reply with no body is tolerated here,
                    // and the listener then receives a null list, so setTalukaToView can be handed
                    // null.
                    List<TalukaModel> talukaArrayList = null;
                    if (response.body() != null) {
                        talukaArrayList = response.body().getTaluka();
                    }
                    onFinishedListener.onFinishedTaluka(talukaArrayList);
                }else
                {
                    // Error replies for talukas are handled like the others: a toast only, with no
                    // listener call.
                    if (response.code() >= 400) {
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModel pojo = new MessageUpdateModel();
                        try {
                            pojo = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                            Toast.makeText(context, pojo.getMessage()+" SellerAPiMODEL 339", Toast.LENGTH_LONG).show();
                        } catch (Exception ex) {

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
}
