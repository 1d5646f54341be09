/*
 * Performs the two network calls behind the shipping-address screen through Retrofit: fetching the
 * user's saved address and posting a new one. Each call is enqueued asynchronously, and its
 * outcome is reported through the OnFinishedListener passed in, which the presenter supplies as
 * itself. Error bodies with a status of 400 or above are read as MessageUpdateModel so the
 * server's message can be shown in a toast. No state is kept between calls beyond the log tag.
 */
package com.privivan.retail.growmandi.growmandi.view.shipping_growmandi;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.GetMandiUserInfoModel;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growonline.network.ApiClient;
import com.privivan.retail.growmandi.growonline.network.ApiInterface;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddShippingGrowMandiApiModel implements
    AddShippingGrowmandiActivityPresenterViewModel.Model {

  private final String TAG = AddShippingGrowMandiApiModel.class.getSimpleName();

  /**
   * Fetches the address through the new-member API client, with the request keyed by the stored
   * member id. On success the result reaches onFinishedUserAddress; any HTTP error or transport
   * failure reaches onFailure.
   */
  @Override
  public void getUserAddress(Context context,
      OnFinishedListener onFinishedListener, String mno) {

    ApiInterface apiService = ApiClient
        .getRetrofitInstanceNewMemberAPIs(context).create(ApiInterface.class);

    JsonObject json = new JsonObject();
    json.addProperty("MobileNumber", mno);
    json.addProperty("MemberId", Preferences.get(context, Preferences.KEY_MEMBER_ID));

    Call<GetMandiUserInfoModel> call = apiService.getUserDetailsGrowMandi(
        Preferences.get(context, Preferences.KEY_MEMBER_ID));

    // Retrofit on Android delivers these callbacks on the main thread, so toasts and listener
    // calls that touch views can run here directly.
    call.enqueue(new Callback<GetMandiUserInfoModel>() {
      @Override
      public void onResponse(@NonNull Call<GetMandiUserInfoModel> call,
          @NonNull Response<GetMandiUserInfoModel> response) {

        // A successful response may still have a null body. It is passed on unchanged, and the
        // view skips filling the form in that case.
        if (response.isSuccessful()) {
          GetMandiUserInfoModel resObj = response.body();

          onFinishedListener.onFinishedUserAddress(resObj);

        } else {
          // A 4xx or 5xx body is parsed as a MessageUpdateModel only to show its message; the
          // listener is then told through onFailure.
          if (response.code() >= 400) {
            Gson gson = new GsonBuilder().create();
            MessageUpdateModel mError = new MessageUpdateModel();
            // Any parse or read failure is swallowed here, leaving no toast.
            try {
              mError = gson.fromJson(response.errorBody().string(),
                  MessageUpdateModel.class);
              Toast.makeText(context, mError.getMessage(), Toast.LENGTH_LONG)
                  .show();
            } catch (Exception e) {

            }
          }
          onFinishedListener.onFailure(
              new Exception("HTTP " + response.code() + " " + response.message()));
        }
      }

      @Override
      public void onFailure(@NonNull Call<GetMandiUserInfoModel> call,
          @NonNull Throwable t) {
        onFinishedListener.onFailure(t);
      }
    });

  }

  /**
   * Posts the prepared address JSON through the default API client. A successful response and a
   * parsable error body both go to onFinished, so the view decides from the message text whether
   * the address was added.
   */
  @Override
  public void addMandiUserAddress(Context context,
      OnFinishedListener onFinishedListener,
      JsonObject addAddressModelJsonObj) {
    ApiInterface apiService =
        ApiClient.getRetrofitInstance(context).create(ApiInterface.class);

    Call<MessageUpdateModel> call =
        apiService.addMandiUserAddress(addAddressModelJsonObj);
    call.enqueue(new Callback<MessageUpdateModel>() {
      @Override
      public void onResponse(@NonNull Call<MessageUpdateModel> call,
          @NonNull Response<MessageUpdateModel> response) {

        if (response.isSuccessful()) {
          if (response.body() != null) {
            Log.i("onSuccess", response.body().toString());
          } else {
            Log.i("onEmptyResponse", "Returned empty response");
          }
          onFinishedListener.onFinished(response.body());

        }
        else
                if (response.code() >= 400) {
          // For example, a 400 whose body parses to a message is handed to onFinished and then
          // toasted. Unless that message is the exact success text, the user sees both the view's
          // warning dialog and the toast.
          Gson gson = new GsonBuilder().create();
          MessageUpdateModel mError = new MessageUpdateModel();
          try {
            mError = gson.fromJson(response.errorBody().string(),
                MessageUpdateModel.class);
            // If parsing yields null, no callback runs and the progress bar stays visible; if it
            // throws, the listener's onFailure is called.
            if (mError != null) {
              onFinishedListener.onFinished(mError);
              Toast.makeText(context, mError.getMessage(), Toast.LENGTH_LONG).show();
            }
          } catch (Exception e) {
            onFinishedListener.onFailure(e);
          }
        }
      }


      // Transport failures, such as no connection, reach the listener's onFailure with the
      // original throwable.
      @Override
      public void onFailure(@NonNull Call<MessageUpdateModel> call,
          @NonNull Throwable t) {
        onFinishedListener.onFailure(t);
      }
    });

  }
}
