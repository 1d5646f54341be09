/*
 * Fetches one page of crops for a category from the API with Retrofit and reports the outcome to
 * an OnFinishedListener. The call runs asynchronously through enqueue. A successful response
 * passes the body's crop list on. An HTTP error of 400 or above shows the server's message as a
 * toast and then reports a failure, and a transport failure is forwarded as it is.
 */
package com.privivan.retail.growmandi.growmandi.view.cropseller;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.privivan.retail.growmandi.growmandi.model.MandiCrops;
import com.privivan.retail.growmandi.growmandi.model.MandiCropsResponse;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growonline.network.ApiClient;
import com.privivan.retail.growmandi.growonline.network.ApiInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SelectCropSellerApiModel implements SelectCropSellerGrowMandiPresenterViewModel.Model {

    private final String TAG = SelectCropSellerApiModel.class.getSimpleName();

    @Override
    public void getMandiCrops(Context context, final OnFinishedListener onFinishedListener, String categoryID, int pageIndex, String selectedLanguage) {

        Retrofit retrofit = ApiClient.getRetrofitInstance(context);

        ApiInterface service = retrofit.create(ApiInterface.class);

        Call<MandiCropsResponse> call = service.getSelectCropById(categoryID, pageIndex, selectedLanguage);

        call.enqueue(new Callback<MandiCropsResponse>() {
            @Override
            public void onResponse(Call<MandiCropsResponse> call, Response<MandiCropsResponse> response) {

                // isSuccessful covers 2xx codes. The crop list from the body goes to
                // onFinishedCrops unchanged, and the views treat a null or empty list as the last
                // page.
                if(response.isSuccessful()) {
                    List<MandiCrops> mandiCrops = response.body().getMandiCrops();
                    onFinishedListener.onFinishedCrops(mandiCrops);
                }
                else if(response.code() >=400){
                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel mError= new MessageUpdateModel();
                    // Any exception while reading or parsing the error body, or while showing the
                    // toast, is swallowed, so the failure callback below still runs.
                    try {
                        mError = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                        Toast.makeText(context,mError.getMessage(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                    }
                    // The exception text holds only the status code, e.g. "HTTP 404".
                    onFinishedListener.onFailure(new Exception("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<MandiCropsResponse> call, Throwable t) {

                onFinishedListener.onFailure(t);

            }
        });
    }
}
