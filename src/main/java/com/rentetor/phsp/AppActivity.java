/*
 * Hosts a Cocos2d-x game inside an Android activity and links it to native services: a full-screen
 * draw-video widget under a translucent GL surface, Umeng analytics with WEIXIN/QQ login and
 * sharing, runtime permissions, channel lookup and package metadata. Most public static methods
 * are entry points that go through the static appthis, so they assume the task-root instance has
 * passed onCreate. They post UI work with runOnUiThread and send results back to script with
 * runOnGLThread and Cocos2dxJavascriptJavaBridge.evalString. Startup runs from onCreate through
 * getChannel either to the consent dialog in checkUserAgree or straight to initSDK, which builds
 * the shared mShareAction that every share method reuses.
 */
package com.rentetor.phsp;

import android.Manifest;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bytedance.sdk.dp.DPUpdate;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.rentetor.phsp.splash.SplashDialog2;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import e.d.e.a.a_2;
import e.f.a.a.i_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class AppActivity extends Cocos2dxActivity {
    private static String TAG = "AppActivity";
    public static WeakReference<AppActivity> demoActivity;
    /**
     * Draw-video widget built by initDrawWidget and null until then; onPage1 and onPage2 check it
     * for null, while addVideoFragment needs initDrawWidget to have run first.
     */
    private static IDPWidget mIDPWidget;
    private static View mDrawView;
    /**
     * Fragment most recently placed into draw_style1_frame by addVideoFragment.
     */
    private static Fragment mDrawFragment;
    /**
     * Tab number written by changeTab and read only by onPage2: the value 1 makes layout_2 fully
     * transparent there, and any other value makes it opaque.
     */
    public static int tabIndex = 0;

    /**
     * Takes the widget's fragment and swaps it into draw_style1_frame through the platform
     * FragmentManager; commitAllowingStateLoss lets the transaction go through even after the
     * activity state has been saved, where a plain commit would throw.
     */
    public static void addVideoFragment() {
        Log.d(TAG, "显示火山小视频frament");
        mDrawFragment = mIDPWidget.getFragment2();

        //将这个 Fragment 替换加载到 R.id.draw_style1_frame 中
        appthis.getFragmentManager().beginTransaction().replace(R.id.draw_style1_frame, mDrawFragment).commitAllowingStateLoss();
    }

    /**
     * Inflates the full-screen video layout into the Cocos2dxActivity frame and sizes btn_3
     * relative to the screen; it runs from onCreate after super.onCreate, so the GL surface
     * already exists when its z-order is changed.
     */
    private void addVideoLayout() {
        Log.d(TAG, "初始化火山小视频layout");
        View drawView = LayoutInflater.from(this).inflate(R.layout.activity_draw_video_full_screen, null);
        mFrameLayout.addView(drawView);

        int screenWidth = appthis.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = appthis.getResources().getDisplayMetrics().heightPixels;
        Button button = appthis.findViewById(R.id.btn_3);
        // Integer math scales a 150 px button from a 720 px reference width; on a 1080x1920 screen
        // size = 1080*150/720 = 225 px square and topMargin = 960 + 192 = 1152 px, both truncated
        // toward zero.
        int size = screenWidth * 150 / 720;
        int topMargin = screenHeight/2 + screenHeight / 10;
        FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(size, size);
        viewParams.topMargin = topMargin;
        button.setLayoutParams(viewParams);

        //alpha
        getGLSurfaceView().setZOrderOnTop(true);
        getGLSurfaceView().getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }
    /**
     * Only stores the tab; nothing on screen changes until onPage2 reads tabIndex.
     */
    public static void changeTab(int tab) {
        tabIndex = tab;
        Log.d(TAG, "changeTab" + tabIndex);
    }
    /**
     * Treats the app as never updated when the first-install and last-update timestamps match as
     * strings; both helpers return "0" when the package lookup fails, so a double failure also
     * reports true.
     */
    public static boolean checkFirstInstall() {
        String s1 = getPackageFirstInstallTime();
        String s2 = getPackageLastUpdateTime();
        boolean ret = s1.equals(s2);
        Log.d(TAG, "是否第一个安装 " + s1 + "|" + s2 + "|" +ret);
        return ret;
    }
    /**
     * Asks for storage and phone-state access with request code 100, which
     * onRequestPermissionsResult matches; below API 23 permissions are granted at install time, so
     * nothing is requested there. The request is asynchronous and this method returns before the
     * user answers.
     */
    public static void checkPermission() {
        String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        };

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        if (checkPermissionAllGranted(permissions)) {
            return;
        }

        ActivityCompat.requestPermissions(appthis, permissions, 100);
    }
    /**
     * Stops at the first permission not granted; an empty array yields true.
     */
    private static boolean checkPermissionAllGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(appthis, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shows the consent dialog until "UserAgreed" holds "1"; a missing key loads as "", so a fresh
     * install always sees the dialog. Returns true when SDK setup is deferred to the dialog's
     * confirm callback and false when initSDK ran at once.
     */
    private boolean checkUserAgree() {
        String ret = load("UserAgreed");
        if (!ret.equals("1")) {
            new SplashDialog2(this, new SplashDialog2.onComfirmListener() {
                @Override
                public void OnListener() {
                    // onCreate calls onPause right after this method, so confirming resumes the
                    // game and SDKWrapper before the agreement is stored and the SDKs start.
                    AppActivity.this.onResume();
                    AppActivity.this.save("UserAgreed", "1");
                    initSDK();
                }

            }).show();
            return true;
        }
        initSDK();
        return false;
    }
    /**
     * commit writes the flag to disk synchronously, so once a call has returned true every later
     * call returns false, even across a restart.
     */
    private boolean firstRun() {
        SharedPreferences spf = getSharedPreferences("FirstRun", MODE_PRIVATE);
        boolean isFirstRun = spf.getBoolean("First", true);
        if (isFirstRun) {
            spf.edit().putBoolean("First", false).commit();
            return true;
        }
        return false;
    }

    /**
     * Set only in onCreate and only by a task-root instance; every static entry point dereferences
     * it, so calling them before that point throws a NullPointerException.
     */
    private static AppActivity appthis;
    public static AppActivity getAppthis() {
        return appthis;
    }

    /**
     * Channel comes from i_2.b, with "1" when it is null; only for "11" is the getChannelCSJ value
     * used in its place, and only when that value is not "1". Example: "11" with a CSJ value of
     * "23" gives "23", while a CSJ value of "1" keeps "11". onCreate parses the result with
     * Integer.valueOf, so a non-numeric value throws there.
     */
    public static String getChannel() {
        String ret = i_2.b(appthis.getApplicationContext());
        Log.d(TAG, "getChannel " + ret);
        if (ret == null) {
            ret = "1";
        }

        if (ret.equals("11")) {
            String csjChannel = getChannelCSJ();
            Log.d(TAG, "getChannelCSJ " + csjChannel);
            if (!csjChannel.equals("1")) {
                Log.d(TAG, "getChannelXX " + csjChannel);
                ret = csjChannel;
            }
        }
        Log.d(TAG, "getChannelYY " + ret);
        return ret;
    }

    /**
     * Reduces the a_2.e value to its first run of digits through RemoveNotNumber, falling back to
     * "1"; for example "abc42x7" becomes "42". The a_2.a value is only logged.
     */
    public static String getChannelCSJ() {
        String channel = a_2.e(appthis);
        String humeSdkVersion = a_2.a();

        if (channel == null || channel == "") {
            channel = "1";
        }
        channel = RemoveNotNumber(channel);
        Log.d(TAG, "获取渠道"+ channel);
        Log.d(TAG, "获取humeSDK版本"+ humeSdkVersion);
        if (channel ==null || channel =="")
            return "1";
        return channel;
    }

    /**
     * Reads the OPEN_UPDATE manifest meta-data and gives "1" when the key is absent or the package
     * lookup fails; Bundle.getString also returns null for non-String entries, so a purely numeric
     * manifest value, which Android stores as an integer, yields "1" as well.
     */
    public static String getOpenUpdate() {
        try {
            ApplicationInfo appInfo = appthis.getPackageManager().getApplicationInfo(appthis.getPackageName(), PackageManager.GET_META_DATA);
            String ret = appInfo.metaData.getString("OPEN_UPDATE");
            Log.d(TAG, "getOpenUpdate " + ret);
            if (ret==null)
                return  "1";
            return ret;
        } catch (PackageManager.NameNotFoundException e) {
            return "1";
        }
    }

    /**
     * Returns the install time in milliseconds since the epoch as a decimal string, or "0" when
     * the lookup throws.
     */
    public static String getPackageFirstInstallTime() {
        String packageName = appthis.getPackageName();

        long ret = 0;
        try {
            PackageManager pm = appthis.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);

            // The date-time when the package was first installed. The time is
            // represented as per UTC.
            ret = packageInfo.firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "getPackageFirstInstallTime " + ret);
        return Long.toString(ret);
    }

    /**
     * Same shape as getPackageFirstInstallTime but for the last update time, so the two strings
     * match exactly when the app has not been updated since install.
     */
    public static String getPackageLastUpdateTime() {
        String packageName = appthis.getPackageName();

        long ret = 0;
        try {
            PackageManager pm = appthis.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);

            // The date-time when the package was last updated. The time is
            // represented as per UTC.
            ret = packageInfo.lastUpdateTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "getPackageLastUpdateTime " + ret);
        return Long.toString(ret);
    }
    public static  boolean getPersonRec() {
        return DPUpdate.getPersonRec();
    }
    /**
     * Reads the current process name from /proc/<pid>/cmdline; the file is NUL-separated, and trim
     * strips the trailing NUL characters along with whitespace. Returns null when the file cannot
     * be opened or read.
     */
    private static String getProcessName() {
        BufferedReader bufferedReader = null;
        try {
            File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            bufferedReader = new BufferedReader(new FileReader(file));
            return bufferedReader.readLine().trim();
        } catch (IOException e) {
            // unreadable cmdline: fall through and return null
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return null;
    }
    public static String getVer() {
        return appthis.getString(R.string.app_version);
    }

    /**
     * The application's processName is the main process name, so the names match only in that
     * process; a null from getProcessName makes TextUtils.equals return false.
     */
    public static boolean inMainProcess(Context context) {
        String packageName = context.getApplicationInfo().processName;
        String processName = getProcessName();
        return TextUtils.equals(packageName, processName);
    }

    /**
     * Order matters: SDKWrapper starts first, permissions are requested, Umeng logging is set
     * before UMConfigure.init, and platform keys and FileProviders are registered before
     * mShareAction is built. Every share method uses mShareAction, so they all need this method to
     * have run.
     */
    public static void initSDK() {
        Log.d(TAG, "开始初始化SDK权限");
        SDKWrapper.getInstance().init(appthis);
        checkPermission();

        UMConfigure.setLogEnabled(false);
        UMConfigure.init(appthis,"YOUR_UMENG_APP_KEY","Umeng",UMConfigure.DEVICE_TYPE_PHONE,"");

        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setWXFileProvider("com.rentetor.phsp.LWFileProvider");

        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider("com.rentetor.phsp.LWFileProvider");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        // One ShareAction with the four configured platforms and the shared listener; later calls
        // swap its media and sometimes its platform, so it keeps whatever the previous share left
        // on it.
        mShareAction = new ShareAction(appthis)
                .withText("")
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(mShareListener);

        // From Android P on, WebView data cannot be shared between processes, so any process other
        // than the main one gets its own directory suffix; this has to happen before that process
        // creates a WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            String packageName = appthis.getPackageName();
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }
    /**
     * String.valueOf makes a null message print as "null" instead of throwing.
     */
    private static void log(String content) {
        Log.d("Appactivity", String.valueOf(content));
    }

    /**
     * Runs the WEIXIN user-info request on the UI thread; the result comes back through
     * onActivityResult, which forwards it to UMShareAPI.
     */
    public static void loginWX() {
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UMShareAPI.get(appthis).getPlatformInfo(appthis, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        // The user-info map becomes a JSON object literal pasted straight into the
                        // script, e.g. {name=x} turns into nativeData.onLoginWX({"name":"x"});
                        // evaluation is posted to the GL thread, where the script engine runs.
                        final String jsonData = new JSONObject(map).toString();
                        appthis.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString(String.format("nativeData.onLoginWX(%s);", jsonData));
                            }
                        });
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        // Errors and cancellation only show a toast; the script side is not told,
                        // so it must not wait on a callback in those cases.
                        Toast.makeText(appthis, "错误" + throwable.getMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        Toast.makeText(appthis, "用户已取消", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });

    }

    /**
     * Hides layout_2 with INVISIBLE, which keeps its space in the layout, and resumes the video
     * fragment if the widget is built.
     */
    public static void onPage1() {
        Log.d(TAG, "恢复视频播放");
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            FrameLayout layout = appthis.findViewById(R.id.layout_2);
            layout.setVisibility(View.INVISIBLE);

            if (mIDPWidget != null&& mIDPWidget.getFragment2() !=null) {
                mIDPWidget.getFragment2().onResume();
            }
            }
        });
    }

    /**
     * Reverses onPage1: shows layout_2, sets its alpha from tabIndex, and pauses the video
     * fragment if the widget exists.
     */
    public static void onPage2() {
        Log.d(TAG, "暂停视频播放");
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FrameLayout layout = appthis.findViewById(R.id.layout_2);
                Log.d(TAG, "onPage2 " + tabIndex);

                if (tabIndex != 1) {
                    Log.d(TAG, "setAlpha1 " + tabIndex);
                    layout.setAlpha(1.0f);
                }
                else {
                    Log.d(TAG, "setAlpha0 " + tabIndex);
                    layout.setAlpha(0);
                }
                layout.setVisibility(View.VISIBLE);

                if (mIDPWidget != null&& mIDPWidget.getFragment2() !=null) {
                    mIDPWidget.getFragment2().onPause();
                }
            }
        });
    }

    /**
     * Null until initSDK builds it; shared by every share method below.
     */
    private static ShareAction mShareAction;
    /**
     * Shared result callback for all shares: success and error show a toast, start and cancel are
     * only logged.
     */
    private static UMShareListener mShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.d("yzdh", "umshare onStart");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(appthis, "分享成功", Toast.LENGTH_LONG).show();
            Log.d("yzdh", "umshare onResult");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(appthis, "失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
            Log.d("yzdh", "umshare onError");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Log.d("yzdh", "umshare onCancel");
        }
    };

    /**
     * Opens the share panel with the platforms set in initSDK, sharing a web link card with title
     * and description.
     */
    public static void openShare(String url, String title, String content) {
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UMWeb web = new UMWeb(url);
                web.setTitle(title);//标题
                web.setDescription(content);//描述
                mShareAction.setCallback(mShareListener).withMedia(web).open();
            }
        });
    }

    /**
     * Opens the share panel with a local image; the toast is shown as soon as the panel is
     * requested, whatever the user chooses.
     */
    public static void openShareImg(String fileName) {
        Log.d("shareImgLocal", "fileName: "+fileName );
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                File file = new File(fileName);
                UMImage image = new UMImage(appthis, file);
                mShareAction.setCallback(mShareListener).withMedia(image).open();
                Toast.makeText(appthis, "打开分享栏-图片", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Shares straight to WEIXIN_CIRCLE without the panel; a missing file only logs and returns, so
     * mShareListener never fires and no toast appears. SCALE compression is set before sharing.
     */
    public static void openShareImgPYX(String fileName) {
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("shareImgLocal", fileName);
                File file = new File(fileName);
                if (!file.exists()) {
                    Log.d("shareImgLocal", "file not exists");
                    return;
                }
                UMImage image = new UMImage(appthis, file);
                image.compressStyle = UMImage.CompressStyle.SCALE;
                mShareAction.setCallback(mShareListener).withMedia(image)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
            }
        });
    }

    /**
     * Same direct image share as openShareImgPYX, aimed at QQ.
     */
    public static void openShareImgQQ(String fileName) {
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("shareImgLocal", fileName);
                File file = new File(fileName);
                if (!file.exists()) {
                    Log.d("shareImgLocal", "file not exists");
                    return;
                }
                UMImage image = new UMImage(appthis, file);
                image.compressStyle = UMImage.CompressStyle.SCALE;
                mShareAction.setCallback(mShareListener).withMedia(image)
                        .setPlatform(SHARE_MEDIA.QQ).share();
            }
        });
    }

    /**
     * Same direct image share as openShareImgPYX, aimed at QZONE.
     */
    public static void openShareImgQZONE(String fileName) {
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("shareImgLocal", fileName);
                File file = new File(fileName);
                if (!file.exists()) {
                    Log.d("shareImgLocal", "file not exists");
                    return;
                }
                UMImage image = new UMImage(appthis, file);
                image.compressStyle = UMImage.CompressStyle.SCALE;
                mShareAction.setCallback(mShareListener).withMedia(image)
                        .setPlatform(SHARE_MEDIA.QZONE).share();
            }
        });
    }


    /**
     * Direct image share to WEIXIN that also uses the same file as its own thumbnail; a missing
     * file returns silently, as in the other direct image shares.
     */
    public static void openShareImgWX(String fileName) {
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("shareImgLocal", fileName);
                File file = new File(fileName);
                if (!file.exists()) {
                    Log.d("shareImgLocal", "file not exists");
                    return;
                }
                UMImage image = new UMImage(appthis, file);
                UMImage thumb = new UMImage(appthis, file);
                image.setThumb(thumb);

                image.compressStyle = UMImage.CompressStyle.SCALE;
                mShareAction.setCallback(mShareListener).withMedia(image)
                        .setPlatform(SHARE_MEDIA.WEIXIN).share();
            }
        });
    }

    /**
     * Vibrates for the given milliseconds on the GL thread; the int is widened to the long taken
     * by the single-argument vibrate call.
     */
    public static void phoneVibrate(int timeMillis) {
        Log.d("yzdh2", "phoneVibrate" + timeMillis);
        appthis.runOnGLThread(new Runnable() {
            @Override
            public void run() {
               Vibrator vibrator = (Vibrator) appthis.getSystemService(VIBRATOR_SERVICE);
                vibrator.vibrate(timeMillis);
            }
        });
    }

    /**
     * Returns the first run of decimal digits in content, or "1" when there is none; "v2.15" gives
     * "2" and "abc" gives "1". A null argument throws in matcher, which is why getChannelCSJ
     * replaces null before calling it.
     */
    public static String RemoveNotNumber(String content) {
        String regEx = "\\d+";
        String ret = "1";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(content);

        if(matcher.find()) {
            ret =  matcher.group();
        }
        return ret;
    }

    public static void sendNotificationMsg() {
    }
    /**
     * Passes the personalised-recommendation switch to the video SDK; getPersonRec reads it back.
     */
    public static void setPersonalRec(boolean personalRec) {
        DPUpdate.setPersonalRec(personalRec);
    }

    /**
     * Direct web-link share to QQ; the toast appears right after share() is called, before the
     * share result arrives.
     */
    public static void toShareQQ(String url, String title, String content) {
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UMWeb web = new UMWeb(url);
                web.setTitle(title);//标题
                web.setDescription(content);//描述
                mShareAction.setCallback(mShareListener).withMedia(web).setPlatform(SHARE_MEDIA.QQ)
                        .share();
                Toast.makeText(appthis, "分享到QQ", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Direct web-link share to QZONE that also attaches the logo2 drawable as the link thumbnail.
     */
    public static void toShareQQZone(String url, String title, String content) {
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UMWeb web = new UMWeb(url);
                web.setTitle(title);//标题
                UMImage image = new UMImage(appthis,R.drawable.logo2);
                web.setThumb(image);  //缩略图
                web.setDescription(content);//描述
                mShareAction.setCallback(mShareListener).withMedia(web).setPlatform(SHARE_MEDIA.QZONE)
                        .share();
                Toast.makeText(appthis, "分享到QQ空间", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Direct web-link share to WEIXIN with title and description, followed by an immediate toast.
     */
    public static void toShareWX(String url, String title, String content) {
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UMWeb web = new UMWeb(url);
                web.setTitle(title);//标题
                web.setDescription(content);//描述
                mShareAction.setCallback(mShareListener).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN)
                        .share();
                Toast.makeText(appthis, "分享到微信", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Direct web-link share to WEIXIN_CIRCLE with a title only; no description is set.
     */
    public static void toShareWXCricle(String url, String title) {
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UMWeb web = new UMWeb(url);
                web.setTitle(title);//标题
                mShareAction.setCallback(mShareListener).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .share();
                Toast.makeText(appthis, "分享到微信朋友圈", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * addVideoLayout adds the video layout to the frame after the GL surface, and a FrameLayout
     * offers touches to later children first, so every touch is handed to the GL view here before
     * normal dispatch reaches the video views.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        getGLSurfaceView().onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
    public FrameLayout getFrame() {
        return mFrameLayout;
    }
    /**
     * Builds the draw widget through DPHolder with ad offset 0, the close button hidden and a
     * search-layout top margin of 10000; it must run before addVideoFragment, and onPage1 and
     * onPage2 affect video only afterwards.
     */
    public void initDrawWidget() {
        Log.d(TAG, "火山小视频配置初始化结束初始化节点");


        mIDPWidget = DPHolder.getInstance().buildDrawWidget(DPWidgetDrawParams.obtain().adOffset(0)
                .hideClose(true, null)
                .searchLayoutTopMargin(10000)
                .adListener(new IDPAdListener() {
                    @Override
                    public void onDPAdRequest(Map<String, Object> map) {
                        log("onDPAdRequest");
                    }

                    @Override
                    public void onDPAdRequestSuccess(Map<String, Object> map) {
                        log("onDPAdRequestSuccess");
                    }

                    @Override
                    public void onDPAdRequestFail(int i, String s, Map<String, Object> map) {
                        log("onDPAdRequestFail");
                    }

                    @Override
                    public void onDPAdFillFail(Map<String, Object> map) {
                    }
                })
                .listener(new IDPDrawListener() {
                    @Override
                    public void onDPPageChange(int position) {
                        // Draw 中，page 切换回调
                        log("onDPPageChange: " + position);
                    }

                    @Override
                    public void onDPVideoOver(Map<String, Object> extraInfo) {
                        // Draw 中，视频播放完成回调
                        log("onDPVideoOver");
                    }

                    @Override
                    public void onDPVideoPlay(Map<String, Object> extraInfo) {
                        // draw 视频开始播放
                        log("onDPVideoPlay");
                        // Play and continue send setPlayState(1) and pause sends 0, so the script
                        // keeps track of playback; completion and video-over leave the state
                        // unchanged.
                        appthis.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString(String.format("nativeData.setPlayState(%d);", 1));
                            }
                        });
                    }

                    @Override
                    public void onDPVideoPause(Map<String, Object> extraInfo) {
                        // draw 视频暂停
                        log("onDPVideoPause");
                        appthis.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString(String.format("nativeData.setPlayState(%d);", 0));
                            }
                        });
                    }

                    @Override
                    public void onDPVideoContinue(Map<String, Object> extraInfo) {
                        // draw 视频暂停后恢复播放
                        log("onDPVideoContinue");
                        appthis.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString(String.format("nativeData.setPlayState(%d);", 1));
                            }
                        });
                    }

                    @Override
                    public void onDPClickComment(Map<String, Object> map) {
                        log("onDPClickComment");
                    }

                    @Override
                    public void onDPClickAvatar(
                            Map<String, Object> map) {
                        log("onDPClickAvatar");
                    }

                    @Override
                    public void onDPClickLike(boolean b, Map<String, Object> map) {
                        log("onDPClickLike");
                    }

                    @Override
                    public void onDPClickAuthorName(Map<String, Object> map) {
                        log("onDPClickAuthorName");
                    }

                    @Override
                    public void onDPReportResult(boolean succeed) {
                        log("onDPReportResult");
                    }


                    @Override
                    public void onDPRequestStart(@Nullable Map<String, Object> map) {
                        // 视频列表开始网络请求
                        log("onDPRequestStart");
                    }

                    @Override
                    public void onDPRequestSuccess(List<Map<String, Object>> list) {
                        // 视频列表开始网络请求成功
                        log("onDPRequestSuccess");
                    }

                    @Override
                    public void onDPRequestFail(int i, String s, @Nullable Map<String, Object> map) {
                        // 视频列表网络请求失败
                        log("onDPRequestFail");
                    }

                    @Override
                    public void onDPClose() {
                        // C 端点击关闭 Draw 页面回调
                        log("onDPClose");
                    }

                    @Override
                    public void onDPRefreshFinish() {
                        // Draw 页面刷新结束，即用户调用 refresh 后 Draw 列表刷新且接口请求结束时的回调
                        log("onDPRefreshFinish");
                    }

                    @Override
                    public void onDPVideoCompletion(Map<String, Object> map) {
                        // Draw 中，视频播放完成回调
                        log("onDPVideoCompletion: ");
                    }

                    @Override
                    public void onDPReportResult(boolean succeed, Map<String, Object> extraMap) {
                        log("onDPReportResult");
                    }
                }));
    }

    /**
     * Reads from the "config" file shared with save; a missing key returns "", which
     * checkUserAgree treats as not agreed.
     */
    protected String load(String key) {
        SharedPreferences preferences = getSharedPreferences("config", MODE_MULTI_PROCESS);
        return preferences.getString(key, "");
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // UMShareAPI needs this forward to finish the login and share flows started by loginWX and
        // the share methods.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // SDKWrapper sees the back press before the activity handles it.
        SDKWrapper.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        SDKWrapper.getInstance().onConfigurationChanged(config);
        super.onConfigurationChanged(config);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so the Cocos frame and GL surface exist; an instance that is
        // not the task root returns here and leaves appthis pointing at the existing instance.
        super.onCreate(savedInstanceState);
        sendNotificationMsg();
        if (!isTaskRoot()) {
            return;
        }
        appthis = this;
        final Window window = getWindow();
        // Shows the window over the keyguard, turns the screen on, and keeps it on while the
        // activity is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getGLSurfaceView().requestFocus();
        addVideoLayout();
        // Channels 1 through 5 go through the consent dialog; for example "3" shows the dialog
        // while "11" or "23" start the SDKs at once.
        int channel = Integer.valueOf(getChannel());
        if (channel >= 1 && channel <= 5) {
            checkUserAgree();
            // Pauses the game and SDKWrapper behind the dialog; the confirm callback in
            // checkUserAgree calls onResume to undo this.
            onPause();
        } else {
            initSDK();
        }
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // RGBA8888 with 16-bit depth and 8-bit stencil buffer
        glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 8);
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);
        return glSurfaceView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the task-root instance, which ran the full onCreate, tears down SDKWrapper.
        if (!isTaskRoot()) {
            return;
        }
        SDKWrapper.getInstance().onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handed to the game view and consumed, so the activity's default back handling
        // does not run from here; other keys return false without calling super.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Cocos2dxGLSurfaceView.getInstance().onKeyDown(keyCode, event);
            return true;
        }
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only logs when every permission is granted; a denial has no effect. An empty
        // grantResults array, as after a cancelled request, counts as all granted because the loop
        // never runs.
        if (requestCode == 100) {
            // 检查全部同意
            boolean allGranted = true;
            for (int i : grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted) {
                Log.d("err", "权限都授权了");
            }
            return;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.getInstance().onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }
    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a
     * following load in this process already sees the new value.
     */
    protected void save(String key, String data) {
        SharedPreferences.Editor preferences = getSharedPreferences("config", MODE_MULTI_PROCESS).edit();
        preferences.putString(key, data);
        preferences.apply();
    }

    /**
     * Evaluates an arbitrary script string on the GL thread; the try block covers only the
     * posting, since evaluation happens later on that thread.
     */
    public void send2Js(String send) {
        try {
            appthis.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(send);
                }
            });

        }catch (Exception e){
            System.out.println(e);
        }
    }


}
