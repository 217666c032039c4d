/*
 * Carries a teacher's id, name, intro and avatar links as a Serializable bean whose avatar keys
 * come from JSON.
 */
package com.zaltano.acc369common.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Teacher implements Serializable {
    public Avatar avatar;
    public String userId;
    public String name;
    public String intro;

    public static class Avatar implements Serializable {
        /**
         * Gson maps the JSON keys "100.100", "50.50" and "120.120" onto these fields; bak has no
         * annotation, so its key is its own name.
         */
        @SerializedName("100.100")
        public String p100;
        @SerializedName("50.50")
        public String p50;
        @SerializedName("120.120")
        public String p120;
        public String bak;
    }
}
