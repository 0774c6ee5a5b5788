/*
 * Unit tests of small helper classes, run under Robolectric. Each test builds its objects
 * directly, sets their public maps or fields, and checks the results of one or two calls, with no
 * state shared between tests.
 */
package com.ellelio.wallpaper;

import static org.junit.Assert.*;

import android.os.PersistableBundle;

import androidx.lifecycle.ViewModel;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.a_2;

import app.option.Option;
import app.option.Options;

import h2.o_2;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import viewmodel.initializer.CreationExtras;
import viewmodel.initializer.ExtrasHolder;
import viewmodel.initializer.MutableCreationExtras;
import viewmodel.initializer.ViewModelInitializer;
import viewmodel.initializer.ViewModelInitializerFactory;
import work.foreground.ForegroundUpdateTask;

/** The library-internal files of the first commit: options, view model factory, work and extras. */
@RunWith(RobolectricTestRunner.class)
public class LibraryInternalsTest {

    @Test
    public void optionsGetStoredValueOrDefaultAndPutAllCopies() {
        Option<String> size = Option.of("size", "big");
        Options options = new Options();
        // Nothing is stored yet, so the option's default comes back.
        assertEquals("big", options.get(size));
        options.values.put(size, null);
        // A stored null is returned as it is, not replaced by the default.
        assertNull(options.get(size));
        Options copy = new Options();
        copy.putAll(options);
        // putAll carries the null entry over too, and the copy then equals the source.
        assertTrue(copy.values.containsKey(size));
        assertEquals(options, copy);
    }

    @Test
    public void optionEqualityByKeyAndEmptyKeyRefused() {
        // Equality looks only at the key: the default values and the updaters differ here.
        assertEquals(Option.of("k", 1), new Option<>("k", 2, (bytes, v, d) -> { }));
        assertNotEquals(Option.of("k", 1), Option.of("j", 1));
        assertThrows(IllegalArgumentException.class, () -> Option.of("", 1));
    }

    @Test
    public void optionsWriteEachStoredOptionIntoDigestOnce() throws Exception {
        List<String> written = new ArrayList<>();
        Option.CacheKeyUpdater<Integer> updater = (keyBytes, value, digest) -> {
            written.add(new String(keyBytes, StandardCharsets.UTF_8) + "=" + value);
            digest.update(keyBytes);
        };
        Options options = new Options();
        options.values.put(new Option<>("a", 0, updater), 1);
        options.values.put(new Option<>("b", 0, updater), 2);
        // The plain entry is expected to add nothing to the digest.
        options.values.put(Option.of("plain", 0), 3);
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        options.updateDiskCacheKey(digest);
        // The updaters run once each, in insertion order.
        assertEquals(Arrays.asList("a=1", "b=2"), written);
        MessageDigest expected = MessageDigest.getInstance("SHA-256");
        // Each updater feeds only its key bytes, so the digest must equal SHA-256 of "a" followed
        // by "b", that is of "ab".
        expected.update("ab".getBytes(StandardCharsets.UTF_8));
        assertArrayEquals(expected.digest(), digest.digest());
    }

    @Test
    public void factoryBuildsFromMatchingInitializerAndRefusesOthers() {
        // Two initializers for the same class; the factory is expected to use a matching one.
        ViewModelInitializerFactory factory = new ViewModelInitializerFactory(
                new ViewModelInitializer<>(ViewModel.class), new ViewModelInitializer<>(ViewModel.class));
        ViewModel first = factory.create(ViewModel.class, CreationExtras.Empty.INSTANCE);
        assertNotNull(first);
        // Each create call builds a new view model rather than returning the first one.
        assertNotSame(first, factory.create(ViewModel.class, CreationExtras.Empty.INSTANCE));
        // Sub has no initializer, and the call without extras is unsupported.
        assertThrows(IllegalArgumentException.class, () -> factory.create(Sub.class, CreationExtras.Empty.INSTANCE));
        assertThrows(UnsupportedOperationException.class, () -> factory.create(ViewModel.class));
    }

    /**
     * A view model class with no initializer, used for the refusal case.
     */
    public static class Sub extends ViewModel {
    }

    @Test
    public void mutableExtrasCopyEntries() {
        MutableCreationExtras source = new MutableCreationExtras();
        source.map.put("key", "value");
        MutableCreationExtras copy = new MutableCreationExtras(source);
        // Changing the source after the copy leaves the copy alone, so entries are copied, not
        // shared.
        source.map.put("key", "changed");
        assertEquals("value", copy.map.get("key"));
        assertTrue(new MutableCreationExtras().map.isEmpty());
    }

    @Test
    public void foregroundUpdateTracksExistingSpecAndIgnoresMissing() {
        List<Iterable<o_2>> told = new ArrayList<>();
        a_2 tracker = new a_2(told::add);
        WorkDatabase db = new WorkDatabase();
        o_2 spec = new o_2("w1", true);
        db.workSpecs.specs.put("w1", spec);
        // An unknown id changes nothing and calls no listener.
        new ForegroundUpdateTask(tracker, db, "missing").run();
        assertTrue(tracker.g.isEmpty());
        assertTrue(told.isEmpty());
        // A known id must change the state checked below and call the passed listener exactly
        // once.
        new ForegroundUpdateTask(tracker, db, "w1").run();
        assertSame(spec, tracker.g.get("w1"));
        assertTrue(tracker.h.contains(spec));
        assertEquals(1, told.size());
    }

    @Test
    public void extrasHolderNotificationAccessorsUseBundle() {
        ExtrasHolder holder = new ExtrasHolder(3);
        assertFalse(holder.containsNotifId());
        // An absent id reads as 0, not null.
        assertEquals(Integer.valueOf(0), holder.getNotifId());
        holder.setJsonPayload("{}");
        holder.setTimestamp(42L);
        assertEquals("{}", holder.getJsonPayload());
        assertEquals(Long.valueOf(42L), holder.getTimestamp());
        assertFalse(holder.isRestoring());
        ((PersistableBundle) holder.value).putInt("android_notif_id", 7);
        // Writing straight into the bundle under the id's key is enough for the accessors to see
        // it, so they read the bundle each time and cache nothing.
        assertTrue(holder.containsNotifId());
        assertEquals(Integer.valueOf(7), holder.getNotifId());
    }
}
