/*
 * Keeps collection entries in the SQLite file "data.db" through one lazily created helper.
 * onCreate builds two tables and seeds collection 1. saveItems bulk-inserts entries flagged as
 * synced. The two loaders read collection 1, either as pages of 25 below a sort key or as the
 * unsynced entries. The sync column links them: saveItems writes 1, the column defaults to 0, and
 * loadUnsyncedItems picks only 0. deleteAllCollectionItems clears the entry table in the
 * background and then calls CollectionSync.syncUserItems.
 */
package app.ui

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import vn.ixvavex.model.CollectionData

class DatabaseHelper private constructor(
    context: Context,
    name: String
) : SQLiteOpenHelper(context, name, null, 1) {

    override fun onCreate(sqLiteDatabase: SQLiteDatabase) {
        sqLiteDatabase.apply {
            // Collection ids autoincrement, but entry _id is a plain primary key, so entry ids
            // come from the caller.
            execSQL("CREATE TABLE collections(_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, sort INTEGER);")
            // Rows inserted without a sync value get 0 and count as unsynced.
            execSQL("CREATE TABLE collection_items(_id INTEGER PRIMARY KEY, collection_id INTEGER, text TEXT, sort INTEGER, sync INTEGER DEFAULT 0);")
            // Seeds collection 1, the only collection both loaders query.
            execSQL(
                "INSERT OR IGNORE INTO collections(_id, name,sort) VALUES(1, 'Favorites',1)"
            )
        }
    }

    fun deleteAllCollectionItems() {
        // The work runs on a new IO scope, so the caller returns before the delete happens.
        // Failures are only printed.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                writableDatabase.apply {
                    delete("collection_items", null, null)
                }
                // Runs only if the delete succeeded, since an exception jumps straight to the
                // catch.
                CollectionSync.syncUserItems()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onUpgrade(sqLiteDatabase: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    /**
     * Keyset paging returns up to 25 entries of collection 1 with sort below the argument, highest
     * first. For the next page, pass the smallest sort of this page: a page ending at 40 leads to
     * loadItemsBefore(40). The argument is bound as text, and the column's INTEGER affinity makes
     * the comparison numeric.
     */
    fun loadItemsBefore(sort: Long): List<CollectionData.CollectionItem> {
        val query = readableDatabase.query(
            "collection_items",  // Table name
            arrayOf(
                "_id",
                "collection_id",
                "text",
                "sort"
            ),  // Columns
            "collection_id = ? AND sort < ?",  // Selection without sync condition
            arrayOf(
                "1",  // Collection ID
                "$sort" // Sort value
            ),
            null,
            null,
            "CAST(sort AS INTEGER) DESC",  // Order by CAST(sort AS INTEGER) in DESC order
            "25"  // Limit 25 rows
        )
        val list = arrayListOf<CollectionData.CollectionItem>()
        // Column indexes 0 to 3 follow the projection order above.
        if (query.moveToFirst()) {
            do {
                list.add(
                    CollectionData.CollectionItem(
                        query.getLong(0),
                        query.getLong(1),
                        query.getString(2),
                        query.getLong(3)
                    )
                )
            } while (query.moveToNext())
        }
        query.close()
        Log.d("__load", "size: ${list.size}")
        return list
    }
    /**
     * Returns up to 1000 unsynced entries of collection 1 in ascending sort order. The query keeps
     * the 1000 highest sorts in descending order, and the cursor is read from last to first. For
     * example, unsynced sorts 5, 3, 1 come back as 1, 3, 5.
     */
    fun loadUnsyncedItems(): List<CollectionData.CollectionItem> {
        val query = readableDatabase.query(
            "collection_items",  // Table name
            arrayOf(
                "_id",
                "collection_id",
                "text",
                "sort"
            ),  // Columns
            "collection_id = ? AND sync = 0",  // Selection
            arrayOf(
                "1"  // Selection arguments
            ),
            null,
            null,
            "CAST(sort AS INTEGER) DESC",  // Order by
            "1000"  // Limit
        )

        val list = arrayListOf<CollectionData.CollectionItem>()
        if (query.moveToLast()) {
            do {
                list.add(
                    CollectionData.CollectionItem(
                        query.getLong(0),
                        query.getLong(1),
                        query.getString(2),
                        query.getLong(3)
                    )
                )
            } while (query.moveToPrevious())
        }
        query.close()
        Log.d("__load", "size: ${list.size}")
        return list
    }
    fun saveItems(items: List<CollectionData.CollectionItem>) {
        // An empty list returns before the writable database is opened.
        if (items.isEmpty()) return
        val db = writableDatabase
        // The whole batch is one transaction. It commits only if every insert finishes; otherwise
        // endTransaction rolls it back.
        db.beginTransaction()
        val query =
            db.compileStatement("INSERT OR IGNORE INTO collection_items (_id, collection_id, text, sort,sync) VALUES (?, ?, ?, ?, ?)")
        try {
            for (item in items) {
                query.bindLong(1, item.id)
                query.bindLong(2, item.collectionId)
                query.bindString(3, item.text)
                query.bindLong(4, item.order)
                // Every saved entry is flagged synced, so loadUnsyncedItems will not return it.
                query.bindLong(5, 1)
                query.executeInsert()
                // Resets the parameters before the compiled statement is reused for the next row.
                query.clearBindings()
            }
            db.setTransactionSuccessful()
        } finally {
            query.close()
            db.endTransaction()
        }
    }
    companion object {
        /**
         * Kept for the process lifetime once created; later getInstance calls ignore their
         * context.
         */
        private var instance: DatabaseHelper? = null
        fun getInstance(context: Context): DatabaseHelper {
            if (instance == null) {
                instance = DatabaseHelper(context, "data.db")
            }
            return instance!!
        }
    }
}
