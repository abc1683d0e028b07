/*
 * The kinds of content ShareHelper.share can send; plain text only.
 */
package core.base.util.share.type

enum class ShareType {
    TEXT
}
