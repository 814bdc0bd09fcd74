// Part of the stand-in for the TopOn ad SDK (an ad service, not rebuilt here). Nothing fails here.
package com.anythink.core.api;

public class AdError {
}
