package app.core;

import java.util.EventListener;

public interface ResultListener extends EventListener
{
    /**
     * Called when an event is triggered.
     *
     * @param event the event
     */
    public void onResult(ShapeEvent event);
}
