/*
 * Binds each card-composition row of a paged list. It loads the picture and name, then uses the
 * card quality to pick the background, the fragment-count text and the tip icon. The compose
 * status, count and nextRate decide between a static build icon and an SVGA animation. showSvga
 * parses animations from assets and applies one only if the SVGA view's tag still holds the bound
 * item. A listener kept in the item view's tag restarts a visible animation whenever the row is
 * reattached to the window.
 */
package com.pritania.core.card_compose.adpater

import android.graphics.ColorFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.pritania.R
import com.pritania.core.card_compose.bean.CardComposeBean
import com.pritania.core.level.SpLevel
import com.pritania.util.ImageUtils

class CardComposeNewAdapter :
    BaseQuickAdapter<CardComposeBean, BaseViewHolder>(R.layout.item_card_compose), LoadMoreModule {

    /**
     * Runs on every bind, including rebinds of recycled holders. Each view property set in one
     * branch is therefore also set in the others, and the colour filters and attach listener are
     * reset the same way.
     */
    override fun convert(holder: BaseViewHolder, item: CardComposeBean) {
        val ivCardProduct = holder.getView<ImageView>(R.id.iv_card_product)
        val tvCardFragmentNum = holder.getView<TextView>(R.id.tv_card_fragment_num)
        val ivCardFragmentNum = holder.getView<ImageView>(R.id.iv_card_fragment_num)
        val ivProductBg = holder.getView<ImageView>(R.id.iv_product_bg)
        val svgaShowCardCompose = holder.getView<SVGAImageView>(R.id.svga_show_card_compose)
        val ivBuild = holder.getView<ImageView>(R.id.iv_build)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        ImageUtils.loadCornersImage(ivCardProduct, item.picture, 6)
        tvName.text = item.name
        // The row this view now shows; an animation parsed for an earlier row is not shown.
        svgaShowCardCompose.tag = item
        // Only the icon choice depends on composeStatus == 1. Whether the icon is visible is
        // decided per quality below, where any composeStatus above 0 shows it.
        if (item.composeStatus == 1) {
            ivBuild.setImageResource(R.mipmap.ic_card_compose_build)
        } else {
            ivBuild.setImageResource(R.mipmap.ic_card_compose_build_finish)
        }
        // Quality picks the fragment target: 1 needs 3, 3 needs 5, and any other value, including
        // 2, falls to the 8-fragment branch with the type4 assets.
        when (item.cardQuality) {
            1 -> {
                ivProductBg.setImageResource(R.drawable.shape_rect_type1)
                // The count is capped at the target for display, so count 5 shows "3/3" and count
                // 2 shows "2/3".
                tvCardFragmentNum.text = if (item.count >= 3) "3/3" else "${item.count}/3"
                ivCardFragmentNum.setImageResource(R.mipmap.ic_card_type_tip1)
                if (item.composeStatus > 0) {
                    ivBuild.visibility = View.VISIBLE
                    svgaShowCardCompose.visibility = View.GONE
                    // Hiding alone is not enough on a recycled view, so clear() stops any
                    // animation left from an earlier row.
                    svgaShowCardCompose.clear()
                } else {
                    ivBuild.visibility = View.GONE
                    if (item.count >= 3) {
                        // Sets the red-point flag through SpLevel as a side effect of binding,
                        // each time a full card with composeStatus 0 or below is bound; nothing
                        // here sets it back to false.
                        SpLevel.setUserCardComposeRedPoint(true)
                        showSvga("card_compose_full1.svga", svgaShowCardCompose)
                    } else if (item.nextRate > 70 && item.count > 0) {
                        showSvga("card_compose_rate.svga", svgaShowCardCompose)
                    } else {
                        svgaShowCardCompose.visibility = View.GONE
                        svgaShowCardCompose.clear()
                    }
                }
            }
            3 -> {
                ivProductBg.setImageResource(R.drawable.shape_rect_type3)
                tvCardFragmentNum.text = if (item.count >= 5) "5/5" else "${item.count}/5"
                ivCardFragmentNum.setImageResource(R.mipmap.ic_card_type_tip3)
                if (item.composeStatus > 0) {
                    ivBuild.visibility = View.VISIBLE
                    svgaShowCardCompose.visibility = View.GONE
                    svgaShowCardCompose.clear()
                } else {
                    ivBuild.visibility = View.GONE
                    if (item.count >= 5) {
                        SpLevel.setUserCardComposeRedPoint(true)
                        showSvga("card_compose_full3.svga", svgaShowCardCompose)
                    } else if (item.nextRate > 70 && item.count > 0) {
                        showSvga("card_compose_rate.svga", svgaShowCardCompose)
                    } else {
                        svgaShowCardCompose.visibility = View.GONE
                        svgaShowCardCompose.clear()
                    }
                }
            }
            else -> {
                ivProductBg.setImageResource(R.drawable.shape_rect_type4)
                tvCardFragmentNum.text = if (item.count >= 8) "8/8" else "${item.count}/8"
                ivCardFragmentNum.setImageResource(R.mipmap.ic_card_type_tip4)
                if (item.composeStatus > 0) {
                    ivBuild.visibility = View.VISIBLE
                    svgaShowCardCompose.visibility = View.GONE
                    svgaShowCardCompose.clear()
                } else {
                    ivBuild.visibility = View.GONE
                    if (item.count >= 8) {
                        SpLevel.setUserCardComposeRedPoint(true)
                        showSvga("card_compose_full4.svga", svgaShowCardCompose)
                    } else if (item.nextRate > 70 && item.count > 0) {
                        showSvga("card_compose_rate.svga", svgaShowCardCompose)
                    } else {
                        svgaShowCardCompose.visibility = View.GONE
                        svgaShowCardCompose.clear()
                    }
                }
            }
        }

        // Greys out the card only when it has no fragments and composeStatus is 0;
        // setSaturation(0f) removes all colour. The else branch must clear the filters, because a
        // recycled view could still carry grey from a previous row.
        if (item.count == 0 && item.composeStatus == 0) {
            val matrix = ColorMatrix()
            matrix.setSaturation(0f)//设置饱和度
            val grayColorFilter: ColorFilter = ColorMatrixColorFilter(matrix)
            ivCardProduct.colorFilter = grayColorFilter
            ivProductBg.colorFilter = grayColorFilter
            ivCardFragmentNum.colorFilter = grayColorFilter
        } else {
            ivCardProduct.colorFilter = null
            ivProductBg.colorFilter = null
            ivCardFragmentNum.colorFilter = null
        }

        // The tag holds the listener added by this holder's previous bind. Removing it first keeps
        // one listener per item view; otherwise each rebind would add another startAnimation call
        // on attach.
        if (holder.itemView.tag != null) {
            holder.itemView.removeOnAttachStateChangeListener(holder.itemView.tag as View.OnAttachStateChangeListener)
        }
        val listener: View.OnAttachStateChangeListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Restarts the animation whenever the row is attached to the window again, for
                // example after scrolling back into view, but only if the latest bind left the
                // SVGA view visible.
                if (holder.getView<View>(R.id.svga_show_card_compose) != null && holder.getView<SVGAImageView>(
                        R.id.svga_show_card_compose
                    ).visibility == View.VISIBLE
                ) {
                    holder.getView<SVGAImageView>(R.id.svga_show_card_compose).startAnimation()
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
            }
        }
        holder.itemView.addOnAttachStateChangeListener(listener)
        // Stored on itemView, separate from the SVGA view's tag, which holds the bound item for
        // showSvga.
        holder.itemView.tag = listener

    }

    /**
     * Parses the asset asynchronously and shows the view only once parsing succeeds, and only if
     * the view still shows the same row; on error the view keeps its previous visibility.
     */
    private fun showSvga(svgaName: String, svgaImageView: SVGAImageView?) {
        svgaImageView?.let {
            val row = it.tag
            val mParser = SVGAParser(context)
            mParser.decodeFromAssets(svgaName, object : SVGAParser.ParseCompletion {
                override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
                    if (it.tag !== row) return
                    val drawable = SVGADrawable(svgaVideoEntity, SVGADynamicEntity())
                    it.visibility = View.VISIBLE
                    it.setImageDrawable(drawable)
                    // A loop count of 0 makes SVGAImageView repeat the animation without end until
                    // clear() is called from convert.
                    it.loops = 0
                    it.startAnimation()
                }

                override fun onError() {
                }
            })
        }
    }
}
