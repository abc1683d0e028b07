/*
 * Keeps the voice clip time label in step with a seek bar: each progress change, by the user or by
 * code, is formatted with ChatViewUtils.formatDuration and shown, while touch start and stop are
 * ignored.
 */
package app.message.edit

import android.widget.SeekBar
import app.chat.ui.bind.ChatViewUtils
import com.garsaza.fakechat2020.ui.message.EditMessageFragment

class ProgressChangeListener(private val fragment: EditMessageFragment) :
        SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        fragment.binding.myTextViewVoiceClipTime.text = ChatViewUtils.formatDuration(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
