/*
 * Declares a Room database that exposes a chat DAO and a message DAO, with one shared instance
 * slot on the class.
 */
package com.garsaza.fakechat2020.data.db.room

import app.chat.dao.ChatRepository
import app.chat.dao.MessageRepository
import androidx.room.RoomDatabase

abstract class FakeChatRoomDb : RoomDatabase() {
    abstract fun chatDao(): ChatRepository
    abstract fun messageDao(): MessageRepository


    companion object {

        @Volatile
        @JvmField
        var instance: FakeChatRoomDb? = null
    }
}
