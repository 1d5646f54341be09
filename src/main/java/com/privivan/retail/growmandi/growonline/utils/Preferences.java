/*
 * Wraps one Android SharedPreferences file, named by APP_PREF, in static get and save helpers
 * keyed by the string constants declared here. Scalar values go straight to the matching typed
 * getter or putter. Lists of model objects are turned into JSON text with Gson and stored as one
 * string, while integer lists are stored as comma-separated text. Every method reopens the file
 * through the passed Context and overwrites the shared static sp field before using it, so callers
 * need no setup call, and each write is applied with a synchronous commit. Logging out wipes the
 * file, restores a few defaults and restarts at the language screen.
 */
package com.privivan.retail.growmandi.growonline.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.model.CategoryModelList;
import com.privivan.retail.growmandi.growmandi.model.CropListModelProductListing;
import com.privivan.retail.growmandi.growmandi.model.DistrictNew;
import com.privivan.retail.growmandi.growmandi.model.ProductModel;
import com.privivan.retail.growmandi.growmandi.model.RequestEnquiryCartModel;
import com.privivan.retail.growmandi.growonline.model.SeedItems;
import com.privivan.retail.growmandi.growonline.model.StateModel;
import com.privivan.retail.growmandi.growonline.view.LanguageActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.concurrent.TimeUnit;

public class Preferences {

    public static final String PREF_IS_INTRO_DONE = "isIntroDone";
    /**
     * Name of the one preferences file every method opens in private mode; changing it leaves all
     * values stored earlier under the old name unreachable by these methods.
     */
    public static final String APP_PREF = "PrivivanRetailPreferences";
    public static final String PREF_LANG = "lang";
    public static final String KEY_UPI_SERVER_ORDERID = "serverOrderIdforUpi";
    public static final String KEY_GEO_LATITUDE = "Latitude";
    public static final String KEY_GEO_LONGITUDE = "Longitude";
    public static String KEY_ROLE_NAME = "roleName";
    public static final String KEY_IS_FROM = "isFrom";

    public static String KEY_MANDIUSER_NAME = "mandiUserName";
    public static String KEY_MANDIUSER_MOBILENUMBER = "mandiUserMobile";
    public static String KEY_MANDIUSER_ROLEID = "mandiUserRoleId";
    public static String KEY_MANDIUSER_PROFILEPICTURE= "mandiUserProfilePictureUrl";
    public static String KEY_MANDIUSER_ADDRESS= "mandiUserAddress";
    public static String KEY_MANDIUSER_STATE = "mandiUserState";
    public static String KEY_MANDIUSER_DISTRICT = "mandiUserDistrict";
    public static String KEY_MANDIUSER_TALUKA = "mandiUserTaluka";
    public static String KEY_MANDIUSER_PINCODE = "mandiUserPincode";
    public static String KEY_MANDIUSER_AADHARID = "mandiUserAdharId";
    public static String KEY_MANDIUSER_USERTYPE = "mandiUserUserType";
    public static String KEY_MANDIUSER_IS_BANK_DETAILS_UPDATED = "mandiUserBankDetailsUpdated";
    public static String KEY_MANDIUSER_ISPROFILEUPDATED = "mandiUserProfileUpdated";
    public static String KEY_MANDIUSER_ISUSERTYPEUPDATED = "mandiUserTypeUpdated";

    public static String KEY_NEW_USER_ROLEID = "IsHavingNewUserType";
    public static String KEY_NEW_USER_ROLEID_VALUE = "NewMandiUserValue";
    public static String KEY_NEW_USER_ROLEID_VALUE_USERTYPE = "newMandiValueUserType";
    public static String KEY_NEW_USER_ROLEID_VALUE_USERROLEID = "newMandiValueUserRoleId";

    public static String KEY_EMAIL = "email";
    public static String KEY_RETAILER_NAME = "retailerName";
    public static String KEY_FIRM_NAME = "firm_name";

    public static String KEY_MEMBER_ID = "memberId";
    public static String KEY_ROLE_ID = "roleId";
    public static String KEY_MOBILE_NUMBER = "mobileNumber";
    public static String KEY_ACCESS_TOKEN = "accesstoken";
    public static String KEY_ADDRESS = "address";
    public static String KEY_BADGE_COUNT = "badge";
    public static final String KEY_NOTIFICATION_COUNT = "notificationcount";
    public static String KEY_FCM_TOKEN = "fcmToken";

    public static String KEY_CATEGORY_ID = "categoryID";
    public static String KEY_USER_DISTRICT = "UserDistrict";
    public static String KEY_USER_TALUKA = "UserTaluka";
    public static String KEY_NUMBER_OF_FARMERS_FOR_FPO = "numberOfFarmers";
    public static String KEY_CATEGORY_NAME = "categoryName";
    public static String KEY_USER_STATE = "UserState";
    public static String KEY_USER_STATE_CODE = "userStateCode";
    public static String KEY_SELECTED_CROP_LIST = "selectedCropList";
    public static String KEY_SELECTED_CROP_LIST_ON_BUYPAGE = "selectedCropList";
    public static String KEY_SELECTED_CATEGORY_LIST = "selectedCategoryList";
    public static String KEY_SALES_TYPE = "type";
    public static String KEY_SERVICE_TAX = "serviceTax";

    public static String GET_IMAGE_URL_PRODUCT_LISTING = "getImageUrl";
    public static final String KEY_IS_FROM_PRODUCT_DETAILS = "isFromProductDetails";

    public static String IS_PRODUCT_HAVE_QUALITY_DETAILS = "isProductHavingQualityCertificates";
    public static String IS_FROM_WHICH_PAGE = "IsFromWhichPage";
    public static String IS_FROM_SEARCH_RESULT = "isFromSearchResult";
    /**
     * Holds whichever preferences handle the most recent call opened; each method assigns it
     * before reading it, so no method depends on an earlier call having set it.
     */
    public static SharedPreferences sp;

    public static String KEY_TOKEN_UPDATED_TIME = "token_updated_time";
    public static String KEY_FCM_TOKEN_SYNCED = "tokenSynced";
    public static String KEY_LATITUDE = "latitude";
    public static String KEY_LONGITUDE = "longitude";
    public static String KEY_WHATSAPP_NUMBER = "whatsappNumber";

    public static String KEY_JWT_TOKEN = "jwtToken";

    public static String KEY_CART_ITEMS= "cartItems";
    public static String KEY_ISPROFILEUPDATED= "profileUpdate";

    public static String KEY_SELECTED_APP= "selectedApp";
    public static String KEY_LAST_LOCATION_UPDATED_DATE = "last_location_updated_date";

    public static String KEY_BUYER_CART_ITEMS_GROWMANDI= "buyercartItemsgrowmandi";
    public static String PAYMENT_ID= "payment_id";
    public static String ORDER_ID= "order_id";
    public static String PAYMENT_STATUS= "payment_status";

    public static String KEY_SHIPPING_ADD_ID_GROWMANDI= "shippingAddIdGrowMandi";
    public static String PAYMENT_MODE_GROWMANDI= "payModeGrowMandi";
    public static String KEY_AMOUNT= "keyAmount";
    public static String KEY_AMOUNT_GROWMANDI= "keyAmountGrowmandi";

    public static String KEY_RETAILER_ID = "keyRetailerId";
    public static String PAYMENT_MODE= "payMode";
    public static String KEY_SHIPPING_ADD_ID= "shippingAddId";
    public static String KEY_GOOGLE_TXNID = "googletxnId";

    public static String CART_ID_CHECKOUT = "cartIdCheckout";
    public static String KEY_IS_VERIFIED = "isVerified";
    public static String KEY_IS_CLICKED_ON_OTHER_SCREEN = "isClickedOnOtherScreen";
    public static String KEY_FROM_SELLER_CLICK_HOME_BUTTON = "fromHomeButtonClick";
    public static String KEY_IS_ALL_DETAILS_AVAIL = "isAllDetailsAvail";

    public static final String PREF_IS_ROLE_SELECTED = "isRoleSelected";
    public static final String PREF_IS_ROLE_CHANGED = "isRoleChanged";
    public static final String PREF_IS_LANG_SELECTED = "isLangSelected";
    public static final String PREF_IS_LANG_CHANGED = "isLangChanged";

    /**
     * Takes a Context but keeps nothing from it; all behaviour is static, so an instance carries
     * no state of its own.
     */
    public Preferences(Context context){

    }

    /**
     * Serialises the list as a JSON array under key, replacing any earlier value. If anything
     * throws on the way, such as a null context, the exception is caught and dropped, nothing is
     * stored, and the caller gets no sign of it.
     */
    public static void saveArrayList(Context context, String key, ArrayList<SeedItems> list){
        try {
            Editor editor;
            sp = context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
            editor = sp.edit();
            Gson gson = new Gson();
            // The explicit TypeToken fixes the generic element type for Gson; a null list is
            // written as the JSON text null rather than skipped.
            String json = gson.toJson(list,new TypeToken<ArrayList<SeedItems>>(){}.getType());
            editor.putString(key, json);
            // commit writes to disk before returning, so a read straight after sees the new list;
            // its boolean success result is not checked.
            editor.commit();
        }catch (Exception e){}
    }

    /**
     * Reads back what saveArrayList stored. When key is absent the stored text is null and Gson
     * returns null for it, so callers get null rather than an empty list.
     */
    public static ArrayList<SeedItems> getArrayList(Context context, String key){
        Gson gson = new Gson();
        sp = context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
        String json = sp.getString(key, null);
        // Logs the full raw JSON under the cart tag on every read.
        Log.d("cart", "getArrayList: "+json);
        Type type = new TypeToken<ArrayList<SeedItems>>() {}.getType();
        // Text that is not a JSON array of the expected shape makes Gson throw, and unlike the
        // save methods this reader does not catch it.
        ArrayList<SeedItems> arrayList = gson.fromJson(json, type);
        return arrayList;
    }

    /**
     * Stores request-enquiry cart entries as one JSON string per key; failures are caught and
     * dropped, leaving the previous value in place.
     */
    public static void saveCartList(Context context, String key, ArrayList<RequestEnquiryCartModel> list){
        try {
            Editor editor;
            sp = context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
            editor = sp.edit();
            Gson gson = new Gson();
            String json = gson.toJson(list,new TypeToken<ArrayList<SeedItems>>(){}.getType());
            editor.putString(key, json);
            editor.commit();
        }catch (Exception e){}
    }

    /**
     * Read side for cart entries: null when key was never saved, and an uncaught Gson exception on
     * malformed text.
     */
    public static ArrayList<RequestEnquiryCartModel> getCartList(Context context, String key){
        Gson gson = new Gson();
        sp = context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
        String json = sp.getString(key, null);
        Log.d("cart", "getArrayList: "+json);
        Type type = new TypeToken<ArrayList<RequestEnquiryCartModel>>() {}.getType();
        ArrayList<RequestEnquiryCartModel> arrayList = gson.fromJson(json, type);
        return arrayList;
    }

    /**
     * Saves product models as JSON under key, with any exception caught and ignored.
     */
    public static void saveGrowmandiArrayList(Context context, String key, ArrayList<ProductModel> list){
        try {
            Editor editor;
            sp = context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
            editor = sp.edit();
            Gson gson = new Gson();
            String json = gson.toJson(list,new TypeToken<ArrayList<SeedItems>>(){}.getType());
            editor.putString(key, json);
            editor.commit();
        }catch (Exception e){}
    }

    /**
     * Decodes the product list saved under key; returns null if nothing is stored there.
     */
    public static ArrayList<ProductModel> getGrowmandiArrayList(Context context, String key){
        Gson gson = new Gson();
        sp = context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
        String json = sp.getString(key, null);
        Log.d("cart", "getArrayList: "+json);
        Type type = new TypeToken<ArrayList<ProductModel>>() {}.getType();
        ArrayList<ProductModel> arrayList = gson.fromJson(json, type);
        return arrayList;
    }

    /**
     * Persists the selected categories as JSON, replacing whatever was stored under key before.
     */
    public static void saveSelectedCategoryArrayList(Context context, String key, ArrayList<CategoryModelList> list){
        try {
            Editor editor;
            sp = context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
            editor = sp.edit();
            Gson gson = new Gson();
            String json = gson.toJson(list,new TypeToken<ArrayList<CategoryModelList>>(){}.getType());
            editor.putString(key, json);
            editor.commit();
        }catch (Exception e){}
    }

    /**
     * Returns the saved category selection, or null when the key is absent; logs the raw JSON
     * under its own tag.
     */
    public static ArrayList<CategoryModelList> getSelectedCategoryArrayList(Context context, String key){
        Gson gson = new Gson();
        sp = context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
        String json = sp.getString(key, null);
        Log.d("selectedCategory", "getArrayList: "+json);
        Type type = new TypeToken<ArrayList<CategoryModelList>>() {}.getType();
        ArrayList<CategoryModelList> arrayList = gson.fromJson(json, type);
        return arrayList;
    }

    /**
     * Persists the selected crops as JSON under key, swallowing any failure.
     */
    public static void saveSelectedCropArrayList(Context context, String key, ArrayList<CropListModelProductListing> list){
        try {
            Editor editor;
            sp = context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
            editor = sp.edit();
            Gson gson = new Gson();
            String json = gson.toJson(list,new TypeToken<ArrayList<CropListModelProductListing>>(){}.getType());
            editor.putString(key, json);
            editor.commit();
        }catch (Exception e){}
    }

    /**
     * Returns the saved crop selection decoded by Gson, or null if the key holds nothing.
     */
    public static ArrayList<CropListModelProductListing> getSelectedCropArrayList(Context context, String key){
        Gson gson = new Gson();
        sp = context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
        String json = sp.getString(key, null);
        Log.d("selectedCrop", "getArrayList: "+json);
        Type type = new TypeToken<ArrayList<CropListModelProductListing>>() {}.getType();
        ArrayList<CropListModelProductListing> arrayList = gson.fromJson(json, type);
        return arrayList;
    }

    /**
     * Persists state models as JSON under key, swallowing any failure.
     */
    public static void saveSelectedStateArrayList(Context context, String key, ArrayList<StateModel> list){
        try {
            Editor editor;
            sp = context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
            editor = sp.edit();
            Gson gson = new Gson();
            String json = gson.toJson(list,new TypeToken<ArrayList<StateModel>>(){}.getType());
            editor.putString(key, json);
            editor.commit();
        }catch (Exception e){}
    }

    /**
     * Returns the saved state list, or null for an absent key; malformed text makes Gson throw
     * here.
     */
    public static ArrayList<StateModel> getSelectedStateArrayList(Context context, String key){
        Gson gson = new Gson();
        sp = context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
        String json = sp.getString(key, null);
        Log.d("cart", "getArrayList: "+json);
        Type type = new TypeToken<ArrayList<StateModel>>() {}.getType();
        ArrayList<StateModel> arrayList = gson.fromJson(json, type);
        return arrayList;
    }

    /**
     * Stores district entries as a JSON string under key; like the other list savers, any
     * exception is caught and nothing is written.
     */
    public static void saveSelectedDistrictArrayList(Context context, String key, ArrayList<DistrictNew> list){
        try {
            Editor editor;
            sp = context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
            editor = sp.edit();
            Gson gson = new Gson();
            String json = gson.toJson(list,new TypeToken<ArrayList<StateModel>>(){}.getType());
            editor.putString(key, json);
            editor.commit();
        }catch (Exception e){}
    }
    /**
     * Stores integers as comma-terminated text instead of JSON; for example [3, 7] becomes 3,7,
     * and an empty list stores the empty string. A null list throws inside the try, so nothing is
     * written.
     */
    public static void saveIntegerArrayList(Context context, String key, ArrayList<Integer> list){
        try {
            Editor editor;
            sp = context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
            editor = sp.edit();
            String tokeniseData ="";
            for (Integer data : list){
                // Every element, including the last, is followed by a comma; the reader tolerates
                // the trailing one.
                tokeniseData += data+",";
            }
            editor.putString(key, tokeniseData);
            editor.commit();
        }catch (Exception e){}
    }

    /**
     * A missing key falls back to the empty string, giving an empty list rather than the null that
     * the JSON readers return.
     */
    public static ArrayList<Integer> getIntegerArrayList(Context context, String key){
        sp = context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
        String string = sp.getString(key, "");
        // StringTokenizer skips empty tokens, so the trailing comma in 3,7, yields just the two
        // tokens 3 and 7.
        StringTokenizer tokenizer = new StringTokenizer(string, ",");
        ArrayList<Integer> list = new ArrayList<>();
        while (tokenizer.hasMoreTokens()){
            // A token that is not a valid int, for example text stored under the same key by save,
            // throws NumberFormatException, which is not caught here.
            list.add(Integer.parseInt(tokenizer.nextToken()));
        }
        return list;
    }

    /**
     * Saves plain strings as a JSON array, so values containing commas survive intact, unlike the
     * integer format.
     */
    public static void saveStringArrayList(Context context, String key, ArrayList<String> list){
        try {
            Editor editor;
            sp = context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
            editor = sp.edit();
            Gson gson = new Gson();
            String json = gson.toJson(list,new TypeToken<ArrayList<String>>(){}.getType());
            editor.putString(key, json);
            editor.commit();
        }catch (Exception e){}
    }

    /**
     * Returns the saved strings, or null when key is absent.
     */
    public static ArrayList<String> getStringArrayList(Context context, String key){
        Gson gson = new Gson();
        sp = context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
        String json = sp.getString(key, null);
        Log.d("cart", "getArrayList: "+json);
        Type type = new TypeToken<ArrayList<String>>() {}.getType();
        ArrayList<String> arrayList = gson.fromJson(json, type);
        return arrayList;
    }

    /**
     * Stores a plain string and, unlike the list savers, lets exceptions propagate. Passing a null
     * value removes the key, as SharedPreferences treats it.
     */
    public static void save(Context context, String key, String value) {
        Editor editor;
        sp = context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
        editor = sp.edit();

        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Stores a boolean flag and commits it at once.
     */
    public static void saveBool(Context context, String key, boolean value) {
        Editor editor;
        sp = context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
        editor = sp.edit();

        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Absent keys read as false. A key stored with another type, such as a string, makes
     * SharedPreferences throw ClassCastException.
     */
    public static Boolean getBool(Context context, String key) {
        sp = context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
        return sp.getBoolean(key, false);
    }

    /**
     * String.valueOf on a non-null String key returns that key unchanged, so the lookup uses key
     * as given; absent keys read as 0.
     */
    public static float getFloat(Context context, String key) {
        sp = context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
        return sp.getFloat(String.valueOf(key), 0);
    }

    /**
     * Stores a float under key and commits synchronously.
     */
    public static void saveFloat(Context context, String key, float value) {
        Editor editor;
        sp = context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
        editor = sp.edit();

        editor.putFloat(key, value);
        editor.commit();
    }

    /**
     * Absent keys read as 0, so a stored 0 and a missing value look the same to callers.
     */
    public static long getLong(Context context, String key) {
        sp = context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
        return sp.getLong(String.valueOf(key), 0);
    }

    /**
     * Stores a long, such as a millisecond timestamp, and commits it at once.
     */
    public static void saveLong(Context context, String key, long value) {
        Editor editor;
        sp = context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
        editor = sp.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * Absent keys read as 0; a value stored under another type throws ClassCastException.
     */
    public static int getInt(Context context, String key) {
        sp = context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);

        return sp.getInt(String.valueOf(key), 0);
    }

    /**
     * Stores an int under key and commits synchronously.
     */
    public static void saveInt(Context context, String key, int value) {
        Editor editor;
        sp = context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
        editor = sp.edit();

        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Absent keys read as the empty string, never null, so callers cannot tell a missing value
     * from one saved as empty.
     */
    public static String get(Context context, String key) {
        sp = context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    /**
     * Removes every key in the file, including flags such as intro, role and language selection,
     * not only session data.
     */
    public static void clearPreference(Context context) {
        Editor editor;
        sp = context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
        editor = sp.edit();

        editor.clear();
        editor.commit();
    }

    /**
     * Decides whether a location refresh is due from the millisecond timestamp under
     * KEY_LAST_LOCATION_UPDATED_DATE, which must be stored as a long.
     */
    public static boolean shouldUpdateLocation(Context context){
        sp = context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
        // -1 marks a timestamp that was never saved, so the first check after install or clearing
        // always asks for an update.
        long oldDateInMillis = sp.getLong(KEY_LAST_LOCATION_UPDATED_DATE, -1);
        if(oldDateInMillis == -1){
            return true;
        }
        Date oldDate = new Date(oldDateInMillis);
        Date currentDate = new Date();
        long diff = currentDate.getTime() - oldDate.getTime();
        // toDays truncates, so 15 days and 23 hours counts as 15 and does not trigger; only 16
        // whole days or more pass the check. A stored time later than now gives a negative
        // difference and returns false.
        long diffInDays = TimeUnit.MILLISECONDS.toDays(diff);
        if(diffInDays > 15){
            return true;
        }
        return false;
    }

    /**
     * Ends the session by wiping the file and then reseeding the values needed to start again;
     * clearing must come first, or the reseeded values would be erased with the rest.
     */
    public static void logOut(Context context) {
        clearPreference(context);
        save(context, PREF_IS_INTRO_DONE, "Done");
        // The role name is read from a string resource, so the stored text matches the resources
        // of the current configuration.
        save(context, KEY_ROLE_NAME, context.getResources().getString(R.string.growmandi));
        save(context, KEY_ROLE_ID, "3");
        Intent intent = new Intent(context, LanguageActivity.class);
        // These flags start the language screen as the root of a fresh task and drop every
        // activity already on the back stack, so Back cannot return to a logged-in screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The current screen is finished after the launch; the context must be an Activity,
        // otherwise the cast throws ClassCastException after the new screen has already been
        // started.
        context.startActivity(intent);
        ((Activity) context).finish();
    }
}
