// Stand-in for the host's web engine override: what a browser tab does to each loaded page
// (the tags it blasts) and to each clicked link (the hyperlink redirect).
package com.evrenix.jfx.node.web;

import java.util.Optional;

import org.w3c.dom.Document;

public class WebEngineOverride {
    private final Optional<HyperlinkRedirect> hyperlinkRedirect;
    private final TagToBlast[] blasts;

    public WebEngineOverride(HyperlinkRedirect hyperlinkRedirect) {
        this(Optional.of(hyperlinkRedirect));
    }

    public WebEngineOverride(Optional<HyperlinkRedirect> hyperlinkRedirect, TagToBlast... blasts) {
        this.hyperlinkRedirect = hyperlinkRedirect;
        this.blasts = blasts;
    }

    public Optional<Optional<String>> redirect(String url) {
        return hyperlinkRedirect.flatMap(redirect -> redirect.redirect(url));
    }

    public void blastFrom(Document doc) {
        for (TagToBlast blast : blasts) {
            blast.blastFrom(doc);
        }
    }
}
