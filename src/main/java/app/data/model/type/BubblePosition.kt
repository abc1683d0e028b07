package app.data.model.type

/**
 * Single stands alone; Top, Middle and Bottom mark places within a group.
 */
enum class BubblePosition {
    Single,
    Top,
    Middle,
    Bottom
}
