// Stand-in for the backend SDK's category group display code (com.ssmctech.peppersdk.model.common):
// how large a menu category group's tile is drawn.
package com.ssmctech.peppersdk.model.common;

public enum MenuCategoryGroupDisplayCode {
    SMALL,
    LARGE
}
