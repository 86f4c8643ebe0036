/*
 * Runs a daily-limited spin game. The start button builds and starts an endlessly looping
 * one-second 0–360° rotation of the bird image. The same button, or a tap on cy_game_bird, pauses
 * it and pays a random score only if it stopped within 2% of a full turn. gameState tracks whether
 * a round is spinning and decides what the button does. Plays are counted in SPUtils under the
 * per-user, per-day key, charged when a round starts and capped at timeMax; initGameBirdNum
 * refreshes the remaining-count text and the button label from that stored count.
 */
package com.pritania.fragment;

import android.animation.ObjectAnimator;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.common.ScoreManager;
import com.pritania.model.ScoreModel;
import com.pritania.util.DateUtil;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.utils.SPUtils;

public class RotateTurkeyFragment extends BaseFragment {

    @BindView(R.id.btn_game_bird_start)
    Button mBtnGameBirdStart;
    @BindView(R.id.tv_game_bird_num)
    TextView mTvGameBirdNum;
    @BindView(R.id.iv_game_bird_2)
    ImageView mIvGameBird2;
    /**
     * Null until the first start; the pause calls below only run when gameState is true, which is
     * set only after this has been created and started.
     */
    private ObjectAnimator mObjectAnimator;
    private float animatedFraction = 0;
    private int times = 0;       //用户当日已玩的游戏次数
    private int timeMax = 5;       //每日最多游戏次数
    /**
     * True only between a successful start and the next stop, so it selects start or stop handling
     * in onViewClick.
     */
    private boolean gameState = false;
    /**
     * The key joins the uid and the date, which resets the count each day. It is worked out on
     * each use, so it follows the current day and the user logged in at that time.
     */
    private final static String GAME_BIRD_TIME = "game_bird_time";

    private static String getGameBirdTimeKey() {
        return DateUtil.dayKey(GAME_BIRD_TIME + SpUser.getUserInfo().getUid());
    }

    @Override
    protected void initLayout() {
        initGameBirdNum(gameState);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_rotate_turkey;
    }


    /**
     * Both ids arrive here; the image area can only stop a round, while the button both starts and
     * stops.
     */
    @OnClick({R.id.btn_game_bird_start, R.id.cy_game_bird})
    public void onViewClick(View view) {
        // A tap that FastClickUtil flags for this view id returns before any state changes, so no
        // round or count is affected.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        if (view.getId() == R.id.btn_game_bird_start) {
            if (gameState) {//点击停止按钮
                // Pausing leaves the image at its current angle; the fraction is progress within
                // the current one-second turn, from 0 to 1, however many turns came before.
                mObjectAnimator.pause();
                animatedFraction = mObjectAnimator.getAnimatedFraction();//获取转动进度
                getReward(animatedFraction);
                gameState = false;
                initGameBirdNum(false);
            } else {
                // Read fresh each time, so a new day or a different uid starts again from 0 under
                // its own key.
                times = (int) SPUtils.get(getGameBirdTimeKey(), 0);
                // With timeMax 5: a stored 4 allows a fifth round and writes 5, and a stored 5
                // shows the no-plays-left dialog.
                if (times >= timeMax) {
                    DialogUtil.showFreeDialog(getContext(), "今天剩余游戏次数为0，明天再来哦~", "知道了", null);
                } else {
                    // A new animator replaces the old one each round, so every round restarts at
                    // rotation 0.
                    startRotateAnimation(mIvGameBird2);
                    animatedFraction = mObjectAnimator.getAnimatedFraction();//获取转动进度
                    mObjectAnimator.start();
                    // The play is charged at start, so it counts even if the round never earns a
                    // reward.
                    SPUtils.put(getGameBirdTimeKey(), times + 1);
                    gameState = true;

                    initGameBirdNum(true);
                }
            }
        } else if (view.getId() == R.id.cy_game_bird) {
            if (gameState) {
                mObjectAnimator.pause();
                animatedFraction = mObjectAnimator.getAnimatedFraction();//获取转动进度
                getReward(animatedFraction);
                gameState = false;
                initGameBirdNum(false);
            }
        }
    }

    /**
     * Only configures the animator; the caller must call start() itself, and each call overwrites
     * mObjectAnimator.
     */
    public void startRotateAnimation(View target) {
        //设置执行种类
        mObjectAnimator = ObjectAnimator.ofFloat(target, "rotation", 0, 360);
        // 设置动画执行周期：1秒
        mObjectAnimator.setDuration(1000);
        // 转动模式：匀速
        LinearInterpolator lir = new LinearInterpolator();
        mObjectAnimator.setInterpolator(lir);
        // 重复播放：无限（INFINITE）
        mObjectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        // 播放模式：循环重播
        mObjectAnimator.setRepeatMode(ObjectAnimator.RESTART);
    }


    /**
     * Pays when the stop point is within 0.02 of a full turn on either side, that is within 7.2°
     * of the starting angle: 0.99 (356.4°) or 0.01 (3.6°) wins, while 0.5 (180°) gets the
     * try-again dialog.
     */
    private void getReward(float animatedFraction) {
        if (animatedFraction < 0.02 || animatedFraction > 0.98) {
            // The score is decided here and captured by the callback, so the dialog shows the same
            // amount that was sent with addScore.
            double score = ScoreManager.getInstance().addRandomScore(getActivity());
            ScoreModel.getInstance().addScore(getContext(), ScoreModel.ID_ADD_SCORE_4, String.valueOf(score), ScoreModel.TYPE_SCORE_1, bean -> {
                //上传成功后播放音效
                if (getContext() != null) {
                    // The context check covers a callback that arrives after the fragment has lost
                    // its host; MediaPlayer.create returns null when it cannot prepare the sound,
                    // hence the second check.
                    MediaPlayer mediaPlayer = MediaPlayer.create(getContext(), R.raw.base_coin_drop);
                    if (mediaPlayer != null) {
                        mediaPlayer.start();
                    }
                }
                DialogUtil.showLoopDialog(getContext(), score, false);
            });
        } else {
            DialogUtil.showFreeDialog(getContext(), "亲,继续努力哈,只要重合就有奖励哦!~", "知道了", null);
        }
    }

    /**
     * Remaining plays are timeMax minus the stored count, floored at 0: a stored 2 shows 3, and a
     * stored 5 or more shows 0. flag picks the stop label when true and the start label otherwise.
     */
    private void initGameBirdNum(boolean flag) {
        times = (int) SPUtils.get(getGameBirdTimeKey(), 0);
        if (times < timeMax) {
            mTvGameBirdNum.setText("今天剩余次数" + (timeMax - times) + "次");
        } else {
            mTvGameBirdNum.setText("今天剩余次数0次");
        }
        if (flag) {
            mBtnGameBirdStart.setText("停止");
        } else {
            mBtnGameBirdStart.setText("开始");
        }
    }
}
