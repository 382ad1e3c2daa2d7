/*
 * Checks each PhValidate method with one failing and one passing input, where every failure is an
 * IllegalArgumentException.
 */
package com.vmware.ph.client.api.util;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class PhValidateTest {

   @Test
   void eachCheckRefusesWhatItNames() {
      assertEquals("arg must not be null.",
            assertThrows(IllegalArgumentException.class, () -> PhValidate.notNull(null, "arg")).getMessage());
      // notBlank refuses whitespace-only text such as " \t" but accepts " x ".
      assertThrows(IllegalArgumentException.class, () -> PhValidate.notBlank(" \t", "blank"));
      assertThrows(IllegalArgumentException.class, () -> PhValidate.notEmpty("", "empty"));
      assertThrows(IllegalArgumentException.class, () -> PhValidate.notEmpty(new String[0]));
      assertThrows(IllegalArgumentException.class, () -> PhValidate.noNullElements(Arrays.asList("a", null)));
      // noNullElements refuses a null array as well as a list that holds a null.
      assertThrows(IllegalArgumentException.class, () -> PhValidate.noNullElements((String[]) null));
      assertThrows(IllegalArgumentException.class, () -> PhValidate.isTrue(false, "false"));

      assertDoesNotThrow(() -> {
         PhValidate.notNull("x", "arg");
         PhValidate.notBlank(" x ", "blank");
         // On a string, notEmpty refuses only the empty string, so " " passes.
         PhValidate.notEmpty(" ", "empty");
         PhValidate.notEmpty(new String[] { "x" });
         PhValidate.noNullElements(List.of("a"));
         PhValidate.isTrue(true, "true");
      });
   }
}
