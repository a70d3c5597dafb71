/*
 * Hosts the product detail fragment in a FrameLayout. Each constructor inflates
 * view_goods_detail_fragment into this view, and bindFragment attaches a GoodsDetailFragment to
 * the hosting activity, passing the product values as arguments. A fragment already registered
 * under the class's simple name is reused with the new listener rather than added twice. Nothing
 * is bound unless the view's context resolves to a BaseActivity.
 */
package com.altebex.my.maiye.product

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import com.evsazo.lwblibrary.base.BaseActivity
import com.evsazo.lwblibrary.utils.system.SysUtil
import com.altebex.my.maiye.R

class GoodsDetailView : FrameLayout {
    /**
     * Stays null until bindFragment finds a BaseActivity.
     */
    var fragment: GoodsDetailFragment? = null

    constructor(context: Context) : super(context) {
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs
    ) {
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        inflateLayout()
    }

    private fun inflateLayout() {
        // Passing this as the parent attaches the inflated layout directly as this view's child.
        inflate(context, R.layout.view_goods_detail_fragment, this)
    }

    interface BackPressListener {
        fun onBackPressed()
    }

    fun bindFragment(
        id: String, shelvesId: String, type: String, thumb: String, fromVideoId: String, subjectId: Int?, isDrawer: Boolean, backPressListener: BackPressListener?
    ) {
        val activity = SysUtil.getActivity(context)
        // If the context does not resolve to a BaseActivity, bindFragment returns without binding,
        // and fragment stays null.
        if(activity is BaseActivity){
            // Wraps a possibly null listener, so the fragment always gets a non-null one.
            val backPressDelegate = BackPressDelegate(backPressListener)
            // A detail fragment the activity restored after being recreated is kept and given the
            // new listener, instead of adding a second one over it.
            val restored = activity.supportFragmentManager.findFragmentByTag(GoodsDetailFragment::class.simpleName) as? GoodsDetailFragment
            if (restored != null) {
                fragment = restored.apply { setListener(backPressDelegate) }
                return
            }
            activity.supportFragmentManager.beginTransaction().apply {
                fragment = GoodsDetailFragment(backPressDelegate).apply {
                    this.setListener(backPressDelegate)
                }
                fragment?.apply {
                    val bundle = Bundle()
                    bundle.putString("id", id)
                    bundle.putString("shelvesId", shelvesId)
                    bundle.putString("type", type)
                    bundle.putString("thumb", thumb)
                    bundle.putString("fromVideoId", fromVideoId)
                    bundle.putBoolean("isDrawer", isDrawer)
                    // A null subjectId is stored as 0.
                    bundle.putInt("subjectId", subjectId ?: 0)
                    this.arguments = bundle
                }
                // The tag matches the lookup above, which lets a restored fragment be found.
                // commitAllowingStateLoss runs even after state is saved, though then the add may
                // not survive a restore.
                add(R.id.root, fragment!!, fragment!!::class.simpleName)
            }.commitAllowingStateLoss()
        }
    }


    /**
     * Forwards back presses to the wrapped listener and does nothing when that listener is null.
     */
    class BackPressDelegate(val backPressListener: BackPressListener?) : BackPressListener {
        override fun onBackPressed() {
            backPressListener?.onBackPressed()
        }
    }
}
