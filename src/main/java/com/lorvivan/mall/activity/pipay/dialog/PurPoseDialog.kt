/*
 * A bottom dialog that lists transfer purposes with PiPayWindowPourPoseAdapter, passing selections
 * straight to the caller's itemClick and marking initPosition. show starts show_anim on the root
 * view. dismiss only starts dismiss_anim, and the real close happens in dismissMe when that
 * animation ends. isDismissing ignores repeated dismiss calls while the animation runs, and the
 * menu key uses the same animated close.
 */
package com.lorvivan.mall.activity.pipay.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvivan.mall.R
import com.lorvivan.mall.activity.pipay.adapter.PiPayWindowPourPoseAdapter
import com.lorvivan.mall.activity.pipay.entity.TransferPurposes

class PurPoseDialog(
    val mContext: Context,
    val transferPurposesList: MutableList<TransferPurposes>?,
    val itemClick: PiPayWindowPourPoseAdapter.OnItemClick,
    val initPosition: Int
) : Dialog(mContext, R.style.dialog_custom) {

    private lateinit var mRootView: View
    private var mShowAnim: Animation? = null
    private var mDismissAnim: Animation? = null
    /**
     * This is true from the start of the dismiss animation until the window actually closes.
     */
    private var isDismissing = false
    private lateinit var recyclerView: RecyclerView
    private lateinit var piPayWindowPourPoseAdapter: PiPayWindowPourPoseAdapter

    init {
        // The window may be null, so every use below is guarded.
        val window = getWindow()
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
        };
        mRootView = View.inflate(getContext(), R.layout.dialog_pipay_pourse_select, null)
        recyclerView = mRootView.findViewById(R.id.rv_card_list)
        setContentView(mRootView)
        // This must run before show, which starts mShowAnim.
        initAnim(getContext())

        // It needs recyclerView, which is assigned above, because it sets the layout manager and
        // adapter on that view.
        initRecyclerView();
        if (window != null) {
            val decorView = window.getDecorView()
            if (decorView != null) {
                // With the decor padding cleared, the MATCH_PARENT width below reaches the screen
                // edges.
                decorView.setPadding(0, 0, 0, 0)
            }
        }

        val p = (if (window != null) window.getAttributes() else null)
        if (p != null) {
            p.width = ViewGroup.LayoutParams.MATCH_PARENT
        };
        if (p != null) {
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        if (window != null) {
            // The changed attributes are written back here so the width and height take effect.
            window.setAttributes(p)
        };
    }

    private fun initRecyclerView() {
        // The list is cast to the adapter's nullable-element type. A null list is passed on as
        // null.
        piPayWindowPourPoseAdapter =
            PiPayWindowPourPoseAdapter(transferPurposesList as List<TransferPurposes?>?, itemClick, initPosition)
        recyclerView.setLayoutManager(LinearLayoutManager(mContext))
        recyclerView.setAdapter(piPayWindowPourPoseAdapter)
    }


    @SuppressLint("ResourceType")
    private fun initAnim(context: Context) {
        mShowAnim = AnimationUtils.loadAnimation(context, R.anim.show_anim)
        mDismissAnim = AnimationUtils.loadAnimation(context, R.anim.dismiss_anim)
        // Only the dismiss animation has a listener, and its end is what closes the dialog.
        mDismissAnim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                dismissMe()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
    }

    @SuppressLint("MissingSuperCall")
    override fun show() {
        // The window is shown first so the root view is attached when its animation starts.
        super.show()
        mRootView.startAnimation(mShowAnim)
    }

    override fun dismiss() {
        if (isDismissing) {
            return
        }
        isDismissing = true
        // The dialog stays visible while dismiss_anim runs, and onAnimationEnd then calls
        // dismissMe.
        mRootView.startAnimation(mDismissAnim)
    }

    private fun dismissMe() {
        // super.dismiss skips the override, which would otherwise start the animation again.
        // Clearing the flag lets a later show be dismissed again.
        super.dismiss()
        isDismissing = false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The menu key closes with the same animation. Every other key goes to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            dismiss()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
