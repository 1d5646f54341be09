/*
 * Carries out the network calls behind the seller product screen's presenter. Each method builds a
 * Retrofit call from one of three client factories, enqueues it so it runs asynchronously, and
 * reports back through the OnFinishedListener it was given. A 2xx response hands the parsed body
 * to a method-specific finish callback. Any other status first reaches the listener's onFailure as
 * an Exception whose message is "Code " plus the status, and from 400 up the error body is also
 * shown as a toast. Transport errors go to onFailure unchanged, and no state is shared between
 * calls apart from the log tag.
 */
package com.privivan.retail.growmandi.growmandi.view.productdetailsforsellernew;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.ProductDetailsNew;
import com.privivan.retail.growmandi.growmandi.model.SellerProductDetails;
import com.privivan.retail.growmandi.growonline.network.ApiClient;
import com.privivan.retail.growmandi.growonline.network.ApiInterface;
import com.privivan.retail.growmandi.growonline.network.AppClientForBuyRequest;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SellerProductApiModelNew implements SellerProductPresenterViewModelNew.Model {
    /**
     * Log tag used by the transport-failure handlers; the success and empty-body logs use their
     * own literal tags.
     */
    private final String TAG = "SellerProductApiModel";

    /**
     * Fetches seller product details through ApiClient's default Retrofit instance, passing the
     * caller's JSON on unchanged. The method returns at once and the listener fires later.
     * Retrofit on Android delivers callbacks on the main thread, which is why the toasts below can
     * be shown directly.
     */
    @Override
    public void getSellerProduct(final Context context,final OnFinishedListener onFinishedListener, JsonObject jsonObject) {
        Call<SellerProductDetails> userRequestsCall = ApiClient.getRetrofitInstance(context).create(ApiInterface.class).getSellerProductDetails(jsonObject);
        userRequestsCall.enqueue(new Callback<SellerProductDetails>() {
            @Override
            public void onResponse(Call<SellerProductDetails> call, Response<SellerProductDetails> response) {

                // Successful means a status from 200 to 299, but the body can still be null and is
                // forwarded as is; for example, a 204 reaches onFinishedSellerProductDetails with
                // null.
                if (response.isSuccessful())  {
                    SellerProductDetails sellerProductDetails = response.body();
                    onFinishedListener.onFinishedSellerProductDetails(sellerProductDetails);

                }else {
                    // For instance, a 304 ends here with Exception("Code 304"), while a 404 gets
                    // the same kind of exception and then the toast below.
                    onFinishedListener.onFailure(new Exception("Code " + response.code()));

                    // Only status 400 and above are read as an error body. The listener is told
                    // of every unsuccessful status first.
                    if (response.code() >= 400) {
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModel message = new MessageUpdateModel();
                        // The error body is read as a MessageUpdateModel and its message is
                        // toasted. A missing body, unparsable JSON or a null result is caught and
                        // dropped silently.
                        try {
                            // string() reads and consumes the error body, so it can be read only
                            // once per response.
                            String s = response.errorBody().string();
                            message = gson.fromJson(s, MessageUpdateModel.class);
                            Toast.makeText(context, message.getMessage(), Toast.LENGTH_LONG).show();
                        } catch (Exception ignored) {
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<SellerProductDetails> call, Throwable t) {
                // Transport failures such as no network or a parse failure arrive here; HTTP error
                // statuses reach the listener's onFailure from onResponse.
                Log.e(TAG, t.toString());
                  onFinishedListener.onFailure(t);
            }
        });

    }

    /**
     * Same shape as getSellerProduct, but built on ApiClient's new-API Retrofit instance and
     * delivering ProductDetailsNew to onFinishedProductDetailsNew.
     */
    @Override
    public void getProductDetailsNew(final Context context,final OnFinishedListener onFinishedListener, JsonObject jsonObject) {
        Call<ProductDetailsNew> userRequestsCall = ApiClient.getRetrofitInstanceNewAPI(context).create(ApiInterface.class).getProductDetailsNew(jsonObject);
        userRequestsCall.enqueue(new Callback<ProductDetailsNew>() {
            @Override
            public void onResponse(Call<ProductDetailsNew> call, Response<ProductDetailsNew> response) {

                if (response.isSuccessful())  {
                    ProductDetailsNew productDetailsNew = response.body();
                    onFinishedListener.onFinishedProductDetailsNew(productDetailsNew);

                }else {
                    onFinishedListener.onFailure(new Exception("Code " + response.code()));

                    if (response.code() >= 400) {
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModel message = new MessageUpdateModel();
                        try {
                            String s = response.errorBody().string();
                            message = gson.fromJson(s, MessageUpdateModel.class);
                            Toast.makeText(context, message.getMessage(), Toast.LENGTH_LONG).show();
                        } catch (Exception ignored) {
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<ProductDetailsNew> call, Throwable t) {
                Log.e(TAG, t.toString());
                onFinishedListener.onFailure(t);
            }
        });

    }

    /**
     * Sends the interest JSON through AppClientForBuyRequest, a separate Retrofit client, and
     * expects a plain String body. That body goes to the String overload of onFinishedInterest,
     * not the MessageUpdateModel one.
     */
    @Override
    public void submitInterest(final Context context,final OnFinishedListener onFinishedListener, JsonObject jsonObject) {
        Call<String> userRequestsCall = AppClientForBuyRequest.getRetrofitInstance(context).create(ApiInterface.class).submitInterestString(jsonObject);
        userRequestsCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if (response.isSuccessful()) {

                    // A null body on success is passed on as null.
                    String message = response.body();
                    onFinishedListener.onFinishedInterest(message);

                } else {
                    onFinishedListener.onFailure(new Exception("Code " + response.code()));

                    if (response.code() >= 400) {
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModel message = new MessageUpdateModel();
                        try {
                            String s = response.errorBody().string();
                            message = gson.fromJson(s, MessageUpdateModel.class);
                            Toast.makeText(context, message.getMessage(), Toast.LENGTH_LONG).show();
                        } catch (Exception ignored) {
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
     * Submits an enquiry through ApiClient's default instance after adding the stored member id to
     * the caller's JSON, and hands the String reply to onFinishedEnquiry.
     */
    @Override
    public void submitEnquiry(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject) {

        Call<String> userRequestsCall = ApiClient.getRetrofitInstance(context).create(ApiInterface.class).submitEnquiryString(jsonObject);
        // MemberId is written into the caller's own JsonObject, replacing any earlier value under
        // that key, so the caller sees the change. It runs after the Call is created but before
        // enqueue, and Retrofit builds the request body when the call is enqueued, so the property
        // is included.
        jsonObject.addProperty("MemberId", Preferences.get(context, Preferences.KEY_MEMBER_ID));
        userRequestsCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if (response.isSuccessful())  {

                    // The null check only chooses which log line is written; a null body still
                    // reaches onFinishedEnquiry as null below.
                    if (response.body()!=null){
                        Log.i("onSuccess", response.body().toString());

                    }else{
                        Log.i("onEmptyResponse", "Returned empty response");
                    }

                    String message = response.body();
                    onFinishedListener.onFinishedEnquiry(message);

                }else {
                    onFinishedListener.onFailure(new Exception("Code " + response.code()));

                    if (response.code() >= 400) {
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModel message = new MessageUpdateModel();
                        try {
                            String s = response.errorBody().string();
                            message = gson.fromJson(s, MessageUpdateModel.class);
                            Toast.makeText(context, message.getMessage(), Toast.LENGTH_LONG).show();
                        } catch (Exception ignored) {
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
     * Sends an add-to-cart enquiry or request through the default ApiClient instance, with the
     * same MemberId step as submitEnquiry, and expects a MessageUpdateModel back.
     */
    @Override
    public void submitEnquiryOrRequestToCart(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject) {

        Call<MessageUpdateModel> userRequestsCall = ApiClient.getRetrofitInstance(context).create(ApiInterface.class).submitAddToCartEnquiryAndRequest(jsonObject);
        jsonObject.addProperty("MemberId", Preferences.get(context, Preferences.KEY_MEMBER_ID));
        userRequestsCall.enqueue(new Callback<MessageUpdateModel>() {
            @Override
            public void onResponse(Call<MessageUpdateModel> call, Response<MessageUpdateModel> response) {

                if (response.isSuccessful())  {
                    // Starting from an empty MessageUpdateModel means a successful call with no
                    // body still hands the listener a non-null object.
                    MessageUpdateModel m = new MessageUpdateModel();
                    if (response.body()!=null){
                        Log.i("onSuccess", response.body().toString());
                        m = response.body();

                    }else{
                        Log.i("onEmptyResponse", "Returned empty response");
                    }

                    MessageUpdateModel messageUpdateModel = m;
                    onFinishedListener.onFinishedAddToCart(messageUpdateModel);

                }else {
                    onFinishedListener.onFailure(new Exception("Code " + response.code()));
                    if (response.code() >= 400) {
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModel message = new MessageUpdateModel();
                        try {
                            String s = response.errorBody().string();
                            message = gson.fromJson(s, MessageUpdateModel.class);
                            Toast.makeText(context, message.getMessage(), Toast.LENGTH_LONG).show();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }

            // Unlike the other methods, a transport failure here is not logged; it goes straight
            // to the listener.
            @Override
            public void onFailure(Call<MessageUpdateModel> call, Throwable t) {
                onFinishedListener.onFailure(t);

            }
        });


    }

    /**
     * Asks the buy-request client for the highest requested price for a product code, variety and
     * quantity. These are passed as separate arguments instead of JSON, and the String body goes
     * to onFinishedgetMaxRequestedPrice.
     */
    @Override
    public void getMaxRequestedPrice(Context context, OnFinishedListener onFinishedListener, String productCode, String variety, int quantity) {
        Call<String> userRequestsCall = AppClientForBuyRequest.getRetrofitInstance(context).create(ApiInterface.class).getMaxRequestedPrice(productCode, variety, quantity);
        userRequestsCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Logs the whole Response object, status included, before checking whether it
                // succeeded.
                Log.i("Result :","Buyer API Model : "+response);
                if (response.isSuccessful()) {
                    Log.i("Result :","Buyer API Model : "+response.body());

                    String result = response.body();
                    onFinishedListener.onFinishedgetMaxRequestedPrice(result);

                } else {
                    onFinishedListener.onFailure(new Exception("Code " + response.code()));
                    // On an unsuccessful response Retrofit leaves body() null, so this toast
                    // mainly carries the status code. For 400 and above, a second toast with the
                    // parsed error message can follow.
                    Toast.makeText(context,response.body()+"  Code "+response.code(),Toast.LENGTH_LONG).show();
                    if (response.code() >= 400) {
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModel message = new MessageUpdateModel();
                        try {
                            String s = response.errorBody().string();
                            message = gson.fromJson(s, MessageUpdateModel.class);
                            Toast.makeText(context, message.getMessage(), Toast.LENGTH_LONG).show();
                        } catch (Exception ignored) {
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
