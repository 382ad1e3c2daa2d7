package com.vmware.ph.client.api.commondataformat.types;

import com.vmware.ph.client.api.commondataformat.Governed;
import com.vmware.ph.client.api.commondataformat.Immutable;
import com.vmware.ph.client.api.commondataformat.types.nontoplevel.AnyPrimitive;
import com.vmware.ph.client.api.commondataformat.types.nontoplevel.RelatedResource;
import com.vmware.ph.client.api.util.CustomToStringBuilder;
import com.vmware.ph.client.api.util.PhValidate;

import java.util.Arrays;
import java.util.Objects;

/**
 * Represents a resource, i.e. an object that has a type, id and set of
 * attributes and relations.
 * 
 */
@Immutable
public class Resource implements CdfAble {

   @Governed.Format
   private final String type;

   @Governed.Format
   private final String id;

   private final KeyValue[] attributes;
   private final RelatedResource[] relations;

   /**
    * Constructs a resource with its attributes and relations.
    * 
    * @param type
    *        The resource type.
    * @param id
    *        The resource id.
    * @param attributes
    *        The resource attributes.
    * @param relations
    *        The relations to other resources.
    */
   public Resource(String type, String id, KeyValue[] attributes, RelatedResource[] relations) {
      PhValidate.notBlank(type, "The type must not be blank.");
      PhValidate.notBlank(id, "The id must not be blank.");

      this.type = type;
      this.id = id;
      // Null becomes the shared zero-length array, so the getters never deal with null. Non-null
      // arrays are stored as passed.
      this.attributes = (attributes == null) ? KeyValue.EMPTY_ARRAY : attributes;
      this.relations = (relations == null) ? RelatedResource.EMPTY_ARRAY : relations;
   }

   /**
    * Constructs a resource with only its attributes, and no relations.
    * 
    * @param type
    *        The resource type.
    * @param id
    *        The resource id.
    * @param keysAndValues
    *        The interleaved resource keys and values.
    */
   public Resource(String type, String id, Object... keysAndValues) {
      // Arguments come in key-value pairs. For example, ("name", "a", "size", 3) gives two
      // attributes. No extra arguments give no attributes. Relations are always empty through this
      // constructor.
      this(type, id, KeyValue.fromArray(keysAndValues), null);
   }

   /**
    * Gets the type.
    *
    * @return type
    */
   public String getType() {
      return this.type;
   }

   /**
    * Gets the ID, which identifies the resource in equality checks.
    *
    * @return id
    */
   public String getId() {
      return this.id;
   }

   /**
    * Gets the attributes of the resource.
    *
    * @return The resource attributes.
    */
   public KeyValue[] getAttributes() {
      // A copy is returned so writes to it do not reach this resource. The KeyValue elements are
      // shared between the copy and this resource.
      return Arrays.copyOf(this.attributes, this.attributes.length);
   }

   /**
    * Gets the relations of the resource.
    *
    * @return The resource relations.
    */
   public RelatedResource[] getRelations() {
      return Arrays.copyOf(this.relations, this.relations.length);
   }

   @Override
   public int hashCode() {
      // Hash and equality use only the id. Two resources with the same id but a different type or
      // attributes are equal, so a HashSet keeps only the first one added.
      return Objects.hash(id);
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      if (obj == null || getClass() != obj.getClass()) {
         return false;
      }
      Resource that = (Resource) obj;
      return Objects.equals(this.id, that.id);
   }

   @Override
   public String toString() {
      return new CustomToStringBuilder(this).build();
   }

   /**
    * Class representing a pair of key and value.
    */
   @Immutable
   public static class KeyValue {

      /**
       * Pre-allocated instance of 0 length key-value array. It is used when
       * constructing {@link Resource} instance and the attributes are {@code
       * null} (i.e. empty). The provided instance is considered to be
       * immutable. Making it public won't affect immutability of the object
       * because it doesn't alter the object's fields in any way.
       */
      public static final KeyValue[] EMPTY_ARRAY = new KeyValue[0];

      @Governed.Value
      private final String key;

      @Governed.Format
      private final AnyPrimitive value;

      public KeyValue(String key, AnyPrimitive value) {
         PhValidate.notBlank(key, "The key must not be null.");
         // A null value is refused, so getValue never returns null.
         if (null == value) {
            throw new IllegalArgumentException("The value cannot be null.");
         }
         this.key = key;
         this.value = value;
      }

      /**
       * Create a key-value array from a consecutive sequence of objects, each
       * odd element is considered a value and every even element is considered
       * a key. Keys are expected to be Strings.
       *
       * @param keysAndValues key-value array
       * @return key-value array of type {@link KeyValue}
       */
      public static KeyValue[] fromArray(Object[] keysAndValues) {
         if (null == keysAndValues) {
            throw new IllegalArgumentException("keysAndValues cannot be null.");
         }
         // Odd lengths are refused up front because the last key would have no value.
         if (0 != keysAndValues.length % 2) {
            throw new IllegalArgumentException(
                  "keysAndValues must contain an even number of elements.");
         }

         // Slot i / 2 holds each pair: elements 0 and 1 fill slot 0, and elements 4 and 5 fill
         // slot 2.
         KeyValue[] res = new KeyValue[keysAndValues.length / 2];
         for (int i = 0; i < keysAndValues.length; i += 2) {
            Object k = keysAndValues[i];
            // Keys must be String instances. A null or non-String key fails with its position,
            // e.g. position 2 for the second pair.
            if (null == k || !String.class.isAssignableFrom(k.getClass())) {
               throw new IllegalArgumentException("Key-value array provided should contain keys on "
                     + "every even position and a value on every odd position. Position " + i
                     + " is supposed to be String but it is " + k);
            }
            Object v = keysAndValues[i + 1];
            // Whatever fromObject returns goes to the KeyValue constructor, which refuses null.
            AnyPrimitive ap = AnyPrimitive.fromObject(v);
            res[i / 2] = new KeyValue((String) k, ap);
         }

         return res;
      }

      public String getKey() {
         return this.key;
      }

      public AnyPrimitive getValue() {
         return this.value;
      }

      @Override
      public int hashCode() {
         return Objects.hash(this.key, this.value);
      }

      @Override
      public boolean equals(Object obj) {
         if (this == obj) {
            return true;
         }
         if (obj == null || getClass() != obj.getClass()) {
            return false;
         }
         KeyValue that = (KeyValue) obj;
         return Objects.equals(this.key, that.key) && Objects.equals(this.value, that.value);
      }

      @Override
      public String toString() {
         CustomToStringBuilder toStringBuilder = new CustomToStringBuilder(this);
         // EMPTY_ARRAY is excluded by name so only the key and the value appear in the output.
         toStringBuilder.excludeFields("EMPTY_ARRAY");
         return toStringBuilder.build();
      }
   }
}
