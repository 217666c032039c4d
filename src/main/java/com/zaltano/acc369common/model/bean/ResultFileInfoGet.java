package com.zaltano.acc369common.model.bean;

import com.zaltano.acc369common.model.ParadigmModelInfo;

/**
 * A file with its download url.
 */
public class ResultFileInfoGet extends ParadigmModelInfo<FileInfoBean> {
}
