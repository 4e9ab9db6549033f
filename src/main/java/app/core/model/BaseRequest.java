package app.core.model;

/**
 * Base of the SDK's server requests; a request is built from the one it extends.
 */
public class BaseRequest {
    protected BaseRequest(BaseRequest request) {
    }
}
