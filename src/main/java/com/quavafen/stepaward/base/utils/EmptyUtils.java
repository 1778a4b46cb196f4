/*
 * Declares a class with no members.
 */
package com.quavafen.stepaward.base.utils;

public class EmptyUtils {
}
