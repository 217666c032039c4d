/*
 * Callback for a version check with three hooks: start, success with a request code and parsed
 * result, and error with a code and details.
 */
package callback;

import com.zaltano.acc369common.model.ErrorInfo;

/**
 * A screen's listener for the version check; set on the check's ResponseCallback with
 * setIViewCallBack.
 */
public interface VersionCheckCallback<T> {

    void onStart();

    void onError(int errorCode, ErrorInfo errorInfo);

    void onSuccess(int requestCode, T result);
}
