/*
 * Generic marker type over a key and value type, declaring no members.
 */
package app.locks

interface KeyValueCache<K, V>
