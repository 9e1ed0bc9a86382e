/*
 * Base for task schedulers: subclasses supply Workers, and this class builds one-shot, delayed and
 * periodic scheduling on top of them. Each direct call creates a fresh Worker and passes the task
 * through RxPlugins.onSchedule. It returns a handle whose disposal tears that Worker down.
 * Periodic work on a Worker reschedules itself after each run at a fixed rate measured from the
 * first start, and a clock jump beyond the drift tolerance restarts the rate from the current
 * time.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public abstract class Scheduler {
   /**
    * Drift tolerance in nanoseconds, read once as minutes from the system property
    * rx2.scheduler.drift-tolerance. The default of 15 minutes equals 900,000,000,000 ns.
    */
   public static final long driftToleranceNanos;

   public static long clockDriftTolerance() {
      return driftToleranceNanos;
   }

   public void start() {
   }

   public void shutdown() {
   }

   @RxNonNull
   public <S extends Scheduler & Selectable> S wrapScheduler(@RxNonNull Function<Flowable<Flowable<SourceObservable2>>, SourceObservable2> combine) {
      return (S) new SchedulerWhen(combine, this);
   }

   public long now(@RxNonNull TimeUnit unit) {
      // Only millisecond resolution: asking for NANOSECONDS gives the millisecond clock multiplied
      // by 1,000,000.
      return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
   }

   @RxNonNull
   public Selectable scheduleDirect(@RxNonNull Runnable run) {
      return this.schedule(run, 0L, TimeUnit.NANOSECONDS);
   }

   @RxNonNull
   public Selectable schedule(@RxNonNull Runnable run, long delay, @RxNonNull TimeUnit unit) {
      // A fresh Worker per call, so disposing the returned handle ends only this task's Worker.
      Worker w = this.createWorker();
      Runnable decoratedRun = RxPlugins.onSchedule(run);
      // ScheduledRunnable clears its Worker once the run finishes, so a one-shot task does not
      // leave its Worker active.
      Scheduler.ScheduledRunnable task = new Scheduler.ScheduledRunnable(decoratedRun, w);
      w.scheduleNanos((Runnable)task, delay, unit);
      return (Selectable)task;
   }

   @RxNonNull
   public Selectable schedulePeriodically(@RxNonNull Runnable run, long initialDelay, long period, @RxNonNull TimeUnit unit) {
      Worker worker = this.createWorker();
      Runnable decoratedRun = RxPlugins.onSchedule(run);
      Scheduler.DisposableRunnable task = new Scheduler.DisposableRunnable(decoratedRun, worker);
      Selectable disposable = worker.schedulePeriodically((Runnable)task, initialDelay, period, unit);
      // When the Worker returns the ErrorHelper.INSTANCE marker, that marker is passed back
      // instead of the task handle. Otherwise disposing the returned DisposableRunnable also
      // clears the Worker.
      return disposable == ErrorHelper.INSTANCE ? disposable : (Selectable)task;
   }

   @RxNonNull
   public abstract Scheduler.Worker createWorker();

   static {
      // Long.getLong falls back to 15 when the property is missing or does not parse as a number.
      driftToleranceNanos = TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15L));
   }

   public abstract static class Worker implements Selectable {

      @RxNonNull
      public abstract Selectable scheduleNanos(@RxNonNull Runnable run, long delay, @RxNonNull TimeUnit unit);

      @RxNonNull
      public Selectable schedule(@RxNonNull Runnable run) {
         return this.scheduleNanos(run, 0L, TimeUnit.NANOSECONDS);
      }

      public long now(@RxNonNull TimeUnit unit) {
         return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
      }

      @RxNonNull
      public Selectable schedulePeriodically(@RxNonNull Runnable run, long initialDelay, long period, @RxNonNull TimeUnit unit) {
         // first holds the handle of the initial delayed run, and sd wraps it. Each later run's
         // handle replaces the content of sd, so disposing sd reaches whichever run is pending.
         SequentialDisposable first = new SequentialDisposable();
         SequentialDisposable sd = new SequentialDisposable(first);
         Runnable decoratedRun = RxPlugins.onSchedule(run);
         long periodInNanoseconds = unit.toNanos(period);
         long firstNowNanoseconds = this.now(TimeUnit.NANOSECONDS);
         // Absolute time of the first run. Later ticks are this value plus count times the period,
         // not offsets from when the previous run ended.
         long firstStartInNanoseconds = firstNowNanoseconds + unit.toNanos(initialDelay);
         Scheduler.Worker.PeriodicTask periodicTask = new Scheduler.Worker.PeriodicTask(firstStartInNanoseconds, decoratedRun, firstNowNanoseconds, sd, periodInNanoseconds);
         Selectable d = this.scheduleNanos((Runnable)periodicTask, initialDelay, unit);
         // The ErrorHelper.INSTANCE marker is returned as is, and sd is only handed out after the
         // first schedule succeeds.
         if(d == ErrorHelper.INSTANCE) {
            return d;
         } else {
            first.replace(d);
            return (Selectable)sd;
         }
      }

      public final class PeriodicTask implements Runnable, RunnableWrapper {
         @RxNonNull
         public final Runnable task;
         @RxNonNull
         public final SequentialDisposable sequentialTask;
         public final long periodNanos;
         public long lastNowNanoseconds;
         public long startInNanoseconds;
         public long count;

         public PeriodicTask(long firstStartInNanoseconds, @RxNonNull Runnable decoratedRun, long firstNowNanoseconds, @RxNonNull SequentialDisposable sd, long periodInNanoseconds) {
            this.task = decoratedRun;
            this.sequentialTask = sd;
            this.periodNanos = periodInNanoseconds;
            this.lastNowNanoseconds = firstNowNanoseconds;
            this.startInNanoseconds = firstStartInNanoseconds;
         }

         /**
          * The task runs first, and the next run is scheduled only if the handle has not been
          * disposed meanwhile.
          */
         public void run() {
            this.task.run();
            if(!this.sequentialTask.isSelected()) {
               long nextTick;
               long nextNowNanoseconds = Worker.this.now(TimeUnit.NANOSECONDS);
               // Keep the fixed-rate schedule unless the clock jumped beyond the drift tolerance; then restart from now.
               if(nextNowNanoseconds + Scheduler.driftToleranceNanos >= this.lastNowNanoseconds) {
                  // Normal case: now is less than one period plus the tolerance past the last run,
                  // so the tick stays on the fixed grid. Example: start 0, period 1 s, a run at
                  // 1.0 s that ends with now at 1.01 s raises count to 2. That gives nextTick 2 s
                  // and a delay of 0.99 s.
                  if(nextNowNanoseconds < this.lastNowNanoseconds + this.periodNanos + Scheduler.driftToleranceNanos) {
                     nextTick = ++this.count * this.periodNanos + this.startInNanoseconds;
                  } else {
                     // Clock jumped forward past the tolerance: the next tick is one period from
                     // now, and start is moved so later ticks follow from it. Example: period 1 s,
                     // count becoming 3 and now 100 s give nextTick 101 s and start 98 s.
                     nextTick = nextNowNanoseconds + this.periodNanos;
                     this.startInNanoseconds = nextTick - this.periodNanos * ++this.count;
                  }
               } else {
                  // Clock moved backwards by more than the tolerance: restarts from now in the
                  // same way as a forward jump.
                  nextTick = nextNowNanoseconds + this.periodNanos;
                  this.startInNanoseconds = nextTick - this.periodNanos * ++this.count;
               }

               this.lastNowNanoseconds = nextNowNanoseconds;
               // Turns the absolute tick into a delay from now, and the new handle replaces the
               // previous one so disposal reaches the pending run.
               this.sequentialTask.replace(Worker.this.scheduleNanos((Runnable)this, nextTick - nextNowNanoseconds, TimeUnit.NANOSECONDS));
            }

         }

         @RxNonNull
         public Runnable getWrappedRunnable() {
            return this.task;
         }
      }
   }

   public static final class DisposableRunnable implements Selectable, Runnable, RunnableWrapper {
      @RxNonNull
      public final Runnable task;
      @RxNonNull
      public final Scheduler.Worker worker;
      /**
       * volatile so a dispose made on another thread is seen by the thread running the task.
       */
      public volatile boolean disposed;

      public void run() {
         if(!this.disposed) {
            try {
               this.task.run();
            } catch (Throwable e) {
               ErrorHandler.onError(e);
               this.worker.clear();
               throw ExceptionHelper.wrapOrThrow(e);
            }
         }

      }

      public boolean isSelected() {
         // Reflects only an explicit clear on this handle, not the Worker's own state.
         return this.disposed;
      }

      public void clear() {
         this.disposed = true;
         this.worker.clear();
      }

      @RxNonNull
      public Runnable getWrappedRunnable() {
         return this.task;
      }

      public DisposableRunnable(@RxNonNull Runnable task, @RxNonNull Scheduler.Worker worker) {
         this.task = task;
         this.worker = worker;
      }
   }

   public static final class ScheduledRunnable implements Selectable, Runnable, RunnableWrapper {
      @RxNonNull
      public final Runnable task;
      @RxNonNull
      public final Scheduler.Worker worker;
      @RxNullable
      public Thread runner;

      public void run() {
         // Records the running thread so that clear can tell a dispose made from inside the run
         // from one made on another thread.
         this.runner = Thread.currentThread();

         try {
            this.task.run();
         } finally {
            // Runs even when the task throws, so the Worker is always released after a run.
            this.clear();
            this.runner = null;
         }

      }

      public boolean isSelected() {
         // Disposed state belongs to the Worker, because this handle keeps no flag of its own.
         return this.worker.isSelected();
      }

      public void clear() {
         // When cleared from inside its own run and the Worker is a CancellableTask, cancel() is
         // called instead of clear().
         if(this.runner == Thread.currentThread() && this.worker instanceof CancellableTask) {
            ((CancellableTask)this.worker).cancel();
         } else {
            this.worker.clear();
         }

      }

      public Runnable getWrappedRunnable() {
         return this.task;
      }

      public ScheduledRunnable(@RxNonNull Runnable task, @RxNonNull Scheduler.Worker worker) {
         this.task = task;
         this.worker = worker;
      }
   }
}
