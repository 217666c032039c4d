/*
 * Adapts a server file record to the StorageFileBean accessors. It overrides getId, getName,
 * getfType and getLength so they return fileId, the inherited file name, fileType and size. Code
 * written against StorageFileBean can then treat server files and stored files alike. previewUrl
 * and meSignature are plain extra fields that this class never reads.
 */
package com.zaltano.acc369common.model.bean;

import com.zaltano.acc369common.localbean.StorageFileBean;

/**
 * A file with where to download it (url plus the meSignature sign) and where to view it online.
 * The server's "fileName" and "url" fill the StorageFileBean fields of the same names.
 */
public class FileInfoBean extends StorageFileBean {
    public String fileId;
    public String fileType;
    public String previewUrl;
    public String meSignature;
    public long size;

    @Override
    public String getId() {
        return fileId;
    }

    @Override
    public String getName() {
        // Delegates to the inherited getFileName, because the name sits in the superclass field.
        return getFileName();
    }

    @Override
    public String getfType() {
        return fileType;
    }

    @Override
    public long getLength() {
        // Returns size unchanged, so its unit is whatever the server sends.
        return size;
    }
}
