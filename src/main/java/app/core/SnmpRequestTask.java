/*
 * Each perform method records its operation and starts a new thread on this task. run dispatches
 * on that operation and writes SnmpException messages to the output. In every case it then closes
 * the session and clears the selected profile. walk feeds each returned OID back into the next
 * GetNext.
 */
package app.core;

/**
 * The MIB browser's request runner: it runs one Get, GetNext, Walk or Set off the event
 * thread, writes each answer into the panel's output, then closes the session. A walk repeats
 * GetNext until the answer leaves the start OID's subtree or cancel() is called. With details
 * on, each value is followed by its type.
 */
public class SnmpRequestTask implements Runnable {
    private static final int GET = 0;
    private static final int GET_NEXT = 1;
    private static final int WALK = 2;
    private static final int SET = 3;

    private SnmpRequestPanel panel;
    private SnmpSession session;
    private NamedEntry entry;
    private boolean details;
    private int operation;
    /**
     * Volatile, so that a cancel from another thread is seen by the walk loop on the worker
     * thread.
     */
    private volatile boolean cancelled = false;

    public SnmpRequestTask(SnmpRequestPanel panel, SnmpSession session, NamedEntry entry,
                               boolean details) {
        this.panel = panel;
        this.session = session;
        this.entry = entry;
        this.details = details;
    }

    public void performGet() {
        start(GET);
    }

    public void performGetNext() {
        start(GET_NEXT);
    }

    public void performWalk() {
        start(WALK);
    }

    public void performSet() {
        start(SET);
    }

    public void cancel() {
        cancelled = true;
    }

    private void start(int operation) {
        // The operation is stored before the thread starts, so run reads the value set here.
        this.operation = operation;
        new Thread(this).start();
    }

    public void run() {
        panel.setSelectedProfile(entry.getName());
        try {
            if (operation == GET) {
                print(session.get(entry.getName()));
            } else if (operation == GET_NEXT) {
                print(session.getNext(entry.getName()));
            } else if (operation == SET) {
                print(session.set(entry));
            } else {
                walk(entry.getName());
            }
        } catch (SnmpException e) {
            panel.appendOutput(e.getMessage() + "\n");
        } finally {
            session.close();
            panel.setSelectedProfile(null);
        }
    }

    private void walk(String root) throws SnmpException {
        String oid = root;
        while (!cancelled) {
            SnmpResponse response = session.getNext(oid);
            // The walk ends on an error, an empty answer, an OID outside the subtree or an
            // unchanged OID. Matching on root plus a dot keeps 1.3.6.1.20 out of a walk of
            // 1.3.6.1.2, and the equality test stops an agent that repeats itself from looping
            // forever.
            if (response.getErrorStatus() != 0 || response.size() == 0
                || !response.getOid(0).startsWith(root + ".") || response.getOid(0).equals(oid)) {
                return;
            }
            print(response);
            oid = response.getOid(0);
        }
    }

    private void print(SnmpResponse response) {
        if (response.getErrorStatus() != 0) {
            panel.appendOutput(response.getErrorText() + " (" + response.getErrorIndex() + ")\n");
        }
        for (int i = 0; i < response.size(); i++) {
            panel.appendOutput(response.getOid(i) + " = " + response.getValue(i)
                + (details ? " (" + response.getValue(i).getRespTypeString() + ")" : "") + "\n");
        }
    }
}
