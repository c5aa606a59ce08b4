// Stand-in for the Cardinal 3-D Secure SDK's UiCustomization: the look of the challenge screens.
// The app sets none, and the stand-in shows no challenge screen.
package com.cardinalcommerce.shared.userinterfaces;

public class UiCustomization {

    public UiCustomization() {
    }
}
