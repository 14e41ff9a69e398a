/* Stand-in for the Facebook SDK's GraphRequestBatch: runs each request's local answer. */
package com.facebook;

public class GraphRequestBatch {

    private final GraphRequest[] requests;

    public GraphRequestBatch(GraphRequest... requests) {
        this.requests = requests;
    }

    public void executeAsync() {
        for (GraphRequest request : requests) {
            request.executeAsync();
        }
    }
}
