/*
 * Holds the outcome of an operation as a value and an error, where a null error alone means
 * success. map runs a Transform on the value and catches anything it throws into a new result,
 * while a failed result passes through unchanged. equals and hashCode compare both fields, and
 * copy$default fills from the current result each argument whose mask bit is set.
 */
package unnamed;

import androidx.annotation.Nullable;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class AttemptResult<T> {
   @Nullable
   public final T value;
   @Nullable
   public final Throwable error;

   public AttemptResult(@Nullable T value, @Nullable Throwable error) {
      this.value = value;
      this.error = error;
   }

   @Nullable
   public final T getValue() {
      return this.value;
   }

   @Nullable
   public final Throwable getError() {
      return this.error;
   }

   /**
    * Only the error decides this, so a result with both a value and an error counts as a failure.
    */
   public final boolean getFailure() {
      return this.getError() != null;
   }

   public final boolean getSuccess() {
      return this.getError() == null;
   }

   @Nullable
   public final T component1() {
      return this.value;
   }

   @Nullable
   public final Throwable component2() {
      return this.error;
   }

   @NotNull
   public final AttemptResult<T> copy(@Nullable T value, @Nullable Throwable error) {
      return new AttemptResult(value, error);
   }

   public static AttemptResult copy$default(AttemptResult result, Object value, Throwable error, int mask, Object marker) {
      // Bit 1 keeps the old value and bit 2 keeps the old error; mask 2 with new value v gives (v,
      // old error).
      if ((mask & 1) != 0) {
         value = result.value;
      }

      if ((mask & 2) != 0) {
         error = result.error;
      }

      return result.copy(value, error);
   }

   @Override
   @NotNull
   public String toString() {
      return "AttemptResult(value=" + this.value + ", error=" + this.error + ")";
   }

   @NotNull
   public final <R> AttemptResult<R> map(@NotNull Transform<? super T, ? extends R> f) {
      Intrinsics.checkParameterIsNotNull(f, "f");
      if (this.getError() != null) {
         // The same instance is returned, since a failed result carries no value for f to
         // transform.
         return (AttemptResult<R>) this;
      } else {
         Object value2 = null;
         Throwable error2 = null;

         try {
            // A value of 4 with a doubling f gives (8, null); if f throws e, the result is (null,
            // e).
            value2 = f.invoke(this.component1());
         } catch (Throwable e) {
            error2 = e;
         }

         return new AttemptResult(value2, error2);
      }
   }

   @Override
   public int hashCode() {
      Object value = this.value;
      int errorHash = 0;
      int valueHash = value != null ? value.hashCode() : 0;
      Throwable error = this.error;
      if (error != null) {
         errorHash = error.hashCode();
      }

      // A null field hashes as 0, so (null, null) hashes to 0.
      return valueHash * 31 + errorHash;
   }

   @Override
   public boolean equals(@Nullable Object other) {
      return this != other ? (other instanceof AttemptResult ? Intrinsics.areEqual(this.value, ((AttemptResult)other).value) && Intrinsics.areEqual(this.error, ((AttemptResult)other).error) : false) : true;
   }
}
