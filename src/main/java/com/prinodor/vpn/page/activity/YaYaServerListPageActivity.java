/*
 * Server node list screen that first shows locally stored nodes, then requests the country server
 * list on open and on each swipe-to-refresh. A successful response gets group headers, replaces
 * the stored nodes and fixes which node is highlighted, matched against the node passed in the
 * "server" extra. Tapping a node sends it back to the caller, except that non-VIP users tapping a
 * node of list type 1 are sent to the product page instead. The bottom button and banner appear
 * only for non-VIP users and shrink together while the button is pressed.
 */
package com.prinodor.vpn.page.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.support.Logger;
import com.prinodor.base.analytics.YaYaApiReportHelper;
import com.prinodor.base.analytics.YaYaAppsflyerHelper;
import com.prinodor.base.model.YaYaServerNodeModel;
import com.prinodor.base.room.Room;
import com.prinodor.base.settings.AppYaYaSettings;
import com.prinodor.base.viewmodel.YaYaViewModel;
import com.prinodor.base.views.RecyclerViewReal;
import com.prinodor.vpn.R;
import com.prinodor.vpn.databinding.YayaServerListPageBinding;
import com.prinodor.vpn.page.adapter.ServerYaYaListAdapter;
import com.prinodor.vpn.page.base.BaseYaYaActivity;
import com.prinodor.vpn.page.dialog.YaYaLoadingDialog;
import com.prinodor.vpn.util.AnalyticsYaYaHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Server node list page. A chosen node goes back to the caller with result code RESULT_OK, extra "server"
 * holding the node, and extra "auto" set to false.
 */
public class YaYaServerListPageActivity extends BaseYaYaActivity<YayaServerListPageBinding> implements RecyclerViewReal.OnItemClickListener, View.OnClickListener {
    private YaYaViewModel homeViewModel;
    private RecyclerViewReal recycler_view;
    private ServerYaYaListAdapter adapter;
    /**
     * Reassigned to whichever list was last shown, local or from the server.
     */
    private List<YaYaServerNodeModel> mServerModelList = new ArrayList<>();
    /**
     * The node the caller had chosen, read from the "server" extra; the server response is matched
     * against its web id and app node id.
     */
    private YaYaServerNodeModel mSelectServer;
    private SwipeRefreshLayout layout_refresh;
    private YaYaLoadingDialog loadingDialog;
    /**
     * Index into the latest server list where the chosen node is first looked for, kept within the
     * list bounds.
     */
    private int userSelectWebid=0;


    @Override
    protected int getLayoutId() {
        return R.layout.yaya_server_list_page;
    }

    @Override
    protected void setupView(@Nullable Bundle savedInstanceState) {
        homeViewModel = ViewModelProviders.of(this).get(YaYaViewModel.class);

        loadingDialog = new YaYaLoadingDialog(this);

        layout_refresh = findViewById(R.id.layout_refresh);
        mSelectServer = (YaYaServerNodeModel) getIntent().getSerializableExtra("server");
        recycler_view = findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setOnItemClickListener(this);
        adapter = new ServerYaYaListAdapter(this);
        // The adapter gets the current selection and the still empty list so the screen renders
        // before any data arrives.
        adapter.setSelectServer(mSelectServer);
        adapter.refresh(mServerModelList);
        recycler_view.setAdapter(adapter);
        // Only VIP state 1 hides the buy button and banner; a null or any other state shows them.
        if (AppYaYaSettings.INSTANCE.getVipState() ==1){
            binding.conBtn.setVisibility(View.GONE);
            binding.yayaServerlistBottomBugvip.setVisibility(View.GONE);
        }else {
            binding.conBtn.setVisibility(View.VISIBLE);
            binding.yayaServerlistBottomBugvip.setVisibility(View.VISIBLE);
        };

        binding.imgBack.setOnClickListener(this);
        binding.conBtn.setOnClickListener(this);

        viewClickPressAnim();
    }

    @Override
    protected void setupData() {

        // The local list is loaded before the request so stored nodes appear while the loading
        // dialog is up.
        loadServer();
        loadingDialog.show(getResources().getString(R.string.yaya_loading));
        homeViewModel.getCountryServiceList();
        // A pull repeats the same request; the observer below clears the refresh spinner on
        // success or error.
        layout_refresh.setOnRefreshListener(() -> {
            homeViewModel.getCountryServiceList();
        });
        homeViewModel.getGetCountryServiceData().observe(this, resource -> {
            if (resource.isSuccessful()){
                if (resource!=null){
                    List<YaYaServerNodeModel>  data = resource.getData();
                    if (data.size()!=0){
                        // This holds the response list itself, so the group fields set below are
                        // also visible through it.
                        mServerModelList = data;
                        boolean firstFree =false;
                        boolean firstbug = false;
                        // The first node of list type 0 gets the free group header and the first
                        // of type 1 the premium header; later nodes of each type get a blank,
                        // hidden header. Types [0, 0, 1, 0, 1] show headers at indexes 0 and 2;
                        // nodes with a null or other type are left as they are.
                        for (int i=0;i<resource.getData().size();i++){
                            if (data.get(i).getListType() !=null && data.get(i).getListType() ==0){
                                if (!firstFree){
                                    data.get(i).setGroupname(getResources().getString(R.string.yaya_server_free_groupname));
                                    data.get(i).setGroupShow(true);
                                    firstFree = true;
                                }else {
                                    data.get(i).setGroupname("");
                                    data.get(i).setGroupShow(false);
                                }
                            }
                            if (data.get(i).getListType() !=null && data.get(i).getListType() ==1){
                                if (!firstbug){
                                    data.get(i).setGroupname(getResources().getString(R.string.yaya_server_premium_groupname));
                                    data.get(i).setGroupShow(true);
                                    firstbug = true;
                                }else {
                                    data.get(i).setGroupname("");
                                    data.get(i).setGroupShow(false);
                                }
                            }


                        }

                        // The stored nodes are replaced wholesale by the new response.
                        Room.Companion.getDb().getServerDao().deleteAll();//清空所有节点数据
                        Room.Companion.getDb().getServerDao().insertNewServer(data);//插入最新收到的节点数据

                        adapter.refresh(data);
                        recycler_view.setAdapter(adapter);

                        //获取最新的节点号
                        if (mSelectServer.getWebId()>data.size()-1){
                          userSelectWebid = data.size()-1;
                        }else {
                            userSelectWebid=mSelectServer.getWebId();
                        }
                         // If the node at that index has a different app node id, the list is
                         // searched by app node id instead.
                         if (!data.get(userSelectWebid).getAppNodeId().equals(mSelectServer.getAppNodeId())){
                             for (int i=0;i<data.size();i++){
                                 if (data.get(i).getAppNodeId().equals(mSelectServer.getAppNodeId())){
                                     // The first node with the same app node id is highlighted and
                                     // its id saved as the selected server.
                                     adapter.setSelectServer(data.get(i));
                                     AppYaYaSettings.INSTANCE.setSelectserverid(data.get(i).getAppNodeId());
                                     break;
                                 }

                                 // Reaching the last index without a match falls back to the first
                                 // node; with ids [a, b, c] and selected id d, node a is
                                 // highlighted and saved.
                                 if (i==data.size()-1){
                                     //没找到选择最新的第一条
                                     Logger.e("for===="+"else"+i);
                                     adapter.setSelectServer(data.get(0));
                                     AppYaYaSettings.INSTANCE.setSelectserverid(data.get(0).getAppNodeId());
                                     }
                             }
                         }else {
                             Logger.e("for===="+"if"+userSelectWebid+"=="+mSelectServer.getTitle());
                             // Here the highlight matches by index and id, and the stored selected
                             // server id is left as it was.
                             adapter.setSelectServer(data.get(userSelectWebid));
                         }
                    }

                    // The spinner and loading dialog are cleared after any successful response,
                    // including an empty list.
                    layout_refresh.setRefreshing(false);
                    loadingDialog.dismiss();
                }

            }else if (resource.isError()){
                YaYaApiReportHelper.get().reportApiErrorFail(resource.getCode()+">>"+resource.getMessage(),"api/v1/NHY/MJUj","main_page","server_list");
                layout_refresh.setRefreshing(false);
                loadingDialog.dismiss();
            }
        });

        // Only failures of the favorite request are acted on, by reporting them.
        homeViewModel.getFavoriteServerNodeData().observe(this,resource -> {
            if (resource.isError()){
                YaYaApiReportHelper.get().reportApiErrorFail(resource.getCode()+">>"+resource.getMessage(),"api/node/favorite","main_page","server_list");
            }
        });
    }

    private void loadServer(){
        // An empty local list is ignored, so the placeholder state stays until the server answers.
        homeViewModel.loadFastServerList().observe(this, data -> {
            if (data.size()!=0){
                mServerModelList =data;
                adapter.refresh(data);
                recycler_view.setAdapter(adapter);
                layout_refresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // A null node for the tapped position is ignored.
        YaYaServerNodeModel server = adapter.getServer(position);
        if (server ==null){
            return;
        }
        Logger.e("list选择的==="+server.getWebId());
        // VIP users may pick any node; it goes back with "auto" set to false.
        if (AppYaYaSettings.INSTANCE.getVipState() !=null && AppYaYaSettings.INSTANCE.getVipState() ==1){
            //vip
            Intent intent = new Intent();
            intent.putExtra("server", server);
            intent.putExtra("auto", false);
            setResult(RESULT_OK, intent);
            finish();
        }else {
            //free
            if (server.getListType() !=null){
                if (server.getListType() ==1){
                    YaYaAppsflyerHelper.get().reportEnterBugVIPEvent("pay_node");
                    AnalyticsYaYaHelper.get().reportGuideEvent("server_list");
                    YaYaApiReportHelper.get().premiumGuidClick("pay_node","server_list");
                    Intent intent = new Intent(getApplication(), YaYaGoogleProductPage.class);
                    intent.putExtra("referrer","pay_node");
                    startActivity(intent);
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("server", server);
                    intent.putExtra("auto", false);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }else {
                Intent intent = new Intent();
                intent.putExtra("server", server);
                intent.putExtra("auto", false);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.con_btn:
                // The bottom button opens the product page with the same "pay_node" referrer,
                // without the three reports sent when a paid node is tapped.
                Intent intent = new Intent(getApplication(), YaYaGoogleProductPage.class);
                intent.putExtra("referrer","pay_node");
                startActivity(intent);
                break;
            case R.id.img_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void viewClickPressAnim() {
        // Press feedback: both views scale to 95% on down and back to full size on up.
        binding.conBtn.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                binding.conBtn.setScaleX(0.95f);
                binding.conBtn.setScaleY(0.95f);

                binding.yayaServerlistBottomBugvip.setScaleX(0.95f);
                binding.yayaServerlistBottomBugvip.setScaleY(0.95f);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                binding.conBtn.setScaleX(1.0f);
                binding.conBtn.setScaleY(1.0f);

                binding.yayaServerlistBottomBugvip.setScaleX(1.0f);
                binding.yayaServerlistBottomBugvip.setScaleY(1.0f);

            }
            // Returning false leaves the event unconsumed, so the button's click listener still
            // runs.
            return false;

        });
    }
}
