/*
 * Builds a BrowserView on a per-test shell, takes its first child as the render widget, and checks
 * through the widget's record what the native view was told. The rendering mode chosen in the
 * engine options decides which browser callbacks the widget registers. The web dialog's show and
 * the drop target setup happen only after the display queue is drained, which is why several tests
 * call runPending before checking.
 */
package com.teamdev.jxbrowser.view.swt.internal;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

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

import java.util.List;

import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.HTMLTransfer;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.dnd.URLTransfer;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The render widget on a browser view and its drop forwarding.
 */
class IoSurfaceRenderWidgetTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own shell on the thread's default
     * display, and disposeShell releases it afterwards.
     */
    private final Display display = Display.getDefault();
    private final Shell shell = new Shell(display);

    @AfterEach
    void disposeShell() {
        shell.dispose();
    }

    private IoSurfaceRenderWidget renderWidgetOn(RenderingMode mode) {
        BrowserWidget widget = new BrowserWidget(new BrowserImpl(new EngineImpl(new EngineOptions(mode))));
        BrowserView view = new BrowserView(shell, widget);
        return (IoSurfaceRenderWidget) view.getChildren()[0];
    }

    private void runPending() {
        while (display.readAndDispatch()) {
            // dispatch until the queue is empty
        }
    }

    private static List<String> recorded(IoSurfaceRenderWidget renderWidget) {
        return renderWidget.browserWidget().recorded();
    }

    /**
     * Throws IndexOutOfBoundsException if nothing has been recorded yet.
     */
    private static String last(IoSurfaceRenderWidget renderWidget) {
        List<String> recorded = recorded(renderWidget);
        return recorded.get(recorded.size() - 1);
    }

    @Test
    void offScreenPaintUpdatesTheNativeViewThenReportsPainted() {
        IoSurfaceRenderWidget renderWidget = renderWidgetOn(RenderingMode.OFF_SCREEN);
        BrowserWidget widget = renderWidget.browserWidget();
        assertNull(widget.callback(UpdateSurfaceCallback.class));
        assertNull(widget.callback(UpdateLayerCallback.class));
        // "attach 0" is recorded while the view is built, before any callback runs.
        assertTrue(recorded(renderWidget).contains("attach 0"));

        assertNotNull(widget.callback(PaintCallback.class).invoke(new Paint.Request(new PaintRequest(Rect.of(400, 300), 2f, 7L))));
        List<String> recorded = recorded(renderWidget);
        // The native view's surface is updated from the paint request, with the rect, 2.0 and 7
        // echoed in order, before "painted" is recorded.
        assertEquals(List.of("nsView.updateSurface[Rect[x=0, y=0, width=400, height=300], 2.0, 7, false]", "painted"),
                recorded.subList(recorded.size() - 2, recorded.size()));
    }

    @Test
    void acceleratedModeUpdatesTheSurfaceAndLayer() {
        IoSurfaceRenderWidget renderWidget = renderWidgetOn(RenderingMode.HARDWARE_ACCELERATED);
        BrowserWidget widget = renderWidget.browserWidget();
        assertNull(widget.callback(PaintCallback.class));

        // Surface and layer updates reach the native view before invoke returns, since each is
        // already the last entry.
        assertNotNull(widget.callback(UpdateSurfaceCallback.class).invoke(new UpdateSurface.Request(5L, 2f)));
        assertEquals("nsView.updateSurface[5, 2.0]", last(renderWidget));
        assertNotNull(widget.callback(UpdateLayerCallback.class).invoke(new UpdateLayer.Request(9L, 1f)));
        assertEquals("nsView.setNsViewLayer[9, 1.0]", last(renderWidget));
    }

    @Test
    void webDialogShowsOnTheNativeView() {
        IoSurfaceRenderWidget renderWidget = renderWidgetOn(RenderingMode.OFF_SCREEN);
        CreateWebDialogCallback callback = renderWidget.browserWidget().callback(CreateWebDialogCallback.class);

        assertNotNull(callback.invoke(new CreateWebDialog.Request(3L, Rect.of(10, 20, 300, 200))));
        runPending();
        List<String> recorded = recorded(renderWidget);
        // The dialog is recorded first, then shown at its own rect on the render widget's native
        // handle; both checks need runPending first.
        assertEquals(List.of("webDialog 3", "nsView.show[" + renderWidget.nativeHandle() + ", Rect[x=10, y=20, width=300, height=200]]"),
                recorded.subList(recorded.size() - 2, recorded.size()));
    }

    @Test
    void followsBoundsAndHidesAndShowsOnce() {
        IoSurfaceRenderWidget renderWidget = renderWidgetOn(RenderingMode.OFF_SCREEN);
        renderWidget.setBounds(new Rectangle(1, 2, 30, 40));
        // Bounds pass through unchanged: (1, 2, 30, 40) becomes updateBounds with x=1, y=2,
        // width=30, height=40.
        assertEquals("nsView.updateBounds[Rect[x=1, y=2, width=30, height=40]]", last(renderWidget));

        renderWidget.hideRenderWidget();
        renderWidget.hideRenderWidget();
        // A second hide while already hidden records nothing more.
        assertEquals(1, recorded(renderWidget).stream().filter("nsView.hide[]"::equals).count());
        renderWidget.showRenderWidget();
        renderWidget.showRenderWidget();
        assertEquals(2, recorded(renderWidget).stream().filter(told -> told.startsWith("nsView.show[")).count());
        // A show uses the current size at origin 0,0: bounds (1, 2, 30, 40) give a show rect of
        // x=0, y=0, width=30, height=40. At this point the record holds exactly two show entries,
        // and one more entry follows the last of them.
        assertEquals("nsView.show[" + renderWidget.nativeHandle() + ", Rect[x=0, y=0, width=30, height=40]]",
                recorded(renderWidget).get(recorded(renderWidget).size() - 2));
    }

    @Test
    void forwardsDropsUntilCloseWhichAlsoDropsTheDialogCallbackAndClosesTheView() {
        IoSurfaceRenderWidget renderWidget = renderWidgetOn(RenderingMode.OFF_SCREEN);
        // The drop target appears only once queued events run.
        runPending();
        DropTarget target = (DropTarget) renderWidget.getData(DND.DROP_TARGET_KEY);
        // The target accepts move, copy, link and target-move drops, takes text, file, URL and
        // HTML transfers in that order, and has a single drop listener.
        assertEquals(DND.DROP_MOVE | DND.DROP_COPY | DND.DROP_LINK | DND.DROP_TARGET_MOVE, target.getStyle());
        assertArrayEquals(new Transfer[] {TextTransfer.getInstance(), FileTransfer.getInstance(),
                URLTransfer.getInstance(), HTMLTransfer.getInstance()}, target.getTransfer());
        assertEquals(1, target.getDropListeners().length);

        renderWidget.close();
        // After close and a drained queue, the dialog callback is gone, close is the last thing
        // the native view was told, and the drop target is disposed.
        runPending();
        assertNull(renderWidget.browserWidget().callback(CreateWebDialogCallback.class));
        assertEquals("nsView.close[]", last(renderWidget));
        assertTrue(target.isDisposed());
    }

    @Test
    void closingBeforeForwardingStartsLeavesNoDropTarget() {
        IoSurfaceRenderWidget renderWidget = renderWidgetOn(RenderingMode.OFF_SCREEN);
        // Closed before the queue runs, the widget ends up with no drop target once it does run.
        renderWidget.close();
        runPending();
        assertNull(renderWidget.getData(DND.DROP_TARGET_KEY));
    }
}
