/*
 * Drives each ad format through an agreed launch and checks two things: the scripts handed to the
 * game, which AppCase reads back from the evalString log, and the views in the activity's frame.
 * Time is simulated on the main looper: idle runs queued work, and later advances the clock by an
 * ad's countdown or video length. Full-screen ads are driven by clicking children of the top view
 * in the content: index 0 is the ad and index 1 its close control.
 */
package com.rentetor.phsp;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.PlaceholderAd;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.splashad.api.ATSplashAd;

import org.junit.Before;
import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Splash, banner, feed, interstitial, full-screen and reward ads, as the game asks and the user acts. */
public class AdsTest extends AppCase {
    @Before
    public void startSdks() throws Exception {
        // Every ad test needs the SDKs started, and they start only after the agreement is
        // accepted.
        launchAgreed();
    }

    private void closeFullScreenAd() {
        // Child 1 is the close control. idle lets the close callbacks post their scripts before
        // the assertions read them.
        fullScreenAd().getChildAt(1).performClick();
        idle();
    }

    @Test
    public void splashShowsInTheFrameThenTellsTheGameItFinished() {
        assertTrue(TopOnSDK.hasSplashAd());
        TopOnSDK.loadSplashAd();
        ViewGroup splash = TopOnSDK.mFrameLayout;
        assertTrue(splash.getParent() == activity.getFrame());
        // Running queued work alone must not finish the splash; only the countdown elapsing does.
        idle();
        assertFalse(scripts().contains("nativeData.onSplashFinish()"));
        later(ATSplashAd.COUNTDOWN_MS);
        assertNull(splash.getParent());
        assertEquals("nativeData.onSplashFinish()", last(scripts()));
        // The shown splash ad is used up, so none is ready afterwards.
        assertFalse(TopOnSDK.hasSplashAd());
    }

    @Test
    public void splashWithNoReadyAdFinishesAtOnce() {
        // showSplashAD uses up the ready ad first, so loadSplashAd finds none and finishes without
        // attaching the frame. hasSplashAd is true again afterwards.
        TopOnSDK.showSplashAD();
        TopOnSDK.loadSplashAd();
        assertNull(TopOnSDK.mFrameLayout.getParent());
        idle();
        assertEquals("nativeData.onSplashFinish()", last(scripts()));
        assertTrue(TopOnSDK.hasSplashAd());
    }

    @Test
    public void bannerShowsAtTheBottomAndHidingReplacesTheAttachedOne() {
        TopOnSDK.showBanner();
        ATBannerView banner = inFrame(ATBannerView.class);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        idle();
        // The show callback passes a numeric id in quotes, matched by the \d+ pattern.
        assertTrue(last(scripts()).matches("nativeData\\.onBannerShow\\(\"\\d+\"\\);"));
        TopOnSDK.hideBanner();
        assertNull(inFrame(ATBannerView.class));
        idle();
        TopOnSDK.showBanner();
        // hideBanner removed the old banner, so the next showBanner attaches a different view.
        assertTrue(inFrame(ATBannerView.class) != banner);
        int views = activity.getFrame().getChildCount();
        TopOnSDK.showShortBanner();
        TopOnSDK.hideShortBanner();
        // Showing and then hiding the short banner leaves the frame's child count unchanged.
        assertEquals(views, activity.getFrame().getChildCount());
    }

    @Test
    public void feedShowsAtTheBottomTakesClicksAndDislikeOrHideTakesItAway() {
        assertTrue(TopOnSDK.isHaveFeed());
        TopOnSDK.showFeed();
        ATNativeAdView feed = inFrame(ATNativeAdView.class);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) feed.getLayoutParams()).gravity);
        // Showing takes the ready feed ad, so none is ready until a dislike or a hide.
        assertFalse(TopOnSDK.isHaveFeed());
        idle();
        assertTrue(last(scripts()).matches("nativeData\\.onFeedShow\\(\"\\d+\"\\);"));
        feed.findViewById(R.id.native_ad_cta).performClick();
        assertTrue(logs("TOPON").stream().anyMatch(line -> line.startsWith("点击信息流")));
        // Child 1 of the feed view is its dislike control; clicking it detaches the feed, and a
        // feed is ready again.
        feed.getChildAt(1).performClick();
        assertNull(feed.getParent());
        assertTrue(TopOnSDK.isHaveFeed());
        TopOnSDK.showFeed();
        TopOnSDK.hideFeed();
        assertNull(inFrame(ATNativeAdView.class));
        idle();
        assertTrue(TopOnSDK.isHaveFeed());
    }

    @Test
    public void interstitialReportsItsShowOneClickALoadAndItsClose() {
        TopOnSDK.showInteractionAd();
        idle();
        assertTrue(last(scripts()).matches("nativeData\\.onInterstitialAdShow\\(\"\\d+\"\\);"));
        fullScreenAd().getChildAt(0).performClick();
        fullScreenAd().getChildAt(0).performClick();
        closeFullScreenAd();
        // Two clicks on one interstitial report onClickAD only once.
        assertEquals(1, Collections.frequency(scripts(), "nativeData.onClickAD()"));
        assertEquals("nativeData.closeInteractionAd()", last(scripts()));
        TopOnSDK.showInteractionAd();
        fullScreenAd().getChildAt(0).performClick();
        idle();
        // The second interstitial reports its own click, so the one-click limit applies to each
        // show.
        assertEquals(2, Collections.frequency(scripts(), "nativeData.onClickAD()"));
    }

    @Test
    public void fullScreenVideoTellsWhetherItWasWatchedToTheEnd() {
        assertTrue(TopOnSDK.isHaveFullScreenAd());
        TopOnSDK.showFullScreenAd();
        idle();
        assertTrue(last(scripts()).matches("nativeData\\.onFullAdShow\\(\"\\d+\"\\);"));
        // Waiting the full video length marks it watched, so the final argument is 1; closing
        // early gives 0.
        later(PlaceholderAd.VIDEO_MS);
        closeFullScreenAd();
        assertTrue(last(scripts()).matches("nativeData\\.onFullScreenAdEnd\\(\\{.*\\},1\\);"));
        TopOnSDK.showFullScreenAd();
        closeFullScreenAd();
        assertTrue(last(scripts()).endsWith("},0);"));
    }

    @Test
    public void rewardIsPaidOnlyForAVideoWatchedToTheEnd() {
        TopOnSDK.showRewardAd();
        idle();
        // Asking before any reward id is set fails with code 0.
        assertEquals("nativeData.onWatchVideoFail(0);", last(scripts()));
        TopOnSDK.setRewardID("user-1");
        idle();
        TopOnSDK.showRewardAd();
        fullScreenAd().getChildAt(0).performClick();
        later(PlaceholderAd.VIDEO_MS);
        closeFullScreenAd();
        assertTrue(scripts().contains("nativeData.onWatchVideoClick()"));
        assertTrue(last(scripts()).matches("nativeData\\.onWatchVideoSuc\\(\\{.*\\}\\);"));
        TopOnSDK.showRewardAd();
        closeFullScreenAd();
        // Closing before the video ends fails with code 3, and nothing is paid.
        assertEquals("nativeData.onWatchVideoFail(3);", last(scripts()));
    }

    @Test
    public void highRewardLoadsOnItsFirstAskAndPaysOnTheNext() {
        // The first ask only starts a load and fails with code 0; the second ask shows the loaded
        // ad.
        TopOnSDK.showRewardAdHigh();
        idle();
        assertEquals("nativeData.onWatchVideoFail(0);", last(scripts()));
        TopOnSDK.showRewardAdHigh();
        later(PlaceholderAd.VIDEO_MS);
        closeFullScreenAd();
        assertTrue(last(scripts()).matches("nativeData\\.onWatchVideoSuc\\(\\{.*\\}\\);"));
    }
}
