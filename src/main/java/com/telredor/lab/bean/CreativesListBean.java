/*
 * Holds one creative record as eight String properties, each reached only through a plain getter
 * and setter pair with no checks, so every field starts null and keeps whatever the caller last
 * stored. Serializable works here because every field is a String.
 */
package com.telredor.lab.bean;

import java.io.Serializable;

public class CreativesListBean implements Serializable {
    private String id;
    private String creativeName;
    /**
     * The lower-case v carries into getSdkversion and setSdkversion, so the bean property name is
     * sdkversion, not sdkVersion.
     */
    private String sdkversion;
    private String sdkName;
    private String sdkId;
    private String addTag;
    private String addType;
    /**
     * Kept as text rather than a boolean; the bean stores and returns the string unchanged and
     * never interprets it.
     */
    private String isDeleted;

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }


    public String getSdkName() {
        return sdkName;
    }

    public void setSdkName(String sdkName) {
        this.sdkName = sdkName;
    }

    public String getSdkversion() {
        return sdkversion;
    }

    public void setSdkversion(String sdkversion) {
        this.sdkversion = sdkversion;
    }

    public String getAddType() {
        return addType;
    }

    public void setAddType(String addType) {
        this.addType = addType;
    }

    public String getAddTag() {
        return addTag;
    }

    public String getSdkId() {
        return sdkId;
    }

    public void setSdkId(String sdkId) {
        this.sdkId = sdkId;
    }

    public void setAddTag(String addTag) {
        this.addTag = addTag;
    }

    public String getId() {
        return id;
    }

    public String getCreativeName() {
        return creativeName;
    }

    public void setCreativeName(String creativeName) {
        this.creativeName = creativeName;
    }

    public void setId(String id) {
        this.id = id;
    }
}
