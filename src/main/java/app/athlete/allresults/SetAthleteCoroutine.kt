/*
 * Sets the displayed name, then collects the athlete's results through ResultsCollector, reporting
 * upstream flow errors into the athlete LiveData.
 */
package app.athlete.allresults

import app.util.ErrorReporter
import kotlinx.coroutines.flow.catch

suspend fun AthleteAllResultsViewModel.setAthleteCoroutine(athleteName:String, ibuId:String){
    this.athleteName.value = athleteName
    seasonRepository.getAllResults(ibuId)
        .catch {
               ErrorReporter.report(it,liveData = athlete)
           }
        .collect (ResultsCollector(this))
}
