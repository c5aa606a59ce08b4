// Stand-in for the backend SDK's 3-D Secure device data (com.ssmctech.peppersdk.model.order): what
// the payment gateway's device-data collection returned (a JWT) plus the browser details sent with
// a payment: user agent, accept header and the return URL.
package com.ssmctech.peppersdk.model.order;

public class ThreeDSDeviceData {

    private String jwt;
    private String userAgent;
    private String acceptHeader;
    private String returnUrl;

    public ThreeDSDeviceData() {
    }

    public ThreeDSDeviceData(String jwt, String userAgent, String acceptHeader, String returnUrl) {
        this.jwt = jwt;
        this.userAgent = userAgent;
        this.acceptHeader = acceptHeader;
        this.returnUrl = returnUrl;
    }

    public String getJwt() { return jwt; }

    public String getUserAgent() { return userAgent; }

    public String getAcceptHeader() { return acceptHeader; }

    public String getReturnUrl() { return returnUrl; }
}
