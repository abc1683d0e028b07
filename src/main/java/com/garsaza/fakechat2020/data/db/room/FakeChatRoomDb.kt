package com.garsaza.fakechat2020.data.db.room

import app.chat.dao.ChatRepository
import app.chat.dao.MessageRepository
import f.y.d_2

/**
 * Subclasses supply the chat and message DAOs; the single shared database is kept in the
 * companion's instance.
 */
abstract class FakeChatRoomDb : d_2() {
    abstract val chatDao: ChatRepository
    abstract val messageDao: MessageRepository


    companion object {

        /**
         * Volatile so that a value written by one thread is seen by other threads reading
         * instance.
         */
        @Volatile
        @JvmField
        var instance: FakeChatRoomDb? = null
    }
}
