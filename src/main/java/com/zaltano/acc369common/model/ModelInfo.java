package com.zaltano.acc369common.model;

import java.io.Serializable;

/**
 * Base of every reply model that Gson fills from a JSON-RPC reply.
 */
public class ModelInfo implements Serializable {
}
