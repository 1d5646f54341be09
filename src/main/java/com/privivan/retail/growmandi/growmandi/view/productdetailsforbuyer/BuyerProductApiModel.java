/*
 * Sends the buyer product screen's requests to the server through Retrofit and reports results to
 * the Model.OnFinishedListener passed into each call. Each method builds an ApiInterface from a
 * Retrofit instance, enqueues one asynchronous call and returns at once. ApiClient is used for
 * seller details, interest, enquiry and cart, and AppClientForBuyRequest for the buyer request
 * list and approval. A 2xx reply goes to the matching listener callback, and a transport or
 * conversion failure goes to onFailure. An HTTP status of 400 or more shows the server's message
 * as a toast and gives the listener no callback.
 */
package com.privivan.retail.growmandi.growmandi.view.productdetailsforbuyer;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.privivan.retail.growmandi.growmandi.model.BuyerRequestProduct;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.SellerProductDetails;
import com.privivan.retail.growmandi.growonline.network.ApiClient;
import com.privivan.retail.growmandi.growonline.network.ApiInterface;
import com.privivan.retail.growmandi.growonline.network.AppClientForBuyRequest;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuyerProductApiModel implements BuyerProductPresenterViewModel.Model {
    /**
     * Log tag used only by the onFailure handlers of getSellerProduct, submitInterest,
     * submitEnquiry and submitBuyerApproval.
     */
    private final String TAG = "SellerProductApiModel";

    public BuyerProductApiModel() {
    }

    /**
     * Posts the caller's JsonObject unchanged and hands the converted SellerProductDetails to
     * onFinishedSellerProductDetails; a 2xx reply with no body passes null on.
     */
    @Override
    public void getSellerProduct(final Context context, final OnFinishedListener onFinishedListener, JsonObject jsonObject) {

        ApiInterface service =
                ApiClient.getRetrofitInstance(context).create(ApiInterface.class);

        Call<SellerProductDetails> call = service.getSellerProductDetails(jsonObject);
        call.enqueue(new Callback<SellerProductDetails>() {
            @Override
            public void onResponse(Call<SellerProductDetails> call, Response<SellerProductDetails> response) {
                if (response.isSuccessful()) {
                    SellerProductDetails sellerProductDetails = response.body();
                    onFinishedListener.onFinishedSellerProductDetails(sellerProductDetails);
                } else {
                    // isSuccessful covers only 200 to 299, so a 3xx status falls through both
                    // branches with no toast and no callback; from 400 up the error body is read
                    // as a MessageUpdateModel.
                    if (response.code() >= 400) {
                        Gson gson = new GsonBuilder().create();
                        // Placeholder only: it is replaced by the parse result below and is never
                        // shown itself.
                        MessageUpdateModel msg = new MessageUpdateModel();
                        try {
                            // OkHttp's string() reads the whole error body and closes it, so the
                            // body can be read just once per response.
                            String error = response.errorBody().string();
                            // A body that is not valid JSON throws JsonSyntaxException, which this
                            // catch ignores; an empty body makes msg null, so nothing is shown.
                            msg = gson.fromJson(error, MessageUpdateModel.class);
                            if (msg != null) Toast.makeText(context, msg.getMessage(), Toast.LENGTH_LONG).show();
                        } catch (IOException | JsonSyntaxException ignored) {
                        }
                    }
                }
            }

            // Reached for transport errors and for replies that cannot be converted to
            // SellerProductDetails; the throwable is logged before the presenter is told.
            @Override
            public void onFailure(Call<SellerProductDetails> call, Throwable t) {
                Log.e(TAG, t.toString());
                onFinishedListener.onFailure(t);
            }
        });
    }

    /**
     * Sends the request unchanged and passes the reply body as text to onFinishedInterest(String),
     * the overload that takes a String rather than a MessageUpdateModel.
     */
    @Override
    public void submitInterest(final Context context, final OnFinishedListener onFinishedListener, JsonObject jsonObject) {

        ApiInterface service =
                ApiClient.getRetrofitInstance(context).create(ApiInterface.class);

        Call<String> call = service.submitInterestString(jsonObject);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    String sellerProductInterestSubmitState = response.body();
                    onFinishedListener.onFinishedInterest(sellerProductInterestSubmitState);
                } else {
                    // Same error handling as getSellerProduct: a parsed message becomes a long
                    // toast, and an unreadable or unparsable body is dropped without notice.
                    if (response.code() >= 400) {
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModel msg = new MessageUpdateModel();
                        try {
                            String error = response.errorBody().string();
                            msg = gson.fromJson(error, MessageUpdateModel.class);
                            if (msg != null) Toast.makeText(context, msg.getMessage(), Toast.LENGTH_LONG).show();
                        } catch (IOException | JsonSyntaxException ignored) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.e(TAG, t.toString());
                onFinishedListener.onFailure(t);
            }
        });
    }

    /**
     * Unlike submitInterest, this writes the stored member id into the caller's own JsonObject, so
     * the object passed in carries MemberId after the call.
     */
    @Override
    public void submitEnquiry(final Context context, final OnFinishedListener onFinishedListener, JsonObject jsonObject) {
        ApiInterface service =
                ApiClient.getRetrofitInstance(context).create(ApiInterface.class);

        Call<String> call = service.submitEnquiryString(jsonObject);
        // Runs after the Call is created and before enqueue; Gson's addProperty replaces any
        // MemberId already in the object rather than adding a second one.
        jsonObject.addProperty("MemberId", Preferences.get(context, Preferences.KEY_MEMBER_ID));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    // The body is only logged here; a null body still reaches onFinishedEnquiry as
                    // null.
                    if (response.body() != null) {
                        Log.i("onSuccess", response.body().toString());
                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");
                    }

                    String sellerProductEnquirySubmitState = response.body();

                    onFinishedListener.onFinishedEnquiry(sellerProductEnquirySubmitState);

                } else {
                    if (response.code() >= 400) {
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModel msg = new MessageUpdateModel();
                        try {
                            String error = response.errorBody().string();
                            msg = gson.fromJson(error, MessageUpdateModel.class);
                            if (msg != null) Toast.makeText(context, msg.getMessage(), Toast.LENGTH_LONG).show();
                        } catch (IOException | JsonSyntaxException ignored) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.e(TAG, t.toString());
                onFinishedListener.onFailure(t);
            }
        });
    }

    /**
     * The reply is converted straight to a MessageUpdateModel, the same type the error path parses
     * from the error body.
     */
    @Override
    public void submitEnquiryOrRequestToCart(Context context, final OnFinishedListener onFinishedListener, JsonObject jsonObject) {
        ApiInterface service =
                ApiClient.getRetrofitInstance(context).create(ApiInterface.class);

        Call<MessageUpdateModel> call = service.submitAddToCartEnquiryAndRequest(jsonObject);

        // Same member id step as submitEnquiry, again changing the caller's JsonObject.
        jsonObject.addProperty("MemberId", Preferences.get(context, Preferences.KEY_MEMBER_ID));
        call.enqueue(new Callback<MessageUpdateModel>() {
            @Override
            public void onResponse(Call<MessageUpdateModel> call, Response<MessageUpdateModel> response) {
                if (response.isSuccessful()) {
                    // Default empty model, so onFinishedAddToCart always receives a non-null
                    // object even when the 2xx reply has no body.
                    MessageUpdateModel messageUpdateModel = new MessageUpdateModel();
                    if (response.body() != null) {
                        Log.i("onSuccess", response.body().toString());
                        messageUpdateModel = response.body();
                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                    onFinishedListener.onFinishedAddToCart(messageUpdateModel);

                } else {
                    if (response.code() >= 400) {
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModel msg = new MessageUpdateModel();
                        try {
                            String error = response.errorBody().string();
                            msg = gson.fromJson(error, MessageUpdateModel.class);
                            if (msg != null) Toast.makeText(context, msg.getMessage(), Toast.LENGTH_LONG).show();
                        } catch (IOException | JsonSyntaxException ignored) {
                        }
                    }
                }
            }

            // No log here, unlike the other failure handlers; the throwable goes straight to the
            // listener.
            @Override
            public void onFailure(Call<MessageUpdateModel> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }

    /**
     * Uses only the productId member of the request object, sent as a single trimmed argument, not
     * the whole object. When building the call fails, the result is a short toast and no listener
     * callback.
     */
    @Override
    public void getBuyerProductList(Context context, final OnFinishedListener onFinishedListener, JsonObject jsonObject) {

        try {
            ApiInterface service =
                    AppClientForBuyRequest.getRetrofitInstance(context).create(ApiInterface.class);
            Call<List<BuyerRequestProduct>> call = null;
            // get() returns null when productId is absent, and the NPE is caught by the outer
            // block and shown as a toast. The id is read with getAsString(), so a JSON string "12"
            // is sent without its quotes.
            Log.i("Request::", jsonObject.get("productId").toString().trim());
            // getAsString throws for values with no single string form, such as JSON null or a
            // nested object; the catch leaves call null, so nothing is enqueued.
            try {

                call = service.getBuyerReuestedProduct(jsonObject.get("productId").getAsString().trim());


            } catch (Exception e) {
                Toast.makeText(context, "Error is " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            if (call != null) {
                call.enqueue(new Callback<List<BuyerRequestProduct>>() {
                    @Override
                    public void onResponse(Call<List<BuyerRequestProduct>> call, Response<List<BuyerRequestProduct>> response) {

                        // A 2xx reply whose body is null produces no callback at all.
                        if (response != null && response.isSuccessful()) {
                            List<BuyerRequestProduct> buyerProductListResponse = response.body();
                            if (buyerProductListResponse != null) {
                                onFinishedListener.onFinishedGetBuyerProductList(buyerProductListResponse);
                            }
                        } else {
                            if (response.code() >= 400) {
                                try {
                                    Gson gson = new GsonBuilder().create();
                                    MessageUpdateModel msg = new MessageUpdateModel();
                                    String error = response.errorBody().string();
                                    msg = gson.fromJson(error, MessageUpdateModel.class);
                                    if (msg != null) Toast.makeText(context, msg.getMessage(), Toast.LENGTH_LONG).show();
                                } catch (IOException | JsonSyntaxException ignored) {
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<List<BuyerRequestProduct>> call, Throwable t) {
                        onFinishedListener.onFailure(t);
                    }
                });
            }
        } catch (Exception e) {
            // Catches what escapes before or around the inner try, such as a failure creating the
            // Retrofit service; the listener is not called on this path either.
            Toast.makeText(context, "Error is" + e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Posts the caller's object unchanged to the buyer-request client and passes the reply text to
     * onFinishedBuyerApproval; no member id is added here.
     */
    @Override
    public void submitBuyerApproval(final Context context, final OnFinishedListener onFinishedListener, JsonObject jsonObject) {
        ApiInterface service =
                AppClientForBuyRequest.getRetrofitInstance(context).create(ApiInterface.class);

        Call<String> call = service.submitBuyerOfferString(jsonObject);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    String sellerProductInterestSubmitState = response.body();
                    onFinishedListener.onFinishedBuyerApproval(sellerProductInterestSubmitState);
                } else {
                    if (response.code() >= 400) {
                        try {
                            Gson gson = new GsonBuilder().create();
                            MessageUpdateModel msg = new MessageUpdateModel();
                            String error = response.errorBody().string();
                            msg = gson.fromJson(error, MessageUpdateModel.class);
                            if (msg != null) Toast.makeText(context, msg.getMessage(), Toast.LENGTH_LONG).show();
                        } catch (IOException | JsonSyntaxException ignored) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.e(TAG, t.toString());
                onFinishedListener.onFailure(t);
            }
        });
    }


}
