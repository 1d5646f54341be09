package com.privivan.retail.growmandi.growonline.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Bank record of "MandiUser/GetUserBankAccountDetails?mobileNumber=". The keys are the ones the app
 * sends to "MandiUser/AddUpdateUserBankAccountDetails". accountType is "Saving" or "Current"; id is 0
 * when the user has no record yet.
 */
public class AddBankModel {

    /**
     * Gson leaves absent keys at their defaults: 0 for id and null for the strings.
     */
    @SerializedName("Id")
    @Expose
    private int id;

    @SerializedName("AccountNumber")
    @Expose
    private String accountNumber;

    @SerializedName("BankName")
    @Expose
    private String bankName;

    @SerializedName("IFSC_Code")
    @Expose
    private String iFSCCode;

    @SerializedName("AccountHolderName")
    @Expose
    private String accountHolderName;

    @SerializedName("AccountType")
    @Expose
    private String accountType;

    public int getId() {
        return id;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public String getIFSCCode() {
        return iFSCCode;
    }

    public String getAccountHolderName() {
        return accountHolderName;
    }

    public String getAccountType() {
        return accountType;
    }
}
