// Part of the stand-in for the TopOn ad SDK (an ad service, not rebuilt here).
package com.anythink.splashad.api;

public interface IATSplashEyeAd {
}
