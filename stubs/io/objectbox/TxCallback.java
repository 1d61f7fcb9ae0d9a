package io.objectbox;

import javax.annotation.Nullable;

/**
 * Stand-in for ObjectBox's TxCallback: told when an async transaction has finished.
 */
public interface TxCallback<T> {

    void txFinished(@Nullable T result, @Nullable Throwable error);
}
