/*
 * Runs the two Retrofit requests for the crop-listing screen asynchronously and hands their
 * results to an OnFinishedListener, which is the presenter. The selected-category request uses
 * getRetrofitInstance with the user's mobile number. The crop-list request uses
 * getRetrofitInstanceNewAPI with a JSON body built from stored preferences. Transport failures
 * from either request go to onFailure.
 */
package com.privivan.retail.growmandi.growmandi.view.productlistingcropslist;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.CategoryModelList;
import com.privivan.retail.growmandi.growmandi.model.CropListModelProductListing;
import com.privivan.retail.growmandi.growmandi.model.DataResponseCropListProductListing;
import com.privivan.retail.growmandi.growmandi.model.GetSelectedCategoryListResponse;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growonline.network.ApiClient;
import com.privivan.retail.growmandi.growonline.network.ApiInterface;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CropListProductListingModel implements CropListProductListingPresenterViewModel.Model {
    @Override
    public void getSelectedCategoryList1(Context context,
                                         CropListProductListingPresenterViewModel.Model.OnFinishedListener onFinishedListener, String mandiUserMobileNumber) {
        ApiInterface apiInterface = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        apiInterface.getSelectedCategoryList1(mandiUserMobileNumber).enqueue(
                new Callback<GetSelectedCategoryListResponse>() {
                    @Override
                    public void onResponse(Call<GetSelectedCategoryListResponse> call, Response<GetSelectedCategoryListResponse> response) {

                        // A successful response is forwarded even when its body is null, in which
                        // case the listener receives a null list.
                        if (response.isSuccessful() == true) {
                            List<CategoryModelList> getSelectedCategoryResponse = null;
                            if (response.body() != null) {
                                getSelectedCategoryResponse = response.body().getUserCategory();
                            }
                            onFinishedListener.onFinishedGetSelectedCategoryList1(getSelectedCategoryResponse);
                        } else {
                            // For status codes of 400 and above, the error body is parsed as
                            // MessageUpdateModel and its message is shown as a toast. Any read or
                            // parse exception is swallowed, and the listener is not called in this
                            // branch.
                            if (response != null && response.code() >= 400) {
                                Gson gson = new GsonBuilder().create();
                                MessageUpdateModel message = new MessageUpdateModel();
                                try {
                                    String s = response.errorBody().string();
                                    message = gson.fromJson(s, MessageUpdateModel.class);
                                    Toast.makeText(context, message.getMessage(), Toast.LENGTH_LONG).show();
                                } catch (Exception e) {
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

    @Override
    public void requestProductListingCropsList(Context context, OnFinishedListener onFinishedListener, String type) {
        ApiInterface apiInterface = ApiClient.getRetrofitInstanceNewAPI(context).create(ApiInterface.class);

        JsonObject jsonObject = new JsonObject();
        // Each field is read from preferences at the moment of the call. Culture is the raw stored
        // "lang" code, not the capitalised form built in the activity.
        jsonObject.addProperty("MemberId", Preferences.get(context, Preferences.KEY_MEMBER_ID));
        jsonObject.addProperty("MobileNumber", Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
        jsonObject.addProperty("Culture", Preferences.get(context, "lang"));
        jsonObject.addProperty("RequestBy", type);

        apiInterface.getCropListProductListing(jsonObject).enqueue(new Callback<DataResponseCropListProductListing>() {
            @Override
            public void onResponse(Call<DataResponseCropListProductListing> call, Response<DataResponseCropListProductListing> response) {
                // Only a successful response reaches the listener; any other status code ends
                // without a callback.
                if (response.isSuccessful()) {
                    ArrayList<CropListModelProductListing> cropListProductListing = response.body().getCropList();
                    onFinishedListener.onFinishedProductListingCropsList(cropListProductListing);
                }
            }

            @Override
            public void onFailure(Call<DataResponseCropListProductListing> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }
}
