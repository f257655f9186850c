/*
 * Adapts a plain function into a DataProducer by calling it on each produceNewData request.
 */
package app.datastore2

import app.datastore.DataProducer
import app.datastore.a_2

internal class FunctionDataProducer<T>(
  private val function: (
    a_2,
  ) -> T,
) : DataProducer<
  T,
  > {
  override fun produceNewData(
    data: a_2,
  ): T = function(
    data,
  )
}
