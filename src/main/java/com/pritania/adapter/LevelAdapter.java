/*
 * Lists total difficulties numbered from 1. Rows below unlockedCount get a blue background and a
 * click that passes their position to SelectLevelActivity.onLevelSelect; the rest are grey, marked
 * locked and take no click.
 */
package com.pritania.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.R;
import com.pritania.activity.SelectLevelActivity;

/**
 * The difficulty list of SelectLevelActivity: the first unlockedCount rows open their stage grid,
 * the rest are locked.
 */
public class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.Holder> {
    private final SelectLevelActivity activity;
    private final int unlockedCount;
    private final int total;

    public LevelAdapter(SelectLevelActivity activity, int unlockedCount, int total) {
        this.activity = activity;
        this.unlockedCount = unlockedCount;
        this.total = total;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_level, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // With unlockedCount 2 and total 5, positions 0 and 1 open as 难度1 and 难度2, while positions
        // 2 to 4 are locked.
        boolean unlocked = position < unlockedCount;
        holder.tvLevel.setText(unlocked ? String.format("难度%d", position + 1) : String.format("难度%d（未解锁）", position + 1));
        holder.tvLevel.setBackgroundColor(Color.parseColor(unlocked ? "#3E31D1" : "#9E9E9E"));
        // Locked rows get a null listener so a recycled holder does not keep an open row's click;
        // the position is read at click time from the holder.
        holder.tvLevel.setOnClickListener(unlocked ? v -> activity.onLevelSelect(holder.getAdapterPosition()) : null);
    }

    @Override
    public int getItemCount() {
        // The list always shows every difficulty, open or locked.
        return total;
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tvLevel;

        Holder(View itemView) {
            super(itemView);
            tvLevel = itemView.findViewById(R.id.tv_level);
        }
    }
}
