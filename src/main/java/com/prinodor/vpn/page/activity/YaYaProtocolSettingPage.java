/*
 * Settings screen for auto-connect and for the VPN protocol choice, backed by AppYaYaSettings,
 * local Room storage and YaYaViewModel. On start it observes the locally stored protocol list and
 * requests the server list behind a loading dialog. The server result is narrowed to protocol ids
 * -1 to 2, sets the displayed name and replaces the stored protocols. The auto-connect switch
 * writes the stored flag only for VIP state 1; other users get a recharge guide dialog whose
 * button opens the product page. A pick in the protocol dialog updates the label and sends the
 * chosen id through selectProtocal.
 */
package com.prinodor.vpn.page.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.prinodor.base.analytics.YaYaApiReportHelper;
import com.prinodor.base.analytics.YaYaAppsflyerHelper;
import com.prinodor.base.model.YaYaEmailLoginModel;
import com.prinodor.base.model.YaYaProtocolDataModel;
import com.prinodor.base.room.Room;
import com.prinodor.base.settings.AppYaYaSettings;
import com.prinodor.base.utils.LogUtils;
import com.prinodor.base.viewmodel.YaYaViewModel;
import com.prinodor.vpn.R;
import com.prinodor.vpn.application.YaYaApplication;
import com.prinodor.vpn.databinding.YayaProtocolSettingPageBinding;
import com.prinodor.vpn.page.base.BaseYaYaActivity;
import com.prinodor.vpn.page.dialog.GuideYaYaRechargeDialog;
import com.prinodor.vpn.page.dialog.SelectProtocolDialog;
import com.prinodor.vpn.page.dialog.YaYaLoadingDialog;
import com.prinodor.vpn.util.AnalyticsYaYaHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own click handler, protocol dialog listener and recharge dialog button listener,
 * so all three callbacks land in this activity.
 */
public class YaYaProtocolSettingPage extends BaseYaYaActivity<YayaProtocolSettingPageBinding> implements View.OnClickListener, SelectProtocolDialog.SelectProtocalListener ,GuideYaYaRechargeDialog.OnBtnClickListener {

    /**
     * Shared by both observers below and the setup code; its LiveData streams carry token,
     * protocol list and selection results.
     */
    private YaYaViewModel homeViewModel;
    private SelectProtocolDialog selectProtocolDialog;
    private YaYaLoadingDialog loadingDialog;

    /**
     * Protocols read from local storage; this list backs the selection dialog, and onSelectClick
     * indexes into it by dialog position, so the dialog order must match this list.
     */
    private List<YaYaProtocolDataModel> mProtocolNameModelsList = new ArrayList<>();
    private GuideYaYaRechargeDialog guideRechargeDialog;
    /**
     * Server protocols after filtering, rebuilt on each successful response and written to Room as
     * a whole.
     */
    private List<YaYaProtocolDataModel> mProtocolDataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.yaya_protocol_setting_page;
    }

    @Override
    protected void setupView(@Nullable Bundle savedInstanceState) {
        homeViewModel = ViewModelProviders.of(this).get(YaYaViewModel.class);

        binding.yayaProtocolSwtichVpnProtocol.setOnClickListener(this);
        binding.imgBack.setOnClickListener(this);

        binding.yayaProtocolSlideButton.setSmallCircleModel(getResources().getColor(R.color.yaya_protocol_switch_484848),
                getResources().getColor(R.color.yaya_home_switch_03E885),getResources().getColor(R.color.yaya_protocol_switch_484848),
                getResources().getColor(R.color.yaya_text_FFFFFF),getResources().getColor(R.color.yaya_home_switch_03E885));
        //设置自动连接开启的状态
        if (AppYaYaSettings.INSTANCE.getAutoVpn()){
            binding.yayaProtocolSlideButton.setChecked(true);
        }
        guideRechargeDialog = new GuideYaYaRechargeDialog(this);
        guideRechargeDialog.setmBtnClickListener(this);

        // The branch is chosen from the stored flag rather than isChecked: a stored false means
        // the tap is an attempt to turn auto-connect on, a stored true always turns it off.
        binding.yayaProtocolSlideButton.setOnCheckedListener((isChecked)->{
            LogUtils.d("自动连接开发状态："+isChecked);
            if (!AppYaYaSettings.INSTANCE.getAutoVpn()){
                //开启
                if (AppYaYaSettings.INSTANCE.getVipState() ==null){
                    return;
                }
                // Only VIP state 1 may enable auto-connect; the same "on" event goes to three
                // report helpers.
                if (AppYaYaSettings.INSTANCE.getVipState() ==1){
                    AppYaYaSettings.INSTANCE.setAutoVpn(true);
                    binding.yayaProtocolSlideButton.setChecked(true);
                    YaYaApiReportHelper.get().switchAutoCon("on");
                    AnalyticsYaYaHelper.get().reportEventSwitchAuto("on");
                    YaYaAppsflyerHelper.get().reportEnterAutoEvent("on");
                }else {
                    // Type 1 is the code onBtnClick acts on; the flag stays false and the switch
                    // is forced back off, so a non-VIP tap never leaves it on.
                    guideRechargeDialog.show(getResources().getString(R.string.yaya_auto_switch_dialog_title),getResources().getString(R.string.yaya_auto_switch_dialog_content),
                            getResources().getString(R.string.yaya_auto_switch_dialog_btn), "",1);
                    AppYaYaSettings.INSTANCE.setAutoVpn(false);
                    binding.yayaProtocolSlideButton.setChecked(false);
                }
            }else{
                //关闭
                AppYaYaSettings.INSTANCE.setAutoVpn(false);
                binding.yayaProtocolSlideButton.setChecked(false);
                YaYaApiReportHelper.get().switchAutoCon("off");
                AnalyticsYaYaHelper.get().reportEventSwitchAuto("off");
                YaYaAppsflyerHelper.get().reportEnterAutoEvent("off");
            }
        },AppYaYaSettings.INSTANCE.getVipState());

        selectProtocolDialog = new SelectProtocolDialog(this);
        selectProtocolDialog.setSelectListener(this);

        // The loading dialog must exist before the request, because the observers dismiss it on
        // both success and error.
        loadingDialog = new YaYaLoadingDialog(this);
        // Stored protocols are shown first so the label and dialog have data while the server
        // request is pending.
        loadRoomProtocol();
        homeViewModel.protocalList();
        loadingDialog.show(getResources().getString(R.string.yaya_loading));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void setupData() {
        // On success with an access token, the user fields are copied into settings; the VIP
        // expiry is stored only when VIP status is 1.
        homeViewModel.getGetTokenData().observe(this,resource -> {
                          if (resource.isSuccessful()){
                              if (resource.getData()!=null){
                                  if (resource.getData().getAccessToken()!=null){
                                      YaYaEmailLoginModel userdata = resource.getData();
                                      AppYaYaSettings.INSTANCE.setUserid(userdata.getUserId());
                                      AppYaYaSettings.INSTANCE.setAccessToken(userdata.getAccessToken());
                                      AppYaYaSettings.INSTANCE.setVipState(userdata.getVipStatus());
                                      AppYaYaSettings.INSTANCE.setAppFreeTimes(userdata.getAppFreeTrialCnt());
                                      AppYaYaSettings.INSTANCE.setAppFreeONETime(userdata.getAppFreeTrialOneTime());
                                      AppYaYaSettings.INSTANCE.setNick(userdata.getNickname());
                                      if (userdata.getVipStatus()==1){
                                          AppYaYaSettings.INSTANCE.setVipTime(userdata.getExpiryTimeMillis());
                                      }
                                  }
                              }
                          }else if (resource.isError()){
                              // On error the loading dialog is closed, the IP address is set back
                              // to its backup value and setAppManage is called before the failure
                              // is reported.
                              loadingDialog.dismiss();
                              AppYaYaSettings.INSTANCE.setIpaddress(AppYaYaSettings.INSTANCE.getIpaddressbak());
                              YaYaApplication.Companion.setAppManage();
                              AnalyticsYaYaHelper.get().reportApiFail(resource.getCode()+">>"+resource.getMessage(),"api/v1/QAZ/WSX");
                              YaYaApiReportHelper.get().reportApiErrorFail(resource.getCode()+">>"+resource.getMessage(),"api/v1/QAZ/WSX","welcome_page","main_page");
                          }
                      }
        );

        homeViewModel.getProtocaleData().observe(this,resource -> {
            if (resource.isSuccessful()){
                loadingDialog.dismiss();
                if (resource!=null){
                    if (resource.getData().size()!=0) {
                            // Cleared first so repeated emissions do not pile up entries.
                            mProtocolDataList.clear();
                            for (int i=0 ;i<resource.getData().size();i++){
                                //只保留已知的协议类型
                                if (resource.getData().get(i).getProtocolId() ==-1){
                                    mProtocolDataList.add(resource.getData().get(i));
                                }
                                if (resource.getData().get(i).getProtocolId() ==0){
                                    mProtocolDataList.add(resource.getData().get(i));
                                }
                                if (resource.getData().get(i).getProtocolId() ==1){
                                    mProtocolDataList.add(resource.getData().get(i));
                                }
                                if (resource.getData().get(i).getProtocolId() ==2){
                                    mProtocolDataList.add(resource.getData().get(i));
                                }
                            }

                            // For each entry with selectStatus 1 the label is set and the stored
                            // protocols are replaced by the whole filtered list. With none
                            // selected, storage and label stay unchanged; with two selected, the
                            // last one names the label.
                            for (int k =0 ;k<mProtocolDataList.size();k++){
                                if (mProtocolDataList.get(k).getSelectStatus()==1){
                                    binding.yayaSettingAutoProtocolName.setText(mProtocolDataList.get(k).getProtocolName());
                                    //更新本地协议库
                                    Room.Companion.getDb().getServerDao().deleteAllProtocol();
                                    Room.Companion.getDb().getServerDao().insertServerProtocol(mProtocolDataList);
                                }
                            }
                    }

                }
            }else if (resource.isError()){
                // Errors are reported and the loading dialog is closed; the label keeps whatever
                // local data set.
                YaYaApiReportHelper.get().reportApiErrorFail(resource.getCode()+">>"+resource.getMessage(),"api/v1/pJKL/AZX","side_bar","protocol_page");
                loadingDialog.dismiss();
            }
        });

        // Only failures of the selection request are acted on; a success changes nothing here.
        homeViewModel.getSelectProtocalData().observe(this,resource -> {
            if (resource.isError()){
                YaYaApiReportHelper.get().reportApiErrorFail(resource.getCode()+">>"+resource.getMessage(),"api/v1/XSW/ZAQ","side_bar","protocol_page");
            }
        });
    }

    private void loadRoomProtocol(){
       homeViewModel.loadProtocolList().observe(this, (List<YaYaProtocolDataModel> data) ->{
           // An empty stored list leaves the previous entries in place.
           if (data.size()!=0){
             mProtocolNameModelsList.clear();
             for (int i=0;i<data.size();i++){
                 if (data.get(i).getProtocolId() ==-1){
                         // Each kept row is inserted at its source index, so when every row passes
                         // the filter the list keeps the stored order.
                         mProtocolNameModelsList.add(i,data.get(i));
                 }
                 if (data.get(i).getProtocolId() ==0){
                     mProtocolNameModelsList.add(i,data.get(i));
                 }
                 if (data.get(i).getProtocolId() ==1){
                      mProtocolNameModelsList.add(i,data.get(i));
                 }
                 if (data.get(i).getProtocolId() ==2){
                     mProtocolNameModelsList.add(i,data.get(i));
                 }
             }

               // The label shows the name of the stored entry marked selectStatus 1; with several
               // marked, the last wins.
               for (int k=0;k<mProtocolNameModelsList.size();k++){
                   if (mProtocolNameModelsList.get(k).getSelectStatus() ==1){
                       binding.yayaSettingAutoProtocolName.setText(mProtocolNameModelsList.get(k).getProtocolName());
                   }
               }

           }
       });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.yaya_protocol_swtich_vpn_protocol:
                //如果为空，就要新增自动模式给用户，方便用户容错
                if (mProtocolNameModelsList.size() ==0){
                    YaYaProtocolDataModel dataModel = new YaYaProtocolDataModel();
                    dataModel.setProtocolName("Automatic(recommended)");
                    dataModel.setProtocolId(-1);
                    dataModel.setSelectStatus(1);
                    mProtocolNameModelsList.add(dataModel);
                }
                selectProtocolDialog.show(this,mProtocolNameModelsList);
                break;
            default:
                break;
        };
    }

    @Override
    public void onSelectClick(int positon) {
        // The label changes at once, before the server confirms; only the protocol id is sent.
        selectProtocolDialog.dismiss();
        binding.yayaSettingAutoProtocolName.setText(mProtocolNameModelsList.get(positon).getProtocolName());
        homeViewModel.selectProtocal(mProtocolNameModelsList.get(positon).getProtocolId());
    }

    @Override
    public void onBtnClick(int type) {
        // Only type 1, the code passed when the auto-connect guide is shown, is handled: it
        // reports the guide click, opens the product page with referrer "free_click_auto_switch"
        // and closes the dialog.
        if (type ==1){
            YaYaApiReportHelper.get().premiumGuidClick("free_click_auto_switch","protocol_page");
            AnalyticsYaYaHelper.get().reportGuideEvent("free_click_auto_switch");
            YaYaAppsflyerHelper.get().reportEnterBugVIPEvent("free_click_auto_switch");
            Intent intent = new Intent(getApplication(), YaYaGoogleProductPage.class);
            intent.putExtra("referrer","free_click_auto_switch");
            startActivity(intent);
            guideRechargeDialog.dismiss();
        }
    }
}
