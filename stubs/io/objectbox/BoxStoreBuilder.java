package io.objectbox;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Stand-in for ObjectBox's BoxStoreBuilder. build() checks that each registered entity has the
 * entity and property ids of the model, and opens the store in the folder "objectbox" of the app's
 * files directory.
 */
public class BoxStoreBuilder {

    private final Properties model = new Properties();
    private final List<EntityInfo<?>> entities = new ArrayList<>();
    private File directory;

    /**
     * The model bytes are read here as Java Properties text of name=id lines, unlike ObjectBox,
     * whose ModelBuilder produces a FlatBuffers buffer.
     */
    public BoxStoreBuilder(byte[] model) {
        try {
            this.model.load(new ByteArrayInputStream(model));
        } catch (IOException e) {
            throw new IllegalArgumentException("Unreadable model", e);
        }
    }

    public void entity(EntityInfo<?> entityInfo) {
        entities.add(entityInfo);
    }

    public BoxStoreBuilder androidContext(Context context) {
        directory = new File(context.getFilesDir(), "objectbox");
        return this;
    }

    public BoxStore build() {
        if (directory == null) {
            throw new IllegalStateException("No androidContext given");
        }
        for (EntityInfo<?> info : entities) {
            check(info.getEntityName(), info.getEntityId());
            for (Property property : info.getAllProperties()) {
                check(info.getEntityName() + "." + property.name, property.id);
            }
        }
        return new BoxStore(directory, entities);
    }

    private void check(String name, int id) {
        if (!String.valueOf(id).equals(model.getProperty(name))) {
            throw new IllegalStateException(name + " has id " + id + ", the model " + model.getProperty(name));
        }
    }
}
