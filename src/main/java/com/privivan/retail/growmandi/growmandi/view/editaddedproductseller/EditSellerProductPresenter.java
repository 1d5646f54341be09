/*
 * Connects the edit-seller-product screen to its data model. Each request method shows the
 * screen's progress indicator and calls the model, passing this presenter as the listener. Each
 * listener method hides the indicator and hands the result to the screen. The screen reference is
 * the only state that changes: onDestroy clears it, and every call to the screen checks it first,
 * so results that arrive after that are dropped.
 */
package com.privivan.retail.growmandi.growmandi.view.editaddedproductseller;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.CategoryModelList;
import com.privivan.retail.growmandi.growmandi.model.MandiCrops;
import com.privivan.retail.growmandi.growmandi.model.MandiVariety;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.QualityParameterModel;
import com.privivan.retail.growmandi.growmandi.model.SellerProductDetails;
import com.privivan.retail.growmandi.growonline.model.AddBankModel;
import com.privivan.retail.growmandi.growonline.model.District;
import com.privivan.retail.growmandi.growonline.model.StateModel;
import com.privivan.retail.growmandi.growonline.model.TalukaModel;

import java.util.List;

/**
 * Plays both roles in the exchange: the screen calls it as the Presenter, and the model calls it
 * back as the OnFinishedListener, because every model call receives `this`.
 */
public class EditSellerProductPresenter implements EditSellerProductPresenterViewModel.Presenter, EditSellerProductPresenterViewModel.Model.OnFinishedListener {

    /**
     * Set once in the constructor and not reassigned anywhere in this class.
     */
    private EditSellerProductPresenterViewModel.Model sellerDetailsModel;
    /**
     * The screen this presenter reports to; it becomes null after onDestroy.
     */
    private EditSellerProductPresenterViewModel.View sellerDetailsView;

    public EditSellerProductPresenter(EditSellerProductPresenterViewModel.View sellerDetailsView) {

        this.sellerDetailsView = sellerDetailsView;
        // The presenter builds its own EditSellerProductApiModel here; the screen supplies only
        // itself.
        this.sellerDetailsModel = new EditSellerProductApiModel();
    }

    //Bank details
    @Override
    public void requestAddBankDetails(Context context, JsonObject body) {
        // When the screen is gone, the indicator is skipped but the request is still sent to the
        // model below.
        if (sellerDetailsView != null) {
            sellerDetailsView.showProgress();
        }
        if (sellerDetailsModel != null) {
            // The model's answer comes back through one of this class's OnFinishedListener methods
            // further down, or through onFailure.
            sellerDetailsModel.addBankGrowMandi(context, this, body);
        }
    }

    @Override
    public void requestEditBankDetails(Context context, String sellerId) {
        if (sellerDetailsView != null) {
            sellerDetailsView.showProgress();
        }
        if (sellerDetailsModel != null) {
            // Only the seller id is sent. No listener method is named after editing bank details;
            // the two bank handlers are onFinishedAddBankDetails and onFinishedGetBankDetails.
            sellerDetailsModel.editBankGrowMandi(context, this, sellerId);
        }
    }

    @Override
    public void requestGetProductQualityParameters(Context context, JsonObject jsonObject) {
        if (sellerDetailsView != null) {
            sellerDetailsView.showProgress();
        }
        if (sellerDetailsModel != null) {
            // The only listener method that takes a QualityParameterModel list is
            // onFinishFetchQualityParameter.
            sellerDetailsModel.getProductQualityParameters(context, this, jsonObject);
        }
    }

    @Override
    public void onFinishedAddBankDetails(MessageUpdateModel message) {
        if (sellerDetailsView != null) {
            // The indicator is hidden before the data is handed over. No count of pending requests
            // is kept, so if two requests are in flight, the first callback to arrive hides the
            // indicator for both.
            sellerDetailsView.hideProgress();
            sellerDetailsView.setDataAfterAddBankDetails(message);
        }
    }

    @Override
    public void onFinishedGetBankDetails(AddBankModel message) {
        if (sellerDetailsView != null) {
            sellerDetailsView.hideProgress();
            sellerDetailsView.setGetBankDetails(message);
        }
    }

    @Override
    public void onFinishedCrops(List<MandiCrops> data) {
        if (sellerDetailsView != null) {
            sellerDetailsView.hideProgress();
            sellerDetailsView.setCropsToView(data);
        }
    }

    @Override
    public void requestMandiCategory(Context context, String token) {
        if (sellerDetailsView != null) {
            sellerDetailsView.showProgress();
        }
        if (sellerDetailsModel != null) {
            sellerDetailsModel.getMandiCategory(context, this, token);
        }
    }

    /**
     * The method is spelled onFinishesCategory, because it overrides the name declared in
     * OnFinishedListener.
     */
    @Override
    public void onFinishesCategory(List<CategoryModelList> data) {
        if (sellerDetailsView != null) {
            sellerDetailsView.hideProgress();
            sellerDetailsView.setCategoryToView(data);
        }
    }

    /**
     * Only the screen reference is dropped and the model is kept. Requests already sent still
     * finish, but the null checks in each callback discard their results.
     */
    @Override
    public void onDestroy() {
        if (sellerDetailsView != null) {
            sellerDetailsView = null;
        }
    }

    @Override
    public void requestSellerProductDetails(Context context, JsonObject jsonObject) {
        if (sellerDetailsView != null) {
            sellerDetailsView.showProgress();
        }
        if (sellerDetailsModel != null) {
            // The JsonObject is forwarded unchanged; this class builds no request body.
            sellerDetailsModel.getSellerProduct(context, this, jsonObject);
        }
    }

    @Override
    public void requestEditProductGrowMandi(Context context, JsonObject jsonObject) {
        if (sellerDetailsView != null) {
            sellerDetailsView.showProgress();
        }
        if (sellerDetailsModel != null) {
            sellerDetailsModel.editProductGrowMandi(context, this, jsonObject);
        }
    }

    /**
     * The image path is passed on to the model, which does the upload.
     */
    @Override
    public void requestUploadProductImageGrowMandi(Context context, String imagePath) {
        if (sellerDetailsView != null) {
            sellerDetailsView.showProgress();
        }
        if (sellerDetailsModel != null) {
            // The file is identified only by its path string.
            sellerDetailsModel.uploadProductImageGrowMandi(context, this, imagePath);
        }
    }

    /**
     * Both the local file path and its format ("Image" or "Doc") go to the model, which does the
     * upload.
     */
    @Override
    public void requestUploadProductQualityImageGrowMandi(Context context, String filePath, String format) {
        if (sellerDetailsView != null) {
            sellerDetailsView.showProgress();
        }
        if (sellerDetailsModel != null) {
            sellerDetailsModel.uploadProductQualityImageGrowMandi(context, this, filePath, format);
        }
    }

    @Override
    public void onFinishedEditProduct(MessageUpdateModel message) {
        if (sellerDetailsView != null) {
            sellerDetailsView.hideProgress();
            sellerDetailsView.setDataAfterEditProduct(message);

        }
    }

    @Override
    public void onFinishedUploadProductImage(MessageUpdateModel message) {
        if (sellerDetailsView != null) {
            sellerDetailsView.hideProgress();
            sellerDetailsView.setDataAfterUploadProductImage(message);
        }
    }

    @Override
    public void onFinishedUploadProductQualityImage(MessageUpdateModel message) {
        if (sellerDetailsView != null) {
            sellerDetailsView.hideProgress();
            sellerDetailsView.setDataAfterUploadProductQualityImage(message);
        }
    }

    @Override
    public void requestMandiCrops(Context context, String token) {
        if (sellerDetailsView != null) {
            sellerDetailsView.showProgress();
        }
        if (sellerDetailsModel != null) {
            sellerDetailsModel.getMandiCrops(context, this, token);
        }
    }

    @Override
    public void requestVariety(Context context, String token) {
        if (sellerDetailsView != null) {
            sellerDetailsView.showProgress();
        }
        if (sellerDetailsModel != null) {
            sellerDetailsModel.getVariety(context, this, token);
        }
    }

    @Override
    public void requestState(Context context) {
        if (sellerDetailsView != null) {
            sellerDetailsView.showProgress();
        }
        if (sellerDetailsModel != null) {
            sellerDetailsModel.getState(context, this);
        }
    }

    /**
     * Location lookups run in a chain: state ids come from requestState results, and district ids
     * from requestDistrict results, for use in requestTaluka.
     */
    @Override
    public void requestDistrict(Context context, String stateId) {
        if (sellerDetailsView != null) {
            sellerDetailsView.showProgress();
        }
        if (sellerDetailsModel != null) {
            sellerDetailsModel.getDistrict(context, this, stateId);
        }
    }

    @Override
    public void requestTaluka(Context context, String districtId) {
        if (sellerDetailsView != null) {
            sellerDetailsView.showProgress();
        }
        if (sellerDetailsModel != null) {
            sellerDetailsModel.getTaluka(context, this, districtId);
        }
    }

    @Override
    public void onFinishedVariety(List<MandiVariety> data) {

        if (sellerDetailsView != null) {
            sellerDetailsView.hideProgress();
            sellerDetailsView.setVarietyToView(data);
        }
    }

    @Override
    public void onFinishedState(List<StateModel> data) {

        if (sellerDetailsView != null) {
            sellerDetailsView.hideProgress();
            sellerDetailsView.setStateToView(data);
        }
    }

    @Override
    public void onFinishedDistrict(List<District> data) {

        if (sellerDetailsView != null) {
            sellerDetailsView.hideProgress();
            sellerDetailsView.setDistrictToView(data);
        }
    }

    @Override
    public void onFinishedTaluka(List<TalukaModel> data) {

        if (sellerDetailsView != null) {
            sellerDetailsView.hideProgress();
            sellerDetailsView.setTalukaToView(data);
        }

    }

    @Override
    public void onFinishedSellerProductDetails(SellerProductDetails productData) {

        if (sellerDetailsView != null) {
            sellerDetailsView.hideProgress();
            sellerDetailsView.setSellerProductToView(productData);
        }
    }

    @Override
    public void onFailure(Throwable t) {

        // Every request type reports errors through this one method, so the screen cannot tell
        // from the callback which request failed.
        if (sellerDetailsView != null) {
            sellerDetailsView.hideProgress();
            sellerDetailsView.onResponseFailure(t);
        }
    }

    @Override
    public void onFinishFetchQualityParameter(List<QualityParameterModel> dataList) {
        if (sellerDetailsView != null) {
            sellerDetailsView.hideProgress();
            sellerDetailsView.setDataAfterQualityParameters(dataList);
        }
    }

}
