/*
 * Shows the video call layout and finishes the activity when the end-call button is tapped. It has
 * no other state.
 */
package app.ui.call

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.ui.binding.ActivityVideoCallBinding
import com.fake.chat.garsaza.free.R

/**
 * Video call screen, opened from the message screen's video button. Back is disabled
 * (TimedCallActivity), so it ends with the end-call button.
 */
class VideoCallActivity : TimedCallActivity() {

    lateinit var binding: ActivityVideoCallBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_call)
        // Finishing the activity is the only way this screen closes itself.
        binding.buttonEndCall.setOnClickListener { finish() }
    }
}
