/*
 * A CountDownTimer that writes the elapsed call time as mm:ss into the activity's textViewTimer on
 * each tick and finishes the activity when the countdown ends.
 */
package app.ui.call

import android.os.CountDownTimer

class CallTimer(
    private val activity : VocieCallActivity,
    millisInFuture : Long,
    countDownInterval : Long
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
        // Use the parent's views
        val tv = activity.binding.textViewTimer

        // elapsed seconds since the call started
        val diff = ((activity.timeoutMillis - millisUntilFinished) / 1000).toInt()
        // For example, with timeoutMillis 600000 and millisUntilFinished 534000, diff is 66 and
        // the text becomes "01:06".
        val minutes = diff / 60
        val seconds = diff % 60

        tv.text =  String.format("%02d:%02d", minutes, seconds)
    }

    override fun onFinish() {
        activity.finish()
    }
}
