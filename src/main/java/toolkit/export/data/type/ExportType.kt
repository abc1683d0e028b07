/*
 * The file kinds ExportManager records; image is the only one.
 */
package toolkit.export.data.type

enum class ExportType {
    IMAGE
}
