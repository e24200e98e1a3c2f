/*
 * Forwards mouse events on a component to an ActionLabel: entering shows it raised, pressing shows
 * it lowered, leaving clears it, and a click fires its action.
 */
package app.core;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class MouseHandler extends MouseAdapter {
    private ActionLabel controller;

    public MouseHandler(ActionLabel tree) {
        controller = tree;
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        controller.fire();
    }

    @Override
    public void mouseEntered(MouseEvent event) {
        controller.showRaised();
    }

    @Override
    public void mouseExited(MouseEvent event) {
        controller.showEmpty();
    }

    @Override
    public void mousePressed(MouseEvent event) {
        controller.showLowered();
    }

}
