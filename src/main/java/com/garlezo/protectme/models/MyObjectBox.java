/*
 * Describes the schema of the single Note entity to ObjectBox and returns a store builder
 * registered with Note_. The ids here must agree with those declared in Note_.
 */
package com.garlezo.protectme.models;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

  public static BoxStoreBuilder builder() {
    BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
    builder.entity(Note_.__INSTANCE);
    return builder;
  }

  private static byte[] getModel() {
    ModelBuilder modelBuilder = new ModelBuilder();
    // The last entity id repeats the Note entity's own id and uid, and the last property id below
    // repeats the time property's, marking the highest ids in use.
    modelBuilder.lastEntityId(1, 5905129548408934557L);
    modelBuilder.lastIndexId(0, 0L);
    modelBuilder.lastRelationId(0, 0L);

    ModelBuilder.EntityBuilder noteEntityBuilder = modelBuilder.entity("Note");
    noteEntityBuilder.id(1, 5905129548408934557L).lastPropertyId(5, 7060301545976700566L);
    noteEntityBuilder.property("id", 6 /*PropertyType_Long*/)
        .id(1, 7432655585458127428L)
        .flags(5);
    noteEntityBuilder.property("title", 9 /*PropertyType_String*/).id(2, 4960731872861724479L);
    noteEntityBuilder.property("description", 9 /*PropertyType_String*/).id(3, 2395431320656105007L);
    noteEntityBuilder.property("image", 9 /*PropertyType_String*/).id(4, 2359344527880206660L);
    noteEntityBuilder.property("time", 9 /*PropertyType_String*/).id(5, 7060301545976700566L);
    noteEntityBuilder.entityDone();
    // build() serialises the model into the byte array that the BoxStoreBuilder constructor takes.
    return modelBuilder.build();
  }
}
