/*
 * A miniature of a scroll pane's view: it paints a scaled snapshot of the view, shades the part
 * outside the viewport, and lets the user drag the viewport rectangle to scroll or drag its corner
 * handle to zoom a Sizeable view. updateLayout derives the scale and the viewport rectangle from
 * the viewport and view sizes, and paint draws from a cached offscreen image that is rebuilt only
 * after being set to null. Listeners on the view, the scroll pane and the panel call updateLayout
 * or scheduleUpdate, which queues one refresh on a background thread; that thread waits out any
 * drag and then hands back to the event thread.
 */
package app.core;

import java.awt.Graphics;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputListener;


public class ScrollOverviewPanel extends JPanel implements MouseInputListener {
	
	/**
	 * Visible part of the view in panel coordinates: the viewport position and size multiplied by
	 * the scale, kept inside contentSize by clampViewRect.
	 */
	private java.awt.Rectangle viewRect;
	/**
	 * Recomputed on each paint at viewRect's bottom-right corner; a drag that starts inside it
	 * zooms instead of scrolling.
	 */
	private java.awt.Rectangle resizeHandle;
	/**
	 * Set on the event thread and polled by the background update task, hence volatile.
	 */
	private volatile boolean draggingView = false;
	private boolean resizing = false;
	/**
	 * Size of viewRect when a resize drag began; its ratio keeps the aspect fixed while resizing.
	 */
	private java.awt.Dimension dragStartSize;
	/**
	 * Offset from the pointer to viewRect's origin, so the rectangle moves with the grab point
	 * instead of jumping to it.
	 */
	private java.awt.Point dragOffset;
	private java.awt.Dimension resizeOffset;
	/**
	 * Replaced by the panel's actual size whenever the panel is resized.
	 */
	private java.awt.Dimension defaultSize = new java.awt.Dimension(120, 100);
	/**
	 * Preferred size of the view, widened to at least the viewport size, in view coordinates.
	 */
	private java.awt.Dimension viewSize = new java.awt.Dimension(120, 100);
	/**
	 * Size reported by a Sizeable view's getFullSize, otherwise the same as viewSize; the zoom
	 * factor is computed against its width.
	 */
	private java.awt.Dimension fullSize = new java.awt.Dimension(120, 100);
	private java.awt.Color borderColor = java.awt.Color.gray;
	private java.awt.Color handleColor = java.awt.Color.lightGray;
	private int handleSize = 10;
	/**
	 * Panel pixels per view pixel; updateLayout keeps scaleX equal to scaleY so the snapshot is
	 * not distorted.
	 */
	private double scaleX = 1;
	private double scaleY = 1;
	private double zoom = 1;
	/**
	 * Cached scaled rendering of the view; null forces paint to redraw it.
	 */
	private java.awt.Image offscreenImage;
	private JScrollPane scrollPane = null;
	// The view that supports zooming, if any
	private Sizeable zoomableView;
	// Size of the view scaled into this panel
	private java.awt.Dimension contentSize;
	
	// Zoom popupMenu
	private JPopupMenu popupMenu;
	private javax.swing.JMenuItem popupMenuItem1;
	private javax.swing.JMenuItem popupMenuItem2;
	private javax.swing.JMenuItem popupMenuItem3;
	private javax.swing.JMenuItem popupMenuItem4;
	private javax.swing.JMenuItem popupMenuItem5;
	private javax.swing.JMenuItem popupMenuItem6;
	private javax.swing.JMenuItem popupMenuItem7;
	private javax.swing.JMenuItem popupMenuItem8;
	private javax.swing.JMenuItem popupMenuItem9;
	private javax.swing.JMenuItem popupMenuItem10;
	private java.util.Map zoomItems;
	private javax.swing.ButtonGroup zoomGroup;
	
	// Apply view changes while dragging instead of
	// only when the mouse is released
	private boolean syncOnDrag = false;
	// True when no update is pending
	private boolean updateReady = true;
	// If false, resize handle is never drawn or activated
	private boolean handleEnabled = true;
	
	// Shared thread for updating the overview; it ends when idle
	private java.util.concurrent.ThreadPoolExecutor updateExecutor = 
		new java.util.concurrent.ThreadPoolExecutor(0, 1, 1, java.util.concurrent.TimeUnit.SECONDS,
			new java.util.concurrent.LinkedBlockingQueue<Runnable>());
	
	/**
	 * Installs no listeners, so the panel only reacts after attachScrollPane is called.
	 */
	public ScrollOverviewPanel() {
		scrollPane = null;
		this.setPreferredSize(new java.awt.Dimension(
				defaultSize.width, defaultSize.height) );
		this.setMinimumSize(new java.awt.Dimension(
				defaultSize.width, defaultSize.height) );
		this.setBackground(java.awt.Color.white);
	} /** ScrollOverviewPanel() **/
	
	/**
	 * Listeners are installed at once, but no Sizeable view is picked up here, so zooming needs
	 * attachScrollPane.
	 */
	public ScrollOverviewPanel(JScrollPane linkedScrollPane) {
		scrollPane = linkedScrollPane;
		this.setPreferredSize(new java.awt.Dimension(
				defaultSize.width, defaultSize.height) );
		this.setBackground(java.awt.Color.white);
		installListeners();
	} /** ScrollOverviewPanel() **/
	
	public void setHandleEnabled(boolean enable) {
		handleEnabled = enable;
	}
	
	/**
	 * A different pane than the one already linked is rejected with IllegalArgumentException.
	 */
	public void attachScrollPane(JScrollPane pane) {
		if(scrollPane != null && !(scrollPane == pane)) {
			throw new IllegalArgumentException(
				StringDecoder.decode(""));
		}
		
		scrollPane = pane;
		java.awt.Component view = pane.getViewport().getView();
		if(view instanceof Sizeable) {
			zoomableView = (Sizeable) view;
			// Pushes the panel's stored zoom to the newly found view so both agree.
			setZoom(zoom);
		}
		installListeners();
		selectZoomItem(zoom);
	} /** attachScrollPane() **/
	
	private void installListeners() {
		this.addMouseMotionListener(this);
		this.addMouseListener(this);
		java.awt.Component view = scrollPane.getViewport().getView();
		// Scrolling moves the view, which changes only the rectangle, so componentMoved relayouts
		// and repaints; resizes change the snapshot too, so they schedule a new image.
		view.addComponentListener(new ComponentAdapter() { 
			public void componentMoved(ComponentEvent e) {
						updateLayout();
						repaint();
					}
					public void componentResized(ComponentEvent e) {
						updateLayout();
						scheduleUpdate();
					}
			} /** new ComponentAdapter() **/
		);
		scrollPane.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				scheduleUpdate();
			}
		} /** new ComponentAdapter() **/
		);
		this.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				java.awt.Dimension dim = getSize();
				// The panel's current size becomes the default, so later layouts follow it.
				defaultSize = new java.awt.Dimension(dim.width, dim.height);
				scheduleUpdate();
			}
		} /** new ComponentAdapter() **/
		);
		if(zoomableView != null) {
			popupMenu = new javax.swing.JPopupMenu();
		}
		updateLayout();
	} /** installListeners() **/
	
	private javax.swing.JCheckBoxMenuItem addZoomItem(JPopupMenu menu,
			javax.swing.Action action, double zoom) {
		javax.swing.JCheckBoxMenuItem item = new javax.swing.JCheckBoxMenuItem(action);
		menu.add(item);
		zoomItems.put(new Double(zoom), item);
		zoomGroup.add(item);
		return item;
	}
	
	public void refresh() {
		updateLayout();
		repaint();
	}
	
	/**
	 * updateReady merges requests: while one update is queued further calls return at once, so a
	 * burst of resize events leads to a single redraw.
	 */
	public void scheduleUpdate() {
		if(!updateReady) {
			return;
		}
		updateReady = false;
		
		updateExecutor.execute(new Runnable() {
			public synchronized void run() {
				// Wait until the user stops dragging the view
				while(draggingView) {
					try {
					    Thread.sleep(300);
					} catch(InterruptedException ex) { }
				}
				// the overview's state belongs to the event thread
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						// Cleared before the redraw so events arriving during it can queue another
						// update.
						updateReady = true;
						updateLayout();
						offscreenImage = null;
						repaint();
					}
				});
			}
		} /** new Runnable() **/
		);
	} /** scheduleUpdate() **/
	
	/**
	 * Example: a 2000×1000 view in a 120×100 panel gives scaleX 0.06 and scaleY 0.1, and the
	 * smaller is used for both, so contentSize is 120×60 and a 500×400 viewport at (1000, 0) maps
	 * to viewRect (60, 0, 30, 24).
	 */
	private void updateLayout() {
		if(scrollPane == null) {
			return;
		}
		JViewport viewport = scrollPane.getViewport();
		java.awt.Dimension visibleSize = viewport.getSize();
		java.awt.Component view = viewport.getView();
		java.awt.Dimension newSize = view.getPreferredSize();
		viewSize = newSize;
		if(view instanceof Sizeable) {
			fullSize = ((Sizeable) view).getFullSize();
		} else {
			fullSize = viewSize;
		}
		// A view smaller than the viewport is measured at the viewport's size, so the rectangle
		// never exceeds the content.
		if(viewport.getWidth() > viewSize.width) {
			viewSize.width = viewport.getWidth();
		}
		if(viewport.getHeight() > viewSize.height) {
			viewSize.height = viewport.getHeight();
		}
		scaleX = (double) this.getWidth() / viewSize.width;
		scaleY = (double) this.getHeight() / viewSize.height;
		// Both scales take the smaller ratio, so the whole view fits the panel with its aspect
		// kept.
		if(scaleX < scaleY) {
			scaleY = scaleX;
		}
		if(scaleX > scaleY) {
			scaleX = scaleY;
		}
		java.awt.Point viewPos = viewport.getViewPosition();
		int x = (int) (scaleX * viewPos.getX());
		int y = (int) (scaleY * viewPos.getY());
		contentSize = new java.awt.Dimension((int) (viewSize.width * scaleX), 
				(int) (viewSize.height * scaleY));
		viewRect = new java.awt.Rectangle(x, y,
				(int) (visibleSize.getWidth() * scaleX),
				(int) (visibleSize.getHeight() * scaleY) );
		clampViewRect();
	}
	
	
	
	/**
	 * Draws in layers: view background over the content area, the cached snapshot, shading outside
	 * the viewport, the rectangle's border, then the resize handle.
	 */
	public synchronized void paint(Graphics g) {
		super.paint(g);
		
		if(scrollPane == null) {
			return;
		}
		final java.awt.Component view = scrollPane.getViewport().getView();
		
		// Draw background
		g.setColor(view.getBackground());
		g.fillRect(0, 0, contentSize.width, contentSize.height);
		// Runs at most once: if createImage returns null, as when the panel is not displayable,
		// the loop breaks, otherwise the image is set and the condition fails.
		while(offscreenImage == null) {
			offscreenImage = createImage(this.getWidth(), this.getHeight());
			if(offscreenImage == null) break;
			java.awt.Graphics2D g2d = 
				(java.awt.Graphics2D) offscreenImage.getGraphics();
			g2d.scale(scaleX, scaleY);
			// The clip is in view coordinates because it is set after scaling.
			g2d.setClip(0, 0, viewSize.width, viewSize.height);
			try {
				view.paint(g2d);
			} catch(Exception ex) {
				// Painting failures of the view are ignored
			}
		}
		g.drawImage(offscreenImage, 0, 0, null);
		
		// Shade the area outside the visible rectangle
		drawGridOverlay(g, viewRect.x, viewRect.y,
				viewRect.width, viewRect.height);
		
		// Draw border
		g.setColor(borderColor);
		g.drawRect(viewRect.x, viewRect.y, viewRect.width - 1, 
						viewRect.height - 1);
		
		// Draw resize handle
		if(zoomableView != null && handleEnabled) {
			// With the 10 px handle the offset is 6, so the handle sits over viewRect's
			// bottom-right corner.
			int offset = handleSize / 2 + 1;
			resizeHandle = new java.awt.Rectangle(
					viewRect.x + viewRect.width - offset,
					viewRect.y + viewRect.height - offset,
					handleSize,
					handleSize);
			g.setColor(handleColor);
			g.fillRect(resizeHandle.x, resizeHandle.y, 
					resizeHandle.width, resizeHandle.height);
			g.setColor(borderColor);
			g.drawRect(resizeHandle.x, resizeHandle.y, 
					resizeHandle.width, resizeHandle.height);
		}
	} /** paint() **/
	
	/**
	 * Dots every second row, one every 4 pixels, with the start column row & 3 giving 0, 2, 0, 2
	 * so rows stagger; dots inside the given rectangle are skipped, leaving the visible area
	 * unshaded.
	 */
	private void drawGridOverlay(java.awt.Graphics g, 
			int x, int y, int width, int height) {
		int hSpace = 4;
		int vSpace = 2;
		int contentWidth = contentSize.width;
		int contentHeight= contentSize.height;
		int bottom = y + height;
		int right = x + width;
		g.setColor(handleColor);
		
		for(int row = 0; row < contentHeight; row += vSpace) {
			if(row < y || row >= bottom) {
				for(int column = row & (hSpace - 1); column < contentWidth; 
						column += hSpace) {
					g.drawLine(column, row, column, row);
				}
				continue;
			} else {
				for(int column = row & (hSpace - 1); column < contentWidth; 
							column += hSpace) {
					if(column < x || column >= right) {
						g.drawLine(column, row, column, row);
					}
				}
			}
		}
	} /** drawGridOverlay() **/

	/**
	 * The first drag event picks the mode: starting inside the handle begins a resize, inside
	 * viewRect a move, elsewhere nothing; later events update viewRect in that mode.
	 */
	@Override
	public void mouseDragged(MouseEvent e) {
		java.awt.Point point = e.getPoint();
		java.awt.Rectangle rect = new java.awt.Rectangle(point);
		if(draggingView) {
			viewRect.x = dragOffset.x + point.x;
			viewRect.y = dragOffset.y + point.y;
			clampViewRect();
			if(syncOnDrag) {
				// Only with syncOnDrag; otherwise the viewport changes on release.
				applyViewState();
			}
			repaint();
			return;
		}
		if(resizing) {
			viewRect.width = resizeOffset.width + point.x;
			clampViewRect();
			// Height follows width in the starting ratio, e.g. 30×24 dragged to width 45 gives
			// height 45×24/30 = 36.
			viewRect.height = dragStartSize.height *
				viewRect.width / dragStartSize.width;
			clampViewRect();
			if(syncOnDrag) {
				applyViewState();
			}
			repaint();
			return;
		}
		if(handleEnabled && zoomableView != null &&
				SwingUtilities.isRectangleContainingRectangle
			(resizeHandle, rect)) {
			dragStartSize = new java.awt.Dimension(viewRect.width, viewRect.height);
			resizeOffset = new java.awt.Dimension(
					viewRect.width - point.x, 
					viewRect.height - point.y);
			resizing = true;
		} else if(SwingUtilities.isRectangleContainingRectangle
				(viewRect, rect)) {
			dragOffset = new java.awt.Point(
					viewRect.x - point.x, viewRect.y - point.y);
			draggingView = true;
		}
	} /** mouseDragged() **/

	@Override
	public void mouseMoved(MouseEvent e) { }

	@Override
	public void mouseClicked(MouseEvent e) { }

	@Override
	public void mouseEntered(MouseEvent e) { }

	@Override
	public void mouseExited(MouseEvent e) { }

	@Override
	public void mousePressed(MouseEvent e) {
		showPopup(e);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		// The flags are cleared only after applyViewState, because it branches on them; dropping
		// the image makes the next paint render the new zoom or position.
		if(draggingView || resizing) {
			java.awt.Component view = scrollPane.getViewport().getView();
			if(view instanceof ZoomAware) {
				((ZoomAware) view).refreshView();
			}
			applyViewState();
			draggingView = false;
			resizing = false;
			offscreenImage = null;
			repaint();
			return;
		}
		showPopup(e);
	}
	
	/**
	 * Checked on both press and release because Swing platforms differ in which event is the popup
	 * trigger.
	 */
	private void showPopup(MouseEvent e) {
		if(e.isPopupTrigger() && popupMenu != null) {
			popupMenu.show(this, e.getX(), e.getY() );
		}
	}
	
	/**
	 * Keeps the origin at or above 0 and the right and bottom edges within contentSize, caps the
	 * size to contentSize and keeps at least 1 pixel, so applyViewState never divides by a zero
	 * width.
	 */
	private void clampViewRect() {
		if(viewRect.x < 0) {
			viewRect.x = 0;
		}
		if(viewRect.y < 0) {
			viewRect.y = 0;
		}
		if(viewRect.x + viewRect.width > contentSize.width) {
			viewRect.x = contentSize.width - viewRect.width;
		}
		if(viewRect.y + viewRect.height > contentSize.height) {
			viewRect.y = contentSize.height - viewRect.height;
		}
		if(viewRect.width > contentSize.width) {
			viewRect.width = contentSize.width;
		}
		if(viewRect.height > contentSize.height) {
			viewRect.height = contentSize.height;
		}
		if(viewRect.width < 1) {
			viewRect.width = 1;
		}
		if(viewRect.height < 1) {
			viewRect.height = 1;
		}
	} /** clampViewRect() **/
	
	/**
	 * zoom = panel width × viewport width ÷ (rectangle width × full width): with 120, 500, 30 and
	 * 2000 it is 1.0, and widening the rectangle to 60 gives 0.5, so a bigger rectangle zooms out.
	 */
	private void applyViewState() {
		if(resizing) {
			JViewport viewport = scrollPane.getViewport();
			// This local shadows the field and holds the viewport's size.
			java.awt.Dimension viewSize = viewport.getSize();
			zoom = (this.getWidth() * viewSize.getWidth())
					/ (viewRect.getWidth() * fullSize.getWidth());
			if(zoomableView != null) {
				zoomableView.setSize(zoom, zoom);
			}
			
			updateLayout();
		}
		if(draggingView) {
			// Converts back to view coordinates by dividing by the scale, e.g. x 60 at scale 0.06
			// gives 1000.
			java.awt.Point viewPoint = new java.awt.Point(
					(int) (viewRect.x / scaleX),
					(int) (viewRect.y / scaleY));
			scrollPane.getViewport().setViewPosition(viewPoint);
		}
	}
	
	public double getZoom() {
		return zoom;
	}
	
	/**
	 * Without a zoomable view only the stored value changes.
	 */
	public void setZoom(double val) {
		zoom = val;
		if(zoomableView != null) {
			zoomableView.setSize(val, val);
		}
		selectZoomItem(zoom);
	}
	
	/**
	 * The lookup needs an equal Double key, so only zoom values registered as menu items select
	 * one.
	 */
	private void selectZoomItem(double val) {
		if(zoomItems != null) {
			javax.swing.JCheckBoxMenuItem item = 
				(javax.swing.JCheckBoxMenuItem) 
					zoomItems.get(new Double(val));
			if(item != null) {
				item.setSelected(true);
			}
		}
	}
	
	/************** Static accessors for anonymous inner classes ***************/
	public static void updateLayoutOf(ScrollOverviewPanel panel) {
		// Gives code outside the instance access to the private updateLayout.
		panel.updateLayout();
	}
	
	public static void setDefaultSize(ScrollOverviewPanel panel, java.awt.Dimension dim) {
		panel.defaultSize = dim;
	}
	
	public static boolean isDraggingView(ScrollOverviewPanel panel) {
		return panel.draggingView; 
	}
	
	/**
	 * True lets the next scheduleUpdate queue work; false makes it return without doing anything.
	 */
	public static void setUpdateReady(ScrollOverviewPanel panel, boolean val) {
		panel.updateReady = val;
	}
	
	/**
	 * Passing null makes the next paint rebuild the snapshot.
	 */
	public static void setOffscreenImage(ScrollOverviewPanel panel, java.awt.Image image) {
		panel.offscreenImage = image;
	}
} /** class ScrollOverviewPanel **/
