// Stand-in for the InMobi ad SDK's banner view (an ad service, not rebuilt): an empty view that
// keeps its request and shows no ad.
package com.inmobi.androidsdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class IMAdView extends View {
    private IMAdRequest request;

    public IMAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIMAdRequest(IMAdRequest request) {
        this.request = request;
    }
}
