// Part of the stand-in for Umeng analytics, share and sign-in (outside services, not rebuilt here). What a share carries.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    protected UMImage thumb;

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
