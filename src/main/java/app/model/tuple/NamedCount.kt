/*
 * Maps a Room query row's name column to label and its count column to iconRes.
 */
package app.model.tuple

import androidx.room.ColumnInfo

class NamedCount(
    @ColumnInfo(name="name") val label: String,
    @ColumnInfo(name =  "count") val iconRes: Int
)
