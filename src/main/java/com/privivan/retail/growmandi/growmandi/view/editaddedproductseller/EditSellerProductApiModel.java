/*
 * Implements the presenter's Model contract for the seller product editing screen by turning each
 * request into an asynchronous Retrofit call and reporting the outcome through the matching
 * OnFinishedListener callback. Each method builds a service proxy from ApiClient with the given
 * context, enqueues one call, and returns at once. On a 2xx reply the parsed body, or a list taken
 * from it, goes to the listener. For most methods a status of 400 or more instead parses the error
 * body as MessageUpdateModel and shows its message as a long Toast, without calling the listener.
 * The two upload methods rewrite the chosen file on disk as a low-quality JPEG and send it as the
 * multipart part "PrimaryImage".
 */
package com.privivan.retail.growmandi.growmandi.view.editaddedproductseller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.CategoryListResponse;
import com.privivan.retail.growmandi.growmandi.model.CategoryModelList;
import com.privivan.retail.growmandi.growmandi.model.MandiCrops;
import com.privivan.retail.growmandi.growmandi.model.MandiCropsResponse;
import com.privivan.retail.growmandi.growmandi.model.MandiVarietiesResponse;
import com.privivan.retail.growmandi.growmandi.model.MandiVariety;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.QualityParameterModel;
import com.privivan.retail.growmandi.growmandi.model.SellerProductDetails;
import com.privivan.retail.growmandi.growonline.model.AddBankModel;
import com.privivan.retail.growmandi.growonline.model.District;
import com.privivan.retail.growmandi.growonline.model.DistrictModelResponse;
import com.privivan.retail.growmandi.growonline.model.StateModel;
import com.privivan.retail.growmandi.growonline.model.StateResponse;
import com.privivan.retail.growmandi.growonline.model.TalukaModelResponse;
import com.privivan.retail.growmandi.growonline.network.ApiClient;
import com.privivan.retail.growmandi.growonline.network.ApiInterface;
import com.privivan.retail.growmandi.growonline.utils.Preferences;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no per-request state: every method creates its own service proxy and its own anonymous
 * callback, so calls may overlap without sharing anything but the log tag.
 */
public class EditSellerProductApiModel implements EditSellerProductPresenterViewModel.Model {

    /**
     * Log tag used only by getSellerProduct's failure handler; other log lines in this class use
     * fixed literal tags instead.
     */
    private final String TAG = "EditSellerProductApiMod";

    /**
     * Fetches the category list for MemberType and gives onFinishesCategory only the list inside
     * the response wrapper. A non-2xx status below 400, such as a 3xx that was not followed, calls
     * neither the listener nor a toast, so the caller hears nothing for that case.
     */
    @Override
    public void getMandiCategory(final Context context, final OnFinishedListener onFinishedListener, String MemberType) {


        // A new proxy is created on every call from whatever Retrofit instance ApiClient returns
        // for this context; nothing is cached in this class.
        ApiInterface apiService = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        Call<CategoryListResponse> response = apiService.getCategoryList(MemberType);

        // enqueue returns immediately and the result arrives later in onResponse or onFailure, so
        // the caller must not expect any listener method to have run when getMandiCategory
        // returns.
        response.enqueue(new Callback<CategoryListResponse>() {
            @Override
            public void onResponse(Call<CategoryListResponse> call, Response<CategoryListResponse> response) {


                // isSuccessful covers status codes 200 through 299 only; every other code falls to
                // the else branch.
                if (response.isSuccessful()) {

                    // The listener gets the unwrapped list, so any other fields of
                    // CategoryListResponse are dropped here.
                    List<CategoryModelList> category = response.body().getMandiCategories();

                    onFinishedListener.onFinishesCategory(category);
                }else{
                    // On an unsuccessful reply, the status code decides whether the server's error
                    // payload is read and shown.
                    int statusCode  = response.code();
                    // handle request errors yourself
                    if(statusCode >= 400) {
                        // The error JSON is mapped onto MessageUpdateModel and its message becomes
                        // the toast text. For example, a 401 whose body parses to a message shows
                        // that text; if reading or parsing throws, the empty catch swallows it and
                        // nothing is shown or reported.
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModel mError = new MessageUpdateModel();
                        try {
                            // errorBody().string() reads the whole stream once; the body cannot be
                            // read a second time after this.
                            String s = response.errorBody().string();
                            mError = gson.fromJson(s, MessageUpdateModel.class);
                            Toast.makeText(context, mError.getMessage(), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            // handle failure to read error
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CategoryListResponse> call, Throwable t) {
                // Transport problems such as no connection, a timeout or a body the converter
                // could not parse arrive here and are passed on unchanged.
                onFinishedListener.onFailure(t);
            }
        });
    }

    /**
     * Posts bank details for the current member and reports through onFinishedAddBankDetails. The
     * caller's JsonObject is changed in place, so after this call it also carries the MemberId
     * property.
     */
    @Override
    public void addBankGrowMandi(final Context activity, final OnFinishedListener onFinishedListener, JsonObject json) {

        ApiInterface apiService = ApiClient.getRetrofitInstance(activity).create(ApiInterface.class);

        // addProperty replaces any MemberId the caller already put in json, so the id stored in
        // Preferences under KEY_MEMBER_ID is the one sent.
        json.addProperty("MemberId", Preferences.get(activity, Preferences.KEY_MEMBER_ID));

        Call<MessageUpdateModel> response = apiService.addBankDetailsGrowMandi(json);

        response.enqueue(new Callback<MessageUpdateModel>() {
            @Override
            public void onResponse(Call<MessageUpdateModel> call, Response<MessageUpdateModel> response) {



                if (response.isSuccessful()) {

                    // A newly constructed MessageUpdateModel is used when a 2xx reply has no body,
                    // for example a 204, so onFinishedAddBankDetails gets a non-null argument in
                    // both branches.
                    MessageUpdateModel responseBody = new MessageUpdateModel();
                    if (response.body() != null) {
                        // Response Body is Available
                        Log.i("onSuccess", response.body().toString());
                        responseBody = response.body();
                    } else {
                        //Response Body is Empty
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                    // Reached for every 2xx reply, whether or not a body was present.
                    onFinishedListener.onFinishedAddBankDetails(responseBody);
                }else {
                    int statusCode  = response.code();
                    // handle request errors yourself
                    if(statusCode >= 400) {
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModel mError = new MessageUpdateModel();
                        try {
                            String s = response.errorBody().string();
                            mError = gson.fromJson(s, MessageUpdateModel.class);
                            Toast.makeText(activity, mError.getMessage(), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            // handle failure to read error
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
     * Sends no changes: it requests the stored bank details for memberId through
     * getBankDetailsGrowMandi and hands them to onFinishedGetBankDetails.
     */
    @Override
    public void editBankGrowMandi(final Context activity, final OnFinishedListener onFinishedListener, String memberId) {

        ApiInterface apiService = ApiClient.getRetrofitInstance(activity).create(ApiInterface.class);
        Call<AddBankModel> response = apiService.getBankDetailsGrowMandi(memberId);


        response.enqueue(new Callback<AddBankModel>() {
            @Override
            public void onResponse(Call<AddBankModel> call, Response<AddBankModel> response) {



                if (response.isSuccessful()) {

                    // A new AddBankModel is passed when a 2xx reply has an empty body, so the
                    // listener never gets null on the success path.
                    AddBankModel responseBody = new AddBankModel();
                    if (response.body() != null) {
                        // Response Body is Available
                        Log.i("onSuccess", response.body().toString());
                        responseBody = response.body();
                    } else {
                        //Response Body is Empty
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                    onFinishedListener.onFinishedGetBankDetails(responseBody);
                }else {
                    int statusCode  = response.code();
                    // handle request errors yourself
                    if(statusCode >= 400) {
                        // Errors are parsed as MessageUpdateModel even though successful replies
                        // are AddBankModel, so the error body is expected to follow the shared
                        // message format.
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModel mError = new MessageUpdateModel();
                        try {
                            String s = response.errorBody().string();
                            mError = gson.fromJson(s, MessageUpdateModel.class);
                            Toast.makeText(activity, mError.getMessage(), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            // handle failure to read error
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<AddBankModel> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }

    /**
     * Posts productId as the request body and passes the parsed SellerProductDetails to
     * onFinishedSellerProductDetails. Unlike the add and edit methods, a 2xx reply with no body
     * reaches the listener as null, so the listener must handle null.
     */
    @Override
    public void getSellerProduct(final Context context, final OnFinishedListener onFinishedListener, JsonObject productId) {


        ApiInterface apiService = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        Call<SellerProductDetails> response = apiService.getSellerProductDetails(productId);

        response.enqueue(new Callback<SellerProductDetails>() {
            @Override
            public void onResponse(Call<SellerProductDetails> call, Response<SellerProductDetails> response) {

                if (response.isSuccessful()) {

                    // Taken as-is from the response, with no default object substituted.
                    SellerProductDetails ProductDetails = response.body();

                    onFinishedListener.onFinishedSellerProductDetails(ProductDetails);
                }else{
                    int statusCode  = response.code();
                    // handle request errors yourself
                    if(statusCode >= 400) {
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModel mError = new MessageUpdateModel();
                        try {
                            String s = response.errorBody().string();
                            mError = gson.fromJson(s, MessageUpdateModel.class);
                            Toast.makeText(context, mError.getMessage(), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            // handle failure to read error
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SellerProductDetails> call, Throwable t) {
                // The only failure handler in this class that logs before forwarding to the
                // listener.
                Log.e(TAG, t.toString());
                onFinishedListener.onFailure(t);
            }
        });
    }

    /**
     * Sends the caller's JSON unchanged, without adding MemberId as addBankGrowMandi does, and
     * reports the outcome through onFinishedEditProduct.
     */
    @Override
    public void editProductGrowMandi(final Context activity, final  OnFinishedListener onFinishedListener, JsonObject json) {

        ApiInterface apiService = ApiClient.getRetrofitInstance(activity).create(ApiInterface.class);
        Call<MessageUpdateModel> response = apiService.editProductGrowMandi(json);


        response.enqueue(new Callback<MessageUpdateModel>() {
            @Override
            public void onResponse(Call<MessageUpdateModel> call, Response<MessageUpdateModel> response) {
                if (response.isSuccessful()) {

                    // As in addBankGrowMandi, a body-less 2xx reply yields a fresh
                    // MessageUpdateModel rather than null.
                    MessageUpdateModel responseBody = new MessageUpdateModel();
                    if (response.body() != null) {
                        // Response Body is Available
                        Log.i("onSuccess", response.body().toString());
                        responseBody = response.body();
                    } else {
                        //Response Body is Empty
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                    onFinishedListener.onFinishedEditProduct(responseBody);
                }else {

                    int statusCode  = response.code();
                    // handle request errors yourself
                    if(statusCode >= 400) {
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModel mError = new MessageUpdateModel();
                        try {
                            String s = response.errorBody().string();
                            mError = gson.fromJson(s, MessageUpdateModel.class);
                            Toast.makeText(activity, mError.getMessage(), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            // handle failure to read error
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
     * Builds an optional multipart part from the file at primaryImagPath and uploads it. A null or
     * empty path, a file that cannot be decoded, or any error while rewriting it leaves
     * multipartImage null, and the upload call is still made with that null part.
     */
    @Override
    public void uploadProductImageGrowMandi(final Context activity, final  OnFinishedListener onFinishedListener, String primaryImagPath) {

        File primaryImage = null;

        // Both null and the empty string count as having no image, so no File is created and no
        // part is built.
        if(primaryImagPath!=null && !primaryImagPath.isEmpty()) {
            primaryImage = new File(primaryImagPath);
        }


        MultipartBody.Part multipartImage = null;

        // The decoded bitmap is written back as JPEG over the same path, so the file on disk is
        // replaced by the recompressed copy, and the request body then reads that rewritten file.
        if(primaryImage!=null){
            try{
                // recompress the picture in place before uploading it
                Bitmap bm = BitmapFactory.decodeFile(primaryImage.getPath());
                // decodeFile returns null for missing files or bytes it cannot read as an image;
                // throwing here sends that case to the catch, leaving multipartImage null.
                if (bm == null) {
                    throw new IllegalStateException("Could not decode image " + primaryImage.getPath());
                }
                // Opening the stream truncates the existing file, which is why the bitmap must
                // already be decoded into memory before this line.
                FileOutputStream out = new FileOutputStream(primaryImage);
                // Quality 20 on the 0 to 100 scale favours small size over detail; whatever the
                // source format was, for example PNG, the bytes written are JPEG, matching the
                // image/jpeg type declared below.
                bm.compress(Bitmap.CompressFormat.JPEG, 20, out);
                RequestBody requestPrimaryImage = RequestBody.create(MediaType.parse("image/jpeg"), primaryImage);
                // "PrimaryImage" is the form field name of the part, and the file's own name, such
                // as photo.png, is sent as its filename even though the content is now JPEG.
                multipartImage = MultipartBody.Part.createFormData("PrimaryImage", primaryImage.getName(), requestPrimaryImage);

            }catch (Throwable e){
                Log.e("ERROR", "Error compressing file."+ e.toString());
                e.printStackTrace();
            }
        }

        ApiInterface apiService = ApiClient.getRetrofitInstance(activity).create(ApiInterface.class);
        // The request is sent even when multipartImage is still null after the steps above.
        Call<MessageUpdateModel> response = apiService.uploadEditProductImageGrowMandi(multipartImage);


        response.enqueue(new Callback<MessageUpdateModel>() {
            @Override
            public void onResponse(Call<MessageUpdateModel> call, Response<MessageUpdateModel> response) {


                if (response.isSuccessful()) {

                    MessageUpdateModel responseBody = new MessageUpdateModel();
                    if (response.body() != null) {
                        // Response Body is Available
                        Log.i("onSuccess", response.body().toString());
                        responseBody = response.body();
                    } else {
                        //Response Body is Empty
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                    // Called for every 2xx reply; the body-less case passes a fresh
                    // MessageUpdateModel.
                    onFinishedListener.onFinishedUploadProductImage(responseBody);
                }else {
                    int statusCode  = response.code();
                    // handle request errors yourself
                    if(statusCode >= 400) {
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModel mError = new MessageUpdateModel();
                        try {
                            String s = response.errorBody().string();
                            mError = gson.fromJson(s, MessageUpdateModel.class);
                            Toast.makeText(activity, mError.getMessage(), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            // handle failure to read error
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
     * format selects how the file is packaged: "Image" recompresses it in place exactly as
     * uploadProductImageGrowMandi does and sends image/jpeg, and "Doc" sends the file's bytes
     * untouched as application/pdf. Any other value leaves the part null. Matching is
     * case-sensitive, so "image" fits neither branch, and format must not be null because equals
     * is called on it.
     */
    @Override
    public void uploadProductQualityImageGrowMandi(final Context activity, final  OnFinishedListener onFinishedListener, String primaryImagPath, String format) {
        File primaryImage = null;

        if(primaryImagPath!=null && !primaryImagPath.isEmpty()) {
            primaryImage = new File(primaryImagPath);
            // Logged only when a path was given; a null or empty path skips both the File and this
            // log line.
            Log.i("File Path", primaryImagPath);
        }


        MultipartBody.Part multipartImage = null;

        // The Image branch runs only when a file exists; with no file, multipartImage stays null
        // and the request still goes out.
        if (format.equals("Image")) {
            if(primaryImage!=null){
                try{
                    // recompress the picture in place before uploading it
                    Bitmap bm = BitmapFactory.decodeFile(primaryImage.getPath());
                    if (bm == null) {
                        throw new IllegalStateException("Could not decode image " + primaryImage.getPath());
                    }
                    // As in the product image upload, this truncates and overwrites the original
                    // file with the JPEG output.
                    FileOutputStream out = new FileOutputStream(primaryImage);
                    bm.compress(Bitmap.CompressFormat.JPEG, 20, out);
                    RequestBody requestPrimaryImage = RequestBody.create(MediaType.parse("image/jpeg"), primaryImage);
                    multipartImage = MultipartBody.Part.createFormData("PrimaryImage", primaryImage.getName(), requestPrimaryImage);
                }catch (Throwable e){
                    Log.e("ERROR", "Error compressing file."+ e.toString());
                    e.printStackTrace();
                }
            }

        }
        else if (format.equals("Doc")) {

            // The Doc branch reads no file content, so nothing here checks that the file really is
            // a PDF; its bytes are sent as they are under the application/pdf type.
            try{
                if(primaryImage!=null) {
                    Log.i("File Name",primaryImage.getName());
                }
                if(primaryImage!=null){
                    RequestBody requestPrimaryImage = RequestBody.create(MediaType.parse("application/pdf"), primaryImage);
                    multipartImage = MultipartBody.Part.createFormData("PrimaryImage", primaryImage.getName(), requestPrimaryImage);
                }
            }catch (Throwable e){
                Log.e("ERROR", "Error compressing file."+ e.toString());
                e.printStackTrace();
            }
        }

        ApiInterface apiService = ApiClient.getRetrofitInstance(activity).create(ApiInterface.class);
        // The second argument of uploadProductQualityImageGrowMandi is null on every call from
        // this class; only the first part varies.
        Call<MessageUpdateModel> response = apiService.uploadProductQualityImageGrowMandi(multipartImage, null);


        response.enqueue(new Callback<MessageUpdateModel>() {
            @Override
            public void onResponse(Call<MessageUpdateModel> call, Response<MessageUpdateModel> response) {


                if (response.isSuccessful()) {

                    MessageUpdateModel responseBody = new MessageUpdateModel();
                    if (response.body() != null) {
                        // Response Body is Available
                        Log.i("onSuccess", response.body().toString());
                        responseBody = response.body();
                    } else {
                        //Response Body is Empty
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                    // Reports through onFinishedUploadProductQualityImage, a separate callback
                    // from the product image upload, so the presenter can tell the two results
                    // apart.
                    onFinishedListener.onFinishedUploadProductQualityImage(responseBody);
                }else {
                    int statusCode  = response.code();
                    // handle request errors yourself
                    if(statusCode >= 400) {
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModel mError = new MessageUpdateModel();
                        try {
                            String s = response.errorBody().string();
                            mError = gson.fromJson(s, MessageUpdateModel.class);
                            Toast.makeText(activity, mError.getMessage(), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            // handle failure to read error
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
     * Loads the crops for categoryId and gives onFinishedCrops only the crop list. Error handling
     * matches getMandiCategory: toast for status 400 and above, silence for other non-2xx codes.
     */
    @Override
    public void getMandiCrops(final Context context, final OnFinishedListener onFinishedListener, String categoryId) {


        ApiInterface apiService = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        Call<MandiCropsResponse> response = apiService.getMandiCropsById(categoryId);

        response.enqueue(new Callback<MandiCropsResponse>() {
            @Override
            public void onResponse(Call<MandiCropsResponse> call, Response<MandiCropsResponse> response) {


                if (response.isSuccessful()) {

                    List<MandiCrops> category = response.body().getMandiCrops();

                    onFinishedListener.onFinishedCrops(category);
                }else{
                    int statusCode  = response.code();
                    // handle request errors yourself
                    if(statusCode >= 400) {
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModel mError = new MessageUpdateModel();
                        try {
                            String s = response.errorBody().string();
                            mError = gson.fromJson(s, MessageUpdateModel.class);
                            Toast.makeText(context, mError.getMessage(), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            // handle failure to read error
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
     * Sends varietyId to getMandiVariety and passes the list of varieties taken from the response
     * to onFinishedVariety; error statuses of 400 and above are shown as a toast.
     */
    @Override
    public void getVariety(final Context context, final OnFinishedListener onFinishedListener, String varietyId) {



        ApiInterface apiService = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        Call<MandiVarietiesResponse> response = apiService.getMandiVariety(varietyId);

        response.enqueue(new Callback<MandiVarietiesResponse>() {
            @Override
            public void onResponse(Call<MandiVarietiesResponse> call, Response<MandiVarietiesResponse> response) {


                if (response.isSuccessful()) {

                    List<MandiVariety> category = response.body().getMandiVarieties();

                    onFinishedListener.onFinishedVariety(category);
                }else{
                    int statusCode  = response.code();
                    // handle request errors yourself
                    if(statusCode >= 400) {
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModel mError = new MessageUpdateModel();
                        try {
                            String s = response.errorBody().string();
                            mError = gson.fromJson(s, MessageUpdateModel.class);
                            Toast.makeText(context, mError.getMessage(), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            // handle failure to read error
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
     * Loads the state list with no parameters. There is no else branch here, so a non-2xx status
     * shows no toast and calls no listener method; only transport failures reach onFailure.
     */
    @Override
    public void getState(final Context context, final OnFinishedListener onFinishedListener) {
        ApiInterface apiService = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        Call<StateResponse> response = apiService.getState();

        response.enqueue(new Callback<StateResponse>() {
            @Override
            public void onResponse(Call<StateResponse> call, Response<StateResponse> response) {


                if (response.isSuccessful()) {

                    List<StateModel> region = response.body().getStates();

                    onFinishedListener.onFinishedState(region);
                }
            }

            @Override
            public void onFailure(Call<StateResponse> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }

    /**
     * Loads the districts for id and passes the unwrapped list to onFinishedDistrict. Like
     * getState, an unsuccessful status produces neither a toast nor a callback.
     */
    @Override
    public void getDistrict(final Context context, final OnFinishedListener onFinishedListener, String id) {


        ApiInterface apiService = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        Call<DistrictModelResponse> response = apiService.getDistrict(id);

        response.enqueue(new Callback<DistrictModelResponse>() {
            @Override
            public void onResponse(Call<DistrictModelResponse> call, Response<DistrictModelResponse> response) {


                if (response.isSuccessful()) {

                    List<District> district = response.body().getDistrict();

                    onFinishedListener.onFinishedDistrict(district);
                }
            }

            @Override
            public void onFailure(Call<DistrictModelResponse> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }

    /**
     * Loads the talukas for id. This is the only list loader in this class that checks for a
     * missing body before unwrapping it.
     */
    @Override
    public void getTaluka(final Context context, final OnFinishedListener onFinishedListener, String id) {



        ApiInterface apiService = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        Call<TalukaModelResponse> response = apiService.getTaluka(id);

        response.enqueue(new Callback<TalukaModelResponse>() {
            @Override
            public void onResponse(Call<TalukaModelResponse> call, Response<TalukaModelResponse> response) {

                if (response.isSuccessful()) {

                    // taluka starts as null, so a 2xx reply with no body reaches onFinishedTaluka
                    // as null; the raw List type means the element type is not checked at compile
                    // time.
                    List taluka = null;
                    if(response.body()!=null) {
                        taluka = response.body().getTaluka();
                    }

                    onFinishedListener.onFinishedTaluka(taluka);
                }else{
                    int statusCode  = response.code();
                    // handle request errors yourself
                    if(statusCode >= 400) {
                        Gson gson = new GsonBuilder().create();
                        MessageUpdateModel mError = new MessageUpdateModel();
                        try {
                            String s = response.errorBody().string();
                            mError = gson.fromJson(s, MessageUpdateModel.class);
                            Toast.makeText(context, mError.getMessage(), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            // handle failure to read error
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
     * Posts jsonObject and hands the reply body straight to onFinishFetchQualityParameter without
     * checking isSuccessful, so no toast is ever shown for this request.
     */
    @Override
    public void getProductQualityParameters(final Context activtiy, final OnFinishedListener onFinishedListener, JsonObject jsonObject) {
        ApiInterface apiService = ApiClient.getRetrofitInstance(activtiy).create(ApiInterface.class);
        Call<List<QualityParameterModel>> response = apiService.getQualityParameters(jsonObject);

        response.enqueue(new Callback<List<QualityParameterModel>>() {
            @Override
            public void onResponse(Call<List<QualityParameterModel>> call, Response<List<QualityParameterModel>> response) {

                // For a non-2xx status Retrofit's body() is null, so the listener receives null in
                // that case; it must handle both null and an empty list.
                List<QualityParameterModel> remark = response.body();
                onFinishedListener.onFinishFetchQualityParameter(remark);
            }

            @Override
            public void onFailure(Call<List<QualityParameterModel>> call, Throwable t) {
                // failures are ignored here
            }
        });
    }

}
