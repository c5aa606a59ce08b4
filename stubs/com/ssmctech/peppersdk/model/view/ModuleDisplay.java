// Stand-in for the backend SDK's module display settings (com.ssmctech.peppersdk.model.view): the
// banner size a module's items are laid out with.
package com.ssmctech.peppersdk.model.view;

public class ModuleDisplay {

    private BannerSize bannerSize;

    public ModuleDisplay() {
    }

    public ModuleDisplay(BannerSize bannerSize) {
        this.bannerSize = bannerSize;
    }

    public BannerSize getBannerSize() {
        return bannerSize;
    }
}
