/*
 * Supplies randomness from the calling thread's ThreadLocalRandom, with d drawing from 0 up to,
 * not including, a positive until.
 */
package app.random

import ma.a_2
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ShootingModel() : a_2(0) {
    constructor(unused: Int) : this()

    override fun d(until: Int): Int {
        return ThreadLocalRandom.current().nextInt(0, until)
    }

    override fun e(): Random {
        return ThreadLocalRandom.current()
    }
}
