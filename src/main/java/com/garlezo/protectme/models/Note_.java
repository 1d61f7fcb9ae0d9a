/*
 * Holds the static metadata for the Note entity, which ObjectBox reads through the EntityInfo
 * methods: names, entity id, the five properties, the id getter and the cursor factory. The
 * property ids 1 to 5 must match the ones declared in MyObjectBox. NoteCursor reads the same ids
 * from here when it writes fields.
 */
package com.garlezo.protectme.models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Note_ implements EntityInfo<Note> {

  public static final String __DB_NAME = "Note";

  public static final int __ENTITY_ID = 1;

  public static final String __ENTITY_NAME = "Note";

  public static final Class<Note> __ENTITY_CLASS = com.garlezo.protectme.models.Note.class;

  public static final CursorFactory<Note> __CURSOR_FACTORY = new NoteCursor.Factory();
  @Internal
  static final NoteIdGetter __ID_GETTER = new NoteIdGetter();

  /**
   * The arguments are ordinal, property id, type and name. The id property also passes true to
   * mark it as the entity's id, plus its database name.
   */
  public final static Property id = new Property(0, 1, long.class, "id", true, "id");

  public final static Property title = new Property(1, 2, String.class, "title");

  public final static Property description = new Property(2, 3, String.class, "description");

  public final static Property image = new Property(3, 4, String.class, "image");

  public final static Property time = new Property(4, 5, String.class, "time");

  /**
   * Entries follow each property's ordinal, 0 through 4.
   */
  @SuppressWarnings("unchecked")
  public final static Property[] __ALL_PROPERTIES = new Property[] {
      id,
      title,
      description,
      image,
      time
  };

  public final static Property __ID_PROPERTY = id;

  public final static Note_ __INSTANCE = new Note_();

  @Override
  public Class<Note> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public Property[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<Note> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<Note> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Internal
  static final class NoteIdGetter implements IdGetter<Note> {
    @Override
    public long getId(Note object) {
      // Reads the field directly, so a null Note throws NullPointerException.
      return object.id;
    }
  }

}
