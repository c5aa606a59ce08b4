// Stand-in for the backend SDK's screen configuration (com.ssmctech.peppersdk.model.view): the
// home screen's modules, in order. The app only fetches it; nothing reads it yet.
package com.ssmctech.peppersdk.model.view;

import java.util.List;

public class Screens {

    private List<Module> home;

    public Screens() {
    }

    public Screens(List<Module> home) {
        this.home = home;
    }

    public List<Module> getHome() {
        return home;
    }
}
