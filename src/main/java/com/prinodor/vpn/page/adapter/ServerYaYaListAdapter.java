/*
 * Binds server nodes to rows showing a flag, a title, an optional subtitle and group name, a
 * marker for paid nodes and a highlight on the selected node. refresh copies a non-empty list into
 * the adapter's own list. setSelectServer stores the node that each bind compares against by node
 * id. Neither method notifies, so the caller triggers the redraw. Each bind goes through
 * ViewHolder.update, which checks the app's assets for a bundled flag through
 * getImageFromAssetsFile before choosing where Glide loads it from. getServer maps a position back
 * to its node.
 */
package com.prinodor.vpn.page.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prinodor.base.model.YaYaServerNodeModel;
import com.prinodor.base.settings.AppYaYaSettings;
import com.prinodor.vpn.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ServerYaYaListAdapter extends RecyclerView.Adapter<ServerYaYaListAdapter.ViewHolder> {

    private YaYaServerNodeModel mSelectServer;

    /**
     * Starts empty, so getItemCount is 0 until refresh supplies servers.
     */
    private List<YaYaServerNodeModel> mServers = new ArrayList<YaYaServerNodeModel>();

    private  Context mContext;

    public ServerYaYaListAdapter(Context context) {
        mContext = context;
    }

    public void refresh(List<YaYaServerNodeModel> list) {
        // A null or empty list leaves the current servers in place.
        if (list != null && list.size() > 0) {
            mServers.clear();
            mServers.addAll(list);
        }
    }

    public void setSelectServer(YaYaServerNodeModel selectServer) {
        mSelectServer = selectServer;
    }

    @Override
    public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.yaya_item_server, parent, false));
    }

    @Override
    public void onBindViewHolder( ViewHolder holder, final int position) {
        // Any exception while binding one row is printed and swallowed, leaving that row partly
        // filled instead of ending the bind pass.
        try {
            holder.update(mServers.get(position),position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public YaYaServerNodeModel getServer(int position) {
        try {
            // Positions at or past the end return null; with 5 servers, getServer(5) is null. A
            // negative position throws inside get, and the catch also turns that into null.
            if (position < mServers.size()) {
                return mServers.get(position);
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return mServers.size();
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_flag;
        public TextView tv_name_2;
        public TextView tv_name;
        public TextView tv_server_type;
        public LinearLayout lin_server_name;
        public ConstraintLayout item_select_bg;
        public ImageView yaya_server_select_img;
        public ImageView yaya_paynode_img;

        public ViewHolder(View view) {
            super(view);
            iv_flag = view.findViewById(R.id.iv_flag);
            tv_name_2 = view.findViewById(R.id.tv_name_2);
            tv_name = view.findViewById(R.id.tv_name);
            tv_server_type = view.findViewById(R.id.tv_server_type);
            item_select_bg = view.findViewById(R.id.item_select_bg);
            lin_server_name = view.findViewById(R.id.lin_server_name);
            yaya_paynode_img = view.findViewById(R.id.yaya_paynode_img);
            yaya_server_select_img = view.findViewById(R.id.yaya_server_select_img);
        }

        public void update(final YaYaServerNodeModel server,int mPosition) {
            String path= server.getCountryCode()+".png";
            // Use the bundled flag if present, otherwise load it from the server
            if (getImageFromAssetsFile(path) != null) {
                Glide.with(iv_flag.getContext()).load("file:///android_asset/" + server.getCountryCode()+".png").into(iv_flag);
            }else{
                Glide.with(iv_flag.getContext()).load("https://vpn-app.example/flags/circle/" + server.getCountryCode() + ".png").into(iv_flag);
            }

                // A VIP state of 1 hides the paid-node marker on every row. Otherwise the marker
                // is hidden only for list type 0, and a null list type shows it.
                if (AppYaYaSettings.INSTANCE.getVipState() == 1) {
                    yaya_paynode_img.setVisibility(View.GONE);
                } else {
                    // The null check comes first because comparing a null boxed value with 0 would
                    // unbox it and throw.
                    if (server.getListType() != null && server.getListType() == 0) {
                        yaya_paynode_img.setVisibility(View.GONE);
                    } else {
                        yaya_paynode_img.setVisibility(View.VISIBLE);
                    }
                }

            tv_name.setText(server.getTitle());

            // A null or empty subtitle hides the second name line.
            if (TextUtils.isEmpty(server.getSubtitle())) {
                tv_name_2.setVisibility(View.GONE);
            } else {
                tv_name_2.setVisibility(View.VISIBLE);
                tv_name_2.setText(server.getSubtitle());
            }

            if (server.getGroupShow()) {
                tv_server_type.setVisibility(View.VISIBLE);
                tv_server_type.setText(server.getGroupname());
            } else {
                tv_server_type.setVisibility(View.GONE);
            }

            // With no selected server, every row looks unselected. Otherwise a row is highlighted
            // when its node id equals the selected node's id.
            if (mSelectServer == null) {
                item_select_bg.setBackground(mContext.getResources().getDrawable(R.drawable.yaya_server_item_unselect_bg));
                yaya_server_select_img.setVisibility(View.GONE);
            } else if (server.getAppNodeId().equals(mSelectServer.getAppNodeId())) {
                item_select_bg.setBackground(mContext.getResources().getDrawable(R.drawable.yaya_server_item_select_bg));
                yaya_server_select_img.setVisibility(View.VISIBLE);
            } else {
                item_select_bg.setBackground(mContext.getResources().getDrawable(R.drawable.yaya_server_item_unselect_bg));
                yaya_server_select_img.setVisibility(View.GONE);
            }



            // This listener is replaced on every bind. It shrinks the row's main views to 98% on
            // press and restores them on release or cancel, returning false so other handlers
            // still get the touch.
            item_select_bg.setOnTouchListener((view, motionEvent) -> {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    item_select_bg.setScaleX(0.98f);
                    item_select_bg.setScaleY(0.98f);
                    iv_flag.setScaleX(0.98f);
                    iv_flag.setScaleY(0.98f);
                    tv_name.setScaleX(0.98f);
                    tv_name.setScaleY(0.98f);
                    tv_name_2.setScaleX(0.98f);
                    tv_name_2.setScaleY(0.98f);
                    yaya_server_select_img.setScaleX(0.98f);
                    yaya_server_select_img.setScaleY(0.98f);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    item_select_bg.setScaleX(1.0f);
                    item_select_bg.setScaleY(1.0f);
                    iv_flag.setScaleX(1.0f);
                    iv_flag.setScaleY(1.0f);
                    tv_name.setScaleX(1.0f);
                    tv_name.setScaleY(1.0f);
                    tv_name_2.setScaleX(1.0f);
                    tv_name_2.setScaleY(1.0f);
                    yaya_server_select_img.setScaleX(1.0f);
                    yaya_server_select_img.setScaleY(1.0f);
                }
                return false;
            });
        }
    }

    /**
     * Returns the decoded bitmap, or null when the asset cannot be opened (the IOException is
     * printed) or cannot be decoded.
     */
    private Bitmap getImageFromAssetsFile(String fileName) {
        Bitmap image = null;
        AssetManager am = mContext.getResources().getAssets();
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return image;

    }
}
