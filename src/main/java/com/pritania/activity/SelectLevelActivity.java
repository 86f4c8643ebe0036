/*
 * Shows a two-stage level picker in one RecyclerView. selectLevel shows a list of levels, and
 * selectLevelDetail shows a three-column grid of stages for one level. The visibility of
 * difficultyHint tells which stage is on screen. onLevelSelect moves from the list to the grid.
 * The return button and the codes handled in onActivityResult move between the stages or close the
 * screen. Progress comes from UserInfo and level and stage counts from
 * RoadValuesUtil.roadValuesList, and a PassOneLineDataEvent closes the screen.
 */
package com.pritania.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.LevelAdapter;
import com.pritania.adapter.LevelDetailAdapter;
import com.pritania.advertisement.AdManage;
import com.pritania.cache.user.UserInfo;
import com.pritania.event.PassOneLineDataEvent;
import com.pritania.game.Util.RoadValuesUtil;
import com.pritania.util.FastClickUtil;
import com.sw.basiclib.event.base.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectLevelActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img_jibie)
    ImageView img_jibie;
    @BindView(R.id.difficultyHint)
    TextView difficultyHint;
    @BindView(R.id.fl_ad)
    FrameLayout mFlAd;

    /**
     * Both adapters are replaced each time their stage is shown, so they always hold the latest
     * progress.
     */
    LevelAdapter levelAdapter;
    LevelDetailAdapter levelDetailAdapter;

    @Override
    protected int getLayout() {
        return R.layout.layout_difficulty;
    }

    @Override
    protected void initLayout() {
        EventBusHelper.register(this);
        selectLevel(UserInfo.getGameLevel());
        AdManage.getInstance().showBannerAd(this, mFlAd, AdManage.BANNER_SMALL_HEIGHT, null);
    }

    /**
     * Reads the saved stage progress for the chosen level and switches to that level's grid.
     */
    public void onLevelSelect(int level) {
        selectLevelDetail(level, UserInfo.getGameLevelDetail(level));
    }

    @OnClick({R.id.returnButton})
    public void onclick(View view) {
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        int id = view.getId();
        if (id == R.id.returnButton) {
            // A visible hint means the stage grid is showing, so Return goes back to the level
            // list; from the list it closes the screen.
            if (difficultyHint.getVisibility() == View.VISIBLE) {
                selectLevel(UserInfo.getGameLevel());
            } else {
                finish();
            }
        }
    }

    private void selectLevel(int level) {
        img_jibie.setVisibility(View.VISIBLE);
        difficultyHint.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Passes the saved level plus one (saved 2 gives 3) and the total number of levels in
        // roadValuesList.
        levelAdapter = new LevelAdapter(this, level + 1, RoadValuesUtil.roadValuesList.size());
        recyclerView.setAdapter(levelAdapter);
    }

    private void selectLevelDetail(final int level, final int levelDetail) {
        img_jibie.setVisibility(View.GONE);
        difficultyHint.setVisibility(View.VISIBLE);
        // The level index is zero-based, so level 0 is shown as 难度1.
        difficultyHint.setText(String.format("难度%d", level + 1));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        // The grid holds every stage of this level; the first levelDetail + 1 are open.
        levelDetailAdapter = new LevelDetailAdapter(this, level, levelDetail + 1, RoadValuesUtil.roadValuesList.get(level).size());
        recyclerView.setAdapter(levelDetailAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1 reopens the grid for the returned "level" extra (default 0) with freshly read
        // progress. Result 2 rebuilds the level list, and result 100 is passed up to this screen's
        // caller before closing. Any other code changes nothing.
        if (resultCode == 1) {
            int level = data.getIntExtra("level", 0);
            int levelDetail = UserInfo.getGameLevelDetail(level);
            selectLevelDetail(level, levelDetail);
            difficultyHint.setText(String.format("难度%d", level + 1));
        } else if (resultCode == 2) {
            selectLevel(UserInfo.getGameLevel());
        } else if (resultCode == 100) {
            setResult(100);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, matching the registration in initLayout.
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResetOneLineDataEvent(PassOneLineDataEvent event) {
        finish();
    }
}
