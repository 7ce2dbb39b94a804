/*
 * Empty marker interface that the airport, guide and item database callbacks extend.
 */
package gov.welsarix.tsa.mytsa.interfaces;

public interface OnDbTaskComplete {}
