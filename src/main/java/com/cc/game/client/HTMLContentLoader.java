/*
 * Exposes four static string helpers, each forwarding its arguments to a static method of
 * o.cnNjVCMpmf found by name and parameter types. These are two overloads each of cZfkNXPeFl and
 * DJZtKTiwsI. Exceptions thrown inside the target reach callers unwrapped through getCause.
 */
package com.cc.game.client;

import app.bootstrap.ReflectiveLoader;

// The parsing helpers live in a class that is loaded and invoked reflectively.
public class HTMLContentLoader {
    public static String getHtmlContent(String code) throws Throwable
    {
        try {
            return (String) ReflectiveLoader.loadClass("o.cnNjVCMpmf")
                    .getMethod("cZfkNXPeFl", String.class)
                    .invoke(null, code);
        } catch (Throwable e) {
            // Rethrows the target's own exception; a failure with no cause, such as a missing
            // method, surfaces as NullPointerException.
            throw e.getCause();
        }
    }

    public static String getServerInformation(String phpResponse) throws Throwable
    {
        try {
            return (String) ReflectiveLoader.loadClass("o.cnNjVCMpmf")
                    .getMethod("DJZtKTiwsI", String.class)
                    .invoke(null, phpResponse);
        } catch (Throwable e) {
            throw e.getCause();
        }
    }

    public static String[] getComponentFromString(String text, String separator) throws Throwable
    {
        try {
            // Returns the target's String array exactly as produced.
            return (String[]) ReflectiveLoader.loadClass("o.cnNjVCMpmf")
                    .getMethod("cZfkNXPeFl", String.class, String.class)
                    .invoke(null, text, separator);
        } catch (Throwable e) {
            throw e.getCause();
        }
    }

    public static String getTagValue(String str, String tag) throws Throwable
    {
        try {
            return (String) ReflectiveLoader.loadClass("o.cnNjVCMpmf")
                    .getMethod("DJZtKTiwsI", String.class, String.class)
                    .invoke(null, str, tag);
        } catch (Throwable e) {
            throw e.getCause();
        }
    }
}
