/*
 * Holds one LiveData that starts as Loading and, when first observed, asks Amplify Auth for the
 * user's attributes, ending in Ready or Failed.
 */
package com.belvolin.app

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.amplifyframework.core.Amplify
import com.belvolin.app.data.aws.AmplifyIntegration.DataState

/** The signed-in user's attributes, fetched when first observed. */
class MainViewModel : ViewModel() {
    val attributesLiveData: LiveData<DataState> = object : MutableLiveData<DataState>(DataState.Loading) {
        override fun onActive() {
            // Only a Loading value starts a fetch, so once Ready or Failed is set, later
            // activations keep that result.
            if (value != DataState.Loading) return
            runCatching {
                // associate keeps the last value for a repeated key, and runCatching turns a throw
                // from the call itself into Failed as well.
                Amplify.Auth.fetchUserAttributes(
                    { list -> postValue(DataState.Ready(list.associate { it.key.keyString to it.value })) },
                    { error -> postValue(DataState.Failed(error)) })
            }.onFailure { postValue(DataState.Failed(it)) }
        }
    }
}
