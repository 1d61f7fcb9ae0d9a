/*
 * Writes Note objects into ObjectBox. put reads the four string fields and sends them with their
 * property ids to one native collect call, then stores the returned id back on the entity. The
 * property ids are read from Note_ once, when the class loads. Factory lets Note_ create cursors
 * bound to a transaction.
 */
package com.garlezo.protectme.models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class NoteCursor extends Cursor<Note> {
  private static final Note_.NoteIdGetter ID_GETTER = com.garlezo.protectme.models.Note_.__ID_GETTER;

  private static final int __ID_title = com.garlezo.protectme.models.Note_.title.id;
  private static final int __ID_description = com.garlezo.protectme.models.Note_.description.id;
  private static final int __ID_image = com.garlezo.protectme.models.Note_.image.id;
  private static final int __ID_time = com.garlezo.protectme.models.Note_.time.id;

  public NoteCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, Note_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(final Note entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public final long put(final Note entity) {
    String title = entity.title;
    // A null field is passed with id 0 in place of its property id, so no value is written for it;
    // the same pattern repeats for each of the four fields.
    int __id1 = title != null ? __ID_title : 0;
    String description = entity.description;
    int __id2 = description != null ? __ID_description : 0;
    String image = entity.image;
    int __id3 = image != null ? __ID_image : 0;
    String time = entity.time;
    int __id4 = time != null ? __ID_time : 0;

    long __assignedId0 = collect400000(cursor, entity.id,
      3, __id1, title, __id2, description, __id3, image, __id4, time);

    // Writing the returned id back keeps entity.id equal to the stored id, including an id the
    // store assigned.
    entity.id = __assignedId0;
    return __assignedId0;
  }

  @Internal
  static final class Factory implements CursorFactory<Note> {
    @Override
    public Cursor<Note> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new NoteCursor(tx, cursor, boxStore);
    }
  }
}
