package app.bootstrap;

import java.util.List;

/**
 * The errors of several tasks joined by Task.whenAll.
 */
public class AggregateException extends Exception {
    private final List<Exception> errors;

    public AggregateException(List<Exception> errors) {
        super(errors.size() + " tasks failed");
        this.errors = errors;
    }

    public List<Exception> getErrors() {
        return errors;
    }
}
