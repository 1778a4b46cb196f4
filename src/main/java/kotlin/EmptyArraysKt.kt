package kotlin

/**
 * Returns an empty array of the specified type [T].
 */
@Suppress("UNCHECKED_CAST")
public inline fun <reified T> emptyArray(): Array<T> = arrayOfNulls<T>(0) as Array<T>
