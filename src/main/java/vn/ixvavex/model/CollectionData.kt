/*
 * Closed set of Collections rows: a named header, or a saved text with its ids and sort values.
 */
package vn.ixvavex.model

/**
 * A row of the Collections list: a collection header or one saved text.
 */
sealed class CollectionData {
    data class Collection(val name: String) : CollectionData()

    /**
     * One saved text. order is its sort value in the database; reorder is the value it takes
     * when a new sort is applied. The no-argument constructor serves the cloud store's toObject.
     */
    data class CollectionItem(
        var id: Long = 0,
        var collectionId: Long = 0,
        var text: String = "",
        var order: Long = 0
    ) : CollectionData() {
        /**
         * Copied from order only at construction, so later changes to order do not reach it; as a
         * body property it is left out of equals, hashCode and copy, as uid is.
         */
        var reorder: Long = order
        var uid: String? = null
    }
}
