/*
 * Keeps no state of its own and only replaces the executors while Glide is being built.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

import java.util.Collections;
import java.util.Set;

/**
 * Test-only: Glide looks this class up by name when it starts. Robolectric's native graphics
 * abort the JVM when two threads decode at once, so in the test JVM Glide's disk-cache, source
 * and animation work share one single-thread executor.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    public GeneratedAppGlideModuleImpl(Context context) {}

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Glide's disk cache executor runs on a single thread, so reusing one instance for all
        // three pools serialises every decode.
        GlideExecutor oneThread = GlideExecutor.newDiskCacheExecutor();
        builder.setDiskCacheExecutor(oneThread).setSourceExecutor(oneThread).setAnimationExecutor(oneThread);
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // No manifest modules are excluded.
        return Collections.emptySet();
    }
}
