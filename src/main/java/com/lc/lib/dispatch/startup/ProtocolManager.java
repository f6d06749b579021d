/*
 * Collects Protocol definitions from generated container classes and publishes them to
 * ProtocolRegistry. init runs under a lock and loads only while no protocols have been collected.
 * Each class name with the container prefix is instantiated by reflection and asked for its
 * protocols, and the merged set goes to the registry. If no container yields a collection, the set
 * stays null and a later init retries the loop with the class names it already knows.
 */
package com.lc.lib.dispatch.startup;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import app.protocol.api.ProtocolProvider;
import app.protocol.model.Protocol;

import com.lc.lib.dispatch.ProtocolRegistry;
import app.init.util.ClassScanner;
import com.lc.lib.dispatch.util.InstallStateHelper;

import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class ProtocolManager {

    private static ProtocolManager instance;
    /**
     * Filled on the first load and kept afterwards, so a retry never rescans or rereads the cache.
     */
    private Set<String> classNames;
    /**
     * Stays null until some container returns a non-null collection; init treats that null as "not
     * loaded yet".
     */
    private Set<Protocol> protocols;

    private void addProtocols(Collection<Protocol> collection) {
        if (collection != null) {
            protocols.addAll(collection);
        }
    }

    /**
     * Needs a public no-argument constructor. Any failure, from a missing class to a constructor
     * that throws, is printed and yields null.
     */
    private <T> T createInstance(String className) {
        T t = null;
        try {
            t = (T) Class.forName(className).getConstructor().newInstance();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return t;
    }

    // Class names are rescanned on a rebuild, otherwise read back from the preferences cache.
    private void loadProtocols(Context context) throws PackageManager.NameNotFoundException, IOException, InterruptedException {
        long startTime = System.currentTimeMillis();
        if (this.classNames == null) {
            if (InstallStateHelper.shouldRebuild(context)) {
                this.classNames = ClassScanner.scanClassNames(context, "com.lc.lf.configs");
                Log.e("ProtocolManager", "Run with debug mode or new install, rebuild classes.");
                if (!this.classNames.isEmpty()) {
                    // An empty scan is not written, so any set stored by an earlier run stays in
                    // the cache.
                    context.getSharedPreferences("SP_PROTOCOL_CACHE", 0).edit().putStringSet("INIT_MAP", this.classNames).apply();
                }
                InstallStateHelper.saveInstallState(context);
            } else {
                Log.e("ProtocolManager", "Load classes map from cache.");
                // Copied into a new set because the set that getStringSet returns must not be
                // modified.
                this.classNames = new HashSet<>(context.getSharedPreferences("SP_PROTOCOL_CACHE", 0)
                        .getStringSet("INIT_MAP", new HashSet<>()));
            }
        }
        for (String className : this.classNames) {
            if (className.startsWith("com.lc.lf.configs.Lf$$Container$$Protocol")) {
                ProtocolProvider container = createInstance(className);
                if (container == null) {
                    // A container that cannot be created is skipped, so protocols from later
                    // containers are still loaded.
                    continue;
                }
                Collection<Protocol> collection = container.provideProtocols();
                if (collection != null) {
                    if (this.protocols == null) {
                        this.protocols = new HashSet<>();
                    }
                    addProtocols(collection);
                }
            }
        }
        Log.e("ProtocolManager", "init time: " + (System.currentTimeMillis() - startTime));
    }

    public static ProtocolManager getInstance() {
        if (instance == null) {
            instance = new ProtocolManager();
        }
        return instance;
    }

    public synchronized void init(Application application) {
        if (this.protocols == null) {
            try {
                loadProtocols(application);
            } catch (PackageManager.NameNotFoundException | IOException | InterruptedException e) {
                e.printStackTrace();
            }
        }
        // The registry is updated only when at least one collection was gathered; a failed or
        // empty load leaves it untouched.
        if (this.protocols != null) {
            ProtocolRegistry.getInstance().setProtocols(this.protocols);
        }
    }
}
