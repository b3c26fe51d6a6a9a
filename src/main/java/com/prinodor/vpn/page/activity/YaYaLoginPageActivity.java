/*
 * Runs the email sign-in screen: setupView wires the buttons, input watchers and the linked policy
 * sentence, setupData observes two view model results, and onClick checks the input before asking
 * the view model to log in. A login result either stores the account fields in AppYaYaSettings and
 * leaves the screen, shows an error toast, or starts a token request. That token result either
 * repeats the same login with the current field contents or ends the attempt. The loading dialog
 * stays open across these steps until one of the endings dismisses it, and the referrer value
 * decides where every exit goes.
 */
package com.prinodor.vpn.page.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.appsflyer.AppsFlyerLib;
import com.prinodor.base.VPNManager;
import com.prinodor.base.analytics.YaYaApiReportHelper;
import com.prinodor.base.analytics.YaYaAppsflyerHelper;
import com.prinodor.base.http.Resource;
import com.prinodor.base.model.EmailYaYaRegisterModel;
import com.prinodor.base.model.YaYaEmailLoginModel;
import com.prinodor.base.settings.AppYaYaSettings;
import com.prinodor.base.utils.AppUtils;
import com.prinodor.base.viewmodel.YaYaViewModel;
import com.prinodor.vpn.R;
import com.prinodor.vpn.databinding.YayaLoginPageBinding;
import com.prinodor.vpn.page.base.BaseYaYaActivity;
import com.prinodor.vpn.page.dialog.YaYaLoadingDialog;
import com.prinodor.vpn.util.AnalyticsYaYaHelper;
import com.prinodor.vpn.util.NetUtils;

/**
 * Email login screen. The "referrer" extra decides where leaving goes: "first_guide_page" opens
 * the home screen in its place, and any other value, or none, just finishes.
 */
public class YaYaLoginPageActivity extends BaseYaYaActivity<YayaLoginPageBinding> implements View.OnClickListener {
    /**
     * Assigned near the end of setupView, while setupData and onClick both call it, so both rely
     * on setupView having run first.
     */
    private YaYaViewModel homeViewModel;
    /**
     * Shown when a login request starts; every branch that ends an attempt dismisses it, and only
     * the token-refresh branch leaves it open.
     */
    private YaYaLoadingDialog loadingDialog;
    /**
     * Overwritten in setupView by the intent extra, which can be null; each use checks
     * TextUtils.isEmpty before equals, so a missing extra behaves like any value other than
     * first_guide_page.
     */
    private String referrer = "";

    @Override
    protected int getLayoutId() {
        return R.layout.yaya_login_page;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        // All four listeners route to onClick, which switches on the view id.
        binding.imgBack.setOnClickListener(this);
        binding.btnLogin.setOnClickListener(this);
        binding.btnRegister.setOnClickListener(this);
        binding.loginEmailClear.setOnClickListener(this);
        loadingDialog = new YaYaLoadingDialog(this);
        bottomPolicy();//底部条款
        referrer = getIntent().getStringExtra("referrer");
        // Checked shows the password as plain text and unchecked masks it.
        binding.imgPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    binding.edEmailPw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    binding.edEmailPw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Moving the cursor to the end after the switch keeps new typing appended to the
                // existing password.
                binding.edEmailPw.setSelection(binding.edEmailPw.getText().toString().length());
            }
        });

        binding.edEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any edit to either field clears the message left by a failed check in onClick.
                binding.tvErrorTip.setText("");
                // The clear icon appears on any change; afterTextChanged hides it again if the
                // field ends up empty.
                binding.loginEmailClear.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke undoes the red error box and text colour that onClick applies,
                // and switches to the bold font while the field has text.
                binding.edEmail.setBackground(getResources().getDrawable(R.drawable.yaya_ed_input_box_selector));
                binding.edEmail.setTextColor(getResources().getColor(R.color.yaya_text_FFFFFF));
                binding.edEmail.setTypeface(Typeface.createFromAsset(getAssets(), "DIN-Bold.otf"));

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field hides the clear icon and returns to the regular font.
                if (binding.edEmail.getText().length() == 0) {
                    binding.loginEmailClear.setVisibility(View.GONE);
                    binding.edEmail.setTypeface(Typeface.createFromAsset(getAssets(), "DINPro-Regular.otf"));
                }
                // The button only looks active when both fields have text, but it stays clickable
                // either way and onClick does the real checks; both watchers repeat this test
                // because a change in either field can flip it.
                if (binding.edEmail.getText().length() == 0 || binding.edEmailPw.getText().length() == 0) {
                    binding.btnLogin.setBackground(getResources().getDrawable(R.drawable.yaya_login_btn_unclick_bg));
                    binding.btnLogin.setTextColor(getResources().getColor(R.color.yaya_80FFFFFF));
                } else {
                    binding.btnLogin.setBackground(getResources().getDrawable(R.drawable.yaya_login_btn_click_bg));
                    binding.btnLogin.setTextColor(getResources().getColor(R.color.yaya_text_FFFFFF));
                }
            }
        });

        binding.edEmailPw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                binding.tvErrorTip.setText("");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same reset of the error styling as the email field, applied to the password box.
                binding.edEmailPw.setBackground(getResources().getDrawable(R.drawable.yaya_ed_input_box_selector));
                binding.edEmailPw.setTextColor(getResources().getColor(R.color.yaya_text_FFFFFF));
                binding.edEmailPw.setTypeface(Typeface.createFromAsset(getAssets(), "DIN-Bold.otf"));
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty password goes back to the regular font; there is no clear icon for this
                // field.
                if (binding.edEmailPw.getText().length() == 0) {
                    binding.edEmailPw.setTypeface(Typeface.createFromAsset(getAssets(), "DINPro-Regular.otf"));
                }
                if (binding.edEmail.getText().length() == 0 || binding.edEmailPw.getText().length() == 0) {
                    binding.btnLogin.setBackground(getResources().getDrawable(R.drawable.yaya_login_btn_unclick_bg));
                    binding.btnLogin.setTextColor(getResources().getColor(R.color.yaya_80FFFFFF));
                } else {
                    binding.btnLogin.setBackground(getResources().getDrawable(R.drawable.yaya_login_btn_click_bg));
                    binding.btnLogin.setTextColor(getResources().getColor(R.color.yaya_text_FFFFFF));
                }

            }
        });
        // Created here so the observers in setupData and the login call in onClick share one view
        // model.
        homeViewModel = ViewModelProviders.of(this).get(YaYaViewModel.class);

        // Adds the press-scale effect to the login button.
        viewClickPressAnim();
    }

    /**
     * Builds the policy sentence with up to two tappable ranges, one covering the terms title and
     * one covering the privacy title, each opening the web view screen with that title.
     */
    private void bottomPolicy() {
        String str = getResources().getString(R.string.yaya_login_policy_info);
        String strTerms = getResources().getString(R.string.yaya_setting_terms_service);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(str);
        int startIndex = 0;
        int endIndex = 0;

        // The loop keeps the last match: indexOf from each i returns the first occurrence at or
        // after i, and later values of i overwrite earlier ones. For a title found at 10 and at
        // 30, i from 0 to 10 yields 10 and i from 11 to 30 yields 30, so the span covers the one
        // at 30. A match starting at index 0 fails the > 0 test.
        for (int i = 0; i < str.length(); i++) {
            // Stops searching once fewer characters than the title length remain after i.
            if (i <= str.length() - strTerms.length()) {
                if (str.indexOf(strTerms, i) > 0) {
                    startIndex = str.indexOf(strTerms, i);
                    endIndex = startIndex + strTerms.length();
                }

            }
        }
        // Still zero means no match starting after index 0, so no span is added.
        if (startIndex > 0) {
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View textView) {
                    YaYaWebViewActivity.Companion
                            .skin(getResources().getString(R.string.yaya_setting_terms_service), "https://vpn-app.example/terms.html");
                }

                // Draws the linked text in that colour with no underline, keeping the span's other
                // default styling.
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.yaya_home_switch_03E885));
                    ds.setUnderlineText(false);
                }
            }, startIndex, endIndex, 0);

        }

        // Finds the privacy title the same way, keeping its last occurrence that starts after
        // index 0.
        String strPilicy = getResources().getString(R.string.yaya_setting_privacy_policy);
        int startIndex1 = 0;
        int endIndex1 = 0;
        for (int i = 0; i < str.length(); i++) {
            if (i <= str.length() - strPilicy.length()) {
                if (str.indexOf(strPilicy, i) > 0) {
                    startIndex1 = str.indexOf(strPilicy, i);
                    endIndex1 = startIndex1 + strPilicy.length();
                }

            }
        }
        // Zero means no privacy link; the terms span above is independent of this one.
        if (startIndex1 > 0) {
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View textView) {
                    YaYaWebViewActivity.Companion
                            .skin(getResources().getString(R.string.yaya_setting_privacy_policy), "https://vpn-app.example/policy.html");
                }

                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.yaya_home_switch_03E885));
                    ds.setUnderlineText(false);
                }
            }, startIndex1, endIndex1, 0);
        }
        // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the ranges
        // would only look coloured.
        binding.yayaSignPolicyLink.setMovementMethod(LinkMovementMethod.getInstance());
        binding.yayaSignPolicyLink.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
    }

    @Override
    protected void setupData() {
        // Handles every login reply, including the repeat login sent after a token refresh.
        homeViewModel.getEmailLoginData().observe(this, new Observer<Resource<EmailYaYaRegisterModel>>() {
            @Override
            public void onChanged(Resource<EmailYaYaRegisterModel> resource) {
                if (resource.isSuccessful()) {
                    loadingDialog.dismiss();
                    // The account fields are written before the VIP checks below, which read the
                    // state back through getVipState.
                    AppYaYaSettings.INSTANCE.setUserid(resource.getData().getUserId());
                    AppYaYaSettings.INSTANCE.setAccessToken(resource.getData().getAccessToken());
                    AppYaYaSettings.INSTANCE.setVipState(resource.getData().getVipStatus());
                    AppYaYaSettings.INSTANCE.setVipTime(resource.getData().getExpiryTimeMillis());
                    AppYaYaSettings.INSTANCE.setEmail(resource.getData().getEmail());
                    AppYaYaSettings.INSTANCE.setNick(resource.getData().getNickname());

                    // The null check comes first because the status is compared after unboxing,
                    // and a null would throw.
                    if (resource.getData().getVipStatus()!=null && resource.getData().getVipStatus() == 1) {
                        AppYaYaSettings.INSTANCE.setVipshowfaster(true);
                    }

                    // A running VPN is disconnected when the just-stored VIP state is not 1, after
                    // a disconnect reason string is saved.
                    if (VPNManager.INSTANCE.isVPNActive() && AppYaYaSettings.INSTANCE.getVipState()!= 1) {
                        AppYaYaSettings.INSTANCE.setDisvpntype("login_novip_times_0");
                        VPNManager.INSTANCE.disconnect();
                    }

                    // Success is reported to three helpers, with referrer passed so the API report
                    // knows where the screen was opened from.
                    AnalyticsYaYaHelper.get().reportEventRegister("success", "", 1);
                    YaYaAppsflyerHelper.get().reportLoginEvent("success", "");
                    YaYaApiReportHelper.get().loginResult(referrer,"success","");//成功
                    // From the guide flow this opens home before finishing.
                    if (!TextUtils.isEmpty(referrer) && referrer.equals("first_guide_page")) {
                        startActivity(new Intent(getApplication(), YaYaHomeVpnActivity.class));
                        finish();
                    } else {
                        finish();
                    }
                } else if (resource.isError()) {
                    // These codes lead to a token refresh rather than a message. The loading
                    // dialog stays up, and the getTokenData observer repeats the login or ends the attempt.
                    if (resource.getCode() == 400112 || resource.getCode() == 400113 || resource.getCode() == 400114) {
                        homeViewModel.getTokenInfo(AppYaYaSettings.INSTANCE.getAdid(),
                                AppsFlyerLib.getInstance().getAppsFlyerUID(getApplication()));
                    } else {
                        // These three codes close the dialog and show a message without any
                        // failure reporting; 700013 shows the server's own message text.
                        if (400146 == resource.getCode()) {
                            loadingDialog.dismiss();
                            Toast.makeText(getApplication(), getResources().getString(R.string.yaya_sign_pw_error), Toast.LENGTH_LONG).show();
                        } else if (700011 == resource.getCode()) {
                            loadingDialog.dismiss();
                            Toast.makeText(getApplication(), getResources().getString(R.string.yaya_user_no_exist), Toast.LENGTH_LONG).show();
                        } else if (700013 == resource.getCode()) {
                            loadingDialog.dismiss();
                            Toast.makeText(getApplication(), resource.getMessage(), Toast.LENGTH_LONG).show();
                        } else {
                            // Any other code is reported with its code and message to all three
                            // helpers, plus an API error report, before the generic try-again
                            // toast.
                            AnalyticsYaYaHelper.get().reportEventRegister("failed", resource.getCode() + "", 1);
                            YaYaAppsflyerHelper.get().reportLoginEvent("failed", resource.getCode() + "");
                            YaYaApiReportHelper.get().loginResult(referrer,"failed",resource.getCode()+">>"+resource.getMessage());
                            YaYaApiReportHelper.get().reportApiErrorFail(resource.getCode()+">>"+resource.getMessage(),"api/v1/TGB/6YHN",referrer,"sign_page");
                            loadingDialog.dismiss();
                            Toast.makeText(getApplication(), getResources().getString(R.string.yaya_try_again), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        });

        homeViewModel.getGetTokenData().observe(this, new Observer<Resource<YaYaEmailLoginModel>>() {
            @Override
            public void onChanged(Resource<YaYaEmailLoginModel> resource) {
                // The new token is saved, then the login is sent again with the fields as they
                // read now and the stored adid; its reply arrives in the login observer above.
                if (resource.isSuccessful()) {
                    AppYaYaSettings.INSTANCE.setAccessToken(resource.getData().getAccessToken());
                    homeViewModel.emailLogin(binding.edEmail.getText().toString(), binding.edEmailPw.getText().toString(),
                            AppYaYaSettings.INSTANCE.getAdid());
                } else if (resource.isError()) {
                    // A failed refresh is reported and ends the attempt: the dialog closes and the
                    // retry message shows. No login is retried.
                    YaYaApiReportHelper.get().reportApiErrorFail(resource.getCode()+">>"+resource.getMessage(),"api/v1/QAZ/WSX",referrer,"sign_page");
                    loadingDialog.dismiss();
                    Toast.makeText(getApplication(), getResources().getString(R.string.yaya_try_again), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // The back arrow follows the same rule as the back key: from the guide flow it
                // opens home first, otherwise it just finishes.
                if (!TextUtils.isEmpty(referrer) && referrer.equals("first_guide_page")) {
                    startActivity(new Intent(this, YaYaHomeVpnActivity.class));
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.btn_login:
                // Checks run in order and stop at the first failure: empty email, invalid email,
                // empty password, password under 6 characters, then network. Each field failure
                // turns that field red and fills tvErrorTip.
                if (TextUtils.isEmpty(binding.edEmail.getText().toString())) {
                    binding.edEmail.setBackground(getResources().getDrawable(R.drawable.yaya_ed_input_box_error));
                    binding.tvErrorTip.setText(getResources().getString(R.string.yaya_email_isempty));
                    binding.edEmail.setTextColor(getResources().getColor(R.color.yaya_A22B2B));
                    return;
                }
                // An invalid address shows the same message string as an empty one.
                if (!AppUtils.INSTANCE.checkEmail(binding.edEmail.getText().toString())) {
                    binding.edEmail.setBackground(getResources().getDrawable(R.drawable.yaya_ed_input_box_error));
                    binding.edEmail.setTextColor(getResources().getColor(R.color.yaya_A22B2B));
                    binding.tvErrorTip.setText(getResources().getString(R.string.yaya_email_isempty));
                    return;
                }
                if (TextUtils.isEmpty(binding.edEmailPw.getText().toString())) {
                    binding.edEmailPw.setBackground(getResources().getDrawable(R.drawable.yaya_ed_input_box_error));
                    binding.edEmailPw.setTextColor(getResources().getColor(R.color.yaya_A22B2B));
                    binding.tvErrorTip.setText(getResources().getString(R.string.yaya_pwd_isempty));
                    return;
                }
                // For example "abc12" has length 5 and is rejected, while "abc123" passes.
                if (binding.edEmailPw.getText().toString().length() < 6) {
                    binding.edEmailPw.setBackground(getResources().getDrawable(R.drawable.yaya_ed_input_box_error));
                    binding.tvErrorTip.setText(getResources().getString(R.string.yaya_pw_six));
                    binding.edEmailPw.setTextColor(getResources().getColor(R.color.yaya_A22B2B));
                    return;
                }
                // A missing network only shows a toast; the fields keep their normal look and no
                // request is sent.
                if (!NetUtils.isNetworkConnected(getApplication())) {
                    Toast.makeText(this, getString(R.string.yaya_no_network), Toast.LENGTH_LONG).show();
                     return;
                }

                /**
                 * 直接发起邮箱登录；若返回token相关错误码，会在回调中重新获取token后再次登录。
                 * */
                homeViewModel.emailLogin(binding.edEmail.getText().toString(), binding.edEmailPw.getText().toString(),
                        AppYaYaSettings.INSTANCE.getAdid());
                // The dialog opens after the request is handed to the view model and is closed by
                // the observers in setupData.
                loadingDialog.show(getResources().getString(R.string.yaya_loading));
                break;
            case R.id.btn_register:
                // Registration receives first_guide_page unchanged when it came from the guide,
                // and sign_page otherwise; this screen finishes in both cases.
                Intent intent = new Intent(getApplication(), YaYaEmailRegisterPage.class);
                if (!TextUtils.isEmpty(referrer) && referrer.equals("first_guide_page")) {
                    intent.putExtra("referrer", referrer);
                } else {
                    intent.putExtra("referrer", "sign_page");
                }

                startActivity(intent);
                this.finish();
                break;
            case R.id.login_email_clear:
                // Setting empty text fires the email watcher, which hides this icon and switches
                // the login button to its inactive look.
                binding.edEmail.setText("");
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key with the guide referrer is consumed: home opens, this screen finishes,
        // and true stops the default back handling. Other keys and referrers fall through to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(referrer) && referrer.equals("first_guide_page")) {
                startActivity(new Intent(this, YaYaHomeVpnActivity.class));
                finish();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void viewClickPressAnim() {
        // Shrinks the button to 95% on press and restores full size on release; returning false
        // leaves the touch unconsumed, so the click still reaches onClick.
        binding.btnLogin.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                binding.btnLogin.setScaleX(0.95f);
                binding.btnLogin.setScaleY(0.95f);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                binding.btnLogin.setScaleX(1.0f);
                binding.btnLogin.setScaleY(1.0f);
            }
            return false;
        });
    }
}
