// Stand-in for the browser component (a renderer, not to be had): the callback the browser calls for a Paint request.
package com.teamdev.jxbrowser.browser.internal.callback;

import com.teamdev.jxbrowser.browser.internal.rpc.Paint;

@FunctionalInterface
public interface PaintCallback {
    Paint.Response invoke(Paint.Request params);
}
