package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.lang.reflect.Field;

/**
 * Stand-in for ObjectBox's Query: finds the objects of a box whose property has the value asked
 * for, or all of them when no condition was given.
 */
public class Query<T> {

    private final Box<T> box;
    private final Property property;
    private final long value;

    Query(Box<T> box, Property property, long value) {
        this.box = box;
        this.property = property;
        this.value = value;
    }

    /** The first match, by id, or null. */
    public T findFirst() {
        try {
            for (T entity : box.getAll()) {
                if (property == null) {
                    return entity;
                }
                Field field = entity.getClass().getDeclaredField(property.name);
                field.setAccessible(true);
                Object stored = field.get(entity);
                if (stored instanceof Number && ((Number) stored).longValue() == value) {
                    return entity;
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + property.name, e);
        }
    }
}
