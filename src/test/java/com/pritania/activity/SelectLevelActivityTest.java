/*
 * Checks SelectLevelActivity's two-level list: difficulties first, then the stages of a chosen
 * difficulty, with the reached progress read from SPUtils.
 */
package com.pritania.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritania.CollectTesting;
import com.pritania.R;
import com.pritania.game.Util.RoadValuesUtil;
import com.sw.basiclib.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The level picker: the difficulties reached open their stage grid, which shows that difficulty's stages. */
@RunWith(RobolectricTestRunner.class)
public class SelectLevelActivityTest {

    @Test
    public void chosenDifficultyShowsItsOwnStagesWithThoseReachedOpen() {
        // Progress is stored before the activity is built. Difficulty index 1 is reached, and
        // within it stages up to index 2 are open.
        SPUtils.put("game_level", 1);
        SPUtils.put("game_level_detail_1", 2);
        SelectLevelActivity activity = Robolectric.buildActivity(SelectLevelActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TextView hint = activity.findViewById(R.id.difficultyHint);
        CollectTesting.idle(1);
        // At first the list has one row per difficulty in RoadValuesUtil.roadValuesList.
        assertEquals(RoadValuesUtil.roadValuesList.size(), list.getAdapter().getItemCount());

        // Row 2 lies past the stored level 1, so tapping it leaves the hint hidden.
        row(list, 2).performClick();
        assertEquals(View.GONE, hint.getVisibility());

        row(list, 1).performClick();
        CollectTesting.idle(1);
        // Row 1 shows its label "难度2" and its own stage count. Stage 2 shows the number 3, while
        // stage 3 shows "未解锁".
        assertEquals("难度2", hint.getText().toString());
        assertEquals(RoadValuesUtil.roadValuesList.get(1).size(), list.getAdapter().getItemCount());
        assertEquals("3", ((TextView) row(list, 2)).getText().toString());
        assertEquals("未解锁", ((TextView) row(list, 3)).getText().toString());

        // The return button goes back to the difficulty list and hides the hint again.
        activity.findViewById(R.id.returnButton).performClick();
        CollectTesting.idle(1);
        assertEquals(View.GONE, hint.getVisibility());
        assertEquals(RoadValuesUtil.roadValuesList.size(), list.getAdapter().getItemCount());
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
