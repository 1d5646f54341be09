/*
 * Lets a registering user pick how many farmers they represent from four tappable rows, then sends
 * that choice to the server as a profile update. onCreate loads the stored role and user type,
 * asks the presenter for the user's details, and leaves the next arrow disabled. onClick
 * highlights the tapped row, stores its value in numberOfFarmers and only then wires the arrow to
 * submit. submit hands a small JSON body to the presenter, whose callbacks setDataToViewUserInfo
 * and setDataAfterUserUpdate feed profile fields back and decide where to go next. Picking the
 * single-farmer row also offers to switch the saved user type to farmer.
 */
package com.privivan.retail.growmandi.growmandi.view.registergrowmandi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.privivan.retail.growmandi.R;
import com.privivan.retail.growmandi.appAnalytics.AppAnalytics;
import com.privivan.retail.growmandi.appAnalytics.DataTravelInterface;
import com.privivan.retail.growmandi.growmandi.model.AppUpdateModel;
import com.privivan.retail.growmandi.growmandi.model.DataResponseUpdateProfileNewMemberAPIModel;
import com.privivan.retail.growmandi.growmandi.model.GetMandiUserInfoModel;
import com.privivan.retail.growmandi.growmandi.model.WhatsAppNumberAPIResponse;
import com.privivan.retail.growmandi.growmandi.view.GrowMandiHomeActivity;
import com.privivan.retail.growmandi.growmandi.view.profile.MyProfileActivityGrowMandiPresenter;
import com.privivan.retail.growmandi.growmandi.view.profile.MyProfileActivityGrowMandiPresenterViewModel;
import com.privivan.retail.growmandi.growonline.model.District;
import com.privivan.retail.growmandi.growonline.model.StateModel;
import com.privivan.retail.growmandi.growonline.model.TalukaModel;
import com.privivan.retail.growmandi.growonline.network.NetworkUtils;
import com.privivan.retail.growmandi.growonline.utils.Preferences;
import com.privivan.retail.growmandi.growonline.utils.Utils;
import com.privivan.retail.growmandi.growonline.utils.oooalertdialog.OnClickListener;
import com.privivan.retail.growmandi.growonline.utils.oooalertdialog.OoOAlertDialog;
import com.privivan.retail.growmandi.growonline.view.BaseActivity;
import com.privivan.retail.growmandi.growonline.view.LanguageActivity;

import java.util.HashMap;
import java.util.List;

public class NumbersOfFarmersActivity extends BaseActivity implements View.OnClickListener, MyProfileActivityGrowMandiPresenterViewModel.View, DataTravelInterface {
    public static final String TAG = "NumbersOfFarmersDialogFragment";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    ImageView img_next;
    Context context;
    /**
     * The four rows, together with their labels and marker icons below, are styled as a group;
     * each selection case resets all four so exactly one looks selected.
     */
    LinearLayout ll_single, ll_less_then_500, ll_500, ll_more_then_1000;
    ImageView iv_single, iv_less_then_500, iv_500, iv_more_then_1000;
    TextView tv_single, tv_less_then_500, tv_500, tv_more_then_1000;
    /**
     * These start empty and setUserProfileData overwrites them only with non-null server values,
     * so anything the server omits stays empty; numberOfFarmers stays empty until a row is tapped.
     */
    String userType = "", userRoleId = "", numberOfFarmers = "", fullName = "", pincode = "", state = "",
            district = "", taluka = "", village = "", profilePic = "", aadhar = "", address = "", pan = "", mobileNumber = "";
    /**
     * Built in onCreate with this activity as its view, so server results come back through the
     * View callbacks further down.
     */
    private MyProfileActivityGrowMandiPresenter profileActivityPresenter;
    ImageView img_back, img_language;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_number_of_farmers_dialog);
        context = this;
        img_next = (ImageView) findViewById(R.id.img_next);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_language =  findViewById(R.id.img_language);
        ll_single =  findViewById(R.id.ll_single);
        ll_less_then_500 =  findViewById(R.id.ll_less_then_500);
        ll_500 =  findViewById(R.id.ll_500);
        ll_more_then_1000 =  findViewById(R.id.ll_more_then_1000);
        tv_single =  findViewById(R.id.tv_single);
        tv_less_then_500 =  findViewById(R.id.tv_less_then_500);
        tv_500 =  findViewById(R.id.tv_500);
        tv_more_then_1000 =  findViewById(R.id.tv_more_then_1000);
        iv_single =  findViewById(R.id.iv_single);
        iv_less_then_500 =  findViewById(R.id.iv_less_then_500);
        iv_500 =  findViewById(R.id.iv_500);
        iv_more_then_1000 =  findViewById(R.id.iv_more_then_1000);
        // Role id and user type come from preferences written earlier in registration; the OK
        // button of showAlertDialog may later overwrite both.
        userRoleId = Preferences.get(context, Preferences.KEY_MANDIUSER_ROLEID);
        userType = Preferences.get(context, Preferences.KEY_MANDIUSER_USERTYPE);
        Log.d("userType::", userType + " " + userRoleId);
        profileActivityPresenter = new MyProfileActivityGrowMandiPresenter(this);
        // This local shadows the mobileNumber field; the field is filled later by
        // setUserProfileData, from the server response or from this same preference.
        String mobileNumber = Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER);
        // The request is asynchronous; the details arrive through setDataToViewUserInfo, which
        // only stores them in fields and preferences.
        profileActivityPresenter.requestUserDetailsFromServer(context, mobileNumber);
        img_back.setOnClickListener(this);
        img_language.setOnClickListener(this);
        // The arrow starts inactive with no listener, so submit cannot run while numberOfFarmers
        // is empty; every row case in onClick re-attaches the listener and enables the arrow.
        img_next.setImageResource(R.drawable.ic_registration_inactive_arrow);
        img_next.setEnabled(false);
        img_next.setOnClickListener(null);
        ll_single.setOnClickListener(this);
        ll_less_then_500.setOnClickListener(this);
        ll_500.setOnClickListener(this);
        ll_more_then_1000.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The img_next case is reachable only after one of the row cases has attached this
        // listener to the arrow.
        switch (v.getId()) {
            case R.id.img_next:
                submit();
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.ll_single:
                // The single row sends the fixed value "1", while the other rows send their
                // label's displayed text, so those values follow whatever string the layout shows.
                numberOfFarmers = "1";
                ll_single.setBackgroundResource(R.drawable.language_background_selected);
                ll_500.setBackgroundResource(R.drawable.language_background);
                ll_less_then_500.setBackgroundResource(R.drawable.language_background);
                ll_more_then_1000.setBackgroundResource(R.drawable.language_background);
                tv_single.setTextColor(getResources().getColor(R.color.white));
                tv_500.setTextColor(getResources().getColor(R.color.black));
                tv_less_then_500.setTextColor(getResources().getColor(R.color.black));
                tv_more_then_1000.setTextColor(getResources().getColor(R.color.black));
                iv_single.setImageResource(R.drawable.ic_language_selected);
                iv_500.setImageResource(R.drawable.ic_ellipse);
                iv_less_then_500.setImageResource(R.drawable.ic_ellipse);
                iv_more_then_1000.setImageResource(R.drawable.ic_ellipse);
                // The arrow is enabled right after this, whether or not the user accepts the
                // dialog; only its OK button changes the saved role and type.
                showAlertDialog(getString(R.string.information), getString(R.string.change_your_usertype), this);
                img_next.setOnClickListener(this);
                img_next.setImageResource(R.drawable.ic_registration_active_arrow);
                img_next.setEnabled(true);
                break;
            case R.id.ll_500:
                numberOfFarmers = tv_500.getText().toString();
                ll_single.setBackgroundResource(R.drawable.language_background);
                ll_500.setBackgroundResource(R.drawable.language_background_selected);
                ll_less_then_500.setBackgroundResource(R.drawable.language_background);
                ll_more_then_1000.setBackgroundResource(R.drawable.language_background);
                tv_single.setTextColor(getResources().getColor(R.color.black));
                tv_500.setTextColor(getResources().getColor(R.color.white));
                tv_less_then_500.setTextColor(getResources().getColor(R.color.black));
                tv_more_then_1000.setTextColor(getResources().getColor(R.color.black));
                iv_single.setImageResource(R.drawable.ic_ellipse);
                iv_500.setImageResource(R.drawable.ic_language_selected);
                iv_less_then_500.setImageResource(R.drawable.ic_ellipse);
                iv_more_then_1000.setImageResource(R.drawable.ic_ellipse);
                img_next.setOnClickListener(this);
                img_next.setImageResource(R.drawable.ic_registration_active_arrow);
                img_next.setEnabled(true);
                break;
            case R.id.ll_less_then_500:
                numberOfFarmers = tv_less_then_500.getText().toString();
                ll_single.setBackgroundResource(R.drawable.language_background);
                ll_500.setBackgroundResource(R.drawable.language_background);
                ll_less_then_500.setBackgroundResource(R.drawable.language_background_selected);
                ll_more_then_1000.setBackgroundResource(R.drawable.language_background);
                tv_single.setTextColor(getResources().getColor(R.color.black));
                tv_500.setTextColor(getResources().getColor(R.color.black));
                tv_less_then_500.setTextColor(getResources().getColor(R.color.white));
                tv_more_then_1000.setTextColor(getResources().getColor(R.color.black));
                iv_single.setImageResource(R.drawable.ic_ellipse);
                iv_500.setImageResource(R.drawable.ic_ellipse);
                iv_less_then_500.setImageResource(R.drawable.ic_language_selected);
                iv_more_then_1000.setImageResource(R.drawable.ic_ellipse);
                img_next.setOnClickListener(this);
                img_next.setImageResource(R.drawable.ic_registration_active_arrow);
                img_next.setEnabled(true);
                break;
            case R.id.ll_more_then_1000:
                numberOfFarmers = tv_more_then_1000.getText().toString();
                ll_single.setBackgroundResource(R.drawable.language_background);
                ll_500.setBackgroundResource(R.drawable.language_background);
                ll_less_then_500.setBackgroundResource(R.drawable.language_background);
                ll_more_then_1000.setBackgroundResource(R.drawable.language_background_selected);
                tv_single.setTextColor(getResources().getColor(R.color.black));
                tv_500.setTextColor(getResources().getColor(R.color.black));
                tv_less_then_500.setTextColor(getResources().getColor(R.color.black));
                tv_more_then_1000.setTextColor(getResources().getColor(R.color.white));
                iv_single.setImageResource(R.drawable.ic_ellipse);
                iv_500.setImageResource(R.drawable.ic_ellipse);
                iv_less_then_500.setImageResource(R.drawable.ic_ellipse);
                iv_more_then_1000.setImageResource(R.drawable.ic_language_selected);
                img_next.setOnClickListener(this);
                img_next.setImageResource(R.drawable.ic_registration_active_arrow);
                img_next.setEnabled(true);
                break;
            case R.id.img_language:
                // The extra tells LanguageActivity it was opened during registration; when the
                // user comes back, onRestart relaunches this activity, which drops any selection
                // made so far.
                Intent intent = new Intent(this, LanguageActivity.class);
                intent.putExtra("isFromRegistrationFlow", true);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a non-cancellable confirmation dialog. mContext must be an AppCompatActivity because
     * of the cast, and it also supplies the button labels; the message is padded with two spaces
     * on each side.
     */
    public void showAlertDialog(String title, String message, Context mContext) {
        OoOAlertDialog.Builder builder = new OoOAlertDialog.Builder((AppCompatActivity) mContext);
        builder.setTitle(title)
                .setMessage("  " + message + "  ")
                .setCancelable(false)
                .setPositiveButton(mContext.getString(R.string.ok), new OnClickListener() {
                    @Override
                    public void onClick() {
                        // OK makes the user a farmer: the type becomes the localized farmer string
                        // and the role id becomes "4", and both are saved so that later reads of
                        // these preferences see the change.
                        userType = getString(R.string.farmer);
                        userRoleId = "4";//4-farmers
                        Preferences.save(context, Preferences.KEY_MANDIUSER_ROLEID,userRoleId);
                        Preferences.save(context, Preferences.KEY_MANDIUSER_USERTYPE,userType);
                        // Either button makes the builder cancellable again; only OK changes
                        // anything else.
                        builder.setCancelable(true);
                    }
                })
                .setNegativeButton(mContext.getString(R.string.dialog_cancel), new OnClickListener() {
                    @Override
                    public void onClick() {
                        builder.setCancelable(true);
                    }
                })
                .build();
    }


    /**
     * Copies server profile fields into this activity's fields and skips nulls, so the empty
     * defaults survive; a null data object changes nothing. Pan, city, address and picture also
     * skip empty strings, while name, pincode, aadhar and the location fields accept them.
     */
    public void setUserProfileData(GetMandiUserInfoModel data) {
        if (data != null) {
            if (data.getFullName() != null) {
                fullName = data.getFullName().trim();
            }
            if (data.getPincode() != null) {
                pincode = data.getPincode();
            }
            if (data.getAdharId() != null) {
                aadhar = data.getAdharId();
            }
            if (data.getPanNumber() != null && !data.getPanNumber().isEmpty()) {
                pan = data.getPanNumber();
            }
            if (data.getCity() != null && !data.getCity().isEmpty()) {
                village = data.getCity();
            }
            if (data.getShipAddress() != null && !data.getShipAddress().isEmpty()) {
                address = data.getShipAddress();
                // Address, state, district and taluka are also written to preferences; the other
                // fields live only in this instance.
                Preferences.save(context, Preferences.KEY_MANDIUSER_ADDRESS, data.getShipAddress());
            }
            if (data.getState() != null) {
                state = data.getState();
                Preferences.save(context, Preferences.KEY_MANDIUSER_STATE, state);
            }
            if (data.getDistrict() != null) {
                district = data.getDistrict();
                Preferences.save(context, Preferences.KEY_MANDIUSER_DISTRICT, district);
            }
            if (data.getTaluka() != null) {
                taluka = data.getTaluka();
                Preferences.save(context, Preferences.KEY_MANDIUSER_TALUKA, taluka);
            }
            // A missing or empty server number falls back to the one stored earlier; for example
            // "" from the server leaves the stored number in the field.
            if (data.getMobileNumber() != null && !data.getMobileNumber().isEmpty()) {
                mobileNumber = data.getMobileNumber();
            } else {
                mobileNumber = Preferences.get(context, Preferences.KEY_MANDIUSER_MOBILENUMBER);
            }

            if (data.getProfilePictureUrl() != null && !data.getProfilePictureUrl().isEmpty()) {
                profilePic = data.getProfilePictureUrl();
            }
        }
    }


    public void submit() {
        fullName.replace("&", "").replace(" ", "").replace(".", "");
        JsonObject jsonObject = new JsonObject();
        JsonObject jsonObjectData = new JsonObject();
        JsonArray jsonArrayCrop = new JsonArray();
        // The body carries only the server tag, the app code and the chosen count; for example,
        // tapping the single row sends numberOfFarmers "1".
        jsonObject.addProperty("server", "mandi");
        jsonObject.addProperty("Appcode", "GMANRD");
        jsonObject.addProperty("numberOfFarmers",numberOfFarmers);
        // Saved before the network check, so the choice is kept locally even when offline and no
        // request goes out.
        Preferences.save(context, Preferences.KEY_NUMBER_OF_FARMERS_FOR_FPO, numberOfFarmers);
        if (NetworkUtils.isNetworkAvailable(context)) {
            // The server's answer comes back through setDataAfterUserUpdate.
            profileActivityPresenter.requestUserUpdate(context, jsonObject);
        } else {
            String title = getString(R.string.error);
            Utils.showAlertDialog(title, getString(R.string.No_internet_connection), context);
        }

    }

    @Override
    public void setDataAfterUserUpdate(DataResponseUpdateProfileNewMemberAPIModel data) {
        // Collects analytics properties; the event is sent at the end in every case, so a null
        // response or null message still logs an event with no properties.
        HashMap<String, Object> map = new HashMap<>();
        String message;
        if (data != null) {
            if (data.getMessage() != null) {
                message = data.getMessage();
                // The outcome is chosen by a substring of the server message, so any other wording
                // falls through to the error branch. On success the profile is marked updated and
                // home opens on a fresh task, clearing this registration stack.
                if (message != null && message.contains("Successfuly! Updated")) {
                    Preferences.saveBool(context, Preferences.KEY_MANDIUSER_ISPROFILEUPDATED, true);
                    map.put("Number of farmer", numberOfFarmers);
                    map.put("status", "Success");
                    Intent intent = new Intent(context, GrowMandiHomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("oldUserType", 0);
                    startActivity(intent);
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                } else if (message != null && message.contains("Added successfully")) {
                    Preferences.saveBool(context, Preferences.KEY_MANDIUSER_ISPROFILEUPDATED, true);
                    if (Utils.isBankDetailsUpdated(context)) {
                        Utils.showAlertDialogOk(getString(R.string.success), message, context);
                    } else {
                        Utils.showAlertDialogToBank(getString(R.string.information), getString(R.string.to_enter_bank_details_information), context, this);
                    }
                } else {
                    // Any other message is shown as an error and tagged Failed for analytics.
                    String title = getString(R.string.error);
                    Utils.showAlertDialog(title, message, context);
                    map.put("status", "Failed");
                }
            }
        }
        AppAnalytics.getInstance().sendEventWithProperty(context, "Number Of Farmers", map);
    }

    @Override
    protected void onRestart() {
        // Coming back to this activity finishes it and starts it again with the same intent. The
        // layout and strings are reloaded and the fields reset; for example, after returning from
        // LanguageActivity the next arrow is inactive again.
        super.onRestart();
        Intent intent = getIntent();
        finish();
        startActivity(intent);

    }

    @Override
    public void dataTravel(String message, Object data) {

    }

    /**
     * The progress, state, district, taluka, WhatsApp and app-update callbacks are required by the
     * view interface but do nothing on this screen.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * The throwable is ignored, so a failed request gives the user no feedback here.
     */
    @Override
    public void onResponseFailure(Throwable throwable) {

    }

    @Override
    public void setStateToView(List<StateModel> data) {

    }

    @Override
    public void setDistrictToView(List<District> data) {

    }

    @Override
    public void setTalukaToView(List<TalukaModel> data) {

    }

    /**
     * Besides the update result, this is the only presenter result the screen uses.
     */
    @Override
    public void setDataToViewUserInfo(GetMandiUserInfoModel data) {
        setUserProfileData(data);
    }

    @Override
    public void setDataToViewWhatsappNumber(WhatsAppNumberAPIResponse data) {

    }

    @Override
    public void setDataToViewAppUpdate(AppUpdateModel data) {

    }

}
