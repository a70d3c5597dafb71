/*
 * Drives the address book, the buyer list and the product module's add-address dialog against the
 * local server that BuyingTest starts. Each test logs in, opens a screen with open or
 * buildActivity, taps views and then waits with awaitCalls for the request path to appear in
 * server.log. It then checks both the screen and the server's rows. fillForm and pickRegion fill
 * AddAddressActivity, and the region picker is only opened after the region list request has been
 * answered. rows measures and lays out a RecyclerView so its item views exist before they are read
 * or clicked. findText walks a view tree to find a button by its label.
 */
package com.soltalia.loginmodule.address

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.soltalia.loginmodule.BuyingTest
import com.soltalia.loginmodule.R
import com.soltalia.loginmodule.bean.AddressBean
import com.altebex.my.maiye.product.AddressDialogActivity
import com.soltalia.loginmodule.subscribe.SubscribeDataActivity
import com.soltalia.loginmodule.subscribe.SubscribePeopleListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.tap

@RunWith(RobolectricTestRunner::class)
class AddressTest : BuyingTest() {

    /**
     * Sets only the three text fields, so the region is still empty until pickRegion runs; a form
     * filled this way but never picked is refused with the region toast checked at 279.
     */
    private fun fillForm(form: AddAddressActivity, name: String, tel: String, street: String) {
        form.findViewById<EditText>(R.id.address_user_name).setText(name)
        form.findViewById<EditText>(R.id.address_user_phone).setText(tel)
        form.findViewById<EditText>(R.id.address_user_detail_address).setText(street)
    }

    /** Opens the region picker and picks the second city of the first province. */
    private fun pickRegion(form: AddAddressActivity) {
        // The tap below is made only after the region list request has been answered and its
        // answer handled on the main looper.
        awaitCalls("mallv2/address/getAndroidAddress")
        form.findViewById<View>(R.id.address_user_address).performClick()
        // The click on the region field shows a dialog, and the latest dialog Robolectric recorded
        // is that picker.
        val picker = ShadowDialog.getLatestDialog()
        val wheels = mutableListOf<NumberPicker>()
        // Collects depth-first, so the wheels end up in layout order; wheels[1] is then the second
        // wheel, the city one in the doc comment.
        fun collect(v: View) {
            if (v is NumberPicker) wheels.add(v) else if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(picker.window!!.decorView)
        // NumberPicker.setValue does not notify its listener, so the listener the shadow recorded
        // is called by hand with old value 0 and new value 1. The result is the second city,
        // checked at 152 as 广东省 深圳市 南山区.
        wheels[1].value = 1
        wheels[1].let { shadowOf(it).onValueChangeListener.onValueChange(it, 0, 1) }
        findText(picker.window!!.decorView, "确定")!!.performClick()
    }

    /**
     * Depth-first search on exact text; returns the first match, or null when no TextView in the
     * tree carries that label.
     */
    private fun findText(v: View, text: String): View? {
        if (v is TextView && v.text.toString() == text) return v
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) findText(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * A RecyclerView only creates item views once measured and laid out, so it is given 1080 px of
     * width and up to 20000 px of height each call. Calling rows again re-lays out the list, so it
     * reflects data that changed since the last call. The filter keeps only children holding the
     * given id.
     */
    private fun rows(rv: RecyclerView, id: Int = R.id.user_name): List<View> {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, 20000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }.filter { it.findViewById<View>(id) != null }
    }

    @Test
    fun addEditSetDefaultDeleteAndPick() {
        loginAs()
        // add a second address through the form
        val add = open(AddAddressActivity::class.java, "id" to "").get()
        fillForm(add, "王五", "13900000005", "南山大道5号")
        pickRegion(add)
        assertEquals("广东省 深圳市 南山区", add.findViewById<TextView>(R.id.address_user_address).text.toString())
        add.findViewById<View>(R.id.add_new_address).performClick()
        awaitCalls("users/users/editAddress")
        idleUntil { add.isFinishing }
        // On a successful save the form finishes with result code 2.
        assertEquals(2, shadowOf(add).resultCode)
        // Server tables hold fastjson objects; first throws if no row with that name was saved.
        val added = server.table("addresses").map { it as com.alibaba.fastjson.JSONObject }.first { it.getString("name") == "王五" }
        assertEquals("深圳市", added.getString("city"))
        // A newly added address is not the default (status 0), while the seed address 7001 keeps
        // status 1.
        assertEquals(0, added.getIntValue("status"))

        // the list: the default (seed) first; make the new one the default, then delete the old one
        val list = open(MeAddressActivity::class.java, "addressId" to "").get()
        awaitCalls("users/users/showAddress")
        val rv = list.findViewById<RecyclerView>(R.id.address_recyclerview)
        // The default address is listed first, so the seed comes before the new one.
        assertEquals(listOf("林一", "王五"), rows(rv).map { it.findViewById<TextView>(R.id.user_name).text.toString() })
        rows(rv)[1].findViewById<View>(R.id.user_selector).performClick()
        awaitCalls("users/users/setDefaultAddress")
        assertEquals(1, added.getIntValue("status"))
        // Making one address the default clears the seed's status, so only one address holds
        // status 1.
        assertEquals(0, row("addresses", "id", 7001)!!.getIntValue("status"))
        // Row 0 here is the seed address 7001, as the null check after the delete confirms.
        rows(rv)[0].findViewById<View>(R.id.delete).performClick()
        // The delete asks for confirmation in the library's dialog, so nothing is sent until its
        // confirm view is clicked.
        ShadowDialog.getLatestDialog().findViewById<View>(com.evsazo.lwblibrary.R.id.confirm).performClick()
        awaitCalls("users/users/deleteAddress")
        assertNull(row("addresses", "id", 7001))
        // The list drops the row only after the delete answer arrives, hence the wait.
        idleUntil { rows(rv).size == 1 }

        // picking: opened with an addressId, a tap returns the address with result 3
        val pick = open(MeAddressActivity::class.java, "addressId" to added.getString("id")).get()
        awaitCalls("users/users/showAddress", 2)
        rows(pick.findViewById(R.id.address_recyclerview))[0].performClick()
        // In pick mode a row tap ends the screen with result 3 and the chosen AddressBean under
        // "addressBean".
        assertEquals(3, shadowOf(pick).resultCode)
        val picked = shadowOf(pick).resultIntent.getParcelableExtra<AddressBean>("addressBean")!!
        assertEquals("南山大道5号", picked.address)
    }

    @Test
    fun theSetAsDefaultLabelMakesTheAddressTheDefault() {
        loginAs()
        // The second address is written straight into the server table with status 0, so the seed
        // stays the default and this row is listed second.
        val second = com.alibaba.fastjson.JSONObject(mapOf<String, Any>("id" to 7002, "userId" to "1001", "name" to "王五", "tel" to "13900000005",
            "province" to "广东省", "city" to "深圳市", "area" to "南山区", "address" to "南山大道5号", "status" to 0))
        server.table("addresses").add(second)
        val list = open(MeAddressActivity::class.java, "addressId" to "").get()
        awaitCalls("users/users/showAddress")
        // The user_default label is a second route to setDefaultAddress besides the selector at
        // 166.
        rows(list.findViewById(R.id.address_recyclerview))[1].findViewById<View>(R.id.user_default).performClick()
        awaitCalls("users/users/setDefaultAddress")
        assertEquals(1, second.getIntValue("status"))
        assertEquals(0, row("addresses", "id", 7001)!!.getIntValue("status"))
    }

    @Test
    fun theBuyersListAddsABuyerThenEditsIt() {
        loginAs()
        val list = open(SubscribePeopleListActivity::class.java).get()
        awaitCalls("mallv2/h5/relNameAuth/findList")
        val rv = list.findViewById<RecyclerView>(R.id.address_recyclerview)
        fun names() = rows(rv, R.id.subscribe_name).map { it.findViewById<TextView>(R.id.subscribe_name).text.toString() }
        /** Fills the form the list opened, saves it and hands its result back to the list. */
        fun save(opened: org.robolectric.shadows.ShadowActivity.IntentForResult, name: String, card: String?, endpoint: String) {
            assertEquals(SubscribeDataActivity::class.java.name, opened.intent.component!!.className)
            val form = org.robolectric.Robolectric.buildActivity(SubscribeDataActivity::class.java, opened.intent).setup().get()
            form.findViewById<EditText>(R.id.user_name).setText(name)
            card?.let { form.findViewById<EditText>(R.id.user_id).setText(it) }
            form.findViewById<View>(R.id.save).performClick()
            awaitCalls(endpoint)
            idleUntil { form.isFinishing }
            shadowOf(list).receiveResult(opened.intent, shadowOf(form).resultCode, null)
        }
        // Without the pause the tap could fall within 0.5 s of an earlier one and be dropped as a
        // double tap.
        pause()
        list.findViewById<View>(R.id.add_new_address).performClick()
        save(shadowOf(list).nextStartedActivityForResult, "张三", "11010119900307001X", "mallv2/h5/relNameAuth/save")
        // Each saved form reloads the list, so findList has been called twice here and three times
        // after the edit.
        awaitCalls("mallv2/h5/relNameAuth/findList", 2)
        assertEquals(listOf("张三"), names())
        // the row's edit opens the same form with the buyer in it: a new name, the card kept
        pause()
        rows(rv, R.id.subscribe_name)[0].findViewById<View>(R.id.edit).performClick()
        save(shadowOf(list).nextStartedActivityForResult, "张三丰", null, "mallv2/h5/relNameAuth/update")
        awaitCalls("mallv2/h5/relNameAuth/findList", 3)
        assertEquals(listOf("张三丰"), names())
        val buyer = server.table("realNames").getJSONObject(0)
        // Still one row after the update, so the edit changed the existing buyer and kept its card
        // instead of adding a second one.
        assertEquals(listOf(1, "张三丰", "11010119900307001X"), listOf(server.table("realNames").size, buyer.getString("name"), buyer.getString("card")))
        list.finish()
        // Running the looper after finish lets the list's teardown complete within this test.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aRowsEditIconOpensTheFormWithThatAddress() {
        loginAs()
        val list = open(MeAddressActivity::class.java, "addressId" to "").get()
        awaitCalls("users/users/showAddress")
        val rv = list.findViewById<RecyclerView>(R.id.address_recyclerview)
        // Takes the first child that has an edit icon, without the full layout that rows performs.
        val row = (0 until rv.childCount).map { rv.getChildAt(it) }.first { it.findViewById<View>(R.id.edit) != null }
        pause()
        row.findViewById<View>(R.id.edit).tap()
        val opened = shadowOf(list).nextStartedActivityForResult
        assertEquals(AddAddressActivity::class.java.name, opened.intent.component!!.className)
        // Building the form from the started intent carries the address extras, so the name shows
        // prefilled.
        val form = org.robolectric.Robolectric.buildActivity(AddAddressActivity::class.java, opened.intent).setup().get()
        assertEquals("林一", form.findViewById<EditText>(R.id.address_user_name).text.toString())
    }

    @Test
    fun editKeepsTheRegionAndChangesTheAddress() {
        loginAs()
        val bean = AddressBean().apply {
            id = 7001; name = "林一"; tel = "13800000001"; province = "广东省"; city = "广州市"; area = "天河区"; address = "体育西路1号"; status = 1
        }
        val intent = android.content.Intent(app, AddAddressActivity::class.java).putExtra("id", "7001").putExtra("addressBean", bean)
        val edit = org.robolectric.Robolectric.buildActivity(AddAddressActivity::class.java, intent).setup().get()
        edit.findViewById<EditText>(R.id.address_user_detail_address).setText("体育东路9号")
        edit.findViewById<View>(R.id.add_new_address).performClick()
        awaitCalls("users/users/modifiedAddress")
        assertEquals("体育东路9号", row("addresses", "id", 7001)!!.getString("address"))
        assertEquals("广州市", row("addresses", "id", 7001)!!.getString("city"))
    }

    @Test
    fun theFormRefusesAMissingOrWrongField() {
        loginAs()
        val form = open(AddAddressActivity::class.java, "id" to "").get()
        form.findViewById<View>(R.id.add_new_address).performClick()
        assertEquals("请填写姓名！", ShadowToast.getTextOfLatestToast())
        fillForm(form, "Tom", "13900000005", "南山大道5号")
        form.findViewById<View>(R.id.add_new_address).performClick()
        assertEquals("姓名第一个字符必须中文", ShadowToast.getTextOfLatestToast())
        fillForm(form, "王五", "1390000", "南山大道5号")
        form.findViewById<View>(R.id.add_new_address).performClick()
        assertEquals("请填写正确的手机号码！", ShadowToast.getTextOfLatestToast())
        fillForm(form, "王五", "13900000005", "南山大道5号")
        form.findViewById<View>(R.id.add_new_address).performClick()
        assertEquals("请选择地址！", ShadowToast.getTextOfLatestToast())
        // No submit reached the server and the form never set a result, so it stays
        // RESULT_CANCELED.
        assertEquals(0, server.log.count { it.endsWith("users/users/editAddress") })
        assertEquals(Activity.RESULT_CANCELED, shadowOf(form).resultCode)
    }

    @Test
    fun theProductsAddAddressDialogHandsTheSavedAddressBack() {
        loginAs()
        val dialog = open(AddressDialogActivity::class.java).get()
        val region = dialog.findViewById<TextView>(com.altebex.my.maiye.R.id.address)
        // This dialog fills its region by itself after loading, so the test waits for the text
        // instead of using a picker.
        idleUntil("no region") { region.text.isNotEmpty() }
        dialog.findViewById<EditText>(com.altebex.my.maiye.R.id.nick_name).setText("王五")
        dialog.findViewById<EditText>(com.altebex.my.maiye.R.id.phoneTV).setText("13900000005")
        dialog.findViewById<EditText>(com.altebex.my.maiye.R.id.address_detail).setText("南山大道5号")
        dialog.findViewById<View>(com.altebex.my.maiye.R.id.confirm).performClick()
        awaitCalls("users/users/editAddress")
        idleUntil { dialog.isFinishing }
        assertEquals(3, shadowOf(dialog).resultCode)
        val saved = shadowOf(dialog).resultIntent.getParcelableExtra<AddressBean>("addressBean")!!
        // The saved province, city and area are joined with no separator and must equal the region
        // text as shown.
        assertEquals(listOf(region.text.toString(), "南山大道5号"), listOf(saved.province + saved.city + saved.area, saved.address))
    }
}
