/*
 * Binds a list of jackpot entries to rows inflated from item_jackpot_gift_pool, one row per entry.
 * Each row loads the entry's image by URL and shows its name. A row gets a solid orange background
 * when getIsProduct() is true, and a transparent one otherwise. The adapter reads the caller's
 * list on every bind, so changes to that list show only after the caller notifies the adapter.
 */
package com.pritania.core.miaosha.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.R;
import com.pritania.model.bean.JackpotPoolBean;
import com.pritania.util.ImageUtils;

import java.util.List;

/**
 * The jackpot carousel of the snap-up prize; the prize itself (isProduct) is framed apart.
 */
public class JackpotGiftPoolAdapter extends RecyclerView.Adapter<JackpotGiftPoolAdapter.Holder> {
    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder both read it live.
     */
    private final List<JackpotPoolBean.Jackpot> list;

    public JackpotGiftPoolAdapter(List<JackpotPoolBean.Jackpot> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jackpot_gift_pool, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        JackpotPoolBean.Jackpot jackpot = list.get(position);
        ImageUtils.loadImgByUrl(holder.ivGift, jackpot.getImg_url());
        holder.tvName.setText(jackpot.getName());
        // The transparent branch matters because rows are recycled: without it, a row that once
        // showed a product would keep the orange background when rebound to a plain entry.
        holder.itemView.setBackgroundColor(jackpot.getIsProduct() ? Color.parseColor("#FD8038") : Color.TRANSPARENT);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView ivGift;
        TextView tvName;

        Holder(View itemView) {
            super(itemView);
            ivGift = itemView.findViewById(R.id.iv_gift);
            tvName = itemView.findViewById(R.id.tv_gift_name);
        }
    }
}
