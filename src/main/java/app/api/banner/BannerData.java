/*
 * Holds the fields Gson fills from the banner JSON by reflection. There are no setters and no
 * constructor arguments, so every value comes from parsing. A field missing from the JSON stays
 * null, or 0 for refreshSeconds.
 */
package app.api.banner;

/**
 * A custom banner's content as its URL serves it (JSON): the texts, the image, where a tap goes
 * and after how many seconds the banner is loaded again (0 = never).
 */
public class BannerData {

    private String headline;
    private String title;
    private String subtitle;
    private String imageUrl;
    private String clickUrl;
    private int refreshSeconds;

    public String getHeadline() {
        return headline;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public int getRefreshSeconds() {
        return refreshSeconds;
    }
}
