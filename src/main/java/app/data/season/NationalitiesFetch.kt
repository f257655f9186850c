/*
 * Exposes the list of nationality strings as a cold flow. Each collection creates a fresh loader,
 * which runs the service request inside a coroutine scope and emits the one resulting list, so the
 * flow completes after a single value. Nothing is cached here, so every collector triggers a new
 * request.
 */
package app.data.season

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class NationalitiesFetch(private val repository: SeasonRepository) {

    fun fetch(): Flow<List<String>> {
        return flow {
            NationalitiesLoader(repository).load(this)
        }
    }

    class NationalitiesLoader(private val repository: SeasonRepository) {

        suspend fun load(flowCollector: FlowCollector<List<String>>) {
            coroutineScope {
                val nationalitiesRequest = NationalitiesRequest(repository)
                // The request is started with async and awaited at once, so it does not overlap
                // with other work here. A failure propagates through the coroutine scope out to
                // the flow collector.
                val deferredNationalities = async {
                    nationalitiesRequest.request()
                }
                val nationalities = deferredNationalities.await()

                flowCollector.emit(nationalities)
            }
        }


        class NationalitiesRequest(private val repository: SeasonRepository) {
            suspend fun request(): List<String> {
                // The event service is read through its value property each time a request runs,
                // not when the request object is built.
                val eventService = repository.eventService.value
                return eventService.getNationalities()
            }
        }
    }
}
