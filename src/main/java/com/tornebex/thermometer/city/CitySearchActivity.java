/*
 * City search screen: it lists the location header and saved history through CityHistoryAdapter
 * and swaps in a CitySearchAdapter each time the presenter answers a typed query. After a location
 * permission grant it waits for a fix, posts the city to HomeFragment and closes. It also asks the
 * server which ad network fills its banner and reports banner shows and clicks both to analytics
 * and to the server. initAdapter reads locationData and searchHistory, so initIntent and initView
 * must have run before it.
 */
package com.tornebex.thermometer.city;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.tornebex.thermometer.R;
import com.tornebex.thermometer.ThermometerApplication;
import com.tornebex.thermometer.bean.CityEntity;
import com.tornebex.thermometer.listener.SimpleTextWatcher;
import com.tornebex.thermometer.ad.AdManagerHolder;
import com.tornebex.thermometer.location.LocationManager;
import com.tornebex.thermometer.utils.PermissionUtils;
import com.tornebex.thermometer.main.home.HomeFragment;
import com.tornebex.thermometer.net.api.ApiClient;
import com.tornebex.thermometer.net.entity.AdTypeEntity;
import com.tornebex.thermometer.net.entity.CitySearchEntity;
import com.tornebex.thermometer.net.entity.TherEntity;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.king.common.core.prefs.SpUtils;
import com.king.common.event.EventBus;
import com.king.common.base.ui.BaseActivity;
import com.king.common.util.ToastUtils;
import com.king.common.net.interior.BaseResponse;
import com.king.common.net.interior.RequestCallback;
import com.king.common.net.interior.RequestError;
import com.king.common.ui.dialog.LoadingDialog;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Also serves as the UnifiedBannerADListener, so the onAD callbacks near the end of the class
 * belong to the UnifiedBannerView banner only.
 */
public class CitySearchActivity extends BaseActivity<CitySearchPresenter> implements CitySearchContract.View, UnifiedBannerADListener {

    @BindView(R.id.city_title_layout)
    LinearLayout mTitleLayout;
    @BindView(R.id.et_city_search)
    EditText mSearchView;
    @BindView(R.id.iv_city_clear)
    ImageView mClearView;
    @BindView(R.id.tv_city_cancel)
    TextView mCancelView;

    @BindView(R.id.city_list)
    RecyclerView mCityListView;
    @BindView(R.id.banner_container)
    FrameLayout mBannerContainer;

    /**
     * historyAdapter is the list's first adapter; searchAdapter is recreated for every result and
     * replaces it on the RecyclerView.
     */
    CityHistoryAdapter historyAdapter;
    CitySearchAdapter searchAdapter;

    /**
     * Weather passed in by the caller; null when the extra is absent, which makes the header show
     * "--".
     */
    TherEntity locationData;
    CitySearchEntity searchHistory;
    Toast toast = null;
    /**
     * Shown while waiting for a location fix after permission is granted, and cancelled on either
     * outcome.
     */
    LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_search;
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        if (getIntent() != null) {
            // The cast throws if the extra holds another Serializable type.
            locationData = (TherEntity) getIntent().getSerializableExtra("EXTRA_LOCATION_THER_DATA");
        }
    }

    @Override
    protected void initView() {
        loadingDialog = new LoadingDialog(activity);
        presenter = new CitySearchPresenter(this, this);
        presenter.load();

        // the banner is only requested on M+ once location permission is granted
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasLocationPermission = activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            if (hasLocationPermission) {
                loadBannerConfig();
            }
        }

        try {
            // A value that does not parse as a JSON array lands in the catch and yields an empty
            // history, so searchHistory is never null after this block.
            String histStr = SpUtils.getString(activity, "KEY_SEARCH_HISTORY", "");
            searchHistory = new CitySearchEntity(new JSONArray(histStr));
        } catch (JSONException e) {
            e.printStackTrace();
            searchHistory = new CitySearchEntity();
        }
    }


    @Override
    protected void initAdapter() {
        mCityListView.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new CityHistoryAdapter(this, locationData);
        // Items are set before the adapter is attached; locationData and searchHistory must
        // already be filled by initIntent and initView.
        historyAdapter.setItems(searchHistory.data);
        if (mCityListView != null) {
            mCityListView.setAdapter(historyAdapter);
        }
    }


    @Override
    protected void initListener() {
        mSearchView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String key = editable.toString();
                // An empty query only hides the clear button; no search is sent and the list keeps
                // its current adapter.
                if (TextUtils.isEmpty(key)) {
                    mClearView.setVisibility(View.GONE);
                } else {
                    mClearView.setVisibility(View.VISIBLE);
                    // Every text change sends a new query, and each answer replaces the list
                    // adapter, so the last showSearchResult call decides what is shown.
                    presenter.search(key);
                }
            }
        });
    }


    @OnClick(R.id.iv_city_clear)
    void onClearClick() {
        // Setting empty text fires the watcher above, which hides this button.
        mSearchView.setText("");
    }

    @OnClick(R.id.tv_city_cancel)
    void onCancelClick() {
        MobclickAgent.onEvent(ThermometerApplication.getInstance(), "10022");
        finish();
    }


    @Override
    public void showSearchResult(CitySearchEntity searchEntity) {
        // A fresh adapter per result; the history adapter is not put back here.
        searchAdapter = new CitySearchAdapter(this);
        searchAdapter.setItems(searchEntity.data);
        if (mCityListView != null) {
            mCityListView.setAdapter(searchAdapter);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1024 is the request code raised by the CityHistoryAdapter header tap.
        if (requestCode == 1024) {
            // A denial does nothing and leaves the screen open.
            if (PermissionUtils.isGranted(grantResults)) {
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                // On success the city goes to HomeFragment and the screen closes; on failure the
                // dialog closes, a toast is shown and the screen stays.
                LocationManager.getInstance().addLocationListener(new LocationManager.LocationListener() {
                    @Override
                    public void onLocationSuccess(CityEntity cityEntity) {
                        EventBus.getInstance().post(HomeFragment.class, cityEntity);
                        if (loadingDialog != null) {
                            loadingDialog.cancel();
                        }
                        finish();
                    }

                    @Override
                    public void onLocationFailed() {
                        if (loadingDialog != null) {
                            loadingDialog.cancel();
                        }
                        ToastUtils.show(R.string.location_failed);
                    }
                });
            }
        }
    }

    private void loadBannerConfig() {
        MobclickAgent.onEvent(ThermometerApplication.getInstance(), "10010");
        ApiClient apiClient = new ApiClient();
        // Asks the server which network serves placement "1003"; errors are ignored and the banner
        // container is left as it was.
        apiClient.requestAdType("1003", new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                handleAdResponse((BaseResponse) result);
            }

            public void handleAdResponse(BaseResponse<AdTypeEntity> result) {
                AdTypeEntity adTypeEntity = result.getData(AdTypeEntity.class);
                // An adType starting with "5" picks the TTAdNative banner; any other value, such
                // as "3", picks UnifiedBannerView.
                if (adTypeEntity.adType.startsWith("5")) {
                    showCsjBanner(adTypeEntity);
                } else {
                    showGdtBanner(adTypeEntity);
                }
            }

            @Override
            public void onError(RequestError.ErrorInfo errorInfo) {
            }
        });
    }

    private void showGdtBanner(AdTypeEntity entity) {
        try {
            // This activity is the listener, so the exposure and click callbacks below report this
            // banner; any exception here is swallowed silently.
            UnifiedBannerView bv = new UnifiedBannerView(this, entity.appId, entity.pid, this);
            bv.loadAD();
            mBannerContainer.removeAllViews();
            mBannerContainer.addView(bv, createBannerLayoutParams());
        } catch (Exception e) {
        }
    }

    private FrameLayout.LayoutParams createBannerLayoutParams() {
        Point outPoint = new Point();
        this.getWindowManager().getDefaultDisplay().getSize(outPoint);
        // Full screen width, with height width / 6.4 rounded: a 1080 px wide display gives a 1080
        // x 169 container.
        return new FrameLayout.LayoutParams(outPoint.x, Math.round((outPoint.x) / 6.4f));
    }




    /**
     * Replaced on every showCsjBanner call.
     */
    TTAdNative adNative;

    private void showCsjBanner(AdTypeEntity adTypeEntity) {
        try {
            adNative = AdManagerHolder.getAdManager().createAdNative(this);
            AdManagerHolder.getAdManager().requestPermissionIfNecessary(this);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adTypeEntity.pid)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(600, 150)
                    .build();

            adNative.loadBannerAd(adSlot, new TTAdNative.BannerAdListener() {
                @Override
                public void onError(int code, String message) {
                    // A failed load clears anything already in the container.
                    mBannerContainer.removeAllViews();
                    Log.i("caicai", "TTAdNative onError " + message + "  code = " + code);
                }

                @Override
                public void onBannerAdLoad(TTBannerAd ad) {
                    Log.i("caicai", "onFeedAdLoad ");
                    // A null ad or null view returns early, leaving the container as it was.
                    if (ad == null) {
                        return;
                    }
                    View bannerView = ad.getBannerView();
                    if (bannerView == null) {
                        return;
                    }

                    // 30 * 1000 = 30000, the slide interval handed to the ad.
                    ad.setSlideIntervalTime(30 * 1000);
                    mBannerContainer.removeAllViews();
                    mBannerContainer.addView(bannerView);
                    //设置广告互动监听回调
                    ad.setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            // Same analytics event ids as the UnifiedBannerView callbacks, so
                            // counts from both networks add up under one event.
                            reportAdEvent("csj", "adv_click");
                            MobclickAgent.onEvent(ThermometerApplication.getInstance(), "10012");
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            reportAdEvent("csj", "adv_show");
                            MobclickAgent.onEvent(ThermometerApplication.getInstance(), "10011");
                        }
                    });

                    ad.setShowDislikeIcon(new TTAdDislike.DislikeInteractionCallback() {
                        @Override
                        public void onSelected(int position, String value) {
                            // Choosing a dislike reason removes the banner; cancelling keeps it.
                            mBannerContainer.removeAllViews();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onNoAD(AdError adError) {
        // Only logs the failure; the banner view already added stays in the container.
        Log.i("caicai", "onNoAD " + adError.getErrorMsg() + " code " + adError.getErrorCode());
    }

    @Override
    public void onADReceive() {
    }

    @Override
    public void onADExposure() {
        reportAdEvent("gdt", "adv_show");
        MobclickAgent.onEvent(ThermometerApplication.getInstance(), "10011");
    }

    @Override
    public void onADClosed() {
        // Closing is only counted in analytics, not reported to the server.
        MobclickAgent.onEvent(ThermometerApplication.getInstance(), "10009");
    }

    @Override
    public void onADClicked() {
        reportAdEvent("gdt", "adv_click");
        MobclickAgent.onEvent(ThermometerApplication.getInstance(), "10012");
    }

    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onADOpenOverlay() {

    }

    @Override
    public void onADCloseOverlay() {

    }

    /**
     * Sends an event to the server tagged with the network ("csj" or "gdt") and placement "1003";
     * a new ApiClient is made per call, and both success and error are ignored.
     */
    public void reportAdEvent(String source, String event) {
        ApiClient apiClient = new ApiClient();
        apiClient.reportEvent(source, "1003", "", event, new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                handleEmptyResponse((BaseResponse) result);
            }

            public void handleEmptyResponse(BaseResponse<String> result) {
            }

            @Override
            public void onError(RequestError.ErrorInfo errorInfo) {
            }
        });
    }
}
