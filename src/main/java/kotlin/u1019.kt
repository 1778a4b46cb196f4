/*
 * Declares a class whose private constructor blocks creating instances elsewhere.
 */
package kotlin

class u1019 private constructor() : u1f26()
