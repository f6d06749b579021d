/*
 * Holds one process-wide set of per-scene session states, plus the shared HTTP client and the
 * model and platform JSON locations. getConnection creates a scene's state on first use and
 * returns a setup task tied to that state's guard until setAuthorized marks the scene initialized;
 * after that it returns Task.NO_OP. isAuthorized reads the same flag, and both map an empty scene
 * id to "pid_pass".
 */
package com.lc.lib.iot.config;

import android.text.TextUtils;

import com.lc.lib.iot.init.PidPassTask;
import com.lc.lib.iot.init.RemoteModelTask;
import com.lc.lib.iot.init.Task;
import com.lc.lib.iot.init.TaskState;
import com.lc.stl.http.ApiRequest;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IotSessionManager {

    /**
     * volatile so that the double-checked lazy creation in getInstance gives other threads a fully
     * constructed object.
     */
    private static volatile IotSessionManager instance;

    /**
     * Keyed by scene id; getConnection adds entries and nothing here removes them.
     */
    private final Map<String, TaskState> sessions = new ConcurrentHashMap<>();

    private String modelPath = "assets://default_model.json";
    private String platformPath = "assets://default_platform.json";
    private ApiRequest httpClient;

    private IotSessionManager() {
    }

    public static IotSessionManager getInstance() {
        if (instance == null) {
            synchronized (IotSessionManager.class) {
                if (instance == null) {
                    instance = new IotSessionManager();
                }
            }
        }
        return instance;
    }

    public ApiRequest getHttpClient() {
        return httpClient;
    }

    public String getPlatformPath() {
        return platformPath;
    }

    public String getModelPath() {
        return modelPath;
    }

    /**
     * Synchronized so that looking up a state and inserting a new one happen atomically. Each call
     * before initialization builds a fresh task, but all tasks for one scene share the same guard
     * object.
     */
    public synchronized Task getConnection(String sceneId) {
        if (TextUtils.isEmpty(sceneId)) {
            sceneId = "pid_pass";
        }

        TaskState session = sessions.get(sceneId);
        if (session == null) {
            session = new TaskState();
            sessions.put(sceneId, session);
        }

        if (!session.initialized) {
            if ("pid_pass".equals(sceneId)) {
                return new PidPassTask(session.guard);
            }
            return new RemoteModelTask(sceneId, session.guard);
        }
        return Task.NO_OP;
    }

    public boolean isAuthorized(String sceneId) {
        if (TextUtils.isEmpty(sceneId)) {
            sceneId = "pid_pass";
        }
        TaskState session = sessions.get(sceneId);
        return session != null && session.initialized;
    }

    public void setHttpClient(ApiRequest request) {
        this.httpClient = request;
    }

    /**
     * Asset paths are kept without any check. A file path replaces the current value only if the
     * file exists; otherwise the previous or default path stays.
     */
    public void setPlatformPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (path.startsWith("assets://")) {
            this.platformPath = path;
            return;
        }
        File file = new File(path);
        if (file.exists()) {
            this.platformPath = path;
        }
    }

    public void setModelPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (path.startsWith("assets://")) {
            this.modelPath = path;
            return;
        }
        File file = new File(path);
        if (file.exists()) {
            this.modelPath = path;
        }
    }

    /**
     * The code is used as given, without mapping empty to "pid_pass", so getConnection must
     * already have created the entry under this exact key.
     */
    public void setAuthorized(String sceneCode) {
        TaskState session = sessions.get(sceneCode);
        session.initialized = true;
    }
}
