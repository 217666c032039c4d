package callback;

/**
 * Result of one page request of a list screen (BaseListViewActivity.loadPage).
 */
public interface PageCallback<F> extends RequestCallback<F> {
}
