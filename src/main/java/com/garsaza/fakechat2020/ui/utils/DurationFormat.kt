package com.garsaza.fakechat2020.ui.utils

import app.chat.ui.bind.ChatViewUtils

/**
 * Seconds as mm:ss, the same text the message list shows under a voice clip.
 */
fun Int.formatDuration(): String = ChatViewUtils.formatDuration(this)
