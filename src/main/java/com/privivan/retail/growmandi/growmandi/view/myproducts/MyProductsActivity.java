/*
 * Screen that lists the products for the mobile number stored in Preferences, with a delete action
 * on each row. onCreate builds the presenter and a transparent, bottom-anchored ProgressDialog,
 * then getInitialValueFromServer sends a product search. The presenter answers through
 * setBuyerProductsToViewSearch, which swaps in a new MyProductsAdapter. A delete from the
 * adapter's onDelete goes through the presenter. When the server's message contains "Product
 * Deactivated successfully", the same search is sent again.
 */
package com.privivan.retail.growmandi.growmandi.view.myproducts;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.adapters.MyProductsAdapter;
import com.privivan.retail.growmandi.growmandi.model.MessageUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.ProductModel;
import com.privivan.retail.growmandi.growonline.network.NetworkUtils;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MyProductsActivity extends AppCompatActivity implements
        MyProductsPresenterViewModel.View, MyProductsAdapter.EventListener {

    private static final String TAG = "MyProductsActivity";

    ArrayList<ProductModel> productModelArrayList = new ArrayList<>();
    MyProductsPresenter myProductsPresenter;
    RecyclerView recyclerViewProducts;
    LinearLayoutManager mManager;
    MyProductsAdapter adapter;
    /**
     * Set to this activity in onCreate; network checks, Toasts and requests all use it.
     */
    Context context;
    ImageView img_backbtn;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_products);

        context = this;

        myProductsPresenter = new MyProductsPresenter(this);
        recyclerViewProducts = (RecyclerView) findViewById(R.id.recyclerViewProducts);
        mManager = new LinearLayoutManager(context);
        recyclerViewProducts.setLayoutManager(mManager);
        img_backbtn = (ImageView) findViewById(R.id.img_backbtn);

        // The dialog must exist before getInitialValueFromServer runs, because the presenter calls
        // showProgress as soon as the request starts.
        progressDialog = new ProgressDialog(context,
                R.style.com_facebook_auth_dialog);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        try {
           // Counter 1 with every sort and availability flag false; the same arguments are reused
           // after a successful delete.
           getInitialValueFromServer(1,false,false,false,false,false);
        } catch (Exception e) {
            Toast.makeText(context, "Error is " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        img_backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void showProgress() {
        // The isShowing checks make showing and hiding idempotent, so repeated calls neither show
        // the dialog twice nor dismiss it twice.
        if(progressDialog!=null && !progressDialog.isShowing()){
            progressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        if(progressDialog!=null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    @Override
    public void setBuyerProductsToViewSearch(List<ProductModel> response) {

        // A null list leaves the current adapter, and so the rows on screen, unchanged.
        if (null != response) {
            try {
                // The cast needs an ArrayList at runtime; any other List would throw
                // ClassCastException, which the second catch shows as a Toast.
                adapter = new MyProductsAdapter((ArrayList<ProductModel>) response, context, this);
                recyclerViewProducts.setAdapter(adapter);
            } catch (NullPointerException e) {
                Toast.makeText(context, "Error is " + e.getMessage(), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(context, "Error is " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }
    @Override
    public void setDeleteProductToView(MessageUpdateModel deleteProductResponse) {
       // A reload happens only when the message contains this exact English text; any other
       // message leaves the list as it is.
       if(deleteProductResponse.getMessage().contains("Product Deactivated successfully"))   {
            // Sends the search again with the onCreate arguments, so the list is rebuilt from the
            // server's new answer.
            getInitialValueFromServer(1,false,false,false,false,false);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onResponseFailure(Throwable throwable) {

    }

    /**
     * Builds the product search JSON and hands it to the presenter when a network is available;
     * otherwise it hides the list with GONE and sends nothing. Its parameters map one to one onto
     * the counter, sort and availability fields of the request.
     */
    public void  getInitialValueFromServer( int counter, boolean sortProduct, boolean recentProduct,
                                            boolean oldProduct,boolean recentAvailability, boolean oldAvailability) throws NullPointerException
    {
        try {
            if (NetworkUtils.isNetworkAvailable(context)) {

                // The codes en, hi, mr and te are sent with a capital first letter, so "hi"
                // becomes "Hi"; any other stored value is sent unchanged.
                String culturee=Preferences.get(context, "lang");
                if (culturee.equalsIgnoreCase("en")) {
                    culturee="En";
                }
                else if (culturee.equalsIgnoreCase("hi")) {
                    culturee="Hi";
                }
                else if (culturee.equalsIgnoreCase("mr")) {
                    culturee="Mr";
                }
                else if (culturee.equalsIgnoreCase("te")) {
                    culturee="Te";
                }
                Log.i("Pass","1");
                JsonObject jsonBuyerProductSearch = new JsonObject();


                // These fields are fixed: no pagination, filter applied, no crop filter, not all
                // active products, and empty location and cropID. Only the mobile number and the
                // method arguments vary.
                jsonBuyerProductSearch.addProperty("ProductPagination", false);
                jsonBuyerProductSearch.addProperty("IsFilterApplied", true);
                jsonBuyerProductSearch.addProperty("FilterByCropId", false);
                jsonBuyerProductSearch.addProperty("MobileNumber", Preferences.get(context,Preferences.KEY_MANDIUSER_MOBILENUMBER));
                jsonBuyerProductSearch.addProperty("IsAllActiveProducts", false);
                jsonBuyerProductSearch.addProperty("Latitude", "");
                jsonBuyerProductSearch.addProperty("Longitude", "");
                jsonBuyerProductSearch.addProperty("SortProduct", sortProduct);
                jsonBuyerProductSearch.addProperty("RecentProduct", recentProduct);
                jsonBuyerProductSearch.addProperty("OldProduct",oldProduct);
                jsonBuyerProductSearch.addProperty("RecentAvailability", recentAvailability);
                jsonBuyerProductSearch.addProperty("OldAvailability", oldAvailability);
                jsonBuyerProductSearch.addProperty("counter", counter);
                jsonBuyerProductSearch.addProperty("culture", culturee);
                jsonBuyerProductSearch.addProperty("cropID", "");

                Log.i("Pass","2");
                // JsonObject.add with null stores JsonNull, so csvfile is sent as an explicit JSON
                // null.
                JsonObject csv=null;
                jsonBuyerProductSearch.add("csvfile",csv);
                Log.i("Pass","3");

                myProductsPresenter.requestBuyerProductsSearch(context,jsonBuyerProductSearch);
            }
            else {
                recyclerViewProducts.setVisibility(View.GONE);
            }


        }
        catch (NullPointerException npe){
            // A NullPointerException anywhere above is only logged, so no request goes out and
            // progress is never shown for that attempt.
            Log.i("Error :", "Null Pointer" + npe.getMessage());
        }
    }

    @Override
    public void onDelete(int trId, int position) {
        JsonObject deleteProduct = new JsonObject();

        deleteProduct.addProperty("Tr_Id", trId);


        if (NetworkUtils.isNetworkAvailable(context)) {
            myProductsPresenter.requestDeleteProductGrowMandi(context,deleteProduct);
        } else {
            // Without a network, the user gets an alert dialog here, whereas
            // getInitialValueFromServer hides the list instead.
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), context);
        }
    }

}
