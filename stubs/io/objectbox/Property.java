package io.objectbox;

/**
 * Stand-in for ObjectBox's Property: one property of an entity, with the id its values are stored
 * under and the name of the entity's field that holds it. The position and type that the
 * generated code passes are not needed here.
 */
public class Property {

    public final int id;
    public final String name;
    public final boolean isId;

    public Property(int ordinal, int id, Class<?> type, String name) {
        this(ordinal, id, type, name, false, name);
    }

    public Property(int ordinal, int id, Class<?> type, String name, boolean isId, String dbName) {
        this.id = id;
        this.name = name;
        this.isId = isId;
    }
}
