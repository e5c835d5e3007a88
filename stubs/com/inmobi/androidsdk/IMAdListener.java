// Stand-in for the InMobi ad SDK's banner listener (an ad service, not rebuilt).
package com.inmobi.androidsdk;

import com.inmobi.androidsdk.IMAdRequest.ErrorCode;

public interface IMAdListener {
    void onShowAdScreen(IMAdView adView);

    void onDismissAdScreen(IMAdView adView);

    void onAdRequestFailed(IMAdView adView, ErrorCode errorCode);

    void onAdRequestCompleted(IMAdView adView);
}
