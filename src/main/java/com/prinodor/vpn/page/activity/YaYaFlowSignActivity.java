/*
 * Shows a bottom-anchored panel of daily sign cards in a horizontal list and lets the user claim
 * the day's traffic. setupView sizes the window, prepares the list and close button, and sends the
 * show event to three reporters. setupData registers three observers on the view model. The cached
 * flow list either fills the cards or, when empty, starts flowDetail, whose result builds the
 * cards. Tapping a claimable card starts flowReceive, whose success locks further claims. The
 * observers share flowCardModelList, the adapter, loadingDialog and isSignSuccess, and they rely
 * on fields assigned in setupView.
 */
package com.prinodor.vpn.page.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.prinodor.base.analytics.YaYaApiReportHelper;
import com.prinodor.base.analytics.YaYaAppsflyerHelper;
import com.prinodor.base.model.FlowCardModel;
import com.prinodor.base.settings.AppYaYaSettings;
import com.prinodor.base.viewmodel.YaYaViewModel;
import com.prinodor.base.views.RecyclerViewReal;
import com.prinodor.vpn.R;
import com.prinodor.vpn.databinding.YayaFlowSignPageBinding;
import com.prinodor.vpn.page.adapter.FlowAdapter;
import com.prinodor.vpn.page.base.BaseYaYaActivity;
import com.prinodor.vpn.page.dialog.YaYaLoadingDialog;
import com.prinodor.vpn.util.AnalyticsYaYaHelper;
import com.prinodor.vpn.util.NetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Flow sign bottom view page.
 */
public class YaYaFlowSignActivity extends BaseYaYaActivity<YayaFlowSignPageBinding> implements View.OnClickListener {
    /**
     * Supplies the flow, detail and receive LiveData; flowDetail and flowReceive only start
     * requests, and their outcomes arrive through the matching observers in setupData.
     */
    private YaYaViewModel homeViewModel;
    /**
     * Shown before each flowDetail or flowReceive request and dismissed by the detail or receive
     * observer on success or error.
     */
    private YaYaLoadingDialog loadingDialog;
    private FlowAdapter flowAdapter;
    /**
     * Backing list handed to the adapter; the flow observer clears and rebuilds it, the detail
     * observer adds to it, and the receive observer changes its first card.
     */
    private List<FlowCardModel> flowCardModelList = new ArrayList<>();
    /**
     * Set after a successful claim so neither click listener starts another flowReceive; reset on
     * a failed claim so the user can retry.
     */
    private boolean isSignSuccess = false;
    private RecyclerViewReal recycler_view;

    @Override
    protected int getLayoutId() {
        return R.layout.yaya_flow_sign_page;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {

        // Portrait is locked on every version except API 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        homeViewModel = ViewModelProviders.of(this).get(YaYaViewModel.class);
        loadingDialog = new YaYaLoadingDialog(this);

        // Full width, content height and bottom gravity make the activity sit as a panel at the
        // bottom of the screen.
        WindowManager.LayoutParams params=getWindow().getAttributes();
        params.width=WindowManager.LayoutParams.MATCH_PARENT;
        params.height=WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity=Gravity.BOTTOM;
        getWindow().setAttributes(params);

        recycler_view = findViewById(R.id.smart_flow_sign_recycle);
        recycler_view.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        // The adapter starts with the empty list and is attached to the RecyclerView only inside
        // the observers, once card data exists.
        flowAdapter = new FlowAdapter(getApplicationContext());
        flowAdapter.setFlowCardList(flowCardModelList);
        //set listener
        binding.smartFlowCloseBtn.setOnClickListener(this);

        YaYaApiReportHelper.get().reportEventShowFlowPop();
        AnalyticsYaYaHelper.get().reportEventShowFlowPop();
        YaYaAppsflyerHelper.get().reportEventShowFlowPop();
    }

    @Override
    protected void setupData() {
        // A null or empty cached list means no data yet: show the loader and fetch details, whose
        // observer then fills the cards.
        homeViewModel.getFlowData().observe(this, list -> {
                    if (list == null || list.size() == 0){
                        loadingDialog.show(getResources().getString(R.string.yaya_loading));
                        homeViewModel.flowDetail();
                    }else {
                        // The headline uses the first entry only: with sign 1 it shows signflow
                        // followed by initflow, otherwise initflow alone, each with an MB suffix.
                        if(list.get(0).getSign() == 1){
                            binding.smartFlowSignNum.setText(list.get(0).getSignflow() + list.get(0).getInitflow() + "MB");
                        }else{
                            binding.smartFlowSignNum.setText(list.get(0).getInitflow() + "MB");
                        }
                        // Span bounds come from the two resource string lengths. For example, with
                        // a 5-character claim string, signflow 50 and a 9-character everyday
                        // string, the 20-character text is white on [0,5), yellow on [5,11) ("
                        // 50MB ") and white on [11,20).
                        binding.smartFlowSignFreeEveryday.setText(getString(R.string.yaya_flow_claim) + " " + list.get(0).getSignflow() + "MB " + getString(R.string.yaya_flow_sign_everyday));
                        ForegroundColorSpan white = new ForegroundColorSpan(getResources().getColor(R.color.yaya_80FFFFFF));
                        ForegroundColorSpan yellow =  new ForegroundColorSpan(getResources().getColor(R.color.yaya_FFB147));

                        // Built from the plain string of the text just set, so the spans are
                        // applied to exactly that text before it replaces the view's content.
                        SpannableStringBuilder text = new SpannableStringBuilder(binding.smartFlowSignFreeEveryday.getText().toString());
                        text.setSpan(white, 0, getString(R.string.yaya_flow_claim).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        text.setSpan(yellow, getString(R.string.yaya_flow_claim).length(), binding.smartFlowSignFreeEveryday.getText().toString().length() -  getString(R.string.yaya_flow_sign_everyday).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yaya_80FFFFFF)), binding.smartFlowSignFreeEveryday.getText().toString().length() -  getString(R.string.yaya_flow_sign_everyday).length(), binding.smartFlowSignFreeEveryday.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        binding.smartFlowSignFreeEveryday.setText(text);
                        // Cleared first so a repeated emission does not stack cards; adding at
                        // index i on the emptied list keeps the server order, and i becomes the
                        // card id.
                        flowCardModelList.clear();
                        for(int i =0;i<list.size();i++){
                            FlowCardModel flowCardModel = new FlowCardModel();
                            flowCardModel.setState(list.get(i).getState());
                            flowCardModel.setFlownum(list.get(i).getFlownum());
                            flowCardModel.setCardtime(getString(R.string.yaya_flow_today));
                            flowCardModel.setCardId(i);
                            flowCardModel.setSign(list.get(i).getSign());
                            flowCardModel.setInitflow(list.get(i).getInitflow());
                            flowCardModel.setSignflow(list.get(i).getSignflow());
                            flowCardModelList.add(i,flowCardModel);
                        }
                        flowAdapter.setFlowCardList(flowCardModelList);
                        recycler_view.setAdapter(flowAdapter);
                        // Claimability is read from the emitted list entry at the tapped position,
                        // not from the card model.
                        flowAdapter.setmClickListener((view, position) -> {
                            if(!isSignSuccess && list.get(position).getState()){
                                YaYaApiReportHelper.get().reportEventClickReceiveBtn();
                                AnalyticsYaYaHelper.get().reportEventClickReceiveBtn();
                                YaYaAppsflyerHelper.get().reportEventClickReceiveBtn();
                                // Offline taps show a toast and send no request, so the loader is
                                // not shown.
                                if(NetUtils.isNetworkConnected(this)){
                                    loadingDialog.show(getResources().getString(R.string.yaya_loading));
                                    homeViewModel.flowReceive();
                                }else {
                                    Toast.makeText(this,getResources().getString(R.string.yaya_no_network),Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    }
                }
        );

        // Only a successful response with data rebuilds the cards; an error, like success, just
        // dismisses the loader, and null data leaves the views unchanged.
        homeViewModel.getFlowDetailData().observe(this, listResource -> {
            if(listResource.isSuccessful()) {
                loadingDialog.dismiss();
                if(listResource.getData() != null){
                    if(listResource.getData().getSign() == 1){
                        binding.smartFlowSignNum.setText(listResource.getData().getSignflow() + listResource.getData().getInitflow() + "MB");
                    }else{
                        binding.smartFlowSignNum.setText(listResource.getData().getInitflow() + "MB");
                    }
                    binding.smartFlowSignFreeEveryday.setText(getString(R.string.yaya_flow_claim) + " " + listResource.getData().getSignflow() + "MB " + getString(R.string.yaya_flow_sign_everyday));
                    ForegroundColorSpan white = new ForegroundColorSpan(getResources().getColor(R.color.yaya_80FFFFFF));
                    ForegroundColorSpan yellow =  new ForegroundColorSpan(getResources().getColor(R.color.yaya_FFB147));
                    SpannableStringBuilder text = new SpannableStringBuilder(binding.smartFlowSignFreeEveryday.getText().toString());
                    text.setSpan(white, 0, getString(R.string.yaya_flow_claim).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    text.setSpan(yellow, getString(R.string.yaya_flow_claim).length(), binding.smartFlowSignFreeEveryday.getText().toString().length() -  getString(R.string.yaya_flow_sign_everyday).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yaya_80FFFFFF)), binding.smartFlowSignFreeEveryday.getText().toString().length() -  getString(R.string.yaya_flow_sign_everyday).length(), binding.smartFlowSignFreeEveryday.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.smartFlowSignFreeEveryday.setText(text);

                    // Builds cardnum cards from signFlowList, which therefore needs at least
                    // cardnum entries. Only card 0 can be claimable, and only when sign is not 1:
                    // for cardnum 3, sign 0 gives states true,false,false, and sign 1 gives all
                    // false. Only state, flownum with an MB suffix, and card time are set.
                    for(int i = 0; i<listResource.getData().getCardnum(); i++){
                        if(i==0 && listResource.getData().getSign() == 1){
                            FlowCardModel flowCardModel = new FlowCardModel();
                            flowCardModel.setState(false);
                            flowCardModel.setFlownum(String.valueOf(listResource.getData().getSignFlowList().get(i)) + "MB");
                            flowCardModel.setCardtime(getString(R.string.yaya_flow_today));
                            flowCardModelList.add(i,flowCardModel);
                        }else{
                            FlowCardModel flowCardModel = new FlowCardModel();
                            if(i==0){
                                flowCardModel.setState(true);
                            }else {
                                flowCardModel.setState(false);
                            }

                            flowCardModel.setFlownum(String.valueOf(listResource.getData().getSignFlowList().get(i)) + "MB");
                            flowCardModel.setCardtime(getString(R.string.yaya_flow_today));
                            flowCardModelList.add(i,flowCardModel);
                        }
                    }
                    flowAdapter.setFlowCardList(flowCardModelList);
                    recycler_view.setAdapter(flowAdapter);
                    flowAdapter.setmClickListener((view, position) -> {
                        // This listener checks the card model's state, which the receive observer
                        // clears after a claim.
                        if(!isSignSuccess && flowCardModelList.get(position).getState()){
                            YaYaApiReportHelper.get().reportEventClickReceiveBtn();
                            AnalyticsYaYaHelper.get().reportEventClickReceiveBtn();
                            YaYaAppsflyerHelper.get().reportEventClickReceiveBtn();
                            if(NetUtils.isNetworkConnected(this)){
                                loadingDialog.show(getResources().getString(R.string.yaya_loading));
                                homeViewModel.flowReceive();
                            }else {
                                Toast.makeText(this,getResources().getString(R.string.yaya_no_network),Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }
            }else if(listResource.isError()) {
                loadingDialog.dismiss();
            }
        });

        // A successful claim shows the new total, stores the returned sign value in settings and
        // marks card 0 unclaimable. This path needs non-null data and at least one card.
        homeViewModel.getFlowReceiveData().observe(this, receiveResource -> {
            if(receiveResource.isSuccessful()) {
                loadingDialog.dismiss();
                isSignSuccess = true;
                binding.smartFlowSignNum.setText(receiveResource.getData().getSignflow() + receiveResource.getData().getInitflow() + "MB");
                AppYaYaSettings.INSTANCE.setUserReceiveState(receiveResource.getData().getSign());
                // Clearing card 0 together with isSignSuccess keeps the claim button disabled
                // after the adapter refresh.
                flowCardModelList.get(0).setState(false);
                flowAdapter.setFlowCardList(flowCardModelList);
                flowAdapter.notifyDataSetChanged();
            }else if(receiveResource.isError()) {
                isSignSuccess = false;
                loadingDialog.dismiss();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Closing returns RESULT_CANCELED with an empty intent and finishes the activity.
        if(v.getId() == R.id.smart_flow_close_btn) {
            Intent intent = new Intent();
            setResult(RESULT_CANCELED,intent);
            finish();
        }
    }
}
