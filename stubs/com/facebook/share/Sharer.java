// Stand-in for the Facebook SDK's sharer (a sign-in service's share, not rebuilt).
package com.facebook.share;

public interface Sharer {
    class Result {
    }
}
