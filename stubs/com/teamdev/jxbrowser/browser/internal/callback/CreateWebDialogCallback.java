// Stand-in for the browser component (a renderer, not to be had): the callback the browser calls for a CreateWebDialog request.
package com.teamdev.jxbrowser.browser.internal.callback;

import com.teamdev.jxbrowser.browser.internal.rpc.CreateWebDialog;

@FunctionalInterface
public interface CreateWebDialogCallback {
    CreateWebDialog.Response invoke(CreateWebDialog.Request params);
}
