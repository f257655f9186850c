package app.state

import android.os.CountDownTimer

/** Dismisses the error snackbar once no new error has come for a while; each error restarts it. */
class ErrorTimer(private val owner: ErrorHandler) : CountDownTimer(5000L, 5000L) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        owner.snackbar?.dismiss()
        owner.snackbar = null
    }
}
