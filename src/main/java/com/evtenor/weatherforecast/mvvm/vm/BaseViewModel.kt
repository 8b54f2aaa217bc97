package com.evtenor.weatherforecast.mvvm.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {

    private val loading = MutableLiveData(false)

    /**
     * The last failure of a request made by this view model.
     */
    val requestError = MutableLiveData<Throwable>()

    /**
     * True while a request runs.
     */
    fun isLoading(): MutableLiveData<Boolean> = loading
}
