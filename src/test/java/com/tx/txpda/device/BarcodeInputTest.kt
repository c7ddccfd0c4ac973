/*
 * Checks the scan fields of QSRTActivity and the QrCodeActivity scanner screen under Robolectric,
 * with a fresh server and admin login per test. A scanner's keyboard input is made by setting a
 * field's text and sending Enter down and up. The screen's answers come from the network, so the
 * tests run the main looper until a shown text changes. The camera path grants the permission by
 * hand, pops the started QrCodeActivity intent, and answers it with the intent CaptureManager
 * builds from a decoded result.
 */
package com.tx.txpda.device

import com.tx.txpda.lastToast
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CaptureManager
import com.tx.txpda.R
import com.tx.txpda.TestApp
import com.tx.txpda.app.BaseApplication
import com.tx.txpda.ui.qrst.QSRTActivity
import com.tx.txpda.ui.scan.QrCodeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics

/**
 * The scan field of a work screen (here 签入上托, QSRTActivity) takes a scanner's keyboard input, and its scan
 * icon goes through the camera permission to QrCodeActivity, whose result reaches the screen.
 */
@RunWith(RobolectricTestRunner::class)
class BarcodeInputTest {

    private lateinit var app: TestApp
    private val context = ApplicationProvider.getApplicationContext<BaseApplication>()

    @Before
    fun setUp() {
        // Points the app at a new server and clears any login kept in UserManager's static state.
        app = TestApp()
        app.loginAs("admin")
    }

    /**
     * Waits until the app's requests have ended before stopping the server.
     */
    @After
    fun tearDown() = app.stop()

    private fun openScreen(): Activity {
        val activity = Robolectric.buildActivity(QSRTActivity::class.java).setup().get()
        // Robolectric's clock starts near 0, inside the field's Enter interval; a person scans a moment later
        TestApp.idleFor(1000)
        return activity
    }

    private fun Activity.field(id: Int): View = findViewById(id)
    /**
     * Each field is a compound view; commonEdit is its inner EditText.
     */
    private fun View.edit(): EditText = findViewById(R.id.commonEdit)
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** A scanner types the code and ends it with Enter (key down, then key up). */
    private fun scan(field: View, code: String) {
        field.edit().setText(code)
        field.edit().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        field.edit().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
    }

    @Test
    fun keyboardScanAndCameraScanReachTheScreen() {
        val activity = openScreen()
        // Typed in lower case; the field is expected to show it upper-cased.
        scan(activity.field(R.id.billNo), "tx2403000127")
        TestApp.waitFor { activity.text(R.id.stowageNo).isNotEmpty() }
        // The stowage number arrives only with the server's answer to the bill look-up.
        assertEquals("ST2403000127", activity.text(R.id.stowageNo))
        assertEquals("TX2403000127", activity.field(R.id.billNo).edit().text.toString())

        // the tray by camera: scan icon → camera permission → QrCodeActivity → its result
        TestApp.idleFor(300) // the tray field takes the focus after the bill scan
        assertTrue(activity.field(R.id.trayNo).edit().isFocused)
        activity.field(R.id.trayNo).findViewById<View>(R.id.commonEditScan).performClick()
        // The scan icon asks for CAMERA first; QrCodeActivity starts only once the result below is
        // delivered.
        val permissions = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), permissions.requestedPermissions.toList())
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(
            permissions.requestCode, permissions.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED)
        )
        val scanner = shadowOf(activity).nextStartedActivityForResult
        assertEquals(QrCodeActivity::class.java.name, scanner.intent.component!!.className)

        // The decoded text holds a space and a trailing newline.
        val decoded = BarcodeResult(Result("T 0002\n", null, null, BarcodeFormat.QR_CODE), null)
        shadowOf(activity).receiveResult(scanner.intent, Activity.RESULT_OK, CaptureManager.resultIntent(decoded, null))
        // The field shows "T0002", with the space and newline removed.
        assertEquals("T0002", activity.field(R.id.trayNo).edit().text.toString())
        // The tray look-up's answer lists another bill in tvOtherData.
        TestApp.waitFor { activity.text(R.id.tvOtherData).contains("TX2403000128") }
    }

    @Test
    fun fieldRulesEmptyInputAndRepeatedEnter() {
        val activity = openScreen()
        val billNo = activity.field(R.id.billNo)

        scan(billNo, "")
        // An empty scan is refused with a toast straight away, with no request.
        assertEquals("请扫描或输入运单号", lastToast())

        scan(billNo, "TX2403000127")
        TestApp.waitFor { activity.text(R.id.stowageNo) == "ST2403000127" }
        // a second code within the interval is ignored
        scan(billNo, "TX2403000131")
        // Runs the looper two seconds expecting no change: the second Enter came inside the
        // interval.
        TestApp.waitFor(2) { activity.text(R.id.stowageNo) != "ST2403000127" }
        assertEquals("ST2403000127", activity.text(R.id.stowageNo))
        // past it, the same Enter goes through
        TestApp.idleFor(600)
        scan(billNo, "TX2403000131")
        TestApp.waitFor { activity.text(R.id.stowageNo) == "ST2403000131" }
    }

    @Test
    fun scannerScreenTogglesTheTorchAndBackReturnsNothing() {
        val cameras = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // Robolectric's CameraManager starts with no cameras; one with FLASH_INFO_AVAILABLE true
        // is added before the scanner screen is built.
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        shadowOf(cameras).addCamera("0", characteristics)

        val activity = Robolectric.buildActivity(QrCodeActivity::class.java).setup().get()
        val torch = activity.findViewById<TextView>(R.id.tvFlashLight)
        // The torch button is shown, and its label swaps on each tap.
        assertEquals(View.VISIBLE, torch.visibility)
        assertEquals("轻触点亮", torch.text.toString())
        torch.performClick()
        assertEquals("轻触关闭", torch.text.toString())
        torch.performClick()
        assertEquals("轻触点亮", torch.text.toString())

        activity.findViewById<View>(R.id.back).performClick()
        assertTrue(activity.isFinishing)
        // Back finishes with RESULT_CANCELED and no result intent, so no code reaches the caller.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
