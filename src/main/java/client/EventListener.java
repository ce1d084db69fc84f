/*
 * Base class for watching a RealCall, with empty hooks for the request body, the response body and
 * failures. Since nothing is abstract, a subclass overrides only the events it needs, and calling
 * any other hook does nothing.
 */
package client;

import java.io.IOException;

/**
 * Events of a call. Every method does nothing; subclasses override the ones they need.
 */
public class EventListener {

    public void requestBodyStart(RealCall call) {
    }

    /**
     * byteCount is passed through as the caller gives it. This base class does not check it.
     */
    public void requestBodyEnd(RealCall call, long byteCount) {
    }

    public void requestFailed(RealCall call, IOException e) {
    }

    public void responseFailed(RealCall call, IOException e) {
    }

    public void responseBodyEnd(RealCall call, long byteCount) {
    }
}
