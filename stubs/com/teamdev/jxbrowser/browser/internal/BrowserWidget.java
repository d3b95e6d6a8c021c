// Stand-in for the browser component (a renderer, not to be had): the browser's widget. It keeps the view's callbacks by type, so
// the component (here the example or a test) can fire them, and records what the view tells it and
// its native views.
package com.teamdev.jxbrowser.browser.internal;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BrowserWidget {
    private final BrowserImpl browser;
    private final Map<Class<?>, Object> callbacks = new ConcurrentHashMap<>();
    private final List<String> record = new CopyOnWriteArrayList<>();

    public BrowserWidget(BrowserImpl browser) {
        this.browser = browser;
    }

    public BrowserImpl browser() {
        return browser;
    }

    public <C> void set(Class<C> type, C callback) {
        callbacks.put(type, callback);
    }

    public void remove(Class<?> type) {
        callbacks.remove(type);
    }

    /** The callback set for the type, or null. */
    public <C> C callback(Class<C> type) {
        return type.cast(callbacks.get(type));
    }

    public void onPainted() {
        record("painted");
    }

    public void attach(long handle) {
        record("attach " + handle);
    }

    public void record(String event) {
        record.add(event);
    }

    public List<String> recorded() {
        return List.copyOf(record);
    }
}
