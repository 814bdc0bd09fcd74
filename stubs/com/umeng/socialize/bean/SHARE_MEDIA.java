// Part of the stand-in for Umeng analytics, share and sign-in (outside services, not rebuilt here).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
