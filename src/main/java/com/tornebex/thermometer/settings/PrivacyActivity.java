/*
 * Shows the privacy screen: it supplies the activity_privacy layout and sets the toolbar title to
 * about_privacy3, with no data loading or event handling of its own.
 */
package com.tornebex.thermometer.settings;

import com.tornebex.thermometer.R;
import com.king.common.base.ui.BaseActivity;
import com.king.common.ui.toolbar.ToolbarHelper;

/**
 * Description: 隐私页面
 */
public class PrivacyActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initView() {
        ToolbarHelper.setTitle(this, R.string.about_privacy3);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {

    }
}
