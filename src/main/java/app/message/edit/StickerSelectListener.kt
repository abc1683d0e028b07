/*
 * Sends each picked sticker name as a new Sticker message with empty second text, through the
 * fragment.
 */
package app.message.edit

import com.garsaza.fakechat2020.ui.message.MessageFragment
import app.callback.StickerPickListener
import app.data.model.type.MessageType

class StickerSelectListener (private val f:MessageFragment) : StickerPickListener {

    override fun onResponse(name: String) {
        f.sendNewMessage(name, "", MessageType.Sticker)
    }

}
