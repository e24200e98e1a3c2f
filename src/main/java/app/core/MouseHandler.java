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
        controller.handleClick();
    }

    @Override
    public void mouseEntered(MouseEvent event) {
        controller.handleEnter();
    }

    @Override
    public void mouseExited(MouseEvent event) {
        controller.handleExit();
    }

    @Override
    public void mousePressed(MouseEvent event) {
        controller.handlePress();
    }

}
