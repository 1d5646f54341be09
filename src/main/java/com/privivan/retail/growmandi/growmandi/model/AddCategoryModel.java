/*
 * Holds one category record as read from or written to JSON with Gson. Each field is bound to the
 * exact server key in its @SerializedName, so renaming a Java field is harmless but changing the
 * annotation string breaks the mapping.
 */
package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable so an instance can go through Java serialization. Every field is a
 * String, including CreatedDate, so no date parsing happens here.
 */
public class AddCategoryModel implements Serializable {
    @SerializedName("Id")
    @Expose
    private String Id;
    @SerializedName("Fk_MobileNumber")
    @Expose
    private String Fk_MobileNumber;
    @SerializedName("CategoryId")
    @Expose
    private String CategoryId;
    @SerializedName("CategoryName")
    @Expose
    private String CategoryName;
    @SerializedName("CreatedDate")
    @Expose
    private String CreatedDate;
    /**
     * csvfile is bound to a lowercase key, unlike the capitalised keys of the other fields.
     */
    @SerializedName("csvfile")
    @Expose
    private String csvfile;

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String CreatedDate) {
        this.CreatedDate = CreatedDate;
    }

    public String getCsvfile() {
        return csvfile;
    }

    public void setCsvfile(String csvfile) {
        this.csvfile = csvfile;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getFk_MobileNumber() {
        return Fk_MobileNumber;
    }

    public void setFk_MobileNumber(String Fk_MobileNumber) {
        this.Fk_MobileNumber = Fk_MobileNumber;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String CategoryId) {
        this.CategoryId = CategoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }
}
