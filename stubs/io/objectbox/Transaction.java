package io.objectbox;

/**
 * Stand-in for ObjectBox's Transaction. Only the outermost transaction of a thread writes the
 * store's file on commit, or reads it back on abort, dropping what the transaction changed.
 */
public class Transaction {

    private final BoxStore store;
    private final boolean outermost;

    Transaction(BoxStore store, boolean outermost) {
        this.store = store;
        this.outermost = outermost;
    }

    void commit() {
        if (outermost) {
            store.save();
        }
    }

    void abort() {
        if (outermost) {
            store.load();
        }
    }
}
