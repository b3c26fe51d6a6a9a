/*
 * Shows a permission guide screen with rows for usage access, drawing over other apps, and battery
 * optimization exemption, and reports what the user grants to analytics. setupView wires the row
 * and button click handlers plus press animations. onResume re-reads every permission through
 * Utils, then refreshes icons, button text and the missing-permission tags. onClick starts the
 * matching request. onActivityResult reports the outcome for known request codes. When
 * AppYaYaSettings.getVipState() is 0, all three permissions are required; otherwise the first two
 * rows are hidden and only the battery exemption decides the button state.
 */
package com.prinodor.vpn.page.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.prinodor.base.analytics.YaYaApiReportHelper;
import com.prinodor.base.settings.AppYaYaSettings;
import com.prinodor.base.utils.LogUtils;
import com.prinodor.vpn.R;
import com.prinodor.vpn.databinding.YayaPermissionGuidePageBinding;
import com.prinodor.vpn.page.base.BaseYaYaActivity;
import com.prinodor.vpn.util.Utils;


public class YaYaPermissionGuidePage extends BaseYaYaActivity<YayaPermissionGuidePageBinding> implements View.OnClickListener {
    /**
     * Each field holds a tag for a missing permission, or "" when granted, and the three are
     * concatenated into every report string. onResume updates the first two only when VIP state is
     * 0; otherwise they keep their last value, which starts as "".
     */
    private String usagePermission = "";
    private String suspendedWindowPermission = "";
    private String ignoreBatteryOptimizationsi = "";


    /**
     * These request codes are only compared against requestCode in onActivityResult. A branch
     * there runs only if the screen returning the result was started with the same value.
     */
    private int REQUEST_FLOAT_CODE = 1001;
    private int REQUEST_APPUSESTATE_CODE = 1002;
    private int REQUEST_BATTERY_CODE = 1003;


    @Override
    protected int getLayoutId() {
        return R.layout.yaya_permission_guide_page;
    }

    @Override
    protected void setupData() {
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        // Each row and the main button share this activity's onClick, which dispatches on the view
        // id.
        binding.wevpnPermissionImgclose.setOnClickListener(this);
        binding.conAppUsestate.setOnClickListener(this);
        binding.conAppOverOtherapps.setOnClickListener(this);
        binding.conAppBattery.setOnClickListener(this);
        binding.allowPermissionBtn.setOnClickListener(this);
        // Adds scale-down feedback on touch. It runs alongside the click listeners because the
        // touch handlers return false.
        viewClickPressAnim();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // VIP state 0 means usage and overlay access are required, so their rows are shown and
        // evaluated. Any other value hides both rows and leaves their tags untouched.
        if (AppYaYaSettings.INSTANCE.getVipState() == 0) {
            binding.conAppUsestate.setVisibility(View.VISIBLE);
            binding.conAppOverOtherapps.setVisibility(View.VISIBLE);
            if (Utils.INSTANCE.appUsagePermissionCheck(this)) {
                LogUtils.e("使用记录权限  授权成功");
                usagePermission = "";
                binding.imgAppUsestate.setImageResource(R.drawable.yaya_permission_authorized);
            } else {
                LogUtils.e("使用记录权限  未授权成功");
                usagePermission = "usagePermission,";
                binding.imgAppUsestate.setImageResource(R.drawable.yaya_permission_unselect);
            }
            if (Utils.INSTANCE.commonROMPermissionCheck(this)) {
                LogUtils.e("浮窗权限  授权成功");
                suspendedWindowPermission = "";
                binding.imgAppOverOtherapps.setImageResource(R.drawable.yaya_permission_authorized);
            } else {
                LogUtils.e("浮窗权限 未授权成功");
                suspendedWindowPermission = "suspendedWindowPermission ,";
                binding.imgAppOverOtherapps.setImageResource(R.drawable.yaya_permission_unselect);
            }
        } else {
            binding.conAppUsestate.setVisibility(View.GONE);
            binding.conAppOverOtherapps.setVisibility(View.GONE);
        }
        // The battery row is evaluated in both modes. Its missing tag has no trailing comma
        // because it is always last in the concatenation.
        if (Utils.INSTANCE.isIgnoringBatteryOptimizations(this)) {
            LogUtils.e("电池优化权限  授权成功");
            ignoreBatteryOptimizationsi = "";
            binding.imgAppBattery.setImageResource(R.drawable.yaya_permission_authorized);
        } else {
            LogUtils.e("电池优化权限 未授权成功");
            ignoreBatteryOptimizationsi = "ignoreBatteryOptimizationsi";
            binding.imgAppBattery.setImageResource(R.drawable.yaya_permission_unauthorized);
        }
        // The button reads "done" only when every permission required in the current mode is
        // granted; otherwise it asks the user to allow. For example, a non-VIP user with usage and
        // overlay granted but battery not exempt sees the "allow" text.
        if (AppYaYaSettings.INSTANCE.getVipState() == 0) {
            if (Utils.INSTANCE.appUsagePermissionCheck(this) && Utils.INSTANCE.commonROMPermissionCheck(this) && Utils.INSTANCE.isIgnoringBatteryOptimizations(this)) {
                binding.allowPermissionBtn.setText(getResources().getString(R.string.yaya_permission_done_btn));
                binding.allowPermissionInfo.setText(getResources().getString(R.string.yaya_permission_page_des));
            } else {
                binding.allowPermissionBtn.setText(getResources().getString(R.string.yaya_permission_allow_btn));
                binding.allowPermissionInfo.setText(getResources().getString(R.string.yaya_no_permission_page_des));
            }
        } else {
            if (Utils.INSTANCE.isIgnoringBatteryOptimizations(this)) {
                binding.allowPermissionBtn.setText(getResources().getString(R.string.yaya_permission_done_btn));
                binding.allowPermissionInfo.setText(getResources().getString(R.string.yaya_permission_page_des));
            } else {
                binding.allowPermissionBtn.setText(getResources().getString(R.string.yaya_permission_allow_btn));
                binding.allowPermissionInfo.setText(getResources().getString(R.string.yaya_no_permission_page_des));
            }
        }
        // This runs on every resume while usage and overlay access are both granted, whatever the
        // VIP state or battery status.
        if (Utils.INSTANCE.appUsagePermissionCheck(this) && Utils.INSTANCE.commonROMPermissionCheck(this)) {
            Utils.INSTANCE.startSelectOther(this);
        }
        // Reports which permissions are missing. For example, when nothing is granted in VIP state
        // 0, the string is "usagePermission,suspendedWindowPermission
        // ,ignoreBatteryOptimizationsi", and when everything is granted it is "".
        YaYaApiReportHelper.get().reportShowPermission(usagePermission + suspendedWindowPermission + ignoreBatteryOptimizationsi);
    }

    @Override
    public void onClick(View v) {
        // Tapping a row starts that single request even if the permission is already granted. The
        // main button requests only the first missing permission, in the order usage, overlay,
        // battery.
        switch (v.getId()) {
            case R.id.wevpn_permission_imgclose:
                finish();
                break;
            case R.id.con_app_usestate:
                Utils.INSTANCE.checkUsagePermission(this);
                break;
            case R.id.con_app_over_otherapps:
                // The callback only returns null. Refreshing after the overlay request relies on
                // onActivityResult and onResume.
                Utils.INSTANCE.checkSuspendedWindowPermission(this, () -> {
                    return null;
                });
                break;
            case R.id.con_app_battery:
                Utils.INSTANCE.requestIgnoreBatteryOptimizations(this);
                break;
            case R.id.allow_permission_btn:
                if (AppYaYaSettings.INSTANCE.getVipState() == 0) {
                    if (!Utils.INSTANCE.appUsagePermissionCheck(this)) {
                        Utils.INSTANCE.checkUsagePermission(this);
                        // The reported tags come from the last onResume, so they describe the
                        // state before this request.
                        YaYaApiReportHelper.get().reportPermissionBtn(usagePermission + suspendedWindowPermission + ignoreBatteryOptimizationsi);
                    } else if (!Utils.INSTANCE.commonROMPermissionCheck(this)) {
                        Utils.INSTANCE.checkSuspendedWindowPermission(this, () -> {
                            return null;
                        });
                        YaYaApiReportHelper.get().reportPermissionBtn(usagePermission + suspendedWindowPermission + ignoreBatteryOptimizationsi);
                    } else if (!Utils.INSTANCE.isIgnoringBatteryOptimizations(this)) {
                        Utils.INSTANCE.requestIgnoreBatteryOptimizations(this);
                        YaYaApiReportHelper.get().reportPermissionBtn(usagePermission + suspendedWindowPermission + ignoreBatteryOptimizationsi);
                    } else if (Utils.INSTANCE.appUsagePermissionCheck(this) && Utils.INSTANCE.commonROMPermissionCheck(this) && Utils.INSTANCE.isIgnoringBatteryOptimizations(this)) {
                        YaYaApiReportHelper.get().reportPermissionDoneBtn();
                        finish();
                    }
                } else {
                    // In non-VIP mode, only the battery exemption gates closing the screen.
                    if (!Utils.INSTANCE.isIgnoringBatteryOptimizations(this)) {
                        Utils.INSTANCE.requestIgnoreBatteryOptimizations(this);
                        YaYaApiReportHelper.get().reportPermissionBtn(usagePermission + suspendedWindowPermission + ignoreBatteryOptimizationsi);
                    } else if (Utils.INSTANCE.isIgnoringBatteryOptimizations(this)) {
                        // finish() does not stop this method, so the done report still goes out
                        // after the screen is scheduled to close.
                        finish();
                        YaYaApiReportHelper.get().reportPermissionDoneBtn();
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // onActivityResult is delivered before onResume. The full re-evaluation in onResume
        // therefore runs right after this method and also covers unknown request codes.
        LogUtils.e("授权回调" + requestCode + ">>>" + resultCode);
        // Each known code reports "success" or "faile" for its permission name. The icon is
        // switched to authorized only on success; on failure it keeps whatever onResume last set.
        if (requestCode == REQUEST_APPUSESTATE_CODE) {
            LogUtils.e("使用记录权限  授权状态>>" + Utils.INSTANCE.appUsagePermissionCheck(this));
            if (Utils.INSTANCE.appUsagePermissionCheck(this)) {
                YaYaApiReportHelper.get().reportPermissionResult("usagePermission", "success");
                binding.imgAppUsestate.setImageResource(R.drawable.yaya_permission_authorized);
            } else {
                YaYaApiReportHelper.get().reportPermissionResult("usagePermission", "faile");
            }
        } else if (requestCode == REQUEST_FLOAT_CODE) {
            LogUtils.e("浮窗权限  授权状态>>>" + Utils.INSTANCE.commonROMPermissionCheck(this));
            if (Utils.INSTANCE.commonROMPermissionCheck(this)) {
                YaYaApiReportHelper.get().reportPermissionResult("suspendedWindowPermission", "success");
                binding.imgAppOverOtherapps.setImageResource(R.drawable.yaya_permission_authorized);
            } else {
                YaYaApiReportHelper.get().reportPermissionResult("suspendedWindowPermission", "faile");
            }
        } else if (requestCode == REQUEST_BATTERY_CODE) {
            LogUtils.e("电池优化权限  授权状态>>>" + Utils.INSTANCE.isIgnoringBatteryOptimizations(this));
            if (Utils.INSTANCE.isIgnoringBatteryOptimizations(this)) {
                YaYaApiReportHelper.get().reportPermissionResult("ignoreBatteryOptimizationsi", "success");
                binding.imgAppBattery.setImageResource(R.drawable.yaya_permission_authorized);
            } else {
                YaYaApiReportHelper.get().reportPermissionResult("ignoreBatteryOptimizationsi", "faile");
            }
        }
        // This only moves the button to the "done" state. It never switches back to "allow", which
        // is left to the next onResume.
        if (AppYaYaSettings.INSTANCE.getVipState() == 0) {
            if (Utils.INSTANCE.appUsagePermissionCheck(this) && Utils.INSTANCE.commonROMPermissionCheck(this) && Utils.INSTANCE.isIgnoringBatteryOptimizations(this)) {
                binding.allowPermissionBtn.setText(getResources().getString(R.string.yaya_permission_done_btn));
                binding.allowPermissionInfo.setText(getResources().getString(R.string.yaya_permission_page_des));
            }
        } else {
            if (Utils.INSTANCE.isIgnoringBatteryOptimizations(this)) {
                binding.allowPermissionBtn.setText(getResources().getString(R.string.yaya_permission_done_btn));
                binding.allowPermissionInfo.setText(getResources().getString(R.string.yaya_permission_page_des));
            }
        }

    }

    /**
     * Each touch handler scales its view to 95% on ACTION_DOWN and back to 100% on ACTION_UP.
     * Returning false lets the event continue, so the click listener still receives the tap.
     */
    private void viewClickPressAnim() {
        binding.allowPermissionBtn.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                binding.allowPermissionBtn.setScaleX(0.95f);
                binding.allowPermissionBtn.setScaleY(0.95f);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                binding.allowPermissionBtn.setScaleX(1f);
                binding.allowPermissionBtn.setScaleY(1f);
            }
            return false;
        });
        // The usage row uses the same press feedback as the main button. Its click still triggers
        // checkUsagePermission.
        binding.conAppUsestate.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                binding.conAppUsestate.setScaleX(0.95f);
                binding.conAppUsestate.setScaleY(0.95f);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                binding.conAppUsestate.setScaleX(1f);
                binding.conAppUsestate.setScaleY(1f);
            }
            return false;
        });
        // The overlay row scales the same way. Because the touch is not consumed,
        // checkSuspendedWindowPermission still runs on release.
        binding.conAppOverOtherapps.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                binding.conAppOverOtherapps.setScaleX(0.95f);
                binding.conAppOverOtherapps.setScaleY(0.95f);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                binding.conAppOverOtherapps.setScaleX(1f);
                binding.conAppOverOtherapps.setScaleY(1f);
            }
            return false;
        });
        // The battery row follows the same pattern, and its click requests the battery
        // optimization exemption.
        binding.conAppBattery.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                binding.conAppBattery.setScaleX(0.95f);
                binding.conAppBattery.setScaleY(0.95f);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                binding.conAppBattery.setScaleX(1f);
                binding.conAppBattery.setScaleY(1f);
            }
            return false;
        });
    }


}
