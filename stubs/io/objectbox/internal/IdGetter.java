package io.objectbox.internal;

/**
 * Stand-in for ObjectBox's IdGetter: reads an object's id.
 */
public interface IdGetter<T> {

    long getId(T object);
}
