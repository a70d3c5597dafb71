package app.aftersale.listeners

import android.view.View
import com.soltalia.loginmodule.order.after.AfterSaleApplyActivity
import kotlin.jvm.internal.Ref

/**
 * 将点击连同捕获的状态转发给 [AfterSaleApplyActivity]。
 */
class AfterSaleClickListener4(
    val capturedRef1: Ref.ObjectRef<*>,
    val capturedRef2: Ref.ObjectRef<*>,
    val capturedRef3: Ref.ObjectRef<*>,
    val capturedRef4: Ref.ObjectRef<*>,
    val capturedRef5: Ref.ObjectRef<*>,
    val capturedRef6: Ref.ObjectRef<*>,
    val capturedRef7: Ref.ObjectRef<*>,
    val capturedRef8: Ref.ObjectRef<*>,
    val capturedRef9: Ref.ObjectRef<*>,
    val capturedRef10: Ref.ObjectRef<*>,
    val capturedRef11: Ref.ObjectRef<*>,
    val capturedRef12: Ref.ObjectRef<*>,
    val capturedRef13: Ref.ObjectRef<*>,
    val capturedRef14: Ref.ObjectRef<*>,
    val capturedRef15: Ref.ObjectRef<*>,
    val capturedRef16: Ref.ObjectRef<*>,
    val activity: AfterSaleApplyActivity,
) : View.OnClickListener {
    /**
     * Each click reads the holders' current contents, not a copy taken at construction, so state
     * changed after setup still reaches the activity.
     */
    override fun onClick(view: View) {
        // Order must match forwardSevenDayReturn's parameters; because all sixteen share one type,
        // a reordering compiles and misroutes state.
        AfterSaleApplyActivity.forwardSevenDayReturn(capturedRef1, capturedRef2, capturedRef3, capturedRef4, capturedRef5, capturedRef6, capturedRef7, capturedRef8, capturedRef9, capturedRef10, capturedRef11, capturedRef12, capturedRef13, capturedRef14, capturedRef15, capturedRef16, activity, view)
    }
}
