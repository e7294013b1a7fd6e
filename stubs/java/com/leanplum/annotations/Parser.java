/*
 * Stand-in for com.leanplum.annotations.Parser of the Leanplum SDK, which registers the fields of
 * the given objects that carry Leanplum's @Variable annotation. The app declares no such field.
 */
package com.leanplum.annotations;

public class Parser {

    public static void parseVariables(Object... instances) {
    }
}
