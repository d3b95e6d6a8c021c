// Stand-in for the browser component (a renderer, not to be had): the callback the browser calls for a UpdateSurface request.
package com.teamdev.jxbrowser.browser.internal.callback;

import com.teamdev.jxbrowser.browser.internal.rpc.UpdateSurface;

@FunctionalInterface
public interface UpdateSurfaceCallback {
    UpdateSurface.Response invoke(UpdateSurface.Request params);
}
