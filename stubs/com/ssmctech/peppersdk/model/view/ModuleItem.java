// Stand-in for the backend SDK's module item (com.ssmctech.peppersdk.model.view): one banner or
// call-to-action in a home module, with what it does and its properties.
package com.ssmctech.peppersdk.model.view;

public class ModuleItem {

    private String title;
    private ItemType type;
    private ModuleItemProperties properties;

    public ModuleItem() {
    }

    public ModuleItem(String title, ItemType type, ModuleItemProperties properties) {
        this.title = title;
        this.type = type;
        this.properties = properties;
    }

    public String getTitle() {
        return title;
    }

    public ItemType getType() {
        return type;
    }

    public ModuleItemProperties getProperties() {
        return properties;
    }
}
