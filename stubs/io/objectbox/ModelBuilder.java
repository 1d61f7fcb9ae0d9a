package io.objectbox;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for ObjectBox's ModelBuilder. The model it builds names each entity and property with
 * its id, one "Entity=id" or "Entity.property=id" line each, for BoxStoreBuilder to check against.
 * The last-id and uid bookkeeping of schema changes is not kept.
 */
public class ModelBuilder {

    private final StringBuilder model = new StringBuilder();

    public void lastEntityId(int id, long uid) {
    }

    public void lastIndexId(int id, long uid) {
    }

    public void lastRelationId(int id, long uid) {
    }

    public EntityBuilder entity(String name) {
        return new EntityBuilder(name);
    }

    public byte[] build() {
        return model.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private void line(String name, int id) {
        model.append(name).append('=').append(id).append('\n');
    }

    public class EntityBuilder {

        private final String name;

        EntityBuilder(String name) {
            this.name = name;
        }

        public EntityBuilder id(int id, long uid) {
            line(name, id);
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            return new PropertyBuilder(this.name + "." + name);
        }

        public ModelBuilder entityDone() {
            return ModelBuilder.this;
        }
    }

    public class PropertyBuilder {

        private final String name;

        PropertyBuilder(String name) {
            this.name = name;
        }

        public PropertyBuilder id(int id, long uid) {
            line(name, id);
            return this;
        }

        public PropertyBuilder flags(int flags) {
            return this;
        }
    }
}
