package com.privevio.bus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap

object FlowBus {
    private val events = ConcurrentHashMap<String, Event<*>>()

    @Suppress("UNCHECKED_CAST")
    fun <T> with(key: String): Event<T> = events.getOrPut(key) { Event<T>() } as Event<T>

    class Event<T> {
        private val flow = MutableSharedFlow<T>(extraBufferCapacity = 64)

        fun register(owner: LifecycleOwner, action: (T) -> Unit) {
            owner.lifecycleScope.launch {
                flow.collect {
                    try {
                        action(it)
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
            }
        }

        fun post(scope: CoroutineScope, value: T) {
            scope.launch { flow.emit(value) }
        }

        suspend fun post(value: T) = flow.emit(value)
    }
}
