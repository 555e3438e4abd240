/*
 * Shows the temperature for one city in a thermometer view, and lets the user refresh, open the
 * city detail screen, open settings, and share a screenshot. The city comes from the location
 * manager, or else from a JSON string saved under a preferences key, or later from events posted
 * on the bus for this class. Each source ends in presenter.loadWeather, and the presenter answers
 * through showTemperature and hideRefresh. The presenter is created in initView, and each later
 * path creates it again when it is still null.
 */
package com.tornebex.thermometer.main.home;

import a.a.d.d_2;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tornebex.thermometer.R;
import com.tornebex.thermometer.ThermometerApplication;
import com.tornebex.thermometer.bean.CityEntity;
import com.tornebex.thermometer.bean.MainEvent;
import com.tornebex.thermometer.location.LocationManager;
import com.tornebex.thermometer.util.Navigator;
import com.tornebex.thermometer.util.ShareUtils;
import com.tornebex.thermometer.main.MainActivity;
import com.tornebex.thermometer.net.entity.TherEntity;
import com.tornebex.thermometer.view.ThermometerView;
import com.king.common.core.prefs.SpUtils;
import com.king.common.core.config.AppConfig;
import com.king.common.core.config.PathConfig;
import com.king.common.bus.EventBus;
import com.king.common.base.ui.BaseFragment;
import com.king.common.util.ToastUtils;
import com.king.common.ui.util.ThreadUtils;
import com.king.common.ui.util.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HomeFragment extends BaseFragment<HomePresenter> implements SwipeRefreshLayout.OnRefreshListener, HomeContract.HomeView {

    @BindView(R.id.main_home_layout)
    LinearLayout mHomeLayout;
    @BindView(R.id.main_home_settings)
    RelativeLayout mSettings;
    @BindView(R.id.main_home_city)
    TextView mCity;
    @BindView(R.id.main_home_share)
    RelativeLayout mShare;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.main_ther)
    ThermometerView mThermometerView;

    /**
     * The last data shown, whatever the city source; it is redrawn whenever a MainEvent arrives.
     */
    TherEntity therEntity;
    CityEntity cityEntity;
    /**
     * Set only when the current city has sourceType 0, and passed on when the city label is
     * tapped, so it can be null or belong to an earlier city.
     */
    TherEntity currentEntity;

    /**
     * Checked before sharing; any that are missing are requested with request code 1001.
     */
    static String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        try {
            // A located city takes priority; the saved search string is read only when no located
            // city exists.
            cityEntity = LocationManager.getInstance().getCurrentCity();
            if (cityEntity == null) {
                String lastJson = SpUtils.getString(activity, "KEY_SEARCH_LAST", "");
                if (!TextUtils.isEmpty(lastJson)) {
                    // A malformed string throws here, so the catch skips both the label text and
                    // the presenter creation below.
                    cityEntity = new CityEntity(new JSONObject(lastJson));
                }
            }

            // Prefers displayName and falls back to cityName when displayName is empty; for
            // example, displayName "" and cityName "X" gives "X".
            String city = cityEntity == null ? null
                    : TextUtils.isEmpty(cityEntity.displayName) ? cityEntity.cityName : cityEntity.displayName;
            mCity.setText(cityEntity == null ? getString(R.string.main_home_location_unkown) : city);

            presenter = new HomePresenter(getActivity(), this);
            // Without a city, no request is made and the label keeps the unknown-location text
            // until a refresh or a bus event supplies a city.
            if (cityEntity != null) {
                presenter.loadWeather(cityEntity);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // Each MainEvent posted for MainActivity redraws the last data; before the first load
        // there is nothing to draw.
        EventBus.getDefault().subscribe(MainActivity.class, new d_2<MainEvent>() {
            @Override
            public void a(MainEvent event) throws Exception {
                if (therEntity != null) {
                    mThermometerView.setData(therEntity);
                }
            }
        });
        // A city posted for this class replaces the current one, starts a load, and updates the
        // label text and icons.
        EventBus.getDefault().subscribe(HomeFragment.class, new d_2<CityEntity>() {
            @Override
            public void a(CityEntity cityEntity) throws Exception {
                try {
                    HomeFragment.this.cityEntity = cityEntity;
                    if (presenter == null) {
                        presenter = new HomePresenter(getActivity(), HomeFragment.this);
                    }
                    presenter.loadWeather(cityEntity);

                    Drawable drawable = getResources().getDrawable(R.mipmap.main_home_locaiton);
                    Drawable right = getResources().getDrawable(R.mipmap.main_home_search);
                    // The location icon goes on the left only for sourceType 0; the search icon is
                    // always on the right.
                    mCity.setCompoundDrawablesWithIntrinsicBounds(cityEntity.sourceType == 0 ? drawable : null, null, right, null);

                    // This path falls back one step further than initView: displayName, then
                    // cityName, then areaName.
                    if (!TextUtils.isEmpty(HomeFragment.this.cityEntity.displayName)) {
                        mCity.setText(HomeFragment.this.cityEntity.displayName);
                    } else {
                        mCity.setText(TextUtils.isEmpty(HomeFragment.this.cityEntity.cityName) ? HomeFragment.this.cityEntity.areaName : HomeFragment.this.cityEntity.cityName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentEntity may still be null here if no sourceType 0 city has loaded yet.
                Navigator.openCityDetail(activity, currentEntity);
                MobclickAgent.onEvent(ThermometerApplication.getInstance(), "10019");
            }
        });

        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collect only the storage permissions not yet granted.
                List<String> needs = new ArrayList<>();
                for (String permission : storagePermissions) {
                    int result = ContextCompat.checkSelfPermission(getActivity(), permission);
                    if (result == PackageManager.PERMISSION_DENIED) {
                        needs.add(permission);
                    }
                }
                // When every permission is already granted, sharing starts at once; otherwise this
                // handler only makes the request and does not share.
                if (needs.isEmpty()) {
                    shareScreenshot();
                } else {
                    String[] array = needs.toArray(new String[needs.size()]);
                    ActivityCompat.requestPermissions(getActivity(), array, 1001);
                }
                // The analytics event is recorded in both branches.
                MobclickAgent.onEvent(ThermometerApplication.getInstance(), "10030");
            }
        });

        mRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Reached through the debounced click listener set up in HomeFragment_ViewBinding.
     */
    @OnClick(R.id.main_home_settings)
    public void gotoSettingsActivity() {
        MobclickAgent.onEvent(ThermometerApplication.getInstance(), "10025");
        Navigator.openSettings(getActivity());
    }

    @Override
    public void showTemperature(TherEntity entity) {
        try {
            // Every result becomes therEntity, but only a result for a sourceType 0 city becomes
            // currentEntity.
            if (cityEntity.sourceType == 0) {
                currentEntity = entity;
            }
            therEntity = entity;
            mThermometerView.setData(entity);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void hideRefresh() {
        // The field is null once the view bindings are cleared, so a late presenter callback does
        // nothing.
        if (mRefreshLayout != null)
            mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // With a known city, only the weather is reloaded; without one, a location is requested
        // first and the load starts when it arrives.
        if (cityEntity != null) {
            if (presenter == null) {
                presenter = new HomePresenter(getActivity(), this);
            }

            presenter.loadWeather(cityEntity);
        } else {
            LocationManager.getInstance().requestLocation(new LocationManager.LocationListener() {
                @Override
                public void onLocated(CityEntity cityEntity) {
                    // Marks the located city as sourceType 0, so its result will also be stored as
                    // currentEntity.
                    cityEntity.sourceType = 0;
                    HomeFragment.this.cityEntity = cityEntity;
                    if (presenter == null) {
                        presenter = new HomePresenter(getActivity(), HomeFragment.this);
                    }
                    presenter.loadWeather(HomeFragment.this.cityEntity);
                }

                @Override
                public void onLocateFailed() {
                    // This path never calls loadWeather, so the spinner is stopped here.
                    hideRefresh();
                }
            });
        }

        MobclickAgent.onEvent(ThermometerApplication.getInstance(), "10018");
    }

    public void shareScreenshot() {
        // The capture, the merge and the save run through ThreadUtils.execute. The bottom share
        // layout is inflated and composed to screen width, then placed with the captured home
        // layout into one bitmap, which is saved under the image directory.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_share_buttom, null, false);
                    Bitmap content = ShareUtils.captureView(mHomeLayout);
                    Bitmap shareView = ShareUtils.composeView(view, AppConfig.screenWidth, ViewUtils.scale(1f));
                    Bitmap bgMerged = ShareUtils.mergeBitmaps(content, shareView);
                    String result = ShareUtils.saveBitmap(bgMerged, PathConfig.imageDir + PathConfig.shareFileName, 40);
                    // An empty path from saveBitmap is treated as a failed save and shows the
                    // error toast.
                    if (!TextUtils.isEmpty(result)) {
                        Uri uri = ShareUtils.getFileUri(activity, new File(result));
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_title)));
                    } else {
                        ToastUtils.showToast(R.string.share_error);
                    }
                } catch (Exception e) {
                    // Any exception in the pipeline shows the same error toast as a failed save.
                    e.printStackTrace();
                    ToastUtils.showToast(R.string.share_error);
                }
            }
        });
    }
}
