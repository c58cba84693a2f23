package com.syririx.abrenewable.request;

/**
 * Outcome of a login: Success carries the data, Error the exception.
 */
public class Result<T> {

    /**
     * Private constructor: Success and Error are the only subclasses, so a Result is always one of
     * the two.
     */
    private Result() {
    }

    public static final class Success<T> extends Result<T> {
        private final T data;

        public Success(T data) {
            this.data = data;
        }

        public T getData() {
            return data;
        }
    }

    public static final class Error extends Result {
        private final Exception error;

        public Error(Exception error) {
            this.error = error;
        }
    }
}
