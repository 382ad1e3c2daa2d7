package com.vmware.ph.client.api.commondataformat.types;

import com.vmware.ph.client.api.commondataformat.Governed;
import com.vmware.ph.client.api.commondataformat.Immutable;
import com.vmware.ph.client.api.commondataformat.Nullable;
import com.vmware.ph.client.api.commondataformat.types.nontoplevel.AnyPrimitive;
import com.vmware.ph.client.api.util.PhValidate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;

/**
 * Represents a stream of free form data or arbitrary time series data. The data
 * is represented as a list of rows, each row being an array of
 * {@link AnyPrimitive}s.
 *
 */
@Immutable
public class FreeFormData implements CdfAble {

   @Governed.Format
   private final String type;

   @Governed.Format
   private final String id;

   private final List<AnyPrimitive[]> data;

   /**
    * Creates FreeformData with a single record (row).
    *
    * @param type
    *        required, non-blank
    * @param id
    *        required, non-blank
    * @param data
    *        nullable, represents a single record (row)
    */
   public FreeFormData(String type, String id, @Nullable AnyPrimitive[] data) {
      // A null row gives an empty data list, not a list holding one null row.
      this(type, id, data != null ? Collections.singletonList(data) : null);
   }

   /**
    * Creates FreeformData with multiple records (rows).
    *
    * @param type
    *        required, non-blank
    * @param id
    *        required, non-blank
    * @param data
    *        nullable
    */
   public FreeFormData(String type, String id, @Nullable List<AnyPrimitive[]> data) {
      PhValidate.notBlank(type, "The type must not be blank.");
      PhValidate.notBlank(id, "The id must not be blank.");

      this.type = type;
      this.id = id;

      // Rows are copied here and again in getData, so the caller's list and arrays cannot change
      // this instance afterwards. The AnyPrimitive elements themselves are shared, not copied.
      // Null rows are dropped: a list of three rows with one null stores two rows.
      this.data = (null == data) ? Collections.emptyList() : deepCopy(data);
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
    * Gets the ID.
    *
    * @return id
    */
   public String getId() {
      return this.id;
   }

   /**
    * Gets a deep copy of the data.
    *
    * @return a deep copy of the data.
    * @see #deepCopy(List)
    */
   public List<AnyPrimitive[]> getData() {
      return deepCopy(this.data);
   }

   @Override
   public int hashCode() {
      final int prime = 31;
      int result = 1;
      // Each row contributes Arrays.hashCode, which hashes element contents. This matches equals,
      // which compares rows element by element.
      result = prime * result + ((this.type == null) ? 0 : this.type.hashCode());
      result = prime * result + ((this.id == null) ? 0 : this.id.hashCode());

      if (null != this.data) {
         for (Object[] row : this.data) {
            result = prime * result + ((null == row) ? 0 : Arrays.hashCode(row));
         }
      }

      return result;
   }

   @Override
   public boolean equals(Object obj) {
      if (!(obj instanceof FreeFormData)) {
         return false;
      }

      FreeFormData other = (FreeFormData) obj;

      // Sizes are compared first so the indexed lookup below never runs past the end of
      // other.data.
      if (other.data.size() != this.data.size()) {
         return false;
      }

      EqualsBuilder builder = new EqualsBuilder().append(this.type, other.type).append(this.id, other.id);
      int i = 0;
      for (AnyPrimitive[] row : this.data) {
         // EqualsBuilder compares array rows element by element. Rows with equal contents
         // therefore match even when they are different array objects.
         builder.append(row, other.data.get(i++));
      }

      return builder.isEquals();
   }

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder(
            "FreeFormData [type=" + this.type + ", id=" + this.id + ", data=[");
      for (AnyPrimitive[] row : this.data) {
         // Rows are appended with no separator between them, e.g. "[a, b][c]".
         sb.append(Arrays.asList(row));
      }
      sb.append("]");
      return sb.toString();
   }

   /**
    * Performs deep copy of the {@link AnyPrimitive} arrays provided in the
    * {@code data} {@link List}. The method will make a new {@link List} and copy
    * each of the rows from the original. If a row is {@code null}, it will be
    * skipped (i.e. not added to {@link List} returned).
    * <p>
    * 
    * It is used because of the need to have proper immutability of the {@link
    * FreeFormData}.
    *
    * @param data
    *        {@link List} containing {@link AnyPrimitive} arrays to be deep copied
    * @return copy of the elements in the original {@code data}
    */
   private List<AnyPrimitive[]> deepCopy(List<AnyPrimitive[]> data) {
      // Sized for the source list; skipped null rows can leave the copy shorter.
      List<AnyPrimitive[]> copy = new ArrayList<>(data.size());
      for (AnyPrimitive[] row : data) {
         if (null != row) {
            copy.add(Arrays.copyOf(row, row.length));
         }
      }
      return copy;
   }
}
