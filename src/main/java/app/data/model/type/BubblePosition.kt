package app.data.model.type

/**
 * SINGLE stands alone; TOP, MIDDLE and BOTTOM mark places within a group.
 */
enum class BubblePosition {
    SINGLE,
    TOP,
    MIDDLE,
    BOTTOM
}
