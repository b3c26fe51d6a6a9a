/*
 * Binds FlowCardModel items to day cards in a RecyclerView, styling each card as claimable,
 * already claimed or locked and labelling it with a day. setFlowCardList must hand over a list
 * before the RecyclerView asks for a count, and it does not notify, so the caller has to refresh
 * the view. Each ViewHolder keeps the listener that was set when onCreateViewHolder ran, so
 * setmClickListener has to come before the first holders are created. Taps on a card's background
 * reach that listener with the holder's position.
 */
package com.prinodor.vpn.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.prinodor.base.model.FlowCardModel;
import com.prinodor.vpn.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FlowAdapter  extends RecyclerView.Adapter<FlowAdapter.ViewHolder> {

    /**
     * Holds the caller's list itself rather than a copy, so changes the caller makes show up on
     * the next bind.
     */
    private List<FlowCardModel> mFlowCardModels;
    private OnItemClickListener mClickListener;
    private Context mContext;


    public  FlowAdapter(Context context){
        mContext=context;
    }
    /** 设置数据集合 */
    public void setFlowCardList(List<FlowCardModel> list) {
        if (mFlowCardModels == null) {
            mFlowCardModels = new ArrayList<>();
        }
        // Replaces whatever list was held. No notify call follows, so the caller must call
        // notifyDataSetChanged for the new items to appear.
        mFlowCardModels = list;
    }

    @NonNull
    @Override
    public FlowAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.yaya_flow_sign_item, parent, false);
        // The holder captures the current listener value, and a listener set later does not reach
        // holders already created.
        return new ViewHolder(view, mClickListener);
    }

    public void setmClickListener(OnItemClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView yayaFlowDay;
        private ConstraintLayout flow_bg;
        private ImageView yayaFlowImg;
        private TextView yayaFlowNum;
        private TextView claim_btn;

        private OnItemClickListener mListener;

        public ViewHolder(@NonNull View itemView, OnItemClickListener listener) {
            super(itemView);
            mListener = listener;
            flow_bg=  itemView.findViewById(R.id.flow_bg);
            yayaFlowDay = itemView.findViewById(R.id.yaya_flow_day);
            yayaFlowImg = itemView.findViewById(R.id.yaya_flow_img);
            yayaFlowNum = itemView.findViewById(R.id.yaya_flow_num);
            claim_btn = itemView.findViewById(R.id.claim_btn);
            // Only the background container gets a click listener here.
            flow_bg.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Forwards the tapped view and the holder's current position, which the listener can
            // use to index the same list.
            mListener.onItemClick(view, getPosition());

        }
    }

    @Override
    public void onBindViewHolder(@NonNull FlowAdapter.ViewHolder holder, int position) {
        // A true state gets the claimable look: a bright diamond, an active button and white day
        // text with the claim label.
        if(mFlowCardModels.get(position).getState()==true){
            //可领
            holder.flow_bg.setBackground(mContext.getDrawable(R.drawable.yaya_flow_item_sign_bg));
            holder.yayaFlowImg.setImageResource(R.drawable.yaya_flow_diamond_bright);
            holder.claim_btn.setBackground(mContext.getDrawable(R.drawable.yaya_flow_click_btnbg));
            holder.claim_btn.setTextColor(mContext.getResources().getColor(R.color.yaya_text_FFFFFF));
            holder.yayaFlowDay.setTextColor(mContext.getResources().getColor(R.color.yaya_text_FFFFFF));
            holder.claim_btn.setText(mContext.getString(R.string.yaya_flow_claim));
        }else {
            // Among unclaimable cards, only position 0 (today) is shown as already claimed, with a
            // check mark. Every later position gets the gray locked look.
            if(position==0){
                //已领
                holder.flow_bg.setBackground(mContext.getDrawable(R.drawable.yaya_flow_item_signed_bg));
                holder.yayaFlowImg.setImageResource(R.drawable.yaya_flow_diamond_bright);
                holder.claim_btn.setBackground(mContext.getDrawable(R.drawable.yaya_flow_signed_btnbg));
                holder.claim_btn.setTextColor(mContext.getResources().getColor(R.color.yaya_text_FFFFFF));
                holder.yayaFlowDay.setTextColor(mContext.getResources().getColor(R.color.yaya_80FFFFFF));
                holder.claim_btn.setText("✓");
            }else {
                //不可领
                holder.flow_bg.setBackground(mContext.getDrawable(R.drawable.yaya_flow_item_unsign_bg));
                holder.yayaFlowImg.setImageResource(R.drawable.yaya_flow_diamond_gray);
                holder.claim_btn.setBackground(mContext.getDrawable(R.drawable.yaya_flow_unclick_btnbg));
                holder.claim_btn.setTextColor(mContext.getResources().getColor(R.color.yaya_33ffffff));
                holder.yayaFlowDay.setTextColor(mContext.getResources().getColor(R.color.yaya_80FFFFFF));
                holder.claim_btn.setText(mContext.getString(R.string.yaya_flow_claim));
            }
        }

        // The day label depends on position alone. Position 0 uses the model's card time, 1 uses a
        // tomorrow string, and 2 and 3 use a month/day date counted from now. Higher positions get
        // no label from this method.
        if(position==0){
            //处理当天的
            holder.yayaFlowDay.setText(""+mFlowCardModels.get(position).getCardtime());
        }else {
            if(position==1){
                holder.yayaFlowDay.setText(mContext.getString(R.string.yaya_flow_tomorrow));
            }else{
                if(position==2){
                    SimpleDateFormat simpleDateFormat=new SimpleDateFormat("MM/dd");
                    String time="";
                    Date date=new Date();
                    // Two days in milliseconds is 2*24*60*60*1000 = 172,800,000, which fits in an
                    // int, so the product is exact before it is added to the long time.
                    long time1= System.currentTimeMillis()+2*24*60*60*1000;//后天

                    date.setTime(time1);
                    time=simpleDateFormat.format(date);
                    holder.yayaFlowDay.setText(time);
                }else{
                    if(position==3){
                        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("MM/dd");
                        String time="";
                        Date date=new Date();
                        // Three days is 259,200,000 ms, still below the int limit of
                        // 2,147,483,647, so this int arithmetic does not overflow.
                        long time1= System.currentTimeMillis()+3*24*60*60*1000;//大后天

                        date.setTime(time1);
                        time=simpleDateFormat.format(date);
                        holder.yayaFlowDay.setText(time);
                    }
                }
            }
        }
        // The flow amount is shown for every position, whatever its state.
        holder.yayaFlowNum.setText(mFlowCardModels.get(position).getFlownum());
    }



    @Override
    public int getItemCount() {
        // setFlowCardList must have supplied a non-null list before the RecyclerView asks for a
        // count.
        return mFlowCardModels.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

    }

}
