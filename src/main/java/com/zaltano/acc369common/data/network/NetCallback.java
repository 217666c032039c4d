package com.zaltano.acc369common.data.network;

/**
 * A ResponseCallback under the name the question list uses.
 */
public abstract class NetCallback<T> extends ResponseCallback<T> {
}
