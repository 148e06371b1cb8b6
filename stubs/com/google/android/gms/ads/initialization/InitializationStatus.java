// Stand-in for Google Mobile Ads (com.google.android.gms.ads.initialization), which is not served here.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
