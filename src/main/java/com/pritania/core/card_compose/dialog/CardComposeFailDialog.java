/*
 * Shows the result of a failed card compose: a grid of returned cards, a tip naming the count and
 * the next success rate, and a closing animation. bean is read first in onCreateView, which binds
 * the views, sets the card images and quality styling in initViewDate, and shows as many card
 * slots as bean.getCount(). The body is revealed when the svgaFail animation finishes. Tapping
 * confirm hides the body and calls initGetCard, which plays a quality-dependent SVGA once with a
 * sound and then dismisses the dialog. onStart stretches the window to screen width and dims the
 * area behind it.
 */
package com.pritania.core.card_compose.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pritania.R;
import com.pritania.advertisement.InfoFlowAdHelper;
import com.pritania.core.card_compose.bean.CardComposeFailBean;
import com.pritania.listener.OnFastClickListener;
import com.pritania.plugs.SimpleSVGACallback;
import com.pritania.util.ImageUtils;
import com.pritania.util.MediaPlayerUtil;

public class CardComposeFailDialog extends DialogFragment {

    /**
     * Supplies the card count, picture, quality and next rate. It is set only by the one-argument
     * constructor and read by every setup step.
     */
    private CardComposeFailBean bean;
    /**
     * A three-by-three grid: the name gives the row (Line1 to Line3) and the column (One, Two,
     * Three). Each card image has a matching Bg view that shows the quality tip behind it.
     */
    private ImageView cardOneLine1,cardTwoLine1,cardThreeLine1;
    private ImageView cardOneBgLine1,cardTwoBgLine1,cardThreeBgLine1;
    private ImageView cardOneLine2,cardTwoLine2,cardThreeLine2;
    private ImageView cardOneBgLine2,cardTwoBgLine2,cardThreeBgLine2;
    private ImageView cardOneLine3,cardTwoLine3,cardThreeLine3;
    private ImageView cardOneBgLine3,cardTwoBgLine3,cardThreeBgLine3;

    /**
     * Row containers. Only cl2 and cl3 are made visible in the count switch, so rows two and three
     * show only for counts of 3 or more and 7 respectively.
     */
    private ConstraintLayout cl1,cl2,cl3;
    private TextView tvConfirm;
    private TextView tvShowTip;
    /**
     * Its finish callback is what makes clBody visible, so the content stays hidden until this
     * animation ends.
     */
    private SVGAImageView svgaFail;
    /**
     * Plays the closing animation chosen by card quality. When it finishes, the dialog is
     * dismissed.
     */
    private SVGAImageView svgaFailGetCard;
    private ConstraintLayout clBody;
    /**
     * The bean is passed only through this constructor. A dialog rebuilt through the empty
     * constructor has a null bean and is dismissed in onCreateView.
     */
    public CardComposeFailDialog(CardComposeFailBean bean) {
        this.bean = bean;
    }
    public CardComposeFailDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only if it runs before the dialog is built, which onCreate does.
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (bean == null) {
            // Returning null leaves the dialog with no content. The state-loss variant avoids an
            // exception if the fragment's state has already been saved.
            dismissAllowingStateLoss();
            return null;
        }
        // getDialog() is non-null here because DialogFragment creates the dialog before inflating
        // the content view.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_card_compose_faile, container, false);

        cardOneLine1 = view.findViewById(R.id.iv_card_line1_one);
        cardTwoLine1 = view.findViewById(R.id.iv_card_line1_two);
        cardThreeLine1 = view.findViewById(R.id.iv_card_line1_three);
        cardOneBgLine1 = view.findViewById(R.id.iv_card_line1_one_bg);
        cardTwoBgLine1 = view.findViewById(R.id.iv_card_line1_two_bg);
        cardThreeBgLine1 = view.findViewById(R.id.iv_card_line1_three_bg);

        cardOneLine2 = view.findViewById(R.id.iv_card_line2_one);
        cardTwoLine2 = view.findViewById(R.id.iv_card_line2_two);
        cardThreeLine2 = view.findViewById(R.id.iv_card_line2_three);
        cardOneBgLine2 = view.findViewById(R.id.iv_card_line2_one_bg);
        cardTwoBgLine2 = view.findViewById(R.id.iv_card_line2_two_bg);
        cardThreeBgLine2 = view.findViewById(R.id.iv_card_line2_three_bg);

        cardOneLine3 = view.findViewById(R.id.iv_card_line3_one);
        cardTwoLine3 = view.findViewById(R.id.iv_card_line3_two);
        cardThreeLine3 = view.findViewById(R.id.iv_card_line3_three);
        cardOneBgLine3 = view.findViewById(R.id.iv_card_line3_one_bg);
        cardTwoBgLine3 = view.findViewById(R.id.iv_card_line3_two_bg);
        cardThreeBgLine3 = view.findViewById(R.id.iv_card_line3_three_bg);

        cl1 = view.findViewById(R.id.cl_line1);
        cl2 = view.findViewById(R.id.cl_line2);
        cl3 = view.findViewById(R.id.cl_line3);

        tvConfirm = view.findViewById(R.id.tv_confirm);
        tvShowTip = view.findViewById(R.id.tv_show_tip);

        svgaFail = view.findViewById(R.id.svga_fail);
        svgaFailGetCard = view.findViewById(R.id.svga_fail_get_card);

        clBody = view.findViewById(R.id.cl_body);


        //飘散动画结束后显示内容
        svgaFail.setCallback(new SimpleSVGACallback(){
            @Override
            public void onFinished() {
                super.onFinished();
                clBody.setVisibility(View.VISIBLE);
                svgaFail.setVisibility(View.GONE);
            }
        });
        tvConfirm.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View v) {
                // INVISIBLE hides the body but keeps its layout space, while the card animation
                // plays over it.
                clBody.setVisibility(View.INVISIBLE);

                //播放展示卡片动画
                initGetCard();

            }
        });

        // Runs before the count switch, so every slot already has its image and background when
        // the switch picks which ones to show.
        initViewDate();


        // Maps the count to slots row by row. 1 and 2 fill row one. 3 puts one card in row one and
        // two in row two. 4 is two and two, 5 is two and three, and 6 is three and three. Counts
        // outside 1 to 7 match no case, so no card slot is made visible by this code.
        switch (bean.getCount()) {
            case 1:
                cardOneBgLine1.setVisibility(View.VISIBLE);
                cardOneLine1.setVisibility(View.VISIBLE);
                break;
            case 2:
                cardOneBgLine1.setVisibility(View.VISIBLE);
                cardTwoBgLine1.setVisibility(View.VISIBLE);
                cardOneLine1.setVisibility(View.VISIBLE);
                cardTwoLine1.setVisibility(View.VISIBLE);
                break;
            case 3:
                // For a count of 3, the top row holds a single card and the second row the other
                // two, so the total shown is 1 + 2 = 3.
                cardOneBgLine1.setVisibility(View.VISIBLE);
                cardOneBgLine2.setVisibility(View.VISIBLE);
                cardTwoBgLine2.setVisibility(View.VISIBLE);
                cardOneLine1.setVisibility(View.VISIBLE);
                cardOneLine2.setVisibility(View.VISIBLE);
                cardTwoLine2.setVisibility(View.VISIBLE);
                cl2.setVisibility(View.VISIBLE);
                break;
            case 4:
                cardOneBgLine1.setVisibility(View.VISIBLE);
                cardTwoBgLine1.setVisibility(View.VISIBLE);
                cardOneBgLine2.setVisibility(View.VISIBLE);
                cardTwoBgLine2.setVisibility(View.VISIBLE);
                cardOneLine1.setVisibility(View.VISIBLE);
                cardTwoLine1.setVisibility(View.VISIBLE);
                cardOneLine2.setVisibility(View.VISIBLE);
                cardTwoLine2.setVisibility(View.VISIBLE);
                cl2.setVisibility(View.VISIBLE);
                break;
            case 5:
                cardOneBgLine1.setVisibility(View.VISIBLE);
                cardTwoBgLine1.setVisibility(View.VISIBLE);
                cardOneBgLine2.setVisibility(View.VISIBLE);
                cardTwoBgLine2.setVisibility(View.VISIBLE);
                cardThreeBgLine2.setVisibility(View.VISIBLE);
                cardOneLine1.setVisibility(View.VISIBLE);
                cardTwoLine1.setVisibility(View.VISIBLE);
                cardOneLine2.setVisibility(View.VISIBLE);
                cardTwoLine2.setVisibility(View.VISIBLE);
                cardThreeLine2.setVisibility(View.VISIBLE);
                cl2.setVisibility(View.VISIBLE);
                break;
            case 6:
                cardOneBgLine1.setVisibility(View.VISIBLE);
                cardTwoBgLine1.setVisibility(View.VISIBLE);
                cardThreeBgLine1.setVisibility(View.VISIBLE);
                cardOneBgLine2.setVisibility(View.VISIBLE);
                cardTwoBgLine2.setVisibility(View.VISIBLE);
                cardThreeBgLine2.setVisibility(View.VISIBLE);
                cardOneLine1.setVisibility(View.VISIBLE);
                cardTwoLine1.setVisibility(View.VISIBLE);
                cardThreeLine1.setVisibility(View.VISIBLE);
                cardOneLine2.setVisibility(View.VISIBLE);
                cardTwoLine2.setVisibility(View.VISIBLE);
                cardThreeLine2.setVisibility(View.VISIBLE);
                cl2.setVisibility(View.VISIBLE);
                break;
            case 7:
                // For a count of 7, the rows hold 3, 1 and 3 cards, with only the first column of
                // row two shown.
                cardOneBgLine1.setVisibility(View.VISIBLE);
                cardTwoBgLine1.setVisibility(View.VISIBLE);
                cardThreeBgLine1.setVisibility(View.VISIBLE);
                cardOneBgLine2.setVisibility(View.VISIBLE);
                cardOneBgLine3.setVisibility(View.VISIBLE);
                cardTwoBgLine3.setVisibility(View.VISIBLE);
                cardThreeBgLine3.setVisibility(View.VISIBLE);
                cardOneLine1.setVisibility(View.VISIBLE);
                cardTwoLine1.setVisibility(View.VISIBLE);
                cardThreeLine1.setVisibility(View.VISIBLE);
                cardOneLine2.setVisibility(View.VISIBLE);
                cardOneLine3.setVisibility(View.VISIBLE);
                cardTwoLine3.setVisibility(View.VISIBLE);
                cardThreeLine3.setVisibility(View.VISIBLE);
                cl2.setVisibility(View.VISIBLE);
                cl3.setVisibility(View.VISIBLE);
                break;
        }



        // Count and next rate are each wrapped in a yellow font tag. For a count of 3 and a next
        // rate of 20, the tip reads that 3 cards were returned and the next compose rate is now
        // 20%.
        tvShowTip.setText(Html.fromHtml("返还您<font color='#FFF71D'>"+bean.getCount()+"</font>张卡片,您下次合成概率已提升至<font color='#FFF71D'>"+bean.getNextRate()+"%</font>" ));
        // Loads an ad into the fl_ad container of the inflated view. The helper receives the
        // activity and the number 55 unchanged.
        InfoFlowAdHelper.initAd(getActivity(), 55, view.findViewById(R.id.fl_ad));
        return view;
    }

    /**
     * Picks the asset by quality: 4 gives card_compose_fail6, 3 gives card_compose_fail4, and any
     * other value, including 1 and 2, gives card_compose_fail2. The asset is then decoded, and the
     * result is played in onComplete.
     */
    private void initGetCard(){
        SVGAParser parser;
        parser = new SVGAParser(getActivity());
        String svgaName = "";
        if (bean.getCardQuality()==4){
            svgaName = "card_compose_fail6.svga";
        }else if (bean.getCardQuality()==3){
            svgaName = "card_compose_fail4.svga";
        }else {
            svgaName = "card_compose_fail2.svga";
        }
        parser.decodeFromAssets(svgaName, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoEntity) {
                // The view field is checked before use because the callback arrives after
                // decoding, not inline with the click.
                if (null != svgaFailGetCard){

                    // An empty dynamic entity means the animation plays as stored, with no
                    // replaced images or text.
                    SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                    SVGADrawable drawable = new SVGADrawable(videoEntity, dynamicEntity);
                    svgaFailGetCard.setVisibility(View.VISIBLE);
                    svgaFailGetCard.setImageDrawable(drawable);
                    // A single loop lets onFinished fire, and that callback is the only shown path
                    // that dismisses after confirm.
                    svgaFailGetCard.setLoops(1);
                    svgaFailGetCard.startAnimation();
                    MediaPlayerUtil.playMusic(getContext(), R.raw.base_coin_drop);
                    // The finish callback is attached right after starting. A one-loop animation
                    // ends later, so it still receives the finish.
                    svgaFailGetCard.setCallback(new SimpleSVGACallback(){
                        @Override
                        public void onFinished() {
                            super.onFinished();
                            dismissAllowingStateLoss();
                        }
                    });
                }

            }

            @Override
            public void onError() {

            }
        }, list -> {
        });
    }

    /**
     * The same picture is loaded into all nine slots with a corner radius of 6, including slots
     * the count switch leaves hidden. The count only decides visibility.
     */
    private void initViewDate(){
        ImageUtils.loadCornersImage(cardOneLine1,bean.getPicture(),6);
        ImageUtils.loadCornersImage(cardTwoLine1,bean.getPicture(),6);
        ImageUtils.loadCornersImage(cardThreeLine1,bean.getPicture(),6);
        ImageUtils.loadCornersImage(cardOneLine2,bean.getPicture(),6);
        ImageUtils.loadCornersImage(cardTwoLine2,bean.getPicture(),6);
        ImageUtils.loadCornersImage(cardThreeLine2,bean.getPicture(),6);
        ImageUtils.loadCornersImage(cardOneLine3,bean.getPicture(),6);
        ImageUtils.loadCornersImage(cardTwoLine3,bean.getPicture(),6);
        ImageUtils.loadCornersImage(cardThreeLine3,bean.getPicture(),6);

        // Quality 1 maps to tip1 and quality 3 to tip3. Every other value, including 2 and 4,
        // falls to tip4. shapeRect below follows the same mapping, so a quality-2 card gets type-4
        // styling here but the fail2 animation in initGetCard.
        int tipResource = bean.getCardQuality() == 1?R.mipmap.ic_card_type_tip1:(bean.getCardQuality() == 3?R.mipmap.ic_card_type_tip3:R.mipmap.ic_card_type_tip4);
        int shapeRect = bean.getCardQuality() == 1?R.drawable.shape_rect_type1:(bean.getCardQuality() == 3?R.drawable.shape_rect_type3:R.drawable.shape_rect_type4);

        // Bg views get the quality tip, while the card views below get the rounded quality frame
        // as their background behind the loaded picture.
        cardOneBgLine1.setBackgroundResource(tipResource);
        cardTwoBgLine1.setBackgroundResource(tipResource);
        cardThreeBgLine1.setBackgroundResource(tipResource);
        cardOneBgLine2.setBackgroundResource(tipResource);
        cardTwoBgLine2.setBackgroundResource(tipResource);
        cardThreeBgLine2.setBackgroundResource(tipResource);
        cardOneBgLine3.setBackgroundResource(tipResource);
        cardTwoBgLine3.setBackgroundResource(tipResource);
        cardThreeBgLine3.setBackgroundResource(tipResource);


        cardOneLine1.setBackgroundResource(shapeRect);
        cardTwoLine1.setBackgroundResource(shapeRect);
        cardThreeLine1.setBackgroundResource(shapeRect);
        cardOneLine2.setBackgroundResource(shapeRect);
        cardTwoLine2.setBackgroundResource(shapeRect);
        cardThreeLine2.setBackgroundResource(shapeRect);
        cardOneLine3.setBackgroundResource(shapeRect);
        cardTwoLine3.setBackgroundResource(shapeRect);
        cardThreeLine3.setBackgroundResource(shapeRect);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Window attributes are changed in onStart because the dialog window exists and is about
        // to be shown by then.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        // The display metrics supply the full screen width in pixels for the layout params below.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.8f;// 设置未被弹窗覆盖的区域变暗的程度 范围(0.0f-1.0f)，值越大越暗
        params.gravity = Gravity.CENTER; // 设定居中
        // Multiplying by 1 keeps the full screen width, so the dialog spans edge to edge and its
        // content is centred vertically.
        params.width = dm.widthPixels * 1;
        window.setAttributes(params);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
