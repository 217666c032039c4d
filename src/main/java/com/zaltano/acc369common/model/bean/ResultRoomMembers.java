/*
 * Carries a live room's member list as the Result payload of ParadigmModelInfo; each Member is
 * both Serializable and Parcelable, so it can travel in a Bundle either way.
 */
package com.zaltano.acc369common.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaltano.acc369common.model.ParadigmModelInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Members of a live room.
 */
public class ResultRoomMembers extends ParadigmModelInfo<ResultRoomMembers.Result> {

    public static class Result implements Serializable {
        public List<Member> list;
    }

    /**
     * A member of the room; role "t" is the teacher (the host), "s" a student. Parcelable so the
     * list can go to the discussion screen in an Intent.
     */
    public static class Member implements Serializable, Parcelable {
        public String userId;
        public String nickName;
        public String role;

        /**
         * Lets a Member be created empty and filled in field by field.
         */
        public Member() {
        }

        /**
         * Reads the three strings in the same order that writeToParcel writes them; changing one
         * order without the other would mix up the fields.
         */
        protected Member(Parcel in) {
            userId = in.readString();
            nickName = in.readString();
            role = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userId);
            dest.writeString(nickName);
            dest.writeString(role);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android rebuilds Members from a Parcel through this static field, which it looks up by
         * the name CREATOR; newArray makes arrays of the right size for typed lists.
         */
        public static final Creator<Member> CREATOR = new Creator<Member>() {
            @Override
            public Member createFromParcel(Parcel in) {
                return new Member(in);
            }

            @Override
            public Member[] newArray(int size) {
                return new Member[size];
            }
        };
    }
}
