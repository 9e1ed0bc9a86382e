/*
 * Wraps another Timeout and forwards every timeout, deadline and check call to it, so the limits
 * that apply are the delegate's. The delegate can be swapped at any time through setDelegate or
 * withDelegate, and later calls then act on the new one. Methods that return a Timeout hand back
 * whatever the delegate returns, not this wrapper.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class ForwardingTimeout extends Timeout {
   @NonNull
   public Timeout delegate;

   /**
    * Replaces the delegate and returns this wrapper, so the swap can be chained onto construction.
    */
   @NonNull
   public final ForwardingTimeout withDelegate(@NonNull Timeout delegate) {
      Intrinsics.checkParameterIsNotNull(delegate, "delegate");
      this.delegate = delegate;
      return this;
   }

   @NonNull
   @JvmName(
      name = "delegate"
   )
   public final Timeout getDelegate() {
      return this.delegate;
   }

   @Override
   @NonNull
   public Timeout timeout(long timeout, @NonNull TimeUnit unit) {
      Intrinsics.checkParameterIsNotNull(unit, "unit");
      return this.delegate.timeout(timeout, unit);
   }

   @Override
   public long timeoutNanos() {
      return this.delegate.timeoutNanos();
   }

   @Override
   @NonNull
   public Timeout clearTimeout() {
      return this.delegate.clearTimeout();
   }

   @Override
   @NonNull
   public Timeout clearDeadline() {
      return this.delegate.clearDeadline();
   }

   @Override
   public boolean hasDeadline() {
      return this.delegate.hasDeadline();
   }

   @Override
   public long deadlineNanoTime() {
      return this.delegate.deadlineNanoTime();
   }

   @Override
   @NonNull
   public Timeout deadlineNanoTime(long nanoTime) {
      return this.delegate.deadlineNanoTime(nanoTime);
   }

   /**
    * Whether this throws is decided entirely by the delegate's current deadline and timeout state.
    */
   @Override
   public void throwIfReached() throws IOException {
      this.delegate.throwIfReached();
   }

   public final void setDelegate(@NonNull Timeout delegate) {
      Intrinsics.checkParameterIsNotNull(delegate, "<set-?>");
      this.delegate = delegate;
   }

   public ForwardingTimeout(@NonNull Timeout delegate) {
      super();
      Intrinsics.checkParameterIsNotNull(delegate, "delegate");
      this.delegate = delegate;
   }
}
