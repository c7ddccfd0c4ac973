/*
 * Acts as an in-process event bus keyed by Class: each key maps to one MutableSharedFlow, created
 * on first request and reused afterwards, and on and onSticky expose that same flow as LiveData.
 */
package com.seltavan.baselib.helper

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import java.util.concurrent.ConcurrentHashMap

object SharedFlowBus {
    private val events = ConcurrentHashMap<Any, MutableSharedFlow<Any>>()
    fun <T> on(objectKey: Class<T>): LiveData<T> {
        return with(objectKey).asLiveData()
    }

    private val stickyEvents = ConcurrentHashMap<Any, MutableSharedFlow<Any>>()

    fun <T> onSticky(objectKey: Class<T>): LiveData<T> {
        return withSticky(objectKey).asLiveData()
    }

    fun <T> with(objectKey: Class<T>): MutableSharedFlow<T> {
        if (!events.containsKey(objectKey)) {
            // putIfAbsent keeps one flow per key when two threads pass the containsKey check
            // together; replay 0 means new collectors see only later events, and one buffer slot
            // with DROP_OLDEST means emits never suspend.
            events.putIfAbsent(objectKey,
                    MutableSharedFlow(
                        replay = 0,
                        extraBufferCapacity = 1,
                        onBufferOverflow = BufferOverflow.DROP_OLDEST
                    ))
        }
        @Suppress("UNCHECKED_CAST")
        return events[objectKey] as MutableSharedFlow<T>
    }

    fun <T> withSticky(objectKey: Class<T>): MutableSharedFlow<T> {
        if (!stickyEvents.containsKey(objectKey)) {
            // Replay 1 hands the latest event to each new collector, even one subscribing after
            // the emit.
            stickyEvents.putIfAbsent(objectKey,
                    MutableSharedFlow(
                        replay = 1,
                        extraBufferCapacity = 1,
                        onBufferOverflow = BufferOverflow.DROP_OLDEST
                    ))
        }
        @Suppress("UNCHECKED_CAST")
        return stickyEvents[objectKey] as MutableSharedFlow<T>
    }
}
