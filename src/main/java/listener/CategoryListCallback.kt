package listener

import com.altebex.my.maiye.bean.mall.MallCategoryBean

/** The subject's plates from MallGoodsLoader.loadCategories. */
interface CategoryListCallback {
    fun onSuccess(categorys: List<MallCategoryBean>)
    fun onError(error: String)
    fun onFinish()
}
