// Stand-in for Google Play services' AutoResolvableResult (com.google.android.gms:play-services-wallet):
// a result AutoResolveHelper can hand back to an activity inside an Intent.
package com.google.android.gms.wallet;

import android.content.Intent;

public interface AutoResolvableResult {
    void putIntoIntent(Intent data);
}
