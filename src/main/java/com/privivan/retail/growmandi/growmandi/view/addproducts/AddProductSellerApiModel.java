/*
 * Sends and fetches the data behind a seller's add-product screen over Retrofit: it posts bank
 * details, products, new varieties and addresses, uploads product and quality images or documents
 * as multipart parts, and loads categories, crops, varieties, states, districts, talukas,
 * addresses, user details and quality parameters. Each method builds an ApiInterface from
 * ApiClient, enqueues one asynchronous request, and hands the parsed reply to a single matching
 * method of the caller's OnFinishedListener. Several requests first get the stored member id from
 * Preferences added to the JSON body. No state is kept between calls, so the methods can be called
 * in any order.
 */
package com.privivan.retail.growmandi.growmandi.view.addproducts;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.loader.content.CursorLoader;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.Address;
import com.privivan.retail.growmandi.growmandi.model.BuyerAddresses;
import com.privivan.retail.growmandi.growmandi.model.CategoryListResponse;
import com.privivan.retail.growmandi.growmandi.model.CategoryModelList;
import com.privivan.retail.growmandi.growmandi.model.GetMandiUserInfoModel;
import com.privivan.retail.growmandi.growmandi.model.MandiCrops;
import com.privivan.retail.growmandi.growmandi.model.MandiCropsResponse;
import com.privivan.retail.growmandi.growmandi.model.MandiVarietiesResponse;
import com.privivan.retail.growmandi.growmandi.model.MandiVariety;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.QualityParameterModel;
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
 * Model side of the add-product presenter contract. Every method returns at once, and its result
 * arrives later through the listener. A transport failure usually goes to onFailure. An HTTP
 * status of 400 or more is usually shown as a Toast built from the server's error JSON, and the
 * listener is not called for it.
 */
public class AddProductSellerApiModel implements AddProductActivityGrowMandiPresenterViewModel.Model {

    private final String TAG = "AddProductSellerApiModel";

    /**
     * Looks up one bank record by the given id and passes it to onFinishedGetBankDetails. A
     * successful reply with no body still reaches the listener, as a newly built empty
     * AddBankModel.
     */
    @Override
    public void editBankGrowMandi(Context context, final OnFinishedListener onFinishedListener, String bankId) {
        // A new service proxy is created from ApiClient's Retrofit instance on each call. The same
        // pattern is repeated in every method below.
        ApiInterface apiInterface = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        apiInterface.getBankDetailsGrowMandi(bankId).enqueue(new Callback<AddBankModel>() {
            @Override
            public void onResponse(Call<AddBankModel> call, Response<AddBankModel> response) {
                if (response.isSuccessful()) {
                    // Starting from an empty model means the listener gets a non-null object even
                    // when the server answers with a 2xx status and no body, for example 204.
                    AddBankModel addBankModel = new AddBankModel();
                    if (response.body() != null) {
                        Log.i("onSuccess", response.body().toString());
                        addBankModel = response.body();
                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                    onFinishedListener.onFinishedGetBankDetails(addBankModel);
                } else if (response.code() >= 400) {
                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel mError = new MessageUpdateModel();
                    try {
                        // The error body is read as JSON into MessageUpdateModel, and its message
                        // is shown as a long Toast. If the error body is missing or is not valid
                        // JSON, the exception is caught and nothing is shown.
                        mError = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                        Toast.makeText(context, mError.getMessage(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<AddBankModel> call, Throwable t) {
                // A failure with no HTTP reply at all, such as a timeout or no connection, is
                // passed to the listener unchanged.
                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void addBankGrowMandi(Context context, final OnFinishedListener onFinishedListener, JsonObject request) {
        ApiInterface apiInterface = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        // addProperty changes the caller's own JsonObject. It replaces any MemberId already there
        // with the value stored in Preferences, so the caller cannot choose the member.
        request.addProperty("MemberId",  Preferences.get(context, Preferences.KEY_MEMBER_ID));
        apiInterface.addBankDetailsGrowMandi(request).enqueue(new Callback<MessageUpdateModel>() {
            @Override
            public void onResponse(Call<MessageUpdateModel> call, Response<MessageUpdateModel> response) {
                if (response.isSuccessful()) {
                    MessageUpdateModel messageUpdateModel = new MessageUpdateModel();
                    if (response.body() != null) {
                        Log.i("onSuccess", response.body().toString());
                        messageUpdateModel = response.body();
                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                    // Called for any 2xx reply, with the parsed message or with an empty
                    // MessageUpdateModel when the body was absent.
                    onFinishedListener.onFinishedAddBankDetails(messageUpdateModel);
                } else if (response.code() >= 400) {
                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel mError = new MessageUpdateModel();
                    try {
                        mError = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                        Toast.makeText(context, mError.getMessage(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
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
    public void addProductGrowMandi(Context context, final OnFinishedListener onFinishedListener, JsonObject productDetails) {
        ApiInterface apiInterface = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        Call<MessageUpdateModel> call = apiInterface.addProductGrowMandi(productDetails);
        // MemberId is written into the same JsonObject the call already holds. The call is only
        // enqueued after this line, so the property is in place before the request goes out.
        productDetails.addProperty("MemberId",  Preferences.get(context, Preferences.KEY_MEMBER_ID));
        call.enqueue(new Callback<MessageUpdateModel>() {
            @Override
            public void onResponse(Call<MessageUpdateModel> call, Response<MessageUpdateModel> response) {
                if (response.isSuccessful()) {
                    MessageUpdateModel messageUpdateModel = new MessageUpdateModel();
                    if (response.body() != null) {
                        Log.i("onSuccess", response.body().toString());
                        messageUpdateModel = response.body();
                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                    // Both a body-bearing and an empty success reply arrive here. The listener can
                    // tell them apart only by the fields of the model.
                    onFinishedListener.onFinishedAddProduct(messageUpdateModel);
                } else if (response.code() >= 400) {
                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel mError = new MessageUpdateModel();
                    try {
                        mError = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                        Toast.makeText(context, mError.getMessage(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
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
    public void addNewVarietyGrowMandi(Context context, final OnFinishedListener onFinishedListener, JsonObject jsonObject) {
        ApiInterface apiInterface = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        apiInterface.addNewVarietyGrowMandi(jsonObject).enqueue(new Callback<MessageUpdateModel>() {
            @Override
            public void onResponse(Call<MessageUpdateModel> call, Response<MessageUpdateModel> response) {
                if (response.isSuccessful()) {
                    MessageUpdateModel messageUpdateModel = new MessageUpdateModel();
                    if (response.body() != null) {
                        Log.i("onSuccess", response.body().toString());
                        messageUpdateModel = response.body();
                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                    onFinishedListener.onFinishedAddNewVariety(messageUpdateModel);
                } else if (response.code() >= 400) {
                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel mError = new MessageUpdateModel();
                    try {
                        mError = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                        Toast.makeText(context, mError.getMessage(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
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
     * Turns a content Uri into a file-system path. It queries only the MediaStore DATA column and
     * returns that column's value from the first row.
     */
    private String getRealPathFromURI(Uri contentUri, Context context) {
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(context, contentUri, proj, null, null, null);
        // loadInBackground runs the query synchronously on whatever thread calls this method. No
        // loader manager is involved.
        Cursor cursor = loader.loadInBackground();
        // getColumnIndexOrThrow throws IllegalArgumentException when the provider does not expose
        // the DATA column.
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String result = cursor.getString(column_index);
        // The cursor is closed before returning, because only the string is needed afterwards.
        cursor.close();
        return result;
    }

    @Override
    public void uploadProductImageGrowMandi(Context context, final OnFinishedListener OnFinishedListener, String primaryImageBase64, String secondaryImageBase64) {
        // Despite the parameter names, both strings are used directly as file paths and are never
        // decoded as Base64.
        String photoFilePath = primaryImageBase64;
        File finalFile = null;
        // A null or empty path leaves the primary part null, so that image is simply not sent.
        if (photoFilePath != null && !photoFilePath.isEmpty()) {
            finalFile = new File(photoFilePath);
        }
        MultipartBody.Part body = null;
        if (finalFile != null) {
            try {
                // BitmapFactory.decodeFile returns null for a file it cannot decode. The compress
                // call then throws, the Throwable catch below handles it, and the body stays null.
                Bitmap bitmap = BitmapFactory.decodeFile(finalFile.getPath());
                // The JPEG quality scale runs from 0 to 100, so 20 trades most of the image detail
                // for a much smaller upload.
                int compressQuality = 20;
                // The recompressed JPEG overwrites the original file, so the source file on disk
                // is permanently replaced by the quality-20 version.
                bitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, new FileOutputStream(finalFile));

                // The part is built from the file after it has been rewritten, so the reduced JPEG
                // is what gets uploaded.
                RequestBody requestFile =  RequestBody.create(MediaType.parse("image/jpeg"), finalFile);
                // The server receives this file under the form field PrimaryImage, with the file's
                // own name as the filename.
                body = MultipartBody.Part.createFormData("PrimaryImage", finalFile.getName(), requestFile);
            } catch (Throwable t) {
                Log.e("ERROR", "Error compressing file." + t.toString());
                t.printStackTrace();
            }

        }

        // The secondary image follows the same path-to-part steps as the primary one, but uses the
        // form field SecondaryImage.
        String photoFilePathSec = secondaryImageBase64;
        File finalFileSec = null;
        if (photoFilePathSec != null && !photoFilePathSec.isEmpty()) {
            finalFileSec = new File(photoFilePathSec);
        }

        MultipartBody.Part bodySec = null;
        if (finalFileSec != null){
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(finalFileSec.getPath());
                int compressQuality = 20;
                bitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, new FileOutputStream(finalFileSec));

                RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), finalFileSec);
                bodySec = MultipartBody.Part.createFormData("SecondaryImage", finalFileSec.getName(), requestFile);
            } catch (Throwable t) {
                // A failure here is only printed as a stack trace, with no log line, and leaves
                // bodySec null.
                t.printStackTrace();
            }

        }


        ApiInterface apiInterface = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        // Either part may be null, and Retrofit leaves a null part out of the multipart body. If
        // both paths were empty, the request still goes out with no files.
        apiInterface.uploadProductImageGrowMandi(body, bodySec).enqueue(new Callback<MessageUpdateModel>() {
            @Override
            public void onResponse(Call<MessageUpdateModel> call, Response<MessageUpdateModel> response) {
                if (response.isSuccessful()) {
                    MessageUpdateModel messageUpdateModel = new MessageUpdateModel();
                    if (response.body() != null) {
                        Log.i("onSuccess", response.body().toString());
                        messageUpdateModel = response.body();
                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                    // Reached for any 2xx reply, even when neither image could be prepared.
                    OnFinishedListener.onFinishedUploadProductImage(messageUpdateModel);
                } else if (response.code() >= 400) {
                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel mError = new MessageUpdateModel();
                    try {
                        mError = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                        Toast.makeText(context, mError.getMessage(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<MessageUpdateModel> call, Throwable t) {
                OnFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void uploadProductQualityImageGrowMandi(Context context, final OnFinishedListener OnFinishedListener, String filePath, String fileType) {
        String photoFilePath = filePath;
        File finalFile = null;
        // The path is logged only when it is present. A null or empty path leaves the part null.
        if (photoFilePath != null && !photoFilePath.isEmpty()) {
            finalFile = new File(photoFilePath);
            Log.i("File Path", photoFilePath);
        }
        MultipartBody.Part body = null;
        // fileType is dereferenced directly, so a null value throws here before any request is
        // made. Values other than Image or Doc leave the part null.
        if (fileType.equals("Image")) {
            if (finalFile != null) {
                try {
                    Bitmap bitmap = BitmapFactory.decodeFile(finalFile.getPath());
                    int compressQuality = 20;
                    // As with product images, the file on disk is replaced by its quality-20 JPEG
                    // version before it is uploaded.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, new FileOutputStream(finalFile));

                    RequestBody requestFile =  RequestBody.create(MediaType.parse("image/jpeg"), finalFile);
                    body = MultipartBody.Part.createFormData("PrimaryImage", finalFile.getName(), requestFile);
                } catch (Throwable t) {
                    Log.e("ERROR", "Error compressing file." + t.toString());
                    t.printStackTrace();
                }

            }
        } else if (fileType.equals("Doc")) {
            if (finalFile != null) {
                try {
                    RequestBody requestFile =  RequestBody.create(MediaType.parse("application/pdf"), finalFile);
                    // Documents use the same PrimaryImage field name as images, so the server sees
                    // one field whatever the file type.
                    body = MultipartBody.Part.createFormData("PrimaryImage", finalFile.getName(), requestFile);
                } catch (Throwable t) {
                    Log.e("ERROR", "Error compressing file." + t.toString());
                    t.printStackTrace();
                }
            }
        }

        // The second part is always null here, so this request carries at most one file.
        MultipartBody.Part bodySec = null;
        ApiInterface apiInterface = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        apiInterface.uploadProductQualityImageGrowMandi(body, bodySec).enqueue(new Callback<MessageUpdateModel>() {
            @Override
            public void onResponse(Call<MessageUpdateModel> call, Response<MessageUpdateModel> response) {
                if (response.isSuccessful()) {
                    MessageUpdateModel messageUpdateModel = new MessageUpdateModel();
                    if (response.body() != null) {
                        Log.i("onSuccess", response.body().toString());
                        messageUpdateModel = response.body();
                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                    // Called for any 2xx reply, including one where no part was attached.
                    OnFinishedListener.onFinishedUploadProductQualityImage(messageUpdateModel);
                } else if (response.code() >= 400) {
                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel mError = new MessageUpdateModel();
                    try {
                        mError = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                        Toast.makeText(context, mError.getMessage(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<MessageUpdateModel> call, Throwable t) {
                OnFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void getMandiCategory(Context context, final OnFinishedListener onFinishedListener, String uid) {
        ApiInterface apiInterface = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        apiInterface.getCategoryList(uid).enqueue(new Callback<CategoryListResponse>() {
            @Override
            public void onResponse(Call<CategoryListResponse> call, Response<CategoryListResponse> response) {
                if(response.isSuccessful()) {
                    // On success the list from the body is passed on as returned. An empty list
                    // reaches the listener just like a full one.
                    List<CategoryModelList> categoryModelLists = response.body().getMandiCategories();
                    onFinishedListener.onFinishesCategory(categoryModelLists);
                } else if (response.code() >= 400) {
                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel mError = new MessageUpdateModel();
                    try {
                        mError = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                        Toast.makeText(context, mError.getMessage(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<CategoryListResponse> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void getMandiCrops(Context context, final OnFinishedListener onFinishedListener, String mtypeId) {
        ApiInterface apiInterface = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        apiInterface.getMandiCropsById(mtypeId).enqueue(new Callback<MandiCropsResponse>() {
            @Override
            public void onResponse(Call<MandiCropsResponse> call, Response<MandiCropsResponse> response) {
                if(response.isSuccessful()) {
                    // The body is read directly on success, and the listener receives whatever
                    // list getMandiCrops returns.
                    List<MandiCrops> mandiCropsList = response.body().getMandiCrops();
                    onFinishedListener.onFinishedCrops(mandiCropsList);
                } else if (response.code() >= 400) {
                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel mError = new MessageUpdateModel();
                    try {
                        mError = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                        Toast.makeText(context, mError.getMessage(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<MandiCropsResponse> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void getVariety(Context context, final OnFinishedListener onFinishedListener, String cropId) {
        ApiInterface apiInterface = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        apiInterface.getMandiVariety(cropId).enqueue(new Callback<MandiVarietiesResponse>() {
            @Override
            public void onResponse(Call<MandiVarietiesResponse> call, Response<MandiVarietiesResponse> response) {
                if(response.isSuccessful()) {
                    List<MandiVariety> mandiVarieties = response.body().getMandiVarieties();
                    onFinishedListener.onFinishedVariety(mandiVarieties);
                } else if (response.code() >= 400) {
                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel mError = new MessageUpdateModel();
                    try {
                        mError = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                        Toast.makeText(context, mError.getMessage(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<MandiVarietiesResponse> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void getState(Context context, final OnFinishedListener onFinishedListener) {
        ApiInterface apiInterface = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        apiInterface.getState().enqueue(new Callback<StateResponse>() {
            @Override
            public void onResponse(Call<StateResponse> call, Response<StateResponse> response) {
                if (response.isSuccessful()) {
                    // The state list from the body goes to onFinishedState as is.
                    List<StateModel> stateModelList = response.body().getStates();
                    onFinishedListener.onFinishedState(stateModelList);
                }
            }

            @Override
            public void onFailure(Call<StateResponse> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void getDistrict(Context context, final OnFinishedListener onFinishedListener, String stateCode) {
        ApiInterface apiInterface = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        apiInterface.getDistrict(stateCode).enqueue(new Callback<DistrictModelResponse>() {
            @Override
            public void onResponse(Call<DistrictModelResponse> call, Response<DistrictModelResponse> response) {
                if(response.isSuccessful()) {
                    List<District> districtList = response.body().getDistrict();
                    onFinishedListener.onFinishedDistrict(districtList);
                }
            }

            @Override
            public void onFailure(Call<DistrictModelResponse> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void getTaluka(Context context, final OnFinishedListener onFinishedListener, String districtId) {
        ApiInterface apiInterface = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        apiInterface.getTaluka(districtId).enqueue(new Callback<TalukaModelResponse>() {
            @Override
            public void onResponse(Call<TalukaModelResponse> call, Response<TalukaModelResponse> response) {
                if(response.isSuccessful()) {
                    // The list starts as null, so a 2xx reply with no body reaches the listener as
                    // onFinishedTaluka(null), not as an empty list.
                    List<com.privivan.retail.growmandi.growonline.model.TalukaModel> districtList = null;
                    if (response.body() != null) {
                        districtList = response.body().getTaluka();
                    }
                    // Called for every successful reply, so the listener must handle a null list.
                    onFinishedListener.onFinishedTaluka(districtList);
                } else if (response.code() >= 400) {
                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel mError = new MessageUpdateModel();
                    try {
                        mError = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                        Toast.makeText(context, mError.getMessage(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<TalukaModelResponse> call, Throwable t) {
                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void addProductAddress(Context context, final OnFinishedListener onFinishedListener, JsonObject request) {
        ApiInterface apiInterface = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        // Like the bank post, this overwrites any MemberId the caller set in the JsonObject.
        request.addProperty("MemberId",  Preferences.get(context, Preferences.KEY_MEMBER_ID));

        apiInterface.addProductAddressGrowMandi(request).enqueue(new Callback<MessageUpdateModel>() {
            @Override
            public void onResponse(Call<MessageUpdateModel> call, Response<MessageUpdateModel> response) {
                if (response.isSuccessful()) {
                    MessageUpdateModel messageUpdateModel = new MessageUpdateModel();
                    if (response.body() != null) {
                        Log.i("onSuccess", response.body().toString());
                        messageUpdateModel = response.body();
                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                    // An absent body still produces a callback, carrying an empty
                    // MessageUpdateModel.
                    onFinishedListener.onFinishedAddressAddition(messageUpdateModel);
                } else if (response.code() >= 400) {
                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel mError = new MessageUpdateModel();
                    try {
                        mError = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                        Toast.makeText(context, mError.getMessage(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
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
    public void getProductAddress(Context context, final OnFinishedListener onFinishedListener, JsonObject request) {
        ApiInterface apiInterface = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        // The member id is added to the caller's JsonObject before the request is built, replacing
        // any existing MemberId.
        request.addProperty("MemberId",  Preferences.get(context, Preferences.KEY_MEMBER_ID));
        apiInterface.getAddressListGrowMandi(request).enqueue(new Callback<BuyerAddresses>() {
            @Override
            public void onResponse(Call<BuyerAddresses> call, Response<BuyerAddresses> response) {
                // This callback runs for every HTTP status, so the body is read only on a
                // successful reply that carries one.
                if (response.isSuccessful() && response.body() != null) {
                    List<Address> addressList = response.body().getAddresses();
                    onFinishedListener.onFinishedGetAddress(addressList);
                }
            }

            // A transport failure ends here without any call to the listener, so the caller gets
            // no address callback in that case.
            @Override
            public void onFailure(Call<BuyerAddresses> call, Throwable t) {

            }
        });

    }

    @Override
    public void getUserDetails(Context context, final OnFinishedListener onFinishedListener, String mobileNum) {
        // This is the only method that builds its service from getRetrofitInstanceNewMemberAPIs;
        // every other method uses getRetrofitInstance.
        ApiInterface apiInterface = ApiClient.getRetrofitInstanceNewMemberAPIs(context).create(ApiInterface.class);
        JsonObject object = new JsonObject();
        object.addProperty("MobileNumber", mobileNum);
        object.addProperty("MemberId",  Preferences.get(context, Preferences.KEY_MEMBER_ID));

        // The request is keyed only by the member id read from Preferences.
        apiInterface.getUserDetailsGrowMandi(Preferences.get(context, Preferences.KEY_MEMBER_ID)).enqueue(new Callback<GetMandiUserInfoModel>() {
            @Override
            public void onResponse(Call<GetMandiUserInfoModel> call, Response<GetMandiUserInfoModel> response) {
                if(response.isSuccessful()) {
                    // The body is passed on directly, so a 2xx reply with no body gives the
                    // listener null.
                    GetMandiUserInfoModel userDetailsList = response.body();
                    onFinishedListener.onFinishedUserInfo(userDetailsList);
                } else if (response.code() >= 400) {
                    Gson gson = new GsonBuilder().create();
                    MessageUpdateModel mError = new MessageUpdateModel();
                    try {
                        mError = gson.fromJson(response.errorBody().string(), MessageUpdateModel.class);
                        Toast.makeText(context, mError.getMessage(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<GetMandiUserInfoModel> call, Throwable t) {
                // The error is logged under an empty tag before it is forwarded to the listener.
                Log.e("", t.toString());
                onFinishedListener.onFailure(t);
            }
        });
    }

    @Override
    public void getProductQualityParameters(Context context, final OnFinishedListener onFinishedListener, JsonObject request) {
        ApiInterface apiInterface = ApiClient.getRetrofitInstance(context).create(ApiInterface.class);
        apiInterface.getQualityParameters(request).enqueue(new Callback<List<QualityParameterModel>>() {
            @Override
            public void onResponse(Call<List<QualityParameterModel>> call, Response<List<QualityParameterModel>> response) {
                // The body is passed on whatever the status. Retrofit gives a null body for an
                // unsuccessful reply, so a 500 reaches the listener as a null list.
                List<QualityParameterModel> parameterList = response.body();
                onFinishedListener.onFinishFetchQualityParameter(parameterList);
            }

            // A transport failure is not passed to the listener, so in that case
            // onFinishFetchQualityParameter is never called.
            @Override
            public void onFailure(Call<List<QualityParameterModel>> call, Throwable t) {

            }
        });
    }
}
