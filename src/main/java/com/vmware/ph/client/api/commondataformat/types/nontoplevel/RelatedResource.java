package com.vmware.ph.client.api.commondataformat.types.nontoplevel;

import com.vmware.ph.client.api.commondataformat.Governed;
import com.vmware.ph.client.api.commondataformat.Immutable;
import com.vmware.ph.client.api.util.CustomToStringBuilder;
import com.vmware.ph.client.api.util.PhValidate;

import java.util.Objects;

/**
 * Model for the pairs of name of a particular relation between two Resources
 * and the ID of the Resource on the other side of the relation.
 */
@Immutable
public class RelatedResource {

   /**
    * Shared zero-length instance. Having no elements, it cannot be changed.
    */
   public static final RelatedResource[] EMPTY_ARRAY =
         new RelatedResource[0];

   /**
    * Name of the relation between two Resources.
    */
   @Governed.Value
   private final String nameOfRelation;

   /**
    * ID of the Resource that is on the other side of the relation.
    */
   @Governed.Format
   private final String resourceId;

   /**
    * Both values must contain at least one non-whitespace character, otherwise
    * IllegalArgumentException is thrown. They are stored untrimmed, so " a" and "a" make unequal
    * resources.
    */
   public RelatedResource(String nameOfRelation, String resourceId) {
      PhValidate.notBlank(nameOfRelation,
            "nameOfRelation must not be blank.");
      PhValidate.notBlank(resourceId,
            "resourceId must not be blank.");

      this.nameOfRelation = nameOfRelation;
      this.resourceId = resourceId;
   }

   public String getNameOfRelation() {
      return nameOfRelation;
   }

   public String getResourceId() {
      return resourceId;
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }

      if ((obj == null) || (getClass() != obj.getClass())) {
         return false;
      }

      RelatedResource that = (RelatedResource) obj;

      return Objects.equals(nameOfRelation, that.nameOfRelation)
            && Objects.equals(resourceId, that.resourceId);
   }

   @Override
   public int hashCode() {
      return Objects.hash(nameOfRelation, resourceId);
   }

   @Override
   public String toString() {
      CustomToStringBuilder toStringBuilder = new CustomToStringBuilder(this);
      // The static array is among the declared fields the builder reads, so it is left out of the
      // output.
      toStringBuilder.excludeFields("EMPTY_ARRAY");

      return toStringBuilder.build();
   }
}
