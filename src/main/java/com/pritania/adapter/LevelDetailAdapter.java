/*
 * Fills one difficulty's stage grid with total cells: those below unlockedCount show their stage
 * number from 1 on orange, the rest show a locked label on grey. No click handling is set here.
 */
package com.pritania.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.R;

/**
 * The stage grid of one difficulty: the first unlockedCount stages are open, the rest locked.
 */
public class LevelDetailAdapter extends RecyclerView.Adapter<LevelDetailAdapter.Holder> {
    private final Activity activity;
    private final int unlockedCount;
    private final int total;

    public LevelDetailAdapter(Activity activity, int level, int unlockedCount, int total) {
        this.activity = activity;
        this.unlockedCount = unlockedCount;
        this.total = total;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cell is inflated with the activity's inflater against the parent but not attached;
        // the RecyclerView adds it.
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_level_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // With unlockedCount 3, positions 0 to 2 show 1, 2 and 3, and position 3 onward is locked.
        boolean unlocked = position < unlockedCount;
        holder.tvStage.setText(unlocked ? String.valueOf(position + 1) : "未解锁");
        holder.tvStage.setBackgroundColor(Color.parseColor(unlocked ? "#FD8038" : "#9E9E9E"));
    }

    @Override
    public int getItemCount() {
        return total;
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tvStage;

        Holder(View itemView) {
            super(itemView);
            tvStage = itemView.findViewById(R.id.tv_level_detail);
        }
    }
}
