// Stand-in for the InMobi ad SDK's interstitial listener (an ad service, not rebuilt).
package com.inmobi.androidsdk;

import com.inmobi.androidsdk.IMAdRequest.ErrorCode;

public interface IMAdInterstitialListener {
    void onShowAdScreen(IMAdInterstitial adInterstitial);

    void onDismissAdScreen(IMAdInterstitial adInterstitial);

    void onAdRequestLoaded(IMAdInterstitial adInterstitial);

    void onAdRequestFailed(IMAdInterstitial adInterstitial, ErrorCode errorCode);
}
