/*
 * Generic callback for one request: onSuccess carries the parsed data and onError the failure,
 * both tagged with the caller's flag.
 */
package callback;

import com.zaltano.acc369common.model.ErrorInfo;

/**
 * Result of one page request of a list screen. onComplete and onFinish both mean the request
 * ended, whatever its outcome.
 */
public interface RequestCallback<F> {

    void onSuccess(int flag, F data);

    void onError(int flag, ErrorInfo errorInfo);

    /**
     * Both end hooks default to no-ops, so implementers override only the one they use.
     */
    default void onComplete() {
    }

    default void onFinish() {
    }
}
