package com.evtenor.weatherforecast.mvvm.m

import com.evtenor.weatherforecast.api.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

open class BaseRepository {

    /**
     * Runs [block] on the IO dispatcher. A result that the server marks as failed (an [ApiResult]
     * whose isOk() is false) is thrown as an error instead of being emitted, so collectors see
     * only good results and failures arrive through catch.
     */
    fun <T> flowRequest(block: suspend FlowCollector<T>.() -> Unit): Flow<T> =
        flow(block)
            .onEach { if (it is ApiResult && !it.isOk()) throw IllegalStateException(it.toString()) }
            .flowOn(Dispatchers.IO)
}
