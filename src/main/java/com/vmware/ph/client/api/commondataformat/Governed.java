package com.vmware.ph.client.api.commondataformat;

/**
 * Annotation, marking the fields having values and formats which should be
 * governed by the Product Health Service. In particular, the code generation
 * target should use these fields, while having the values defined through this
 * service as enums. Note that the target languages may use some technique to
 * avoid the explicit requirement to define the class and the enum.
 *
 */
public @interface Governed {

   /**
    * Marks a field as having values defined by the Product Health Service
    * backend.
    */
   @interface Value {
   }

   /**
    * Marks a field as having a format defined by the Product Health Service
    * backend.
    */
   @interface Format {
   }
}
