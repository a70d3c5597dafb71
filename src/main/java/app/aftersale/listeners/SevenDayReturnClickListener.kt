/*
 * Turns a click into one call to AfterSaleApplyActivity.forwardSevenDayReturn, passing the sixteen
 * view holders, the activity and the clicked view. The holders are shared Ref.ObjectRef boxes, so
 * the callee reads the view in each box at click time, not the one present when this listener was
 * made.
 */
package app.aftersale.listeners

import android.view.View
import com.soltalia.loginmodule.order.after.AfterSaleApplyActivity
import kotlin.jvm.internal.Ref

/**
 * 将点击连同捕获的状态转发给 [AfterSaleApplyActivity]。
 */
class SevenDayReturnClickListener(
    val capturedRef1: Ref.ObjectRef<View>,
    val capturedRef2: Ref.ObjectRef<View>,
    val capturedRef3: Ref.ObjectRef<View>,
    val capturedRef4: Ref.ObjectRef<View>,
    val capturedRef5: Ref.ObjectRef<View>,
    val capturedRef6: Ref.ObjectRef<View>,
    val capturedRef7: Ref.ObjectRef<View>,
    val capturedRef8: Ref.ObjectRef<View>,
    val capturedRef9: Ref.ObjectRef<View>,
    val capturedRef10: Ref.ObjectRef<View>,
    val capturedRef11: Ref.ObjectRef<View>,
    val capturedRef12: Ref.ObjectRef<View>,
    val capturedRef13: Ref.ObjectRef<View>,
    val capturedRef14: Ref.ObjectRef<View>,
    val capturedRef15: Ref.ObjectRef<View>,
    val capturedRef16: Ref.ObjectRef<View>,
    val activity: AfterSaleApplyActivity,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Argument order must match forwardSevenDayReturn's parameters; all sixteen holders are
        // Ref.ObjectRef<View>, so the compiler would accept them in the wrong order.
        AfterSaleApplyActivity.forwardSevenDayReturn(capturedRef1, capturedRef2, capturedRef3, capturedRef4, capturedRef5, capturedRef6, capturedRef7, capturedRef8, capturedRef9, capturedRef10, capturedRef11, capturedRef12, capturedRef13, capturedRef14, capturedRef15, capturedRef16, activity, view)
    }
}
