/*
 * Parses the reply to an attendance update, whose result holds only a state flag.
 */
package com.zaltano.acc369common.model;

import com.zaltano.acc369common.model.ParadigmModelInfo;
import java.io.Serializable;

/**
 * Outcome of an attendance update.
 */
public class ResultAttendanceUpdateState extends ParadigmModelInfo<ResultAttendanceUpdateState.Result> {

    public static class Result implements Serializable {
        /**
         * Only the flag comes back, with no per-student detail.
         */
        public boolean state;
    }
}
