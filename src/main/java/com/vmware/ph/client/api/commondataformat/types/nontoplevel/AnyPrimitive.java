package com.vmware.ph.client.api.commondataformat.types.nontoplevel;

import com.vmware.ph.client.api.commondataformat.Governed;
import com.vmware.ph.client.api.commondataformat.Immutable;
import com.vmware.ph.client.api.util.CustomToStringBuilder;

import java.util.Objects;

@Governed.Format
@Immutable
public class AnyPrimitive {

   /**
    * Object containing some supported primitive data type value. The set of
    * supported primitive data types is limited to the ones listed as
    * parameters of the available constructors (Boolean, Integer, Long, Double
    * and String).
    */
   private final Object value;

   /**
    * Integer representation of boolean value true.
    */
   private static final Integer TRUE = 1;
   /**
    * Integer representation of boolean value false.
    */
   private static final Integer FALSE = 0;

   /**
    * Booleans are stored as the Integer 1 or 0, so getValue never returns a Boolean and new
    * AnyPrimitive(true) equals new AnyPrimitive(1). A null argument stays null.
    */
   public AnyPrimitive(Boolean value) {
      this.value = (value == null) ? value
            : Boolean.TRUE.equals(value) ? TRUE : FALSE;
   }

   public AnyPrimitive(Integer value) {
      this.value = value;
   }

   public AnyPrimitive(Long value) {
      this.value = value;
   }

   public AnyPrimitive(Double value) {
      this.value = value;
   }

   public AnyPrimitive(String value) {
      this.value = value;
   }

   /**
    * @return the actual primitive value wrapped in a generic Object instance.
    */
   public Object getValue() {
      return this.value;
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;

      }

      if ((obj == null) || (getClass() != obj.getClass())) {
         return false;

      }

      AnyPrimitive that = (AnyPrimitive) obj;

      // Integer 1 and Long 1L are not equal here, since their classes differ.
      return Objects.equals(value, that.value);
   }

   @Override
   public int hashCode() {
      return Objects.hash(value);
   }

   @Override
   public String toString() {
      CustomToStringBuilder toStringBuilder = new CustomToStringBuilder(this);
      toStringBuilder.excludeFields("EMPTY_ARRAY");

      return toStringBuilder.build();
   }

   /**
    * Dispatches on the exact runtime class to the matching constructor. Any other type, such as
    * Float or Short, throws IllegalArgumentException.
    */
   public static AnyPrimitive fromObject(Object o) {

      if (o == null) {
         // The cast only selects an overload. Every null-valued instance is equal, whichever
         // constructor made it.
         return new AnyPrimitive((String) null);
      }

      Class<?> c = o.getClass();

      if (Boolean.class.equals(c)) {
         return new AnyPrimitive((Boolean) o);

      } else if (Long.class.equals(c)) {
         return new AnyPrimitive((Long) o);

      } else if (Integer.class.equals(c)) {
         return new AnyPrimitive((Integer) o);

      } else if (Double.class.isAssignableFrom(c)) {
         return new AnyPrimitive((Double) o);

      } else if (String.class.equals(c)) {
         return new AnyPrimitive((String) o);

      } else {
         throw new IllegalArgumentException(
               "Class " + c + " is not supported. See "
                     + AnyPrimitive.class + " for details.");
      }
   }
}
