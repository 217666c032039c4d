/*
 * Holds one line of the live chat (sender name, text, a type code and an optional Tencent
 * TIMUserProfile) and writes it to a Parcel and reads it back, so it can be put in a Bundle or
 * Intent.
 */
package com.zaltano.acc369common.open.tencent.qcloud.iLive.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.TIMUserProfile;

/**
 * One line of the live chat: type -1 a text message, 1 joined, 2 left, 5 host back.
 */
public class ChatEntity implements Parcelable {
    private String senderName;
    private String context;
    private int type;
    private TIMUserProfile profile;

    public ChatEntity() {
    }

    /**
     * Reads back exactly what writeToParcel wrote, in the same order; the int flag says whether an
     * identifier and nickname follow, so a null profile stays null.
     */
    protected ChatEntity(Parcel in) {
        senderName = in.readString();
        context = in.readString();
        type = in.readInt();
        if (in.readInt() == 1) {
            // Only the identifier and nickname were written, so any other profile data is lost
            // when the entity goes through a Parcel.
            profile = new TIMUserProfile(in.readString(), in.readString());
        }
    }

    public static final Creator<ChatEntity> CREATOR = new Creator<ChatEntity>() {
        @Override
        public ChatEntity createFromParcel(Parcel in) {
            return new ChatEntity(in);
        }

        @Override
        public ChatEntity[] newArray(int size) {
            return new ChatEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(senderName);
        dest.writeString(context);
        dest.writeInt(type);
        // Writing the flag first tells the reader whether two more strings follow; leaving it out
        // would shift every later read.
        dest.writeInt(profile == null ? 0 : 1);
        if (profile != null) {
            dest.writeString(profile.getIdentifier());
            dest.writeString(profile.getNickName());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public TIMUserProfile getProfile() {
        return profile;
    }

    public void setProfile(TIMUserProfile profile) {
        this.profile = profile;
    }
}
