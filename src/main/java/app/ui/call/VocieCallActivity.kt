/*
 * Shows the name of the chat passed in the navigation arguments, starts a CallTimer limited by
 * timeoutMillis, and finishes when the end-call button is tapped. onCreate creates and starts the
 * timer, and onDestroy cancels it.
 */
package app.ui.call

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.navigation.navArgs
import app.ui.binding.ActivityVoiceCallBinding
import com.fake.chat.garsaza.free.R

/**
 * Voice call with the chat passed in VocieCallActivityArgs: shows its name and the time elapsed
 * (CallTimer), ends with the end-call button or by itself at TimedCallActivity's cap.
 */
class VocieCallActivity : TimedCallActivity() {

    lateinit var binding: ActivityVoiceCallBinding

    /**
     * The arguments are read lazily from the intent extras on first access, which happens in
     * onCreate. Opening this activity without them fails when they are first read.
     */
    private val args: VocieCallActivityArgs by navArgs()

    private var timer: CallTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vocie_call)
        binding.textViewName.text = args.chatModel.name
        // Back is disabled on call screens, so this button is the way out.
        binding.buttonEndCall.setOnClickListener { finish() }
        // The timer is given this activity and the time limit inherited from TimedCallActivity, so
        // it is tied to the lifetime of this screen.
        timer = CallTimer(this, timeoutMillis, 1000)
        timer!!.start()
    }

    override fun onDestroy() {
        // Stops the timer so it does not keep running after the activity has been destroyed. The
        // safe call skips it if onCreate never got this far.
        timer?.cancel()
        super.onDestroy()
    }
}
