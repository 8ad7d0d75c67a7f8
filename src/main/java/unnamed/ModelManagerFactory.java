package unnamed;

import com.google.mlkit.common.model.RemoteModelManager;

/** Makes ML Kit's model manager for TranslatorPlugin's LazyValue. */
public final class ModelManagerFactory implements NoArgFunction {
    public ModelManagerFactory(int kind) {
    }

    @Override
    public final Object invoke() {
        return RemoteModelManager.getInstance();
    }
}
