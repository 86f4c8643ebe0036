/*
 * Shows one tab of welfare products. newInstance stores the type's title and the tab position in
 * the arguments. initLayout sets up a two-column grid with WelfareAdapter and wires row and child
 * clicks. It then observes the ViewModel's product list and requests the products for that title.
 * Each ProductRefreshEvent repeats the request, from registration in initLayout until onDestroy.
 */
package com.pritania.core.welfare;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.config.ConfigManager;
import com.pritania.entity.Type;
import com.pritania.event.ProductRefreshEvent;
import com.pritania.listener.WelfareListener;
import com.pritania.listener.WelfareListenerItem;
import com.sw.basiclib.event.base.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;

/**
 * 首页一个福利分类的商品页
 */
public class WelfareFragment extends BaseFragment {
    private static final String KEY_TYPE = "key_type";
    private static final String KEY_POSITION = "key_position";

    private WelfareAdapter mAdapter;
    private WelfareViewModel viewModel;

    public static WelfareFragment newInstance(Type type, int position) {
        WelfareFragment fragment = new WelfareFragment();
        Bundle args = new Bundle();
        // Only the title is kept, not the Type object; it is the value queryProducts sends as
        // type.
        args.putString(KEY_TYPE, type.getTitle());
        args.putInt(KEY_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_welfare;
    }

    @Override
    protected void initLayout() {
        // Paired with unregister in onDestroy.
        EventBusHelper.register(this);
        // getView() is dereferenced, so initLayout must run after the fragment's view exists.
        RecyclerView recyclerView = getView().findViewById(R.id.rv_welfare);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mAdapter = new WelfareAdapter();
        // Row clicks also get the tab position; taps on the collect icon and the exchange button
        // go to WelfareListenerItem.
        mAdapter.setOnItemClickListener(new WelfareListener(requireActivity(), requireArguments().getInt(KEY_POSITION)));
        mAdapter.setOnItemChildClickListener(new WelfareListenerItem(requireActivity()));
        recyclerView.setAdapter(mAdapter);

        viewModel = new ViewModelProvider(this).get(WelfareViewModel.class);
        // Tied to the view lifecycle, so updates stop when the view is destroyed; a null list is
        // ignored and the current rows stay.
        viewModel.getProductResult().observe(getViewLifecycleOwner(), list -> {
            if (list != null) {
                mAdapter.setList(list);
            }
        });
        queryProducts();
    }

    private void queryProducts() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("appId", ConfigManager.getInstance().getPLATFORM_ID());
        map.put("type", requireArguments().getString(KEY_TYPE));
        viewModel.queryWelfareList(map);
    }

    /** The account changed: the products load again, with that account's state. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProductRefreshEvent(ProductRefreshEvent event) {
        // Delivered on the main thread; sends the same query again, and the observer then replaces
        // the whole list.
        queryProducts();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }
}
