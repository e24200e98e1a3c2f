package app.core;

import java.awt.event.MouseEvent;

import org.jgraph.graph.BasicMarqueeHandler;

/**
 * A graph's mouse handler, installed as its JGraph marquee handler: an activating event (the
 * marquee handler takes the press from the graph) is passed to handleClick.
 */
public class BaseMouseHandler extends BasicMarqueeHandler {
	public boolean isActivatingEvent(MouseEvent event) {
		return super.isForceMarqueeEvent(event);
	}

	public void handleClick(MouseEvent event) {
	}

	public boolean isForceMarqueeEvent(MouseEvent event) {
		// Only presses go through isActivatingEvent; every other event keeps the default test.
		return event.getID() == MouseEvent.MOUSE_PRESSED ? isActivatingEvent(event) : super.isForceMarqueeEvent(event);
	}

	public void mousePressed(MouseEvent event) {
		// Replaces the default press handling; every press goes to handleClick.
		handleClick(event);
	}
}
