package com.vmware.ph.client.api.commondataformat;

import com.vmware.ph.client.api.commondataformat.types.FreeFormData;
import com.vmware.ph.client.api.commondataformat.types.Resource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Builder class for building payloads. Example use:
 * 
 * <pre>
 * <code>
 * Payload payload = new PayloadBuilder()
 *    .add(streams)
 *    .add(resources)
 *    .build();
 * </code>
 * </pre>
 */
public class PayloadBuilder {
   /**
    * Both lists only grow, since nothing here removes or clears entries. A builder reused after
    * build() carries every earlier entry into the next payload.
    */
   private final List<FreeFormData> streams;
   private final List<Resource> resources;
   private String collectionId;

   public PayloadBuilder() {
      this.streams = new ArrayList<>();
      this.resources = new ArrayList<>();
   }

   /**
    * Adds streams to the CDF document.
    *
    * @param streams The streams to add.
    *
    * @return The builder.
    */
   public PayloadBuilder add(FreeFormData... streams) {
      // Elements are added as given, including null ones. A null varargs array throws
      // NullPointerException at the loop.
      for (FreeFormData s : streams) {
         this.streams.add(s);
      }
      return this;
   }

   /**
    * Adds resources to the CDF document.
    *
    * @param resources The resources to add.
    *
    * @return The builder.
    */
   public PayloadBuilder add(Resource... resources) {
      for (Resource r : resources) {
         this.resources.add(r);
      }
      return this;
   }

   /**
    * Adds streams to the CDF document.
    *
    * @param streams The streams to add.
    *
    * @return The builder.
    */
   public PayloadBuilder addStreams(Collection<FreeFormData> streams) {
      // addAll keeps order and duplicates. A null collection throws NullPointerException.
      this.streams.addAll(streams);
      return this;
   }

   /**
    * Adds resources to the CDF document.
    *
    * @param resources The resources to add.
    *
    * @return The builder.
    */
   public PayloadBuilder addResources(Collection<Resource> resources) {
      this.resources.addAll(resources);
      return this;
   }

   /**
    * Sets the collection id of the payload.
    *
    * @param collectionId the collection id of the payload
    *
    * @return The builder.
    */
   public PayloadBuilder setCollectionId(String collectionId) {
      this.collectionId = collectionId;
      return this;
   }

   /**
    * Builds the CDF document.
    *
    * @return The resulting payload.
    */
   public Payload build() {
      // PayloadImpl copies both lists, so later adds to this builder do not change a payload
      // already built. collectionId stays null unless set.
      return new PayloadImpl(streams, resources, collectionId);
   }
}
