/*
 * Shows purchasable products as selectable cards and highlights the one whose check flag is set.
 * The yearly product also gets a hot badge, an average price and a tilted discount label.
 * setProductList copies a non-empty list into the adapter's own list and redraws. select marks one
 * item checked, clears the rest, then redraws everything. Card taps go to the listener captured
 * when each holder was created, and a touch listener shrinks the card slightly while it is
 * pressed.
 */
package com.prinodor.vpn.page.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prinodor.base.model.YaYaGoogleProductModel;
import com.prinodor.base.settings.AppYaYaSettings;
import com.prinodor.base.utils.LogUtils;
import com.prinodor.vpn.R;

import java.util.ArrayList;
import java.util.List;

public class ProductYaYaListAdapter extends RecyclerView.Adapter<ProductYaYaListAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Null until the first setProductList call. getItemCount and onBindViewHolder read it
     * directly, so that call must come before the list is shown.
     */
    private List<YaYaGoogleProductModel> mPayProductList;
    private OnItemClickListener mClickListener;

    public ProductYaYaListAdapter(Context context) {
        mContext = context;
    }

    /** 设置数据集合 */
    public void setProductList(List<YaYaGoogleProductModel> list) {
        if (mPayProductList == null) {
            mPayProductList = new ArrayList<>();
        }
        // A null or empty list is ignored and the current products are kept. Otherwise the
        // adapter's own list is refilled with the given items and everything is redrawn.
        if (list != null && list.size() > 0) {
            if (mPayProductList.size() > 0) {
                mPayProductList.clear();
            }
            mPayProductList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ProductYaYaListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.yaya_item_product, parent, false);
        // Passes the listener set at this moment, so setting one later does not reach holders
        // already created.
        return new ViewHolder(view, mClickListener);
    }

    public void setmClickListener(OnItemClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final OnItemClickListener mListener;
        public TextView tv_product_name_2;
        private final ImageView yaya_product_hot;
        public TextView tv_average_price;
        public TextView yaya_product_tv_save;
        public TextView tv_original_price_danwei;
        public TextView tv_product_name;
        public TextView tv_original_price;
        public TextView tv_original_point_price;
        public RelativeLayout re_root;

        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            mListener = listener;
            tv_product_name_2 = itemView.findViewById(R.id.tv_product_name_2);
            yaya_product_hot = itemView.findViewById(R.id.yaya_product_hot);
            tv_average_price = itemView.findViewById(R.id.tv_average_price);
            yaya_product_tv_save = itemView.findViewById(R.id.yaya_product_tv_save);
            tv_original_price_danwei = itemView.findViewById(R.id.tv_original_price_danwei);
            tv_product_name = itemView.findViewById(R.id.tv_product_name);
            tv_original_price = itemView.findViewById(R.id.tv_original_price);
            tv_original_point_price = itemView.findViewById(R.id.tv_original_point_price);
            re_root = itemView.findViewById(R.id.re_root);

            re_root.setOnClickListener(this);

            // Shrinks the card and three of its labels to 98% on press and restores full size on
            // release. Returning false lets the click listener still receive the tap.
            re_root.setOnTouchListener((view, event) -> {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    re_root.setScaleX(0.98f);
                    re_root.setScaleY(0.98f);
                    tv_original_price_danwei.setScaleX(0.98f);
                    tv_original_price_danwei.setScaleY(0.98f);
                    tv_original_price.setScaleX(0.98f);
                    tv_original_price.setScaleY(0.98f);
                    tv_product_name.setScaleX(0.98f);
                    tv_product_name.setScaleY(0.98f);
                }else if(event.getAction() == MotionEvent.ACTION_UP){
                    re_root.setScaleX(1.0f);
                    re_root.setScaleY(1.0f);
                    tv_original_price_danwei.setScaleX(1.0f);
                    tv_original_price_danwei.setScaleY(1.0f);
                    tv_original_price.setScaleX(1.0f);
                    tv_original_price.setScaleY(1.0f);
                    tv_product_name.setScaleX(1.0f);
                    tv_product_name.setScaleY(1.0f);
                }
                return false;
            });
        }

        @Override
        public void onClick(View view) {
            mListener.onItemClick(view, getPosition());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ProductYaYaListAdapter.ViewHolder holder, int position) {
        LogUtils.e("谷歌productId:" + mPayProductList.get(position).getThirdPartyId());
        // Only the product whose third-party id equals "yaya_year" gets the hot badge, average
        // price and discount label. Every other product hides the badge and the discount label.
        if (mPayProductList.get(position).getThirdPartyId().equals("yaya_year")) {
            holder.tv_average_price.setVisibility(View.VISIBLE);
            holder.yaya_product_hot.setVisibility(View.VISIBLE);
            holder.tv_average_price.setText(mPayProductList.get(position).getRealMoney());
            // A null or empty discount hides the label with INVISIBLE, so it still keeps its space
            // in the layout.
            if (TextUtils.isEmpty(mPayProductList.get(position).getDiscount())) {
                holder.yaya_product_tv_save.setVisibility(View.INVISIBLE);
            } else {
                holder.yaya_product_tv_save.setVisibility(View.VISIBLE);

                String currentLanguage = AppYaYaSettings.INSTANCE.getCurrentLanguage(mContext);
                // For Arabic, a right-to-left language, the tilt is mirrored to +33 degrees
                // instead of -33.
                if (currentLanguage.equals("ar")) {
                    holder.yaya_product_tv_save.setRotation(33);
                } else {
                    holder.yaya_product_tv_save.setRotation(-33);
                }

                holder.yaya_product_tv_save.setText(mPayProductList.get(position).getDiscount());
            }

        } else {
            holder.yaya_product_hot.setVisibility(View.GONE);
            holder.yaya_product_tv_save.setVisibility(View.INVISIBLE);
        }
        holder.tv_product_name_2.setText(mPayProductList.get(position).getProductTotalUnit());
        holder.tv_product_name.setVisibility(View.VISIBLE);
        holder.tv_product_name.setText(mPayProductList.get(position).getName());
        holder.tv_original_price.setVisibility(View.VISIBLE);
        holder.tv_original_price.setText(mPayProductList.get(position).getCostPrice());
        holder.tv_original_point_price.setText(mPayProductList.get(position).getPoint());
        holder.tv_original_price_danwei.setText(mPayProductList.get(position).getDanwei());


        // The check flag alone drives the highlight, setting focusable, the pressed state and the
        // selected or unselected background together.
        if (mPayProductList.get(position).getCheck() == true) {
            holder.re_root.setFocusable(true);
            holder.re_root.setPressed(true);
            holder.re_root.setBackground(mContext.getDrawable(R.drawable.yaya_premium_card_select_bg));
        } else {
            holder.re_root.setFocusable(false);
            holder.re_root.setPressed(false);
            holder.re_root.setBackground(mContext.getDrawable(R.drawable.yaya_premium_card_unselect_bg));
        }
    }

    @Override
    public int getItemCount() {
        return mPayProductList.size();
    }

    //  选中
    public void select(int position) {
        // Makes the item at position the only checked one. With three items, select(1) sets item 1
        // to true and items 0 and 2 to false. If the item is already checked, no flags change, but
        // the whole list is still redrawn.
        if (mPayProductList.get(position).getCheck() != true) {
            mPayProductList.get(position).setCheck(true);
            for (int i = 0; i < mPayProductList.size(); i++) {
                if (i != position) {
                    mPayProductList.get(i).setCheck(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Receives card taps with the tapped view and its position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
