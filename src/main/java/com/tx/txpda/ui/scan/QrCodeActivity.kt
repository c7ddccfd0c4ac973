/*
 * Runs a full-screen barcode scan through a CaptureManager bound to the layout's
 * DecoratedBarcodeView, with a back button and a torch toggle. init starts decoding from the
 * launching intent and saved state. The pause, resume, destroy and save-state callbacks forward to
 * that same manager, so the scanner follows the activity lifecycle. The torch state is held only
 * in the toggle's label text.
 */
package com.tx.txpda.ui.scan

import com.seltavan.baselib.base.BaseNetWorkActivity

import android.os.Bundle
import android.os.PersistableBundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import com.journeyapps.barcodescanner.CaptureManager
import com.tx.txpda.R
import com.tx.txpda.databinding.ActivityQrCodeBinding
import com.tx.txpda.utils.FlashUtils
import com.seltavan.baselib.ext.ShowType
import com.seltavan.baselib.ext.setDrawable
import dagger.hilt.android.AndroidEntryPoint
import kotlin.LazyThreadSafetyMode

@AndroidEntryPoint(BaseNetWorkActivity::class)
class QrCodeActivity : Hilt_QrCodeActivity() {
    // Inflates the binding reflectively and sets it as the content view on first access
    private val binding : ActivityQrCodeBinding by lazy(LazyThreadSafetyMode.NONE) {
        val inflated = ActivityQrCodeBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityQrCodeBinding
        setContentView(inflated.root)
        inflated
    }
    private val flashUtils by lazy { FlashUtils() }
    private val openFlashContent = "轻触点亮"
    private val closeFlashContent = "轻触关闭"
    companion object{
        const val TAG = "QrCodeActivity"
    }

    /**
     * Reads binding, so creating the manager also inflates and installs the layout if that has not
     * happened yet; the first use in init builds both.
     */
    private val captureManager by lazy {
        CaptureManager(this, binding.decoratedBarcodeView)
    }
    override fun initNetworkObserver() {

    }

    /**
     * Puts the label back to the open text, which is what the click handler reads as torch off.
     */
    private fun closeFlash() {
        binding.tvFlashLight.text = openFlashContent
        binding.decoratedBarcodeView.setTorchOff()
        binding.tvFlashLight.setDrawable(ShowType.TOP, R.drawable.ic_flashlight_no)
    }

    override fun init(savedInstanceState: Bundle?) {
        binding.run {
            root.visibility = View.VISIBLE
            captureManager.run{
                initializeFromIntent(intent,savedInstanceState)
                decode()
            }

            back.setOnClickListener {
                finish()
            }

            // INVISIBLE hides the toggle on devices without a flash but keeps its layout space.
            tvFlashLight.visibility = if (flashUtils.isFlashAvailable(this@QrCodeActivity)) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            tvFlashLight.setOnClickListener {
                // The label picks the branch: the open text means the torch is off, so this turns
                // it on. Any other text, including whatever the layout starts with, turns it off
                // and resets the label.
                if (tvFlashLight.text == openFlashContent){
                    tvFlashLight.text = closeFlashContent
                    decoratedBarcodeView.setTorchOn()
                    tvFlashLight.setDrawable(ShowType.TOP, R.drawable.ic_flashlight_ok)
                }else{
                    closeFlash()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        captureManager.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The scanner view gets each key first; keys it does not consume go to the default
        // handling.
        return binding.decoratedBarcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        captureManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        captureManager.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        captureManager.onSaveInstanceState(outState)
    }

    /**
     * Both overloads forward state so that initializeFromIntent can restore the scan from
     * savedInstanceState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        captureManager.onSaveInstanceState(outState)
    }
}
