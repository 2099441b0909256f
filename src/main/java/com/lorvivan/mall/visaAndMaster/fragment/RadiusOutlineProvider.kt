package com.lorvivan.mall.visaAndMaster.fragment

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

import com.lorvivan.mall.utils.DisplayUtil

/**
 * The banner outline of PrepaidCardFragment.setBgRadius: corners rounded by radius px, stopping
 * 10 dp above the bottom edge.
 */
internal class RadiusOutlineProvider(private val radius: Int) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        // The outline's bottom edge sits 10 dp above the view's own, so the rounded lower corners
        // fall above that strip rather than at the view edge.
        val rect = Rect(0, 0, view.width, view.height - DisplayUtil.dip2px(10.0))
        outline.setRoundRect(rect, radius.toFloat())
    }
}
