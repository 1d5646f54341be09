/*
 * Sends the product-detail screen's five network requests with Retrofit and reports each outcome
 * asynchronously to the OnFinishedListener passed in, which is the presenter. Every method builds
 * a Call from an ApiInterface, enqueues it, and in the callback routes a successful body to one
 * matching onFinished method or sends a failure to onFailure. Responses of 400 and above share one
 * pattern: the error body is parsed as a MessageUpdateModel, its message is toasted, and onFailure
 * gets an Exception reading "HTTP " plus the status code. The class keeps no state besides the log
 * tag, so calls may overlap and their callbacks arrive in whatever order the server answers.
 */
package com.privivan.retail.growmandi.growmandi.view.productdetails;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.SellerProductDetails;
import com.privivan.retail.growmandi.growonline.network.ApiClient;
import com.privivan.retail.growmandi.growonline.network.ApiInterface;
import com.privivan.retail.growmandi.growonline.network.AppClientForBuyRequest;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SellerProductApiModel implements SellerProductPresenterViewModel.Model {

    /**
     * Tag for Log.e in the network-failure callbacks; the success logs in submitEnquiry and
     * getMaxRequestedPrice use their own fixed tags instead.
     */
    private final String TAG = "SellerProductApiModel";

    @Override
    public void getSellerProduct(final Context context, final OnFinishedListener onFinishedListener, JsonObject productSpecIds) {


        // Fetches details for the product spec ids carried in the JSON body, through the ApiClient
        // instance; enqueue runs the request off the caller's thread, so this method returns
        // before any result exists, and on Android Retrofit delivers the callback on the main
        // thread, which the Toast calls rely on.
        Call<SellerProductDetails> productAccounts = ApiClient.getRetrofitInstance(context).
                create(ApiInterface.class).getSellerProductDetails(productSpecIds);
        productAccounts.enqueue(new Callback<SellerProductDetails>() {
            @Override
            public void onResponse(Call<SellerProductDetails> call, Response<SellerProductDetails> response) {
                // A 2xx reaches the listener's success callback; a 4xx/5xx shows a toast and is
                // reported to the listener through onFailure.
                if (response.isSuccessful()) {
                    // A 2xx with no body yields null here, and that null is handed to the listener
                    // unchanged.
                    SellerProductDetails singleProductAccount = response.body();
                    onFinishedListener.onFinishedSellerProductDetails(singleProductAccount);
                } else if (response.code() >= 400) {
                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel mError = new MessageUpdateModel();
                    try {
                        // errorBody().string() reads the error stream once; a null error body, an
                        // unreadable stream, malformed JSON, or an empty body (for which Gson
                        // returns null, so getMessage throws) all land in the catch, and then no
                        // toast is shown.
                        mError = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                        Toast.makeText(context, mError.getMessage(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        // unreadable error body is ignored
                    }
                    // Runs whether or not the message was parsed, so a 4xx or 5xx still reaches
                    // the listener; for a 404 the Throwable's message is "HTTP 404".
                    onFinishedListener.onFailure(new Exception("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<SellerProductDetails> call, Throwable t) {
                // Transport failures, such as no connection or a success body that cannot be
                // converted to SellerProductDetails, arrive here rather than in onResponse.
                Log.e(TAG,t.toString());
                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void submitInterest(final Context context, final OnFinishedListener onFinishedListener, JsonObject interestObject) {

        // Uses the AppClientForBuyRequest instance rather than ApiClient, as getMaxRequestedPrice
        // does; the success body is a plain String delivered through the String overload of
        // onFinishedInterest.
        Call<String> productAccounts = AppClientForBuyRequest.getRetrofitInstance(context).
                create(ApiInterface.class).submitInterestString(interestObject);
        productAccounts.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    String submitEnquiry = response.body();
                    onFinishedListener.onFinishedInterest(submitEnquiry);
                } else if (response.code() >= 400) {
                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel mError = new MessageUpdateModel();
                    try {
                        mError = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                        Toast.makeText(context, mError.getMessage(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        // unreadable error body is ignored
                    }
                    onFinishedListener.onFailure(new Exception("HTTP " + response.code()));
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
    public void submitEnquiry(final Context context, final OnFinishedListener onFinishedListener, final JsonObject enquiryObject) {
        Call<String> submitEnquiryobj = ApiClient.getRetrofitInstance(context).create(ApiInterface.class)
                .submitEnquiryString(enquiryObject);
        // The member id saved in Preferences is written into the caller's JsonObject in place,
        // after the Call is created but before enqueue, so the caller's object keeps this property
        // afterwards.
        enquiryObject.addProperty("MemberId", Preferences.get(context,Preferences.KEY_MEMBER_ID));
        submitEnquiryobj.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    // A null body only changes which line is logged; the listener still receives
                    // response.body(), which may be null.
                    if (response.body() != null) {
                        Log.i("onSuccess", response.body());
                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                    onFinishedListener.onFinishedEnquiry(response.body());
                } else if (response.code() >= 400) {
                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel mError = new MessageUpdateModel();
                    try {
                        mError = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                        Toast.makeText(context, mError.getMessage(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        // unreadable error body is ignored
                    }
                    onFinishedListener.onFailure(new Exception("HTTP " + response.code()));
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
    public void submitEnquiryOrRequestToCart(final Context context, final OnFinishedListener onFinishedListener, final JsonObject enquiryObject) {
        Call<MessageUpdateModel> submitEnquiryobj = ApiClient.getRetrofitInstance(context).create(ApiInterface.class)
                .submitAddToCartEnquiryAndRequest(enquiryObject);
        // Same in-place MemberId addition as in submitEnquiry, again before enqueue.
        enquiryObject.addProperty("MemberId", Preferences.get(context,Preferences.KEY_MEMBER_ID));
        submitEnquiryobj.enqueue(new Callback<MessageUpdateModel>() {
            @Override
            public void onResponse(Call<MessageUpdateModel> call, Response<MessageUpdateModel> response) {
                if (response.isSuccessful()) {
                    // Starts from an empty MessageUpdateModel so that a 2xx with no body still
                    // hands the listener a non-null object; when a body exists, the parsed model
                    // replaces it.
                    MessageUpdateModel msg= new MessageUpdateModel();
                    if (response.body() != null) {
                        Log.i("onSuccess", response.body().toString());
                        msg=response.body();
                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                    onFinishedListener.onFinishedAddToCart(msg);
                } else if (response.code() >= 400) {
                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel mError = new MessageUpdateModel();
                    try {
                        mError = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                        Toast.makeText(context, mError.getMessage(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        // unreadable error body is ignored
                    }
                    onFinishedListener.onFailure(new Exception("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<MessageUpdateModel> call, Throwable t) {
                // Unlike the other methods, network failures here go to the listener without being
                // logged.
                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void getMaxRequestedPrice(final Context context, final OnFinishedListener onFinishedListener,
                                     String sellId, String prodSpecId, int MemberRegId) {
        // Sends seller id, product spec id and member registration id as separate call arguments
        // instead of a JSON body.
        Call<String> maxreqprice = AppClientForBuyRequest.getRetrofitInstance(context).create(ApiInterface.class)
                .getMaxRequestedPrice(sellId,prodSpecId,MemberRegId);
        maxreqprice.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Logs the whole Response object, status included, before the success check.
                Log.i("Result :","Buyer API Model : "+response);
                if (response.isSuccessful()) {
                    Log.i("Result :","Buyer API Model : "+response.body());
                    // The body, possibly null, is passed to the listener as-is.
                    String maximumPrice = response.body();
                    onFinishedListener.onFinishedgetMaxRequestedPrice(maximumPrice);
                } else {
                    // On any non-success response a toast with the status message and code is
                    // shown and the listener's onFailure is called. For 4xx/5xx a
                    // second toast with the parsed message may follow.
                    Toast.makeText(context,response.message()+"  Code "+response.code(),Toast.LENGTH_LONG).show();
                    if (response.code() >= 400) {
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModel mError = new MessageUpdateModel();
                        try {
                            mError = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                            Toast.makeText(context, mError.getMessage(), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            // unreadable error body is ignored
                        }
                    }
                    onFinishedListener.onFailure(new Exception("HTTP " + response.code()));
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
