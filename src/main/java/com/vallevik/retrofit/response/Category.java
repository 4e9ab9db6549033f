/*
 * Holds one category node from a response, with its subcategories nested as a tree of the same
 * type, and lets it travel between Android components through a Parcel. writeToParcel and the
 * Parcel constructor must use the same field order: six strings, a one-byte flag saying whether a
 * subcategory list follows, the list itself, then the status string. A null list and an empty list
 * both come back as an empty list after a round trip.
 */
package com.vallevik.retrofit.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Category implements Parcelable {
    private String categoryId;
    private String parentId;
    private String name;
    private String image;
    private String href;
    /**
     * Starts as an empty list so the Parcel constructor can fill it in place with readList; the
     * full constructor and the setter may replace it with null.
     */
    private ArrayList<Category> subCategories = new ArrayList<>();
    private String status;
    private String app_image;

    public Category(String categoryId, String parentId, String name, String image, String href, ArrayList<Category> subCategories, String status, String app_image) {
        this.categoryId = categoryId;
        this.parentId = parentId;
        this.name = name;
        this.image = image;
        this.href = href;
        this.subCategories = subCategories;
        this.status = status;
        this.app_image = app_image;
    }

    /**
     * Reads must mirror writeToParcel step for step; swapping any two, such as app_image and the
     * flag byte, would shift every later value. When the flag is 0 nothing is read for the list,
     * and it keeps its empty initial value.
     */
    public Category(Parcel in) {
        categoryId = in.readString();
        parentId = in.readString();
        name = in.readString();
        image = in.readString();
        href = in.readString();
        app_image = in.readString();
        if (in.readByte() == 1) {
            in.readList(subCategories,Category.class.getClassLoader());

        }
        status = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild Category objects from a Parcel,
     * including each nested subcategory that readList restores.
     */
    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    public String getApp_image() {
        return app_image;
    }

    public void setApp_image(String app_image) {
        this.app_image = app_image;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getHref() {
        return href;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public String getStatus() {
        return status;
    }

    public ArrayList<Category> getSubCategories() {
        return subCategories;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubCategories(ArrayList<Category> subCategories) {
        this.subCategories = subCategories;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Copes with a null list, like writeToParcel.
        return "Name: " + name + "-SubCatSize: " + (subCategories != null ? subCategories.size() : 0);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryId);
        dest.writeString(parentId);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeString(href);
        dest.writeString(app_image);
        // A null list and an empty list both write flag 0, so the reader cannot tell them apart
        // and gets an empty list either way.
        if (subCategories == null || subCategories.isEmpty()) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeList(subCategories);
        }

        dest.writeString(status);
    }
}
