package io.objectbox;

import java.util.HashMap;

/**
 * Stand-in for ObjectBox's Cursor: writes the objects of one entity in a transaction. The handle
 * "cursor" is the id of the entity whose rows it writes.
 */
public abstract class Cursor<T> {

    protected final long cursor;
    protected final BoxStore boxStore;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.cursor = cursor;
        this.boxStore = boxStore;
    }

    public abstract long getId(T entity);

    public abstract long put(T entity);

    /**
     * Stores up to four string values, each under its property id (0: no value), as the row of
     * the given object id; id 0 gets a new id. Returns the id the row is stored under.
     */
    protected long collect400000(long cursor, long keyId, int flags,
                                 int idStr1, String valueStr1, int idStr2, String valueStr2,
                                 int idStr3, String valueStr3, int idStr4, String valueStr4) {
        BoxStore.Table table = boxStore.table(cursor);
        long id = keyId != 0 ? keyId : ++table.lastId;
        table.lastId = Math.max(table.lastId, id);
        HashMap<Integer, Object> values = new HashMap<>();
        int[] ids = {idStr1, idStr2, idStr3, idStr4};
        String[] strings = {valueStr1, valueStr2, valueStr3, valueStr4};
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] != 0) {
                values.put(ids[i], strings[i]);
            }
        }
        table.rows.put(id, values);
        return id;
    }
}
