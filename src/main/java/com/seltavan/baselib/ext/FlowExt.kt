/*
 * Sends events as lists over a SharedFlow: setEvent emits its arguments as one list, and
 * observeEvent collects while the owner is started, handling each element in order.
 */
package com.seltavan.baselib.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

fun <T> sharedFlowEvents(): MutableSharedFlow<List<T>> = MutableSharedFlow()

fun <T> SharedFlow<List<T>>.observeEvent(
    lifecycleOwner: LifecycleOwner,
    action: suspend (T) -> Unit,
) {
    lifecycleOwner.lifecycleScope.launchWhenStarted {
        collect { it.forEach { event -> action(event) } }
    }
}

suspend fun <T : Any> MutableSharedFlow<List<T>>.setEvent(vararg values: T) {
    emit(values.toList())
}
