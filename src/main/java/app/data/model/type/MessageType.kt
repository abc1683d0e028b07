/*
 * Lists seven message kinds; the declaration order fixes each constant's ordinal.
 */
package app.data.model.type

enum class MessageType {
    Header,
    Normal,
    Like,
    Photo,
    Voice,
    Sticker,
    Devide

}
