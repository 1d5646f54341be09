/*
 * Runs the cart's network calls for buyer requests and enquiries. Each method builds an
 * ApiInterface from a Retrofit instance, enqueues one asynchronous call and reports the outcome
 * through the OnFinishedListener it was given. The buyer delete, buyer cart list, request details,
 * interest and max-price calls go through AppClientForBuyRequest, while the enquiry delete and
 * enquiry cart list go through ApiClient. A successful response goes to the matching onFinished
 * callback and a transport failure goes to onFailure. An HTTP error of 400 or above has its error
 * body parsed with Gson and its message shown as a toast; no state is kept between calls besides
 * the log tag.
 */
package com.privivan.retail.growmandi.growmandi.fragments.cartFromRequestAndEnquiry;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModelForBuyRequest;
import com.privivan.retail.growmandi.growmandi.model.RequestEnquiryCartModel;
import com.privivan.retail.growmandi.growmandi.model.RequestEnquiryCartModelForBuyerRequest;
import com.privivan.retail.growmandi.growmandi.model.RequestEnquiryCartModelResponse;
import com.privivan.retail.growmandi.growmandi.model.RequestEnquiryCartModelResponseForBuyerRequest;
import com.privivan.retail.growmandi.growonline.network.ApiClient;
import com.privivan.retail.growmandi.growonline.network.ApiInterface;
import com.privivan.retail.growmandi.growonline.network.AppClientForBuyRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The presenter creates one instance and passes itself as the listener for every call, so each
 * method's result reaches the caller only through that listener, never as a return value.
 */
public class CartFragmentRequestAndEnquiryModel implements CartFragmentRequestAndEnquiryPresenterViewModel.Model {
    /**
     * Used only by the onFailure handlers of the list, details, interest and max-price calls; the
     * two delete calls do not log their failures.
     */
    public String TAG="CartFragmentRequestAndEnquiryModel";
    public CartFragmentRequestAndEnquiryModel() {
    }

    @Override
    public void deleteItemFromCart(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject) {
        ApiInterface apiService = AppClientForBuyRequest.getRetrofitInstance(context).create(ApiInterface.class);
        Call<MessageUpdateModelForBuyRequest> call = apiService.deleteCartItemGrowMandiForBuyer(jsonObject);
        // Generate response
        call.enqueue(new Callback<MessageUpdateModelForBuyRequest>() {
            @Override
            public void onResponse(Call<MessageUpdateModelForBuyRequest> call, final Response<MessageUpdateModelForBuyRequest> response) {
                if (response.isSuccessful()) {
                    // Starts as an empty model, so a 2xx response with no body still reaches the
                    // listener as a non-null object rather than null.
                    MessageUpdateModelForBuyRequest result = new MessageUpdateModelForBuyRequest();
                    if (response.body() != null) {
                        Log.i("onSuccess", response.body().toString());
                        result = response.body();
                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                    onFinishedListener.onFinishedDeleteItemFromCart(result);
                }else{
                    // A non-successful code below 400 gets neither a callback nor a toast.
                    if (response.code() >= 400) {
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModelForBuyRequest message = new MessageUpdateModelForBuyRequest();
                        try {
                            // Gson returns null for an empty error body; that null is passed to
                            // the listener unchanged, and only the toast below is guarded against
                            // it.
                            message = gson.fromJson(response.errorBody().string(), MessageUpdateModelForBuyRequest.class);
                            onFinishedListener.onFinishedDeleteItemFromCart(message);
                            if(message!=null&&message.getMessage()!=null){
                                Toast.makeText(context,message.getMessage(),Toast.LENGTH_LONG).show();
                            }

                        } catch (IOException | JsonSyntaxException e) {
                            // ignore failure to read error
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MessageUpdateModelForBuyRequest> call, Throwable t) {
                // Transport failures, including a success body that cannot be converted, go
                // straight to the listener without being logged here.
                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void deleteItemFromCartEnquiry(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject) {
        ApiInterface apiService = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        Call<MessageUpdateModel> call = apiService.deleteCartItemGrowMandiForBuyerEnquiry(jsonObject);
        // Generate response
        call.enqueue(new Callback<MessageUpdateModel>() {
            @Override
            public void onResponse(Call<MessageUpdateModel> call, final Response<MessageUpdateModel> response) {
                if (response.isSuccessful()) {
                    MessageUpdateModel result = new MessageUpdateModel();
                    if (response.body() != null) {
                        Log.i("onSuccess", response.body().toString());
                        result = response.body();
                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                    onFinishedListener.onFinishedDeleteItemFromCartEnquiry(result);
                }else{
                    if (response.code() >= 400) {
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModel message = new MessageUpdateModel();
                        try {
                            message = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                            if(message!=null){
                                Toast.makeText(context,message.getMessage(),Toast.LENGTH_LONG).show();
                            }

                        } catch (IOException | JsonSyntaxException e) {
                            // ignore failure to read error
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

    @Override
    public void getCartListRequestEnquiry(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject) {
        ApiInterface apiService = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        Call<RequestEnquiryCartModelResponse> call = apiService.getCartListRequestEnquiry(jsonObject);
        // Generate response
        call.enqueue(new Callback<RequestEnquiryCartModelResponse>() {
            @Override
            public void onResponse(Call<RequestEnquiryCartModelResponse> call, final Response<RequestEnquiryCartModelResponse> response) {
                if (response.isSuccessful()) {
                    // getCartItems is read from the body when present. A successful response with
                    // an empty body yields an empty list instead.
                    List<RequestEnquiryCartModel> result = response.body() != null ? response.body().getCartItems() : new ArrayList<RequestEnquiryCartModel>();
                    onFinishedListener.onFinishedCartList(result);
                }else{

                    // Here the try block also wraps the status check, which behaves the same as
                    // the other methods because only the reading and parsing steps throw.
                    try {
                        if (response.code() >= 400) {
                            Gson gson = new GsonBuilder().create();
                            MessageUpdateModel message = new MessageUpdateModel();
                            // OkHttp's ResponseBody.string() consumes the body, so the error body
                            // is read exactly once, straight into Gson.
                            message = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                            if(message!=null){
                                Toast.makeText(context,message.getMessage(),Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (IOException | JsonSyntaxException e) {
                        // ignore failure to read error
                    }
                }
            }

            @Override
            public void onFailure(Call<RequestEnquiryCartModelResponse> call, Throwable t) {
                // Logs under TAG before the presenter hides progress and reports the failure to
                // the view.
                Log.e(TAG,t.toString());
                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void getCartListRequestEnquiryForBuyer(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject) {
        ApiInterface apiService = AppClientForBuyRequest.getRetrofitInstance(context).create(ApiInterface.class);
        Call<RequestEnquiryCartModelResponseForBuyerRequest> call = apiService.getCartListRequestEnquiryForBuyer(jsonObject);
        // Generate response
        call.enqueue(new Callback<RequestEnquiryCartModelResponseForBuyerRequest>() {
            @Override
            public void onResponse(Call<RequestEnquiryCartModelResponseForBuyerRequest> call, final Response<RequestEnquiryCartModelResponseForBuyerRequest> response) {
                if (response.isSuccessful()) {
                    List<RequestEnquiryCartModelForBuyerRequest> result = response.body() != null ? response.body().getCartItems() : new ArrayList<RequestEnquiryCartModelForBuyerRequest>();
                    onFinishedListener.onFinishedCartListForBuyer(result);
                }else{

                    if (response.code() >= 400) {
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModel message = new MessageUpdateModel();
                        try {
                            message = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);

                            if(message!=null){
                                Toast.makeText(context,message.getMessage(),Toast.LENGTH_LONG).show();
                            }

                        } catch (IOException | JsonSyntaxException e) {
                            // ignore failure to read error
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<RequestEnquiryCartModelResponseForBuyerRequest> call, Throwable t) {
                Log.e(TAG,t.toString());
                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void getBuyerRequestDetails(Context context, OnFinishedListener onFinishedListener, String requestId) {

        ApiInterface apiService = AppClientForBuyRequest.getRetrofitInstance(context).create(ApiInterface.class);
        Call<String> call = apiService.getRequestDetailsById(requestId);
        // Generate response
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, final Response<String> response) {
                if (response.isSuccessful()) {
                    String responseString = response.body();
                    onFinishedListener.onFinishedGetBuyerRequestDetails(responseString);
                }else{

                    if (response.code() >= 400) {
                        // The success body is a plain String, but error bodies are still parsed as
                        // MessageUpdateModel to get a message for the toast.
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModel message = new MessageUpdateModel();
                        try {
                            message = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                            if(message!=null){
                                Toast.makeText(context,message.getMessage(),Toast.LENGTH_LONG).show();
                            }

                        } catch (IOException | JsonSyntaxException e) {
                            // ignore failure to read error
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.e(TAG,t.toString());
                onFinishedListener.onFailure(t);
            }
        });

    }



    @Override
    public void submitInterest(Context context, OnFinishedListener onFinishedListener, JsonObject mobileNo) {
        ApiInterface apiService = AppClientForBuyRequest.getRetrofitInstance(context).create(ApiInterface.class);
        Call<String> call = apiService.submitInterestStringForUpdate(mobileNo);
        // Generate response
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, final Response<String> response) {
                // Logs the whole Response, including its status, before the success check.
                Log.i("Result :","Max Requested Price : "+response);
                if (response.isSuccessful()) {
                    Log.i("Result :","Max Requested Price : "+response.body());
                    String result = response.body();

                    onFinishedListener.onFinishedInterest(result);
                }else{
                    // This toast shows for every unsuccessful response, including codes below 400.
                    // For codes of 400 or above, a second toast with the parsed message may
                    // follow.
                    Toast.makeText(context,response.body() + "  Code "+ response.code(), Toast.LENGTH_LONG).show();
                    if (response.code() >= 400) {
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModel message = new MessageUpdateModel();
                        try {
                            message = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                            // There is no null check here, but the catch takes any Exception, so a
                            // null parse result ends in the catch instead of showing a toast.
                            Toast.makeText(context,message.getMessage(),Toast.LENGTH_LONG).show();

                        } catch (Exception e) {
                            // ignore failure to read error
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.e(TAG,t.toString());
                onFinishedListener.onFailure(t);
            }
        });

    }

    @Override
    public void getMaxRequestedPrice(Context context, OnFinishedListener onFinishedListener, String tehsil, String productId, int promotionalId) {
        ApiInterface apiService = AppClientForBuyRequest.getRetrofitInstance(context).create(ApiInterface.class);
        Call<String> call = apiService.getMaxRequestedPrice(tehsil,productId,promotionalId);
        // Generate response
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, final Response<String> response) {
                Log.i("Result :","Buyer API Model : "+response);
                if (response.isSuccessful()) {
                    Log.i("Result :","Buyer API Model : "+response.body());
                    String result = response.body();

                    onFinishedListener.onFinishedgetMaxRequestedPrice(result);
                }else{
                    // As in submitInterest, any unsuccessful response first shows this
                    // body-and-code toast. A 4xx or 5xx error whose body parses therefore shows
                    // two toasts.
                    Toast.makeText(context,response.body() + "  Code "+ response.code(), Toast.LENGTH_LONG).show();
                    if (response.code() >= 400) {
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModel message = new MessageUpdateModel();
                        try {
                            message = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                            if(message!=null){
                                Toast.makeText(context,message.getMessage(),Toast.LENGTH_LONG).show();
                            }

                        } catch (IOException | JsonSyntaxException e) {
                            // ignore failure to read error
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.e(TAG,t.toString());
                onFinishedListener.onFailure(t);
            }
        });
    }


}
