// Stand-in for the InMobi ad SDK's interstitial (an ad service, not rebuilt): no ad server is
// reached, so every request fails with NO_FILL and the ad never becomes READY.
package com.inmobi.androidsdk;

import android.app.Activity;

public class IMAdInterstitial {
    public enum State { INIT, READY, ACTIVE }

    private State state = State.INIT;
    private IMAdInterstitialListener listener;

    public IMAdInterstitial(Activity activity, String appId) {
    }

    public void setImAdInterstitialListener(IMAdInterstitialListener listener) {
        this.listener = listener;
    }

    public void loadNewAd(IMAdRequest request) {
        // Fails at once, inside this call; the SDK loads over the network and reports later.
        state = State.INIT;
        if (listener != null) {
            listener.onAdRequestFailed(this, IMAdRequest.ErrorCode.NO_FILL);
        }
    }

    public State getState() {
        return state;
    }

    public void show() {
        if (state == State.READY) {
            state = State.ACTIVE;
            if (listener != null) {
                listener.onShowAdScreen(this);
            }
        }
    }
}
