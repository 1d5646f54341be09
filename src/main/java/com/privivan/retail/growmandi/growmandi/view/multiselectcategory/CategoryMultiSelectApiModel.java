/*
 * Performs the network side of the category screen: fetching the category list for a language,
 * fetching the user's saved categories by mobile number in two response shapes, and saving a new
 * selection. Each method builds an ApiInterface on the default Retrofit instance and enqueues one
 * call. It then forwards the outcome to its own listener method or to the shared onFailure. The
 * four methods share no state, so they can be called in any order. The order of the calls is left
 * to the presenter.
 */
package com.privivan.retail.growmandi.growmandi.view.multiselectcategory;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.AddCategoryModel;
import com.privivan.retail.growmandi.growmandi.model.CategoryListResponse;
import com.privivan.retail.growmandi.growmandi.model.CategoryModelList;
import com.privivan.retail.growmandi.growmandi.model.GetCategoryListResponse;
import com.privivan.retail.growmandi.growmandi.model.GetSelectedCategoryListResponse;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growonline.network.ApiClient;
import com.privivan.retail.growmandi.growonline.network.ApiInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Retrofit calls for category loading and saving. Successful statuses pass possibly null data to
 * the listener; statuses of 400 and above show a toast and report a failure to the listener.
 */
public class CategoryMultiSelectApiModel implements CategoryMultiSelectPresenterViewModel.Model {

    @Override
    public void getCategoryList(final Context context, final OnFinishedListener onFinishedListener, String languageCode) {
        ApiInterface apiEndpointInterface = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        Call<CategoryListResponse> call = apiEndpointInterface.getCategoryList(languageCode);
        call.enqueue(new retrofit2.Callback<CategoryListResponse>() {
            @Override
            public void onResponse(Call<CategoryListResponse> call, Response<CategoryListResponse> response) {
                if (response.isSuccessful()) {
                    CategoryListResponse categoryW = response.body();
                    // Unwraps the list from the response envelope, so a null body reaches the
                    // listener as a null list rather than as a failure.
                    List<CategoryModelList> item = (categoryW != null ? categoryW.getMandiCategories() : null);
                    onFinishedListener.onFinishedCategory(item);
                } else if (response.code() >= 400) {
                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel mError = new MessageUpdateModel();
                    try {
                        // The error body can be read only once, so it is copied into a string
                        // before parsing.
                        String s = response.errorBody().string();
                        mError = gson.fromJson(s, MessageUpdateModel.class);
                        // If the error body is not MessageUpdateModel JSON, fromJson throws and
                        // the empty catch swallows it. No toast appears in that case, but
                        // onFailure below still runs.
                        Toast.makeText(context, mError.getMessage(), Toast.LENGTH_LONG).show();

                    } catch (Exception e) {
                        //handle failure at error parse
                    }
                    // The failure carries the HTTP reason phrase, not the parsed server message
                    // shown in the toast.
                    onFinishedListener.onFailure(new Exception(response.message()));

                }

            }

            // Timeouts and connection errors arrive here and go straight to the listener, without
            // a toast.
            @Override
            public void onFailure(Call<CategoryListResponse> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });

    }

    @Override
    public void getSelectedCategoryList(final Context context, final OnFinishedListener onFinishedListener, String mNumber) {
        ApiInterface apiEndpointInterface = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        Call<GetCategoryListResponse> call = apiEndpointInterface.getSelectedCategoryList(mNumber);
        call.enqueue(new retrofit2.Callback<GetCategoryListResponse>() {
            @Override
            public void onResponse(Call<GetCategoryListResponse> call, Response<GetCategoryListResponse> response) {
                if (response.isSuccessful()) {
                    GetCategoryListResponse categoryW = response.body();
                    // This endpoint yields AddCategoryModel records and reports through
                    // onFinishedGetSelectedCategoryList. A null body again becomes a null list.
                    List<AddCategoryModel> item = (categoryW != null ? categoryW.getUserCategory() : null);
                    onFinishedListener.onFinishedGetSelectedCategoryList(item);
                }else if (response.code() >= 400) {
                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel mError = new MessageUpdateModel();
                    try {
                        String s = response.errorBody().string();
                        mError = gson.fromJson(s, MessageUpdateModel.class);
                        Toast.makeText(context, mError.getMessage(), Toast.LENGTH_LONG).show();

                    } catch (Exception e) {
                        //handle failure at error parse
                    }
                    onFinishedListener.onFailure(new Exception(response.message()));

                }

            }

            @Override
            public void onFailure(Call<GetCategoryListResponse> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });

    }

    @Override
    public void getSelectedCategoryList1(final Context context, final OnFinishedListener onFinishedListener, String mNumber) {
        ApiInterface apiEndpointInterface = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        // Separate endpoint from getSelectedCategoryList. Its reply holds CategoryModelList items,
        // which can be compared by category id with the full list.
        Call<GetSelectedCategoryListResponse> call = apiEndpointInterface.getSelectedCategoryList1(mNumber);
        call.enqueue(new retrofit2.Callback<GetSelectedCategoryListResponse>() {
            @Override
            public void onResponse(Call<GetSelectedCategoryListResponse> call, Response<GetSelectedCategoryListResponse> response) {
                if (response.isSuccessful()) {
                    GetSelectedCategoryListResponse categoryW = response.body();
                    List<CategoryModelList> item = (categoryW != null ? categoryW.getUserCategory() : null);
                    // Reports through onFinishedGetSelectedCategoryList1, a different listener
                    // method from the one used by getSelectedCategoryList.
                    onFinishedListener.onFinishedGetSelectedCategoryList1(item);
                }else if (response.code() >= 400) {
                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel mError = new MessageUpdateModel();
                    try {
                        String s = response.errorBody().string();
                        mError = gson.fromJson(s, MessageUpdateModel.class);
                        Toast.makeText(context, mError.getMessage(), Toast.LENGTH_LONG).show();

                    } catch (Exception e) {
                        //handle failure at error parse
                    }
                    onFinishedListener.onFailure(new Exception(response.message()));

                }

            }

            @Override
            public void onFailure(Call<GetSelectedCategoryListResponse> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });

    }

    @Override
    public void submitAddCategory(final Context context, final OnFinishedListener onFinishedListener, JsonObject presentPayload) {
        ApiInterface apiEndpointInterface = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        // The payload is sent exactly as the caller built it; nothing is added here.
        Call<MessageUpdateModel> call = apiEndpointInterface.submitCategoryList(presentPayload);
        call.enqueue(new retrofit2.Callback<MessageUpdateModel>() {
            @Override
            public void onResponse(Call<MessageUpdateModel> call, Response<MessageUpdateModel> response) {

                if (response.isSuccessful()) {
                    // Starts from an empty model so the listener never receives null. With an
                    // empty body, its message is whatever MessageUpdateModel holds by default.
                    MessageUpdateModel categoryW = new  MessageUpdateModel();
                    if(response.body()!=null){
                        Log.i("onSuccess", response.body().toString());
                        categoryW=response.body();
                    }else{
                        Log.i("onEmptyResponse", "Returned empty response");
                    }

                    onFinishedListener.onFinishedAddCategory(categoryW);

                }else if (response.code() >= 400) {

                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel mError = new MessageUpdateModel();
                    try {
                        String s = response.errorBody().string();
                        mError = gson.fromJson(s, MessageUpdateModel.class);
                        Toast.makeText(context, mError.getMessage(), Toast.LENGTH_LONG).show();

                    } catch (Exception e) {
                        //handle failure at error parse
                    }
                    // Statuses from 300 to 399 match neither branch, so the listener hears nothing
                    // for them.
                    onFinishedListener.onFailure(new Exception(response.message()));

                }

            }
            // Network failures while saving reach the listener unchanged.
            @Override
            public void onFailure(Call<MessageUpdateModel> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });

    }
}
