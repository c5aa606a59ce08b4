// Stand-in for the backend SDK's module item properties (com.ssmctech.peppersdk.model.view): the
// banner image URL, the venue a favourite item shows and the native content page it opens.
// Serializable because the app passes it in a fragment's arguments.
package com.ssmctech.peppersdk.model.view;

import java.io.Serializable;

public class ModuleItemProperties implements Serializable {

    private static final long serialVersionUID = 1L;

    private String url;
    private String locationId;
    private Content content;

    public ModuleItemProperties() {
    }

    public ModuleItemProperties(String url, String locationId, Content content) {
        this.url = url;
        this.locationId = locationId;
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public String getLocationId() {
        return locationId;
    }

    public Content getContent() {
        return content;
    }
}
