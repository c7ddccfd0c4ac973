/*
 * Sends the opened-notification broadcast straight to PushReceiver, once with JSON extras and once
 * with plain text. It then runs the main looper so the receiver acts, and checks that
 * PickGoodsActivity was started as a new task. The started intent is used to build that activity.
 * poolRows then reads its list rows as a map from pickNo to whether the row's bottom panel is
 * shown. Every test starts logged in as driver and ends with the server stopped.
 */
package com.tx.txpda.device

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.jpush.android.service.JPushMessageReceiver
import com.tx.txpda.R
import com.tx.txpda.TestApp
import com.tx.txpda.app.BaseApplication
import com.tx.txpda.push.PushReceiver
import com.tx.txpda.ui.pick_goods.PickGoodsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A tapped push notification reaches PushReceiver, which opens the pick-up list on the pushed order. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    private lateinit var app: TestApp
    private val context = ApplicationProvider.getApplicationContext<BaseApplication>()

    @Before
    fun setUp() {
        app = TestApp()
        app.loginAs("driver")
    }

    @After
    fun tearDown() = app.stop()

    /** Delivers a tapped notification as the push service does (see the JPush stand-in): an explicit broadcast. */
    private fun openNotification(extras: String): Intent {
        // setClass makes the broadcast explicit, so PushReceiver is its only receiver.
        context.sendBroadcast(
            Intent(JPushMessageReceiver.ACTION_NOTIFICATION_OPENED)
                .setClass(context, PushReceiver::class.java)
                .putExtra(JPushMessageReceiver.EXTRA_EXTRA, extras)
        )
        // Broadcasts are delivered on the main looper, so it is run until idle so that the
        // receiver has already started the activity when it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(context).nextStartedActivity
        assertEquals(PickGoodsActivity::class.java.name, started.component!!.className)
        // An activity started from a context that is not an Activity, such as a receiver, must
        // carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        return started
    }

    /** The rows of the 待分配 tab once loaded: pickNo → whether the row is opened. */
    private fun poolRows(intent: Intent): Map<String, Boolean> {
        val activity = Robolectric.buildActivity(PickGoodsActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvList)
        // Waits both for adapter items and for attached child views, because only the attached
        // children are read below.
        TestApp.waitFor { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }
        // Reads only the rows attached as children, not every adapter item. If two rows share a
        // pickNo, the later one wins.
        return (0 until list.childCount).map { list.getChildAt(it) }.associate {
            it.findViewById<TextView>(R.id.pickNo).text.toString() to
                (it.findViewById<View>(R.id.layoutBottom).visibility == View.VISIBLE)
        }
    }

    @Test
    fun openedNotificationShowsThePushedPickUpOrder() {
        val intent = openNotification(
            """{"title":"新的提货单","content":"TH240300012 待分配","messageType":"pickGoods","metadata":"TH240300012"}"""
        )
        // The JSON's metadata value arrives as the pickNoKey extra.
        assertEquals("TH240300012", intent.getStringExtra(PickGoodsActivity.pickNoKey))

        val rows = poolRows(intent)
        assertEquals(true, rows["TH240300012"])
        // Exactly one row, the pushed order, is open.
        assertEquals(listOf("TH240300012"), rows.filterValues { it }.keys.toList())
    }

    @Test
    fun unreadableExtrasStillOpenThePickUpListWithNothingPicked() {
        // Plain text instead of JSON still opens the list, but no pickNoKey extra is set.
        val intent = openNotification("TH240300012")
        assertFalse(intent.hasExtra(PickGoodsActivity.pickNoKey))

        val rows = poolRows(intent)
        assertTrue(rows.containsKey("TH240300012"))
        assertTrue(rows.values.none { it })
    }
}
