// Stand-in for the backend SDK's award look (com.ssmctech.peppersdk.model.awards): the award's
// description and the colour ("#RRGGBB") and opacity (0 to 1) laid over its background image.
package com.ssmctech.peppersdk.model.awards;

import java.io.Serializable;

public class Visualisation implements Serializable {

    private static final long serialVersionUID = 1L;

    private String description;
    private String backgroundOverlayColor;
    private Float backgroundOverlayOpacity;

    public Visualisation() {
    }

    public Visualisation(String description, String backgroundOverlayColor, Float backgroundOverlayOpacity) {
        this.description = description;
        this.backgroundOverlayColor = backgroundOverlayColor;
        this.backgroundOverlayOpacity = backgroundOverlayOpacity;
    }

    public String getDescription() {
        return description;
    }

    public String getBackgroundOverlayColor() {
        return backgroundOverlayColor;
    }

    /** Null when not set. */
    public Float getBackgroundOverlayOpacity() {
        return backgroundOverlayOpacity;
    }
}
