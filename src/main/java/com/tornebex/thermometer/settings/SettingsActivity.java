/*
 * Lets the user switch the temperature unit between Celsius and Fahrenheit and shows one native ad
 * on the screen. The radio group is checked from AppConfig.tempUnit, and each change rewrites
 * AppConfig, saves the value under COMPANY_TEM and posts a MainEvent addressed to MainActivity.
 * The ad comes from a chain of requests started in initView: fetchAdSwitch asks whether ads are
 * on, loadAd asks which network to use, then loadTtAd or loadGdtAd loads and renders into
 * mAdContainer. The activity itself is the NativeExpressAD listener, and GDT loads and clicks are
 * also reported through reportAdEvent.
 */
package com.tornebex.thermometer.settings;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.tornebex.thermometer.R;
import com.tornebex.thermometer.ThermometerApplication;
import com.tornebex.thermometer.event.MainEvent;
import com.tornebex.thermometer.ad.AdManagerHolder;
import com.tornebex.thermometer.navigation.Navigator;
import com.tornebex.thermometer.main.MainActivity;
import com.tornebex.thermometer.net.api.ApiClient;
import com.tornebex.thermometer.net.entity.AdSwitchEntity;
import com.tornebex.thermometer.net.entity.AdTypeEntity;
import com.tornebex.thermometer.view.FilterWordDialog;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.king.common.data.prefs.SpUtils;
import com.king.common.data.config.AppConfig;
import com.king.common.bus.EventBus;
import com.king.common.base.ui.BaseActivity;
import com.king.common.log.Logger;
import com.king.common.net.interior.BaseResponse;
import com.king.common.net.interior.RequestCallback;
import com.king.common.net.interior.RequestError;
import com.king.common.ui.toolbar.ToolbarHelper;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * <pre>
 *     desc   : 设置页面
 * </pre>
 */
public class SettingsActivity extends BaseActivity implements NativeExpressAD.NativeExpressADListener {

    @BindView(R.id.settings_unit)
    RadioGroup mUnitGroup;
    @BindView(R.id.settings_unit_c)
    RadioButton mTemC;
    @BindView(R.id.settings_unit_f)
    RadioButton mTemF;
    @BindView(R.id.settings_about)
    RelativeLayout mAbout;
    @BindView(R.id.ad_container)
    FrameLayout mAdContainer;

    /**
     * Last unit picked in the listener; it stays null until the user changes the unit, and it is
     * what gets written to preferences.
     */
    String tempUnit;

    /**
     * Loader built anew by each loadGdtAd call; its results come back to this activity's
     * NativeExpressADListener methods.
     */
    NativeExpressAD nativeExpressAd;
    /**
     * The GDT ad view currently in mAdContainer, kept so onADLoaded can destroy it before showing
     * a newer one.
     */
    NativeExpressADView gdtAdView;
    /**
     * Created on the first loadTtAd call and reused for later loads.
     */
    TTAdNative ttAdNative;
    private TTNativeExpressAd ttAdView;

    boolean adLoaded = false;
    ArrayList<TTFeedAd> feedAds = new ArrayList<>();

    Map<TTFeedAd, TTAppDownloadListener> downloadListeners = new WeakHashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initView() {
        ToolbarHelper.setTitle(mActivity, R.string.settings_title);
        fetchAdSwitch();
    }

    @Override
    protected void initData() {
        // Any stored unit other than exactly "TEM_C" checks the Fahrenheit button, so "TEM_F" and
        // unknown values both show as Fahrenheit.
        if (AppConfig.tempUnit.equals("TEM_C")) {
            mTemC.setChecked(true);
        } else {
            mTemF.setChecked(true);
        }
    }

    @Override
    protected void initEvents() {
        mUnitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Both AppConfig and the tempUnit field are updated, and a separate MobclickAgent
                // event is recorded for each unit.
                switch (checkedId) {
                    case R.id.settings_unit_c:
                        AppConfig.tempUnit = "TEM_C";
                        tempUnit = "TEM_C";
                        MobclickAgent.onEvent(ThermometerApplication.getContext(),"10026");
                        break;
                    case R.id.settings_unit_f:
                        AppConfig.tempUnit = "TEM_F";
                        tempUnit = "TEM_F";
                        MobclickAgent.onEvent(ThermometerApplication.getContext(),"10027");
                        break;
                    default:
                        break;
                }
                // Saved after the switch, so if checkedId matches neither button the previous
                // tempUnit, null before any choice, is what gets stored.
                SpUtils.put(mActivity, "COMPANY_TEM", tempUnit);

                // The MainEvent is posted only after the new unit is already in AppConfig and
                // preferences, so a receiver reading either one sees the new value.
                EventBus.getDefault()
                        .post(MainActivity.class, new MainEvent());
            }
        });

        mAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.toAbout(mActivity);
                MobclickAgent.onEvent(ThermometerApplication.getContext(),"10028");
            }
        });
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
    }

    /**
     * Asks the server at AppConfig.configUrl whether ads are on. A successful answer is cached
     * under KEY_AD_SWITCH and loads an ad when show is 1; a failed request falls back to the
     * cached value, default 0. For example, if an earlier run stored 1 and this request fails,
     * loadAd still runs; with no earlier answer, no ad is loaded.
     */
    private void fetchAdSwitch() {
        try {
            ApiClient api = new ApiClient();
            api.post(AppConfig.configUrl, new RequestCallback() {
                @Override
                public void onSuccess(Object result) {
                    onResponse((BaseResponse<AdSwitchEntity>) result);
                }

                @Override
                public void onError(RequestError.ErrorInfo error) {
                    if (SpUtils.getInt(mActivity, "KEY_AD_SWITCH", 0) == 1) {
                        loadAd();
                    }
                }

                public void onResponse(BaseResponse<AdSwitchEntity> response) {
                    final AdSwitchEntity adSwitchEntity = response.getData(AdSwitchEntity.class);
                    Log.i("caicai", "adSwitchEntity.show = " + adSwitchEntity.show);
                    // Stored so a later failed request can fall back to this answer, and before
                    // loadAd, which reads it.
                    SpUtils.put(mActivity, "KEY_AD_SWITCH", adSwitchEntity.show);
                    if (adSwitchEntity.show == 1) {
                        loadAd();
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions that reach this catch are printed and not rethrown, leaving the screen
            // without an ad.
            e.printStackTrace();
        }
    }

    /**
     * Rechecks the cached switch, which both callers have just seen as 1, then sends a GET for
     * "1006", the same id reportAdEvent reports against. The answer picks the ad network; a failed
     * request falls back to loadGdtAd with a fixed app id and placement id.
     */
    private void loadAd() {
        if (SpUtils.getInt(mActivity, "KEY_AD_SWITCH", 0) == 0) {
            return;
        }

        ApiClient api = new ApiClient();
        api.get("1006", new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                onResponse((BaseResponse<AdTypeEntity>) result);
            }

            @Override
            public void onError(RequestError.ErrorInfo error) {
                AdTypeEntity adTypeEntity = new AdTypeEntity();
                adTypeEntity.appId = "YOUR_GDT_APP_ID";
                adTypeEntity.pid = "YOUR_GDT_PLACEMENT_ID";
                loadGdtAd(adTypeEntity);
            }

            public void onResponse(final BaseResponse<AdTypeEntity> response) {
                final AdTypeEntity adTypeEntity = response.getData(AdTypeEntity.class);
                // An adType starting with "5", such as "51", goes to loadTtAd; any other value,
                // such as "20", goes to loadGdtAd.
                if (adTypeEntity.adType.startsWith("5")) {
                    loadTtAd(adTypeEntity);
                } else {
                    loadGdtAd(adTypeEntity);
                }
            }
        });
    }

    /**
     * Records an analytics event, then builds a fresh NativeExpressAD sized by getAdSize with this
     * activity as listener and video muted. loadAD(1) asks for one ad, which arrives in
     * onADLoaded, or onNoAD reports why none came. Exceptions while building or requesting are
     * printed and the load is dropped.
     */
    private void loadGdtAd(AdTypeEntity adTypeEntity) {
        try {
            MobclickAgent.onEvent(ThermometerApplication.getContext(),"10006");
            nativeExpressAd = new NativeExpressAD(mActivity, getAdSize(), adTypeEntity.appId, adTypeEntity.pid, this);
            nativeExpressAd.setVideoOption(new VideoOption.Builder()
                    .setAutoPlayPolicy(0)
                    .setAutoPlayMuted(true) //default mute
                    .build());

            nativeExpressAd.loadAD(1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads one TT express ad for adTypeEntity.pid, falling back to a fixed code id when pid is
     * null or empty. On failure the container is cleared and hidden; on success the first ad gets
     * its listeners from setupTtAd and is then rendered.
     */
    private void loadTtAd(AdTypeEntity adTypeEntity) {
        try {
            MobclickAgent.onEvent(ThermometerApplication.getContext(),"10006");
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(TextUtils.isEmpty(adTypeEntity.pid) ? "YOUR_TT_CODE_ID" : adTypeEntity.pid)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(350, 0)
                    .build();

            if (ttAdNative == null) {
                ttAdNative = AdManagerHolder.get().createAdNative(mActivity);
            }
            ttAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    // mAdContainer can be null here, since a dislike choice in setDislike sets it
                    // to null.
                    if (mAdContainer != null) {
                        mAdContainer.removeAllViews();
                        mAdContainer.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                    ttAdView = list.get(0);
                    if (ttAdView == null) {
                        return;
                    }

                    // Listeners are attached before render() so the render outcome reaches the
                    // interaction listener set in setupTtAd.
                    setupTtAd();
                    ttAdView.render();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Wires ttAdView to the screen: render success swaps the ad view into mAdContainer and shows
     * it, render failure hides the container, and clicks and shows are ignored. It then attaches
     * the default dislike handling and, only for download-type ads, a download listener whose
     * callbacks do nothing.
     */
    private void setupTtAd() {
        if (ttAdView == null) {
            return;
        }
        ttAdView.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                if (mAdContainer != null) {
                    mAdContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                if (mAdContainer != null) {
                    mAdContainer.setVisibility(View.VISIBLE);
                    mAdContainer.removeAllViews();
                    mAdContainer.addView(view);
                }
            }
        });
        //dislike设置
        setDislike(ttAdView, false);
        if (ttAdView.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ttAdView.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });
    }

    /**
     * Makes a dislike choice remove the ad. With customStyle the ad's filter words fill a
     * FilterWordDialog, and if there are none no dislike handling is set; otherwise the SDK's
     * default dislike popup is used. Either way a selection empties and hides mAdContainer and
     * then sets it to null, which the null checks in the TT callbacks rely on.
     */
    private void setDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }
            final FilterWordDialog dialog = new FilterWordDialog(mActivity, words);
            dialog.setOnWordSelectListener(new FilterWordDialog.OnWordSelectListener() {
                @Override
                public void onWordSelected(FilterWord word) {
                    mAdContainer.removeAllViews();
                    mAdContainer.setVisibility(View.GONE);
                    mAdContainer = null;
                }
            });
            ad.setDislikeDialog(dialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(mActivity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                mAdContainer.removeAllViews();
                mAdContainer.setVisibility(View.GONE);
                mAdContainer = null;
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 广告的大小
     */
    private ADSize getAdSize() {
        return new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
    }

    /**
     * 返回广告详情
     *
     * @param nativeExpressADView 广告
     */
    private String describeAd(NativeExpressADView nativeExpressADView) {
        // Builds a log line from the ad's bound data, or returns null when there is none. For
        // title "Sale", desc "Today" and pattern type 2 it returns
        // "title:Sale,desc:Today,patternType:2".
        AdData adData = nativeExpressADView.getBoundData();
        if (adData == null) {
            return null;
        }
        String info = "title:" + adData.getTitle() + ","
                + "desc:" + adData.getDesc() + ","
                + "patternType:" + adData.getAdPatternType();
        adData.getAdPatternType();
        return info;
    }

    /**
     * Destroys the previously shown view before replacing it, then shows and renders the first of
     * the loaded views. The analytics event and the "adv_show" report come after the if, so they
     * are sent even when the list is empty.
     */
    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        Logger.d("caicai", "onADLoaded: " + list.size());
        // 释放前一个 NativeExpressADView 的资源
        if (gdtAdView != null) {
            gdtAdView.destroy();
        }
        if (list.size() > 0) {
            gdtAdView = list.get(0);
            Logger.d("caicai", "onADLoaded, video info: " + describeAd(gdtAdView));
            gdtAdView.getBoundData().getAdPatternType();
            // The container is made visible and emptied first, so the new view replaces anything
            // left from an earlier load.
            if (mAdContainer.getVisibility() != View.VISIBLE) {
                mAdContainer.setVisibility(View.VISIBLE);
            }
            if (mAdContainer.getChildCount() > 0) {
                mAdContainer.removeAllViews();
            }
            mAdContainer.addView(gdtAdView);
            // 通过调用 render 方法渲染广告
            gdtAdView.render();
        }

        MobclickAgent.onEvent(ThermometerApplication.getContext(),"10007");
        reportAdEvent("gdt", "adv_show");
    }

    /**
     * The render, exposure, overlay and leave-app callbacks only log; the view was already added
     * to the container in onADLoaded.
     */
    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        Logger.d("caicai", "onRenderFail");
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        Logger.d("caicai", "onRenderSuccess");
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        Logger.d("caicai", "onADExposure");
    }

    /**
     * Each click records an analytics event and reports "adv_click", the counterpart of "adv_show"
     * in onADLoaded.
     */
    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        Logger.d("caicai", "onADClicked");
        MobclickAgent.onEvent(ThermometerApplication.getContext(),"10008");
        reportAdEvent("gdt", "adv_click");
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        Logger.d("caicai", "onADClosed");
        MobclickAgent.onEvent(ThermometerApplication.getContext(),"10005");
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        Logger.d("caicai", "onADLeftApplication");
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
        Logger.d("caicai", "onADOpenOverlay");
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
        Logger.d("caicai", "onADCloseOverlay");
    }

    /**
     * Getting no ad leaves mAdContainer as it was; only the error code and message are logged.
     */
    @Override
    public void onNoAD(AdError adError) {
        Logger.d("caicai", String.format("onNoAD, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg()));
    }

    /**
     * Sends one ad event under the fixed "1006" id, with type naming the network and event naming
     * the action. Results and errors are ignored, so a failed report is not retried.
     */
    public void reportAdEvent(String type, String event) {
        ApiClient api = new ApiClient();
        api.report(type, "1006", "", event, new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                onResponse((BaseResponse<String>) result);
            }

            @Override
            public void onError(RequestError.ErrorInfo error) {

            }

            public void onResponse(BaseResponse<String> response) {
            }
        });
    }

}
