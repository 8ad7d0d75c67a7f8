package unnamed;

import com.google.mlkit.common.model.RemoteModelManager;

/** Makes ML Kit's model manager for TranslatorPlugin's LazyValue. */
public final class ModelManagerFactory implements NoArgFunction {
    public final int kind;

    public ModelManagerFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return RemoteModelManager.getInstance();
    }
}
