/*
 * Shows a fullscreen launch screen that gets runtime permissions, starts location and then either
 * shows a splash ad or goes straight to MainActivity. initData picks the entry path, and paths
 * that move on call startLocation and then requestAdSwitch. requestAdSwitch asks the server
 * whether ads are on; if they are, requestAdType picks loadCsjSplashAd or loadGdtSplashAd, and ad
 * callbacks or 2–3 second fallback timers end in MainActivity. The "KEY_FIRST" preference is read
 * in several steps but cleared only in requestAdSwitch, so the order of these calls decides which
 * branches run.
 */
package com.tornebex.thermometer.splash;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.tornebex.thermometer.R;
import com.tornebex.thermometer.ThermometerApplication;
import com.tornebex.thermometer.ad.AdManagerHolder;
import com.tornebex.thermometer.bean.CityEntity;
import com.tornebex.thermometer.location.LocationManager;
import com.tornebex.thermometer.main.MainActivity;
import com.tornebex.thermometer.net.api.ApiClient;
import com.tornebex.thermometer.net.entity.AdSwitchEntity;
import com.tornebex.thermometer.net.entity.AdTypeEntity;
import com.tornebex.thermometer.utils.Navigator;
import com.tornebex.thermometer.utils.PermissionUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.king.common.base.ui.BaseActivity;
import com.king.common.core.config.AdConstants;
import com.king.common.core.config.AppConfig;
import com.king.common.core.prefs.SpUtils;
import com.king.common.net.interior.BaseResponse;
import com.king.common.net.interior.RequestCallback;
import com.king.common.net.interior.RequestError;
import com.king.common.ui.utils.HandlerUtils;
import com.king.common.util.ToastUtils;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity {

    /**
     * 所需请求的权限
     */
    static String[] requiredPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
    };
    /**
     * Consent dialog, created only on a first launch under two specific channel values; it stays
     * null otherwise, and onStop treats null the same as a dismissed dialog.
     */
    private Dialog permissionDialog;

    @BindView(R.id.splash_title)
    TextView mTitle;
    @BindView(R.id.splash_tip)
    TextView mTip;
    @BindView(R.id.splash_container)
    ViewGroup container;
    @BindView(R.id.skip_view)
    TextView skipView;

    /**
     * Set by loadGdtSplashAd and kept as a field while the ad runs.
     */
    SplashAD splashAd;
    /**
     * Created from AdManagerHolder in loadCsjSplashAd.
     */
    TTAdNative ttAdNative;
    /**
     * Set true by every loadCsjSplashAd load callback; that method's 3-second fallback timer goes
     * to the main screen only while this is still false.
     */
    boolean adResponded;
    /**
     * Recomputed on every onStop; when true, the next onResume leaves the splash for MainActivity,
     * so returning to the app after it was stopped skips the rest of the splash.
     */
    boolean jumpOnResume;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature must run before any content view is set, so the window setup comes
        // ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); // 全屏显示
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        // goToMain also finishes this activity, so the splash is not seen again after resuming.
        if (jumpOnResume) {
            goToMain();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // An open consent dialog keeps this false, so stopping and coming back while it shows
        // returns to the dialog instead of skipping it.
        jumpOnResume = (permissionDialog == null) || !permissionDialog.isShowing();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // The flag defaults to true, so a fresh install takes this branch; it is cleared later in
        // requestAdSwitch, not here.
        if (SpUtils.getBoolean(mContext, "KEY_FIRST", true)) {

            /**
             * 应用宝和阿里渠道首次启动时先弹出权限说明对话框
             */
            if (AppConfig.channel.equals("yingyongbao") || AppConfig.channel.equals("ali")) {
                // Accept button: on Android M and later hands off to requestRuntimePermissions,
                // otherwise proceeds at once, then closes the dialog; permissionDialog is assigned
                // before show, so it is set when this runs.
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestRuntimePermissions();
                        } else {
                            startLocation();
                            requestAdSwitch();
                        }
                        permissionDialog.dismiss();
                    }
                };

                DialogInterface.OnKeyListener dialogKeyListener = new DialogInterface.OnKeyListener() {

                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // The first Back press (repeat count 0) counts as acceptance, the same as
                        // the accept button; returning false leaves the event to the dialog's
                        // default handling.
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                requestRuntimePermissions();
                            } else {
                                startLocation();
                                requestAdSwitch();
                            }

                            if (dialog != null) {
                                dialog.dismiss();
                            }

                        }
                        return false;
                    }

                };

                // The dialog is built in a themed context so the custom style applies to the
                // inflated layout.
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.share_dialog_style));
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_permission2, null);
                TextView content = view.findViewById(R.id.permission_content);
                // Lets the permission text scroll inside its own TextView when it is longer than
                // the view.
                content.setMovementMethod(ScrollingMovementMethod.getInstance());
                TextView next = view.findViewById(R.id.permission_next);
                next.setOnClickListener(listener);

                //对话框里的文字为html，所以用html样式来展示

                TextView next2 = view.findViewById(R.id.permission_next2);
                // The string resource is rendered as HTML; tapping this view opens the user
                // agreement.
                next2.setText(Html.fromHtml(getString(R.string.permission_yy_html)));
                next2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigator.openUserAgreement(mContext);
                    }
                });

                TextView disagree = view.findViewById(R.id.permission_disagree);
                disagree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Declining only shows a toast; the dialog stays open and the launch flow
                        // does not advance.
                        ToastUtils.show(SplashActivity.this.getString(R.string.permission_yy_readfull));
                    }
                });
                builder.setView(view);
                builder.setOnKeyListener(dialogKeyListener);
                // Outside touches cannot close the dialog, so only the accept button or Back moves
                // on.
                permissionDialog = builder.create();
                Window window = permissionDialog.getWindow();
                permissionDialog.setCanceledOnTouchOutside(false);
                permissionDialog.show();

                // Window attributes are changed after show; the width becomes 80% of the screen,
                // e.g. 1080 px gives 864 px.
                if (window != null) {
                    window.setBackgroundDrawableResource(R.drawable.shape_dialog_corners1);
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.width = (int) (com.king.common.ui.utils.ScreenUtils.getScreenWidth(this) * 0.8);
                    window.setAttributes(params);
                }

            } else {
                // First launch under any other channel skips the dialog and goes straight to
                // permissions or loading.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestRuntimePermissions();
                } else {
                    startLocation();
                    requestAdSwitch();
                }
            }
        } else {
            // Later launches take the same route; requestRuntimePermissions then skips the prompt
            // because KEY_FIRST is false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestRuntimePermissions();
            } else {
                startLocation();
                requestAdSwitch();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1024 is the code used in requestRuntimePermissions. Both branches go on to location and
        // the ad switch; on any denial or other code, AppConfig is re-initialised and the channel
        // is overwritten with a fixed value first, so the ad-switch request sends that value.
        if (requestCode == 1024 && PermissionUtils.isAllGranted(grantResults)) {
            startLocation();
            requestAdSwitch();
        } else {
            AppConfig.init(this);
            AppConfig.channel = "huawei";
            startLocation();
            requestAdSwitch();
        }
    }

    @Override
    protected void initView() {
        mTitle.setText(R.string.app_name);
        mTip.setText(R.string.splash_tip);
    }

    /**
     * Collects whichever of three permissions are not yet granted. KEY_FIRST is still true on the
     * first launch, so the system prompt can appear only then; when nothing is missing, or on
     * later launches, it proceeds directly, and otherwise the result arrives in
     * onRequestPermissionsResult.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestRuntimePermissions() {
        /**
         * 检查是否拥有所需的权限
         */
        List<String> requestPermissions = new ArrayList<>();

        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        boolean isFirst = SpUtils.getBoolean(mContext, "KEY_FIRST", true);
        if (requestPermissions.size() == 0 || !isFirst) {
            startLocation();
            requestAdSwitch();
        } else {
            String[] permissions = new String[requestPermissions.size()];
            requestPermissions.toArray(permissions);
            requestPermissions(permissions, 1024);
        }
    }

    /**
     * 获得权限后，获取位置信息
     */
    private void startLocation() {
        // The location result is not awaited: callers call requestAdSwitch right after this
        // returns, and a failure is ignored.
        LocationManager.getInstance().startLocation(new LocationManager.LocationListener() {

            @Override
            public void onFailed() {
            }

            @Override
            public void onLocated(CityEntity location) {
                location.state = 0;
            }
        });
    }

    /**
     * 请求广告开关
     */
    private void requestAdSwitch() {
        // The first launch waits 1000 ms before the request and clears KEY_FIRST; later launches
        // post with no delay. Clearing it here is what makes later reads in initData and
        // requestRuntimePermissions see false.
        long time = 0;
        boolean isFirst = SpUtils.getBoolean(mContext, "KEY_FIRST", true);
        if (isFirst) {
            time = 1000;
            SpUtils.putBoolean(mContext, "KEY_FIRST", false);
        }

        HandlerUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // AppConfig.channel may already be the value set in onRequestPermissionsResult
                    // after a denial.
                    new com.tornebex.thermometer.net.api.ApiClient().getAdSwitch(AppConfig.channel, new RequestCallback<BaseResponse<AdSwitchEntity>>() {

                        @Override
                        public void onSuccess(BaseResponse<AdSwitchEntity> response) {
                            AdSwitchEntity entity = response.getData(AdSwitchEntity.class);
                            // An answer with no data counts as no answer: the stored value decides.
                            if (entity == null) {
                                onError(null);
                                return;
                            }
                            Log.i("ztg", "show = " + entity.show + ",cpTime = " + entity.ad_time);
                            // Only show == 1 leads to ads; any other value opens the main screen
                            // after 2 seconds. ad_time overwrites adCloseTime only when positive,
                            // so 0 or a negative value keeps the current value.
                            if (entity.show == 1) {
                                // 请求广告可用类型
                                requestAdType();

                                // 设置广告关闭时间
                                if (entity.ad_time > 0) {
                                    AppConfig.adCloseTime = entity.ad_time;
                                }
                            } else {
                                HandlerUtils.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        startActivity(new Intent(mContext, MainActivity.class));
                                        finish();
                                    }
                                }, 2 * 1000);
                            }

                            // Stored after the branch so that onError can reuse the last known
                            // switch when a later request fails.
                            SpUtils.putInt(mContext, "KEY_AD_SWITCH", entity.show);
                        }

                        @Override
                        public void onError(RequestError.ErrorInfo errorInfo) {
                            // The default of 0 means that with nothing stored, a failed request
                            // opens the main screen after 2 seconds.
                            int adSwitch = SpUtils.getInt(mContext, "KEY_AD_SWITCH", 0);
                            if (adSwitch == 1) {
                                requestAdType();
                            } else {
                                HandlerUtils.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        startActivity(new Intent(mContext, MainActivity.class));
                                        finish();
                                    }
                                }, 2 * 1000);
                            }
                        }
                    });
                } catch (Exception e) {
                    // An exception while issuing the request is only printed.
                    e.printStackTrace();
                }
            }
        }, time);
    }

    /**
     * 请求广告类型
     */
    private void requestAdType() {
        // The same "1001" value is also sent by reportAdEvent.
        new com.tornebex.thermometer.net.api.ApiClient().getAdType("1001", new RequestCallback<BaseResponse<AdTypeEntity>>() {
            @Override
            public void onSuccess(BaseResponse<AdTypeEntity> response) {
                AdTypeEntity entity = response.getData(AdTypeEntity.class);
                Log.i("ztg", "adtype = " + (entity == null ? null : entity.adType));
                // Missing or empty type uses loadCsjSplashAd with AdConstants ids. A type starting
                // with "5" (e.g. "51") uses the same loader with server ids where they are
                // non-empty. Any other type (e.g. "2") uses loadGdtSplashAd with server ids or the
                // literal fallbacks.
                if (entity == null || TextUtils.isEmpty(entity.adType)) {
                    loadCsjSplashAd(AdConstants.APP_ID_CSJ, AdConstants.ID_BANNER_CSJ);
                } else if (entity.adType.startsWith("5")) {
                    loadCsjSplashAd(TextUtils.isEmpty(entity.appId) ? AdConstants.APP_ID_CSJ : entity.appId, TextUtils.isEmpty(entity.pid) ? AdConstants.ID_BANNER_CSJ : entity.pid);
                } else {
                    loadGdtSplashAd(mContext, container, skipView, TextUtils.isEmpty(entity.appId) ? "YOUR_GDT_APP_ID" : entity.appId, TextUtils.isEmpty(entity.pid) ? "YOUR_GDT_POS_ID" : entity.pid);
                }
            }

            @Override
            public void onError(RequestError.ErrorInfo errorInfo) {
                // A failed type request still tries loadGdtSplashAd, using the literal ids.
                loadGdtSplashAd(mContext, container, skipView, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID");
            }
        });
    }

    /**
     * 穿山甲广告
     */
    private void loadCsjSplashAd(String appid, String pid) {

        try {
            // An analytics event is recorded before each load attempt; loadGdtSplashAd records the
            // same one.
            MobclickAgent.onEvent(ThermometerApplication.getContext(), "10002");

            ttAdNative = AdManagerHolder.get().createAdNative(this);

            //定时在3S后还未成功加载开屏广告时，尝试跳转到首页
            HandlerUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Every load callback sets adResponded, so once the ad has loaded the timer
                    // does nothing, and the skip or time-over callbacks leave the screen instead.
                    if (!adResponded) {
                        goToMain();
                    }
                }
            }, 3000);

            // Asks for a 1080x1620 image with deep links allowed, using the slot id passed in or
            // chosen by requestAdType.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(pid)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1620)
                    .build();

            // The trailing 3000 is passed to loadSplashAd as its load timeout in milliseconds.
            ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                @MainThread
                @Override
                public void onError(int code, String message) {
                    Log.d("caicai", "onError " + message);
                    adResponded = true;
                    goToMain();
                }

                @MainThread
                @Override
                public void onTimeout() {
                    adResponded = true;
                    goToMain();
                }

                @MainThread
                @Override
                public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                    adResponded = true;
                    if (ttSplashAd == null) {
                        goToMain();
                        return;
                    }
                    View view = ttSplashAd.getSplashView();
                    // Clears the container first so the ad view is its only child.
                    container.removeAllViews();
                    container.addView(view);
                    ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            MobclickAgent.onEvent(ThermometerApplication.getContext(), "10004");
                            reportAdEvent("csj", "adv_click");
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            MobclickAgent.onEvent(ThermometerApplication.getContext(), "10003");
                            reportAdEvent("csj", "adv_show");
                        }

                        @Override
                        public void onAdSkip() {
                            // 穿山甲跳转到首页
                            MobclickAgent.onEvent(ThermometerApplication.getContext(), "10001");
                            goToMain();
                        }

                        @Override
                        public void onAdTimeOver() {
                            Log.d("caicai", "onAdTimeOver");
                            // 穿山甲跳转到首页
                            goToMain();
                        }
                    });

                }
            }, 3000);
        } catch (Exception e) {
            // Any exception while setting up the ad opens the main screen after 2 seconds, like
            // the other fallbacks.
            HandlerUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(mContext, MainActivity.class));
                    finish();
                }
            }, 2 * 1000);
        }
    }


    /**
     * 广点通广告
     */
    private void loadGdtSplashAd(final Activity activity, final ViewGroup adContainer, View skipContainer, String appId, String posId) {
        try {
            MobclickAgent.onEvent(ThermometerApplication.getContext(), "10002");
            // skipContainer becomes the ad's skip view, and the final 0 is passed as the fetch
            // delay; fetchAndShowIn below then loads the ad into adContainer.
            splashAd = new SplashAD(activity,
                    skipContainer,
                    appId,
                    posId,
                    new SplashADListener() {
                        @Override
                        public void onADDismissed() {
                            // Closing or skipping the ad leads to the main screen.
                            goToMain();
                        }

                        @Override
                        public void onNoAD(AdError adError) {
                            Log.e("ztg", "error = " + adError.getErrorMsg());
                            // With no ad, MainActivity opens at once, the same as goToMain.
                            startActivity(new Intent(SplashActivity.this, MainActivity.class));
                            finish();
                        }

                        @Override
                        public void onADPresent() {
                            // The skip view appears only once an ad is actually on screen.
                            skipView.setVisibility(View.VISIBLE);
                            new ApiClient();
                            MobclickAgent.onEvent(ThermometerApplication.getContext(), "10003");
                            reportAdEvent("gdt", "adv_show");
                        }

                        @Override
                        public void onADClicked() {
                            MobclickAgent.onEvent(ThermometerApplication.getContext(), "10004");
                            reportAdEvent("gdt", "adv_click");
                        }

                        @Override
                        public void onADTick(long millisUntilFinished) {
                            // Remaining time is rounded to whole seconds, e.g. 2600 ms gives 3.
                            skipView.setText(String.format(getString(R.string.splash_skip), Math.round(millisUntilFinished / 1000f)));
                        }

                        @Override
                        public void onADExposure() {

                        }
                    }, 0);
            splashAd.fetchAndShowIn(adContainer);
        } catch (Exception e) {
            HandlerUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(mContext, MainActivity.class));
                    finish();
                }
            }, 2 * 1000);
        }
    }

    // 上报广告事件
    private void reportAdEvent(String adv_type, String event_name) {
        // Sends the network label, "1001", an empty string and the event name; the response only
        // goes to the log, so callers never wait on it.
        new com.tornebex.thermometer.net.api.ApiClient().reportAdEvent(adv_type, "1001", "", event_name, new RequestCallback<BaseResponse<String>>() {

            @Override
            public void onSuccess(BaseResponse<String> response) {
                Log.i("caicai", "resulet = " + response.getDataJson());
            }

            @Override
            public void onError(RequestError.ErrorInfo errorInfo) {
                Log.i("caicai", "onError");
            }
        });
    }

    /**
     * 跳转至主页
     */
    private void goToMain() {
        // Called from the ad callbacks, the load timer and onResume; each call starts MainActivity
        // and finishes the splash.
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are consumed while the splash is showing, so the user cannot leave it with
        // those keys.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
