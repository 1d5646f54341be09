/*
 * Groups the view, presenter and model contracts for loading user types. The presenter requests
 * them with a JSON body, the model reports back through a listener, and the view toggles progress
 * and receives either a ProductModel list or a failure.
 */
package com.privivan.retail.growmandi.growmandi.view.usertype;

import android.content.Context;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.growmandi.model.ProductModel;
import com.privivan.retail.growmandi.growmandi.view.feedback.FeedbackPresenterViewModel;

import java.util.List;

public interface ChooseUserTypePresenterViewModel {

    interface View {
        void showProgress();

        void hideProgress();

        void setUserTypeToView(List<ProductModel> productModel);

        void onResponseFailure(Throwable throwable);
    }

    interface Presenter {

        void onDestroy();

        void requesUserTypes(Context context, JsonObject body);
    }

    interface Model {
        interface OnFinishedListener {
            void onFinishedUserType(List<ProductModel> productModel);

            void onFailure(Throwable t);
        }

        /**
         * This method takes the feedback screen's OnFinishedListener, not the one declared just
         * above, so callers must supply that type.
         */
        void getUserTypes(Context context, FeedbackPresenterViewModel.Model.OnFinishedListener onFinishedListener, JsonObject body);
    }
}
