package app.request;

/** A pooled request: what it loads into and whom it tells; both are cleared when it goes back to the pool. */
public final class Request {
    public Object target;
    public Object callback;
}
