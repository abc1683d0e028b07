/*
 * Captures the generic type List<UserInfo> so Gson can deserialize a member list with its element
 * type.
 */
package app.ui.friendinfo

import com.google.gson.reflect.TypeToken

import app.data.model.UserInfo

class MemberListTypeToken() : TypeToken<List<UserInfo>>()
