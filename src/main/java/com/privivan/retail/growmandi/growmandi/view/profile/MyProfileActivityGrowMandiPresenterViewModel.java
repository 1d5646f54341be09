/*
 * Declares the contract for the profile screen's model-view-presenter split. The View asks the
 * Presenter, the Presenter calls a Model method with itself as the OnFinishedListener, and the
 * Model answers through that listener so the Presenter can update the View.
 */
package com.privivan.retail.growmandi.growmandi.view.profile;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.AppUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.DataResponseUpdateProfileNewMemberAPIModel;
import com.privivan.retail.growmandi.growmandi.model.GetMandiUserInfoModel;
import com.privivan.retail.growmandi.growmandi.model.WhatsAppNumberAPIResponse;
import com.privivan.retail.growmandi.growonline.model.District;
import com.privivan.retail.growmandi.growonline.model.StateModel;
import com.privivan.retail.growmandi.growonline.model.TalukaModel;

import java.util.List;

public interface MyProfileActivityGrowMandiPresenterViewModel {

    /**
     * Each operation returns at once and reports later through the listener passed with it, not
     * through a return value.
     */
    interface Model {
        /**
         * Each Model operation has its own onFinished method, but onFailure is shared by all of
         * them, so a failure does not say which request it belongs to.
         */
        interface OnFinishedListener {

            void onFinishedUserUpdate(DataResponseUpdateProfileNewMemberAPIModel messageUpdateModel);
            void onFinishedUserInfo(GetMandiUserInfoModel getMandiUserInfoModel);
            void onFinishedAppUpdateInfo(AppUpdateModel getAppUpdateModel);
            void onFinishedState(List<StateModel> stateModels);
            void onFinishedDistrict(List<District> districtList);
            void onFinishedTaluka(List<TalukaModel> talukaModels);
            void onFinishedWhatsappNumber(WhatsAppNumberAPIResponse getWhatsAppNumberResponse);
            void onFailure(Throwable t);
        }
        /**
         * The JsonObject is the update body; the implementation adds the member id to it in place.
         */
        void updateUserGrowMandi(Context context, OnFinishedListener onFinishedListener, JsonObject jsonObject);
        void getState(Context context, OnFinishedListener onFinishedListener);
        /**
         * The lists narrow by parent code: districts by state code and talukas by district code,
         * each matching one list callback above.
         */
        void getDistrict(Context context, OnFinishedListener onFinishedListener, String stateCode );
        void getTaluka(Context context,OnFinishedListener onFinishedListener, String districtCode);
        void getUserDetails(Context context,OnFinishedListener onFinishedListener, String mobileNumber);
        void getAppUpdatedVersion(Context context,OnFinishedListener onFinishedListener);
        void getWhatsappNumber(Context context,OnFinishedListener onFinishedListener);
    }

    /**
     * Implemented by the screen. showProgress and hideProgress bracket each request, and the set
     * methods receive results that may be empty instances or null.
     */
    interface View {

        void showProgress();

        void hideProgress();

        void onResponseFailure(Throwable throwable);

        void  setDataAfterUserUpdate(DataResponseUpdateProfileNewMemberAPIModel messageUpdateModel);

        void  setDataToViewUserInfo(GetMandiUserInfoModel getMandiUserInfoModel);

        void  setDataToViewAppUpdate(AppUpdateModel getAppUpdateModel);

        void setStateToView(List<StateModel> stateModels);

        void setDistrictToView(List<District> districtList);

        void setTalukaToView(List<TalukaModel> talukaModels);

        void setDataToViewWhatsappNumber(WhatsAppNumberAPIResponse getWhatsAppNumberResponse);

    }

    /**
     * Calls from the screen. After onDestroy, results are no longer delivered to the view.
     */
    interface Presenter {

        void onDestroy();
        void requestUserUpdate(Context context,JsonObject jsonObject);
        void requestState(Context context);
        void requestDistrict(Context context, String stateCode);
        void requestTaluka(Context context,String districtCode);
        void requestUserDetailsFromServer(Context context, String phoneNumber);
        void requestAppUpdatedVersion(Context context);
        void requestWhatsappNumber(Context context);
    }

}
