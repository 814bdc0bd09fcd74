// Part of the stand-in for the TopOn ad SDK (an ad service, not rebuilt here).
package com.anythink.network.toutiao;

import com.anythink.core.api.ATMediationRequestInfo;

/** The default Pangle request a splash falls back to. */
public class TTATRequestInfo extends ATMediationRequestInfo {
    private final String appId;
    private final String slotId;
    private final boolean personalized;

    public TTATRequestInfo(String appId, String slotId, boolean personalized) {
        this.appId = appId;
        this.slotId = slotId;
        this.personalized = personalized;
    }
}
