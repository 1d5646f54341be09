/*
 * Describes one quality parameter entry as Gson reads it: an id, a category id, a title, control
 * and text types, a default value, a mandatory flag and an option list. All eight values are kept
 * as strings, so the flag and the option list reach callers unparsed, and the accessors do no
 * conversion.
 */
package com.privivan.retail.growmandi.growmandi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Fields are package-private, so other classes in this package can assign them directly without
 * the setters; unlike the other models here, this class does not implement Serializable.
 */
public class QualityParameterModel {
    @SerializedName("Id")
    @Expose
    String Id;

    @SerializedName("CategoryId")
    @Expose
    String CategoryId;

    @SerializedName("Title")
    @Expose
    String Title;

    @SerializedName("ControlType")
    @Expose
    String ControlType;

    @SerializedName("TextType")
    @Expose
    String TextType;

    @SerializedName("DefaultValue")
    @Expose
    String DefaultValue;

    /**
     * Held as text rather than Boolean, so callers compare the string themselves.
     */
    @SerializedName("IsMandatory")
    @Expose
    String IsMandatory;

    /**
     * Held as a single string; this class never splits it into separate options.
     */
    @SerializedName("OptionList")
    @Expose
    String OptionList;

    public String getTextType() {
        return TextType;
    }

    public void setTextType(String textType) {
        TextType = textType;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getControlType() {
        return ControlType;
    }

    public void setControlType(String controlType) {
        ControlType = controlType;
    }

    public String getDefaultValue() {
        return DefaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        DefaultValue = defaultValue;
    }

    public String getIsMandatory() {
        return IsMandatory;
    }

    public void setIsMandatory(String isMandatory) {
        IsMandatory = isMandatory;
    }

    public String getOptionList() {
        return OptionList;
    }

    public void setOptionList(String optionList) {
        OptionList = optionList;
    }
}
