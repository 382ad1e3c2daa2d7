package com.vmware.ph.client.api.util;

import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;

/**
 * Provides validation methods for input data.
 */
public class PhValidate {
   /**
    * Static helpers only, so it cannot be instantiated.
    */
   private PhValidate() {
   }

   /**
    * Validates that the passed argument is not {@code null}.
    *
    * @param argument the argument to check that it is not {@code null}
    * @param argName  the name of the argument being checked
    * @throws IllegalArgumentException if the object is {@code null}
    */
   public static void notNull(Object argument, String argName) {
      if (argument != null) {
         return;
      }

      // The message is built from argName, so "id" gives "id must not be null."
      throw new IllegalArgumentException(argName + " must not be null.");
   }

   /**
    * Validates that the passed argument is not blank.
    *
    * @param chars   the character sequence to be validated
    * @param message the exception message
    * @throws IllegalArgumentException if the character sequence is
    *                                  {@code null} or contains less than one
    *                                  non-whitespace character
    */
   public static void notBlank(final String chars, final String message) {
      // trim drops characters up to U+0020, so " \t" is blank. Other Unicode spaces are not
      // stripped.
      if (chars == null || chars.trim().isEmpty()) {
         throw new IllegalArgumentException(message);
      }
   }

   /**
    * Validates that the passed argument is not empty.
    *
    * @param chars   the character sequence to be validated
    * @param message the exception message
    * @throws IllegalArgumentException if the character sequence is
    *                                  {@code null} or empty
    */
   public static void notEmpty(final String chars, final String message) {
      // Unlike notBlank, a whitespace-only string such as " " passes.
      if (chars == null || chars.isEmpty()) {
         throw new IllegalArgumentException(message);
      }
   }

   /**
    * Validates that the passed array is not {@code null} and is not empty.
    *
    * @param <T>   the array type
    * @param array the array to check
    * @throws IllegalArgumentException if the array is {@code null} or empty
    */
   public static <T> void notEmpty(final T[] array) {
      // Only the length is checked, so an array holding only nulls passes.
      if (array == null || array.length == 0) {
         throw new IllegalArgumentException("The validated array is empty.");
      }
   }

   /**
    * Validates that the passed collection does not contain {@code null}
    * elements.
    *
    * @param collection the collection to check, not changed
    * @param <T>        the element type
    * @throws IllegalArgumentException if an element is {@code null}
    */
   public static <T> void noNullElements(final Collection<T> collection) {
      // The collection itself must not be null. toArray is called on it directly, so null gives
      // NullPointerException rather than IllegalArgumentException.
      noNullElements(collection.toArray());
   }

   /**
    * Validates that the passed array is not {@code null} and does not contain
    * {@code null} elements.
    *
    * @param array   the array to check, not changed
    * @param <T>     the array type
    * @throws IllegalArgumentException if the array or an element is
    *                                  {@code null}
    */
   public static <T> void noNullElements(final T[] array) {
      // Scans every element. An empty array passes, since anyMatch over no elements is false.
      if (array == null || Arrays.stream(array).anyMatch(Objects::isNull)) {
         throw new IllegalArgumentException("The validated array is empty.");
      }
   }

   /**
    * Validates that the provided expression is true.
    *
    * @param expression  the expression that should be true
    * @param message     the exception message
    * @throws IllegalArgumentException if the expression is false
    */
   public static void isTrue(final boolean expression, final String message) {
      if (!expression) {
         throw new IllegalArgumentException(message);
      }
   }
}
