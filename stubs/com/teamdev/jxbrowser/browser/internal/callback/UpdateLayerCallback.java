// Stand-in for the browser component (a renderer, not to be had): the callback the browser calls for a UpdateLayer request.
package com.teamdev.jxbrowser.browser.internal.callback;

import com.teamdev.jxbrowser.browser.internal.rpc.UpdateLayer;

@FunctionalInterface
public interface UpdateLayerCallback {
    UpdateLayer.Response invoke(UpdateLayer.Request params);
}
