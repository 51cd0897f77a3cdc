package app.model;

/**
 * Plain holder for a label, an integer priority and an enabled flag starting false.
 */
public class StatusHolder {
    public String label;
    public int priority;
    public Boolean enabled = false;

    public int getPriority() {
        return priority;
    }

    public Boolean getEnabled() {
        return enabled;
    }
}
