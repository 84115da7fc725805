/*
 * Stand-in for the Facebook SDK's FacebookRequestError (a sign-in service, not here): marks a Graph
 * request that got no answer.
 */
package com.facebook;

public final class FacebookRequestError {
    FacebookRequestError() {
    }
}
