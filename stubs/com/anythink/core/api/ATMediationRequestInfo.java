// Part of the stand-in for the TopOn ad SDK (an ad service, not rebuilt here).
package com.anythink.core.api;

public class ATMediationRequestInfo {
    protected String adSourceId;

    public void setAdSourceId(String adSourceId) {
        this.adSourceId = adSourceId;
    }
}
