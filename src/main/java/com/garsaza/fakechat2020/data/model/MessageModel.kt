/*
 * Holds one chat message, tied to its chat by chatId, and can be serialized. Every constructor
 * parameter has a default, so MessageModel() builds a message of type 1 with every other value
 * zero or null. equals and hashCode cover the nine constructor fields but not id, so two rows with
 * the same content compare equal.
 */
package com.garsaza.fakechat2020.data.model

import java.io.Serializable

class MessageModel(
    @JvmField var chatId: Long = 0,

    @JvmField var type: Int = 1,

    @JvmField var time: Long = 0,

    @JvmField var memberId: Int = 0,

    @JvmField var side: Int = 0,

    @JvmField var content: String? = null,

    @JvmField var extra: String? = null,

    @JvmField var sex: Int = 0,

    @JvmField var state: Int = 0
) : Serializable {

    /**
     * id is set after construction and is left out of equals, hashCode and toString.
     */
    @JvmField
    var id: Long = 0

    /** The message status (sent, delivered, seen) is the field state. */
    var status: Int
        get() = state
        set(value) {
            // Writing status writes state, so it also changes the result of equals and hashCode.
            state = value
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageModel) return false

        if (chatId != other.chatId) return false
        if (type != other.type) return false
        if (time != other.time) return false
        if (memberId != other.memberId) return false
        if (side != other.side) return false
        if (content != other.content) return false
        if (extra != other.extra) return false
        if (sex != other.sex) return false
        if (state != other.state) return false
        return true
    }

    override fun hashCode(): Int {
        var result = chatId.hashCode()
        result = 31 * result + type
        result = 31 * result + time.hashCode()
        result = 31 * result + memberId
        result = 31 * result + side
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (extra?.hashCode() ?: 0)
        result = 31 * result + sex
        result = 31 * result + state
        return result
    }

    override fun toString(): String {
        return "MessageModel(chatId=$chatId, type=$type, time=$time, memberId=$memberId, side=$side, content=$content, extra=$extra, sex=$sex, state=$state)"
    }
}
