// Stand-in for the InMobi ad SDK's IMAdRequest (an ad service, not rebuilt): the settings of one
// ad request.
package com.inmobi.androidsdk;

public class IMAdRequest {
    public enum ErrorCode { NO_FILL }

    private boolean testMode;

    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }
}
