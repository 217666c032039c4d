/*
 * Wraps a JSON-RPC reply whose payload sits in "result", typed by R, on top of the error fields.
 */
package com.zaltano.acc369common.model;

/**
 * A reply of the form {"result": {...}}.
 */
public class ParadigmModelInfo<R> extends ModelInfo {

    public R result;

    /**
     * True when the reply carried a result.
     */
    public boolean checkResult() {
        // Gives false for a reply with only an error, or with no result at all.
        return result != null;
    }
}
