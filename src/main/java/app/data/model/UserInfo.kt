/*
 * Holds a user's id, avatar, name and two flags, mapped for Gson through SerializedName keys, and
 * is Serializable.
 */
package app.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class UserInfo(
    @SerializedName("userId") var userId: Int,
    @SerializedName("avatar") var avatar: String,
    @SerializedName("name") var name: String,
    @SerializedName("online") var online: Boolean,
    @SerializedName("active") var active: Boolean
) : Serializable
