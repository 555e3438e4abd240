/*
 * Shows the about screen through the BaseActivity hooks: getLayoutId supplies activity_about,
 * initView titles the toolbar and fills the version label from AppConfig.versionName, and
 * initEvents makes the privacy label record an analytics event and then open the privacy screen.
 */
package com.tornebex.thermometer.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tornebex.thermometer.R;
import com.tornebex.thermometer.ThermometerApplication;
import com.tornebex.thermometer.navigation.Navigator;
import com.king.common.data.config.AppConfig;
import com.king.common.base.ui.BaseActivity;
import com.king.common.ui.toolbar.ToolbarHelper;
import com.umeng.analytics.MobclickAgent;

/**
 * <pre>
 *     desc   : 关于我们
 * </pre>
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.toolbar_layout)
    LinearLayout mToolbarLayout;
    @BindView(R.id.about_version)
    TextView mVersion;
    @BindView(R.id.about_privacy)
    TextView mPrivacy;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        ToolbarHelper.setTitle(this, R.string.settings_about);

        // The version gets a "V" prefix, so a versionName of 2.1.0 shows as V2.1.0.
        mVersion.setText("V" + AppConfig.versionName);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvents() {
        mPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The MobclickAgent event is sent before navigating, using the application context
                // rather than the activity.
                MobclickAgent.onEvent(ThermometerApplication.getContext(), "10029");
                Navigator.toPrivacy(mActivity);
            }
        });
    }
}
