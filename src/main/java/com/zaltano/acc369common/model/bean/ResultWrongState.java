/*
 * Carries a single count, total, as the Result payload of ParadigmModelInfo; a value of zero means
 * the redo left no wrong questions.
 */
package com.zaltano.acc369common.model.bean;

import com.zaltano.acc369common.model.ParadigmModelInfo;
import java.io.Serializable;

/**
 * Wrong questions left after a redo.
 */
public class ResultWrongState extends ParadigmModelInfo<ResultWrongState.Result> {

    public static class Result implements Serializable {
        public int total;
    }
}
