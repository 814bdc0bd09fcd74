/*
 * Checks, after an agreed launch, the short-video layer in draw_style1_frame and the play state
 * sent to the game, WeChat sign-in, and link and image shares. Share results are read from the
 * ShareAction and shareImgLocal logs and from toasts. Shares through the board are chosen by
 * clicking an item of the latest alert dialog.
 */
package com.rentetor.phsp;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.socialize.UMShareAPI;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The short-video layer, WeChat sign-in and shares. */
public class VideoShareTest extends AppCase {
    private static final String URL = "https://game.example/invite";

    @Before
    public void startSdks() throws Exception {
        launchAgreed();
    }

    private static void pickOnBoard(int item) {
        // Item indexes follow the board's order: 0 sends to WeChat and 2 to QQ.
        shadowOf((AlertDialog) dialog()).clickOnItem(item);
    }

    @Test
    public void videoLayerPlaysPausesAndIsCoveredAsTheGameSwitchesPages() {
        AppActivity.addVideoFragment();
        idle();
        // addVideoFragment puts one child in the frame and tells the game to play with state 1.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.draw_style1_frame)).getChildCount());
        assertEquals("nativeData.setPlayState(1);", last(scripts()));
        View cover = activity.findViewById(R.id.layout_2);
        AppActivity.changeTab(0);
        // On tab 0, onPage2 covers the video with a fully opaque cover and sends state 0; onPage1
        // hides the cover and sends state 1 again.
        AppActivity.onPage2();
        idle();
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertEquals(1f, cover.getAlpha(), 0);
        assertEquals("nativeData.setPlayState(0);", last(scripts()));
        AppActivity.onPage1();
        idle();
        assertEquals(View.INVISIBLE, cover.getVisibility());
        assertEquals("nativeData.setPlayState(1);", last(scripts()));
        AppActivity.changeTab(1);
        // On tab 1 the cover is visible but transparent, and it is already set without an idle.
        AppActivity.onPage2();
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertEquals(0f, cover.getAlpha(), 0);
        AppActivity.setPersonalRec(false);
        assertFalse(AppActivity.getPersonRec());
        AppActivity.setPersonalRec(true);
        assertTrue(AppActivity.getPersonRec());
    }

    @Test
    public void weChatSignInHandsTheProfileToTheGameOrToastsTheError() {
        // With no account, sign-in toasts an error; with an account, the profile map reaches the
        // game as JSON.
        UMShareAPI.setAccount(null);
        AppActivity.loginWX();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("错误"));
        UMShareAPI.setAccount(Collections.singletonMap("screen_name", "玩家"));
        AppActivity.loginWX();
        UMShareAPI.setAccount(null);
        idle();
        assertEquals("nativeData.onLoginWX({\"screen_name\":\"玩家\"});", last(scripts()));
    }

    @Test
    public void linkSharesGoToTheirPlatformOrThroughTheBoardAndToastTheResult() {
        AppActivity.toShareQQZone(URL, "标题", "描述");
        assertEquals("share to QZONE: web " + URL + " | 标题 | 描述 | thumb image logo2", last(logs("ShareAction")));
        // A QZone share shows two toasts: the success one, then, last, one naming the platform.
        assertTrue(ShadowToast.showedToast("分享成功"));
        assertEquals("分享到QQ空间", ShadowToast.getTextOfLatestToast());
        AppActivity.openShare(URL, "标题", "描述");
        pickOnBoard(0);
        assertEquals("share to WEIXIN: web " + URL + " | 标题 | 描述", last(logs("ShareAction")));
    }

    @Test
    public void imageSharesSendTheFileAndAMissingFileIsOnlyLogged() throws Exception {
        String image = File.createTempFile("shot", ".png").getPath();
        AppActivity.openShareImgPYX(image);
        assertEquals("share to WEIXIN_CIRCLE: image " + image, last(logs("ShareAction")));
        int toasts = ShadowToast.shownToastCount();
        // A missing file is only logged: no share is sent and no toast is shown.
        AppActivity.openShareImgQQ(image + ".gone");
        assertEquals("file not exists", last(logs("shareImgLocal")));
        assertEquals(1, logs("ShareAction").size());
        assertEquals(toasts, ShadowToast.shownToastCount());
        AppActivity.openShareImg(image);
        // Item 2 on the board shares the image to QQ.
        pickOnBoard(2);
        assertEquals("share to QQ: image " + image, last(logs("ShareAction")));
    }
}
