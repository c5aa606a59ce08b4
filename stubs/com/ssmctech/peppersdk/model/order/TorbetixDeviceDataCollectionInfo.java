// Stand-in for the backend SDK's Torbetix device-data collection info (com.ssmctech.peppersdk.model.order):
// the JWT with which the app opens a 3-D Secure device-data session before paying.
package com.ssmctech.peppersdk.model.order;

public class TorbetixDeviceDataCollectionInfo {

    private String jwt;

    public TorbetixDeviceDataCollectionInfo() {
    }

    public TorbetixDeviceDataCollectionInfo(String jwt) {
        this.jwt = jwt;
    }

    public String getJwt() { return jwt; }
}
