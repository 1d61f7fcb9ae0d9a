package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

/**
 * Stand-in for ObjectBox's QueryBuilder: collects the conditions of a query on one box.
 */
public class QueryBuilder<T> {

    private final Box<T> box;
    private Property property;
    private long value;

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    /** Matches the objects whose value of the property equals the given one. */
    public QueryBuilder<T> equal(Property property, long value) {
        this.property = property;
        this.value = value;
        return this;
    }

    public Query<T> build() {
        return new Query<>(box, property, value);
    }
}
