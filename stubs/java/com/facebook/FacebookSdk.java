/*
 * Stand-in for the Facebook SDK's FacebookSdk (a sign-in service, not here): the application id.
 */
package com.facebook;

public final class FacebookSdk {
    private static String applicationId;

    public static void setApplicationId(String applicationId) {
        FacebookSdk.applicationId = applicationId;
    }

    public static String getApplicationId() {
        return applicationId;
    }
}
