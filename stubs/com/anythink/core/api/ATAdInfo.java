// Part of the stand-in for the TopOn ad SDK (an ad service, not rebuilt here).
package com.anythink.core.api;

import org.json.JSONException;
import org.json.JSONObject;

public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    /** The ad network's numeric slot id for this placement. */
    public String getNetworkPlacementId() {
        return String.valueOf(placementId.hashCode() & 0x7fffffff);
    }

    @Override
    public String toString() {
        try {
            return new JSONObject().put("topon_placement", placementId)
                    .put("network_placement_id", getNetworkPlacementId()).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
