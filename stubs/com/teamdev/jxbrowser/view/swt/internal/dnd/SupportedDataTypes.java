// Stand-in for the browser component (a renderer, not to be had): the kinds of data a browser view takes in a drop.
package com.teamdev.jxbrowser.view.swt.internal.dnd;

import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.HTMLTransfer;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.dnd.URLTransfer;

final class SupportedDataTypes {
    private SupportedDataTypes() {}

    static Transfer[] supportedTransfers() {
        return new Transfer[] {TextTransfer.getInstance(), FileTransfer.getInstance(),
                URLTransfer.getInstance(), HTMLTransfer.getInstance()};
    }
}
