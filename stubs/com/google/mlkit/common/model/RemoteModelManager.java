// Stand-in for ML Kit's model manager: keeps the translation models downloaded in this process and lists them.
// No model is fetched; a download completes at once.
package com.google.mlkit.common.model;

import com.google.mlkit.nl.translate.TranslateRemoteModel;

import java.util.HashSet;
import java.util.Set;

import unnamed.Task;
import unnamed.TaskImpl;

public final class RemoteModelManager {
    private static final RemoteModelManager INSTANCE = new RemoteModelManager();
    private static final Set<String> DOWNLOADED = new HashSet<>();

    public static RemoteModelManager getInstance() {
        return INSTANCE;
    }

    /** Whether the model of this language is on the device. */
    public static synchronized boolean isDownloaded(String language) {
        return DOWNLOADED.contains(language);
    }

    public Task getDownloadedModels(Class<TranslateRemoteModel> type) {
        Set<TranslateRemoteModel> models = new HashSet<>();
        synchronized (RemoteModelManager.class) {
            for (String language : DOWNLOADED) models.add(new TranslateRemoteModel.Builder(language).build());
        }
        TaskImpl task = new TaskImpl();
        task.setResult(models);
        return task;
    }

    public Task download(TranslateRemoteModel model, DownloadConditions conditions) {
        synchronized (RemoteModelManager.class) {
            DOWNLOADED.add(model.getLanguage());
        }
        TaskImpl task = new TaskImpl();
        task.setResult(null);
        return task;
    }
}
