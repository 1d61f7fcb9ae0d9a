package io.objectbox;

import io.objectbox.query.QueryBuilder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for ObjectBox's Box: puts, reads and removes the objects of one entity. Objects are
 * written through the entity's generated cursor and rebuilt from the stored values through the
 * fields its properties name.
 */
public class Box<T> {

    private final BoxStore store;
    private final EntityInfo<T> info;

    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
    }

    /** Inserts the object when its id is 0, else updates the stored one; returns its id. */
    public long put(final T entity) {
        return store.callInTx(tx -> info.getCursorFactory().createCursor(tx, info.getEntityId(), store).put(entity));
    }

    public List<T> getAll() {
        return store.callInReadTx(() -> {
            List<T> all = new ArrayList<>();
            for (Map.Entry<Long, HashMap<Integer, Object>> row : store.table(info.getEntityId()).rows.entrySet()) {
                all.add(toEntity(row.getKey(), row.getValue()));
            }
            return all;
        });
    }

    public void remove(final long id) {
        store.callInTx(tx -> store.table(info.getEntityId()).rows.remove(id));
    }

    public long count() {
        return store.callInReadTx(() -> (long) store.table(info.getEntityId()).rows.size());
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    private T toEntity(long id, Map<Integer, Object> values) {
        try {
            T entity = info.getEntityClass().getDeclaredConstructor().newInstance();
            for (Property property : info.getAllProperties()) {
                Object value = property.isId ? id : values.get(property.id);
                if (value != null) {
                    Field field = info.getEntityClass().getDeclaredField(property.name);
                    field.setAccessible(true);
                    field.set(entity, value);
                }
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot rebuild " + info.getEntityName(), e);
        }
    }
}
