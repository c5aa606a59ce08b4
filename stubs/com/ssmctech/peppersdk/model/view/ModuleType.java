// Stand-in for the backend SDK's home module type (com.ssmctech.peppersdk.model.view): which kind
// of home-screen module a Module is.
package com.ssmctech.peppersdk.model.view;

public enum ModuleType {
    MARKETING,
    PRIMARY_ACTION,
    FAVOURITES,
    AWARDS,
    SECRET_DJ
}
