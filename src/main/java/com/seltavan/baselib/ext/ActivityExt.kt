/*
 * Activity extensions for starting activities by reified type, registering result callbacks,
 * building view bindings, registering broadcast receivers across API levels, and sharing one click
 * listener. Most binding helpers call the generated static inflate method by reflection; one lazy
 * overload takes the inflate function instead. The lazy delegates inflate, and may set the content
 * view, on first read.
 */
package com.seltavan.baselib.ext

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

const val TAGs = "ActivityExt"

/**
 * 跳转Activity
 */
inline fun <reified T : Activity> Activity.acStart(block: Intent.() -> Unit = {}) {
    val intent: Intent = Intent(this, T::class.java)
    // Runs the caller's block so it can add extras or flags before the start.
    intent.block()
    startActivity(intent)
}

/**
 * 跳转Activity
 */
inline fun <reified T : Activity> Activity.acStart() {
    // A call with no arguments resolves here, because Kotlin prefers the overload that needs no
    // default values.
    startActivity(Intent(this, T::class.java))
}

/**
 * 回调的 方式跳转
 * acStartForResult{}
 */
fun ComponentActivity.acStartForResult(
    block: (ActivityResult) -> Unit,
): ActivityResultLauncher<Intent> {
    // AndroidX requires registration before the activity reaches STARTED, for example as a field
    // initializer or in onCreate; launch intents later through the returned launcher.
    return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        block(it)
    }
}

/**
 * 创建Intent
 */
inline fun <reified I : ComponentActivity> ComponentActivity.createIntent(block: Intent.() -> Unit = {}): Intent {
    return Intent(this, I::class.java).apply {
        block()
    }
}

/**
 * 创建Intent
 */
inline fun <reified I : ComponentActivity> ComponentActivity.createIntent(): Intent {
    return Intent(this, I::class.java)
}

/**
 * 创建Binding
 */
inline fun <reified VB : ViewBinding> androidx.core.app.ComponentActivity.binding(setContentView: Boolean = true): Lazy<VB> {
    // NONE skips locking, so read the delegate from one thread only, normally the main thread.
    return lazy(LazyThreadSafetyMode.NONE) {
        val layoutInflater = layoutInflater
        // Passing null as the receiver works because the generated inflate method is static.
        val binding = VB::class.java.getMethod(
            "inflate", LayoutInflater::class.java
        ).invoke(null, layoutInflater) as VB
        // Pass false to place the root yourself, for example inside another container.
        if (setContentView) {
            setContentView(binding.root)
        }
        binding
    }
}

/**
 * 创建Binding
 */
fun <VB : ViewBinding> androidx.core.app.ComponentActivity.binding(
    inflate: (LayoutInflater) -> VB,
    setContentView: Boolean = true
): Lazy<VB> {
    return lazy(LazyThreadSafetyMode.NONE) {
        val layoutInflater = layoutInflater
        // The caller passes something like a generated Binding::inflate reference, so no
        // reflection is needed.
        val binding = inflate(layoutInflater)
        if (setContentView) {
            setContentView(binding.root)
        }
        binding
    }
}

inline fun <reified VB : ViewBinding> inflateBinding(layoutInflater: LayoutInflater): VB {
    return VB::class.java.getMethod(
        "inflate",
        *arrayOf(LayoutInflater::class.java)
    ).invoke(null, *arrayOf(layoutInflater)) as VB
}

/**
 * Inflates against the parent with attachToParent false, so the parent's layout params apply but
 * the view is not added, as adapter items need.
 */
inline fun <reified VB : ViewBinding> inflateBinding(parent: ViewGroup): VB {
    val layoutInflater = LayoutInflater.from(parent.context)
    return VB::class.java.getMethod(
        "inflate",
        *arrayOf(
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        )
    ).invoke(null, *arrayOf(layoutInflater, parent, false)) as VB
}

inline fun <reified VB : ViewBinding> inflateBinding(
    layoutInflater: LayoutInflater,
    parent: ViewGroup?, attachToParent: Boolean
): VB {
    // A null parent is accepted; the root's XML layout params then go unresolved.
    return VB::class.java.getMethod(
        "inflate",
        *arrayOf(
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        )
    ).invoke(null, *arrayOf(layoutInflater, parent, attachToParent)) as VB
}

@SuppressLint("UnspecifiedRegisterReceiverFlag")
@Suppress("DEPRECATION")
fun Activity.registerBroadcastReceiver(
    receiver: BroadcastReceiver,
    filter: IntentFilter,
    @SuppressLint("InlinedApi") flags: Int = ContextCompat.RECEIVER_NOT_EXPORTED
) {
    // The flags overload exists only from API 26; older versions register without flags, so the
    // default RECEIVER_NOT_EXPORTED applies only on newer devices.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        registerReceiver(receiver, filter, flags)
    } else {
        registerReceiver(receiver, filter)
    }
}

fun Activity.setOnClickListener(listener: View.OnClickListener, @IdRes vararg viewId: Int) {
    for (vId in viewId) {
        // Ids with no matching view are skipped silently.
        findViewById<View?>(vId)?.setOnClickListener(listener)
    }
}
