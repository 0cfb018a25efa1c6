/*
 * Declares an empty abstract generic class with a type parameter T and no members.
 */
package cn.welmefen.common.download;

public abstract class Task<T>
{
}
