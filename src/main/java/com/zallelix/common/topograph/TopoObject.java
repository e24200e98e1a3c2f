package com.zallelix.common.topograph;

import java.awt.Color;

/**
 * A node or link of the topology: its name, its colour, and its alarm, which makes its colour
 * flash between the alarm colour and its own.
 */
public abstract class TopoObject {
	private String name;
	private Color color;
	private Color alarmColor = null;
	private Color shownColor;
	TopoGraphView view;

	public TopoObject(String name, Color color) {
		this.name = name;
		this.color = color;
		this.shownColor = color;
	}

	public String getName() {
		return name;
	}

	/** Raises an alarm shown in this colour, or clears it with null. */
	public void setAlarmColor(Color alarmColor) {
		// Shows the new state at once instead of waiting for the next flash.
		this.alarmColor = alarmColor;
		this.shownColor = (alarmColor == null) ? color : alarmColor;
	}

	/** The colour the view shows now. */
	public Color getShownColor() {
		return shownColor;
	}

	/**
	 * Flash off shows the own colour; alternating this with showFlashingColor makes an alarmed
	 * object blink.
	 */
	public void clearFlashingColor() {
		shownColor = color;
	}

	public void showFlashingColor() {
		shownColor = (alarmColor == null) ? color : alarmColor;
	}

	/** Tells the view that shows the object to repaint it. */
	public void fireChanged() {
		// With no view set, nothing is repainted, but the colour change still holds.
		if (view != null) {
			view.refresh(this);
		}
	}

	public String toString() {
		return name;
	}
}
