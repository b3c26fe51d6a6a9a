package com.prinodor.vpn.util;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.prinodor.base.analytics.YaYaApiReportHelper;
import com.prinodor.base.settings.AppYaYaSettings;
import com.prinodor.vpn.R;
import com.prinodor.vpn.application.YaYaApplication;

/**
 * Shows the protection prompt over another app. Utils.startSelectOther starts it with the package
 * of the watched app now in front; tapping the prompt hands over to the billing helper's
 * ClickNotiLaunchApp listener (Home opens itself). The prompt goes away by itself after a while.
 */
public class SuspendwindowService extends Service {
    public static final String EXTRA_PACKAGE = "package";
    private static final long SHOW_TIME = 5000;

    private View promptView;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String pkg = intent == null ? null : intent.getStringExtra(EXTRA_PACKAGE);
        if (!TextUtils.isEmpty(pkg) && Utils.INSTANCE.commonROMPermissionCheck(this)) {
            showPrompt(pkg);
        }
        return START_NOT_STICKY;
    }

    private void showPrompt(String pkg) {
        removePrompt();
        AppYaYaSettings.INSTANCE.setOtherapppackagename(pkg);
        YaYaApiReportHelper.get().reportShowOtherApp(pkg);

        TextView view = new TextView(this);
        view.setText(R.string.yaya_protect_other_app_tip);
        view.setTextColor(0xFFFFFFFF);
        view.setBackgroundColor(0xE0202020);
        view.setPadding(32, 32, 32, 32);
        view.setOnClickListener(v -> {
            removePrompt();
            GooglePlayHelper.ClickNotiLaunchApp listener = YaYaApplication.Companion.getBillingClient().getClickNotiLaunchApp();
            if (listener != null) {
                listener.onLaunchApp(0);
            }
        });
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP;
        ((WindowManager) getSystemService(WINDOW_SERVICE)).addView(view, params);
        promptView = view;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (promptView == view) {
                removePrompt();
            }
        }, SHOW_TIME);
    }

    private void removePrompt() {
        if (promptView != null) {
            ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(promptView);
            promptView = null;
        }
    }

    @Override
    public void onDestroy() {
        removePrompt();
        super.onDestroy();
    }
}
