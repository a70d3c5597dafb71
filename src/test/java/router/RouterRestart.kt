package router

import android.app.Application
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter starts once per process and keeps the application it started with, while each test has a new one: it is
 * started again on this test's application, with the app's route table (RouterHelper) and ARouter's own group (its
 * @Autowired and interceptor services), which its dex scan does not find on a JVM.
 */
fun restartRouter(app: Application) {
    val internal = Class.forName("com.alibaba.android.arouter.launcher._ARouter")
    for (cls in listOf(ARouter::class.java, internal)) cls.getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
    ARouter.openDebug()
    RouterHelper.init(app)
    ARouter.getInstance().addRouteGroup(Class.forName("com.alibaba.android.arouter.routes.ARouter\$\$Group\$\$arouter").newInstance() as IRouteGroup)
    internal.getDeclaredMethod("afterInit").apply { isAccessible = true }.invoke(null)
}
