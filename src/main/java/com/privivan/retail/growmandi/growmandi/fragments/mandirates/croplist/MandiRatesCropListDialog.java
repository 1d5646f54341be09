/*
 * Shows a full-screen dialog where the user picks crops from a grid, filters them with a search
 * box, toggles all of them at once and submits the choice. On each resume it asks the presenter
 * for the user's saved categories and the crop list. The presenter answers through
 * setViewOnGetSelectedCategoryList1 and setMandiCropsList, and the latter pre-checks crops whose
 * names match checked entries in the "selectedCropList" argument. The adapter reports taps through
 * onItemClicked, which recounts checked crops to enable or disable the submit button. Submit
 * copies the checked crops into getSelectedCropList, and any dismissal passes that list to the
 * registered listener when it is non-empty.
 */
package com.privivan.retail.growmandi.growmandi.fragments.mandirates.croplist;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.growmandi.adapters.MandiRatesCropListAdapter;
import com.privivan.retail.growmandi.growmandi.model.CategoryModelList;
import com.privivan.retail.growmandi.growmandi.model.MandiRateCrop;
import com.privivan.retail.growmandi.growmandi.view.multiselectcategory.CategoryMultiSelectActivity;
import com.privivan.retail.growmandi.growonline.network.NetworkUtils;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MandiRatesCropListDialog extends DialogFragment implements MandiRatesCropListPresenterViewModel.View, MandiRatesCropListAdapter.SelectedItemCountListener {
    public static final String TAG = "MandiRatesCropListDialog";
    RecyclerView.LayoutManager layoutManager;
    Context context;
    private RecyclerView recyclerViewMandiRates;
    private MandiRatesCropListAdapter mandiRatesCropListAdapter;
    /**
     * Passed to the adapter at construction and again through notifyDataSetChanged;
     * setMandiCropsList clears and refills this same list instead of replacing it.
     */
    private ArrayList<MandiRateCrop> mandiRatesCropList = new ArrayList<>();
    MandiRateCropListEventsListener mandiRateCropListEventsListener;
    Button btn_select_crop_categories, btn_submit_selected_crops;
    MandiRatesCropListPresenter mandiRatesCropListPresenter;
    private ProgressBar pb_loading;
    ImageView img_selectAllCrops, img_backbtn;
    TextView txt_totalCropsCount;
    /**
     * Collects copies of the crops that were checked at submit time and is read by onDismiss;
     * nothing in this class clears it.
     */
    ArrayList<MandiRateCrop> getSelectedCropList = new ArrayList<>();
    private ArrayList<CategoryModelList> categoryList = new ArrayList<>();
    SearchView searchView;
    /**
     * Crops handed in through the "selectedCropList" argument; only the entries marked checked are
     * used to pre-check matching crops.
     */
    ArrayList<MandiRateCrop> getSelectedCropListBundle = new ArrayList<>();
    Bundle bundle;

    /**
     * Select-all toggle state; each click flips it and swaps the icon between the checkmark and
     * the empty square.
     */
    boolean isSelectAllCropsImageClicked = false;

    /**
     * Must be set before a dismissal that follows a submit with crops selected, because onDismiss
     * calls this listener without a null check.
     */
    public void setOnCropListMandiRateActivityEvents(MandiRateCropListEventsListener listener) {
        mandiRateCropListEventsListener = listener;

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the full-screen theme here in onCreate, before the dialog is built, which
        // setStyle needs in order to take effect.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, including the back icon and submit, which both go through
        // closeDialog; the listener is told only when a submit has put at least one crop in the
        // list.
        if (getSelectedCropList.size() > 0) {
            mandiRateCropListEventsListener.onCropListMandiRateActivityButtonClick(getSelectedCropList);

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        // The dialog window exists by onStart, so it is sized here; MATCH_PARENT on both axes
        // makes it fill the screen.
        if (dialog != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.activity_crop_list_product_listing, container, false);
        context = getActivity();

        Preferences.saveBool(context, Preferences.IS_FROM_SEARCH_RESULT, false);
        img_selectAllCrops = (ImageView) view.findViewById(R.id.img_selectAllCrops);
        btn_select_crop_categories = (Button) view.findViewById(R.id.btn_select_crop_categories);
        btn_submit_selected_crops = (Button) view.findViewById(R.id.btn_submit_selected_crops);
        txt_totalCropsCount = (TextView) view.findViewById(R.id.txt_totalCropsCount);
        img_backbtn = (ImageView) view.findViewById(R.id.img_backbtn);

        searchView = (SearchView) view.findViewById(R.id.searchView);
        // The hint is wrapped in a font tag so the placeholder text renders in that color.
        searchView.setQueryHint(Html.fromHtml("<font color = #919191>" + getResources().getString(R.string.search_crop) + "</font>"));
        pb_loading = (ProgressBar) view.findViewById(R.id.pb_loading);
        pb_loading.setIndeterminate(true);
        // The presenter is created here because onResume, which runs after this method, sends both
        // requests through it.
        mandiRatesCropListPresenter = new MandiRatesCropListPresenter(this);
        recyclerViewMandiRates = (RecyclerView) view.findViewById(R.id.recyclerCropList);

        bundle = getArguments();
        // Arguments are optional; if the bundle lacks the key, the field becomes null, and
        // setMandiCropsList checks for null before matching.
        if (bundle != null) {
            getSelectedCropListBundle = (ArrayList<MandiRateCrop>) bundle.getSerializable("selectedCropList");
        }

        mandiRatesCropListAdapter = new MandiRatesCropListAdapter(context, mandiRatesCropList,
                MandiRatesCropListDialog.this);

        // Four crops per row.
        layoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerViewMandiRates.setLayoutManager(layoutManager);
        recyclerViewMandiRates.setAdapter(mandiRatesCropListAdapter);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                // Submitting and typing both run the adapter's filter; returning false keeps the
                // SearchView's default handling.
                mandiRatesCropListAdapter.getFilter().filter(newText);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                mandiRatesCropListAdapter.getFilter().filter(newText);
                // Typing also passes the full backing list back to the adapter after filtering.
                mandiRatesCropListAdapter.notifyDataSetChanged(mandiRatesCropList);
                return false;
            }
        });
        img_selectAllCrops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The first click checks every crop through the adapter and the next click
                // unchecks them all.
                if (!isSelectAllCropsImageClicked) {
                    isSelectAllCropsImageClicked = true;
                    img_selectAllCrops.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_product_listing_allcrop_checkmark));
                    mandiRatesCropListAdapter.selectAll(true);

                } else {
                    isSelectAllCropsImageClicked = false;
                    img_selectAllCrops.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_product_listing_square));
                    mandiRatesCropListAdapter.selectAll(false);
                }

            }
        });
        img_backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();

            }
        });

        btn_select_crop_categories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the category picker marked as coming from MandiRates; on return, onResume
                // reloads the category count and the crops.
                Intent intent = new Intent(getActivity(), CategoryMultiSelectActivity.class);
                intent.putExtra("fromWhichPage", "MandiRates");
                startActivity(intent);
            }
        });
        btn_submit_selected_crops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Each checked crop is copied into a new MandiRateCrop that carries only its name,
                // image URL and checked flag; null entries are skipped and null fields are left
                // unset.
                if (mandiRatesCropListAdapter != null) {
                    ArrayList<MandiRateCrop> selectedCropDetails = mandiRatesCropListAdapter.getSelectedCrops();

                    if (selectedCropDetails != null && selectedCropDetails.size() > 0) {
                        for (int i = 0; i < selectedCropDetails.size(); i++) {
                            MandiRateCrop cropName = new MandiRateCrop();
                            if (selectedCropDetails.get(i) != null) {
                                if (selectedCropDetails.get(i).getCropName() != null) {
                                    cropName.setCropName(selectedCropDetails.get(i).getCropName());
                                }
                                if (selectedCropDetails.get(i).getCropName() != null) {
                                    cropName.setCropName(selectedCropDetails.get(i).getCropName());
                                }
                                if (selectedCropDetails.get(i).getCropImageUrl() != null) {
                                    cropName.setCropImageUrl(selectedCropDetails.get(i).getCropImageUrl());
                                }
                                cropName.setChecked(selectedCropDetails.get(i).isChecked());

                                getSelectedCropList.add(cropName);
                            }

                        }


                    }

                }
                // The flag is saved whether or not any crop was selected; closing then triggers
                // onDismiss, which delivers the list.
                Preferences.saveBool(context, Preferences.KEY_IS_CLICKED_ON_OTHER_SCREEN, true);
                closeDialog();
            }
        });


        return view;
    }

    /**
     * Finds the dialog by the tag "MandiRatesCropListDialog" (the TAG value) in the activity's
     * fragment manager, so the dialog must have been shown with that tag.
     */
    public void closeDialog() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        DialogFragment mandiRatesCropListDialog = (DialogFragment) fm.findFragmentByTag("MandiRatesCropListDialog");

        mandiRatesCropListDialog.dismiss();

    }

    public void getSelectedCategoryList() {
        // Categories are fetched for the stored mobile number only when a network is available;
        // otherwise an error alert appears, and the crop request in onResume still runs.
        if (NetworkUtils.isNetworkAvailable(context))
            mandiRatesCropListPresenter.requestSelectedCategoryList1(context, Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER));
        else {
            Utils.showAlertDialog(getString(R.string.error), getString(R.string.No_internet_connection), getActivity());
        }

    }


    @Override
    public void showProgress() {
        pb_loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        if (pb_loading != null) {
            pb_loading.setVisibility(View.GONE);

        }
    }

    @Override
    public void onResponseFailure(Throwable throwable) {

    }

    @Override
    public void setMandiCropsList(ArrayList<MandiRateCrop> mandiRateCropList) {
        // Counts every name match between a crop and a checked argument entry. For example, crops
        // Wheat, Rice and Maize with checked entries wheat and RICE match case-insensitively, so
        // Wheat and Rice are checked, the count is 2, and " (2)" is appended to the submit text.
        int selectedCropCount = 0;
        // A null response leaves the current rows untouched; an empty one clears them but skips
        // the count text, the button and the adapter update below.
        if (mandiRateCropList != null) {
            mandiRatesCropList.clear();
        }
        if (mandiRateCropList != null && mandiRateCropList.size() > 0) {
            // Shows the total string, a hyphen and the number of crops received.
            txt_totalCropsCount.setText(context.getResources().getString(R.string.total) + "-" + mandiRateCropList.size());
            for (int i = 0; i < mandiRateCropList.size(); i++) {
                if (getSelectedCropListBundle != null) {
                    for (int j = 0; j < getSelectedCropListBundle.size(); j++) {
                        // The comparison calls getCropName on both sides, so every crop and every
                        // argument entry needs a name.
                        if ((getSelectedCropListBundle != null &&
                                getSelectedCropListBundle.get(j).isChecked() == true) && (mandiRateCropList.get(i).getCropName().toString().equalsIgnoreCase(getSelectedCropListBundle.get(j).getCropName().toString()))) {
                            mandiRateCropList.get(i).setChecked(true);
                            selectedCropCount = selectedCropCount + 1;
                        }
                    }
                }
            }

            // The button starts disabled and grey unless a preselection matched, in which case it
            // is enabled, blue and shows the count.
            if (selectedCropCount > 0) {
                btn_submit_selected_crops.setEnabled(true);
                btn_submit_selected_crops.setBackground(context.getDrawable(R.drawable.gradient_blue));
                btn_submit_selected_crops.setText(context.getResources().getString(R.string.submit) + " (" + selectedCropCount + ")");
            } else {
                btn_submit_selected_crops.setEnabled(false);
                btn_submit_selected_crops.setBackground(context.getDrawable(R.drawable.gradient_grey));
                btn_submit_selected_crops.setText(context.getResources().getString(R.string.submit));
            }

            // The crops are added after they have been checked, so the adapter receives them
            // already marked.
            mandiRatesCropList.addAll(mandiRateCropList);
            mandiRatesCropListAdapter.notifyDataSetChanged(mandiRatesCropList);
        }
    }

    @Override
    public void setViewOnGetSelectedCategoryList1(List<CategoryModelList> selectedCategorList) {
        // categoryList grows on every call, but the button shows only the size of this response.
        if (selectedCategorList != null) {
            Log.d("selectedCategory::", "" + selectedCategorList.size());
            categoryList.addAll(selectedCategorList);
            btn_select_crop_categories.setText(context.getResources().getString(R.string.crop_category) + " (" + selectedCategorList.size() + ")");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests run on every resume, including the return from the category picker; each
        // shows the progress bar, and the presenter hides it when a callback arrives.
        getSelectedCategoryList();
        mandiRatesCropListPresenter.requestCropImageList(context);
    }

    public interface MandiRateCropListEventsListener {
        void onCropListMandiRateActivityButtonClick(ArrayList<MandiRateCrop> selectedCroplist);
    }

    /**
     * Counts the checked, non-null entries in the adapter's selected list; it returns 0 before the
     * adapter is created.
     */
    public int getSelectedCropSize() {
        int selectedCropSize = 0;
        if (mandiRatesCropListAdapter != null) {
            ArrayList<MandiRateCrop> selectedCropDetails = mandiRatesCropListAdapter.getSelectedCrops();

            for (int i = 0; i < selectedCropDetails.size(); i++) {
                if (selectedCropDetails.get(i) != null) {
                    if (selectedCropDetails.get(i).isChecked()) {
                        selectedCropSize = selectedCropSize + 1;
                    }
                }
            }

        }
        return selectedCropSize;
    }

    @Override
    public void onItemClicked(int count) {
        int selectedCropSize = getSelectedCropSize();

        if (selectedCropSize > 0) {
            btn_submit_selected_crops.setEnabled(true);
            btn_submit_selected_crops.setBackground(context.getDrawable(R.drawable.gradient_blue));
            btn_submit_selected_crops.setText(context.getResources().getString(R.string.submit) + " (" + selectedCropSize + ")");
        } else {
            btn_submit_selected_crops.setEnabled(false);
            btn_submit_selected_crops.setBackground(context.getDrawable(R.drawable.gradient_grey));
            btn_submit_selected_crops.setText(context.getResources().getString(R.string.submit));
        }
    }
}
