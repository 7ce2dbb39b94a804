/*
 * Contract for create, read, update and delete through a ContentResolver, with each call taking an
 * OnDbTaskComplete listener. Writes come in single-item and list forms, and read and delete can be
 * narrowed by a where clause with its parameters.
 */
package gov.welsarix.tsa.mytsa.abstracts;

import android.content.ContentResolver;

import gov.welsarix.tsa.mytsa.interfaces.OnDbTaskComplete;

import java.util.List;

/**
 * Interface that defines the design of a database handler
 */
public interface DbHandler<T> {

  void create(ContentResolver contentResolver, OnDbTaskComplete onDbTaskComplete, T item);

  void create(ContentResolver contentResolver, OnDbTaskComplete onDbTaskComplete, List<T> list);

  void read(ContentResolver contentResolver, OnDbTaskComplete onDbTaskComplete);

  void read(ContentResolver contentResolver, OnDbTaskComplete onDbTaskComplete, String where, String[] parameters);

  /**
   * Same as the filtered read, with sortBy giving the row order.
   */
  void read(ContentResolver contentResolver, OnDbTaskComplete onDbTaskComplete, String where, String[] parameters, String sortBy);

  void update(ContentResolver contentResolver, OnDbTaskComplete onDbTaskComplete, T item);

  void update(ContentResolver contentResolver, OnDbTaskComplete onDbTaskComplete, List<T> list);

  void delete(ContentResolver contentResolver, OnDbTaskComplete onDbTaskComplete);

  void delete(ContentResolver contentResolver, OnDbTaskComplete onDbTaskComplete, String where, String[] parameters);
}
