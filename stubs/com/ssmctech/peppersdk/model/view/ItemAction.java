// Stand-in for the backend SDK's module item action (com.ssmctech.peppersdk.model.view): what
// tapping a marketing item opens; analytics reports its name.
package com.ssmctech.peppersdk.model.view;

public enum ItemAction {
    NATIVE,
    URL,
    LOCATION
}
