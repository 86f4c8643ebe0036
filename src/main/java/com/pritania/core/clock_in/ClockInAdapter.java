/*
 * Shows a list of ClockInBean items as a looping list. getItemCount reports Integer.MAX_VALUE, and
 * getItem maps each position onto the data by modulo, so the items repeat without end. setNewData
 * replaces the data and jumps the attached RecyclerView near the middle, so the user can scroll
 * both ways. convert fills each row with the item's name and an image loaded from its url.
 */
package com.pritania.core.clock_in;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritania.R;
import com.pritania.entity.ClockInBean;
import com.pritania.util.ImageUtils;

import java.util.List;

public class ClockInAdapter extends BaseQuickAdapter<ClockInBean,BaseViewHolder> {

    private Context context;
    public ClockInAdapter(Context context)
    {
        super(R.layout.item_clock_in_new);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClockInBean item) {
        // getItem returns null when the data is empty, so a row bound then stays unfilled.
        if(item!=null)
        {
            ImageView view = helper.getView(R.id.iv_clock_in_bg2);
            TextView tvName = helper.getView(R.id.tv_name);
            ImageUtils.loadImgByUrl(view, item.getUrl());
            tvName.setText(item.getName());
        }
    }

    // Endless list: positions wrap around the data in getItem
    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public ClockInBean getItem(int position) {
        if(getData().size()==0)
            return null;
        // For example, with 3 items position 7 maps to index 7 % 3 = 1.
        position = position % getData().size();
        return getData().get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void setNewData(List<ClockInBean> data) {
        super.setNewData(data);
        // This is skipped for empty data, which would divide by zero, and when no RecyclerView is
        // attached. With 4 items the target is 1073741823 / 4 * 4 = 1073741820, which maps to
        // index 0.
        if (data != null && !data.isEmpty() && getRecyclerView() != null) {
            // Start near the middle, aligned to the first item, so the list can scroll both ways
            getRecyclerView().scrollToPosition(Integer.MAX_VALUE / 2 / data.size() * data.size());
        }
    }
}
