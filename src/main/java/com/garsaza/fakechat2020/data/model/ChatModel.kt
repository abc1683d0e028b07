/*
 * Holds one chat's settings and display data, and can travel either as Serializable or through a
 * Parcel. The secondary constructor fills every field except lastMessage and id. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, with id as the final long.
 * lastMessage is never written to the parcel, so a parcelled copy comes back with it null. equals
 * and hashCode use the same thirteen fields, so equal models always hash alike.
 */
package com.garsaza.fakechat2020.data.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class ChatModel() : Serializable, Parcelable {
    constructor(
        isGroup: Boolean, isOnline: Boolean, isMute: Boolean, isBlock: Boolean,
        activeStatus: String?, name: String?, listUser: String?, theme: Int,
        avatar: String?, time: Long, createdTime: Long, friendlyStatus: String?,
        live: String?
    ) : this() {
        this.isGroup = isGroup
        this.isOnline = isOnline
        this.isMute = isMute
        this.isBlock = isBlock
        this.activeStatus = activeStatus
        this.name = name
        this.listUser = listUser
        this.theme = theme
        this.avatar = avatar
        this.time = time
        this.createdTime = createdTime
        this.friendlyStatus = friendlyStatus
        this.live = live
    }

    @JvmField
    var isGroup = false

    @JvmField
    var isOnline = false

    @JvmField
    var isMute = false

    @JvmField
    var isBlock = false

    @JvmField
    var activeStatus: String? = null

    @JvmField
    var name: String? = null

    /**
     * listUser and avatar start as empty strings rather than null when the no-arg constructor is
     * used; the secondary constructor can still set them to null.
     */
    @JvmField
    var listUser: String? = ""

    @JvmField
    var theme = 0

    @JvmField
    var avatar: String? = ""

    @JvmField
    var time: Long = 0

    /**
     * lastMessage is set only by direct assignment and is left out of equals, hashCode, toString
     * and the parcel.
     */
    @JvmField
    var lastMessage: MessageModel? = null

    @JvmField
    var createdTime: Long = 0

    @JvmField
    var friendlyStatus: String? = null

    @JvmField
    var live: String? = null

    /**
     * The row key (_id).
     */
    @JvmField
    var id = 0L

    /**
     * Equality covers only the constructor fields. Two models that differ only in lastMessage or
     * id compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatModel)
            return false

        if (isGroup != other.isGroup) return false
        if (isOnline != other.isOnline) return false
        if (isMute != other.isMute) return false
        if (isBlock != other.isBlock) return false
        if (activeStatus != other.activeStatus) return false
        if (name != other.name) return false
        if (listUser != other.listUser) return false
        if (theme != other.theme) return false
        if (avatar != other.avatar) return false
        if (time != other.time) return false
        if (createdTime != other.createdTime) return false
        if (friendlyStatus != other.friendlyStatus) return false
        if (live != other.live) return false
        return true
    }

    /**
     * Each step multiplies the running value by 31 and adds the next field, with booleans as 1 or
     * 0 and null strings as 0. For example, isGroup true and isOnline false give 31 * 1 + 0 = 31
     * after two steps.
     */
    override fun hashCode(): Int {
        var result = if (isGroup) 1 else 0
        result = 31 * result + (if (isOnline) 1 else 0)
        result = 31 * result + (if (isMute) 1 else 0)
        result = 31 * result + (if (isBlock) 1 else 0)
        result = 31 * result + (activeStatus?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (listUser?.hashCode() ?: 0)
        result = 31 * result + theme
        result = 31 * result + (avatar?.hashCode() ?: 0)
        result = 31 * result + time.hashCode()
        result = 31 * result + createdTime.hashCode()
        result = 31 * result + (friendlyStatus?.hashCode() ?: 0)
        result = 31 * result + (live?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ChatModel(isGroup=$isGroup, isOnline=$isOnline, isMute=$isMute, isBlock=$isBlock, activeStatus=$activeStatus, name=$name, listUser=$listUser, theme=$theme, avatar=$avatar, time=$time, createdTime=$createdTime, friendlyStatus=$friendlyStatus, live=$live)"
    }

    /**
     * Booleans are written as single bytes, 1 or 0, and read back as true for any non-zero byte.
     * id is appended after live.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isGroup) 1 else 0)
        parcel.writeByte(if (isOnline) 1 else 0)
        parcel.writeByte(if (isMute) 1 else 0)
        parcel.writeByte(if (isBlock) 1 else 0)
        parcel.writeString(activeStatus)
        parcel.writeString(name)
        parcel.writeString(listUser)
        parcel.writeInt(theme)
        parcel.writeString(avatar)
        parcel.writeLong(time)
        parcel.writeLong(createdTime)
        parcel.writeString(friendlyStatus)
        parcel.writeString(live)
        parcel.writeLong(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatModel> {
        override fun createFromParcel(parcel: Parcel): ChatModel {
            // Arguments are read in the exact order writeToParcel wrote them, so the four bytes
            // become isGroup, isOnline, isMute and isBlock. Reordering either side shifts every
            // later value.
            val model = ChatModel(
                parcel.readByte() != 0.toByte(),
                parcel.readByte() != 0.toByte(),
                parcel.readByte() != 0.toByte(),
                parcel.readByte() != 0.toByte(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString()
            )
            // The unread count is written after the constructor fields
            model.id = parcel.readLong()
            return model
        }

        /**
         * Returns an array of null slots that the caller fills.
         */
        override fun newArray(size: Int): Array<ChatModel?> {
            return arrayOfNulls(size)
        }
    }


}
