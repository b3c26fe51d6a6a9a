/*
 * An empty model used as the result type of requests whose reply data goes unread.
 */
package com.prinodor.base.model;

public class BlankYaYaModel {
}
