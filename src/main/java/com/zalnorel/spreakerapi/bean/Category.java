package com.zalnorel.spreakerapi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A show category of GET /v2/show-categories. Sub-categories share their parent's permalink as a
 * prefix ("music" / "music-rock"); CategoryFragment passes it in its arguments.
 */
public class Category implements Parcelable {
    @SerializedName("category_id")
    private long categoryId;
    @SerializedName("name")
    private String name;
    @SerializedName("permalink")
    private String permalink;
    @SerializedName("level")
    private int level;

    public Category() {
    }

    protected Category(Parcel in) {
        categoryId = in.readLong();
        name = in.readString();
        permalink = in.readString();
        level = in.readInt();
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(categoryId);
        dest.writeString(name);
        dest.writeString(permalink);
        dest.writeInt(level);
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPermalink() {
        return permalink;
    }

    public void setPermalink(String permalink) {
        this.permalink = permalink;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
