/*
 * Binds one card tile per CardComposeBean, showing the product image, a background and tier badge
 * chosen by card quality, a fragment counter, an optional SVGA animation, and a grayscale look for
 * cards with no fragments and no compose status. The fragment target is 3 for quality 1, 5 for
 * quality 3 and 8 for every other quality. showSvga decodes an animation from assets
 * asynchronously and plays it in the row's SVGAImageView.
 */
package com.pritania.core.card_compose.adpater;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pritania.R;
import com.pritania.core.card_compose.bean.CardComposeBean;
import com.pritania.util.ImageUtils;

public class CardComposeAdapter extends BaseQuickAdapter<CardComposeBean, BaseViewHolder> implements LoadMoreModule {

    public CardComposeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CardComposeBean bean) {

        ImageView ivCardProduct = holder.getView(R.id.iv_card_product);
        ImageView ivCardBg = holder.getView(R.id.iv_card_bg);
        TextView tvCardFragmentNum = holder.getView(R.id.tv_card_fragment_num);
        ImageView ivCardFragmentNum = holder.getView(R.id.iv_card_fragment_num);
        SVGAImageView svgaShowCardCompose = holder.getView(R.id.svga_show_card_compose);
        ImageView ivBuild = holder.getView(R.id.iv_build);
        ImageUtils.loadImgByUrl(ivCardProduct, bean.getPicture());
        // Each branch follows the same pattern with its own target. The counter caps at the
        // target, a full set plays that tier's full animation, a next rate above 70 with at least
        // one fragment plays the rate animation, and otherwise the animation view is hidden and
        // cleared. For example, quality 3 with count 2 and next rate 80 reads "碎片2/5" and plays
        // the rate animation, while count 6 reads "碎片5/5" and plays the full animation.
        switch (bean.getCardQuality()) {
            case 1:
                ivCardBg.setImageResource(R.mipmap.ic_card_bg_type1);
                tvCardFragmentNum.setText("碎片" + (bean.getCount() >= 3 ? "3/3" : bean.getCount() + "/3"));
                ivCardFragmentNum.setImageResource(R.mipmap.ic_card_type_tip1);
                if (bean.getCount() >= 3) {
                    showSvga("card_compose_full1.svga", svgaShowCardCompose);
                } else {
                    if (bean.getNextRate() > 70 && bean.getCount() > 0) {
                        showSvga("card_compose_rate.svga", svgaShowCardCompose);
                    } else {
                        // The view is hidden and cleared explicitly because rows are recycled and
                        // may still hold an animation from an earlier card.
                        svgaShowCardCompose.setVisibility(View.GONE);
                        svgaShowCardCompose.clear();
                    }
                }
                break;
            case 3:
                ivCardBg.setImageResource(R.mipmap.ic_card_bg_type3);
                tvCardFragmentNum.setText("碎片" + (bean.getCount() >= 5 ? "5/5" : bean.getCount() + "/5"));
                ivCardFragmentNum.setImageResource(R.mipmap.ic_card_type_tip3);
                if (bean.getCount() >= 5) {
                    showSvga("card_compose_full3.svga", svgaShowCardCompose);
                } else {
                    if (bean.getNextRate() > 70 && bean.getCount() > 0) {
                        showSvga("card_compose_rate.svga", svgaShowCardCompose);
                    } else {
                        svgaShowCardCompose.setVisibility(View.GONE);
                        svgaShowCardCompose.clear();
                    }
                }
                break;
            // Any quality other than 1 or 3, including unexpected values, falls into the
            // 8-fragment tier.
            default:
                ivCardBg.setImageResource(R.mipmap.ic_card_bg_type4);
                tvCardFragmentNum.setText("碎片" + (bean.getCount() >= 8 ? "8/8" : bean.getCount() + "/8"));
                ivCardFragmentNum.setImageResource(R.mipmap.ic_card_type_tip4);
                if (bean.getCount() >= 8) {
                    showSvga("card_compose_full4.svga", svgaShowCardCompose);
                } else {
                    if (bean.getNextRate() > 70 && bean.getCount() > 0) {
                        showSvga("card_compose_rate.svga", svgaShowCardCompose);
                    } else {
                        svgaShowCardCompose.setVisibility(View.GONE);
                        svgaShowCardCompose.clear();
                    }
                }
                break;
        }

        // A card is grayed out only when it has no fragments and a composeStatus of 0. Any
        // fragments, or any composeStatus above 0, shows the card in full color.
        if (bean.getCount() == 0 && bean.getComposeStatus() == 0) {
            ivBuild.setVisibility(View.GONE);
            ColorMatrix cm = new ColorMatrix();
            // A saturation of 0 turns the color matrix into a grayscale filter, which is applied
            // to the product, background and badge together.
            cm.setSaturation(0);
            ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cm);
            ivCardProduct.setColorFilter(cf);
            ivCardBg.setColorFilter(cf);
            ivCardFragmentNum.setColorFilter(cf);
        } else {
            //显示合成状态
            if (bean.getComposeStatus() > 0) {
                ivBuild.setVisibility(View.VISIBLE);
            } else {
                ivBuild.setVisibility(View.GONE);
            }
            // Filters are reset to null on this path so that a recycled row which was grayed out
            // regains its color.
            ivCardProduct.setColorFilter(null);
            ivCardBg.setColorFilter(null);
            ivCardFragmentNum.setColorFilter(null);
        }
    }

    /**
     * A null view skips the work. Decoding runs through SVGAParser, and the view is made visible
     * only once onComplete delivers the entity; onError leaves the view as it was.
     */
    private void showSvga(String url, SVGAImageView svgaImageView) {
        if (svgaImageView != null) {
            SVGAParser parser = new SVGAParser(getContext());
            parser.decodeFromAssets(url, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADynamicEntity dynamicItem = new SVGADynamicEntity();
                    SVGADrawable drawable = new SVGADrawable(videoItem, dynamicItem);
                    svgaImageView.setVisibility(View.VISIBLE);
                    svgaImageView.setImageDrawable(drawable);
                    // A loop count of 0 makes SVGAImageView repeat the animation without end.
                    svgaImageView.setLoops(0);
                    svgaImageView.startAnimation();
                }

                @Override
                public void onError() {

                }
            }, list -> {

            });
        }
    }

}
