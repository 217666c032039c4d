/*
 * Holds the id and name of one of the user's certificates.
 */
package com.zaltano.acc369common.model.bean;

import java.io.Serializable;

/**
 * A certificate of the user.
 */
public class CertInfo implements Serializable {
    public int certId;
    public String certName;
}
