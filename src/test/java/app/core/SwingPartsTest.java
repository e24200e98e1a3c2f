/*
 * Tests small Swing pieces of the graph UI one at a time, on the event thread with real frames. A
 * ScrollOverviewPanel beside a scroll pane over a ZoomView must pan the view when its visible box
 * is dragged, and zoom it when the box's corner handle is dragged. Further tests cover a
 * DragScroller panning a graph component, RoundNode clipping a line to its oval, ActionLabel
 * firing its action only on a click, and AbstractUndoableAction calling applyEdit on undo and
 * redo. Mouse input is built as MouseEvents and dispatched directly; any frame a test creates is
 * kept in frame so closeFrame disposes it afterwards.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.undo.UndoManager;

import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.GraphLayoutCache;
import org.junit.After;
import org.junit.Test;

import com.zallelix.gui.Guibase;

/** The Swing parts of the graph UI, under Xvfb. */
public class SwingPartsTest {

    /** A view of 800 x 600 at zoom 1 that zooms as a Sizeable. */
    static class ZoomView extends JPanel implements Sizeable, ZoomAware {
        /**
         * zoom records the last width factor given to setSize, and refreshes counts refreshView
         * calls.
         */
        double zoom = 1;
        int refreshes;

        ZoomView() {
            setPreferredSize(getFullSize());
        }

        /**
         * The factors scale the 800 by 600 full size; revalidate lets the scroll pane pick up the
         * new preferred size.
         */
        public void setSize(double w, double h) {
            zoom = w;
            setPreferredSize(new Dimension((int) (800 * w), (int) (600 * h)));
            revalidate();
        }

        /**
         * The unscaled size; the thumbnail's scale, 0.2 in the test, is taken from 800 by 600.
         */
        public Dimension getFullSize() {
            return new Dimension(800, 600);
        }

        public void refreshView() {
            refreshes++;
        }
    }

    /**
     * The frame built by the current test; tests that build none leave it null, which closeFrame
     * allows.
     */
    private JFrame frame;

    @After
    public void closeFrame() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            if (frame != null) {
                frame.dispose();
            }
        });
    }

    /**
     * dispatchEvent delivers the event synchronously to the component's listeners, as button 1
     * with a click count of 1.
     */
    private static void mouse(JComponent c, int id, int x, int y) {
        c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false,
                MouseEvent.BUTTON1));
    }

    @Test
    public void overviewPansAndZoomsTheView() throws Exception {
        // One-element arrays carry objects built inside the event-thread lambdas out to the test
        // thread.
        ZoomView[] views = new ZoomView[1];
        SwingUtilities.invokeAndWait(() -> views[0] = new ZoomView());
        ZoomView view = views[0];
        ScrollOverviewPanel[] overview = new ScrollOverviewPanel[1];
        JScrollPane[] pane = new JScrollPane[1];
        SwingUtilities.invokeAndWait(() -> {
            pane[0] = new JScrollPane(view, JScrollPane.VERTICAL_SCROLLBAR_NEVER, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            pane[0].setBorder(null);
            overview[0] = new ScrollOverviewPanel();
            frame = new JFrame();
            // With a null layout, the setBounds calls fix the sizes: a 200 by 150 scroll pane and
            // a 160 by 120 overview beside it.
            frame.getContentPane().setLayout(null);
            frame.getContentPane().setPreferredSize(new Dimension(360, 150));
            frame.getContentPane().add(pane[0]).setBounds(0, 0, 200, 150);
            frame.getContentPane().add(overview[0]).setBounds(200, 0, 160, 120);
            overview[0].attachScrollPane(pane[0]);
            // not displayable yet: createImage gives null and paint returns without a thumbnail
            overview[0].paint(new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB).getGraphics());
            frame.pack();
            frame.setVisible(true);
        });
        ScrollOverviewPanel panel = overview[0];
        // let the overview's own update, scheduled on its thread by the resize events, finish
        SwingUtilities.invokeAndWait(() -> { });
        Thread.sleep(300);
        SwingUtilities.invokeAndWait(() -> {
            assertEquals(new Dimension(200, 150), pane[0].getViewport().getSize());
            assertEquals(new Dimension(160, 120), panel.getSize());
            panel.refresh();
            // the thumbnail: scale min(160 / 800, 120 / 600) = 0.2, visible part (0, 0, 40, 30)
            BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
            panel.paint(image.getGraphics());

            // drag the visible part by (40, 30): the view scrolls to (40 / 0.2, 30 / 0.2)
            mouse(panel, MouseEvent.MOUSE_DRAGGED, 10, 10);
            mouse(panel, MouseEvent.MOUSE_DRAGGED, 50, 40);
            // After the release the view must have received exactly one refreshView call.
            mouse(panel, MouseEvent.MOUSE_RELEASED, 50, 40);
        });
        SwingUtilities.invokeAndWait(() -> {
            // A box moved by (40, 30) at scale 0.2 gives a view position of (200, 150).
            assertEquals(new Point(200, 150), pane[0].getViewport().getViewPosition());
            assertEquals(1, view.refreshes);

            // back to the corner, then pull the resize handle (34..44, 24..34) out to width 80:
            // zoom = 160 * 200 / (80 * 800) = 0.5
            pane[0].getViewport().setViewPosition(new Point(0, 0));
            // The view is back at (0, 0), so the visible box, and the handle at its lower right
            // corner, sit at the thumbnail's corner again.
            panel.refresh();
            panel.paint(new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB).getGraphics());
            // Grabbing the handle at (38, 28) and moving it by 40 makes the box 80 wide.
            mouse(panel, MouseEvent.MOUSE_DRAGGED, 38, 28);
            mouse(panel, MouseEvent.MOUSE_DRAGGED, 78, 58);
            mouse(panel, MouseEvent.MOUSE_RELEASED, 78, 58);
        });
        SwingUtilities.invokeAndWait(() -> {
            assertEquals(0.5, view.zoom, 1e-9);
            assertEquals(0.5, panel.getZoom(), 1e-9);
            // setSize(0.5, 0.5) gives 800 and 600 halved: 400 by 300.
            assertEquals(new Dimension(400, 300), view.getPreferredSize());
        });
    }

    @Test
    public void dragScrollerPansTheGraph() throws Exception {
        Guibase[] graph = new Guibase[1];
        JScrollPane[] pane = new JScrollPane[1];
        // The same scroller serves both as the mouse listener and the mouse motion listener.
        DragScroller scroller = new DragScroller();
        SwingUtilities.invokeAndWait(() -> {
            // A graph component with an empty layout cache, 1000 by 800 in a 300 by 200 viewport,
            // leaves room to scroll.
            graph[0] = new Guibase(new GraphLayoutCache());
            graph[0].setPreferredSize(new Dimension(1000, 800));
            graph[0].addMouseListener(scroller);
            graph[0].addMouseMotionListener(scroller);
            pane[0] = new JScrollPane(graph[0]);
            pane[0].setPreferredSize(new Dimension(300, 200));
            frame = new JFrame();
            frame.getContentPane().add(pane[0]);
            frame.pack();
            frame.setVisible(true);
        });
        SwingUtilities.invokeAndWait(() -> {
            Guibase gb = graph[0];
            // The drag cursor must be set before the press, which shows it.
            scroller.setDragCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.MOVE_CURSOR));
            mouse(gb, MouseEvent.MOUSE_PRESSED, 100, 100);
            assertEquals(java.awt.Cursor.MOVE_CURSOR, gb.getCursor().getType());
            // the mouse moves left 40 and up 30: the view moves right 40 and down 30
            mouse(gb, MouseEvent.MOUSE_DRAGGED, 60, 70);
            assertEquals(new Point(40, 30), pane[0].getViewport().getViewPosition());
            // a pull far past the origin stops at the view's corner
            mouse(gb, MouseEvent.MOUSE_DRAGGED, 2000, 2000);
            assertEquals(new Point(0, 0), pane[0].getViewport().getViewPosition());
            mouse(gb, MouseEvent.MOUSE_RELEASED, 2000, 2000);
            // the cursor found at the press is back (JGraph's own handler may have changed it)
            assertEquals(scroller.savedCursor, gb.getCursor());
            assertTrue(gb.getCursor().getType() != java.awt.Cursor.MOVE_CURSOR);
        });
    }

    @Test
    public void roundNodeClipsToItsOval() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Bounds are set on the node's attribute container, which clipToCircle reads.
            RoundNode node = new RoundNode("vertex");
            // (w + 1) / 2 = 50 and (h + 1) / 2 = 30 around the centre (50, 30)
            GraphConstants.setBounds(node.getContainer(), new Rectangle2D.Double(0, 0, 99, 59));
            // towards (90, 60), direction (40, 30): t = 1 / sqrt(0.8^2 + 1^2) = 0.7808688
            Point2D p = node.clipToCircle(null, new Point2D.Double(0, 0), new Point2D.Double(90, 60));
            // 50 + 40 × 0.7808688 and 30 + 30 × 0.7808688.
            assertEquals(81.2347524, p.getX(), 1e-6);
            assertEquals(53.4260643, p.getY(), 1e-6);
            // on the far side, toward (10, 0): the nearer crossing at the upper left
            p = node.clipToCircle(null, new Point2D.Double(0, 0), new Point2D.Double(10, 0));
            // Normalised by the radii 50 and 30, any point on the oval gives dx² + dy² = 1.
            double dx = (p.getX() - 50) / 50, dy = (p.getY() - 30) / 30;
            assertEquals(1, dx * dx + dy * dy, 1e-9);
            assertTrue(p.getX() < 50 && p.getY() < 30);
        });
    }

    @Test
    public void actionLabelFiresItsActionOnClick() throws Exception {
        // An array, so the anonymous action can change the count.
        int[] fired = new int[1];
        SwingUtilities.invokeAndWait(() -> {
            ActionLabel label = new ActionLabel(new AbstractAction() {
                public void actionPerformed(ActionEvent e) {
                    fired[0]++;
                }
            }, null);
            // Hand-dispatched press and release events produce no click event, so the count must
            // stay 0 until MOUSE_CLICKED arrives.
            mouse(label, MouseEvent.MOUSE_PRESSED, 5, 5);
            mouse(label, MouseEvent.MOUSE_RELEASED, 5, 5);
            assertEquals(0, fired[0]);
            mouse(label, MouseEvent.MOUSE_CLICKED, 5, 5);
            assertEquals(1, fired[0]);
        });
    }

    @Test
    public void undoableActionUndoesAndRedoes() {
        int[] applied = new int[1];
        UndoManager manager = new UndoManager();
        // Adding the edit does not call applyEdit; undo and redo each call it once, giving counts
        // of 1 and then 2.
        manager.addEdit(new AbstractUndoableAction() {
            public void applyEdit() {
                applied[0]++;
            }
        });
        assertTrue(manager.canUndo());
        manager.undo();
        assertEquals(1, applied[0]);
        assertTrue(manager.canRedo());
        assertFalse(manager.canUndo());
        manager.redo();
        assertEquals(2, applied[0]);
        assertTrue(manager.canUndo());
    }
}
