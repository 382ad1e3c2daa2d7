/*
 * Checks that RelatedResource's toString shows the class's simple name with its fields in
 * brackets, and that excludeFields drops the named fields, so excluding nameOfRelation and
 * EMPTY_ARRAY leaves only resourceId.
 */
package com.vmware.ph.client.api.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.vmware.ph.client.api.commondataformat.types.nontoplevel.RelatedResource;

import org.junit.jupiter.api.Test;

class CustomToStringBuilderTest {

   @Test
   void showsClassNameAndFieldsButNotExcludedOnes() {
      RelatedResource relation = new RelatedResource("runsOn", "host-1");

      assertEquals("RelatedResource[nameOfRelation=runsOn, resourceId=host-1]", relation.toString());
      assertEquals("RelatedResource[resourceId=host-1]", new CustomToStringBuilder(relation)
            .excludeFields("EMPTY_ARRAY", "nameOfRelation").build());
   }
}
