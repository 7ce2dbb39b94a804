/*
 * Stores and loads Note rows through a ContentResolver against the "Notes" URI. Each handler
 * method builds a NoteDbTask that carries a DatabaseAction and either a list of notes or a
 * where/parameters/sortBy filter. It then runs the task on AsyncTask.SERIAL_EXECUTOR. NoteDbTask
 * supplies the create, read, update and delete bodies. Its onPostExecute hands the resulting list
 * to the callback, which must implement OnNoteDbTaskComplete.
 */
package gov.welsarix.tsa.mytsa.handlers

import android.content.ContentResolver
import android.content.ContentValues
import android.os.AsyncTask

import gov.welsarix.tsa.mytsa.abstracts.DbHandler
import gov.welsarix.tsa.mytsa.abstracts.DbTask
import gov.welsarix.tsa.mytsa.enums.DatabaseAction
import gov.welsarix.tsa.mytsa.interfaces.OnDbTaskComplete
import gov.welsarix.tsa.mytsa.interfaces.OnNoteDbTaskComplete
import gov.welsarix.tsa.mytsa.models.Note

class NoteDbHandler : DbHandler<Note> {
    companion object {
        /**
         * Returns a new handler on every call. The handler keeps no fields, so separate instances
         * behave the same.
         */
        fun getInstance(): NoteDbHandler {
            return NoteDbHandler()
        }
    }

    /**
     * Wraps the single note in a one-element list, so one create loop handles both one note and
     * many.
     */
    override fun create(contentResolver: ContentResolver?, onDbTaskComplete: OnDbTaskComplete?, note: Note) {
        val noteDbTask = NoteDbTask(DatabaseAction.CREATE, contentResolver,
                onDbTaskComplete, listOf(note))
        // SERIAL_EXECUTOR runs tasks one at a time in submission order, so a create queued before
        // a read finishes before that read starts.
        noteDbTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR)
    }

    override fun create(contentResolver: ContentResolver?, onDbTaskComplete: OnDbTaskComplete?,
               list: List<Note>) {
        val noteDbTask = NoteDbTask(DatabaseAction.CREATE, contentResolver,
                onDbTaskComplete, list)
        noteDbTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR)
    }

    /**
     * Sets no filter or sort here, so where, parameters and sortBy keep whatever values DbTask
     * starts them with.
     */
    override fun read(contentResolver: ContentResolver?, onDbTaskComplete: OnDbTaskComplete?) {
        val noteDbTask = NoteDbTask(DatabaseAction.READ, contentResolver,
                onDbTaskComplete)
        noteDbTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR)
    }

    override fun read(contentResolver: ContentResolver?, onDbTaskComplete: OnDbTaskComplete?,
             where: String?, parameters: Array<String>?) {
        // Passes a null sortBy, which leaves row order to the provider.
        val locationDbTask = NoteDbTask(DatabaseAction.READ, contentResolver,
                onDbTaskComplete, where, parameters, null)
        locationDbTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR)
    }

    override fun read(contentResolver: ContentResolver?, onDbTaskComplete: OnDbTaskComplete?,
             where: String?, parameters: Array<String>?, sortBy: String?) {
        val locationDbTask = NoteDbTask(DatabaseAction.READ, contentResolver,
                onDbTaskComplete, where, parameters, sortBy)
        locationDbTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR)
    }

    override fun update(contentResolver: ContentResolver?, onDbTaskComplete: OnDbTaskComplete?, note: Note) {
        val noteDbTask = NoteDbTask(DatabaseAction.UPDATE, contentResolver,
                onDbTaskComplete, listOf(note))
        noteDbTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR)
    }

    override fun update(contentResolver: ContentResolver?, onDbTaskComplete: OnDbTaskComplete?,
               list: List<Note>) {
        val noteDbTask = NoteDbTask(DatabaseAction.UPDATE, contentResolver,
                onDbTaskComplete, list)
        noteDbTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR)
    }

    override fun delete(contentResolver: ContentResolver?, onDbTaskComplete: OnDbTaskComplete?) {
        val noteDbTask = NoteDbTask(DatabaseAction.DELETE, contentResolver,
                onDbTaskComplete)
        noteDbTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR)
    }

    override fun delete(contentResolver: ContentResolver?, onDbTaskComplete: OnDbTaskComplete?,
               where: String?, parameters: Array<String>?) {
        val noteDbTask = NoteDbTask(DatabaseAction.DELETE, contentResolver,
                onDbTaskComplete, where, parameters, null)
        noteDbTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR)
    }

    /**
     * Each task carries either a note list (create, update) or a filter (read, delete), depending
     * on which constructor built it.
     */
    class NoteDbTask: DbTask<Note> {

        constructor(databaseAction: DatabaseAction, contentResolver: ContentResolver?,
                    onDbTaskComplete: OnDbTaskComplete?): super(
                    databaseAction,
                    contentResolver,
                    onDbTaskComplete
            )

        /**
         * Delegates to the base constructor first and assigns list afterwards, because a secondary
         * constructor runs its body only after delegation.
         */
        constructor(databaseAction: DatabaseAction, contentResolver: ContentResolver?,
                    onDbTaskComplete: OnDbTaskComplete?, list: List<Note>): this(
                    databaseAction = databaseAction,
                    contentResolver = contentResolver,
                    onDbTaskComplete = onDbTaskComplete
                ) {
                    this.list = list
        }

        constructor(databaseAction: DatabaseAction, contentResolver: ContentResolver?,
                    onDbTaskComplete: OnDbTaskComplete?, where: String?, parameters: Array<String>?,
                    sortBy: String?): this(
                    databaseAction = databaseAction,
                    contentResolver = contentResolver,
                    onDbTaskComplete = onDbTaskComplete
                ) {
                    this.where = where
                    this.parameters = parameters
                    this.sortBy = sortBy
        }

        /**
         * Issues one insert per note and writes no _id, so any id comes from the provider. When
         * contentResolver is null, each insert is silently skipped.
         */
        override fun create() {
            for(note in list) {
                val values = ContentValues(2)
                values.put("title", note.title)
                values.put("description", note.description)
                contentResolver?.insert(getUri("Notes"), values)
            }
        }

        override fun read(): List<Note> {
            val propertyList = arrayOf(
                    "_id",
                    "title",
                    "description"
            )

            // Returns null when contentResolver is null, and then the method returns an empty
            // list.
            val cursor = contentResolver?.query(
                    getUri("Notes"),
                    propertyList,
                    where,
                    parameters,
                    sortBy
            )

            val noteList = arrayListOf<Note>()

            if(cursor != null) {
                // A new cursor sits before the first row, so the first moveToNext lands on row
                // one. Two matching rows give two Notes, in cursor order.
                while(cursor.moveToNext()) {
                    // getColumnIndexOrThrow throws IllegalArgumentException if the column is
                    // missing. All three columns here are in propertyList.
                    val id = cursor.getLong(
                            cursor.getColumnIndexOrThrow(
                                    "_id"
                            )
                    )
                    val title = cursor.getString(
                            cursor.getColumnIndexOrThrow(
                                    "title"
                            )
                    )
                    val description = cursor.getString(
                            cursor.getColumnIndexOrThrow(
                                    "description"
                            )
                    )
                    noteList.add(
                            Note(
                                    id = id,
                                    title = title,
                                    description = description
                            )
                    )
                }

                cursor.close()
            }

            return noteList
        }

        /**
         * Updates each note by its own id, one call per note. A note with id 5 gives whereClause
         * "_id=?" with whereArgs ["5"], and only its title and description are written.
         */
        override fun update() {
            for(note in list) {
                val values = ContentValues(2)
                values.put("title", note.title)
                values.put("description", note.description)

                val whereClause = "_id=?"
                val whereArgs = arrayOf(note.id.toString())

                contentResolver?.update(
                        getUri("Notes"),
                        values,
                        whereClause,
                        whereArgs
                )
            }
        }

        /**
         * Hands where and parameters to the provider unchanged. Which rows match is decided
         * entirely by that filter.
         */
        override fun delete() {
            contentResolver?.delete(
                    getUri("Notes"),
                    where,
                    parameters
            )
        }

        override fun onPostExecute(list: List<Note>?) {
            super.onPostExecute(list)
            // Copied to a local val so the null check still holds at the cast below.
            val onDbTaskComplete = onDbTaskComplete
            if(onDbTaskComplete != null) {
                // Throws ClassCastException if the callback implements only OnDbTaskComplete and
                // not OnNoteDbTaskComplete.
                val complete = onDbTaskComplete as OnNoteDbTaskComplete
                // A null result becomes an empty list, so the callback never receives null.
                if(list == null) {
                    complete.onNoteDbTaskComplete(arrayListOf())
                } else {
                    complete.onNoteDbTaskComplete(list)
                }
            }
        }
    }
}
