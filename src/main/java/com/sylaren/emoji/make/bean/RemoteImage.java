package com.sylaren.emoji.make.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image: a search result (image_url, description as the API sends them) or a bundled drawable
 * (resId only). Passed between screens as the "imgInfo" extra.
 */
public class RemoteImage implements Parcelable {

    public String image_url;
    public String description;
    private int resId;

    public RemoteImage() {
    }

    protected RemoteImage(Parcel in) {
        image_url = in.readString();
        description = in.readString();
        resId = in.readInt();
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image_url);
        dest.writeString(description);
        dest.writeInt(resId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RemoteImage> CREATOR = new Creator<RemoteImage>() {
        @Override
        public RemoteImage createFromParcel(Parcel in) {
            return new RemoteImage(in);
        }

        @Override
        public RemoteImage[] newArray(int size) {
            return new RemoteImage[size];
        }
    };
}
