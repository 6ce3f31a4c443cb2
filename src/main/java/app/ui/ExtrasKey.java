/*
 * Holds a key string plus a map of string extras, as a value object that can be written to a
 * Parcel. Equality and hashing use both the key and the map. writeToParcel writes the key, then
 * the entry count, then each key and value in the map's iteration order.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;
import java.util.Set;

public final class ExtrasKey implements Parcelable {
   public final Map extras;
   @Deprecated
   public static final Parcelable.Creator<ExtrasKey> CREATOR = new SharedCreator((byte)15);
   public final String key;

   public ExtrasKey(String key, Map extras) {
      this.key = key;
      this.extras = extras;
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ExtrasKey) {
            ExtrasKey that = (ExtrasKey)other;
            // The keys are compared with equals and the maps with EqualityChecks.areEqual. Two
            // keys with equal text but different extras are therefore not equal.
            if (this.key.equals(that.key) && EqualityChecks.areEqual(this.extras, that.extras)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // The hash is 31 times the key's hash plus the map's hash, so it agrees with equals.
      return this.extras.hashCode() + this.key.hashCode() * 31;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("Key(key=");
      builder.append(this.key);
      builder.append(", extras=");
      builder.append(this.extras);
      builder.append(")");
      return builder.toString();
   }

   /**
    * The key, the entry count, and then alternating entry keys and values are written in that
    * order. A reader must consume them in the same order.
    */
   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.key);
      Map extras = this.extras;
      parcel.writeInt(extras.size());

      // Every entry key and value is cast to String, so a map holding any other type throws
      // ClassCastException here.
      for (Map.Entry entry : (Set<Map.Entry>)extras.entrySet()) {
         String entryKey = (String)entry.getKey();
         String entryValue = (String)entry.getValue();
         parcel.writeString(entryKey);
         parcel.writeString(entryValue);
      }

   }
}
