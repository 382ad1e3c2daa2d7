/*
 * Holds the free-form streams, resources and optional collection id of one payload as read-only
 * snapshots, built by PayloadBuilder through the package-private constructors. Two payloads are
 * equal, and hash alike, when all three values match.
 */
package com.vmware.ph.client.api.commondataformat;

import com.vmware.ph.client.api.commondataformat.types.FreeFormData;
import com.vmware.ph.client.api.commondataformat.types.Resource;
import com.vmware.ph.client.api.util.CustomToStringBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class PayloadImpl implements Payload {
   private final List<FreeFormData> freeform;
   private final List<Resource> resources;
   private final String collectionId;

   /**
    * Leaves the collection id null, so getCollectionId returns null for payloads made this way.
    */
   PayloadImpl(List<FreeFormData> streams, List<Resource> resources) {
      this(streams, resources, null);
   }

   /**
    * @param streams streams
    * @param resources resources
    * @param collectionId an identifier of the collection
    */
   PayloadImpl(List<FreeFormData> streams, List<Resource> resources, String collectionId) {
      // Copying before wrapping means later changes to the caller's list, such as further builder
      // adds, do not reach this payload; a null list becomes an empty one, so the getters never
      // return null.
      this.freeform = Collections.unmodifiableList(streams == null
            ? new ArrayList<>(0)
            : new ArrayList<>(streams));
      this.resources = Collections.unmodifiableList(resources == null
            ? new ArrayList<>(0)
            : new ArrayList<>(resources));
      this.collectionId = collectionId;
   }

   @Override
   public List<FreeFormData> getFreeforms() {
      return freeform;
   }

   @Override
   public List<Resource> getResources() {
      return resources;
   }

   @Override
   public String getCollectionId() {
      return collectionId;
   }

   @Override
   public int hashCode() {
      return Objects.hash(freeform, resources, collectionId);
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) { return true; }
      // The getClass check makes an instance of any subclass unequal to this one.
      if (obj == null || getClass() != obj.getClass()) { return false; }
      PayloadImpl that = (PayloadImpl) obj;
      return Objects.equals(this.freeform, that.freeform) && Objects.equals(this.resources, that.resources)
            && Objects.equals(this.collectionId, that.collectionId);
   }

   @Override
   public String toString() {
      return new CustomToStringBuilder(this).build();
   }
}
