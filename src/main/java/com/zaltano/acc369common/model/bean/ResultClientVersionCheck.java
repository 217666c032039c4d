/*
 * Carries the version check answer as the Result payload of ParadigmModelInfo; type picks the
 * case, while version, updateUrl, title and memo describe the newer version.
 */
package com.zaltano.acc369common.model.bean;

import com.zaltano.acc369common.model.ParadigmModelInfo;
import java.io.Serializable;

/**
 * The newest client version: type 1 up to date, 2 update offered, 3 update required.
 */
public class ResultClientVersionCheck extends ParadigmModelInfo<ResultClientVersionCheck.Result> {

    public static class Result implements Serializable {
        public int type;
        public String version;
        public String updateUrl;
        public String title;
        public String memo;
    }
}
