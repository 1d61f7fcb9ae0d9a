package io.objectbox;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

/**
 * Stand-in for ObjectBox's BoxStore (the served ObjectBox does not fit the 1.x generated code and
 * has no Arm library). It keeps every entity's rows in memory and writes them all to the file
 * "data" in the store's folder when a transaction commits; build() reads that file back.
 */
public class BoxStore {

    /** One entity's rows: object id to its values by property id, and the last id handed out. */
    static class Table implements Serializable {
        long lastId;
        TreeMap<Long, HashMap<Integer, Object>> rows = new TreeMap<>();
    }

    private final File file;
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private final ReentrantLock lock = new ReentrantLock();
    private final ExecutorService asyncTx = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "ObjectBox async tx");
        thread.setDaemon(true);
        return thread;
    });
    private HashMap<Integer, Table> tables;

    BoxStore(File directory, List<EntityInfo<?>> entities) {
        directory.mkdirs();
        file = new File(directory, "data");
        for (EntityInfo<?> info : entities) {
            boxes.put(info.getEntityClass(), new Box<>(this, info));
        }
        load();
    }

    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            throw new IllegalArgumentException(entityClass + " is not an entity of this store");
        }
        return box;
    }

    /**
     * Runs the runnable as one transaction on the store's background thread, then calls the
     * callback on that thread with the error that rolled the transaction back, or null.
     */
    public void runInTxAsync(final Runnable runnable, @Nullable final TxCallback<Void> callback) {
        asyncTx.execute(() -> {
            Throwable error = null;
            try {
                callInTx(tx -> {
                    runnable.run();
                    return null;
                });
            } catch (RuntimeException | Error e) {
                error = e;
            }
            if (callback != null) {
                callback.txFinished(null, error);
            }
        });
    }

    /**
     * Runs the work inside the transaction of this thread, or in a new one that commits when the
     * work returns and is rolled back when it throws.
     */
    <R> R callInTx(Function<Transaction, R> work) {
        lock.lock();
        Transaction tx = new Transaction(this, lock.getHoldCount() == 1);
        try {
            R result = work.apply(tx);
            tx.commit();
            return result;
        } catch (RuntimeException | Error e) {
            tx.abort();
            throw e;
        } finally {
            lock.unlock();
        }
    }

    /** Runs the work that only reads, seeing no transaction of another thread half done. */
    <R> R callInReadTx(Supplier<R> work) {
        lock.lock();
        try {
            return work.get();
        } finally {
            lock.unlock();
        }
    }

    Table table(long entityId) {
        return tables.computeIfAbsent((int) entityId, id -> new Table());
    }

    @SuppressWarnings("unchecked")
    void load() {
        if (!file.exists()) {
            tables = new HashMap<>();
            return;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            tables = (HashMap<Integer, Table>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    void save() {
        File written = new File(file.getPath() + ".new");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(written))) {
            out.writeObject(tables);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
        if (!written.renameTo(file)) {
            throw new IllegalStateException("Cannot replace " + file);
        }
    }
}
