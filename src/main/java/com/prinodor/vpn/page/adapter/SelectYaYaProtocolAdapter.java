/*
 * Shows protocol names in a RecyclerView and marks the chosen one with a tick when its select
 * status is 1. The constructor keeps the given list, or an empty one for null. select sets one
 * item to status 1 and all others to 0 before redrawing. Taps on a row go to the adapter's
 * listener field, which is read at click time.
 */
package com.prinodor.vpn.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prinodor.base.model.YaYaProtocolDataModel;
import com.prinodor.vpn.R;

import java.util.ArrayList;
import java.util.List;

public class SelectYaYaProtocolAdapter extends RecyclerView.Adapter<SelectYaYaProtocolAdapter.ViewHolder> {

    private List<YaYaProtocolDataModel> mProtocolNameModelsList = new ArrayList<>();
    private OnItemClickListener mClickListener;
    private Context mContext;

    public SelectYaYaProtocolAdapter(Context context, List<YaYaProtocolDataModel> protocolDataModelList) {
        mContext = context;
        if (protocolDataModelList == null) {
            protocolDataModelList = new ArrayList<>();
        }
        // Keeps the caller's list itself, so select changes the caller's model objects too.
        mProtocolNameModelsList = protocolDataModelList;
    }

    @NonNull
    @Override
    public SelectYaYaProtocolAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.yaya_item_protocol, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.item_protocol_name.setText(mProtocolNameModelsList.get(position).getProtocolName());
        // Any status other than 1 hides the tick, so 0 and unexpected values look the same.
        if(mProtocolNameModelsList.get(position).getSelectStatus()==1){
            holder.yaya_protocol_selected.setVisibility(View.VISIBLE);
        }else{
            holder.yaya_protocol_selected.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mProtocolNameModelsList.size();
    }

    public void select(int position) {
        // If the item already has status 1, nothing changes but the list is still redrawn. For
        // example, select(2) on four items sets item 2 to 1 and items 0, 1 and 3 to 0.
        if(mProtocolNameModelsList.get(position).getSelectStatus()!=1){
            mProtocolNameModelsList.get(position).setSelectStatus(1);
            for(int i = 0; i< mProtocolNameModelsList.size(); i++){
                if(i != position){
                    mProtocolNameModelsList.get(i).setSelectStatus(0);
                }
            }
        }
        notifyDataSetChanged();
    }


    public void setmClickListener(OnItemClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public TextView item_protocol_name;
        private RelativeLayout lin_bg;
        private ImageView yaya_protocol_selected;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            lin_bg=  itemView.findViewById(R.id.lin_bg);
            yaya_protocol_selected=   itemView.findViewById(R.id.yaya_protocol_selected);
            item_protocol_name=  itemView.findViewById(R.id.item_protocol_name);
            lin_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Because ViewHolder is an inner class, the listener is looked up on the
                    // adapter at the moment of the tap, so setmClickListener may be called after
                    // holders exist.
                    mClickListener.onItemClick(v, getPosition());
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
