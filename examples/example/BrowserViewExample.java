/*
 * Each pass of the loop handles one rendering mode. It builds a fresh engine, browser and widget,
 * wraps them in a BrowserView that fills a new shell, and drives the view through the widget's
 * callbacks and through SWT resizing and visibility. It then prints the widget's record in call
 * order. One Display serves every pass and is disposed only after the loop.
 */
package example;

import com.teamdev.jxbrowser.browser.internal.BrowserImpl;
import com.teamdev.jxbrowser.browser.internal.BrowserWidget;
import com.teamdev.jxbrowser.browser.internal.callback.CreateWebDialogCallback;
import com.teamdev.jxbrowser.browser.internal.callback.PaintCallback;
import com.teamdev.jxbrowser.browser.internal.callback.UpdateLayerCallback;
import com.teamdev.jxbrowser.browser.internal.callback.UpdateSurfaceCallback;
import com.teamdev.jxbrowser.browser.internal.rpc.CreateWebDialog;
import com.teamdev.jxbrowser.browser.internal.rpc.Paint;
import com.teamdev.jxbrowser.browser.internal.rpc.PaintRequest;
import com.teamdev.jxbrowser.browser.internal.rpc.UpdateLayer;
import com.teamdev.jxbrowser.browser.internal.rpc.UpdateSurface;
import com.teamdev.jxbrowser.engine.EngineOptions;
import com.teamdev.jxbrowser.engine.RenderingMode;
import com.teamdev.jxbrowser.engine.internal.EngineImpl;
import com.teamdev.jxbrowser.ui.Rect;
import com.teamdev.jxbrowser.view.swt.BrowserView;

import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Plays the browser component's part for the render widget of 011: for each rendering mode it puts a
 * browser view in a shell, fires the browser's callbacks, resizes, hides, shows and closes the view,
 * and prints what the native views were told.
 */
public final class BrowserViewExample {
    public static void main(String[] args) {
        Display display = new Display();
        for (RenderingMode mode : RenderingMode.values()) {
            Shell shell = new Shell(display);
            shell.setLayout(new FillLayout());
            BrowserWidget widget = new BrowserWidget(new BrowserImpl(new EngineImpl(new EngineOptions(mode))));
            BrowserView view = new BrowserView(shell, widget);
            shell.setSize(640, 480);
            shell.open();
            // The callbacks differ by mode: the render widget tests expect PaintCallback to be
            // null in hardware-accelerated mode and the surface and layer callbacks to be null off
            // screen, so calling the wrong one here would throw.
            if (mode == RenderingMode.OFF_SCREEN) {
                widget.callback(PaintCallback.class).invoke(new Paint.Request(new PaintRequest(Rect.of(640, 480), 1f, 1L)));
            } else {
                widget.callback(UpdateSurfaceCallback.class).invoke(new UpdateSurface.Request(1L, 1f));
                widget.callback(UpdateLayerCallback.class).invoke(new UpdateLayer.Request(2L, 1f));
            }
            // The dialog's show and the drop target setup wait in the display queue, so runPending
            // must run before the drop-target check below.
            widget.callback(CreateWebDialogCallback.class).invoke(new CreateWebDialog.Request(1L, Rect.of(20, 20, 200, 100)));
            runPending(display);
            // The view's first child is the render widget.
            System.out.println(mode + ": the render widget is a drop target: "
                    + (view.getChildren()[0].getData(DND.DROP_TARGET_KEY) != null));
            shell.setSize(800, 600);
            view.setVisible(false);
            view.setVisible(true);
            shell.dispose();
            // Drains the work queued by disposal, so the close reaches the record before it is
            // printed.
            runPending(display);
            System.out.println(mode + ": what the browser widget and its native views were told:");
            widget.recorded().forEach(told -> System.out.println("  " + told));
        }
        display.dispose();
    }

    /**
     * readAndDispatch returns false once no event is waiting, so this returns as soon as the queue
     * is empty and never sleeps.
     */
    private static void runPending(Display display) {
        while (display.readAndDispatch()) {
            // dispatch until the queue is empty
        }
    }
}
