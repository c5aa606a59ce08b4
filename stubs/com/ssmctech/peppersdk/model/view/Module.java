// Stand-in for the backend SDK's home-screen module (com.ssmctech.peppersdk.model.view): a typed
// carousel or grid of items with its display settings, as the server's screen configuration
// defines it.
package com.ssmctech.peppersdk.model.view;

import java.util.List;

public class Module {

    private String name;
    private ModuleType type;
    private ModuleDisplay display;
    private List<ModuleItem> items;

    public Module() {
    }

    public Module(String name, ModuleType type, ModuleDisplay display, List<ModuleItem> items) {
        this.name = name;
        this.type = type;
        this.display = display;
        this.items = items;
    }

    public ModuleType getType() {
        return type;
    }

    public ModuleDisplay getDisplay() {
        return display;
    }

    public List<ModuleItem> getItems() {
        return items;
    }
}
