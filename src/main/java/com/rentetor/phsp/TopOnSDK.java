/*
 * Connects a Cocos2d-x game's JavaScript layer to the AnyThink ad SDK. init starts TTAdSdk, and
 * whichever way that init ends, initVideo starts ATSDK and loads the splash, interstitial, banner,
 * short banner, native feed and full-screen ads. Rewarded ads wait for setRewardID. All state is
 * static, so the game calls the public static show, hide and query methods without an instance,
 * and each ad's listener writes back into the same fields those methods read. View changes run
 * through runOnUiThread, while reports to the script go through runOnGLThread into
 * Cocos2dxJavascriptJavaBridge.evalString, calling a nativeData function.
 */
package com.rentetor.phsp;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATMediationRequestInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.anythink.network.toutiao.TTATRequestInfo;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.anythink.splashad.api.IATSplashEyeAd;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.rentetor.phsp.service.SDKClass;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

/**
 * Only init, initVideo and initNativeAd are instance methods. Everything else is static and works
 * on the fields below, so the instance that init runs on matters only during start-up.
 */
public class TopOnSDK extends SDKClass {
    /**
     * Container inflated from activity_splashad in initSplashAd. splashAd draws into it on show,
     * and the same object is held as splashView so it can be added to and removed from the frame.
     */
    public static RelativeLayout mFrameLayout;
    /**
     * Created by loadRewardAd, which first runs from setRewardID. It stays null until then, so
     * showRewardAd checks for null and creates it on demand.
     */
    public static ATRewardVideoAd mRewardVideoAd;
    /**
     * Second rewarded slot on topOnRewardIDHigh, created only by loadRewardAdHigh, which
     * showRewardAdHigh calls while this is null.
     */
    public static ATRewardVideoAd mRewardVideoAdHigh;

    /**
     * Built by loadInteractionAd during initVideo. showInteractionAd uses it without a null check,
     * so initVideo must have run before the game asks for an interstitial.
     */
    public static ATInterstitial mInterstitialAd;

    /**
     * Built by loadFullScreenAd when topOnFullID is non-empty. isHaveFullScreenAd and
     * showFullScreenAd read it without a null check, so they need that ID set.
     */
    public static ATInterstitial mFullVideoAd;

    /**
     * Feed view built in showNativeAd. A non-null view with no parent means a loaded feed that is
     * ready to attach, which is what isHaveFeed and showFeed test.
     */
    static ATNativeAdView anyThinkNativeAdView;
    // NativeAd的引用
    static NativeAd mNativeAd;
    //feed信息流的native
    private static ATNative atNatives;
    /**
     * Host activity, set by init. Every UI-thread or GL-thread hop and every frame add or remove
     * goes through it, so no other method works before init.
     */
    private static AppActivity appthis;

    /**
     * Script expression run by clickCallBack when either rewarded ad is clicked.
     */
    private static String clickCall = "nativeData.onWatchVideoClick()";
    private static String sucCall = "nativeData.onWatchVideoSuc()";
    private static String failCall = "nativeData.onWatchVideoFail()";

    /**
     * True from the splash's onAdLoaded until onSplashFinish clears it. loadSplashAd shows the
     * splash only while this is set.
     */
    private static boolean bHaveSplashView = false;
    private static View splashView;
    private static ATSplashAd splashAd;

    private static final String TAG = "TOPON";
    /**
     * App and placement IDs, all set in init. An empty string turns off the matching loader: for
     * example, topOnShortBannerID is empty, so loadShortBannerAd returns at once.
     */
    private static String topOnAppID ;
    private static String topOnAppKey ;
    private static String topOnFeedID ;
    public static String topOnRewardID ;
    public static String topOnRewardIDHigh ;
    private static String topOnInterstitialAdID ;
    private static String topOnShortBannerID ;
    private static String topOnBannerID ;
    private static String topOnFullID ;
    private static String topOnSplashID ;
    private static String toponSplashAppID ;
    private static String topOnSplashDefaultID ;
    private static String topOnSplashSourceID ;
    /**
     * Bottom banner. hideBanner destroys and nulls it, then builds a fresh, unattached one for the
     * next showBanner.
     */
    private static ATBannerView mBannerView;
    private static ATBannerView mShortBannerView;
    /**已经安装的app*/
    public static Set<String> alreadyInstallAppSet = new HashSet<>();
    /**缓存已安装app列表*/
    public static SharedPreferences sharedPreferences;

    /**
     * Set false when either rewarded ad is shown and true by onReward. The close callback of both
     * slots reads this one flag to choose between the success call and failure code 3.
     */
    public static boolean rewardback;
    /**
     * 0 until the full-screen video plays to its end, then 1. showFullScreenAd and
     * isHaveFullScreenAd reset it, and it is sent to the script as the second argument on close.
     */
    private static int iFinishWatchFullVideoAd;
    public static boolean clickBanner = false;
    /**
     * Armed when the short banner loads and cleared by its first click, so nativeData.onClickAD()
     * fires at most once per loaded short banner.
     */
    public static boolean clickSmallBanner = false;
    /**
     * Same one-click gate for the interstitial: set on load, cleared on the first click.
     */
    public static boolean clickInter = false;
    public static boolean clickFeed = false;

    /**
     * Stores the activity and IDs, opens the AlreadyInstallApp preferences, then starts TTAdSdk.
     * initVideo runs from both callbacks, so ad loading goes ahead even when that init fails;
     * DPHolder is set up only on success.
     */
    @Override
    public void init(Context context) {
        appthis = (AppActivity) context;
        Log.d(TAG, "初始化SDK成功 TOPON 5.7.47");
        topOnAppID = "YOUR_TOPON_APP_ID";
        topOnAppKey = "YOUR_TOPON_APP_KEY";
        topOnFeedID = "b61badccedd6b6";//信息流ID

        topOnRewardID = "b61e8be626b7d3";//激励视频ID
        topOnRewardIDHigh = "b61397a024e600";
        topOnInterstitialAdID = "b61e8be661587c";//插屏ID
        topOnShortBannerID ="";
        topOnBannerID = "b61badcd255d09";//banner
        topOnFullID = "b61e8be646dd06";
        topOnSplashID = "b61bfe656987c4";//开屏
        topOnSplashDefaultID = "887648700";//开屏穿山甲默认
        topOnSplashSourceID = "1280845";//穿山甲默认开屏SOURCEID

        toponSplashAppID = "YOUR_PANGLE_SPLASH_APP_ID";

        // Must be set before initVideo runs initAlreadyInstallApp, which reads the stored set from
        // it.
        sharedPreferences = appthis.getSharedPreferences("AlreadyInstallApp", Context.MODE_PRIVATE);

        TTAdSdk.init(appthis, buildConfig(appthis), new TTAdSdk.InitCallback() {
            @Override
            public void fail(int code, String msg) {
                // A failed TTAdSdk init still starts the ATSDK ads; only the DPHolder step is
                // skipped.
                initVideo();
                Log.d(TAG, "fail: " + msg + "  " + code);
            }

            @Override
            public void success() {
                Log.d(TAG, "success: ");
                DPHolder.getInstance().init(appthis);
                initVideo();
            }
        });

    }


    /**
     * 配置 TTAdConfig 类
     */
    private static TTAdConfig buildConfig(Context context) {
        // Settings for TTAdSdk.init: the app name comes from resources, TextureView rendering is
        // on, and notifications and debug are off.
        return new TTAdConfig.Builder()
                .appId("YOUR_PANGLE_APP_ID")
                .appName(context.getString(R.string.app_name))
                .useTextureView(true)
                .allowShowNotify(false)
                .debug(false)
                .build();
    }

    /**切换流量分组 sp
     * @param channelName 渠道名(用来后台判断权重)
     * */
    public static void changeAdGroup(String channelName){
        // Builds a one-entry map under the key channel and hands it to ATSDK.initCustomMap.
        // getTopOnChannelName produces the values the game passes here.
        Map<String, Object> customMap = new HashMap<>();
        customMap.put("channel", channelName);
        ATSDK.initCustomMap(customMap);
        Log.i("切换流量分组", "切换流量分组:"+channelName);
    }

    /**
     * 检查传入的app是否已安装，已安装的加入缓存集合
     *
     * @param installedApp 逗号分隔的app列表
     */
    public static void checkAlreadyInstallApp(String installedApp) {
        Log.d(TAG, "appString"+installedApp);
        // split keeps empty middle items but drops trailing ones, so "a,,b," yields "a", "" and
        // "b". Each item is then checked on its own.
        String [] installedAppArr = installedApp.split(",");

        for (String s : installedAppArr) {
            // Names already in the set skip the installed-package check. Names that are not
            // installed are never stored, so they are checked again on every call.
            if(!alreadyInstallAppSet.contains(s)){
                if(SysTools.checkAppInstalled(s)){
                    //存缓存: a new set, since the preferences' own set must not change in place
                    alreadyInstallAppSet = new HashSet<>(alreadyInstallAppSet);
                    alreadyInstallAppSet.add(s);
                    // The whole set is written under AppSet each time a name is added. apply saves
                    // in the background, and initAlreadyInstallApp reads the set back on the next
                    // start.
                    sharedPreferences.edit().putStringSet("AppSet", alreadyInstallAppSet).apply();
                }
            }
        }

    }
    /**点击回调*/
    private static void clickCallBack() {
        // Script calls must run on the GL thread, where the Cocos2d-x JavaScript engine runs, so
        // each callback posts a Runnable there instead of calling evalString directly.
        appthis.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(clickCall);
            }
        });
    }
    /**失败回调*/
    private static void failCallBack(final Integer code) {
        appthis.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // code becomes the only argument. It is 0 when a rewarded ad is not ready at show
                // time, 1 when playback fails, and 3 when the ad closes without onReward; code 3
                // gives nativeData.onWatchVideoFail(3);.
                Cocos2dxJavascriptJavaBridge.evalString(String.format("nativeData.onWatchVideoFail(%d);",code));
            }
        });
    }

    /**
     * Runs when the splash is dismissed. It removes the splash container from the frame if it is
     * attached, then reports the end of the splash to the script.
     */
    private static void goToMainActivity() {

        if (splashView != null && splashView.getParent() != null) {
            appthis.getFrame().removeView(splashView);
            // With splashView null, loadSplashAd falls through to onSplashFinish until
            // initSplashAd builds a new container.
            splashView = null;
        }
        onSplashFinish();
    }

    /**
     * True only between a splash load and onSplashFinish.
     */
    public static boolean hasSplashAd() {
        Log.d(TAG, "是否有开屏 " + bHaveSplashView);
        return bHaveSplashView;
    }

    //隐藏banner
    public static void hideBanner() {
        // An attached banner is destroyed rather than just detached, and loadBannerAd then builds
        // a new one so a fresh load is under way for the next showBanner. A banner that exists but
        // is not attached is left as it is.
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mBannerView!=null && mBannerView.getParent()!=null) {
                    Log.d(TAG, "隐藏banner 重新加载banner");
                    appthis.getFrame().removeView(mBannerView);
                    mBannerView.destroy();
                    mBannerView = null;
                    loadBannerAd();
                } else if(mBannerView == null) {
                    Log.d(TAG, "隐藏banner 重新创建banner");
                    loadBannerAd();
                }
            }
        });
    }
    //隐藏信息流
    public static void hideFeed() {
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only an attached feed is removed. destory releases the view, and loadFeedAd
                // requests a replacement, which onNativeAdLoaded turns into a new
                // anyThinkNativeAdView.
                if(anyThinkNativeAdView != null && anyThinkNativeAdView.getParent() != null){//获取父view
                    appthis.getFrame().removeView(anyThinkNativeAdView);
                    anyThinkNativeAdView.destory();
                    anyThinkNativeAdView = null;
                    Log.d(TAG, "关闭feed 成功");
                    loadFeedAd();
                }
            }
        });
    }

    //关闭短Banner
    public static void hideShortBanner() {
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Acts only when the short banner is attached: it is removed from the frame and a
                // new one is loaded in its place.
                if(mShortBannerView!=null && mShortBannerView.getParent()!=null) {
                    appthis.getFrame().removeView(mShortBannerView);
                    mShortBannerView = null;
                    loadShortBannerAd();
                }
            }
        });
    }

    /**
     * 从本地读取缓存 所有的已经安装的app
     */
    public static void initAlreadyInstallApp() {
        // This replaces the in-memory set with the stored one, which holds everything
        // checkAlreadyInstallApp added earlier. A missing key gives an empty set.
        alreadyInstallAppSet = sharedPreferences.getStringSet("AppSet", new HashSet<String>());

    }

    /**加载开屏*/
    public static void initSplashAd() {
        // An empty topOnSplashID turns splash ads off: no container or request is built, and
        // splashAd stays as it was.
        if(!(topOnSplashID.length() > 0)){
            return;
        }
        // A new container on every call, so showSplashAD rebuilds both the view and the ad from
        // scratch.
        mFrameLayout = new RelativeLayout(appthis);
        RelativeLayout.inflate(appthis, R.layout.activity_splashad, mFrameLayout);
        splashView = mFrameLayout;
        Log.d(TAG, " 初始化开屏广告" );

        // Fallback request built with TTATRequestInfo from the splash app ID and default slot,
        // paired with the source ID set just below.
        ATMediationRequestInfo requestInfo = new TTATRequestInfo( toponSplashAppID, topOnSplashDefaultID, false);//穿山甲

        requestInfo.setAdSourceId(topOnSplashSourceID);//穿山甲代码位
        splashAd = new ATSplashAd(appthis, topOnSplashID, requestInfo, new ATSplashAdListener() {
            @Override
            public void onAdLoaded(boolean b) {
                // Only marks readiness; the ad is shown later, by loadSplashAd.
                bHaveSplashView = true;
                Log.d(TAG, "开屏广告加载完成"+splashAd.isAdReady());
            }

            @Override
            public void onNoAdError(AdError adError) {
                // Errors and timeouts only log and do not set bHaveSplashView, so a later
                // loadSplashAd goes straight to onSplashFinish.
                Log.d(TAG, "加载开屏广告错误"+adError);
            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                Log.d(TAG, "显示开屏广告");
            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo, IATSplashEyeAd iatSplashEyeAd) {
                Log.d(TAG, "跳过");
                // On dismissal the splash container is detached and onSplashFinish reaches the
                // script.
                goToMainActivity();
            }

            @Override
            public void onAdLoadTimeout() {
                Log.d(TAG, "加载开屏广告超时");
            }
        });
        splashAd.loadAd();
    }

    /**
     * Runs once the TTAdSdk init ends. ATSDK.init comes first because every load below uses it.
     * initNativeAd must come before loadFeedAd, which does nothing while atNatives is null.
     */
    private void initVideo() {

        // 关闭网络日志调试
        ATSDK.setNetworkLogDebug(false);
        ATSDK.init(appthis, topOnAppID, topOnAppKey);
        initAlreadyInstallApp();


        initSplashAd();

        loadInteractionAd();
        loadBannerAd();
        loadShortBannerAd();
        initNativeAd();
        loadFeedAd();

        loadFullScreenAd();
    }

    /**是不是有广告*/
    public static boolean isHaveFeed() {
        // A feed counts as available only when it is built and not attached; a feed already on
        // screen returns false.
        if(anyThinkNativeAdView != null  && anyThinkNativeAdView.getParent() == null){
            Log.d(TAG, "有信息流" );
            return true;
        }
        Log.d(TAG, "没有信息流" );
        return false;
    }

    /**是不是有广告*/
    public static boolean isHaveFullScreenAd() {
        // Also clears the watched-to-end flag, so a check just before showing starts the
        // full-screen ad at 0.
        iFinishWatchFullVideoAd = 0;
        return mFullVideoAd.isAdReady();
    }

    /**加载banner*/
    private static void loadBannerAd() {
        // Each call replaces mBannerView with a new, unattached view; showBanner is what attaches
        // it.
        if(!(topOnBannerID.length() > 0)){
            return;
        }
        Log.d(TAG, "开始加载banner:" );
        mBannerView = new ATBannerView(appthis);
        mBannerView.setPlacementId(topOnBannerID);


        // Full screen width in pixels, placed at the bottom of the frame. showBanner sets the same
        // layout again before adding the view.
        int width = appthis.getResources().getDisplayMetrics().widthPixels;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width,ViewGroup.LayoutParams.WRAP_CONTENT
                , Gravity.BOTTOM);

        mBannerView.setLayoutParams(layoutParams);
        // 设置 ATBannerListener 监听banner的展示状态回调
        mBannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                Log.d(TAG, "Banner加载成功回调:");
                clickBanner = true;
            }

            /**
             * @param adError 错误信息
             */
            @Override
            public void onBannerFailed(AdError adError) {
                Log.d(TAG, "Banner加载失败回调:"+adError);
            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
                Log.d(TAG, "Banner点击:"+entity);

            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
                Log.d(TAG, "Banner展示回调:"+entity);

                // Reports the network placement ID of the shown banner to the script as type 2.
                noticeJsAdverID(2, entity.getNetworkPlacementId());//1:插屏 2:banner 3:信息流 4:全屏

            }

            @Override
            public void onBannerClose(ATAdInfo entity) {
                Log.d(TAG, "Banner关闭回调:"+entity);

                // Close only detaches the view. mBannerView is kept, so a later showBanner can
                // attach the same view again.
                if(mBannerView != null && mBannerView.getParent()!=null){//获取父view
                    ViewGroup parentView = (ViewGroup) mBannerView.getParent();
                    parentView.removeView(mBannerView);
                }
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
                Log.d(TAG, "Banner自动刷新回调:"+entity);
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                Log.d(TAG, "Banner自动刷新失败回调:"+adError);
            }

        });

        mBannerView.loadAd();
    }

    /**loadFeedAd*/
    public static void loadFeedAd() {
        // Does nothing before initNativeAd has created atNatives. Width is the screen width and
        // height a 3.5th of the screen height, truncated; a 1080x2340 screen asks for 1080x668.
        if(!(topOnFeedID.length() > 0)){
            return;
        }
        if(atNatives != null) {
            int width = appthis.getResources().getDisplayMetrics().widthPixels;
            int height = (int) (appthis.getResources().getDisplayMetrics().heightPixels / 3.5);
            Map<String, Object> localExtra = new HashMap<>();
            localExtra.put("key_width", width);  // 宽度单位：像素px
            localExtra.put("key_height", height);
            atNatives.setLocalExtra(localExtra);
            // The result arrives in onNativeAdLoaded, which builds the feed view through
            // showNativeAd.
            atNatives.makeAdRequest();
        }
    }

    /**loadFullScreenAd*/
    public static void loadFullScreenAd() {
        // Builds the ad and its listener once. After that, the listener reloads the same object on
        // close.
        if(!(topOnFullID.length() > 0)){
            return;
        }
        mFullVideoAd = new ATInterstitial(appthis, topOnFullID);
        mFullVideoAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                Log.d(TAG, "全屏加载成功回调:");
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Log.d(TAG, "全屏加载失败回调:"+adError);
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo adInfo) {
                Log.d(TAG, "全屏点击:"+adInfo);

            }

            @Override
            public void onInterstitialAdShow(final ATAdInfo adInfo) {
                Log.d(TAG, "全屏展示回调:"+ adInfo);
                noticeJsAdverID(4 , adInfo.getNetworkPlacementId());//1:插屏 2:banner 3:信息流 4:全屏
            }

            @Override
            public void onInterstitialAdClose(final ATAdInfo adInfo) {
                Log.d(TAG, "全屏关闭回调:"+ adInfo);
                appthis.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "onFullScreenAdEnd");
                        // Passes the ad info's toString output as the first argument as is, and
                        // iFinishWatchFullVideoAd as the second: 1 if the video reached its end, 0
                        // otherwise.
                        Cocos2dxJavascriptJavaBridge.evalString(String.format("nativeData.onFullScreenAdEnd(%s,%d);",adInfo.toString(),iFinishWatchFullVideoAd));
                    }
                });

                // Reloading on close keeps an ad ready for the next showFullScreenAd.
                mFullVideoAd.load();

            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo adInfo) {
                Log.d(TAG, "全屏视频广告开始播放回调" + adInfo);
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo adInfo) {
                // Read by the close callback to tell the script the video was watched to the end.
                iFinishWatchFullVideoAd = 1;
                Log.d(TAG, "全屏视频广告播放结束回调" + adInfo);

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                Log.d(TAG, "全屏视频广告播放失败回调"+adError);
            }
        });
        mFullVideoAd.load();
    }
    /**loadInteractionAd*/
    public static void loadInteractionAd() {
        // The listener and the width extra are set before the first load. On close the same object
        // reloads, so this only needs to run once, from initVideo.
        mInterstitialAd = new ATInterstitial(appthis, topOnInterstitialAdID);
        // 设置 ATInterstitialListener 监听插屏展示状态回调
        mInterstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                Log.d(TAG, "插屏加载成功回调:");
                clickInter = true;
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Log.d(TAG, "插屏加载失败回调:"+adError);
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo adInfo) {
                Log.d(TAG, "插屏点击:"+adInfo);
                // clickInter is cleared by the first click and set again only by the next
                // successful load, so repeated clicks on one ad send onClickAD once.
                if (clickInter){//防止重复点击
                    clickInter = false;
                    appthis.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {

                            Cocos2dxJavascriptJavaBridge.evalString("nativeData.onClickAD()");
                        }
                    });
                }
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo adInfo) {
                Log.d(TAG, "插屏展示回调:"+ adInfo);

                noticeJsAdverID(1, adInfo.getNetworkPlacementId());//1:插屏 2:banner 3:信息流 4:全屏
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo adInfo) {
                Log.d(TAG, "插屏关闭回调:"+ adInfo);
                appthis.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {

                        Cocos2dxJavascriptJavaBridge.evalString("nativeData.closeInteractionAd()");
                    }
                });
                Log.d(TAG, "开始加载插屏:");
                // Reloads right after telling the script the interstitial closed, so
                // showInteractionAd usually finds an ad ready.
                mInterstitialAd.load();
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo adInfo) {
                Log.d(TAG, "插屏视频广告开始播放回调" + adInfo);
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo adInfo) {
                Log.d(TAG, "插屏视频广告播放结束回调" + adInfo);
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                Log.d(TAG, "插屏视频广告播放失败回调"+adError);
            }
        });
        Map<String, Object> localMap = new HashMap<>();
        // 插屏尺寸单位为像素
         int width = (int) (appthis.getResources().getDisplayMetrics().widthPixels * 0.8);
        localMap.put("key_width", width);
        mInterstitialAd.setLocalExtra(localMap);
        mInterstitialAd.load();
    }

    /**loadRewardAd*/
    public static void loadRewardAd() {
        // Runs from setRewardID once the user ID is known, and from showRewardAd while the ad is
        // still null. Each call builds a new ad object with its own listener.
        Log.d(TAG, "开始加载激励视频"+ topOnRewardID);

        mRewardVideoAd = new ATRewardVideoAd(appthis, topOnRewardID);
        //setting listener
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Log.d(TAG, "激励加载成功回调");
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                Log.d(TAG, "激励加载失败回调:"+adError);
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
                Log.d(TAG, "激励开始播放回调:"+adInfo);
                // A new load starts as soon as playback begins, so the next ad can be ready by the
                // time this one closes.
                mRewardVideoAd.load();
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {
                Log.d(TAG, "激励播放结束回调:"+adInfo);
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo) {
                Log.d(TAG, "激励播放失败回调:"+adInfo + ";"+adError);
                // Code 1 tells the script that playback failed.
                failCallBack(1);
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
                Log.d(TAG, "激励关闭回调:"+adInfo);

                Log.d(TAG, "是否下发过奖励:"+rewardback);
                // showRewardAd set rewardback to false, and only onReward turns it true, so a
                // close without a reward reports code 3.
                if(rewardback) {
                    sucCallBack(adInfo);
                }else {
                    failCallBack(3);
                }

            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo adInfo) {
                Log.d(TAG, "激励点击:"+adInfo);
                clickCallBack();
            }

            @Override
            public void onReward(ATAdInfo adInfo) {
                // Read later by onRewardedVideoAdClosed to decide between success and failure.
                rewardback = true;
                Log.d(TAG, "下发激励的时候会回调:"+adInfo);

            }
        });

        Map<String, Object> localMap = new HashMap<>();
        // The game's user ID goes in under both keys. If setRewardID has not run yet, ttUserId is
        // null here.
        localMap.put("user_id", ttUserId);
        localMap.put("user_custom_data", ttUserId);

        mRewardVideoAd.setLocalExtra(localMap);
        mRewardVideoAd.load();
    }
    public static void loadRewardAdHigh() {
        // Same flow as loadRewardAd but on topOnRewardIDHigh. It reports through the same click,
        // success and failure calls and shares rewardback; only showRewardAdHigh starts it.
        Log.d(TAG, "开始加载激励视频High"+ topOnRewardIDHigh);
        mRewardVideoAdHigh = new ATRewardVideoAd(appthis, topOnRewardIDHigh);
        //setting listener
        mRewardVideoAdHigh.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Log.d(TAG, "激励High加载成功回调");
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                Log.d(TAG, "激励High加载失败回调:"+adError);
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
                Log.d(TAG, "激励High开始播放回调:"+adInfo);
                mRewardVideoAdHigh.load();
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {
                Log.d(TAG, "激励High播放结束回调:"+adInfo);
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo) {
                Log.d(TAG, "激励High播放失败回调:"+adInfo + ";"+adError);
                failCallBack(1);
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
                Log.d(TAG, "激励关闭回调:"+adInfo);

                Log.d(TAG, "是否下发过奖励:"+rewardback);
                // This flag is shared with the other slot; showRewardAdHigh resets it before
                // showing, so the value belongs to the ad shown last.
                if(rewardback) {
                    sucCallBack(adInfo);
                }else {
                    failCallBack(3);
                }

            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo adInfo) {
                Log.d(TAG, "激励High点击:"+adInfo);
                clickCallBack();
            }

            @Override
            public void onReward(ATAdInfo adInfo) {
                rewardback = true;
                Log.d(TAG, "下发激励High的时候会回调:"+adInfo);

            }
        });

        Map<String, Object> localMap = new HashMap<>();
        localMap.put("user_id", ttUserId);
        localMap.put("user_custom_data", ttUserId);

        mRewardVideoAdHigh.setLocalExtra(localMap);
        mRewardVideoAdHigh.load();
    }

    private static void loadShortBannerAd() {
        // topOnShortBannerID is set empty in init, so this returns at once and mShortBannerView
        // stays null.
        if(!(topOnShortBannerID.length() > 0)){
            return;
        }
        mShortBannerView = new ATBannerView(appthis);
        mShortBannerView.setPlacementId(topOnShortBannerID);
        int width = appthis.getResources().getDisplayMetrics().widthPixels;
        Log.d(TAG, "loadShortBannerAd height："+appthis.getFrame().getHeight());
        // Fixed height of 150 pixels at full screen width, matching the layout that
        // showShortBanner uses.
        mShortBannerView.setLayoutParams(new FrameLayout.LayoutParams(width,150));

        // 设置 ATBannerListener 监听banner的展示状态回调
        mShortBannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                Log.d(TAG, "Banner加载成功回调:");
                clickSmallBanner = true;
            }

            /**
             * @param adError 错误信息
             */
            @Override
            public void onBannerFailed(AdError adError) {
                Log.d(TAG, "Banner加载失败回调:"+adError);
            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
                Log.d(TAG, "Banner点击:"+entity);
                // clickSmallBanner allows one onClickAD per load; further clicks on the same
                // banner send nothing.
                if(clickSmallBanner){
                    clickSmallBanner = false;
                    appthis.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("nativeData.onClickAD()");

                        }
                    });

                }

            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
                Log.d(TAG, "Banner展示回调:"+entity);

            }

            @Override
            public void onBannerClose(ATAdInfo entity) {
                Log.d(TAG, "Banner关闭回调:"+entity);

                // Close only detaches; the view stays in mShortBannerView for the next
                // showShortBanner.
                if(mShortBannerView != null && mShortBannerView.getParent()!=null){//获取父view
                    ViewGroup parentView = (ViewGroup) mShortBannerView.getParent();
                    parentView.removeView(mShortBannerView);
                }
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
                Log.d(TAG, "Banner自动刷新回调:"+entity);
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                Log.d(TAG, "Banner自动刷新失败回调:"+adError);
            }

        });

        mShortBannerView.loadAd();
    }

    /**展示开屏*/
    public static void loadSplashAd() {
        // Shows the splash only when a container exists, onAdLoaded has set the flag and the SDK
        // reports the ad as ready. In every other case the script hears onSplashFinish at once, so
        // the game never waits on a missing splash.
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (splashAd != null) {
                    Log.d(TAG, "打开开屏广告" +splashAd.isAdReady() );
                    if (  splashView != null && bHaveSplashView && splashAd.isAdReady()) {
                        // show draws the ad into mFrameLayout, and showSplashView then attaches
                        // that container to the frame if it is not attached already.
                        splashAd.show(appthis, mFrameLayout);

                        showSplashView(splashView);
                    } else {
                        onSplashFinish();
                    }
                }else {
                    onSplashFinish();
                }
            }
        });
    }

    /**纯通知 js广告id*/
    public static void noticeJsAdverID(int buttonType, String info) {
        // info reaches the script as a quoted string. Types: 1 interstitial, 2 banner, 3 feed, 4
        // full screen.
        if (buttonType == 1){//插屏
            // JSONObject.quote wraps the ID in double quotes and escapes it, so type 1 with ID abc
            // runs nativeData.onInterstitialAdShow("abc");. A type outside 1 to 4 sends nothing.
            appthis.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(String.format("nativeData.onInterstitialAdShow(%s);",JSONObject.quote(info)));

                }
            });
        }
        if (buttonType == 2){//banner
            appthis.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(String.format("nativeData.onBannerShow(%s);",JSONObject.quote(info)));

                }
            });
        }
        if (buttonType == 3){//feed
            appthis.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(String.format("nativeData.onFeedShow(%s);",JSONObject.quote(info)));

                }
            });
        }
        if (buttonType == 4){//full
            appthis.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(String.format("nativeData.onFullAdShow(%s);",JSONObject.quote(info)));

                }
            });
        }
    }

    //初始化开屏回调
    private static void onSplashFinish() {
        appthis.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "初始开屏结束");
                Cocos2dxJavascriptJavaBridge.evalString("nativeData.onSplashFinish()");
            }
        });
        // Cleared at once on the calling thread, while the script call waits for the GL thread.
        // After this, loadSplashAd will not show the old splash.
        bHaveSplashView = false;
    }

    /**
     * 激励视频  获得UserID
     * @param ttUserID 用户id
     */
    public static void setRewardID(String ttUserID){
        // The ID is stored before loadRewardAd reads it into the request extras. Only the normal
        // slot loads here; the high slot picks up ttUserId when loadRewardAdHigh runs.
        Log.d(TAG, "激励视频UserIDid:" + ttUserID);

        TopOnSDK.ttUserId = ttUserID;
        loadRewardAd();
    }
    /**
     * Null until setRewardID runs.
     */
    private static String ttUserId;

    //展示banner
    public static void showBanner() {
        Log.d(TAG, "打开banner");
        appthis.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Attaches the loaded banner at the bottom at full width. A banner that is
                    // already attached is left alone, and a null one only logs.
                    if (mBannerView != null && mBannerView.getParent()==null) {
                        int width = appthis.getResources().getDisplayMetrics().widthPixels;
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, ViewGroup
                                .LayoutParams.WRAP_CONTENT
                                , Gravity.BOTTOM);

                        mBannerView.setLayoutParams(layoutParams);
                        appthis.getFrame().addView(mBannerView);
                        Log.d(TAG, "显示banner成功");
                    } else if (mBannerView == null) {
                        Log.d(TAG, "banner未加载完成");
                    }
                }
        });
    }
     //展示信息流
    public static void showFeed() {
        Log.d(TAG, "显示信息流");
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Attaches a detached feed at the bottom, at full width and a 3.5th of the screen
                // height to match loadFeedAd. With no feed view it only requests one, so the feed
                // appears on a later showFeed.
                if(anyThinkNativeAdView != null  && anyThinkNativeAdView.getParent() == null){//获取父view
                    int width = appthis.getResources().getDisplayMetrics().widthPixels;
                    int height = (int) (appthis.getResources().getDisplayMetrics().heightPixels/3.5);
                    appthis.getFrame().addView(anyThinkNativeAdView,new FrameLayout.LayoutParams(width,height, Gravity.BOTTOM));
                } else if(anyThinkNativeAdView == null){
                    loadFeedAd();
                }
            }
        });
    }

    //展示全屏视频
    public static void showFullScreenAd() {
        iFinishWatchFullVideoAd = 0;
        // When the ad is not ready this only starts a load. Nothing is shown and the script is not
        // told, so the game must call again.
        if (mFullVideoAd.isAdReady()){
            mFullVideoAd.show(appthis);
        }else {
            mFullVideoAd.load();
        }

    }
    //展示插屏
    public static void showInteractionAd() {
        // Same as the full-screen case: not ready means a silent reload and no show.
        if (mInterstitialAd.isAdReady()){
            mInterstitialAd.show(appthis);
        }else {
            mInterstitialAd.load();
        }

    }

    /**展示信息流*/
    public static void showNativeAd() {
        // Takes the newest loaded ad from atNatives. A null result leaves the current feed view as
        // it is.
        if(atNatives==null){
            return;
        }
        NativeAd nativeAd = atNatives.getNativeAd();

        if (nativeAd != null) {
            // The previous NativeAd is released before the new one takes its place, so only one is
            // held at a time.
            if (mNativeAd != null) {
                mNativeAd.destory();
            }
            mNativeAd = nativeAd;
            anyThinkNativeAdView = new ATNativeAdView(appthis);
            nativeAd.setNativeEventListener(new ATNativeEventListener() {
                @Override
                public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                    Log.i(TAG, "显示信息流" + entity.toString());
                    // Reports the feed's network placement ID to the script as type 3 when it is
                    // seen.
                    noticeJsAdverID(3, entity.getNetworkPlacementId());//1:插屏 2:banner 3:信息流 4:全屏
                }

                @Override
                public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                    Log.i(TAG, "点击信息流" + entity.toString());
                }

                @Override
                public void onAdVideoStart(ATNativeAdView nativeAdView) {
                    Log.i(TAG, "native ad onAdVideoStart");
                }

                @Override
                public void onAdVideoEnd(ATNativeAdView nativeAdView) {
                    Log.i(TAG, "native ad onAdVideoEnd");
                }

                @Override
                public void onAdVideoProgress(ATNativeAdView nativeAdView, int progress) {
                    Log.i(TAG, "native ad onAdVideoProgress:" + progress);
                }
            });
            nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                @Override
                public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                    Log.i(TAG, "native ad onAdCloseButtonClick");
                    // The close button only detaches the view. The field keeps it, so isHaveFeed
                    // reports it as available again afterwards.
                    if(view.getParent()!=null) {
                            ((ViewGroup) view.getParent()).removeView(view);
                    }
                }
            });
            NativeDemoRender adRender = new NativeDemoRender(appthis);
            nativeAd.renderAdView(anyThinkNativeAdView, adRender);
            // prepare runs after renderAdView and registers clicks on the views that adRender
            // rendered.
            nativeAd.prepare(anyThinkNativeAdView,adRender.getClickView(),null);
        }
    }

    public static void showRewardAd() {
        // On a ready ad, rewardback is cleared so that only this showing's onReward counts.
        // Otherwise the script gets failure code 0 at once and a load starts: a new ad if none
        // exists, or a reload of the current one.
        if(mRewardVideoAd != null && mRewardVideoAd.isAdReady()) {
            Log.d(TAG, "打开激励视频成功");
            rewardback = false;
            mRewardVideoAd.show(appthis);
        } else {
            Log.d(TAG, "打开激励视频失败");
            failCallBack(0);
            if(mRewardVideoAd == null){
                loadRewardAd();
            }else {
                mRewardVideoAd.load();
            }
        }
    }
    public static void showRewardAdHigh() {
        // Same as showRewardAd for the high slot, and it clears the shared rewardback flag too.
        if(mRewardVideoAdHigh != null && mRewardVideoAdHigh.isAdReady()) {
            Log.d(TAG, "打开激励视频High成功");
            rewardback = false;
            mRewardVideoAdHigh.show(appthis);
        } else {
            Log.d(TAG, "打开激励视频High失败");
            failCallBack(0);
            if(mRewardVideoAdHigh == null){
                loadRewardAdHigh();
            }else {
                mRewardVideoAdHigh.load();
            }
        }
    }

    public static void showShortBanner(){
        Log.d(TAG, "显示短banner");

        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Attaches the short banner at full width, 150 pixels high, at the bottom. addView
                // puts it last, so it draws over earlier children of the frame. With no view, a
                // load starts instead.
                if(mShortBannerView!= null &&  mShortBannerView.getParent()==null) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.BOTTOM;

                    params.height = 150;


                    appthis.getFrame().addView(mShortBannerView, params);//加到父容器的最后面
                    Log.d(TAG, "run: banner显示");
                }else if(mShortBannerView==null){
                    loadShortBannerAd();
                }
            }
        });

    }
    /**重新初始化开屏广告*/
    public static void showSplashAD() {
        // Builds a new splash container and ad request. The ad is shown only by a later
        // loadSplashAd, once onAdLoaded has set the flag.
        initSplashAd();
    }

    private static void showSplashView(View view) {
        // Avoids adding the same container twice; addView throws for a view that already has a
        // parent.
        if(splashView.getParent()!=null){
            return;
        }
        appthis.getFrame().addView(splashView);
    }


    /**激励完成回调*/
    private static void sucCallBack(final ATAdInfo message) {
        // The ad info's toString output is inserted into nativeData.onWatchVideoSuc as is, as its
        // only argument.
        final String jsonStr = message.toString();
        appthis.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(String.format("nativeData.onWatchVideoSuc(%s);",jsonStr));
            }
        });
    }

    /**
     * Only creates the feed loader; requests start in loadFeedAd. Each successful load builds a
     * new feed view through showNativeAd, while a failure only logs, so no new view appears until
     * loadFeedAd runs again.
     */
    public void initNativeAd() {
        atNatives = new ATNative(appthis, topOnFeedID, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                Log.d(TAG, "信息流加载成功回调:");
                showNativeAd();
                clickFeed = true;
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                Log.d(TAG, "信息流加载失败回调:"+adError);
            }
        });
    }

    /**
     * 获取topOn渠道名(用来领取后台广告权重)
     *
     * @param packageID 包ID
     * @return 渠道名
     */
    public static String getTopOnChannelName(int packageID) {
        // Maps a package ID to the channel name for changeAdGroup. IDs 1 to 7, 10 and 9999 have
        // fixed names, with 1 and 10 both giving gf. The ranges 1001–2000, 2001–3000, 3002–4000
        // and 4001–5000 give dy, csj, ks and gdt, so 2500 gives csj. Anything else, such as 0, 8
        // or 6000, gives qt.
        String topOnChannelName = "qt";
        if (packageID == 1) {
            topOnChannelName = "gf";
        } else if (packageID == 2) {
            topOnChannelName = "yyb";
        } else if (packageID == 3) {
            topOnChannelName = "hw";
        } else if (packageID == 4) {
            topOnChannelName = "oppo";
        } else if (packageID == 5) {
            topOnChannelName = "yq";
        } else if (packageID == 6) {
            topOnChannelName = "vivo";
        } else if (packageID == 7) {
            topOnChannelName = "xm";
        } else if (packageID == 10) {
            topOnChannelName = "gf";
        }
        else if(packageID>1000 && packageID<=2000){
            topOnChannelName =  "dy";
        }
        else if(packageID>2000 && packageID<=3000){
            topOnChannelName =  "csj";
        }
        else if(packageID>3001 && packageID<=4000){
            topOnChannelName =  "ks";
        }
        else if(packageID>4000 && packageID<=5000){
            topOnChannelName = "gdt";
        }
        else if(packageID == 9999){
            topOnChannelName = "nwcs";
        }
        else {
            topOnChannelName = "qt";
        }
        return topOnChannelName;
    }


}
