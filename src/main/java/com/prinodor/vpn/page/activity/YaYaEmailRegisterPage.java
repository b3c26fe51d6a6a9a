/*
 * An Android screen that creates an account from an email and a password. Three text watchers
 * restyle the email, password and confirm fields as the user types, and repaint the register
 * button to look active only when all three fields hold text. The register tap runs the validation
 * in onClick, sends the request through the view model and shows a loading dialog. The observers
 * registered in setupData then store the returned account data in AppYaYaSettings, report the
 * outcome and choose where to go next. The "referrer" intent extra decides whether the screen
 * leads to the home activity or simply finishes when the user leaves it.
 */
package com.prinodor.vpn.page.activity;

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

import androidx.lifecycle.ViewModelProviders;

import com.appsflyer.AppsFlyerLib;
import com.prinodor.base.VPNManager;
import com.prinodor.base.analytics.YaYaApiReportHelper;
import com.prinodor.base.analytics.YaYaAppsflyerHelper;
import com.prinodor.base.settings.AppYaYaSettings;
import com.prinodor.base.utils.AppUtils;
import com.prinodor.base.viewmodel.YaYaViewModel;
import com.prinodor.vpn.R;
import com.prinodor.vpn.databinding.YayaEmailRegisterActivityBinding;
import com.prinodor.vpn.page.base.BaseYaYaActivity;
import com.prinodor.vpn.page.dialog.YaYaLoadingDialog;
import com.prinodor.vpn.util.AnalyticsYaYaHelper;
import com.prinodor.vpn.util.NetUtils;

/**
 * Listens for clicks itself, so onClick dispatches on view id for the login, back, clear and
 * register controls.
 */
public class YaYaEmailRegisterPage extends BaseYaYaActivity<YayaEmailRegisterActivityBinding> implements View.OnClickListener {
    /**
     * Assigned in setupView and used by setupData, so it depends on setupView having run before
     * setupData.
     */
    private YaYaViewModel homeViewModel;
    /**
     * Shown when a register request is sent and dismissed on most outcomes; it stays up while a
     * token refresh and the retried registration are in flight.
     */
    private YaYaLoadingDialog loadingDialog;
    /**
     * getStringExtra returns null when the extra is absent, which replaces this "" default; the
     * later TextUtils.isEmpty checks guard the equals calls against that null.
     */
    private String referrer = "";

    /**
     * Wires click and touch handlers, the policy text, the password visibility toggles and the
     * field watchers, and obtains the view model.
     */
    @Override
    protected void setupView(Bundle savedInstanceState) {
        binding.btnLogin.setOnClickListener(this);
        binding.imgBack.setOnClickListener(this);
        binding.btnRegister.setOnClickListener(this);
        binding.registerEmailClear.setOnClickListener(this);
        loadingDialog = new YaYaLoadingDialog(this);
        referrer = getIntent().getStringExtra("referrer");
        bottomPolicy();

        // Toggles whether the confirm field shows plain text or masked dots; the setSelection call
        // puts the cursor back at the end of the text after the swap.
        binding.imgPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    binding.edConfirmPw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    binding.edConfirmPw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                binding.edConfirmPw.setSelection(binding.edConfirmPw.getText().toString().length());
            }
        });

        // Same show/hide toggle as above, for the first password field.
        binding.imgPwdOne.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    binding.edEmailPw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    binding.edEmailPw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                binding.edEmailPw.setSelection(binding.edEmailPw.getText().toString().length());
            }
        });
        homeViewModel = ViewModelProviders.of(this).get(YaYaViewModel.class);

        // Email field watcher; its callbacks run on every edit, including the programmatic clear
        // from the register_email_clear button.
        binding.edEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Runs before each change, even a deletion that empties the field, so the clear
                // button is shown here and then hidden again in afterTextChanged when the result
                // is empty.
                binding.tvErrorTip.setText("");
                binding.registerEmailClear.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Undoes the error background and red text that onClick applies on failed
                // validation, so the field returns to normal as soon as the user edits it.
                binding.edEmail.setBackground(getResources().getDrawable(R.drawable.yaya_ed_input_box_selector));
                binding.edEmail.setTextColor(getResources().getColor(R.color.yaya_text_FFFFFF));
                binding.edEmail.setTypeface(Typeface.createFromAsset(getAssets(),  "DIN-Bold.otf"));
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Live check: a tip appears only for non-empty text that fails checkEmail, and the
                // error styling of the field itself is left to onClick.
                if (!binding.edEmail.getText().toString().isEmpty()) {
                    if (!AppUtils.INSTANCE.checkEmail(binding.edEmail.getText().toString())) {
                        binding.tvErrorTip.setText(getResources().getString(R.string.yaya_email_isempty));
                    }
                }
                // An empty field hides the clear button and falls back to the regular typeface
                // asset used for the hint state.
                if (binding.edEmail.getText().toString().isEmpty()) {
                    binding.registerEmailClear.setVisibility(View.GONE);
                    binding.edEmail.setTypeface(Typeface.createFromAsset(getAssets(), "DINPro-Regular.otf"));
                }
                if (binding.edEmail.getText().length() != 0 && binding.edEmailPw.getText().length() != 0 && binding.edConfirmPw.getText().length() != 0) {
                    binding.btnRegister.setBackground(getResources().getDrawable(R.drawable.yaya_login_btn_click_bg));
                    binding.btnRegister.setTextColor(getResources().getColor(R.color.yaya_text_FFFFFF));
                } else {
                    binding.btnRegister.setBackground(getResources().getDrawable(R.drawable.yaya_login_btn_unclick_bg));
                    binding.btnRegister.setTextColor(getResources().getColor(R.color.yaya_80FFFFFF));
                }
            }
        });

        // Password watcher; it clears the tip and resets error styling like the email watcher, but
        // runs no content check.
        binding.edEmailPw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                binding.tvErrorTip.setText("");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                binding.edEmailPw.setBackground(getResources().getDrawable(R.drawable.yaya_ed_input_box_selector));
                binding.edEmailPw.setTextColor(getResources().getColor(R.color.yaya_text_FFFFFF));
                binding.edEmailPw.setTypeface(Typeface.createFromAsset(getAssets(),  "DIN-Bold.otf"));
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Restores the regular typeface once the field becomes empty.
                if (binding.edEmailPw.getText().length() == 0) {
                    binding.edEmailPw.setTypeface(Typeface.createFromAsset(getAssets(), "DINPro-Regular.otf"));
                }
                // Repeats the three-field check so an edit to any field refreshes the button look.
                if (binding.edEmail.getText().length() != 0 && binding.edEmailPw.getText().length() != 0 && binding.edConfirmPw.getText().length() != 0) {
                    binding.btnRegister.setBackground(getResources().getDrawable(R.drawable.yaya_login_btn_click_bg));
                    binding.btnRegister.setTextColor(getResources().getColor(R.color.yaya_text_FFFFFF));
                } else {
                    binding.btnRegister.setBackground(getResources().getDrawable(R.drawable.yaya_login_btn_unclick_bg));
                    binding.btnRegister.setTextColor(getResources().getColor(R.color.yaya_80FFFFFF));
                }
            }
        });

        // Confirm-password watcher; it mirrors the password watcher.
        binding.edConfirmPw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                binding.tvErrorTip.setText("");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                binding.edConfirmPw.setBackground(getResources().getDrawable(R.drawable.yaya_ed_input_box_selector));
                binding.edConfirmPw.setTextColor(getResources().getColor(R.color.yaya_text_FFFFFF));
                binding.edConfirmPw.setTypeface(Typeface.createFromAsset(getAssets(),  "DIN-Bold.otf"));
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (binding.edConfirmPw.getText().length() == 0) {
                    binding.edConfirmPw.setTypeface(Typeface.createFromAsset(getAssets(),  "DINPro-Regular.otf"));
                }
                // Same button refresh as in the other two watchers.
                if (binding.edEmail.getText().length() != 0 && binding.edEmailPw.getText().length() != 0 && binding.edConfirmPw.getText().length() != 0) {
                    binding.btnRegister.setBackground(getResources().getDrawable(R.drawable.yaya_login_btn_click_bg));
                    binding.btnRegister.setTextColor(getResources().getColor(R.color.yaya_text_FFFFFF));
                } else {
                    binding.btnRegister.setBackground(getResources().getDrawable(R.drawable.yaya_login_btn_unclick_bg));
                    binding.btnRegister.setTextColor(getResources().getColor(R.color.yaya_80FFFFFF));
                }
            }
        });

       // Attaches the press-scale effect to the register button.
       viewClickPressAnim();
    }

    /**
     * Builds the policy line below the form, turning the terms-of-service and privacy-policy
     * titles inside it into tappable links.
     */
    private void bottomPolicy() {
        String loginPolicyInfo = getResources().getString(R.string.yaya_login_policy_info);
        String termsService = getResources().getString(R.string.yaya_setting_terms_service);
        SpannableStringBuilder spanTxt = new SpannableStringBuilder();
        spanTxt.append(loginPolicyInfo);
        int startPosition = 0;
        int endPosition = 0;
        // Scans every start index and calls indexOf from it, so the last match found wins.
        // Example: a 40-character line with a 5-character title only at 20 gives start 20 and end
        // 25. A match at index 0 never passes the temp > 0 test, so it gets no span.
        for (int i = 0; i < loginPolicyInfo.length(); i++) {
            if (i <= loginPolicyInfo.length() - termsService.length()) {
                int temp = loginPolicyInfo.indexOf(termsService, i);
                if (temp > 0) {
                    startPosition = loginPolicyInfo.indexOf(termsService, i);
                    endPosition = startPosition + termsService.length();
                }
            }
        }
        // A zero start means no qualifying match was found, and no span is added.
        if (startPosition > 0) {
            spanTxt.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Opens the web view activity, titled with the same string resource.
                    YaYaWebViewActivity.Companion.skin(getResources().getString(R.string.yaya_setting_terms_service), "https://vendor.example/terms.html");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Draws the link in the accent color with no underline instead of the default
                    // link style.
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.yaya_home_switch_03E885));
                    ds.setUnderlineText(false);
                }

            }, startPosition, endPosition, 0);
        }
        // Repeats the same search and span steps for the privacy-policy title, using its own
        // position variables.
        String privacyPolicy = getResources().getString(R.string.yaya_setting_privacy_policy);
        int startPosition1 = 0;
        int endPosition1 = 0;
        for (int i = 0; i < loginPolicyInfo.length(); i++) {
            if (i <= loginPolicyInfo.length() - privacyPolicy.length()) {
                int temp = loginPolicyInfo.indexOf(privacyPolicy, i);
                if (temp > 0) {
                    startPosition1 = loginPolicyInfo.indexOf(privacyPolicy, i);
                    endPosition1 = startPosition1 + privacyPolicy.length();
                }
            }
        }
        if (startPosition1 > 0) {
            spanTxt.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    YaYaWebViewActivity.Companion.skin(getResources().getString(R.string.yaya_setting_privacy_policy), "https://vendor.example/policy.html");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.yaya_home_switch_03E885));
                    ds.setUnderlineText(false);
                }

            }, startPosition1, endPosition1, 0);
        }
        // A ClickableSpan receives taps only when the TextView has LinkMovementMethod, so this
        // must be set for the links to work.
        binding.yayaRegisterPolicyLink.setMovementMethod(LinkMovementMethod.getInstance());
        binding.yayaRegisterPolicyLink.setText(spanTxt, TextView.BufferType.SPANNABLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.yaya_email_register_activity;
    }

    /**
     * Registers the observers for the register result and the token refresh; both stay tied to
     * this activity's lifecycle.
     */
    @Override
    protected void setupData() {
        // Each register response leads to success, a token refresh, an "already exists" toast or a
        // generic failure.
        homeViewModel.getEmailRegisterData().observe(this, res -> {
            if (res.isSuccessful()) {
                loadingDialog.dismiss();
                // Stores the session and profile fields from the response before any reporting or
                // navigation, so later screens read the new account.
                AppYaYaSettings.INSTANCE.setUserid(res.getData().getUserId());
                AppYaYaSettings.INSTANCE.setAccessToken(res.getData().getAccessToken());
                AppYaYaSettings.INSTANCE.setVipState(res.getData().getVipStatus());
                AppYaYaSettings.INSTANCE.setVipTime(res.getData().getExpiryTimeMillis());
                AppYaYaSettings.INSTANCE.setEmail(res.getData().getEmail());
                AppYaYaSettings.INSTANCE.setNick(res.getData().getNickname());
                // Null-checks before unboxing; the faster-display flag is only ever set to true
                // here, never cleared.
                if (res.getData().getVipStatus() != null) {
                    if (res.getData().getVipStatus().intValue() == 1) {
                        AppYaYaSettings.INSTANCE.setVipshowfaster(true);
                    }
                }
                // If a VPN session is running and the stored VIP state just written is not 1, the
                // session is disconnected and the reason tag is saved first.
                if (VPNManager.INSTANCE.isVPNActive()) {
                    if (AppYaYaSettings.INSTANCE.getVipState().intValue() != 1) {
                        AppYaYaSettings.INSTANCE.setDisvpntype("register_novip_times_0");
                        VPNManager.INSTANCE.disconnect();
                    }
                }
                // Reports success to three analytics helpers; registerResult also receives the
                // referrer.
                AnalyticsYaYaHelper.get().reportEventRegister("success", "", 0);
                YaYaAppsflyerHelper.get().reportRegisterEvent("success", "");
                YaYaApiReportHelper.get().registerResult(referrer, "success", "");
                // When the user came from the first guide page, the home activity is opened before
                // this screen closes; otherwise the screen just finishes back to its caller.
                if (!TextUtils.isEmpty(referrer) && referrer.equals("first_guide_page")) {
                    Intent homeIntent = new Intent(getApplication(), YaYaHomeVpnActivity.class);
                    startActivity(homeIntent);
                    finish();
                } else {
                    finish();
                }
            } else if (res.isError()) {
                // These three codes do not count as failures: the dialog stays open and a token
                // refresh is requested, and the token observer below then retries the
                // registration.
                if (res.getCode() == 400112 || res.getCode() == 400113 || res.getCode() == 400114) {
                    homeViewModel.getTokenInfo(AppYaYaSettings.INSTANCE.getAdid(), AppsFlyerLib.getInstance().getAppsFlyerUID(getApplication()));
                } else if (res.getCode() == 700012) {
                    loadingDialog.dismiss();
                    Toast.makeText(getApplication(), getString(R.string.yaya_register_exists), Toast.LENGTH_LONG).show();
                }else {
                    // Any other code is reported with its code, and the API reports also include
                    // the message, before a generic retry toast.
                    AnalyticsYaYaHelper.get().reportEventRegister("failed", "" + res.getCode(), 0);
                    YaYaAppsflyerHelper.get().reportRegisterEvent("failed", res.getCode() + "");
                    YaYaApiReportHelper.get().registerResult(referrer, "failed", res.getCode() + ">>" + res.getMessage());
                    YaYaApiReportHelper.get().reportApiErrorFail(res.getCode() + ">>" + res.getMessage(), "api/v1/EDC/RFVC", referrer, "register_page");
                    loadingDialog.dismiss();
                    Toast.makeText(getApplication(), getResources().getString(R.string.yaya_try_again), Toast.LENGTH_LONG).show();
                }
            }
        });

        // Handles the token refresh started by the register error branch.
        homeViewModel.getGetTokenData().observe(this, tokenResource -> {
            if (tokenResource.isSuccessful()) {
                AppYaYaSettings.INSTANCE.setAccessToken(tokenResource.getData().getAccessToken());
                // Saves the new access token, then resends the registration using the field
                // contents at this moment; any edits the user made in between are sent.
                homeViewModel.emailRegister(binding.edEmail.getText().toString(), binding.edEmailPw.getText().toString(), AppYaYaSettings.INSTANCE.getAdid());
            } else if (tokenResource.isError()) {
                // A failed refresh closes the dialog and reports the error without showing a
                // toast.
                loadingDialog.dismiss();
                YaYaApiReportHelper.get().reportApiErrorFail(tokenResource.getCode() + ">>" + tokenResource.getMessage(), "api/v1/QAZ/WSX", referrer, "register_page");
            }
        });
    }

    /**
     * Dispatches on view id; an id that matches none of the branches does nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Opens the login page, passing on "first_guide_page" when it was the referrer and
        // "register_page" otherwise, and finishes this page so the two screens do not stack.
        if (id == R.id.btn_login) {
            Intent loginPage = new Intent(this, YaYaLoginPageActivity.class);
            if (!TextUtils.isEmpty(referrer) && referrer.equals("first_guide_page")) {
                loginPage.putExtra("referrer", referrer);

            } else {
                loginPage.putExtra("referrer", "register_page");
            }
            startActivity(loginPage);
            finish();
        } else if (id == R.id.img_back) {
            if (!TextUtils.isEmpty(referrer) && referrer.equals("first_guide_page")) {
                Intent homeIntent = new Intent(this, YaYaHomeVpnActivity.class);
                startActivity(homeIntent);
            } else {
                finish();
            }
        } else if (id == R.id.register_email_clear) {
            // Clearing triggers the email watcher, which hides the clear button and restores the
            // regular typeface.
            binding.edEmail.setText("");
        } else if (id == R.id.btn_register) {
            if (TextUtils.isEmpty(binding.edEmail.getText().toString())) {
                binding.edEmail.setBackground(getResources().getDrawable(R.drawable.yaya_ed_input_box_error));
                binding.edEmail.setTextColor(getResources().getColor(R.color.yaya_A22B2B));
                binding.tvErrorTip.setText(getResources().getString(R.string.yaya_email_isempty));
                return;
            }

            // An invalid email reuses the same tip string as an empty one.
            if (!AppUtils.INSTANCE.checkEmail(binding.edEmail.getText().toString())) {
                binding.edEmail.setBackground(getResources().getDrawable(R.drawable.yaya_ed_input_box_error));
                binding.edEmail.setTextColor(getResources().getColor(R.color.yaya_A22B2B));
                binding.tvErrorTip.setText(getResources().getString(R.string.yaya_email_isempty));
                return;
            }
            if (TextUtils.isEmpty(binding.edEmailPw.getText().toString())) {
                binding.edEmailPw.setBackground(getResources().getDrawable(R.drawable.yaya_ed_input_box_error));
                binding.tvErrorTip.setText(getResources().getString(R.string.yaya_pwd_isempty));
                binding.edEmailPw.setTextColor(getResources().getColor(R.color.yaya_A22B2B));
                return;
            }
            // The minimum length is six characters; String.length counts UTF-16 units, not visible
            // characters.
            if (binding.edEmailPw.getText().toString().length() < 6) {
                binding.edEmailPw.setBackground(getResources().getDrawable(R.drawable.yaya_ed_input_box_error));
                binding.edConfirmPw.setBackground(getResources().getDrawable(R.drawable.yaya_ed_input_box_error));
                binding.edEmailPw.setTextColor(getResources().getColor(R.color.yaya_A22B2B));
                binding.edConfirmPw.setTextColor(getResources().getColor(R.color.yaya_A22B2B));
                binding.tvErrorTip.setText(getResources().getString(R.string.yaya_pw_six));
                return;
            }
            if (TextUtils.isEmpty(binding.edConfirmPw.getText().toString())) {
                binding.edConfirmPw.setBackground(getResources().getDrawable(R.drawable.yaya_ed_input_box_error));
                binding.edConfirmPw.setTextColor(getResources().getColor(R.color.yaya_A22B2B));
                binding.tvErrorTip.setText(getResources().getString(R.string.yaya_pwd_confirm_isempty));
                return;
            }
            if (binding.edConfirmPw.getText().toString().length() < 6) {
                binding.edConfirmPw.setBackground(getResources().getDrawable(R.drawable.yaya_ed_input_box_error));
                binding.edConfirmPw.setTextColor(getResources().getColor(R.color.yaya_A22B2B));
                binding.tvErrorTip.setText(getResources().getString(R.string.yaya_pw_six));
                return;
            }
            // The check is exact and case-sensitive, with no trimming, so "abc123" and "abc123 "
            // do not match.
            if (!binding.edEmailPw.getText().toString().equals(binding.edConfirmPw.getText().toString())) {
                binding.edEmailPw.setBackground(getResources().getDrawable(R.drawable.yaya_ed_input_box_error));
                binding.edConfirmPw.setBackground(getResources().getDrawable(R.drawable.yaya_ed_input_box_error));
                binding.edEmailPw.setTextColor(getResources().getColor(R.color.yaya_A22B2B));
                binding.edConfirmPw.setTextColor(getResources().getColor(R.color.yaya_A22B2B));
                binding.tvErrorTip.setText(getResources().getString(R.string.yaya_password_different));
                return;
            }

            // Without a network no request is sent and no dialog is shown; only a toast appears.
            if (!NetUtils.isNetworkConnected(getApplication())) {
                Toast.makeText(this, getString(R.string.yaya_no_network), Toast.LENGTH_LONG).show();
                return;
            }
            // The result arrives later through the getEmailRegisterData observer, which dismisses
            // the dialog shown on the next line.
            homeViewModel.emailRegister(binding.edEmail.getText().toString(), binding.edEmailPw.getText().toString(), AppYaYaSettings.INSTANCE.getAdid());
            loadingDialog.show(getResources().getString(R.string.yaya_loading));
        }
    }

    /**
     * The hardware back key follows the same guide-flow rule as the back arrow, except that it
     * also finishes this screen and consumes the event; every other key goes to the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(referrer) && referrer.equals("first_guide_page")) {
                Intent homeIntent = new Intent(this, YaYaHomeVpnActivity.class);
                startActivity(homeIntent);
                finish();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Shrinks the register button to 95% on touch-down and restores it on release; only
     * ACTION_DOWN and ACTION_UP change the scale.
     */
    private void viewClickPressAnim() {
            binding.btnRegister.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    binding.btnRegister.setScaleX(0.95f);
                    binding.btnRegister.setScaleY(0.95f);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    binding.btnRegister.setScaleX(1.0f);
                    binding.btnRegister.setScaleY(1.0f);
                }

                // Returning false leaves the event unconsumed, so the view still handles it and
                // the onClick registered in setupView fires.
                return false;
            });

    }

}
