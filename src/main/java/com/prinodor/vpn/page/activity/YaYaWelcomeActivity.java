package com.prinodor.vpn.page.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.prinodor.base.analytics.YaYaApiReportHelper;
import com.prinodor.base.settings.AppYaYaSettings;
import com.prinodor.vpn.R;
import com.prinodor.vpn.databinding.YayaWelcomeBinding;
import com.prinodor.vpn.page.base.BaseYaYaActivity;
import com.prinodor.vpn.util.AnalyticsYaYaHelper;

import java.util.UUID;

/**
 * The start screen: sets what the other pages read at start-up, sends the launch reports, and
 * opens the first screen (the first guide on a free user's first launch, the new-user package on
 * a free user's later launch while it was never shown, else Home).
 */
public class YaYaWelcomeActivity extends BaseYaYaActivity<YayaWelcomeBinding> {

    /** Extra of a tapped notification: the page action that Home routes once. */
    public static final String EXTRA_ACTION = "action";

    @Override
    protected int getLayoutId() {
        return R.layout.yaya_welcome;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        AppYaYaSettings settings = AppYaYaSettings.INSTANCE;
        if (TextUtils.isEmpty(settings.getAdid())) {
            settings.setAdid(UUID.randomUUID().toString());
        }
        if (TextUtils.isEmpty(settings.getFirstGuideSku())) {
            settings.setFirstGuideSku("yaya_year");
        }
        String action = getIntent().getStringExtra(EXTRA_ACTION);
        if (!TextUtils.isEmpty(action)) {
            settings.setAction(action);
            settings.setPushclick(action);
            settings.setApipushclick(true);
        }
    }

    @Override
    protected void setupData() {
        AnalyticsYaYaHelper.get().reportLaunchEvent();
        YaYaApiReportHelper.get().launchApp();

        AppYaYaSettings settings = AppYaYaSettings.INSTANCE;
        Intent home = new Intent(this, YaYaHomeVpnActivity.class);
        if (getIntent().getData() != null) {
            home.setData(getIntent().getData());
        }
        if (settings.getVipState() == 1) {
            startActivity(home);
        } else if (TextUtils.isEmpty(settings.getAccessToken())) {
            startActivity(new Intent(this, YaYaFirstGuidePageActivity.class));
        } else if (!settings.getFirstEnterNewUser()) {
            startActivities(new Intent[]{home, new Intent(this, YaYaNewUserPackagePage.class)});
        } else {
            startActivity(home);
        }
        finish();
    }
}
