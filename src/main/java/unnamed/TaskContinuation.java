/*
 * Continuation run after a task finishes, with the behaviour chosen by kind. Kind 0 reads a
 * session id and secret from a Pair result and builds an ExchangeRequest with the app's key plus
 * the options key and id. It then chains the API read to a ResultMapper. Any other kind takes a
 * token result and chains the token source's current task. A failed input task becomes a failed
 * task with the same exception.
 */
package unnamed;

import android.util.Pair;

import java.util.concurrent.ExecutorService;

public final class TaskContinuation implements TaskStep {
  public final TaskOwner owner;
  public final ExecutorService executor;
  public final int kind;

  public TaskContinuation(TaskOwner owner, ExecutorService executor, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.executor = executor;
  }

  @Override
  public final Object then(Task task) {
    switch (this.kind) {
      case 0:
        if (!task.isSuccessful()) {
          return TaskFactory.failed(TaskOwner.exceptionOf(task));
        }
        String sessionId = (String) ((Pair) task.getResult()).first;
        String secret = (String) ((Pair) task.getResult()).second;
        AppInstance app = (AppInstance) this.owner.app;
        // ensureAlive is called before each options field is read.
        app.ensureAlive();
        AppOptions opts = app.options;
        String id = opts.id;
        app.ensureAlive();
        String key = opts.key;
        String appKey = AppKeys.keyOf(app);
        ExchangeRequest request = new ExchangeRequest(appKey, key, id, sessionId, secret);
        ApiClient api = (ApiClient) this.owner.api;
        TaskCallBuilder builder = TaskCalls.builder();
        builder.features = new ApiFeature[]{RequiredFeatures.FEATURE};
        builder.runner = new RequestRunner(1, api, request);
        builder.methodKey = 39001;
        return api.doRead(builder.build()).chain(this.executor, new ResultMapper(sessionId, 2));
      default:
        if (!task.isSuccessful()) {
          return TaskFactory.failed(TaskOwner.exceptionOf(task));
        }
        // Every kind other than 0 takes this path.
        String token = ((TokenResult) task.getResult()).token;
        return ((TokenSourceImpl) this.owner.tokenSource).current().chainOnSuccess(this.executor, new ResultMapper(this.owner, token));
    }
  }
}
