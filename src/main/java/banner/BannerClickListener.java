/*
 * Callback a banner calls with the index of the tapped page.
 */
package banner;

/**
 * Click on a banner page; position indexes the list the banner was given.
 */
public interface BannerClickListener {
    void onBannerClick(int position);
}
