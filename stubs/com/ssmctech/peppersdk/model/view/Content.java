// Stand-in for the backend SDK's native content (com.ssmctech.peppersdk.model.view): the page a
// module item opens: title, subtitle, body, image and an optional button with its URL.
package com.ssmctech.peppersdk.model.view;

import java.io.Serializable;

public class Content implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String subtitle;
    private String body;
    private String imageUrl;
    private String buttonTitle;
    private String buttonUrl;

    public Content() {
    }

    public Content(String title, String subtitle, String body, String imageUrl, String buttonTitle, String buttonUrl) {
        this.title = title;
        this.subtitle = subtitle;
        this.body = body;
        this.imageUrl = imageUrl;
        this.buttonTitle = buttonTitle;
        this.buttonUrl = buttonUrl;
    }

    public String getTitle() { return title; }

    public String getSubtitle() { return subtitle; }

    public String getBody() { return body; }

    public String getImageUrl() { return imageUrl; }

    public String getButtonTitle() { return buttonTitle; }

    public String getButtonUrl() { return buttonUrl; }
}
