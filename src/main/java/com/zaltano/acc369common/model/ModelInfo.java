package com.zaltano.acc369common.model;

/**
 * Base of every reply model that Gson fills from a JSON-RPC reply. A reply may carry an "error"
 * object as well, so every model is also an ErrorInfo (error stays null on success).
 */
public class ModelInfo extends ErrorInfo {
}
