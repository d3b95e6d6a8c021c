// Stand-in for the host's link handler type. For a clicked URL: no outer value, the link loads as
// clicked; an empty inner value, nothing loads; an inner value, that URL loads instead.
package com.evrenix.jfx.node.web;

import java.util.Optional;

@FunctionalInterface
public interface HyperlinkRedirect {
    Optional<Optional<String>> redirect(String url);
}
