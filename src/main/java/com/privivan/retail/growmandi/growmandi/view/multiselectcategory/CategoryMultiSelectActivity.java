/*
 * Screen that shows categories in a two-column grid, lets the user select several, and saves them
 * against the stored mobile number. Each time the screen resumes it fetches the full category list
 * for the current language. When that list arrives, setCategoryToView stores it and requests the
 * user's saved categories, and setViewOnGetSelectedCategoryList1 marks the matches as checked
 * before it builds the adapter. The submit button copies the adapter's selection into
 * addedCategoryList, turns it into JSON and sends it through the presenter. A reply whose message
 * contains "Success" or "success" closes the screen.
 */
package com.privivan.retail.growmandi.growmandi.view.multiselectcategory;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.developer.kalert.KAlertDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.appAnalytics.AppAnalytics;
import com.privivan.retail.growmandi.growmandi.adapters.CategoryListAdapter;
import com.privivan.retail.growmandi.growmandi.model.AddCategoryModel;
import com.privivan.retail.growmandi.growmandi.model.CategoryModelList;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growonline.network.NetworkUtils;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.utils.Utils;
import com.privivan.retail.growmandi.growonline.view.BaseActivity;
import com.privivan.retail.growmandi.growonline.view.SplashActivity;

import java.util.ArrayList;
import java.util.List;

public class CategoryMultiSelectActivity extends BaseActivity implements CategoryMultiSelectPresenterViewModel.View, CategoryListAdapter.SelectedItemCountListener {
    CategoryMultiSelectPresenter categoryMultiSelectPresenter;
    Context context;
    /**
     * Shared by the load chain: setCategoryToView fills it, setViewOnGetSelectedCategoryList1 sets
     * checked flags on its items, and the same list is then handed to the adapter.
     */
    private ArrayList<CategoryModelList> categoryList = new ArrayList<>();
    /**
     * Stays null until the saved-category reply arrives, which is why the submit click checks it.
     */
    private CategoryListAdapter categoryListAdapter;
    KAlertDialog pDialog;

    private ProgressBar pb_loading;
    private RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    Button btn_get_selected_categories;
    ImageView img_backbtn;

    /**
     * Rebuilt from the adapter's selection on each submit click and read by submitOrder through
     * createJson.
     */
    private ArrayList<AddCategoryModel> addedCategoryList = new ArrayList<>();


    @Override
     protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_multi_select);
        // If the user is not verified and the screen was opened with intent data, the app restarts
        // at the splash screen in a cleared task. The return skips the rest of setup, so no views
        // are bound.
        if (!Preferences.getBool(CategoryMultiSelectActivity.this, Preferences.KEY_IS_VERIFIED) && getIntent().getData() != null) {
            Intent loginIntent = new Intent(CategoryMultiSelectActivity.this, SplashActivity.class);
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(loginIntent);
            finish();
            return;
        }

        context = CategoryMultiSelectActivity.this;
        final Uri data = this.getIntent().getData();
        if (data != null) {
            final String s = data.toString();
        }
        Preferences.saveBool(context, Preferences.IS_FROM_SEARCH_RESULT, false);
        Bundle extras = getIntent().getExtras();
        // Stores "2" when the fromWhichPage extra equals mandirates, ignoring case, and "1" in
        // every other case, including when there are no extras at all.
        if (extras != null) {
            if (extras.getString("fromWhichPage") != null && extras.getString("fromWhichPage").equalsIgnoreCase("mandirates")) {
                Preferences.save(context, Preferences.IS_FROM_WHICH_PAGE, "2");
            } else {
                Preferences.save(context, Preferences.IS_FROM_WHICH_PAGE, "1");
            }
        } else {
            Preferences.save(context, Preferences.IS_FROM_WHICH_PAGE, "1");
        }

        pb_loading = findViewById(R.id.pb_loading);
        pb_loading.setIndeterminate(true);
        categoryMultiSelectPresenter = new CategoryMultiSelectPresenter(this);

        // Non-cancelable progress dialog that showProgress and hideProgress open and close.
        pDialog = new KAlertDialog(context, KAlertDialog.PROGRESS_TYPE);
        pDialog.setTitleText(getString(R.string.loading));
        pDialog.setCancelable(false);
         recyclerView = findViewById(R.id.recyclerCategoryList);
         img_backbtn = findViewById(R.id.img_backbtn);
         btn_get_selected_categories = findViewById(R.id.btn_get_selected_categories);
        // Two categories per row.
        layoutManager = new GridLayoutManager(CategoryMultiSelectActivity.this, 2);
        recyclerView.setLayoutManager(layoutManager);

        img_backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btn_get_selected_categories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The adapter exists only after both list requests have returned, so a tap before
                // then only logs.
                if (categoryListAdapter != null) {
                    if (categoryListAdapter.getSelected().size() > 0) {
                        addedCategoryList.clear();
                        // Each selected item becomes one record with Id "0" and the stored mobile
                        // number. One analytics event is sent per item, so three selections send
                        // three selection events before the single submit event.
                        for (int i = 0; i < categoryListAdapter.getSelected().size(); i++) {

                            AddCategoryModel obj = new AddCategoryModel();
                            obj.setCategoryId(categoryListAdapter.getSelected().get(i).getCategoryId());
                            obj.setCategoryName(categoryListAdapter.getSelected().get(i).getEnCategoryName());
                            obj.setFk_MobileNumber(Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
                            obj.setId("0");
                            addedCategoryList.add(obj);

                            // Analytics Event Begin
                            AppAnalytics.getInstance().sendEvent(CategoryMultiSelectActivity.this.getApplicationContext(), "Category Selection Click");
                            // Analytics Event End

                        }
                        submitOrder();

                        // Analytics Event Begin
                        AppAnalytics.getInstance().sendEvent(CategoryMultiSelectActivity.this.getApplicationContext(), "Category Submit Button Click");
                        // Analytics Event End
                    } else {
                        Toast.makeText(context, "No Selection", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.i("Adapter", "Adapter is Null");
                }

            }
        });

    }

    @Override
    public void onResume() {
        // The list reloads on every resume, so coming back to this screen rebuilds the adapter
        // from the server data and drops any checks that were not saved.
        super.onResume();

        // Analytics Event Begin
        AppAnalytics.getInstance().sendPageView(CategoryMultiSelectActivity.this.getApplicationContext(), "Category selection Page");
        // Analytics Event End


        getCategoryList();
    }

    @Override
    public void onBackPressed() {
        // setViewAfterAddCategory also calls this method, to leave the screen after a successful
        // save.
        super.onBackPressed();
        finish();
    }

    public void getCategoryList() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            String languageCode = Preferences.get(context, "lang");
            // Turns the stored two-letter code into the capitalised form the server is sent; for
            // example "hi" becomes "Hi". Any other code is passed on unchanged.
            if (languageCode.equalsIgnoreCase("en")) {
                languageCode = "En";

            } else if (languageCode.equalsIgnoreCase("hi")) {
                languageCode = "Hi";

            } else if (languageCode.equalsIgnoreCase("mr")) {
                languageCode = "Mr";

            } else if (languageCode.equalsIgnoreCase("te")) {
                languageCode = "Te";
            }

            categoryMultiSelectPresenter.requestCategoryList(context, languageCode);
        } else {
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), CategoryMultiSelectActivity.this);
        }

    }

    /**
     * Second step of the load chain, called only from setCategoryToView once the full list is
     * stored.
     */
    public void getSelectedCategoryList() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            categoryMultiSelectPresenter.requestSelectedCategoryList1(context, Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
        } else {
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), CategoryMultiSelectActivity.this);
        }

    }


    public void submitOrder() {


        // The request body ends up as {"Fk_MobileNumber": number, "csvfile": {"Table1":
        // [records]}}.
        JsonObject finalPayload = createJson(addedCategoryList);
        JsonObject payload = new JsonObject();
        Log.v("CategoryList: ", "FinalJSon" + finalPayload.toString());
        payload.addProperty("Fk_MobileNumber", Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
        payload.add("csvfile", finalPayload);


        // Make API call to add category
        if (NetworkUtils.isNetworkAvailable(context)) {
            categoryMultiSelectPresenter.requestAddCategory(context, payload);
        } else {
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), CategoryMultiSelectActivity.this);
            // Only the inline loader is hidden here, because no request was sent.
            pb_loading.setVisibility(View.GONE);
        }
    }

    /**
     * Maps each model to an object with Id, Fk_MobileNumber, CategoryId and CategoryName inside a
     * Table1 array. An empty list yields {"Table1": []}.
     */
    public JsonObject createJson(ArrayList<AddCategoryModel> addedCategoryList) {
        JsonArray records = new JsonArray();

        JsonObject payload = new JsonObject();

        for (int j = 0; j < addedCategoryList.size(); j++) {
            JsonObject payloadObject = new JsonObject();
            payloadObject.addProperty("Id", addedCategoryList.get(j).getId());
            payloadObject.addProperty("Fk_MobileNumber", addedCategoryList.get(j).getFk_MobileNumber());
            payloadObject.addProperty("CategoryId", addedCategoryList.get(j).getCategoryId());
            payloadObject.addProperty("CategoryName", addedCategoryList.get(j).getCategoryName());

            records.add(payloadObject);
        }
        payload.add("Table1", records);

        return payload;
    }

    @Override
    public void showProgress() {
        if (pDialog != null)
            pDialog.show();
    }

    @Override
    public void hideProgress() {
        if (pDialog != null)
            pDialog.dismiss();
    }

    /**
     * Left empty, since this screen takes saved categories through
     * setViewOnGetSelectedCategoryList1.
     */
    @Override
    public void setViewOnGetSelectedCategoryList(List<AddCategoryModel> addCategoryModel) {

    }

    @Override
    public void setCategoryToView(List<CategoryModelList> categoryList) {
        // A null or empty list shows an information dialog and ends the chain there, so no adapter
        // is built and submit only logs.
        if (categoryList != null && categoryList.size() > 0) {
            this.categoryList.clear();
            this.categoryList.addAll(categoryList);
            getSelectedCategoryList();
        } else {
            Utils.showAlertDialogOk(context.getString(R.string.information), "Item not found", context);
        }
    }

    @Override
    public void setViewAfterAddCategory(MessageUpdateModel messageUpdateModel) {
        Toast.makeText(context, messageUpdateModel.getMessage(), Toast.LENGTH_SHORT).show();
        // The check is case-sensitive on the first letter. A message such as "Saved successfully"
        // closes the screen because it contains "success", while "SAVED" leaves it open.
        if (messageUpdateModel.getMessage().contains("Success") || messageUpdateModel.getMessage().contains("success")) {
            onBackPressed();
        }
    }

    @Override
    public void setViewOnGetSelectedCategoryList1(List<CategoryModelList> selectedModelList) {
        // Every listed id is compared with every saved id, ignoring case, so n listed and m saved
        // items make n×m comparisons. A null or empty saved list leaves every item unchecked, but
        // the adapter below is still built.
        if ((selectedModelList != null) && selectedModelList.size() > 0) {
            for (int i = 0; i < categoryList.size(); i++) {
                for (int j = 0; j < selectedModelList.size(); j++) {
                    if (selectedModelList.get(j).getCategoryId().equalsIgnoreCase(categoryList.get(i).getCategoryId())) {
                        categoryList.get(i).setChecked(true);
                    }
                }
            }
        }

        // This activity is passed in as the count listener, so selection changes call
        // onItemClicked.
        categoryListAdapter = new CategoryListAdapter(CategoryMultiSelectActivity.this, categoryList, CategoryMultiSelectActivity.this);
        recyclerView.setAdapter(categoryListAdapter);




    }

    @Override
    public void onResponseFailure(Throwable throwable) {
        // Hides the inline loader and clears FLAG_NOT_TOUCHABLE so the window takes touches again
        // after a failed request.
        pb_loading.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onItemClicked(int selectedItems) {
        // The label becomes the submit text followed by the count in parentheses; three selected
        // items add " (3)".
        btn_get_selected_categories.setText(getResources().getString(R.string.submit) + " (" + selectedItems + ")");

    }
}
