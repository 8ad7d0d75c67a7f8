/*
 * Function object for Mutex.lockWithoutOwner. invoke locks the given MutexImpl with the caller's
 * continuation and passes COROUTINE_SUSPENDED through so that the caller suspends. Any other
 * result becomes Unit.
 */
package unnamed;

public final class LockWithoutOwnerSuspend extends SuspendLambda implements SuspendFunction {
   public static final LockWithoutOwnerSuspend LOCK_WITHOUT_OWNER = new LockWithoutOwnerSuspend(2, Mutex.class, "lockWithoutOwner", "lockWithoutOwner(Lkotlinx/coroutines/sync/Mutex;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 1);

   @Override
   public Object invoke(Object mutex, Object continuation) {
      Object result = ((MutexImpl) mutex).lock((Continuation) continuation);
      if (result == Intrinsics.COROUTINE_SUSPENDED) {
         return result;
      } else {
         return UnitValue.INSTANCE;
      }
   }

   public LockWithoutOwnerSuspend(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }
}
