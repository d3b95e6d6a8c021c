// Stand-in for the host's SRD browser tab: a search field above a BlockerRegion holding a WebView.
// It loads the plug-in's home page (through its home adapter), applies its web engine override to
// every page and link, and sends the links of a search results page through its search redirect.
package com.ralvavia.plugin.api.srd;

import com.evrenix.jfx.node.web.WebEngineOverride;
import com.evrenix.jfx.thread.BlockerRegion;
import com.evrenix.util.LoggingManager;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Optional;

import javafx.application.Platform;
import javafx.concurrent.Worker;
import javafx.scene.Node;
import javafx.scene.control.TextField;
import javafx.scene.layout.BorderPane;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;

import org.apache.logging.log4j.Logger;
import org.w3c.dom.NodeList;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventListener;
import org.w3c.dom.events.EventTarget;
import org.w3c.dom.html.HTMLAnchorElement;

public class SRDBrowserTabWrap extends BorderPane {
    private static final Logger lg = LoggingManager.getLogger(SRDBrowserTabWrap.class);

    public interface HTMLAdapter {
        String adapt(String html);
    }

    public abstract static class HTMLRedirect {
        protected abstract String resolveRedirectedURL(String url);

        public abstract Node postRedirect(WebView wv, BlockerRegion blocker);
    }

    private final SRDPluginBase plugin;
    private final WebView webView = new WebView();
    private final WebEngine engine = webView.getEngine();
    private final BlockerRegion blocker = new BlockerRegion();
    private final WebEngineOverride override;
    private final EventListener clickListener = this::onClick;
    /** Set while a search results page shows: its next clicked link goes through it. */
    private HTMLRedirect searchRedirect;
    private boolean redirected;

    SRDBrowserTabWrap(SRDPluginBase plugin) {
        this.plugin = plugin;
        this.override = plugin.peekWebEngineOverride();
        TextField search = new TextField();
        search.setPromptText("Search " + plugin.peekName());
        search.setOnAction(e -> {
            searchRedirect = plugin.peekSearchRedirect();
            redirected = false;
            engine.load(plugin.generateURL(search.getText()));
        });
        setTop(search);
        blocker.setContent(webView);
        setCenter(blocker);
        engine.getLoadWorker().stateProperty().addListener((obs, old, state) -> {
            if (state == Worker.State.SUCCEEDED) {
                onLoaded();
            }
        });
        loadHome();
    }

    private void loadHome() {
        String home = plugin.peekHomeURL();
        HTMLAdapter adapter = plugin.peekHomeTabAdapter();
        if (adapter == null) {
            engine.load(home);
            return;
        }
        HttpClient.newBuilder().followRedirects(HttpClient.Redirect.NORMAL).build()
                .sendAsync(HttpRequest.newBuilder(URI.create(home)).build(), HttpResponse.BodyHandlers.ofString())
                .whenComplete((response, error) -> Platform.runLater(() -> {
                    if (error != null) {
                        lg.error("Failed to read home page " + home + ": " + error);
                    } else {
                        // The base keeps the page's relative links pointing at its site.
                        engine.loadContent("<base href=\"" + home + "\">" + adapter.adapt(response.body()));
                    }
                }));
    }

    private void onLoaded() {
        if (override != null) {
            override.blastFrom(engine.getDocument());
        }
        NodeList links = engine.getDocument().getElementsByTagName("a");
        for (int i = 0; i < links.getLength(); i++) {
            ((EventTarget) links.item(i)).addEventListener("click", clickListener, false);
        }
        if (redirected) {
            redirected = false;
            HTMLRedirect redirect = searchRedirect;
            searchRedirect = null;
            blocker.setContent(redirect.postRedirect(webView, blocker));
        } else {
            blocker.setContent(webView);
        }
    }

    private void onClick(Event event) {
        String url = ((HTMLAnchorElement) event.getCurrentTarget()).getHref();
        if (url == null || url.isEmpty()) {
            return;
        }
        event.preventDefault();
        if (searchRedirect != null) {
            redirected = true;
            engine.load(searchRedirect.resolveRedirectedURL(url));
            return;
        }
        Optional<Optional<String>> handled = override == null ? Optional.empty() : override.redirect(url);
        handled.orElse(Optional.of(url)).ifPresent(engine::load);
    }
}
