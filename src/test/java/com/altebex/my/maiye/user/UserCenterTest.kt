/*
 * Checks the user page of another account and of one's own. The profile request fills the name and
 * fan count. The follow button toggles a follow record on the fake server, and the cached follow
 * count moves by one each way. The button's text is what each wait polls: "关注" before a follow and
 * "取消关注" after it. On one's own page the follow button is hidden and an edit button is shown.
 */
package com.altebex.my.maiye.user

import android.view.View
import android.widget.TextView
import com.altebex.my.maiye.R
import com.altebex.my.maiye.measurement.CommunityTest
import com.evsazo.lwblibrary.bean.user.UserInfoCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.clickAllowed

@RunWith(RobolectricTestRunner::class)
class UserCenterTest : CommunityTest() {

    @Test
    fun anotherUsersPageShowsTheirProfileAndPostsAndCanBeFollowed() {
        loginAs()
        val activity = open(UserCenterActivity::class.java, "userId" to "2001").get()
        awaitCalls("users/users/getExpertInfoByUserIdV2")
        idleUntil("no profile") { activity.findViewById<TextView>(R.id.user_name).text.toString() == "Mei" }
        assertEquals("0", activity.findViewById<TextView>(R.id.user_fans).text.toString())
        // the posts tab asks for this user's posts
        awaitCalls("mallv2/evaluation/myEvaluation2New")

        // Read before clicking, so the assertion below checks a rise of exactly one over whatever
        // count the login left.
        val before = UserInfoCache.getFollow(app)
        val follow = activity.findViewById<TextView>(R.id.user_attention)
        follow.performClick()
        awaitCalls("users/users/attention")
        idleUntil("not followed") { follow.text.toString() == "取消关注" }
        assertNotNull(server.find("follows", "toUserId", "2001"))
        assertEquals(before + 1, UserInfoCache.getFollow(app))
    }

    @Test
    fun unfollowingLowersTheFollowCount() {
        loginAs()
        val activity = open(UserCenterActivity::class.java, "userId" to "2001").get()
        val follow = activity.findViewById<TextView>(R.id.user_attention)
        idleUntil("no profile") { follow.text.toString() == "关注" }
        follow.performClick()
        idleUntil("not followed") { follow.text.toString() == "取消关注" }
        val followed = UserInfoCache.getFollow(app)

        // Lets the second click through the fast-click guard, which the follow click just above
        // would otherwise still hold closed.
        clickAllowed()
        follow.performClick()
        // The follow and the unfollow make two calls to the same path, so the wait is for the
        // second one.
        awaitCalls("users/users/attention", 2)
        idleUntil("not unfollowed") { follow.text.toString() == "关注" }
        assertNull(server.find("follows", "toUserId", "2001"))
        assertEquals(followed - 1, UserInfoCache.getFollow(app))
    }

    @Test
    fun ownPageOffersEditingInsteadOfFollowing() {
        loginAs()
        // The test treats 1001 as the signed-in user's own id, so the page should offer editing.
        val activity = open(UserCenterActivity::class.java, "userId" to "1001").get()
        idleUntil { true }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.user_attention).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.user_edit_info).visibility)
    }
}
